/*
 * Holds the profile screen's state as LiveData and runs account operations. List items and profile
 * fields load on a background thread and are posted back on the UI thread, while account requests
 * go through AccountController as Rx streams whose observers receive this view model and whose
 * disposables are handed to addDisposable. Name edits are staged with setPendingName and sent only
 * when saveName runs. An avatar goes from PhotoPicker through an upload to an edit request that
 * carries the resulting address.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.account.UserInfoField
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.controller.MineController
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.base.BaseViewModel
import com.lorvilia.cyberframe.http.XException
import me.lorvilia.lib.photo.picker.PhotoPicker
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MineViewModel : BaseViewModel() {

    private val fieldController = MineController()

    private val accountController = AccountController.getInstance()

    val items = MutableLiveData<List<Any>>()
    val fields = MutableLiveData<List<UserInfoField>>()
    val avatar = MutableLiveData<String>()
    val updateFailed = MutableLiveData<Boolean>()
    // A field, as BaseViewModel's loading is: callers read this one, not the base's loading state.
    @JvmField val loading = MutableLiveData<Boolean>()
    val saveSuccess = MutableLiveData<Boolean>()
    /** The observers' name for the base loading state. */
    val updating get() = loadingState

    /**
     * Starts empty, so a saveName call before any setPendingName is rejected.
     */
    private var pendingName: String = ""

    fun sendCode(emile: String) {
        // The observer receives this instance so it can post the outcome back to this view model's
        // LiveData.
        val r = accountController.verifyEmail(emile).subscribeWith(UpdateEmailObserver(this))
        addDisposable(r)
    }

    fun loadItems() {
        // doAsync runs the controller call off the main thread; uiThread brings the result back to
        // the main thread before it is assigned to the LiveData value.
        doAsync {
            val items = fieldController.getMineFields()
            uiThread {
                this@MineViewModel.items.value = items
            }
        }
    }

    fun fetchUserInfo() {
        val r = accountController.logout().subscribeWith(UpdatePhoneObserver(this))
        addDisposable(r)
    }

    fun refreshProfile() {
        // The avatar is set synchronously from the stored user info, and the field list follows
        // later from the background load.
        avatar.value = AccountController.getInstance().getUserInfo2().avatar
        doAsync {
            val fields = AccountController.getInstance().getUserInfoFields()
            uiThread {
                this@MineViewModel.fields.value = fields
            }
        }
    }

    fun logout() {
        AccountController.getInstance().clearUserInfo()
    }

    fun saveName() {
        // Example: with a stored name "Ann", a pending "Ann" yields null and a pending "Bob"
        // yields "Bob"; an empty pending name also yields null.
        val name: String? = if (pendingName != accountController.getUserInfo2().name && !pendingName.isEmpty()) {
            pendingName
        } else
            null
        if (name == null) {
            updateFailed.value = true
            return
        }
        // loadingState is raised only on the path that actually sends a request.
        loadingState.value = true
        updateAccount(null, name, null, null)
    }

    fun pickAvatar(activity: FragmentActivity) {
        // Configures the picker for a single image with camera capture allowed; the clipped bytes
        // go to uploadAvatar along with the stored user's id, which may be null.
        PhotoPicker.create(activity) {
            isCountable = false
            chooseType = "image"
            num = 1
            gridSize = activity.resources.getDimensionPixelSize(R.dimen.picker_grid_size)
            capture = true
            fileProviderAuthority = "com.brasadex.wto.android.provider"
        }.setOnClipped {
            val storeX = AccountController.getInstance().userInfoStore
            uploadAvatar(it, storeX?.id)
        }
    }

    private fun updateAccount(avatar: String?, name: String?, birthday: String?, gender: String?) {
        val r = accountController.editUserInfo(name, avatar, birthday, gender)
                .subscribeWith(UpdateNameObserver(this))
        addDisposable(r)
    }

    fun setPendingName(str: String) {
        this.pendingName = str
    }

    private fun uploadAvatar(updateIcon: ByteArray?, userId: String?) {
        // With no image bytes, the upload is skipped and the profile is simply reloaded.
        if (updateIcon == null) {
            refreshProfile()
            return
        }
        doAsync {
            // The upload is started from a background thread, and each callback switches to the UI
            // thread before it touches LiveData. On success, the returned key is appended to a
            // fixed base address and sent as the avatar alone; on failure, the exception goes to
            // the base error LiveData.
            OssUploadService().startTask(updateIcon, object : OssUploadService.UploadListener<ResponseInfo> {
                override fun onSuccess(key: String, info: ResponseInfo) {
                    uiThread {
                        updateAccount("https://oss.media-storage.example/$key", null, null, null)
                    }
                }

                override fun onFailed(exception: XException) {
                    uiThread {
                        error.value = exception
                    }
                }
            }, userId ?: "")
        }
    }

    fun updateAccountFields(code: String, email: String) {
        updateAccount(null, null, code, email)
    }
}
