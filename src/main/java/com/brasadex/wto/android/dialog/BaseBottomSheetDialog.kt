/*
 * Bottom-sheet counterpart of BaseDialog: onCreateDialog builds a BottomSheetDialog from the base
 * sheet layout and inflates the subclass's content, and an optional footer, into the shared
 * DialogContainer. That container stays public, so subclasses and callers reach the inflated views
 * through it. show adds the sheet only when no fragment already holds its tag, and dismiss clears
 * the container after the sheet closes.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.brasadex.wto.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialog(
    private val listener: DialogContainer.DialogContainerListener? = null
) : BottomSheetDialogFragment() {

    val container = DialogContainer()

    @LayoutRes
    abstract fun getLayoutId(): Int

    @LayoutRes
    abstract fun getFooterLayoutId(): Int

    abstract fun getDialogTag(): String

    fun show(manager: FragmentManager?) {
        manager?.let {
            // A fragment already registered under this tag blocks a second copy; a null manager
            // does nothing.
            if (manager.findFragmentByTag(getDialogTag()) == null) {
                super.show(it, getDialogTag())
            }
        }
    }

    fun showSafely(manager: FragmentManager?) = show(manager)

    override fun dismiss() {
        super.dismiss()
        // Cleared after the fragment's own dismiss, so views are released only once closing has
        // started.
        container.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) return super.onCreateDialog(savedInstanceState)

        val dialog = BottomSheetDialog(context!!, R.style.NormalDialogTheme)
        dialog.setContentView(R.layout.layout_base_sheet_dialog)

        // The base layout's container view becomes the parent for all inflated content.
        container.setContentLayout(dialog.findViewById(R.id.layout_base_dialog_container))
        // A layout id of 0 means the subclass supplies no body.
        if (getLayoutId() != 0) {
            container.getContentLayout()?.addView(
                LayoutInflater.from(context!!)
                    .inflate(getLayoutId(), container.getContentLayout(), false)
            )
        }
        // The footer view is only fetched, shown and filled when a footer layout is given.
        if (getFooterLayoutId() != 0) {
            container.setFooterLayout(dialog.findViewById(R.id.layout_base_dialog_container_footer))
            container.getFooterLayout()?.visibility = View.VISIBLE
            container.getFooterLayout()?.addView(
                LayoutInflater.from(context!!)
                    .inflate(getFooterLayoutId(), container.getFooterLayout(), false)
            )
        }

        // The constructor's listener, possibly null, is handed to the container on every dialog
        // creation.
        container.listener = listener

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
