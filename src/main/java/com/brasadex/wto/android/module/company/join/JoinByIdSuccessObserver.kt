/*
 * On any applyResult change, shows a short toast and finishes JoinByIDActivity; the value itself
 * is not read.
 */
package com.brasadex.wto.android.module.company.join

import android.widget.Toast
import androidx.lifecycle.Observer

class JoinByIdSuccessObserver(private val activity: JoinByIDActivity) : Observer<Boolean>{
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity,"申请成功",Toast.LENGTH_SHORT).show()
        activity.finish()
    }

}
