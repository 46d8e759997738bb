/*
 * Inflates the meeting bottom bar's layout into itself and gives each of its five text tabs a
 * click listener that holds this bar. The member and close listeners read tabClickListener only
 * when clicked and report tabs 3 and 4. A listener set later through setOnTabClickListener still
 * receives their clicks.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasadex.wto.android.R
import io.reactivex.disposables.CompositeDisposable

class SessionBottomBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    interface TabClickListener {
        fun onTabClick(tab: Int, item : Boolean)
    }

    /**
     * Stays null until set; while it is null, the member and close clicks are dropped without
     * effect.
     */
    internal var tabClickListener: TabClickListener? = null

    /**
     * These lookups are lazy, so they run on first access, which comes in init after the layout
     * has been inflated, not when the properties are declared.
     */
    internal val tvCamera by lazy { findViewById<TextView>(R.id.tvCamera) }

    internal val tvVoice by lazy { findViewById<TextView>(R.id.tvVoice) }

    internal val tvVideo by lazy { findViewById<TextView>(R.id.tvVideo) }

    private val tvMember by lazy { findViewById<TextView>(R.id.tvMember) }

    private val tvClose by lazy { findViewById<TextView>(R.id.tvClose) }

    private val disposables = CompositeDisposable()

    init {
        // Must come before the wiring below, because the lazy lookups need the inflated children
        // to exist.
        LayoutInflater.from(context).inflate(R.layout.layout_session_bottom_bar, this)
        tvCamera.setOnClickListener(CameraToggleClickListener2(this, 1000L))
        tvVoice.setOnClickListener(VoiceToggleClickListener(this, 1000L))
        tvVideo.setOnClickListener(VideoToggleClickListener(this, 1000L))
        tvMember.setOnClickListener(BottomBarMemberClickListener(this))
        tvClose.setOnClickListener(BottomBarCloseClickListener(this))

    }

    fun setOnTabClickListener(listener: TabClickListener) {
        tabClickListener = listener
    }
}
