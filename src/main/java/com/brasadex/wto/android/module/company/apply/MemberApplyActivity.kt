/*
 * Entry screen for member applications. launch starts it from any context. onCreate only sets the
 * activity_member_apply layout and connects no view model or list itself.
 */
package com.brasadex.wto.android.module.company.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity

class MemberApplyActivity : BaseActivity() {

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, MemberApplyActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_apply)

    }
}
