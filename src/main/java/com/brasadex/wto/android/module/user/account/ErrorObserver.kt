/*
 * Shows view-model errors on LoginFragment2 as short toasts, preferring the detailed text with its
 * "{message=" wrapper stripped and falling back to msg.
 */
package com.brasadex.wto.android.module.user.account

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import com.lorvilia.cyberframe.http.XException

internal class ErrorObserver(private val fragment: LoginFragment2) : Observer<XException> {
    override fun onChanged(e: XException) {
        // Status 1130 gets no toast at all.
        if (e.status != 1130) {
            try {
                val message = e.detailed?.replace("{message=", "")?.replace("｝", "")
                // A null or empty detail falls back to msg, and the catch does the same if
                // building the message throws.
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(fragment.requireActivity(), e.msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(fragment.requireActivity(), message ?: "", Toast.LENGTH_SHORT).show()
                }
            } catch (ex: Exception) {
                Toast.makeText(fragment.requireActivity(), e.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
