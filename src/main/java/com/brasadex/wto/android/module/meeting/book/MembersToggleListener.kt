/*
 * Toggles the members area of the booking fragment between two states tracked by isConfirmEnabled,
 * moving the list heights by heightRatio and swapping the up and down icons.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel

class MembersToggleListener(private val fragment: BookMeetingFragment, private val model: ListModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // canSubmit acts as a first-click flag: heights are measured once after layout, e.g. a
        // 900px scroll container gives heightRatio 450.
        if(fragment.canSubmit){
            fragment.requireView().findViewById<RecyclerView>(R.id.rvMembers).let {
                fragment.setMinHeight(it.height)
                val scrollview = fragment.requireView().findViewById<LinearLayout>(R.id.mScrollview)
                fragment.heightRatio = scrollview.height * 0.5f
            }
            fragment.canSubmit = false
        }
        // This branch passes the negative ratio, e.g. -450, and reloads meetings; the other clears
        // the model's items and passes the positive ratio.
        if (fragment.isConfirmEnabled) {
            fragment.adjustListHeights(-fragment.heightRatio.toInt())
            fragment.bookViewModel.loadMeetingsByUser()
            fragment.isConfirmEnabled = false
            fragment.requireView().findViewById<ImageView>(R.id.upViewIocn).visibility=View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.downViewIocn).visibility=View.VISIBLE
        } else {
            fragment.isConfirmEnabled = true
            model.setItems(ArrayList())
            fragment.adjustListHeights(fragment.heightRatio.toInt())
            fragment.requireView().findViewById<ImageView>(R.id.downViewIocn).visibility=View.GONE
            fragment.requireView().findViewById<ImageView>(R.id.upViewIocn).visibility=View.VISIBLE
        }
    }
}
