/*
 * Shows the user's profile as a list plus an avatar, fed by LiveData streams from MineViewModel.
 * onCreate wires the adapter, click listeners and one observer per stream, then requests the
 * profile; onResume requests it again. Observers reach the view model through viewModelOf.
 */
package com.brasadex.wto.android.module.user.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfoField
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import kotlinx.android.synthetic.main.activity_user_info.*

class UserInfoActivity : BaseActivity() {

    private val mineViewModelDelegate = ViewModelDelegate(MineViewModel::class.java)
    // Each read of mineViewModel goes through the delegate's getValue.
    internal val mineViewModel: MineViewModel by mineViewModelDelegate

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, UserInfoActivity::class.java)
            context.startActivity(intent)
        }
        @JvmStatic
        fun viewModelOf(activity: UserInfoActivity) = activity.mineViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        val listModel = ListModel()
        // Rows of type UserInfoField are drawn by UserInfoAdapter; focus on their inputs is
        // reported to UserInfoItemListener.
        listModel.adapter.register(UserInfoField::class.java, UserInfoAdapter(UserInfoItemListener(this)))
        rvInfo.adapter = listModel.adapter
        rvInfo.layoutManager = LinearLayoutManager(this)
        tvEdit.setOnClickListener(UserInfoItemClickListener(this))

        findViewById<ImageView>(R.id.ivIcon).setOnClickListener(UserInfoHeaderClickListener(this))
        mineViewModel.fields.observe(this, MineListObserver(listModel))
        mineViewModel.avatar.observe(this, IconUrlObserver(this))
        mineViewModel.permissionResult.observe(this, ResultObserver(this))

        // A true on updateFailed makes RefreshObserver reload the profile.
        mineViewModel.updateFailed.observe(this, RefreshObserver(this))

        mineViewModel.error.observe(this, ErrorObserver(this))


        mineViewModel.refreshProfile()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate too, so the first showing requests the profile twice; each later
        // return to the screen requests it once.
        mineViewModel.refreshProfile()
    }
}
