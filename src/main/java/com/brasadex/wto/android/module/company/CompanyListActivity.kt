/*
 * Screen that lists the user's companies and lets them switch to another one. onCreate registers
 * two binders on a single list adapter and connects three view model streams to observers. Only
 * after that does it start the load, so a list that arrives at once finds every binder and
 * observer in place.
 */
package com.brasadex.wto.android.module.company

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class CompanyListActivity : BaseActivity() {

    internal val companyViewModel by ViewModelDelegate(CompanyViewModel::class.java)

    companion object {

        fun launch(context: Context) {
            context.startActivity(Intent(context, CompanyListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_list)

        val toolbar: Toolbar = findViewById<WtoToolbar>(R.id.toolbar)
        toolbar.setTitle("切换公司")

        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        val listModel = ListModel()
        // The header row is a bare Any() that CompanyListResultObserver inserts first. It gets
        // MyCompanyAdapter, and company items get CompanyAdapter, whose taps reach this activity
        // through CompanyClickCallback.
        listModel.adapter.register(Any::class.java, MyCompanyAdapter())
        listModel.adapter.register(UserInfo.Company::class.java,
            CompanyAdapter(CompanyClickCallback(this)))
        findViewById<RecyclerView>(R.id.rvList).adapter = listModel.adapter
        companyViewModel.companyList.observe(this, CompanyListObserver(listModel))
        companyViewModel.switchResult.observe(this, SwitchResultObserver(this))
        companyViewModel.errorLiveData.observe(this, SwitchErrorObserver(this))

        // Called last, once every observer above is attached.
        companyViewModel.loadCompanies()
    }
}
