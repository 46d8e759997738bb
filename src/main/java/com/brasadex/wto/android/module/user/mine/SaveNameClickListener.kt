/*
 * Validates the typed name, then stores it on the edit view model and saves it.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.CommonUtils
import com.brasadex.wto.android.R
import com.brasadex.wto.android.lib.WTOLib

class SaveNameClickListener(private val activity: EditInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val s = activity.findViewById<EditText>(R.id.etName).text.toString()
        // Length counts UTF-16 units, so 15 characters pass and 16 are rejected with a toast.
        if (s.length > 15) {
            Toast.makeText(
                activity,
                WTOLib.application.getString(R.string.message_user_name_error),
                Toast.LENGTH_SHORT
            ).show()

            return
        }
        // Runs only after the length check, so an overlong name shows only the length message.
        if (CommonUtils.containsEmoji(s)){
            Toast.makeText(
                activity,
                WTOLib.application.getString(R.string.message_user_contains_emoji),
                Toast.LENGTH_SHORT
            ).show()
            return
        }


        // The name is stored as pending first and saved in a second call; both calls go to the
        // same view model.
        EditInfoActivity.getViewModel(activity).setPendingName(s)
        EditInfoActivity.getViewModel(activity).saveName()
    }
}
