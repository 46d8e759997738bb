/*
 * Hosts the booking time picker: a horizontal room list, a date picker and a SelectView of time
 * slots. Its internal fields hold the chosen room, date, begin time, duration and overlap flag,
 * and the listener and observer classes in this package read and write them. onCreate starts panel
 * loading. onViewCreated wires the touch, click and selection listeners, binds the room adapter
 * and observes panel data. onActivityCreated sets today's date, observes schedule, hint and
 * booking data and starts the date picker. ConfirmClickListener checks panelId, hasOverlap and
 * startTime before passing startTime and durationMinutes on.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.module.home.ConnectViewModel
import com.brasadex.wto.android.module.meeting.book.BookViewModel
import com.brasadex.wto.android.module.user.panel.PanelManageModel
import com.brasadex.wto.android.widget.SelectView
import com.brasadex.wto.android.widget.WtoDatePicker
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import java.util.Date

class BookTimeSelectFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_time_select
    }

    /**
     * Minutes covered by the selected slots, set by SelectChangeHandler as count times 15 and
     * handed to setBeginTimeAndDuration on confirm.
     */
    internal var durationMinutes = 0
    /**
     * Set by SelectChangeHandler.onOverlapChanged; while true, ConfirmClickListener refuses to
     * submit.
     */
    internal var hasOverlap = false
    /**
     * An empty string means no room is chosen, both here and in DateChangeListener and
     * ConfirmClickListener; PanelListObserver fills it from the panel whose ordinal is "1".
     */
    internal var panelId = ""
    /**
     * Built as %d-%02d-%02d, so month 3 and day 7 give "-03-07" after the year.
     */
    internal var date = ""
    /**
     * Time point of the first selected slot; resetTimeTitles empties it, so a choice made before a
     * date or schedule change cannot be confirmed.
     */
    internal var startTime = ""
    internal var panelTitle = ""
    internal var meetingTitle = ""
    private val listModel = ListModel()

    internal val meetingViewModel by ViewModelDelegate(BookViewModel::class.java, true)
    internal val panelViewModel by ViewModelDelegate(PanelManageModel::class.java, true)
    internal val connectViewModel by ViewModelDelegate(ConnectViewModel::class.java, true)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // One Calendar snapshot serves the initial date, the picker and the schedule observer;
        // Calendar.MONTH is zero-based, so the date string adds 1 while the picker gets the raw
        // value.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val monthOfYear = c.get(Calendar.MONTH) + 1
        val dayOfMonth = c.get(Calendar.DAY_OF_MONTH)
        val minute = c.get(Calendar.MINUTE)
        val hour = c.get(Calendar.HOUR_OF_DAY)
        date = String.format("%d-%02d-%02d", year, monthOfYear, dayOfMonth)

        // The observer keeps c, so every schedule update marks the time captured here, not the
        // time the update arrives.
        meetingViewModel.roomScheduleLiveData.observe(this, RoomScheduleObserver(this, c))
        
        // The listener only sees later user changes; the initial date is already stored in date
        // above.
        requireView().findViewById<WtoDatePicker>(R.id.datePicker).init(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH),
            DateChangeListener(this)
        )
        
        meetingViewModel.hintLiveData.observe(this, NoOpStringObserver)
        // Booking updates only retitle the toolbar with the meeting place.
        meetingViewModel.bookMeetingLiveData.observe(this, MeetingPlaceObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before the view exists; LiveData hands the latest list to
        // PanelListObserver once it observes panelList in onViewCreated.
        panelViewModel.fetchPanels()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // view2 and view3 get listeners that consume every touch, so touches there never reach the
        // views behind them.
        requireView().findViewById<View>(R.id.view2).setOnTouchListener(FirstTouchBlocker)

        requireView().findViewById<View>(R.id.view3).setOnTouchListener(SecondTouchBlocker)

        requireView().findViewById<ImageView>(R.id.ivAddPanel).setOnClickListener(AddPanelClickListener(this))

        requireView().findViewById<ImageView>(R.id.ivQrCode).setOnClickListener(QrCodeClickListener(this))

        requireView().findViewById<SelectView>(R.id.svTime)
            .setOverlappingStateListener(OverlapStateListenerImpl)
        
        requireView().findViewById<SelectView>(R.id.svTime)
            .setSelectChangeListener(SelectChangeHandler(this))
        
        // Minimum date is the current moment, so earlier days cannot be picked.
        requireView().findViewById<WtoDatePicker>(R.id.datePicker).minDate = Date().time
        
        requireView().findViewById<WtoToolbar>(R.id.toolbar)
            .setNavigationOnClickListener(NavigationClickListener(this))
        
        requireView().findViewById<TextView>(R.id.tvConfirm).setOnClickListener(ConfirmClickListener(this))

        requireView().findViewById<RecyclerView>(R.id.rvRoom).layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        requireView().findViewById<RecyclerView>(R.id.rvRoom).adapter = roomAdapter
        // panelList drives selection and slot view visibility, while refreshedPanels only updates
        // the adapter's row titles.
        panelViewModel.panelList.observe(this, PanelListObserver(this))
        panelViewModel.refreshedPanels.observe(this, PanelAdapterUpdater(this))
        // Registration is needed for refreshHomeEvent to receive posts; onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * Created with the fragment, before onViewCreated attaches it to rvRoom; row selections go to
     * RoomSelectHandler.
     */
    internal val roomAdapter = RoomAdapter(RoomSelectHandler(this))

    /**
     * Receives String events from the default EventBus on the main thread; only "reset" reloads
     * panels, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeEvent(message : String){
        when(message){
            "reset" ->{
                panelViewModel.fetchPanels()
            }
        }
    }

    /**
     * Finds the fragment by the tag "NewBookTimeSelectedFragment", so repeated calls reuse one
     * instance.
     */
    companion object FragmentNavigator {

        /**
         * Commits even when nothing carries the tag, in which case the transaction is empty.
         */
        fun hideFragment(activity: FragmentActivity) {
            val tx = activity.supportFragmentManager.beginTransaction()
            val fragment = activity.supportFragmentManager.findFragmentByTag("NewBookTimeSelectedFragment")
            fragment?.let{ tx.hide(fragment) }
            tx.commit()
        }

        /**
         * The first call adds a new instance over android.R.id.content; later calls only show the
         * existing one.
         */
        fun showFragment(activity: FragmentActivity) {
            var fragment = activity.supportFragmentManager.findFragmentByTag("NewBookTimeSelectedFragment")
            val tx = activity.supportFragmentManager.beginTransaction()
            if (fragment == null) {
                fragment = BookTimeSelectFragment()
                tx.add(android.R.id.content, fragment, "NewBookTimeSelectedFragment")
            } else {
                tx.show(fragment)
            }
            tx.commit()
        }
    }

    /**
     * Clears startTime together with the titles, so confirm asks for a begin time again until a
     * new slot is selected.
     */
    internal fun resetTimeTitles() {
        startTime = ""
        requireView().findViewById<TextView>(R.id.tvBeginTimeTitle).text = getString(R.string.wto_book_choose_begin_time)
        requireView().findViewById<TextView>(R.id.tvEndTimeTitle).text = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
