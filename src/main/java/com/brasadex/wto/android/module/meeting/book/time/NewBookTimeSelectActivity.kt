package com.brasadex.wto.android.module.meeting.book.time

import android.os.Bundle
import com.lorvilia.cyberframe.base.BaseActivity

class NewBookTimeSelectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492908)

        BookTimeSelectFragment.showFragment(this)
    }

    companion object
}
