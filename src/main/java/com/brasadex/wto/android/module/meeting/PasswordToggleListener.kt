/*
 * Toggles the meeting-password field between masked and plain text: each click flips the selected
 * state of the icon, and the new state picks the field's transformation. Every lookup goes through
 * requireView, which throws if the fragment has no view.
 */
package com.brasadex.wto.android.module.meeting

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.ClearEditText

class PasswordToggleListener(private val fragment: MeetingFragment) : View.OnClickListener{

    override fun onClick(v: View?) {
        fragment.requireView().findViewById<ImageView>(R.id.ivPwdBtn).isSelected = !(fragment.requireView().findViewById<ImageView>(R.id.ivPwdBtn)).isSelected()
        // When selected, the text is masked; when unselected, a null transformation shows it as
        // typed.
        if (fragment.requireView().findViewById<ImageView>(R.id.ivPwdBtn).isSelected()) {
            fragment.requireView().findViewById<ClearEditText>(R.id.etMeetingPwd).transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            fragment.requireView().findViewById<ClearEditText>(R.id.etMeetingPwd).transformationMethod = null
        }
    }



}
