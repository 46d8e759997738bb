/*
 * Closes the clipping screen by finishing its activity, so no cropped result is delivered.
 */
package me.lorvilia.lib.photo.picker.clip

import android.view.View

internal class CancelClickListener constructor(private val activity: ClipImageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
