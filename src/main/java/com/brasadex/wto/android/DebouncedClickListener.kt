/*
 * Routes each click to onRapidClick or onSingleClick, depending on how long ago the previous click
 * was.
 */
package com.brasadex.wto.android

import android.view.View

/**
 * 自定义防快速点击监听器
 * 小于设定间隔,则使用快速点击事件回调
 */
abstract class DebouncedClickListener(private  val debounceInterval:Long): View.OnClickListener {
    private var lastClickTime:Long = 0

    override fun onClick(v: View) {
        // With an interval of 500, clicks at t and t+400 give a single click and then a rapid one.
        if (System.currentTimeMillis() - lastClickTime <= debounceInterval) {
            onRapidClick(v)
        } else {
            onSingleClick(v)
        }
        // This is updated after rapid clicks too, so steady tapping keeps every later click rapid.
        lastClickTime = System.currentTimeMillis()
    }

    //快速点击回调
    abstract fun onRapidClick(v: View)

    //正常点击回调
    abstract fun onSingleClick(v: View)

}
