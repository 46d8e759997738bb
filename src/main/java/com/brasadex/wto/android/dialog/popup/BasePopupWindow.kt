/*
 * Abstract PopupWindow that adds no behaviour of its own; it only passes the three usual
 * constructor forms on to PopupWindow for subclasses.
 */
package com.brasadex.wto.android.dialog.popup

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow

abstract class BasePopupWindow : PopupWindow {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)
}
