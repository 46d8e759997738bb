/*
 * Reacts to ProgressData for a sketchpad picture. With no fileKey, it either reports failure or
 * retries the upload. With a fileKey, it decodes the local file and undoes its EXIF rotation on
 * whiteboardContext. It then adds the picture as a sticker and stores the key-to-path pair in
 * MeetingPrefs. Finally it requests a redraw and sends an operate-21 PaintPath with the picture's
 * page box through sendImMessageWithExtra.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.utils.MeetingPrefs
import com.example.lib_white_board.bean.PaintPath
import com.example.lib_white_board.bean.Panel
import com.example.lib_white_board.ui.view.sketchpad.PaintView
import com.example.lib_white_board.ui.view.sketchpad.PhotoDraw
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ProgressDataObserver(private val fragment: WhiteboardFragment2) :
    Observer<ProgressData> {
    override fun onChanged(data: ProgressData) {
        // Without a fileKey nothing is drawn. An empty path ends with a toast and clears loading.
        // A path is uploaded again for the same page, and loading stays on.
        if (TextUtils.isEmpty(data.fileKey)) {
            if (TextUtils.isEmpty(data.path)) {
                Toast.makeText(fragment.requireActivity(), "网络不佳", Toast.LENGTH_SHORT)
                    .show()
                fragment.meetingFileViewModel.loading.value = false
            } else {
                fragment.meetingFileViewModel.uploadSketchpadPicture(
                    data.path,
                    fragment.sessionViewModel.session.meetingId,
                    AccountController.instance.userInfoStore?.id ?: "", data.viewIndex
                )
            }
            return
        }
        fragment.meetingFileViewModel.loading.value = false
        // Decoding runs on the calling thread, before the coroutine starts, and is given the page
        // width and height.
        val bitmap = PhotoDraw.decodeSampledBitmapFromResource(
            data.path, PaintView.pageSize.width * 1,
            PaintView.pageSize.height * 1
        )
        val fileKey = data.fileKey
        GlobalScope.launch(fragment.whiteboardContext) {
            Log.d("lsskjdjdkdlld", {
                bitmap?.height.toString() + "=====" + bitmap?.width
            }())
            // A null bitmap skips rotation. addPictureSticker then gets null, and the placement
            // keeps its 200/200 defaults.
            val rotateBitmap = if (bitmap != null) {
                val exif = ExifInterface(data.path)
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                val rotate = when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> 180
                    // ROTATE_270 is applied as -90, which is the same turn.
                    ExifInterface.ORIENTATION_ROTATE_270 -> -90
                    else -> {
                        Log.d("djjdjajjajk", "0")
                        0
                    }
                }
                // The rotation pivots on the centre. createBitmap sizes the result to the rotated
                // bounds, so a 90-degree turn of 400x300 gives 300x400.
                val matrix = Matrix()
                matrix.setRotate(
                    rotate.toFloat(),
                    (bitmap.width / 2).toFloat(),
                    (bitmap.height / 2).toFloat()
                )
                Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height,
                    matrix, true
                ).also {
                    if (bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            } else null
            Log.d("lsskjdjdkdlld", {
                rotateBitmap?.width.toString() + "=====" + rotateBitmap?.height
            }())
            // The sticker is added before the prefs write and the redraw request, all inside the
            // coroutine.
            fragment.paintView.addPictureSticker(data.path, rotateBitmap, fileKey)
            MeetingPrefs.putMeetingFile(
                WtoApp.AppContext.context,
                fileKey,
                data.path
            )
            fragment.requsetInvalidate()
            // Without a bitmap the picture is placed at a fixed 200/200 spot
            var x1 = 200.0f
            var x2 = 200.0f
            var y1 = 200.0f
            var y2 = 200.0f
            rotateBitmap?.let {
                val bitmapWidth = it.width
                val bitmapHeight = it.height
                // The picture is only shrunk, never enlarged, by the smaller page-to-bitmap ratio.
                // It is then centred on the page. With a 1000x800 page and a 2000x1000 bitmap:
                // scaleW is 0.5, scaleH is 0.8, and resize is 0.5. That gives x1=0, y1=150,
                // x2=1000, y2=650.
                val scaleW = if (bitmapWidth > PaintView.pageSize.width * 1.0f) {
                    PaintView.pageSize.width * 1.0f / bitmapWidth
                } else 1.0f
                val scaleH = if (bitmapHeight > PaintView.pageSize.height * 1.0f) {
                    PaintView.pageSize.height * 1.0f / bitmapHeight
                } else 1.0f
                val resize = kotlin.math.min(scaleW, scaleH)
                x1 = (PaintView.pageSize.width - bitmapWidth * resize) / 2
                y1 = (PaintView.pageSize.height - bitmapHeight * resize) / 2
                x2 = it.getWidth() * resize + x1
                y2 = y1 + it.getHeight() * resize
            }
            val paintPath = PaintPath()
            // msgId joins the user id and the current millis.
            paintPath.msgId =
                AccountController.instance.userInfoStore?.id + "-" + System.currentTimeMillis()
            paintPath.url = fileKey
            paintPath.size = 1
            paintPath.fileType = 1
            paintPath.color = 1
            paintPath.viewIndex = fragment.paintView.currentIndex
            paintPath.operate = 21
            val panel = Panel()
            // The panel records the page size the corner coordinates are measured against.
            panel.height = PaintView.pageSize.height
            panel.width = PaintView.pageSize.width
            paintPath.panel = panel
            // The corners are sent as "{x,y}" strings, top-left then bottom-right.
            paintPath.points = listOf(
                "{" + x1 + "," + y1 + "}",
                "{" + x2 + "," + y2 + "}"
            )
            // The path list is left empty; only the two corner points describe the picture.
            paintPath.path = ArrayList()
            val json = fragment.gson.toJson(paintPath)
            fragment.sessionViewModel.sendImMessageWithExtra(json)
        }
    }
}
