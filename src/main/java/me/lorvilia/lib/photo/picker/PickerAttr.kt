package me.lorvilia.lib.photo.picker

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

/**
 * Defaults to all MIME types, up to 9 items and a 0.85 thumbnail scale; fileProviderAuthority goes
 * to CaptureStrategy.
 */
data class PickerAttr(
        var isCountable: Boolean = false, // 多张选择
        var chooseType: String = "", // 照片类型 可选值 board image video
        var num: Int = 9, // 照片数量
        var orientation: Int = SCREEN_ORIENTATION_UNSPECIFIED, // 照片方向
        var scale: Float = 0.85f, // 图片加载质量
        var gridSize: Int = 20, // 网格大小
        var capture: Boolean = false, // 是否能拍照
        var themeId: Int = R.style.PhotoPicker, // 主题
        var fileProviderAuthority: String = "" // 文件存储
)
