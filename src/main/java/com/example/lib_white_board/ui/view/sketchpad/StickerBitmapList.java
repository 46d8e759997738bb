/*
 * Keeps stickers in stacking order, later ones on top, and tracks onTouchIndex: the sticker that
 * tools and gestures act on, or -1 for none. getOnTouchType checks the tool bar first and then the
 * stickers from the top down. The touched sticker can then be moved, resized, brought to front,
 * deleted or dropped into the page canvas. Every removal path resets onTouchIndex and hides the
 * tool bar through setIsStickerToolsDraw, which also shows or hides the host's tool bar via
 * mappingCall. onTouchSticker bounds-checks the index, so a stale index gives null instead of
 * throwing.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The stickers (pictures still floating above the page) of one page, the one being touched, and
 * its tool bar. While the tool bar shows, the host's own tool bar is hidden.
 */
public class StickerBitmapList implements Serializable {

    /** Shows and hides the host's tool bar. */
    public interface MappingCall {
        void showToolbar();

        void hideToolbar();
    }

    public interface ToolbarListener extends MappingCall {
    }

    /**
     * Caps a page at ten stickers; the cap takes effect only where callers check isSurplus before
     * adding.
     */
    private static final int MAX_STICKERS = 10;

    private final PaintView paintView;
    private final ArrayList<StickerBitmap> stickerBitmaps = new ArrayList<>();
    private final StickerTools stickerTools;
    private int onTouchIndex = -1;
    private boolean isStickerToolsDraw = false;
    /**
     * Fully qualified because the nested ToolbarListener has the same simple name. Like
     * mappingCall it is transient, so both must be set again after deserialisation.
     */
    private transient com.example.lib_white_board.ui.view.sketchpad.ToolbarListener callBack;
    private transient MappingCall mappingCall;

    public StickerBitmapList(PaintView paintView, int widthPixels, int heightPixels) {
        this.paintView = paintView;
        this.stickerTools = new StickerTools(paintView, this, widthPixels, heightPixels);
    }

    public void setCallBack(com.example.lib_white_board.ui.view.sketchpad.ToolbarListener callBack) {
        this.callBack = callBack;
    }

    public void setMappingInstructionCall(MappingCall mappingCall) {
        this.mappingCall = mappingCall;
    }

    public boolean isSurplus() {
        // True while below the cap; for example, 9 stickers give true and 10 give false.
        return stickerBitmaps.size() < MAX_STICKERS;
    }

    public void addStickerBitmap(StickerBitmap stickerBitmap) {
        stickerBitmaps.add(stickerBitmap);
        // A new sticker goes on top and becomes the touched one.
        onTouchIndex = stickerBitmaps.size() - 1;
    }

    public ArrayList<StickerBitmap> getStickerBitmaps() {
        return stickerBitmaps;
    }

    public int getStickerBitmapCount() {
        return stickerBitmaps.size();
    }

    public int getAllBitmapSize() {
        int size = 0;
        for (StickerBitmap stickerBitmap : stickerBitmaps) {
            size += stickerBitmap.getBitmapSize();
        }
        return size;
    }

    public float getBitmapWidth(int index) {
        // The index is a position in stacking order; an index out of range throws
        // IndexOutOfBoundsException.
        return stickerBitmaps.get(index).getBitmapWidth();
    }

    public float getBitmapHeight(int index) {
        return stickerBitmaps.get(index).getBitmapHeight();
    }

    private StickerBitmap onTouchSticker() {
        return onTouchIndex >= 0 && onTouchIndex < stickerBitmaps.size() ? stickerBitmaps.get(onTouchIndex) : null;
    }

    /** 1 on the touched sticker's tool bar, 0 on an unlocked sticker (the top one), else -1. */
    public int getOnTouchType(float x, float y) {
        // The tool bar is tested only while it is shown and a touched sticker exists, and only
        // counts when StickerTools reports the point as a hit.
        if (isStickerToolsDraw && onTouchSticker() != null && stickerTools.setOnTouchEvent(x, y)) {
            return 1;
        }
        // Searching from the end lets the topmost sticker under the point win; locked stickers are
        // skipped, so an unlocked one beneath them can still be picked.
        for (int i = stickerBitmaps.size() - 1; i >= 0; i--) {
            StickerBitmap stickerBitmap = stickerBitmaps.get(i);
            if (!stickerBitmap.isLock() && stickerBitmap.isPointInsideBitmap(x, y)) {
                // Only a hit changes onTouchIndex; a miss returns -1 and keeps the previous
                // touched sticker.
                onTouchIndex = i;
                return 0;
            }
        }
        return -1;
    }

    public boolean onTouchEvent(MotionEvent event) {
        StickerBitmap stickerBitmap = onTouchSticker();
        // With no touched sticker, the event is not consumed.
        return stickerBitmap != null && stickerBitmap.onTouchEvent(event);
    }

