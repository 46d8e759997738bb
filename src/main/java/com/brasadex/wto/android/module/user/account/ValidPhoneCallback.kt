/*
 * A no-op function object: calling it returns Unit and does nothing.
 */
package com.brasadex.wto.android.module.user.account

/**
 * validPhone 使用的空回调
 */
private object ValidPhoneCallback : () -> Unit {
    override fun invoke() {}
}
