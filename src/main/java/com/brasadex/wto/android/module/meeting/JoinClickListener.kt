/*
 * On click, reads the meeting number and password as typed into the fragment's two fields and
 * requests a token, with enableLoading left false so failures reach errorLiveData.
 */
package com.brasadex.wto.android.module.meeting

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.ClearEditText

class JoinClickListener(private val fragment: MeetingFragment) : View.OnClickListener{

    override fun onClick(v: View?) {

        fragment.joinMeetingViewModel.getMeetingToken(fragment.requireView().findViewById<ClearEditText>(R.id.etMeetingNum).text.toString(),fragment.requireView().findViewById<ClearEditText>(R.id.etMeetingPwd).text.toString())

    }


}
