/*
 * Handles the save button of ProgramModifyDialog. It requires both the time text and the content
 * text to be non-empty. If they are, it passes them to the dialog's listener and then dismisses
 * the dialog. Otherwise it shows a short toast and leaves the dialog open, so the user can finish
 * the input.
 */
package com.brasadex.wto.android.dialog.program

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.brasadex.wto.android.R

internal class ProgramSaveClickListener(
    private val owner: ProgramModifyDialog,
    private val timeView: TextView?,
    private val contentInput: EditText?
) : View.OnClickListener {

    override fun onClick(v: View?) {

        val time = timeView?.text.toString()
        val content = contentInput?.text.toString()

        if (time.isNotEmpty() && content.isNotEmpty()) {

            owner.listener.onConfirm(time, content)
            owner.dismiss()
        } else Toast.makeText(owner.requireActivity(), R.string.tip_input_time_content, Toast.LENGTH_SHORT).show()
    }
}
