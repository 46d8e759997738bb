/*
 * A no-op function object: calling it returns Unit and does nothing.
 */
package com.brasadex.wto.android.module.user.account

/**
 * invalidPhoneDev 使用的空回调
 */
private object InvalidPhoneDevCallback : () -> Unit {
    override fun invoke() {}
}
