/*
 * Button that counts down once per second on the main thread, showing the remaining count while
 * disabled. startCountDown checks the network only for a fresh run, startWindowManage runs the
 * loop in job, and reset stops it and restores the label, enabled state and count.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Toast
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundColor

class CountDownButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Seconds left; 60 means idle, which startCountDown treats as a fresh start.
     */
    var mCountTime = 60

    private var job: Job = SupervisorJob()

    fun startCountDown() {
        if (mCountTime == 60 && !NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.msg_no_network, Toast.LENGTH_SHORT).show()
            return
        }
        startWindowManage()
    }

    fun startWindowManage() {
        // Cancelling first keeps only one loop ticking when started again.
        job.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                // Each tick waits before it updates. Starting from 60, the button shows 60 after
                // one second and 1 after sixty seconds, and the tick after that resets it.
                delay(1000)
                if (mCountTime > 0) {
                    text = context.getString(R.string.msg_count_down, mCountTime.toString())
                    isEnabled = false
                    isClickable = false
                    backgroundColor = Color.WHITE
                    mCountTime--
                    isEnabled = false
                    isClickable = false
                } else {
                    reset()
                }
            }
        }
    }

    fun stopCountDown() {
        try {
            job.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reset(vararg text: String) {
        stopCountDown()
        // A missing or empty first argument falls back to the default label string.
        if (text.isNotEmpty() && "" != text[0]) {
            setText(text[0])
        } else {
            setText(context.getString(R.string.text_get_sms))
        }
        isEnabled = true
        isClickable = true
        mCountTime = 60
    }

}