    public void bringOnTouchStickerBitmapToFront() {
        StickerBitmap stickerBitmap = onTouchSticker();
        if (stickerBitmap != null) {
            // Removing and re-adding moves the sticker to the end of the list, the top of the
            // stack, and addStickerBitmap points onTouchIndex at its new place. For example, index
            // 1 of 4 ends at index 3.
            stickerBitmaps.remove(onTouchIndex);
            addStickerBitmap(stickerBitmap);
        }
    }

    public void setIsStickerToolsDraw(boolean isDraw, PointF leftTop) {
        isStickerToolsDraw = isDraw;
        // Passing null keeps the tool bar at its previous position.
        if (leftTop != null) {
            stickerTools.setStartLeftTop(leftTop);
        }
        // The host's tool bar always takes the opposite state of the sticker tool bar: hidden
        // while the sticker tool bar shows, shown when it hides.
        if (mappingCall != null) {
            if (isDraw) {
                mappingCall.hideToolbar();
            } else {
                mappingCall.showToolbar();
            }
        }
    }

    /** Draws every sticker and the tool bar; gives the touched sticker's picture path, or null. */
    public String drawStickerBitmapList(Canvas canvas, boolean isMaxHeight) {
        for (StickerBitmap stickerBitmap : stickerBitmaps) {
            // Drawn in list order so later stickers cover earlier ones; drop passes true as the
            // second argument when it draws into the page canvas instead.
            stickerBitmap.drawBitmap(canvas, false, isMaxHeight);
        }
        StickerBitmap touched = onTouchSticker();
        if (isStickerToolsDraw && touched != null) {
            stickerTools.drawTools(canvas, false, onTouchIndex);
        }
        // Gives the touched sticker's bitmapPath even while the tool bar is hidden.
        return touched == null ? null : touched.bitmapPath;
    }

    public StickerBitmap.BitmapConfig enlargeStickerBitmap() {
        StickerBitmap stickerBitmap = onTouchSticker();
        // Null when nothing is touched; otherwise whatever the sticker's own resize returns.
        return stickerBitmap == null ? null : stickerBitmap.enlargeStickerBitmap();
    }

    public StickerBitmap.BitmapConfig narrowStickerBitmap() {
        StickerBitmap stickerBitmap = onTouchSticker();
        return stickerBitmap == null ? null : stickerBitmap.narrowStickerBitmap();
    }

    /** Removes the touched sticker and gives its id, or null when none is touched. */
    public String deleteOnTouchStickerBitmap() {
        StickerBitmap stickerBitmap = onTouchSticker();
        if (stickerBitmap == null) {
            return null;
        }
        // Removed by index, so only the touched sticker goes, even if another sticker has the same
        // id.
        stickerBitmaps.remove(onTouchIndex);
        onTouchIndex = -1;
        stickerBitmap.recycleBitmap();
        setIsStickerToolsDraw(false, null);
        // A sticker without an id also gives null, the same result as having no touched sticker.
        return stickerBitmap.bitmapId;
    }

    /**
     * Removes and recycles every sticker whose id matches, not only the first, and clears the
     * touched sticker even when nothing matched; a null id matches nothing.
     */
    public void deleteOnTouchStickerBitmap(String bitmapId) {
        // Iterator.remove keeps the loop valid while items are removed.
        Iterator<StickerBitmap> iterator = stickerBitmaps.iterator();
        while (iterator.hasNext()) {
            StickerBitmap stickerBitmap = iterator.next();
            if (stickerBitmap.bitmapId != null && stickerBitmap.bitmapId.equals(bitmapId)) {
                iterator.remove();
                stickerBitmap.recycleBitmap();
            }
        }
        onTouchIndex = -1;
        setIsStickerToolsDraw(false, null);
    }

    /** Drops the touched sticker into the page and gives where it lay, or null. */
    public StickerBitmap.BitmapConfig drawOnTouchStickerBitmapInCanvas() {
        StickerBitmap stickerBitmap = onTouchSticker();
        if (stickerBitmap == null) {
            return null;
        }
        // Read before drop, so the config describes where the sticker lay at the moment it was
        // placed.
        StickerBitmap.BitmapConfig config = stickerBitmap.getBitmapConfig();
        drop(stickerBitmap);
        return config;
    }

    public void drawOnTouchStickerBitmapInCanvas(String bitmapId) {
        // Loops over a copy because drop removes from stickerBitmaps; every sticker with a
        // matching id is dropped.
        for (StickerBitmap stickerBitmap : new ArrayList<>(stickerBitmaps)) {
            if (stickerBitmap.bitmapId != null && stickerBitmap.bitmapId.equals(bitmapId)) {
                drop(stickerBitmap);
            }
        }
    }

    private void drop(StickerBitmap stickerBitmap) {
        // Removed by object, so this works whatever onTouchIndex currently holds.
        stickerBitmaps.remove(stickerBitmap);
        onTouchIndex = -1;
        // Drawn into PaintView's paintCanvas with true, which makes it part of the page; the
        // bitmap is not recycled here, unlike in the delete paths.
        stickerBitmap.drawBitmap(paintView.paintCanvas, true, paintView.getInBigView());
        setIsStickerToolsDraw(false, null);
    }
}
