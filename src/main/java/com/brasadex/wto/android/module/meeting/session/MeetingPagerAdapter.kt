/*
 * Serves a fixed list of fragments to the pager and looks up each page title by position.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MeetingPagerAdapter(private val activity: MeetingSessionActivity, private val fragments: List<Fragment>, private val titles: List<CharSequence>,
    fragmentManager: FragmentManager, behavior: Int) : FragmentPagerAdapter(fragmentManager, behavior) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * The title index is position capped at 2, so position 1 reads titles[1] and position 4 reads
     * titles[2]. With more than three fragments, titles must hold at least three entries.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        // pages beyond the third share its title
        return titles[
            if (position > 2) {
                2
            } else {
                position
            }
        ]
    }

}
