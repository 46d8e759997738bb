/*
 * Holds a MeetingRepository behind one lazily created controller and mostly passes meeting
 * requests straight through as Rx streams. A few methods reshape results. fetchMeetingDetailInfo
 * maps a raw detail reply into member entries plus display rows built by buildInfoList.
 * searchUsers picks the query field from the keyword's format, and downloadMeetingFile chains a
 * URL lookup into a DownloadTask download. Other methods build fixed form rows for screens and
 * resolve hint text through the inherited context, while the only mutable state is detailList,
 * which createDefaultDetails rewrites.
 */
package com.brasadex.wto.android.controller

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.ContextPrefsHolder
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.MeetingFileResult
import com.brasadex.wto.android.bean.meeting.MeetingListNow
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.bean.meeting.SearchUser
import com.brasadex.wto.android.http.WtoResponse
import com.brasadex.wto.android.http.download.DownloadTask
import com.brasadex.wto.android.meeting.MeetingRepository
import com.brasadex.wto.android.tools.VerifyTool
import com.lorvilia.cyberframe.http.XException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import okhttp3.ResponseBody
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means every caller goes through the companion, so all screens share one
 * controller and one repository.
 */
class MeetingController private constructor() : ContextPrefsHolder() {
    companion object {
        /**
         * Built on first access under a lock, so concurrent first callers still get a single
         * instance.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MeetingController()
        }
        /**
         * The JvmName is required because this property's default getter would compile to
         * getInstance(), clashing with the function below; all three accessors return the same
         * object.
         */
        val instance @JvmName("instanceValue") get() = INSTANCE
        /**
         * Plain function accessor for Java-style callers; it returns the same lazily created
         * INSTANCE.
         */
        fun getInstance() = INSTANCE
    }

    /**
     * Created once with the controller, so this repository lives as long as the singleton and
     * serves every request method below.
     */
    private val meetingDataSource = MeetingRepository()

    /**
     * Starts empty and is replaced, not appended to, on each createDefaultDetails call.
     */
    private var detailList: List<MeetingDetail> = ArrayList()

    /**
     * 获取当前/即将进行的会议
     *
     * @param pageNum Int，页数，默认传1
     * @return Observable<WtoResponse<MeetingListNow>>
     */
    fun fetchNowMeetings(pageNum: Int): Observable<WtoResponse<MeetingListNow>> = meetingDataSource.getMeetingListNow2(pageNum)

    /**
     * 加入会议/会议室会议设置，默认值
     *
     * @return List<MeetingDetail>
     */
    fun createDefaultDetails(): List<MeetingDetail> {
        // The five rows are always added in this order (title, panel, start time, duration, type);
        // the numbers are per-row type codes and the last argument is the default text resource.
        detailList = mutableListOf<MeetingDetail>().apply {
            add(MeetingDetail(R.drawable.ic_mic, R.string.meeting_title, 1, R.string.input_meeting_title_hint))
            add(MeetingDetail(R.drawable.ic_panel, R.string.choice_panel_hint, 3, R.string.request_panel_hint))
            add(MeetingDetail(R.drawable.ic_clock, R.string.meeting_start_time, 2, R.string.at_once))
            add(MeetingDetail(R.drawable.ic_clock, R.string.meeting_duration, 4, R.string.hour1))
            add(MeetingDetail(R.drawable.ic_add, R.string.meeting_type, 6, R.string.video_meeting))
        }
        // Returns the same list object now stored in detailList, so a caller mutating it through a
        // cast also changes the stored copy.
        return detailList
    }

    /**
     * 获取企业成员
     *
     * @param companyId String
     * @return Observable<WtoResponse<List<MeetingMember>>>
     */
    fun fetchMembers(companyId: String) = meetingDataSource.getCompanyMembers(companyId)

    /**
     * 获取历史会议
     *
     * @param pageNum String?
     * @return Observable<WtoResponse<List<HistoryMeetingResult>>>
     */
    fun fetchHistory(pageNum: String?) = meetingDataSource.getHistoryMeetings(pageNum)

    /**
     * 获取会议详情
     *
     * @param meetingId String
     * @return Observable<WtoResponse<MeetingDetailResult>>
     */
    fun fetchMeetingDetail(meetingId: String) = meetingDataSource.getMeetingDetail2(meetingId)

