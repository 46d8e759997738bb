/*
 * Runs one pick flow. The constructor attaches a headless PickerFragment and starts the picker
 * from it at once. Later the fragment passes the result to handleResult through the static
 * instance. The mode sets when that instance is dropped: a plain picker clears it once the paths
 * arrive, while create keeps it so the cropped bytes can still reach handleClipResult.
 */
package me.lorvilia.lib.photo.picker

import android.annotation.SuppressLint
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import me.lorvilia.lib.photo.picker.clip.ClipImageActivity

class PhotoPicker(activity: FragmentActivity,
                  attr: PickerAttr) {

    private var onPicked: (List<String>) -> Unit = {}
    private var onClipped: (ByteArray) -> Unit = {}
    // "picker"：选图结果回调后释放单例；"clip"：裁剪结果回调后释放单例
    private var mode = "picker"

    /**
     * commitNow attaches the fragment synchronously, so it has a host activity when the picker is
     * launched from it just below.
     */
    init {
        val f = PickerFragment()
        activity.supportFragmentManager
                .beginTransaction()
                .add(f, "pickerFragment")
                .commitNow()
        configureFragment(f, attr)
    }

    fun setOnPicked(action: (List<String>) -> Unit) {
        this.onPicked = action
    }


    fun setOnClipped(action: (ByteArray) -> Unit) {
        this.onClipped = action
    }

    /** Takes the picked paths; the instance stays set until the result arrives. */
    fun subscribe(action: (List<String>) -> Unit) {
        setOnPicked(action)
        setInstance(this)
    }

    fun setMode(k: String) {
        this.mode = k
    }

    fun handleResult(data: Intent) {
        val paths: List<String> = delegate.getResultPaths(data)
        onPicked(paths)
        // In clip mode the instance stays set for the later crop result.
        if (mode == "picker") {
            instance = null
        }
    }

    fun handleClipResult(byteArray: ByteArray) {
        onClipped(byteArray)
        if (mode == "clip") {
            instance = null
        }
    }

    private fun configureFragment(f: Fragment, attr: PickerAttr) {
        delegate.launchPicker(f, attr)
    }


    companion object {

        /**
         * One MatissePicker, shared by every instance, both launches the picker and reads its
         * results.
         */
        private val delegate: PickerStrategy = MatissePicker()


        @SuppressLint("StaticFieldLeak")
        private var instance: PhotoPicker? = null

        fun getInstance() = instance

        fun setInstance(p: PhotoPicker?) {
            instance = p
        }

        /** A plain picker with the block's settings; its paths come back through subscribe. */
        fun of(activity: FragmentActivity, block: PickerAttr.() -> Unit) =
                PhotoPicker(activity, PickerAttr().apply(block))

        /**
         * Crop flow: the first picked path goes to ClipImageActivity, and mode "clip" keeps the
         * instance until handleClipResult runs.
         */
        fun create(activity: FragmentActivity,
                   block: PickerAttr.() -> Unit): PhotoPicker {

            val attr = PickerAttr().apply(block)
            return PhotoPicker(activity, attr)
                    .apply {
                        setOnPicked {
                            ClipImageActivity.start(activity, it[0])
                        }
                        setMode("clip")
                        setInstance(this)
                    }
        }
    }
}
