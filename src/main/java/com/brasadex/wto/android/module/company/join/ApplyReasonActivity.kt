/*
 * A screen where the user applies to join one company with a written reason. It reads the company
 * id from its launching intent, shows the signed-in user's name in the heading, and passes the
 * button press to ApplyReasonClickListener. The request's outcome comes back through the view
 * model's LiveData, and success and error each have their own observer.
 */
package com.brasadex.wto.android.module.company.join

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.google.android.material.button.MaterialButton
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class ApplyReasonActivity : BaseActivity() {
    companion object {
        /**
         * Callers must supply the company id here; ApplyReasonClickListener reads it back under
         * the same "companyId" key.
         */
        fun start(context: Context, companyId: String) {
            context.startActivity(Intent(context, ApplyReasonActivity::class.java)
                .apply {
                    putExtra("companyId", companyId)
                })
        }
    }

    internal val companyJoinViewModel by ViewModelDelegate(CompanyJoinViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_to_join)
        findViewById<TextView>(R.id.tvName).text = getString(R.string.apply_to_join_2,
            AccountController.getInstance().getUserInfo2().name
        )
        findViewById<MaterialButton>(R.id.btnApply).setOnClickListener(
            ApplyReasonClickListener(this)
        )
        companyJoinViewModel.applyResult.observe(this, ApplySuccessObserver(this))
        companyJoinViewModel.getErrorLiveData().observe(this, ApplyErrorObserver(this))
    }
}
