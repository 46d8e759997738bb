/*
 * The entry screen for joining a company, with two routes: tapping the name field opens
 * SearchCompanyActivity, and tapping the id field opens JoinByIDActivity, each through its own
 * click listener.
 */
package com.brasadex.wto.android.module.company.join

import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity

class CompanyJoinActivity : BaseActivity(){
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.brasadex.wto.android.R.layout.activity_join_company)

        findViewById<TextView>(R.id.tvName).setOnClickListener(OpenSearchClickListener(this))
        findViewById<TextView>(R.id.tvId).setOnClickListener(OpenJoinByIdClickListener(this))
    }
}
