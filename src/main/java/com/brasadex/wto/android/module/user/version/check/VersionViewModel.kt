/*
 * Holds the version label text: the version name followed by the version code in brackets, for
 * example 2.3.1[45], or unknown[-1] when the package lookup fails.
 */
package com.brasadex.wto.android.module.user.version.check

import androidx.lifecycle.MutableLiveData
import com.brasadex.wto.android.tools.DeviceInfo
import com.lorvilia.cyberframe.base.BaseViewModel

class VersionViewModel : BaseViewModel() {

    val versionText = MutableLiveData<String>()

    fun loadVersionText() {
        versionText.value = DeviceInfo.versionName + "[" + DeviceInfo.versionCode + "]"
    }
}
