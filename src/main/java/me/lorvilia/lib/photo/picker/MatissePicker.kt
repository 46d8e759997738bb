package me.lorvilia.lib.photo.picker

import android.content.Intent

import androidx.fragment.app.Fragment

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.util.EnumSet

/**
 * Matisse-backed picker; thumbnails load through GlideImageEngine.
 */
class MatissePicker : PickerStrategy {
    override fun launchPicker(fragment: Fragment, attr: PickerAttr) {
        Matisse.from(fragment)
                .run {
                    // Any other chooseType, including the default empty value, falls back to all
                    // MIME types.
                    when (attr.chooseType) {
                        "board" -> this.choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                        "image" -> this.choose(MimeType.ofImage())
                        "video" -> this.choose(MimeType.ofVideo())
                        else -> this.choose(MimeType.ofAll())
                    }
                }
                .a(attr.capture)
                .captureStrategy(CaptureStrategy(true, attr.fileProviderAuthority))
                .b(attr.isCountable)
                .c(attr.num)
                .b(attr.gridSize)
                .d(attr.orientation)
                .thumbnailScale(attr.scale)
                .imageEngine(GlideImageEngine())
                .e(attr.themeId)
                // 请求码，PickerFragment中按此值接收结果
                .a(300)
    }

    /**
     * Reads the file paths from the result Intent of the launch above.
     */
    override fun getResultPaths(data: Intent): List<String> {
        return Matisse.obtainPathResult(data)
    }
}
