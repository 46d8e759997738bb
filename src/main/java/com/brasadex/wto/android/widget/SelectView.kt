/*
 * Draws itemList as equal-height rows filling the view and turns touches into one contiguous
 * selection. ACTION_DOWN sets anchor to the slot under the finger, and ACTION_MOVE selects from
 * anchor to the current slot in either direction. Each selection change sets every item's
 * isSelected, reports overlap and the range to both listeners, and redraws. anchor is -1 while no
 * press is active; setScheduleList and clearSelection both reset it.
 */
package com.brasadex.wto.android.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.brasadex.wto.android.bean.meeting.RoomScheduleItemView

/**
 * The time bar of a room's day: one row per schedule slot, top to bottom. A press picks the start
 * slot and a drag stretches the range; a range over a taken slot (empty 0) overlaps.
 */
class SelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Public and mutable, and read directly by onDraw and the touch handling; changes made
     * elsewhere appear only after the next invalidate.
     */
    val itemList = mutableListOf<RoomScheduleItemView>()

    private var selectChangeListener: SelectChangeListener? = null
    private var overlapStateCallback: OverlapStateCallback? = null
    /**
     * Index of the slot the current press started on; -1 stops ACTION_MOVE from selecting.
     */
    private var anchor = -1

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * resources.displayMetrics.density
    }

    fun setSelectChangeListener(listener: SelectChangeListener) {
        selectChangeListener = listener
    }

    fun setOverlappingStateListener(callback: OverlapStateCallback) {
        overlapStateCallback = callback
    }

    /** Shows the slots of the day; minute and hour are the current time, which the slots already reflect. */
    fun setScheduleList(list: List<RoomScheduleItemView>, minute: Float, hour: Float) {
        itemList.clear()
        itemList.addAll(list)
        // Drops the anchor but keeps each new item's own isSelected, and fires no listener.
        anchor = -1
        invalidate()
    }

    fun clearSelection() {
        anchor = -1
        itemList.forEach { it.isSelected = false }
        selectChangeListener?.onSelectCleared()
        invalidate()
    }

    /**
     * An empty list gives 0 instead of dividing by zero. For example, height 480 with 24 slots
     * gives 20 px rows.
     */
    private fun rowHeight() = if (itemList.isEmpty()) 0f else height.toFloat() / itemList.size

    /**
     * y outside the rows is clamped, so dragging above or below the view selects up to the first
     * or last slot. For example, y 95 with 20 px rows gives slot 4.
     */
    private fun slotAt(y: Float) = (y / rowHeight()).toInt().coerceIn(0, itemList.size - 1)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when the list is empty or the view is disabled lets the press go to the
        // parent.
        if (itemList.isEmpty() || !isEnabled) return false
        val slot = slotAt(event.y)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the drag as a scroll.
                parent?.requestDisallowInterceptTouchEvent(true)
                anchor = slot
                select(slot, slot)
            }
            // min and max let an upward drag work: anchor 5 with the finger on slot 2 selects
            // 2..5.
            MotionEvent.ACTION_MOVE -> if (anchor >= 0) select(minOf(anchor, slot), maxOf(anchor, slot))
            MotionEvent.ACTION_UP -> performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun select(first: Int, last: Int) {
        itemList.forEachIndexed { i, item -> item.isSelected = i in first..last }
        // A range overlaps when any slot in it has data.empty 0. For example, selecting 2..4 while
        // slot 3 is taken reports true.
        val overlapping = (first..last).any { itemList[it].data.empty == 0 }
        overlapStateCallback?.onOverlappingStateChanged(overlapping)
        selectChangeListener?.onOverlapChanged(overlapping)
        // count is inclusive: first 2 and last 5 give 4.
        selectChangeListener?.onSelectChanged(first, last - first + 1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val row = rowHeight()
        itemList.forEachIndexed { i, item ->
            paint.color = when {
                // The branches are tested in order, so a selected taken slot gets its own colour
                // before the plain selected or taken cases can apply.
                item.isSelected && item.data.empty == 0 -> Color.rgb(0xE5, 0x39, 0x35)
                item.isSelected -> Color.rgb(0x1E, 0x88, 0xE5)
                item.data.empty == 0 -> Color.LTGRAY
                else -> Color.WHITE
            }
            // Each row's bottom stops one pixel short, leaving a line between rows; the label sits
            // 4 px above the row's bottom edge.
            canvas.drawRect(0f, i * row, width.toFloat(), (i + 1) * row - 1, paint)
            canvas.drawText(item.data.calibration, 8f, (i + 1) * row - 4, textPaint)
        }
    }

    interface SelectChangeListener {
        fun onSelectChanged(start: Int, count: Int)
        /**
         * Receives the same value as OverlapStateCallback: true when the range covers a taken
         * slot.
         */
        fun onOverlapChanged(isValid: Boolean?)
        fun onSelectCleared()
    }

    interface OverlapStateCallback {
        fun onOverlappingStateChanged(overlapping: Boolean)
    }
}
