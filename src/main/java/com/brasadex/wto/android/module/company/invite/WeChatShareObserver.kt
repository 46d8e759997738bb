/*
 * When the invite request succeeds, this shares the returned string as a link to a WeChat friend.
 * The share is titled with the current user's and company's names and carries an app icon
 * thumbnail. A failed request posts its exception to errorData.
 */
package com.brasadex.wto.android.module.company.invite

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.brasadex.wto.android.tools.BitmapUtils
import com.vondear.rxfeature.module.wechat.share.WechatShareTools
import com.lorvilia.cyberframe.http.XException

class WeChatShareObserver(private val viewModel: InviteViewModel, private val activity: FragmentActivity) : HttpResultObserver<String>() {

    override fun onSuccess(t: String?) {
        val userName = AccountController.AppController.getInstance().userInfo2.name
        val companyName = AccountController.AppController.getInstance().userInfo2.company.name
        val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.app_icon)
        // The icon is scaled to 150 by 150 pixels with filtering before it is compressed into the
        // share thumbnail.
        val scaleBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        // The full-size decode is recycled right away, since only the scaled copy is used after
        // this.
        bitmap.recycle()
        // A null response is shared as an empty link string.
        WechatShareTools.shareURL(com.vondear.rxfeature.module.wechat.share.WechatShareModel(t
                ?: "", activity.getString(R.string.wechat_share_title, userName, companyName),
                activity.getString(R.string.wechat_share_content),
                BitmapUtils.compressToPng(scaleBitmap, true)), WechatShareTools.SharePlace.Friend)
    }

    override fun onFailed(exception: XException) {
        viewModel.errorData().value = exception
    }
}
