/*
 * DatePicker subclass that trims the framework's inflated layout once, at construction.
 * adjustPickerLayout inspects the first child of the first child and, depending on which framework
 * id it carries, hides either the day selector or the header.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker

class WtoDatePicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : DatePicker(context, attrs, defStyleAttr) {

    init {
        adjustPickerLayout()
    }

    private fun adjustPickerLayout() {
        // The cast throws if the picker has no first child or that child is not a ViewGroup.
        val layout1 = getChildAt(0) as ViewGroup
        val daySelectorView = layout1.getChildAt(0)
        if (daySelectorView != null) {
            // Both ids are resolved by name in the android package at runtime; if the child
            // carries neither id, the layout is left unchanged.
            when (daySelectorView.id) {
                context.resources.getIdentifier("day_picker_selector_layout", "id", "android") -> {
                    // 隐藏日选择控件，保留年月
                    daySelectorView.visibility = View.GONE
                    // 重置排版
                    layout1.layoutParams = layout1.layoutParams.also { it.width =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    // 重置排版
                    val layout2 = layout1.getChildAt(1) as ViewGroup
                    layout2.layoutParams = layout2.layoutParams.also { it.width = ViewGroup.LayoutParams.WRAP_CONTENT }
                    // 重置排版
                    val layout3 = layout2.getChildAt(0)
                    layout3.layoutParams = layout3.layoutParams.also { it.width = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
                context.resources.getIdentifier("date_picker_header", "id", "android") -> {
                    // 隐藏顶部日期用于编辑显示
                    daySelectorView.visibility = View.GONE
                }
            }
        }
    }

}
