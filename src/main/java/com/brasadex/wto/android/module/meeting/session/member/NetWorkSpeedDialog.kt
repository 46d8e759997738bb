/*
 * Shows a network speed gauge as a bottom sheet over three quarters of the screen, with two needle
 * images rotated together to the current speed and a kb/s readout. The caller's
 * NetWorkSpeedListener is asked for data on each resume and pushes readings back through
 * updateSpeed. currentAngle carries the last target angle, so each animation starts where the
 * previous one ended.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.BaseDialog
import java.text.DecimalFormat

class NetWorkSpeedDialog(private val onRefreshListener: NetWorkSpeedListener) : BaseDialog() {
    private var speedText: TextView? = null
    private var needleTop: ImageView? = null
    private var needleBottom: ImageView? = null
    /**
     * This is the needle angle in degrees; -125 is the zero-speed rest position that resetNeedles
     * also draws.
     */
    private var currentAngle: Float = -125f

    override fun getLayoutId(): Int = R.layout.dialog_network_speed


    override fun getFooterLayoutId(): Int {
        return 0
    }

    override fun getMessage(): CharSequence {
        return ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context != null) {
            val dialog = super.onCreateDialog(savedInstanceState)
            speedText = container.contentLayout?.findViewById(R.id.speedText)
            needleTop = container.contentLayout?.findViewById(R.id.needleTop)
            needleBottom = container.contentLayout?.findViewById(R.id.needleBottom)
            // Parks both needles at -125 right after the views are found, matching the starting
            // value of currentAngle.
            resetNeedles()
            container.contentLayout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            container.contentLayout?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            val back = container.contentLayout?.findViewById<ImageView>(R.id.dismiss)
            back?.setOnClickListener(NetWorkSpeedDismissClickListener(this))
            dialog
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun useFullScreenTheme(): Boolean {
        return true
    }

    override fun getDialogTag(): String = "NetWorkSpeedDialog"

    override fun getTitle(): String {
        return ""
    }

    override fun onResume() {
        onRefreshListener.onRefresh()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.attributes?.gravity = Gravity.BOTTOM
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val width = dm.widthPixels
            val height = dm.heightPixels
            // Width spans the screen and height is 75% of it; for example, 2400 px gives 1800.
            dialog.window?.setLayout(width, (height.toDouble() * 0.75).toInt())
        }
    }

    /**
     * Divides by 1024 once for the text and twice for the angle; for example, 2097152 gives the
     * text "2048.00  kb/s" and toAngle(2.0) = -120.
     */
    fun updateSpeed(currentSpeed: Long) {
        val speedMb = currentSpeed.toDouble() / 1024 / 1024
        val speedKb = currentSpeed.toDouble() / 1024
        val df = DecimalFormat("0.00 ")
        speedText?.text = "${df.format(speedKb).toString()} kb/s"
        val forwardSet = AnimationSet(true)
        var newAngle = toAngle(speedMb).toFloat()
        // needleTop pivots on its bottom centre and needleBottom on its top centre; both sweep the
        // same angles over 1000, and fillAfter holds the final rotation.
        val forwardRotation = RotateAnimation(currentAngle, newAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f)
        forwardRotation.duration = 1000
        forwardSet.addAnimation(forwardRotation)
        forwardSet.fillAfter = true
        needleTop?.startAnimation(forwardSet)

        val backwardSet = AnimationSet(true)
        val backwardRotation = RotateAnimation(currentAngle, newAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
        backwardRotation.duration = 1000
        backwardSet.addAnimation(backwardRotation)
        backwardSet.fillAfter = true
        needleBottom?.startAnimation(backwardSet)


        // Without storing the target, the next update would start from -125 and the needles would
        // jump back first.
        currentAngle = newAngle
    }


    /**
     * A rotation from -125 to -125 lasting 1, with fillAfter, snaps both needles to rest without
     * visible motion; currentAngle is not changed here.
     */
    fun resetNeedles() {
        val forwardSet = AnimationSet(true)
        val forwardRotation = RotateAnimation(-125.0f, -125f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f)
        forwardRotation.duration = 1
        forwardSet.addAnimation(forwardRotation)
        forwardSet.fillAfter=true
        needleTop?.startAnimation(forwardSet)

        val backwardSet = AnimationSet(true)
        val backwardRotation = RotateAnimation(-125.0f, -125f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
        backwardRotation.duration = 1
        backwardSet.fillAfter=true
        backwardSet.addAnimation(backwardRotation)
        needleBottom?.startAnimation(backwardSet)

    }


    /**
     * Maps speed linearly at 2.5 degrees per unit offset by -125, truncated toward zero: 0 gives
     * -125, 50 gives 0, 100 gives 125 and 1.3 gives -122, while higher speeds go past 125 with no
     * clamp.
     */
    fun toAngle(speed: Double): Int {
        return (2.5 * speed).toInt() - 125
    }

    /**
     * onRefresh is called on every resume of the dialog.
     */
    interface NetWorkSpeedListener {
        fun onRefresh()
    }

}
