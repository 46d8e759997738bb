/*
 * Puts each emitted company list, header included, into the list model; a null emission throws.
 */
package com.brasadex.wto.android.module.company

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel

class CompanyListObserver(private val listModel: ListModel) : Observer<List<Any>> {
    override fun onChanged(t: List<Any>?) {
        listModel.setItems(t!!)
    }

}
