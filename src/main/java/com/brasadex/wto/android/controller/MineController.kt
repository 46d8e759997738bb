package com.brasadex.wto.android.controller

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.ContextPrefsHolder
import com.brasadex.wto.android.bean.account.MineHeaderField
import com.brasadex.wto.android.bean.account.MineNormalField
import com.brasadex.wto.android.utils.LocaleHelper

class MineController : ContextPrefsHolder() {

    private val accountManager = AccountController.instance

    /**
     * The result mixes one MineHeaderField with MineNormalField rows, so readers must check each
     * element's type.
     */
    fun getMineFields(): List<Any> {
        // Applied before any getString so the labels use the chosen locale.
        LocaleHelper.applyLocale(context)
        val result = mutableListOf<Any>()
        
        // May be null. Every header field falls back to "", so the header is always added at index
        // 0.
        val userInfo = accountManager.getUserInfoStore()
        
        // 头部信息
        val head = MineHeaderField(
            iconRes = userInfo?.avatar ?: "",
            name = userInfo?.name ?: "",
            phone = userInfo?.phone ?: "",
            email = userInfo?.email ?: "",
            company = userInfo?.company?.name ?: ""
        )
        result.add(head)

        // 普通信息项
        val meetingRoom = MineNormalField(
            R.drawable.ic_mine_user_info,
            context.getString(R.string.wto2_my_information_meeting_room),
            "",
            8
        )
        result.add(meetingRoom)

        val meetingRecords = MineNormalField(
            R.drawable.ic_mine_company,
            context.getString(R.string.wto2_my_information_meeting_records),
            "",
            10
        )
        result.add(meetingRecords)

        val fileManagement = MineNormalField(
            R.drawable.ic_mine_company_invite,
            context.getString(R.string.wto2_my_information_file_management),
            "",
            11
        )
        result.add(fileManagement)

        val settings = MineNormalField(
            R.drawable.ic_mine_change_email,
            context.getString(R.string.wto2_my_information_settings),
            "",
            9
        )
        result.add(settings)

        val about = MineNormalField(
            R.drawable.ic_mine_wto_info,
            context.getString(R.string.wto2_my_information_about),
            "",
            4
        )
        result.add(about)

        return result
    }
}
