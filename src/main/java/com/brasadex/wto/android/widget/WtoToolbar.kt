/*
 * Toolbar that, on construction, swallows long presses, falls back to a back-arrow icon when none
 * is set, finishes the host activity on a navigation click, and adds a centered headline title
 * read from the wto_title attribute.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.brasadex.wto.android.R
import org.jetbrains.anko.textAppearance

class WtoToolbar : Toolbar {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        setOnLongClickListener(ConsumeLongClickListener.instance)
        if (navigationIcon == null) {
            setNavigationIcon(R.drawable.ic_arrow_back)
        }
        setNavigationOnClickListener(ToolbarBackListener(this@WtoToolbar))
        setupTitle(attrs)
    }

    private fun setupTitle(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.WtoToolbar)
        // A missing wto_title gives an empty title; the typed array is recycled right after
        // reading.
        val title = a.getString(R.styleable.WtoToolbar_wto_title) ?: ""
        a.recycle()
        val titleView = TextView(context)
        val layoutParams = Toolbar.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Gravity on the layout params centers the view within the toolbar; gravity on the view
        // centers its text.
        layoutParams.gravity = Gravity.CENTER
        titleView.layoutParams = layoutParams
        titleView.gravity = Gravity.CENTER
        titleView.text = title
        titleView.textAppearance = R.style.TextAppearance_AppCompat_Headline
        addView(titleView)
    }

}
