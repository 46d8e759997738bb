/*
 * Hosts a whiteboard view in a 16:9 frame sized to the screen width and links it to the shared
 * session view model. Live data observers show or hide the t_view notice and may end screen
 * sharing. Clicking that notice toasts whether this user holds the whiteboard. Full-screen toggles
 * from the whiteboard callback travel through a channel to a main-thread coroutine, which pushes
 * only changed values to the view model and the whiteboard. onDestroyView cancels that coroutine.
 */
package com.brasadex.wto.android.module.meeting.session

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ToastUtils
import com.lorvilia.cyberframe.base.BaseFragment
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.jetbrains.anko.windowManager

class WhiteBoardFragment2 : BaseFragment() {

    override fun getLayoutId() = R.layout.layout_white_board_fragment2

    internal val sessionViewModel by ViewModelDelegate(SessionViewModel::class.java, true)

    private var mlSurfaceBackground: Drawable? = null

    // 是否小屏
    var isSmall = false

    /**
     * Starts as an unlaunched job and is replaced by the toggle coroutine in onViewCreated, so
     * onDestroyView always has a job to cancel.
     */
    private var job: Job = Job()

    /**
     * This is a rendezvous channel, so offer succeeds only while the coroutine is suspended in
     * receive; otherwise the toggle is dropped.
     */
    internal val toggleChannel = Channel<Boolean>()

    /**
     * Holds the defaults until onViewCreated reads the display metrics.
     */
    var screenWidth: Int = 720
        private set

    var screenHeight: Int = 1920
        private set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sessionViewModel.videoStartedLive.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.t_view).visibility= View.GONE
        })

        sessionViewModel.raiseHandLive.observe(
            this,
            Observer {
                requireView().findViewById<TextView>(R.id.t_view).visibility= View.VISIBLE

                // Only the master goes past showing t_view. For example, isRaise false with rfid 5
                // hides t_view again and ends any screen share, while rfid 0 leaves it visible.
                var isMaster = sessionViewModel.groupViewState?.IsMaster() ?: false
                if(!isMaster) return@Observer
                if(!it.isRaise){
                    if(0 != it.rfid) {
                        requireView().findViewById<TextView>(R.id.t_view).visibility= View.GONE
                        if (sessionViewModel.isScreenShareReLive) {
                            sessionViewModel.endShareVideoLever.value = true
                        }
                    }
                }
            }
        )
    }

    /**
     * The toggle loop runs in GlobalScope, so it is cancelled here; otherwise it would keep
     * writing to the view model after the view is gone.
     */
    override fun onDestroyView() {
        ToastUtils.cancelToast()
        job.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var metric = DisplayMetrics()
        sessionViewModel.whiteBoardShowLive.value = true
        // If there is no context or display, metric keeps its zero sizes, and the frame below
        // becomes 0 by 0.
        context?.windowManager?.defaultDisplay?.getMetrics(metric)

        screenWidth  = metric.widthPixels
        screenHeight = metric.heightPixels

        mlSurfaceBackground = requireView().findViewById<ConstraintLayout>(R.id.mlSurface).background

        requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.width = screenWidth
        // The height is derived as width times 9, then divided by 16. For example, 720 px gives
        // 6480 / 16 = 405 px.
        requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.height = screenWidth * 9/16
        requireView().findViewById<FrameLayout>(R.id.flMain).bringToFront()


        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // This is null when there is no context, which turns every later whit call into a no-op.
        var whit = context?.let { WhiteboardFrameLayout(it) }
        whit?.release()
        sessionViewModel.audioOnLive.observe(this, Observer {
            // Both branches make the whiteboard visible; only audio on can end sharing or set the
            // scaling mode to 1.
            if(it)
            {
                if (sessionViewModel.isScreenShareReLive) {
                    sessionViewModel.endShareVideoLever.value = true
                }else{
                    TRTCMeetingSession.getInstance().scalingMode = 1
                }
                whit?.visibility = View.VISIBLE
            }

            else {
                whit?.visibility = View.VISIBLE
            }
        })

        requireView().findViewById<TextView>(R.id.t_view).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // An rfid of 0 prompts the user to apply for the whiteboard; any other value says
                // the user already holds it.
                if(0 == sessionViewModel.getRFidLive()) {
                    ToastUtils.showToast("请申请白板")
                }
                else {
                    ToastUtils.showToast("你已占用白板")
                }
            }
        })

        // 接收白板大小屏切换，只在状态变化时更新
        job = GlobalScope.launch(Dispatchers.Main) {
            // This local flag tracks the last applied value and starts at false. For example,
            // receiving false, true, true, false applies only the first true and the final false.
            var isSmall = false
            while (true) {
                val curSelected = toggleChannel.receive()
                if (isSmall != curSelected) {
                    isSmall = curSelected
                    sessionViewModel.fullScreenLive.value =
                        SessionViewModel.FullScreenData(curSelected, 0)
                    sessionViewModel.sharingLive.value = curSelected
                    whit?.setFullScreenSelected(curSelected)
                }
            }
        }

        whit?.layoutParams = layoutParams
        requireView().findViewById<FrameLayout>(R.id.flMain).addView(whit)
        whit?.setCallback(object : WhiteboardFrameLayout.Callback {
            override fun isFullScreen(): Boolean = isSmall

            override fun onFullScreenChanged(whiteboardLayout: WhiteboardFrameLayout, selected: Boolean) {
                // Toggles are ignored while a screen share is live.
                if(!sessionViewModel.isScreenShareReLive){
                    toggleChannel.offer(selected)
                }
            }
        })
    }


}
