/*
 * On click, reads the id field and applies with its text, or asks for input with a toast when the
 * field is empty.
 */
package com.brasadex.wto.android.module.company.join

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

class JoinByIdClickListener(
    private val activity: JoinByIDActivity): View.OnClickListener{
    override fun onClick(v: View?) {
        val input = activity.findViewById<EditText>(R.id.etID).text.toString()
        // Only an empty string is rejected, so input made only of spaces, such as "  ", still
        // passes and is sent.
        if (input.isNotEmpty()){
            activity.companyJoinViewModel.applyByAccount(
                input
            )
        } else{
            Toast.makeText(activity,"请输入信息",Toast.LENGTH_SHORT).show()
        }
    }

}
