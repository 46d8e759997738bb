/*
 * Checks the booking time bar by feeding it four quarter-hour slots, one of them taken, then
 * dragging a touch down across them. After measure and layout at 100 by 100 pixels each slot is 25
 * pixels tall, so touch y positions map straight to slots. A listener records every callback in
 * order, and the test compares that order and checks that clearSelection unselects every item.
 */
package com.brasadex.wto.android.widget

import android.app.Application
import android.view.MotionEvent
import android.view.View
import com.brasadex.wto.android.bean.meeting.RoomScheduleItemView
import com.brasadex.wto.android.bean.meeting.RoomScheduleResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J20: the time bar picks a range of quarter-hour slots and tells when it covers a taken one. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SelectViewTest {

    @Test
    fun dragSelectsRangeAndFlagsTakenSlots() {
        val view = SelectView(RuntimeEnvironment.getApplication())
        // four 25px rows: 10:00 free, 10:15 free, 10:30 taken, 10:45 free
        view.setScheduleList(listOf(1, 1, 0, 1).mapIndexed { i, empty ->
            RoomScheduleItemView(RoomScheduleResult("2026-12-15 10:${15 * i}:00", "", empty, "10:${15 * i}"))
        }, 0f, 9f)
        // Exact 100 by 100 specs, and the layout that follows, fix the row height at 25 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 100, 100)
        val seen = mutableListOf<String>()
        view.setSelectChangeListener(object : SelectView.SelectChangeListener {
            override fun onSelectChanged(start: Int, count: Int) { seen += "$start+$count" }
            override fun onOverlapChanged(isValid: Boolean?) { seen += "overlap=$isValid" }
            override fun onSelectCleared() { seen += "cleared" }
        })

        // y 10 is in row 0, so the down event selects one slot and reports no overlap.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50f, 10f, 0))
        // y 40 is in row 1, so the range grows to two free slots.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50f, 40f, 0))
        // y 60 is in row 2, the taken slot, so the range of three reports an overlap.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50f, 60f, 0))
        view.clearSelection()

        // Each change reports the overlap state before the new range, written as start plus count.
        assertEquals(listOf("overlap=false", "0+1", "overlap=false", "0+2", "overlap=true", "0+3", "cleared"), seen)
        assertEquals(listOf(false, false, false, false), view.itemList.map { it.isSelected })
    }
}
