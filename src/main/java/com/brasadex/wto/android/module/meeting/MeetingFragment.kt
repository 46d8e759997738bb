/*
 * Home meeting screen with a join form whose meeting number and password fields take digits only,
 * a list of experience items, and a repeating background refresh. onViewCreated wires the list
 * adapter, click listeners and observers on several view models, all bound to the view's
 * lifecycle. It then starts refreshMeetingData, which reloads meeting list page 1 and the
 * experience data every 10 seconds on the main thread until cancelRefresh runs in onDetach. Home
 * messages load both when the view is created and on every resume.
 */
package com.brasadex.wto.android.module.meeting

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.module.home.ConnectViewModel
import com.brasadex.wto.android.module.meeting.adapter.ExperienceAdapter
import com.brasadex.wto.android.module.message.MsgViewModel
import com.brasadex.wto.android.tools.PushViewModel
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.fragment_meeting.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MeetingFragment : BaseFragment() {
    /**
     * Read once when the fragment instance is built, so the value does not follow a later account
     * change.
     */
    val userId = AccountController.instance.getUserInfo2().id
    /**
     * Starts as a placeholder Job so refreshMeetingData can cancel whatever is stored without a
     * null check.
     */
    private var reFreshJob: Job = Job()
    internal val joinMeetingViewModel: JoinMeetingViewModel by ViewModelDelegate(
        JoinMeetingViewModel::class.java
    )

    internal val connectViewModel: ConnectViewModel by ViewModelDelegate(
        ConnectViewModel::class.java,
        true
    )

    //消息
    internal val msgViewModel: MsgViewModel by ViewModelDelegate(
        MsgViewModel::class.java,
        true
    )
    private val pushViewModel: PushViewModel by ViewModelDelegate(PushViewModel::class.java)
    private val meetingViewModel: MeetingViewModel by ViewModelDelegate(
        MeetingViewModel::class.java
    )

    override fun getLayoutId(): Int = R.layout.fragment_meeting

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // The polling loop runs in GlobalScope, which is not tied to the fragment, so it stops
        // only because it is cancelled here.
        cancelRefresh()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        msgViewModel.loadHomeMsgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WtoToolbar>(R.id.toolbar).apply {
            setNavigationIcon(null)
            msgViewModel.loadHomeMsgs() //首页进行通知加载
        }
        //创建适配器和列表模型
        val listModel = ListModel().apply model@{
            // The binder is registered only when a context exists; without it the adapter has no
            // binder for ExperienceData items.
            context?.apply {
                adapter.register(ExperienceData::class.java,
                    ExperienceAdapter(this, MeetingItemClickListener3(this@MeetingFragment, this@model))
                )
            }
        }


        rvShow.layoutManager = LinearLayoutManager(context)
        rvShow.adapter = listModel.adapter
        etMeetingPwd.inputType =
            InputType.TYPE_CLASS_NUMBER
        etMeetingNum.inputType =
            InputType.TYPE_CLASS_NUMBER
        ivPwdBtn.apply {
            setOnClickListener(PasswordToggleListener(this@MeetingFragment))
        }
        // Loads experience data at once; the first pass of refreshMeetingData loads it again.
        meetingViewModel.loadExperienceData()
        // Observed with the view, not the fragment, as lifecycle owner.
        meetingViewModel.experienceList.observe(
            viewLifecycleOwner,
            ExperienceItemsObserver(listModel)
        )
        btnConfirm.apply {
            setOnClickListener(JoinClickListener(this@MeetingFragment))
        }
        joinMeetingViewModel.detailTokenLiveData.observe(
            viewLifecycleOwner,
            MeetingTokenObserver3(this@MeetingFragment)
        )
        joinMeetingViewModel.errorLiveData.observe(viewLifecycleOwner, MeetingErrorObserver(this@MeetingFragment))
        ivQrCode.setOnClickListener(
            MeetingHomeClickListener(this@MeetingFragment, 800)
        )
        //push状态监听
        pushViewModel.loginState.observe(viewLifecycleOwner, MeetingRefreshObserver2(this@MeetingFragment))
        //通知栏数据观察者
        msgViewModel.homeMsgLiveData.observe(viewLifecycleOwner, HomeMsgObserver)
        connectViewModel.joinResult.observe(
            viewLifecycleOwner,
            MeetingRefreshObserver(this@MeetingFragment)
        )
        //开始刷新会议
        refreshMeetingData()
    }

    /**
     * 刷新会议列表数据
     */
    fun refreshMeetingData() {
        // Cancelling the old job first means that a second call does not leave two polling loops
        // running.
        reFreshJob.cancel()
        // Runs on the main dispatcher; delay suspends without blocking, so the UI thread stays
        // free between passes, which run at about 0 s, 10 s and 20 s.
        reFreshJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                meetingViewModel.loadMeetingList(1)
                meetingViewModel.loadExperienceData()
                // 10 * 1000 ms is 10 seconds; the suspension point here is where a cancel stops
                // the loop.
                delay(10 * 1000)
            }
        }
    }

    /**
     * 取消刷新会议列表数据
     */
    fun cancelRefresh() {
        // Calling this more than once, or on a job that has already finished, has no further
        // effect.
        try {
            reFreshJob.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
