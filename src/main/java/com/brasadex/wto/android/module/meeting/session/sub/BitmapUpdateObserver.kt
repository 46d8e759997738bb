package com.brasadex.wto.android.module.meeting.session.sub

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class BitmapUpdateObserver(private val fragment: WhiteboardFragment2) :
    Observer<MeetingFileViewModel.SketchpadPictureFile> {
    override fun onChanged(picture: MeetingFileViewModel.SketchpadPictureFile) {
        // With no local path (its download failed), the picture is loaded by id again. Otherwise
        // the board is invalidated only when updateSticker returns true (the picture's page is on
        // screen).
        if (TextUtils.isEmpty(picture.path)) {
            fragment.loadPicture(picture.id, picture.index)
        } else {
            GlobalScope.async(fragment.whiteboardContext) {
                if (fragment.paintView.updateSticker(picture.path, picture.id, picture.index)) {
                    fragment.invalidateChannel.send(1)
                }
            }
        }
    }
}