    /**
     * 获取会议详情信息
     *
     * @param meetingId String
     * @return Observable<WtoResponse<MeetingDetailInfo>>
     */
    fun fetchMeetingDetailInfo(meetingId: String): Observable<WtoResponse<MeetingDetailInfo>> =
        meetingDataSource.getMeetingDetail2(meetingId).map {
            // Only status 200 is treated as success; any other status falls to the else branch
            // with its own status and message kept.
            return@map if (it.status == 200) {
                // A 200 reply with null data is turned into status -1 with message "data == null",
                // so subscribers see a non-200 failure instead of a null payload.
                it.data?.let { data ->
                    val members = mutableListOf<MeetingMember>()
                    // Each server user is copied field by field (name, master, id, phone, source,
                    // avatar). An empty member list yields an empty
                    // members list.
                    data.members.forEach { user ->
                        members.add(
                            MeetingMember(
                                name = user.name,
                                master = user.master,
                                id = user.id,
                                phone = user.phone,
                                source = user.source,
                                avatar = user.avatar
                            )
                        )
                    }
                    // Rows come from the same raw result, so the row count reflects data.members
                    // and data.files even though members were copied separately.
                    val infoList = buildInfoList(data)
                    // The original status and message are kept, so a successful mapped reply still
                    // reports 200.
                    WtoResponse(it.status, it.message, MeetingDetailInfo(data.meeting, members, infoList))
                } ?: noData<MeetingDetailInfo>(-1, "data == null")
            } else {
                // Error replies keep the server's status and message, and data becomes null
                // through noData.
                noData<MeetingDetailInfo>(it.status, it.message)
            }
        }

    /** A reply without data, typed as the request's (HttpResultObserver hands data on as nullable). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> noData(status: Int, message: String) = WtoResponse<T?>(status, message, null) as WtoResponse<T>

    /**
     * Builds display rows in fixed order: title (type 1), member count (10), start (2), end (3),
     * panel (4), then room number (6) and password (7) only when meetingType is not "0", then file
     * count (8). Example: meetingType "0", 3 members, 2 files gives six rows whose count rows read
     * "3" and "2"; any other meetingType gives eight rows.
     */
    private fun buildInfoList(result: MeetingDetailResult): List<MeetingDetailInfo.Info> {
        val infoList = mutableListOf<MeetingDetailInfo.Info>()
        // 会议标题
        result.meeting.run {
            // The raw meetingTheme is the row text, with no formatting or fallback.
            infoList.add(
                MeetingDetailInfo.Info(
                    icon = R.drawable.ic_file,
                    title = R.string.meeting_title,
                    type = 1,
                    info = meetingTheme
                )
            )
        }
        // 成员数量
        result.members.run {
            // The row text is the member count rendered as a string, not the member names.
            infoList.add(
                MeetingDetailInfo.Info(
                    icon = R.drawable.ic_file,
                    title = R.string.person_num,
                    type = 10,
                    info = size.toString()
                )
            )
        }
        // 开始时间
        result.meeting.run {
            // beginTime is shown exactly as the server sent it; nothing is parsed or reformatted.
            infoList.add(
                MeetingDetailInfo.Info(
                    icon = R.drawable.ic_clock,
                    title = R.string.meeting_start_time,
                    type = 2,
                    info = beginTime
                )
            )
        }
        // 结束时间
        result.meeting.run {
            // endTime is passed through unformatted, like beginTime.
            infoList.add(
                MeetingDetailInfo.Info(
                    icon = R.drawable.ic_clock,
                    title = R.string.end_time,
                    type = 3,
                    info = endTime
                )
            )
        }
        // 发言面板
        result.meeting.panel.run {
            // A panel with a null title still produces a row, showing an empty string instead of
            // dropping the entry.
            infoList.add(
                MeetingDetailInfo.Info(
                    icon = R.drawable.ic_panel,
                    title = R.string.cur_panel,
                    type = 4,
                    info = (title ?: "")
                )
            )
        }
        // 会议室
        if (result.meeting.meetingType != "0") {
            // Inside run, this is meetingRoomNo itself, so the room number string becomes the row
            // text.
            result.meeting.meetingRoomNo.run {
                infoList.add(
                    MeetingDetailInfo.Info(
                        icon = R.drawable.ic_meeting_room,
                        title = R.string.meeting_room_num,
                        type = 6,
                        info = this
                    )
                )
            }
            // The password string is shown directly as row text, just like the room number above.
            result.meeting.meetingPassword.run {
                infoList.add(
                    MeetingDetailInfo.Info(
                        icon = R.drawable.ic_key,
                        title = R.string.key,
                        type = 7,
                        info = this
                    )
                )
            }
        }
        // 附件
        result.files.run {
            // Only the number of attached files is shown here; the file list itself is fetched
            // separately through fetchMeetingFiles.
            infoList.add(
                MeetingDetailInfo.Info(
                    icon = R.drawable.ic_file,
                    title = R.string.file,
                    type = 8,
                    info = size.toString()
                )
            )
        }
        // Returns a fresh list on each call; nothing is cached on the controller.
        return infoList
    }

    /**
     * 获取会议附件
     *
     * @param meetingId String
     * @return Observable<WtoResponse<MeetingFileResult>>
     */
    fun fetchMeetingFiles(meetingId: String): Observable<WtoResponse<MeetingFileResult>> =
        meetingDataSource.getMeetingFile2(meetingId)

