/*
 * Property delegate for the meeting room id. After every assignment, even one that repeats the old
 * value, it stamps the booking's begin date with today's date and publishes the view model's
 * current title again. The date goes both into the view model field and into beginDateLiveData, so
 * the stored value and observers stay in step.
 */
package com.brasadex.wto.android.module.meeting.book

import java.util.Calendar
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class MeetingRoomIdObservable(
    private val initialValue: Any?,
    initial: Any?,
    private val viewModel: BookMeetingViewModel
) : ObservableProperty<Any?>(initial) {

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        // A non-String value would make this cast throw, so the delegated property must only ever
        // hold a String or null.
        val newId = newValue as String?
        val oldId = oldValue as String?
        println("监听到meetingRoomId变化：property->${property.name} oldValue->$oldId newValue->$newId")
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Only the month is zero-padded. Month 3 and day 5 end the string in "-03-5".
        viewModel.setBeginDate("$year-${month.toString().padStart(2, '0')}-$day")
        // Setting LiveData.value must happen on the main thread, so any assignment to the room id
        // has to happen there too.
        viewModel.beginDateLiveData.value = "$year-${month.toString().padStart(2, '0')}-$day"
        viewModel.titleLiveData.value = viewModel.currentTitle()
    }
}
