/*
 * Turns a day-grouped meeting response into flat rows for meetingInfoList: one header row per day,
 * then one row per meeting of that day, each row carrying the page count. Every success replaces
 * the list, with an empty list when there are no days, and failures are only logged, which leaves
 * meetingInfoList as it was.
 */
package com.brasadex.wto.android.module.meeting

import android.util.Log
import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import com.brasadex.wto.android.bean.meeting.MeetingListNow
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class MeetingNowListObserver(private val meetingModel: MeetingViewModel):HttpResultObserver<MeetingListNow>() {

    override fun onSuccess(meetingList: MeetingListNow?) {
        val tmpArray = ArrayList<MeetingListInfo>()

        if((meetingList?.list?.size ?: 0) > 0) {
            meetingList?.let {
                if (it.list != null) {
                    // For example, three days with 1, 3 and 0 meetings give 7 rows, with each
                    // header directly before that day's meetings.
                    for (item in it.list) {
                        // a "data" row carries the date header, followed by one "messege" row per meeting of that day
                        val info1 = MeetingListInfo(
                            it.pages,
                            "data", item.date,
                            MeetingListNow.MeetingList.MeetingListReslut()
                        )
                        tmpArray.add(info1)
                        if (item.meetingList != null) {
                            for (meet in item.meetingList) {
                                val info = MeetingListInfo(it.pages, "messege", "", meet)
                                tmpArray.add(info)
                            }

                        }
                    }
                }
            }
            Log.i("meetingController", meetingList.toString())
        }
        // Assigned even when empty, so a response with no days clears the earlier rows for
        // observers.
        meetingModel.meetingInfoList.value = tmpArray
    }

    override fun onFailed(exception: XException) {
        Log.i("meetingController", exception.toString())
    }
}
