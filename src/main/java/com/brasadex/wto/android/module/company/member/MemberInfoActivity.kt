/*
 * Detail screen for one company member, opened with the member id in the "userId" extra. onCreate
 * sets up a list of UserInfoField rows rendered by MemberFieldAdapter and makes the avatar
 * tappable for a full-size view. It then observes the user info, field list and error streams, and
 * finally requests the user by id.
 */
package com.brasadex.wto.android.module.company.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfoField
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MemberInfoActivity : BaseActivity() {

    val companyMemberViewModel : CompanyMemberViewModel by ViewModelDelegate(CompanyMemberViewModel::class.java)

    companion object {
        fun start(context: Context, userId: String){
            val intent = Intent(context, MemberInfoActivity::class.java)
            // This key must match the one read back in onCreate.
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_info)

        val model = ListModel()
        model.adapter.register(UserInfoField::class.java, MemberFieldAdapter())
        findViewById<RecyclerView>(R.id.rvInfo).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvInfo).adapter = model.adapter

        findViewById<ImageView>(R.id.ivIcon).setOnClickListener(PhotoClickListener(this))

        companyMemberViewModel.userInfo.observe(this, MemberInfoUserObserver(this))
        companyMemberViewModel.userInfoFields.observe(this, MemberFieldsObserver(model))
        companyMemberViewModel.error.observe(this, MemberInfoErrorObserver(this))

        // A missing extra becomes an empty id, which is still passed on to loadUserInfo.
        val userId = intent.getStringExtra("userId") ?: ""
        companyMemberViewModel.loadUserInfo(userId)
    }




}
