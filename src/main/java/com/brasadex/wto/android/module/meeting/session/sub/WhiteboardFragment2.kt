/*
 * Keeps a meeting whiteboard in step with the group's IM messages. Each board message is a
 * PaintPath whose operate code picks the action: 1 is a pen stroke, 2 an eraser stroke, 3 an undo,
 * 4 a page clear, 7 a page switch, and 21 to 24 act on pictures, as drawForRemoteAssistance
 * applies them. Local picture actions are serialized with Gson and sent through SessionViewModel,
 * while loadingHistoryNew and loadingHistory2 rebuild every page from a history list. Board model
 * work runs on the single-thread whiteboardContext, strokes reach each page's undo stack through
 * pushChannel, and redraws go through the conflated channels, with view work posted to
 * Dispatchers.Main. onCreateView starts the loops and wires the listeners, and onDetach cancels
 * them before closing the thread.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.LoadingDialog
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.detail.file.FileViewModel
import com.brasadex.wto.android.module.meeting.session.SessionViewModel
import com.example.lib_white_board.bean.PaintPath
import com.example.lib_white_board.bean.Panel
import com.example.lib_white_board.bean.PointXY
import com.example.lib_white_board.ui.activity.WhiteBoardFragment
import com.example.lib_white_board.ui.view.sketchpad.Eraser
import com.example.lib_white_board.ui.view.sketchpad.PaintView
import com.example.lib_white_board.ui.view.sketchpad.PlainPen
import com.example.lib_white_board.ui.view.sketchpad.SketchItem
import com.example.lib_white_board.ui.view.sketchpad.StickerBitmap
import com.example.lib_white_board.ui.view.whiteboard.CustomSlideToUnlockView
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class WhiteboardFragment2 : WhiteBoardFragment() {

    internal val sessionViewModel: SessionViewModel by ViewModelDelegate(SessionViewModel::class.java, true)

    /** The screen's file view model: the screen asks the permission and picks the picture for the board. */
    internal val fileViewModel: FileViewModel by ViewModelDelegate(FileViewModel::class.java, true)

    /** The board's own file view model: it uploads the picked picture, so its loading opens no Files-tab dialog. */
    internal val meetingFileViewModel: FileViewModel by ViewModelDelegate(FileViewModel::class.java)

    private var lastSeqTime = 0L
    private var remoteGroupId: String? = null
    internal val gson = Gson()
    /**
     * Filled by the IM point handler with the message id and time for each key;
     * drawForRemoteAssistance drops a key when a 23 or 24 message for that url arrives.
     */
    val timeAndIdMap = hashMapOf<String, TimeAndId>()
    /**
     * Maps a picture url to the id of the history entry that placed it; loadingHistory2 fills it
     * and onCreateView empties it.
     */
    private val urlToSrc = hashMapOf<String, String>()
    /**
     * Holds at most one job per picture url: a new history replay cancels the earlier job for the
     * same url before storing its own. loadPicture downloads again only while the url is still
     * present here.
     */
    internal val urlJobs = hashMapOf<String, Job>()
    /**
     * A single thread, so the board model is changed by one coroutine at a time; onDetach closes
     * it.
     */
    internal val whiteboardContext = newSingleThreadContext("whiteboardContext")

    private var loadedUrls = hashSetOf<String>()

    /**
     * Conflated: several page redraw requests made before the loop wakes collapse into one.
     */
    internal val pageChannel = Channel<Int>(Channel.CONFLATED)
    /**
     * Conflated as well, so a burst of requsetInvalidate calls yields a single
     * paintView.invalidate.
     */
    internal val invalidateChannel = Channel<Int>(Channel.CONFLATED)
    /**
     * Unbuffered: each sender suspends until the push loop takes its task, so tasks are handed
     * over one at a time.
     */
    internal val pushChannel = Channel<PushTask>()
    internal val messageChannel = Channel<SessionViewModel.V2TIMMessageSimple>()

    /**
     * Placeholder jobs let onDetach cancel them even when onCreateView has not replaced them.
     */
    private var invalidateJob: Job = Job()
    private var pushJob: Job = Job()
    private var sessionJob: Job = Job()
    private var tickJob: Job = Job()

    /** Ids of the group's messages replayed from its history; each is skipped once when it also comes live. */
    internal var sentMessageIds = HashSet<String>()

    /** When the meeting ends (ms), from its detail. */
    private var meetingEndTime = 0L

    /** Raised by the slide-to-clear bar until its clear has been sent. */
    internal var unlocked = false

    internal val loadingDialog = LoadingDialog()

    private var pendingUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super creates paintView and the buttons, so every listener below is attached only after
        // this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        paintView.setMappingInstructionCall(ToolbarVisibilityListener(this))
        paintView.setListeners(WhiteboardPaintListener(this), PaintDirectionListener(this))
        // Picture sources are rebuilt by the next history replay, so none carry over from an
        // earlier view.
        urlToSrc.clear()
        sessionViewModel.detailLive.observe(this, EndTimeObserver(this))
        sessionViewModel.sharingLive.observe(this, FragmentBooleanObserver(this))
        insertButton?.setOnClickListener(PermissionClickListener(this))
        undoButton?.setOnClickListener(SyncClickListener(this))
        insertOkButton.setOnClickListener(RefreshClickListener(this))
        insertCalButton.setOnClickListener(WhiteboardClickListener(this))
        clearSlider?.setmCallBack(UnlockListener(this))
        paintView.setCallBack3(StickerCallback(this))
        paintView.setCachePolicy(PaintViewCallback(this))
        paintView.setCallBack2(PaintPathCallback(this))
        paintView.setCanvasBufferLoadCall(PageScrollListener(this))
        sessionViewModel.messagesLive.observe(this, MessageListObserver(this))
        sessionViewModel.panelsLive.observe(this, PanelListObserver(this))
        sessionViewModel.setOnStatusChangedListener(BoardMessageForwarder(this))
        // Locks the sticker named by the message on its page
        WtoIMManager.lazyInstance.setCustomMessageHandler { json ->
            json.get("viewIndex")?.toString()?.toIntOrNull()?.let { viewIndex ->
                paintView.sketchList.getOrNull(viewIndex)?.stickerBitmapList?.stickerBitmaps?.forEach {
                    if (it?.bitmapId == json.get("url") && it != null) {
                        it.putIsLock(true)
                    }
                }
            }
        }
        // Unlocks the sticker named by the message on its page
        WtoIMManager.lazyInstance.setJsonListener { json ->
            json.get("viewIndex")?.toString()?.toIntOrNull()?.let { viewIndex ->
                paintView.sketchList.getOrNull(viewIndex)?.stickerBitmapList?.stickerBitmaps?.forEach {
                    if (it?.bitmapId == json.get("url")) {
                        it.putIsLock(false)
                    }
                }
            }
        }
        WtoIMManager.lazyInstance.setPointHandler {
            timeAndIdMap[it.id] = TimeAndId(it.msgId, it.time)
        }
        // The picture a member put on the board, downloaded
        fileViewModel.pictureFile.observe(this, BitmapUpdateObserver(this))
        // The picture picked for the board
        fileViewModel.filePath.observe(this, FilePathObserver(this))
        // The group's board messages, received and own ones as the IM confirms them, are applied in
        // order by PaintPathSyncObserver's loop, which takes messageChannel
        PaintPathSyncObserver(this).onChanged(false)
        // Adds each pushed stroke to its page's undo stack on the board thread, then refreshes the
        // undo and redo buttons on the main thread.
        pushJob = GlobalScope.launch(whiteboardContext) {
            while (true) {
                val task = pushChannel.receive()
                if (task.isPush) {
                    paintView.addToUndoStack(task.toolInterface, task.index)
                    updateUndoRedo()
                }
            }
        }
        // Invalidation touches the view, so it runs on the main thread, whichever thread sent the
        // request.
        invalidateJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                invalidateChannel.receive()
                paintView.invalidate()
            }
        }
        // A page switched, undone, cleared or restored (pageChannel) is redrawn
        tickJob = GlobalScope.launch(whiteboardContext) {
            PageRedrawTask(this@WhiteboardFragment2).run()
        }
        // The upload of the picked picture
        meetingFileViewModel.downloadProgress.observe(this, ProgressDataObserver(this))
        // Sets the buttons for the empty board before any message or history arrives.
        updateUndoRedo()
        return view
    }

    override fun onDetach() {
        // The loops are cancelled before their single thread is closed. messageChannel is
        // cancelled as well, so its consumer stops receiving.
        invalidateJob.cancel()
        pushJob.cancel()
        tickJob.cancel()
        messageChannel.cancel()
        whiteboardContext.close()
        super.onDetach()
    }

    fun setLastSeqTime(time: Long) {
        lastSeqTime = time
    }

    fun getRemoteGroupId() = remoteGroupId

    /**
     * Sends from the board thread and returns the Deferred. Because the channel is conflated, the
     * send never waits for the main thread's redraw.
     */
    fun requsetInvalidate(): Deferred<Unit> {
        return GlobalScope.async(whiteboardContext) {
            invalidateChannel.send(1)
        }
    }

    /**
     * Always posts UpdateUndoRedoTask to the main thread, so callers on the board thread can use
     * it too.
     */
    protected fun updateUndoRedo() {
        GlobalScope.launch(Dispatchers.Main) {
            UpdateUndoRedoTask(this@WhiteboardFragment2).run()
        }
    }

    fun setEndTime(time: Long) {
        meetingEndTime = time
    }

    /** Undo is sent only while the board takes strokes (shared full screen). */
    fun isPaintEnabled() = sessionViewModel.sharingLive.value == true

    /** Back to the pen before a picture is inserted. */
    fun resetPaintState() = paintView.setCurrentPainterType(1)

    /**
     * A picture whose download failed is asked for again while it is still pending from the
     * history replay (LoadingHistory2Task drops it from urlJobs after two seconds).
     */
    fun loadPicture(id: String, index: Int) {
        GlobalScope.launch(whiteboardContext) {
            if (urlJobs.containsKey(id)) {
                downloadFile(id, index)
            }
        }
    }

    /** After the slide's clear was sent the bar is free again (Undo is dimmed when the clear comes back as operate 4). */
    fun onUnlockComplete() {
        unlocked = false
    }

    /**
     * A message id and its time; timeAndIdMap keeps one of these per key.
     */
    data class TimeAndId(
        val id: String,
        val time: Long
    )

    /**
     * One history entry: id is stored against the picture url in urlToSrc, and v2TIMMessageData is
     * the raw message text. paintPath is parsed later and may stay null.
     */
    data class DataAndUserId(
        val id: String,
        val v2TIMMessageData: String,
        var paintPath: PaintPath? = null
    )

    /** Strokes are taken while the board is shared full screen, where its page shows at full size, as touches fall. */
    fun updateState(sharing: Boolean) {
        paintView.setTouchEnabled(sharing)
        /**
         * toggleBigView flips the state, so it is called only when the current state differs from
         * sharing; calling it unconditionally would undo a matching state.
         */
        if (paintView.inBigView != sharing) paintView.toggleBigView()
    }

    fun setToolbarVisible(visible: Boolean) {
        toolScrollView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the page arrows for the page now on the board. */
    fun turnPage() {
        PageScrollListener(this).onIndexSelected(paintView.currentIndex)
        updateUndoRedo()
    }

    fun setRemoteGroupId(groupId: String?) {
        remoteGroupId = groupId
    }

    /**
     * Replays a history list entry by entry, creating every page an entry names. The last operate
     * 7 entry chooses the page that ends up on screen (fastIndex, 0 when there is none). Strokes
     * meant for that page are also drawn onto paintCanvas at once, and every stroke is pushed to
     * its page's undo stack.
     */
    internal fun loadingHistoryNew(
        data: ArrayList<PanelDataListReslut>
    ) {
        var fastIndex = 0
        data.forEach {
            paintView.ensurePages(it.viewIndex)
            when (it.operate) {
                // 23 puts a fixed picture on the page; 1 and 2 rebuild a pen or eraser stroke from
                // its points.
                1, 2, 23 -> {
                    if (it.operate == 23) {
                        val viewIndex = it.viewIndex
                        val imageUrl = it.url
                        val panel = Panel()
                        // A missing panel size defaults to 1, so the division below leaves the
                        // points unscaled.
                        panel.height = it.panel?.height?.toInt() ?: 1
                        panel.width = it.panel?.width?.toInt() ?: 1
                        val points = it.points?.map { pointStr -> PointXY(pointStr) }
                        paintView.addFloatFromBitmap(viewIndex, imageUrl, panel, points)
                        downloadFile(it.url, it.viewIndex)
                    } else {
                        val list = it?.path?.map { pointStr -> PointXY(pointStr) } ?: arrayListOf<PointXY>()
                        val panel = Panel()
                        panel.height = it.panel?.height?.toInt() ?: 1
                        panel.width = it.panel?.width?.toInt() ?: 1
                        val width = panel.width
                        val height = panel.height
                        val color = it.color
                        // A size with no entry in sizeMap draws at 3.
                        val size = paintView.sizeMap[it.size]?.toFloat() ?: 3f
                        // The eraser is one fortieth of the board width; for example, a 1600-wide
                        // board gives an eraser 40 wide.
                        val eraserWidth = PaintView.BoardSize.width.toFloat() / 40
                        val param: SketchItem = if (it.operate != 2) {
                            PlainPen(size, paintView?.colorMap?.get(color) ?: -1)
                        } else {
                            Eraser(eraserWidth)
                        }
                        // Points are scaled from the sender's panel to the local board
                        for (i in 0 until list.size) {
                            val point = list[i]
                            val x = point.x * PaintView.BoardSize.width / width
                            val y = point.y * PaintView.BoardSize.height / height
                            // The first point starts the stroke, the last ends it, and the rest
                            // extend it. A one-point list only gets touchDown, because index 0
                            // matches first.
                            when (i) {
                                0 -> param.touchDown(x, y)
                                list.size - 1 -> param.touchUp(x, y)
                                else -> param.touchMove(x, y)
                            }
                        }
                        // The push suspends until the board loop accepts the task. The direct draw
                        // gives the visible page its strokes without waiting for the next redraw.
                        GlobalScope.launch(Dispatchers.Main) {
                            pushChannel.send(PushTask(param, it.viewIndex, true))
                            if (it.viewIndex == fastIndex) {
                                param.draw(paintView.paintCanvas, Matrix())
                                updateUndoRedo()
                            }
                        }
                    }
                }
                // Only the page is recorded here; the switch itself happens once all entries are
                // replayed.
                7 -> {
                    fastIndex = it.viewIndex
                }
                // 21 and 22 both place the picture with its rectangle from points, then start its
                // download.
                21, 22 -> {
                    val viewIndex = it.viewIndex
                    val imageUrl = it.url
                    val panel = Panel()
                    panel.height = it.panel?.height?.toInt() ?: 1
                    panel.width = it.panel?.width?.toInt() ?: 1
                    val points = it.points?.map { pointStr -> PointXY(pointStr) }
                    paintView.addStickerFromBitmap(viewIndex, imageUrl, panel, points)
                    downloadFile(it.url, it.viewIndex)
                }
            }
        }
        // The replay runs on the board's context: the page is chosen directly, without
        // changePage's view calls (its background), which belong to the main thread; the block below
        // shows the arrows and has the page redrawn
        paintView.currentIndex = fastIndex
        // fastIndex is 0 or came from an entry that passed ensurePages, so this lookup names a
        // page that exists.
        paintView.currentData = paintView.sketchList[fastIndex]
        GlobalScope.launch(Dispatchers.Main) {
            // Index 0 dims the left arrow and index 19 or more dims the right one, so 19 is
            // treated as the last page.
            if (fastIndex <= 0) {
                toLeft.alpha = 0.4f
                toRight.alpha = 1f
            } else {
                if (fastIndex >= 19) {
                    toLeft.alpha = 1f
                    toRight.alpha = 0.4f
                } else {
                    toLeft.alpha = 1f
                    toRight.alpha = 1f
                }
            }
            // Has PageRedrawTask redraw the chosen page once the arrows are set.
            pageChannel.send(1)
        }
    }

    fun loadBitmap(
        index: Int,
        penId: Int,
        meetingId: String
    ): Bitmap? {
        return null
    }

    /**
     * Rebuilds the board from a history list in two passes. The first pass groups entries by page:
     * strokes go into a list, and pictures go into a map keyed by url. The second pass restores
     * the pictures first, then replays the strokes. The caller's list is emptied along the way.
     */
    internal fun loadingHistory2(
        paintPaths: ArrayList<DataAndUserId>
    ) {
        val listData = hashMapOf<Int, ArrayList<DataAndUserId>>()
        val imageData = hashMapOf<Int, HashMap<String, DataAndUserId>>()
        var operateSeven: PaintPath? = null
        // Groups the paths by page, walking the list from its end
        for (i in paintPaths.lastIndex downTo 0) {
            val item = paintPaths[i]
            val viewIndex = item.paintPath?.viewIndex ?: 0
            // Pages are created even for operate 7 entries, so the page chosen below always
            // exists.
            paintView.ensurePages(viewIndex)
            if (!listData.containsKey(viewIndex)) {
                listData[viewIndex] = arrayListOf()
            }
            if (!imageData.containsKey(viewIndex)) {
                imageData[viewIndex] = hashMapOf()
            }

            // The operate 7 entry seen last in this walk, which is the one with the lowest index,
            // chooses the page shown.
            if (item.paintPath?.operate == 7) {
                operateSeven = item.paintPath
                continue
            }
            val dtList = listData[viewIndex]
            val imageList = imageData[viewIndex]
            when (item.paintPath?.operate) {
                1, 2, 6 -> {
                    dtList?.add(item)
                }
                // 3 drops the stroke added most recently in walk order; an empty list is left as
                // it is.
                3 -> {
                    if (dtList?.size ?: 0 > 0) {
                        dtList?.removeAt(dtList.size - 1)
                    }
                }
                // 4 forgets every stroke collected so far for this page.
                4 -> {
                    dtList?.clear()
                }
                21, 22 -> {
                    imageList?.put(item.paintPath?.url ?: "", item)
                }
                // 23 turns a picture into a fixed item: it leaves the picture map and is replayed
                // with the strokes, in order.
                23 -> {
                    imageList?.remove(item.paintPath?.url)
                    dtList?.add(item)
                }
                // 24 takes the picture off its page; the map for this page was created above, so
                // it is never null here.
                24 -> {
                    imageList!!.remove(item.paintPath?.url)
                }
            }
        }
        paintPaths.clear()
        var mIndex = 0
        if (operateSeven != null) {
            mIndex = operateSeven.viewIndex
        }
        // For each picture still placed, records its source, replaces any earlier job for its url
        // with a new LoadingHistory2Task, adds it to its page and starts its download.
        for (en in imageData.keys) {
            imageData[en]?.let { imageList ->
                for (keySecond in imageList.keys) {
                    val temp = imageList[keySecond]
                    if (temp?.paintPath != null) {
                        urlToSrc[temp.paintPath?.url ?: ""] = temp.id
                        urlJobs[temp.paintPath?.url ?: ""]?.cancel()
                        urlJobs[temp.paintPath?.url ?: ""] = GlobalScope.launch(whiteboardContext) {
                            LoadingHistory2Task(this@WhiteboardFragment2, temp, en).run()
                        }
                        paintView.addStickerFromPath(temp.paintPath, en)
                        downloadFile(temp.paintPath?.url ?: "", temp.paintPath?.viewIndex ?: 0)
                    }
                }
            }
        }
        for (key in listData.keys) {
            for (item in listData[key]!!) {
                val paintPathRun = item.paintPath
                if (paintPathRun != null) {
                    when (paintPathRun.operate) {
                        21, 22 -> {
                            // Pictures were restored above
                        }
                        23 -> {
                            paintView.addFloatFromPath(paintPathRun, key)
                            downloadFile(paintPathRun.url, paintPathRun.viewIndex)
                        }
                        else -> {
                            val paintData = paintPathRun.path_handle ?: arrayListOf<PointXY>()
                            val panel = paintPathRun.panel
                            val width = panel?.width?.toFloat() ?: 1f
                            val height = panel?.height?.toFloat() ?: 1f
                            val paintColor = paintPathRun.color
                            // A size with no entry in sizeMap gives width 0 here, and a color not
                            // in colorMap gives 0.
                            val size = paintView.sizeMap[paintPathRun.size]?.toFloat() ?: 0f
                            val eraserWidth = PaintView.BoardSize.width.toFloat() / 40
                            val toolInterface: SketchItem = if (paintPathRun.operate == 2) {
                                Eraser(eraserWidth)
                            } else {
                                PlainPen(size, paintView?.colorMap?.get(paintColor) ?: 0)
                            }
                            for (i in 0 until paintData.size) {
                                val point = paintData[i]
                                // Scales from the sender's panel to the local board; a point at x
                                // 990 on a 1980-wide panel lands at half the board width.
                                val x = point.x * PaintView.BoardSize.width / width
                                val y = point.y * PaintView.BoardSize.height / height
                                when (i) {
                                    0 -> toolInterface.touchDown(x, y)
                                    paintData.size - 1 -> toolInterface.touchUp(x, y)
                                    else -> toolInterface.touchMove(x, y)
                                }
                            }
                            // As in loadingHistoryNew, every stroke is pushed to its page's undo
                            // stack, but only strokes for the page being shown are drawn directly.
                            GlobalScope.launch(Dispatchers.Main) {
                                pushChannel.send(PushTask(toolInterface, key, true))
                                if (key == mIndex) {
                                    toolInterface.draw(paintView.paintCanvas, Matrix())
                                    updateUndoRedo()
                                }
                            }
                        }
                    }
                }
            }
        }
        // The replay runs on the board's context: the page is chosen directly, without
        // changePage's view calls (its background), which belong to the main thread; the block below
        // shows the arrows and has the page redrawn
        paintView.currentIndex = mIndex
        // mIndex is 0 or the viewIndex of an operate 7 entry that passed ensurePages, so the page
        // exists.
        paintView.currentData = paintView.sketchList[mIndex]
        GlobalScope.launch(Dispatchers.Main) {
            if (mIndex <= 0) {
                toLeft.alpha = 0.4f
                toRight.alpha = 1f
            } else {
                if (mIndex >= 19) {
                    toLeft.alpha = 1f
                    toRight.alpha = 0.4f
                } else {
                    toLeft.alpha = 1f
                    toRight.alpha = 1f
                }
            }
            pageChannel.send(1)
        }
    }

    /**
     * Applies one live board message to its page, creating the page first. Only the page switch is
     * posted to the main thread; every other operation changes the model on the caller's thread,
     * asking for a redraw where the view does not redraw itself.
     */
    internal fun drawForRemoteAssistance(paintPath: PaintPath) {
        val viewIndex = paintPath.viewIndex
        paintView.ensurePages(viewIndex)
        if (paintPath.operate == 7) {
            GlobalScope.launch(Dispatchers.Main) {
                mapping_tools.visibility = View.GONE
                // changePage touches views, so it runs on the main thread together with hiding
                // mapping_tools.
                paintView.changePage(paintPath.viewIndex)
            }
        } else {
            when (paintPath.operate) {
                1, 2 -> {
                    // Parsed points are preferred; otherwise the raw point strings are parsed, and
                    // with neither the stroke has no points.
                    val paintData = paintPath.path_handle ?: paintPath.path?.map { PointXY(it) } ?: arrayListOf<PointXY>()
                    val panel = paintPath.panel
                    // Without a panel the sender is taken as 1980 by 1080, so points are scaled
                    // from that size.
                    val width = panel?.width?.toFloat() ?: 1980f
                    val height = panel?.height?.toFloat() ?: 1080f
                    val color = paintPath.color
                    val size = paintView.sizeMap[paintPath.size]?.toFloat() ?: 5f
                    val toolInterface: SketchItem = if (paintPath.operate != 2) {
                        PlainPen(size, paintView.colorMap[color] ?: -1)
                    } else {
                        Eraser(PaintView.BoardSize.width.toFloat() / 40)
                    }
                    for (i in 0 until paintData.size) {
                        val point = paintData[i]
                        val x = point.x * PaintView.BoardSize.width / width
                        val y = point.y * PaintView.BoardSize.height / height
                        when (i) {
                            0 -> toolInterface.touchDown(x, y)
                            paintData.size - 1 -> toolInterface.touchUp(x, y)
                            else -> toolInterface.touchMove(x, y)
                        }
                    }
                    // The stroke goes straight to its page here, not through pushChannel.
                    paintView.addPath(toolInterface, viewIndex)
                }
                // Both undo and clear change what the undo button can do, so the buttons are
                // refreshed afterwards.
                3 -> {
                    paintView.undo(viewIndex)
                    updateUndoRedo()
                }
                4 -> {
                    paintView.clearPage(viewIndex)
                    updateUndoRedo()
                }
                21 -> {
                    paintView.addStickerFromPath(paintPath, paintPath.viewIndex)
                    downloadFile(paintPath.url, paintPath.viewIndex)
                    requsetInvalidate()
                }
                // 22 carries the picture's new rectangle, and only its matrix is updated.
                22 -> paintView.updateStickerMatrix(paintPath)
                // A save or a removal ends the pending state of that url, so its entry in
                // timeAndIdMap is dropped.
                23 -> {
                    timeAndIdMap.remove(paintPath.url)
                    paintView.redrawStickerPath(paintPath)
                    requsetInvalidate()
                }
                24 -> {
                    timeAndIdMap.remove(paintPath.url)
                    paintView.removeSticker(paintPath.url)
                    requsetInvalidate()
                }
            }
        }
    }

    /**
     * One stroke for the push loop; index is the page and isPush must be true for the stroke to be
     * added.
     */
    data class PushTask(
        val toolInterface: SketchItem?,
        val index: Int,
        val isPush: Boolean
    )

    fun saveBitmap(
        index: Int,
        penId: Int,
        meetingId: String,
        bitmap: Bitmap
    ) {
    }

    /**
     * The meeting panel title followed by the local time, as year-month-day-hour-minute-second
     * joined by dashes.
     */
    override fun buildFileName(): String {
        val time = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date())
        return "${sessionViewModel.meetingDetail?.meeting?.panel?.title}-$time"
    }

    /**
     * Prefixes the stored path with the board's file storage base.
     */
    override fun buildFileUrl(path: String?): String {
        return "https://oss.whiteboard.example/$path"
    }

    /**
     * Sends a 22 message carrying the sticker's new rectangle as two points, its top-left and its
     * bottom-right corner. For left 10, top 20, width 100 and height 50, the points are "{10,20}"
     * and "{110,70}". The panel is the local board size, so a receiver on a board of the same size
     * scales the points by 1.
     */
    override fun onStickerAction(stickerBitmapMessage: StickerBitmap.BitmapConfig, z: Boolean) {
        val paintPath = PaintPath()
        // The sender's user id followed by the current time in ms, so two messages from one user
        // differ unless they fall in the same millisecond.
        paintPath.msgId = "${AccountController.getInstance().getUserInfo()?.id}-${System.currentTimeMillis()}"
        paintPath.url = stickerBitmapMessage.bitmapId
        paintPath.size = 1
        paintPath.fileType = 1
        paintPath.color = 1
        paintPath.operate = 22
        paintPath.viewIndex = paintView.currentIndex
        val panel = Panel()
        panel.height = PaintView.BoardSize.height
        panel.width = PaintView.BoardSize.width
        paintPath.panel = panel
        paintPath.points = arrayListOf<String>(
            "{${stickerBitmapMessage.left},${stickerBitmapMessage.top}}",
            "{${stickerBitmapMessage.width + stickerBitmapMessage.left},${stickerBitmapMessage.height + stickerBitmapMessage.top}}"
        )
        paintPath.path = arrayListOf()
        val mWrite = gson.toJson(paintPath)
        sessionViewModel.sendImMessage(mWrite, true)
    }

    /**
     * Builds the full url from the stored path and has fileViewModel fetch it for the given page.
     * The result comes back through pictureFile, which BitmapUpdateObserver watches.
     */
    internal fun downloadFile(src: String, index: Int) {
        val url = "https://oss.whiteboard.example/$src"
        fileViewModel.getSharedPictures(url, src, index)
    }

    /**
     * Sends a 23 message for the sticker on the current page with its rectangle; receivers redraw
     * it from its path. A null sticker sends nothing.
     */
    internal fun sendStickerSave(stickerBitmapMessage: StickerBitmap.BitmapConfig?) {
        if (stickerBitmapMessage == null) {
            return
        }
        val paintPath = PaintPath()
        paintPath.msgId = "${AccountController.getInstance().getUserInfo()?.id}-${System.currentTimeMillis()}"
        paintPath.url = stickerBitmapMessage.bitmapId
        paintPath.size = 1
        paintPath.fileType = 1
        paintPath.color = 1
        paintPath.operate = 23
        paintPath.viewIndex = paintView.currentIndex
        val panel = Panel()
        panel.height = PaintView.BoardSize.height
        panel.width = PaintView.BoardSize.width
        paintPath.panel = panel
        paintPath.points = arrayListOf<String>(
            "{${stickerBitmapMessage.left},${stickerBitmapMessage.top}}",
            "{${stickerBitmapMessage.width + stickerBitmapMessage.left},${stickerBitmapMessage.height + stickerBitmapMessage.top}}"
        )
        paintPath.path = arrayListOf()
        val mWrite = gson.toJson(paintPath)
        sessionViewModel.sendImMessageWithExtra(mWrite)
    }

    /**
     * Sends a 24 message for the given url on the current page, so receivers remove that picture.
     * Its points are both "{0,0}" since no rectangle is needed, and a null path sends nothing.
     */
    internal fun sendImageMessage(imagePath: String?) {
        if (imagePath == null) {
            return
        }
        val paintPath = PaintPath()
        paintPath.msgId = "${AccountController.getInstance().getUserInfo()?.id}-${System.currentTimeMillis()}"
        paintPath.url = imagePath
        paintPath.size = 1
        paintPath.fileType = 1
        paintPath.color = 1
        paintPath.operate = 24
        paintPath.viewIndex = paintView.currentIndex
        val panel = Panel()
        panel.height = PaintView.BoardSize.height
        panel.width = PaintView.BoardSize.width
        paintPath.panel = panel
        paintPath.points = arrayListOf<String>("{0,0}", "{0,0}")
        paintPath.path = arrayListOf()
        val mWrite = gson.toJson(paintPath)
        sessionViewModel.sendImMessageWithExtra(mWrite)
    }
}
