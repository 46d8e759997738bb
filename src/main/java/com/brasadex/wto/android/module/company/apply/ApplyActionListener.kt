/*
 * Forwards an action code from an application row to the fragment's view model, together with that
 * application's id.
 */
package com.brasadex.wto.android.module.company.apply

import com.brasadex.wto.android.bean.company.ApplyResult

class ApplyActionListener(private val fragment: MemberApplyFragment) : ApplyAdapter.OnApplyActionListener {

    override fun onAction(code: String, item: ApplyResult) {
        fragment.memberApplyViewModel.confirmApply(item.id, code)
    }

}
