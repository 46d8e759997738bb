/*
 * Screen for picking meeting members from a checkable list, backed by AddMemberViewModel. onCreate
 * wires the list, search field and buttons to small helper classes, which reach the view model
 * through viewModelOf. The view model's LiveData streams drive the list, the selected count, error
 * toasts and closing. The starting selection arrives as JSON in the intent, and company members
 * are loaded after it is restored. In detail mode the tvConfirm action is hidden and the confirm
 * button adds members to an existing meeting.
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.view.RxView
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.concurrent.TimeUnit

class AddMemberActivity : BaseActivity() {

    companion object {
        /**
         * Launches the screen. selected is the JSON restored in onCreate, and meetingId is read
         * only when isDetail is true.
         */
        fun start(
            context: Context,
            selected: String,
            isDetail: Boolean = false,
            meetingId: String = ""
        ) {
            val intent = Intent(context, AddMemberActivity::class.java).apply {
                putExtra("selected", selected)
                putExtra("isDetail", isDetail)
                putExtra("meetingId", meetingId)
            }
            context.startActivity(intent)
        }

        /**
         * Gives the listeners in this package access to the private view model, which a companion
         * object is allowed to read.
         */
        fun viewModelOf(activity: AddMemberActivity) =
            activity.addMemberViewModel
    }

    private val viewModelDelegate = ViewModelDelegate(AddMemberViewModel::class.java)
    private val addMemberViewModel: AddMemberViewModel by viewModelDelegate

    /**
     * The Disposable returned by the Rx subscription is not kept, which is what this lint
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member)
        // The keyboard overlays the layout instead of resizing it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val isDetail = intent.getBooleanExtra("isDetail", false)
        if (isDetail) {
            val tvConfirm = findViewById<TextView>(R.id.tvConfirm)
            tvConfirm.visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.rvMembers).layoutManager = LinearLayoutManager(this)
        val listModel = ListModel()
        listModel.adapter.register(
            SelectMember::class.java,
            MemberListAdapter(MemberCheckListener(this))
        )
        findViewById<RecyclerView>(R.id.rvMembers).adapter = listModel.adapter
        findViewById<RecyclerView>(R.id.rvMembers).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.grey_f2))
                .sizeResId(R.dimen.divider_height)
                .marginResId(R.dimen.divider_left_inset, R.dimen.divider_right_inset)
                .build()
        )
        // throttleFirst passes the first tap and drops any others within one second. Taps at 0 ms
        // and 400 ms therefore confirm once.
        RxView.clicks(findViewById<MaterialButton>(R.id.btnConfirm))
            .throttleFirst(1, TimeUnit.SECONDS).subscribe(SearchConfirmConsumer(this))
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(SearchTextWatcher(this))
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(ConfirmClickListener(this))
        addMemberViewModel.memberListLiveData.observe(this, SelectedMembersObserver(listModel))
        addMemberViewModel.selectedNumLiveData.observe(this, SelectedCountObserver(this))
        addMemberViewModel.errorLiveData.observe(this, ExceptionObserver(this))
        addMemberViewModel.successLiveData.observe(this, CloseObserver(this))
        // A missing extra falls back to an empty JSON object.
        addMemberViewModel.restoreFromJson(intent.getStringExtra("selected") ?: "{}")
        addMemberViewModel.loadCompanyMembers()
    }
}
