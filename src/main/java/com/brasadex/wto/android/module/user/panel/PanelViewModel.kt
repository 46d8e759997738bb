/*
 * Holds the panel screens' state as LiveData and starts the repository requests that fill it. Each
 * request method subscribes a new observer that writes its outcome back into this view model.
 * fetchPanels and fetchRefreshedPanels make the same listPanels call but fill different LiveData:
 * the first reports failures to the inherited error, while the second drops them. The Disposables
 * returned by subscribeWith are not kept.
 */
package com.brasadex.wto.android.module.user.panel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.bean.meeting.AddPanelEvent
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.meeting.PanelRepository
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.utils.RxBus

/**
 *    Description: 面板ViewModel
 */
class PanelViewModel : BaseViewModel() {

    private val repository = PanelRepository()

    private var flag = false
    fun setFlag(isFlag: Boolean) {
        flag = isFlag
    }

    /**
     * Filled by PanelListObserver on success.
     */
    val panelList = MutableLiveData<List<PanelListReslut>>()
    /**
     * Filled by RefreshedPanelListObserver; on failure it keeps its previous value.
     */
    val refreshedPanels = MutableLiveData<List<PanelListReslut>>()

    val addResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    /**
     * Set to true by PanelActionObserver after resetPanel succeeds.
     */
    val actionResult = MutableLiveData<Boolean>()

    fun fetchPanels() {
        repository.listPanels()
            .subscribeWith(PanelListObserver(this))
    }

    fun fetchRefreshedPanels() {
        repository.listPanels()
            .subscribeWith(RefreshedPanelListObserver(this))
    }


    @SuppressLint("CheckResult")
    fun addPanel(account: String, verificationCode: String,isOrdinal:String) {
        repository.addPanel(account, verificationCode,isOrdinal).subscribeWith(PanelSubmitObserver(this))
    }

    @SuppressLint("CheckResult")
    fun resetPanel(panelId:String,ordinal: String) {
        // Sends the new ordinal for panelId; success shows up in actionResult and failure in
        // error.
        repository.setOrdinal(panelId,ordinal).subscribeWith(PanelActionObserver(this))
    }

    fun deletePanel(panelId: String) {
        repository.deletePanel(panelId).subscribeWith(PanelSubmitRefreshObserver(this))
    }

    /**
     * 发送添加面板的Event
     */
    fun postAddPanelEvent(paneReslut:PanelListReslut) {
        // Wraps the panel in an AddPanelEvent and posts it on the shared RxBus.
        RxBus.lazyInstance.post(AddPanelEvent(paneReslut))
    }
}
