/*
 * Picker strategy backed by Matisse. It maps a PickerAttr onto Matisse's builder and opens the
 * gallery from the given fragment. It then reads the chosen file paths back out of the result
 * Intent.
 */
package me.lorvilia.lib.photo.picker

import android.content.Intent

import androidx.fragment.app.Fragment

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import java.util.EnumSet

class MatissePicker : PickerStrategy {
    override fun launchPicker(fragment: Fragment, attr: PickerAttr) {
        Matisse.from(fragment)
                .run {
                    // Chooses the MIME filter: "board" keeps only still image formats, and any
                    // other value, including the empty default, allows all media.
                    when (attr.chooseType) {
                        "board" -> this.choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                        "image" -> this.choose(MimeType.ofImage())
                        "video" -> this.choose(MimeType.ofVideo())
                        else -> this.choose(MimeType.ofAll())
                    }
                }
                .capture(attr.capture)
                .captureStrategy(CaptureStrategy(true, attr.fileProviderAuthority))
                .countable(attr.isCountable)
                .maxSelectable(attr.num)
                .gridExpectedSize(attr.gridSize)
                .restrictOrientation(attr.orientation)
                .thumbnailScale(attr.scale)
                .imageEngine(GlideImageEngine())
                .theme(attr.themeId)
                // 请求码，PickerFragment中按此值接收结果
                .forResult(300)
    }

    /**
     * The paths come from Matisse's own result extras, so data must be the Intent returned for
     * request 300.
     */
    override fun getResultPaths(data: Intent): List<String> {
        return Matisse.obtainPathResult(data)
    }
}
