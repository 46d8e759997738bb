/*
 * Stores the text entered for a join-form field in the join view model, keyed by the field item;
 * the view holder is not used.
 */
package com.brasadex.wto.android.module.meeting.join

import com.brasadex.wto.android.bean.account.UserInfoField

/**
 * @ClassName UserInfoFieldListener
 */
internal class UserInfoFieldListener(
    private val activity: TempJoinMeetingActivity
) : JoinInfoAdapter.OnInputClickListener {

    override fun onInputClick(holder: JoinInfoAdapter.FieldViewHolder, item: UserInfoField, input: String) {
        TempJoinMeetingActivity.getJoinMeetingViewModelOf(activity).setFieldValue(item, input)
    }
}