    /**
     * 获取参会列表
     *
     * @param meetingId String
     * @return Observable<WtoResponse<MeetingAttendList>>
     */
    fun fetchAttendList(meetingId: String): Observable<WtoResponse<MeetingAttendList>> =
        meetingDataSource.getMeetingAttendees(meetingId)

    /**
     * 签到
     *
     * @param meetingId String
     * @param parentId String
     * @return Observable<WtoResponse<Any>>
     */
    fun attachToParent(meetingId: String, parentId: String) =
        meetingDataSource.signinMeeting(meetingId, parentId)

    /**
     * 取消会议
     *
     * @param id String
     * @return Observable<WtoResponse<Any>>
     */
    fun cancelMeeting(id: String) =
        meetingDataSource.deleteMeetingAgenda2(id)

    /**
     * 保存纪要
     *
     * @param meetingId String
     * @param time String
     * @param content String
     * @return Observable<WtoResponse<Any>>
     */
    fun saveNote(meetingId: String, time: String, content: String) =
        meetingDataSource.addMeetingAgenda(meetingId, time, content)

    /**
     * 更新纪要
     *
     * @param id String
     * @param time String
     * @param content String
     * @return Observable<WtoResponse<Any>>
     */
    fun postNote(id: String, time: String, content: String) =
        meetingDataSource.modifyMeetingAgenda(id, time, content)

    /**
     * 结束会议
     *
     * @param meetingId String
     * @return Observable<WtoResponse<Any>>
     */
    fun endMeeting(meetingId: String) =
        meetingDataSource.deleteMeeting(meetingId)

    /**
     * 获取发言面板
     *
     * @param groupId String
     * @return Observable<WtoResponse<List<PanelDataListReslut>>>
     */
    fun fetchPanelData(groupId: String) = meetingDataSource.getPanelData(groupId)

    /**
     * 添加会议成员
     *
     * @param id String
     * @param meetingMembers List<MeetingMember>
     * @return Observable<WtoResponse<Any>>
     */
    fun addMembers(id: String, meetingMembers: List<MeetingMember>) =
        meetingDataSource.addMeetingMembers(id, meetingMembers)

    /**
     * 更新会议
     *
     * @param id String
     * @param meetingMembers List<MeetingMember>
     * @return Observable<WtoResponse<Any>>
     */
    fun updateMembers(id: String, meetingMembers: List<MeetingMember>) =
        meetingDataSource.removeMeetingMembers(id, meetingMembers)

    /**
     * 搜索用户，返回符合搜索关键词的所有用户
     *
     * @param keyword String
     * @return Observable<WtoResponse<List<SearchUser>>>
     */
    fun searchUsers(keyword: String): Observable<WtoResponse<List<SearchUser>>> {
        // Phone is tested before email, so a keyword matching both patterns is searched as a phone
        // number.
        return when {
            // The phone number goes in the first argument and the email slot is null; the email
            // branch below swaps this.
            VerifyTool.isPhone(keyword) ->
                meetingDataSource.searchUser2(keyword, null)
            // Anything that is neither phone nor email emits one response with status 200 and null
            // data without calling the repository, so a subscriber checking only status must still
            // handle null data.
            VerifyTool.isEmail(keyword) ->
                meetingDataSource.searchUser2(null, keyword)
            else -> Observable.just(WtoResponse(200, "搜索信息不正确", null) as WtoResponse<List<SearchUser>>)
        }
    }

    /**
     * 邮件邀请
     *
     * @param meetingId String
     * @param name String
     * @param email String
     * @return Observable<WtoResponse<Any>>
     */
    fun inviteByEmail(meetingId: String, name: String, email: String) =
        meetingDataSource.shareEmail(meetingId, name, email)

    /**
     * 短信邀请
     *
     * @param meetingId String
     * @param name String
     * @param phone String
     * @return Observable<WtoResponse<Any>>
     */
    fun inviteByPhone(meetingId: String, name: String, phone: String) =
        meetingDataSource.sharePhone(meetingId, name, phone)

    /**
     * 获取会议列表
     *
     * @param pageNum Int
     * @return Observable<WtoResponse<MeetingList>>
     */
    fun fetchMeetingList(pageNum: Int) =
        meetingDataSource.getMeetingList(pageNum)

    /**
     * 获取会议Token
     *
     * @param roomNum String
     * @param roomPwd String
     * @param name String
     * @return Observable<WtoResponse<MeetingToken>>
     */
    fun fetchMeetingToken(roomNum: String, roomPwd: String, name: String) =
        meetingDataSource.getTempMeetingToken(roomNum, roomPwd, name)

    /**
     * Unlike fetchMeetingToken, this sends no display name and calls getMeetingToken rather than
     * getTempMeetingToken.
     */
    fun fetchRoomToken(roomNum: String, roomPwd: String) =
        meetingDataSource.getMeetingToken(roomNum, roomPwd)

