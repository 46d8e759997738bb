/*
 * Input bar that inflates an edit field and a submit button, hands non-empty text to a registered
 * callback, then clears the field and hides the keyboard. The callback can be set at any time;
 * until then, submissions are cleared without being delivered.
 */
package com.brasadex.wto.android.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.utils.InputLayoutUtils
import com.lorvilia.cyberframe.utils.KeyboardUtils

class WtoInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var inputEventCallback: InputEventCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_input, this)
        val etInput = findViewById<EditText>(R.id.edt_input)
        val submit = findViewById<Button>(R.id.btn_submit)
        // The context must be an Activity or this cast throws; the field is adjusted against the
        // activity's content view.
        InputLayoutUtils.adjust((context as Activity).findViewById<View>(android.R.id.content), etInput)
        // Submit non-empty input, then clear it and hide the keyboard
        submit.setOnClickListener {
            // Whitespace-only text passes this check; only a zero-length field is ignored.
            if (etInput.text.toString().isNotEmpty()) {
                inputEventCallback?.onInputSubmitted(etInput.text.toString())
                etInput.text.clear()
                hideKeyboard()
            }
        }
    }

    fun setInputEventCallback(inputEventCallback: InputEventCallback) {
        this.inputEventCallback = inputEventCallback
    }

    fun hideKeyboard() {
        val input = findViewById<EditText>(R.id.edt_input)
        // Only an Activity context hides the soft keyboard; focus is cleared either way.
        val context = context
        if (context is Activity) {
            KeyboardUtils.hideSoftInput(context)
        }
        input.clearFocus()
    }

    interface InputEventCallback {

        fun onInputSubmitted(text: String?)
    }


}
