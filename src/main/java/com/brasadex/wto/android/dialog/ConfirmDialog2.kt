/*
 * Single-button confirmation dialog built on BaseDialog. It supplies a title, a message and a
 * footer layout. In onStart it wires the footer's primary button to ConfirmClickListener2, which
 * calls the listener's onConfirm and then dismisses the dialog. Back presses and outside taps
 * cannot cancel it, and the secondary button is hidden, so the primary button is the close action
 * this class offers.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import android.widget.Button
import com.brasadex.wto.android.R

class ConfirmDialog2(
    private val title: String,
    private val subTitle: CharSequence,
    val listener: DialogDismissListener
) : BaseDialog() {

    private var buttonText = ""
    private var footerText = ""

    interface DialogDismissListener {
        fun onConfirm()
    }

    override fun getLayoutId(): Int = 0

    override fun getFooterLayoutId(): Int = R.layout.dialog_confirm_footer

    override fun getTitle(): String = title

    override fun getMessage(): CharSequence = this.subTitle

    override fun getDialogTag(): String = "ConfirmDialog"

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val view = container.secondLayout?.findViewById<Button>(R.id.dialog_primary_button)
        // An empty buttonText leaves the label from the footer layout unchanged.
        if (buttonText.isNotEmpty()) {
            view?.text = buttonText
        }

        view?.setOnClickListener(ConfirmClickListener2(this))

        // Only the confirm button is offered
        val view2 = container.secondLayout?.findViewById<Button>(R.id.dialog_secondary_button)
        view2?.visibility = View.GONE
    }
}
