/*
 * Backs the join-meeting screens on top of WTOJoinMeetingViewModel. It supplies field lists,
 * gathers typed values in one JoinMeetingEntity and runs the join. Joining by room calls
 * fetchMeetingToken, passes the stream through MeetingTokenTransformer and JoinTokenObserver,
 * which calls fetchMeetingDetail. MeetingDetailObserver then posts the token to
 * meetingTokenLiveData. Progress and errors go through the inherited LiveData.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.bean.meeting.JoinMeetingEntity
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.module.meeting.WTOJoinMeetingViewModel
import com.lorvilia.cyberframe.http.XException
import io.reactivex.Observable
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class JoinMeetingViewModel : WTOJoinMeetingViewModel() {

    private val userInfoFields = MutableLiveData<List<UserInfoField>>()
    /**
     * Gives out the same MutableLiveData object as userInfoFields under a public name.
     */
    val userInfoFieldsLiveData = userInfoFields
    val meetingTokenLiveData = MutableLiveData<MeetingToken>()

    /**
     * One entity lasts as long as the view model. setFieldValue fills it and joinMeetingByType
     * reads it.
     */
    private val joinEntity = JoinMeetingEntity()

    fun loadUserInfoFields() {
        // Sets the value at once on the calling thread. This method uses createRoomFields, while
        // the async variant uses createJoinFields.
        userInfoFields.value = meetingController.createRoomFields()
    }

    fun loadUserInfoFieldsAsync() {
        // The fields are built on a background thread and set back on the UI thread, because
        // LiveData.setValue must run on the main thread.
        doAsync {
            val fields = meetingController.createJoinFields()
            uiThread {
                userInfoFields.value = fields
            }
        }
    }

    // Gives MeetingTokenTransformer access to the response transform of the base view model
    fun transformMeetingToken(observable: Observable<WtoResponse<MeetingToken>>): Observable<WtoResponse<MeetingToken>> {
        return handleTokenResponse(observable)
    }

    fun setFieldValue(item: UserInfoField, str: String) {
        // Maps a field's type code to an entity property. Any type other than 5, 6, 1 or 2 changes
        // nothing.
        when (item.type) {
            5 -> {
                joinEntity.roomNum = str
            }
            6 -> {
                joinEntity.roomPwd = str
            }
            1 -> {
                joinEntity.roomUrl = str
            }
            2 -> {
                joinEntity.name = str
            }
        }
    }

    fun joinMeetingByType(type: String) {
        // A non-empty result from checkRequire becomes an XException with code -1 on
        // errorLiveData, and no request is made.
        val require = joinEntity.checkRequire(type)
        if (require.isNotEmpty()) {
            errorLiveData.value = XException(-1, require)
            return
        }
        // Only the exact string "byRoomNum" calls joinMeeting with the number and password. Any
        // other type calls joinMeetingByRoom, which also sends the name.
        if (type == "byRoomNum") {
            joinMeeting(joinEntity.roomNum, joinEntity.roomPwd)
        } else {
            joinMeetingByRoom(joinEntity.roomNum, joinEntity.roomPwd, joinEntity.name)
        }
    }

    fun joinMeetingByRoom(roomNum: String, roomPwd: String, name: String) {
        // JoinTokenObserver sets progress back to false on both success and failure.
        progressLiveData.value = true
        meetingController.fetchMeetingToken(roomNum, roomPwd, name)
                .compose(MeetingTokenTransformer(this))
                .subscribeWith(JoinTokenObserver(this))
                .addDisposable()
    }

    fun fetchMeetingDetail(meetingToken: MeetingToken) {
        // MeetingDetailObserver sets progress back to false on both success and failure.
        progressLiveData.value = true
        meetingController.fetchMeetingDetailInfo(meetingToken.id)
                .subscribeWith(MeetingDetailObserver(this, meetingToken))
                .addDisposable()
    }
}
