/*
 * A click handler for experience centers that are not open: every click shows a short toast saying
 * the center is not open, using the adapter's context.
 */
package com.brasadex.wto.android.module.meeting.adapter

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib

internal class ExperienceEmptyClickListener(private val adapter: ExperienceAdapter) : View.OnClickListener {

    override fun onClick(view: View) {

        val toast = Toast.makeText(adapter.context, WTOLib.application.getString(R.string.experience_center_is_not_open), Toast.LENGTH_SHORT)
        toast.show()
    }

}
