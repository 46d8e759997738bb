/*
 * Base for centred dialogs: onCreateDialog inflates a shared layout, fills or hides the title and
 * message, and adds subclass content and footer into a DialogContainer that subclasses read. show
 * adds the fragment by hand with commitAllowingStateLoss and skips duplicates. onStart styles the
 * window and sizes it to the screen width minus a margin. The dismiss methods always clear the
 * container after the fragment's own dismiss.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.utils.DensityUtil

abstract class BaseDialog : DialogFragment() {

    /**
     * Holds the content and footer views built in onCreateDialog; only valid between creation and
     * the clear in dismiss.
     */
    protected val container = DialogContainer()

    @LayoutRes
    abstract fun getLayoutId(): Int

    @LayoutRes
    abstract fun getFooterLayoutId(): Int

    abstract fun getTitle(): String

    abstract fun getMessage(): CharSequence

    abstract fun getDialogTag(): String

    /**
     * Subclasses return true to build the dialog with FullScreenDialogTheme.
     */
    protected open fun useFullScreenTheme(): Boolean = false

    fun show(manager: FragmentManager?) {
        // A fragment that is already attached, showing or being removed is not added again.
        if (isAdded || isVisible || isRemoving) return

        manager?.let {
            if (manager.findFragmentByTag(getDialogTag()) != null) return
            // 重置 DialogFragment 内部的显示标记
            try {
                // Sets DialogFragment's private flags as its own show() would, so a later dismiss
                // treats the dialog as shown by this fragment; any reflection failure is printed
                // and the add still proceeds.
                val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismissed.isAccessible = true
                mDismissed.set(this, false)
                val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe.set(this, true)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Adds the fragment directly instead of calling DialogFragment.show, and commits even
            // after state was saved, at the cost of the transaction being lost if state is later
            // restored.
            val ft = manager.beginTransaction()
            ft.add(this, getDialogTag())
            ft.commitAllowingStateLoss()
        }
    }

    fun showSafely(manager: FragmentManager?) = show(manager)

    override fun dismiss() {
        super.dismiss()
        container.clear()
    }

    /**
     * Closes only when the fragment is attached, avoiding dismiss on a detached instance.
     */
    fun dismissIfAdded() {
        if (isAdded) {
            super.dismiss()
            container.clear()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) return super.onCreateDialog(savedInstanceState)

        val dialog = if (useFullScreenTheme()) {
            AppCompatDialog(context!!, R.style.FullScreenDialogTheme)
        } else {
            AppCompatDialog(context!!)
        }
        dialog.setContentView(R.layout.layout_base_dialog)

        val titleStr: CharSequence = getTitle()
        val titleView: TextView? = dialog.findViewById(R.id.layout_base_dialog_title)
        // An empty title hides its view instead of leaving a blank line.
        if (titleStr.isNotEmpty()) {
            titleView?.text = getTitle()
        } else {
            titleView?.visibility = View.GONE
        }

        val messageStr: CharSequence = getMessage()
        val messageView: TextView? = dialog.findViewById(R.id.layout_base_dialog_message)
        if (messageStr.isNotEmpty()) {
            messageView?.text = messageStr
        } else {
            messageView?.visibility = View.GONE
        }

        // Makes ClickableSpans in the message react to taps.
        messageView?.movementMethod = LinkMovementMethod.getInstance()

        container.setContentLayout(dialog.findViewById(R.id.layout_base_dialog_container))
        if (getLayoutId() != 0) {
            container.getContentLayout()?.addView(
                LayoutInflater.from(context!!)
                    .inflate(getLayoutId(), container.getContentLayout(), false)
            )
        }
        // Unlike the bottom-sheet base, the footer view's visibility is left as the layout
        // declares it.
        if (getFooterLayoutId() != 0) {
            container.setFooterLayout(dialog.findViewById(R.id.layout_base_dialog_container_footer))
            container.getFooterLayout()?.addView(
                LayoutInflater.from(context!!)
                    .inflate(getFooterLayoutId(), container.getFooterLayout(), false)
            )
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawableResource(R.drawable.bg_dialog_base)
        }

        if (dialog != null) {
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // The dialog spans the display width less 16 dp on each side: if dp2px(context, 16)
            // returns 48, a 1080 px display gives 1080 - 96 = 984 px.
            val width: Int = (metrics.widthPixels - (DensityUtil.dp2px(context, 16) * 2)).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
