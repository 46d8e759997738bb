/*
 * Picks the default room from the panel list. The first entry whose ordinal is "1" becomes the
 * draft's place and room id, today's date becomes the begin date, and that panel is selected. If
 * no entry matches or the list is null, an empty panel is selected. Failures are ignored.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import java.util.Calendar

class PanelListObserver(private val presenter: BookMeetingViewModel) : HttpResultObserver<List<PanelListReslut>>() {
    override fun onSuccess(panelList: List<PanelListReslut>?) {
        if (panelList != null) {
            for (reslut in panelList) {
                if (reslut.ordinal == "1") {
                    presenter.draftEntity.meetingPlace = reslut.title
                    presenter.draftEntity.meetingRoomId = reslut.id
                    presenter.meetingPlaceText().value = reslut.title
                    val mCalendar = Calendar.getInstance()
                    val year = mCalendar.get(Calendar.YEAR)
                    val month = mCalendar.get(Calendar.MONTH) + 1
                    val day = mCalendar.get(Calendar.DAY_OF_MONTH)
                    // two-digit month
                    val monthText = if (month < 10) "0${month}" else "${month}"
                    presenter.setBeginTimeDate("${year}-${monthText}-${day}")
                    presenter.beginDateText().value = "${year}-${monthText}-${day}"
                    presenter.selectPanel(reslut.title, reslut.id)
                    // Returning here stops the scan at the first match and skips the empty
                    // selection below.
                    return
                }
            }
        }
        presenter.selectPanel("", "")
    }

    override fun onFailed(exception: XException) {
    }

}
