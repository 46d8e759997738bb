/*
 * Name editing screen: it prefills the name field from the "name" extra set by start, wires the
 * confirm button to SaveNameClickListener, and observes MineViewModel for a rejected update,
 * loading changes and errors.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class EditInfoActivity : BaseActivity() {

    companion object {
        fun start(context: Context, name: String) {
            val intent = Intent(context, EditInfoActivity::class.java)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }

        /**
         * Gives the listeners and observers outside this class access to the private view model.
         */
        fun getViewModel(activity: EditInfoActivity) = activity.mineViewModel
    }

    private val mineViewModel by ViewModelDelegate(MineViewModel::class.java, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_info)
        // A missing extra leaves the field empty instead of failing.
        findViewById<EditText>(R.id.etName).setText(intent.getStringExtra("name") ?: "")
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(SaveNameClickListener(this))

        // saveName posts true here when the pending name is empty or equals the stored name, so
        // FinishObserver handles that case without any request being sent.
        mineViewModel.updateFailed.observe(this, FinishObserver(this))
        mineViewModel.loadingState.observe(this, LoadingStateObserver)
        mineViewModel.error.observe(this, EditErrorObserver(this))
    }
}