    fun moveMeetingToGroup(groupId: String, meetingId: String) =
        meetingDataSource.turnOnCamera(groupId, meetingId)

    fun deleteGroupMeeting(groupId: String, meetingId: String) =
        meetingDataSource.turnOffCamera(groupId, meetingId)

    /**
     * 获取体验数据
     *
     * @return Observable<WtoResponse<List<ExperienceData>>>
     */
    fun fetchExperienceData() =
        meetingDataSource.getExperienceData()

    /**
     * 加入会议，输入框
     *
     * @return List<UserInfoField>
     */
    fun createJoinFields(): List<UserInfoField> {
        // Rows are room number, user name and password, in that order; hint strings are resolved
        // now through context.getString, while titles stay as resource ids.
        return mutableListOf<UserInfoField>().apply {
            // The numeric argument differs per row (5, 2, 6), and every row passes true.
            add(UserInfoField(R.drawable.ic_meeting_room, R.string.room_num, context.getString(R.string.access_please_enter_meeting_id), 5, true))
            add(UserInfoField(R.drawable.ic_account, R.string.user_name, context.getString(R.string.access_please_enter_name), 2, true))
            add(UserInfoField(R.drawable.ic_key, R.string.password, context.getString(R.string.access_please_enter_meeting_password), 6, true))
        }
    }

    /**
     * 创建会议室，输入框
     *
     * @return List<UserInfoField>
     */
    fun createRoomFields(): List<UserInfoField> {
        return mutableListOf<UserInfoField>().apply {
            // Login is checked on every call, so a logged-out user gets an empty list and no input
            // rows.
            if (AccountController.instance.isLoggedIn()) {
                add(UserInfoField(R.drawable.ic_meeting_room, R.string.meeting_join_room_num, context.getString(R.string.meeting_join_room_num_hint), 5, true))
                add(UserInfoField(R.drawable.ic_key, R.string.key, context.getString(R.string.meeting_join_room_pwd_without), 6, true))
            }
        }
    }

    /**
     * 预约会议
     */
    fun bookMeeting(
            bookMeetingEntity: BookMeetingEntity,
            members: List<Map<String, String>>?
    ) = meetingDataSource.bookMeeting(bookMeetingEntity, members)

    /**
     * 下载文件
     *
     * @param url String
     * @return Flowable<ResponseBody>
     */
    fun downloadFromUrl(url: String) = DownloadTask().download(url)

    /**
     * 推送文件通知
     *
     * @param pushId String
     * @param fileUrl String
     * @param fileName String
     * @return Observable<WtoResponse<Any>>
     */
    fun pushFileNotice(pushId: String, fileUrl: String, fileName: String) =
        meetingDataSource.pushFile(pushId, fileUrl, fileName)

    /**
     * 获取文件下载地址并下载
     *
     * @param fileId String
     * @return Flowable<ResponseBody>
     */
    fun downloadMeetingFile(fileId: String) =
        meetingDataSource.getMeetingFileUrl2(fileId).flatMapPublisher { res ->
            if (res.status == 200) {
                // The status is checked before anything is downloaded, so a failed lookup never
                // starts a DownloadTask; a null URL falls back to an empty string.
                DownloadTask().download(res.data ?: "")
            } else {
                // A failed lookup becomes a Flowable that emits no items and fails at once, so the
                // backpressure strategy never comes into play.
                Flowable.create<ResponseBody>({
                    // XException carries the server's status and message, so subscribers can tell
                    // lookup failures apart from download errors.
                    it.onError(XException(res.status, res.message))
                }, BackpressureStrategy.ERROR)
            }
        }

    /**
     * 同步发言面板
     *
     * @param meetingId String
     * @param userId String
     * @param pushId String
     * @param meetingNo String
     * @param meetingPwd String
     * @return Observable<WtoResponse<Any>>
     */
    fun bindPushDevice(meetingId: String, userId: String, pushId: String, meetingNo: String, meetingPwd: String) =
        meetingDataSource.sendMeetingMsgToPanel(meetingId, userId, pushId, meetingNo, meetingPwd)


    /**
     * 同意加入团队邀请/申请
     *
     */
    fun acceptInvite(inviteId: String, code: String) =
        meetingDataSource.confirmInvite(inviteId, code)

    /**
     * 发送短信邀请
     *
     */
    fun sendSmsInvites(meetingId: String, phoneArray: List<String>) =
        meetingDataSource.addMeetingMembersByPhone(meetingId, phoneArray)


    /**
     * 获取会议室时间表
     */
    fun fetchRoomSchedule(meetingRoomId: String, beginTime: String) =
            meetingDataSource.getRoomSchedule2(meetingRoomId, beginTime)

}
