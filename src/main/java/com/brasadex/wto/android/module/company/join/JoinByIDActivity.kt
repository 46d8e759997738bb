/*
 * A screen for applying to a company by typing an account or id. The apply button calls the view
 * model's applyByAccount through JoinByIdClickListener. JoinByIdResultObserver then sets
 * applyResult or the error LiveData, and this screen watches both: on success it shows a toast and
 * finishes, and on failure it shows the error as a toast.
 */
package com.brasadex.wto.android.module.company.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class JoinByIDActivity: BaseActivity(){
    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, JoinByIDActivity::class.java))
        }
    }

    internal val companyJoinViewModel by ViewModelDelegate(CompanyJoinViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_join_by_id)
        findViewById<MaterialButton>(R.id.btnApply).setOnClickListener(
            JoinByIdClickListener(this)
        )
        companyJoinViewModel.applyResult.observe(this,
            JoinByIdSuccessObserver(this))
        companyJoinViewModel.getErrorLiveData().observe(this,
            JoinByIdErrorObserver(this))
    }
}
