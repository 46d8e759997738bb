/*
 * Sets its layout, then shows the time select fragment, which is added under its tag over
 * android.R.id.content, or shown again if it is already present.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.os.Bundle
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity

class NewBookTimeSelectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_book_time_select)

        BookTimeSelectFragment.showFragment(this)
    }

    companion object
}
