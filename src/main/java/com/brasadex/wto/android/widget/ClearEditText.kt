/*
 * The view listens to its own text changes and focus changes, and both paths call updateClearIcon.
 * That method puts the icon in the end compound-drawable slot or empties the slot. Releasing a
 * touch over the icon's strip clears the text, and afterTextChanged then hides the icon again.
 */
package com.brasadex.wto.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * Edit box with a clear icon at its end, shown while it has focus and text; a tap on the icon
 * empties it.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), TextWatcher {

    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            // The icon is a square one text line high; the bounds are set here because
            // setCompoundDrawablesRelative uses drawable bounds as given.
            setBounds(0, 0, lineHeight, lineHeight)
        }

    init {
        addTextChangedListener(this)
        // Run once at creation so a box that starts with text but no focus has no icon.
        updateClearIcon()
    }

    private fun updateClearIcon() {
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // The start, top and bottom drawables are passed back unchanged; only the end slot
        // changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            setText("")
            // Returning true consumes the release, so super.onTouchEvent never sees it.
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun afterTextChanged(s: Editable?) = updateClearIcon()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {}
}
