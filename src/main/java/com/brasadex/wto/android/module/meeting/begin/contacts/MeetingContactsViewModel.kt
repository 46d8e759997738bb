/*
 * Holds the contact picker's state: it loads device contacts that have phone numbers, merges in a
 * selection restored from JSON, filters by keyword, tracks check changes and submits.
 * restoreSelected must run before loadLocalContacts for restored contacts to appear checked. On
 * submit, "create" mode posts the whole selection on RxBus, while "add" mode sends SMS invites
 * only for contacts checked in this session and reports through progressLive, errorLive and
 * addSuccessLive.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.meeting.ContactsEvent
import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.brasadex.wto.android.controller.MeetingController
import com.github.tamir7.contacts.Contacts
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.utils.JsonUtils
import com.lorvilia.cyberframe.utils.RxBus

class MeetingContactsViewModel(private val model: String,
                               private val meetingId: String) : BaseViewModel() {

    val contactsLive = MutableLiveData<MutableList<MeetingContacts>>()

    /**
     * Replaced in reset, so observers of the old instance receive no further selections; the
     * private setter keeps that swap inside this class.
     */
    var selectedContactLive = MutableLiveData<MeetingContacts>()
        private set
    val deselectedContactLive = MutableLiveData<MeetingContacts>()
    val selectedListLive = MutableLiveData<MutableList<MeetingContacts>>()
    val addSuccessLive = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    /**
     * allContacts is the unfiltered list, selectedContacts every selected contact including
     * restored ones, and pendingContacts only those checked here and not unchecked again.
     */
    private val allContacts = mutableListOf<MeetingContacts>()
    private val selectedContacts = mutableListOf<MeetingContacts>()
    private val pendingContacts = mutableListOf<MeetingContacts>()

    private val meetingController = MeetingController.getInstance()

    private val stateLive = MutableLiveData<Boolean>()

    /** The request's progress and failure, under the names its subscriber uses. */
    val progressLive get() = loadingState
    val errorLive get() = errorLiveData

    /**
     * 加载手机通讯录
     */
    fun loadLocalContacts() {
        val query = Contacts.getQuery()
        query.hasPhoneNumber()
        val allLocalContacts = query.find()
        val mcs = mutableListOf<MeetingContacts>()
        // A contact with several numbers yields one entry per number.
        allLocalContacts.forEach { contact ->
            contact.phoneNumbers.forEach {
                val name = contact.displayName
                // Only plain spaces are removed here, while restoreSelected strips all whitespace;
                // the phone match below depends on both forms agreeing.
                val phone = it.number.replace(" ", "")
                mcs.add(MeetingContacts(name, phone))
            }
        }

        // A restored entry with the same phone marks the new entry selected and passes on its
        // isEnable; outside create mode the restored object is swapped for the new one, so
        // selectedContacts holds the instances the list shows.
        mcs.forEach { member ->
            selectedContacts.find { it.phone == member.phone }?.also {
                member.isSelect = true
                member.isEnable = it.isEnable
                if (model != "create") {
                    selectedContacts[selectedContacts.indexOf(it)] = member
                }
            }
        }

        allContacts.clear()
        allContacts.addAll(mcs)
        contactsLive.value = mcs
    }

    /**
     * 恢复上次选择结果
     */
    fun restoreSelected(selectedJson: String) {
        val result: List<MeetingContacts> = JsonUtils.getGson().fromJson(selectedJson, ContactListTypeToken().type)
        // An empty array leaves any earlier selection untouched.
        if (result.isNotEmpty()) {
            selectedContacts.clear()

            result.forEach {
                it.phone = it.phone.replace(Regex("\\s*"), "")
            }
            selectedContacts.addAll(result)
        }
    }

    /**
     * 提交所选联系人
     */
    fun submit() {
        if (model == "create") {
            RxBus.getInstance().post(ContactsEvent(selectedContacts))
        } else if (model == "add") {
            addContacts()
        }
    }

    /**
     * 添加与会人
     */
    private fun addContacts() {
        val phoneList = mutableListOf<String>()
        pendingContacts.forEach {
            phoneList.add(it.phone)
        }

        // With nothing new to invite, success is reported at once and no request is made.
        if (phoneList.isEmpty()) {
            addSuccessLive.value = true
            return
        }

        progressLive.value = true
        val disposable = meetingController.sendSmsInvites(meetingId, phoneList)
                .subscribeWith(ContactsSubscriber(this))

        this@MeetingContactsViewModel.addDisposable(disposable)
    }

    /**
     * 设置联系人选中状态
     */
    fun setContactChecked(member: MeetingContacts, isChecked: Boolean) {
        // The contains checks keep both lists free of duplicates and publish a live value only
        // when the selection actually changes.
        if (isChecked) {
            if (!selectedContacts.contains(member)) {
                selectedContacts.add(member)
                if (!pendingContacts.contains(member)) pendingContacts.add(member)

                selectedContactLive.value = member
            }

        } else {
            if (selectedContacts.contains(member)) {
                selectedContacts.remove(member)
                if (pendingContacts.contains(member)) pendingContacts.remove(member)

                deselectedContactLive.value = member
            }
        }
    }

    /**
     * 根据关键字过滤通讯录
     */
    fun filterContacts(filterText: String) {
        if (filterText.isEmpty()) {
            contactsLive.value = allContacts
        } else {
            val filterContacts = mutableListOf<MeetingContacts>()
            allContacts.forEach {
                // Case-sensitive substring match on phone or name; an empty filter shows the full
                // list again.
                if (it.phone.contains(filterText) || it.name.contains(filterText)) {
                    filterContacts.add(it)
                }
            }
            contactsLive.value = filterContacts
        }
    }

    fun reset() {
        addSuccessLive.value = false
        loading.value = false

        selectedContactLive = MutableLiveData()
    }
}
