/*
 * A search screen for companies: every edit to the search field passes through SearchTextWatcher,
 * which asks this activity's view model to search for the typed name.
 */
package com.brasadex.wto.android.module.company.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class SearchCompanyActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchCompanyActivity::class.java))
        }
    }

    /**
     * Internal so that SearchTextWatcher can start searches on this view model.
     */
    internal val companyJoinViewModel by ViewModelDelegate(CompanyJoinViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_company)

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(SearchTextWatcher(this))
    }

}
