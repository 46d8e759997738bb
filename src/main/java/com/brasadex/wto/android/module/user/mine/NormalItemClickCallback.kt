/*
 * Routes taps on ordinary rows of the mine list to other screens, choosing the destination by the
 * row's numeric type. Each branch needs a Context taken from the fragment.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.account.MineNormalField
import com.brasadex.wto.android.module.company.CompanyListActivity
import com.brasadex.wto.android.module.company.apply.MemberApplyActivity
import com.brasadex.wto.android.module.company.member.CompanyMemberActivity
import com.brasadex.wto.android.module.meeting.HistoryMeetingListActivity
import com.brasadex.wto.android.module.meeting.detail.file.FileManagementActivity
import com.brasadex.wto.android.module.user.panel.PanelManageActivity
import com.brasadex.wto.android.module.user.version.check.VersionCheckActivity

class NormalItemClickCallback(private val fragment: MineFragment) :
    ItemClickCallback<MineNormalField> {
    override fun onItemClick(
        holder: RecyclerView.ViewHolder,
        item: MineNormalField
    ) {
        // A detached fragment has no context, so the tap is dropped.
        fragment.context?.let {
            // Types outside 4 to 11 match no branch and do nothing; for example, a row of type 3
            // opens no screen.
            when (item.type) {

                4 -> {
                    // Type 4 opens the version check screen through its launcher object rather
                    // than a static start method.
                    VersionCheckActivity.launcher.launch(it)
                }
                //成员管理
                5 ->{
                    CompanyMemberActivity.start(it)
                }
                //成员申请
                6 ->{
                    MemberApplyActivity.launch(it)
                }
                //切换公司
                7 ->{
                    CompanyListActivity.launch(it)
                }
                //推流屏幕管理
                8 ->{
                    PanelManageActivity.launch(it)
                }
                //设置
                9 ->{
                    // The settings screen is started through its LAUNCHER companion field.
                    SettingActivity.LAUNCHER.start(it)
                }
                //历史记录
                10 ->{
                    HistoryMeetingListActivity.start(it)
                }
                //文件管理
                11 ->{
                    FileManagementActivity.start(it)
                }
            }
        }
    }

}
