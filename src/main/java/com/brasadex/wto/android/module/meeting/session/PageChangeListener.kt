/*
 * Keeps the pager's special lock in step with the page it settles on. Once scrolling stops, page 0
 * locks as SURFACE and any other page is set to NONE, unless a WHITEBOARD lock is active.
 */
package com.brasadex.wto.android.module.meeting.session

import android.util.Log
import androidx.viewpager.widget.ViewPager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.NoScrollViewPager

class PageChangeListener(private val activity: MeetingSessionActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so this runs only after a drag or settle has
        // finished.
        if (state == 0) {
            // A WHITEBOARD lock is left untouched, whatever page is current.
            if (activity.findViewById<NoScrollViewPager>(R.id.viewPager).specialLocking == SessionViewModel.FragmentTagEnum.WHITEBOARD) {
                return
            }

            if (activity.findViewById<NoScrollViewPager>(R.id.viewPager).currentItem == 0) {
                Log.d("skskkskskskks", "4")
                activity.findViewById<NoScrollViewPager>(R.id.viewPager)
                    .setSpecialLocking(SessionViewModel.FragmentTagEnum.SURFACE)
            } else {
                Log.d("skskkskskskks", "3")
                activity.findViewById<NoScrollViewPager>(R.id.viewPager)
                    .setSpecialLocking(SessionViewModel.FragmentTagEnum.NONE)
            }

        }
    }

    /**
     * Scroll progress and page selection go unused, since only the idle state matters.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

}
