/*
 * Screen listing the current user's company members, with a right-hand toolbar action to quit the
 * company. onCreate builds the list from a ListModel whose adapter renders MeetingMember items
 * through MemberAdapter. It then wires four LiveData streams of CompanyMemberViewModel to small
 * observer classes before triggering the first load. Member taps open MemberInfoActivity, and a
 * confirmed quit calls back into companyMemberViewModel; the activity finishes once quitSuccess
 * turns true.
 */
package com.brasadex.wto.android.module.company.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.widget.WtoToolbar
import com.lorvilia.cyberframe.base.BaseActivity
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 *
 * 公司成员
 */

class CompanyMemberActivity : BaseActivity() {

    /**
     * Public so that QuitConfirmListener can reach it through QuitClickListener.activity.
     */
    val companyMemberViewModel : CompanyMemberViewModel by ViewModelDelegate(CompanyMemberViewModel::class.java)

    companion object {
        fun start(context: Context){
            val intent = Intent(context, CompanyMemberActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tog_company_member)
        val toolbar = findViewById<WtoToolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.tog_company_member)
        findViewById<TextView>(R.id.tvRight).text = getString(R.string.tog_quit)
        findViewById<TextView>(R.id.tvRight).setOnClickListener(QuitClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        val model = ListModel()
        // MemberClickListener is passed as the adapter's item callback, so a tap on a member row
        // opens that member's details.
        model.adapter.register(MeetingMember::class.java, MemberAdapter(MemberClickListener(this)))
        findViewById<RecyclerView>(R.id.rvList).adapter = model.adapter
        findViewById<RecyclerView>(R.id.rvList).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_line_light))
                .sizeResId(R.dimen.divider_margin).marginResId(R.dimen.divider_start_offset, R.dimen.divider_end_offset)
                .build()
        )

        companyMemberViewModel.members.observe(this, MemberListObserver(model))
        companyMemberViewModel.quitSuccess.observe(this, QuitResultObserver(this))
        companyMemberViewModel.quitVisible.observe(this, AdminVisibilityObserver(this))
        companyMemberViewModel.error.observe(this, ErrorObserver(this))

        // Both calls run on every onCreate, so a recreated activity reloads the list and
        // recomputes the quit action's visibility.
        companyMemberViewModel.loadMembers()
        companyMemberViewModel.updateQuitVisibility()
    }

}
