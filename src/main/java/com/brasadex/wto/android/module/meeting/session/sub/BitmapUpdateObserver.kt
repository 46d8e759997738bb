package com.brasadex.wto.android.module.meeting.session.sub

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class BitmapUpdateObserver(private val fragment: WhiteboardFragment2) :
    Observer<MeetingFileViewModel.SketchpadPictureFile> {
    override fun onChanged(picture: MeetingFileViewModel.SketchpadPictureFile) {
        // With no local path, the picture is loaded by id. Otherwise pictureChannel is signalled
        // only when updateBitmapSource returns true.
        if (TextUtils.isEmpty(picture.path)) {
            fragment.loadPicture(picture.id, picture.index)
        } else {
            GlobalScope.async(fragment.coroutineScope) {
                if (fragment.paintView.updateBitmapSource(picture.path, picture.id, picture.index)) {
                    fragment.pictureChannel.send(1)
                }
            }
        }
    }
}
