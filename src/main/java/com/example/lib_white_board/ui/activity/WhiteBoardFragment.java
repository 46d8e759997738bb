/*
 * onCreateView builds the board in order. It inflates the layout and creates a PaintView sized to
 * a 16:9 page of screen width, then adds it to whiteboard_content. Next it finds the controls,
 * wires the page arrows, the undo long press and the sticker callback, and starts
 * BackgroundLoadThread. The view fields are public and stay null until onCreateView has run.
 * buildFileName, buildFileUrl and onStickerAction are hooks with trivial defaults that subclasses
 * replace.
 */
package com.example.lib_white_board.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.lib_white_board.R;
import com.example.lib_white_board.ui.view.sketchpad.PaintView;
import com.example.lib_white_board.ui.view.sketchpad.StickerBitmap;
import com.example.lib_white_board.ui.view.whiteboard.CustomSlideToUnlockView;

import java.util.ArrayList;
import java.util.List;

/**
 * The whiteboard screen: a PaintView of the page size in whiteboard_content, the page arrows, undo,
 * the picture tools and the slide-to-clear bar. Subclasses send what is drawn and name the files.
 */
public class WhiteBoardFragment extends Fragment {

    public PaintView paintView;
    public View toLeft;
    public View toRight;
    public View undoButton;
    public View insertButton;
    public View insertOkButton;
    public View insertCalButton;
    public View mapping_tools;
    public HorizontalScrollView toolScrollView;
    public CustomSlideToUnlockView clearSlider;

    final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
    final List<Bitmap> bitmapList = new ArrayList<>();
    Bitmap cachedBitmapJ, cachedBitmapK, cachedBitmapL, cachedBitmapM, cachedBitmapN, cachedBitmapO;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_white_board, container, false);
        int width = getResources().getDisplayMetrics().widthPixels;
        // As from a layout (its pen colours and sizes), then a 16:9 page as wide as the screen, drawn
        // into that width outside big view.
        paintView = new PaintView(requireContext(), (AttributeSet) null);
        // Integer division sets the page height; for example, a 1080 px wide screen gives 1080 × 9
        // / 16 = 607.
        paintView.resizePage(width, width * 9 / 16);
        ((FrameLayout) view.findViewById(R.id.whiteboard_content)).addView(paintView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        toLeft = view.findViewById(R.id.to_left);
        toRight = view.findViewById(R.id.to_right);
        undoButton = view.findViewById(R.id.undo);
        insertButton = view.findViewById(R.id.insert);
        insertOkButton = view.findViewById(R.id.insert_ok);
        insertCalButton = view.findViewById(R.id.insert_cal);
        mapping_tools = view.findViewById(R.id.mapping_tools);
        toolScrollView = view.findViewById(R.id.toolbar);
        clearSlider = view.findViewById(R.id.slide_to_clear);
        toLeft.setOnClickListener(v -> paintView.changePageToLeft());
        toRight.setOnClickListener(v -> paintView.changePageToRight());
        // The listener is given the fragment itself rather than the button, so it has access to
        // paintView and the other public fields.
        undoButton.setOnLongClickListener(new WhiteBoardLongClickListener(this));
        // Every sticker move or placement reaches onStickerAction, which does nothing here unless
        // a subclass overrides it.
        paintView.setCallBack3(this::onStickerAction);
        // Started only after every field above is assigned, and Thread.start makes those
        // assignments visible to the new thread.
        new BackgroundLoadThread(this).start();
        return view;
    }

    public CustomSlideToUnlockView getUnlockView() {
        return clearSlider;
    }

    /** Switches the pen to the eraser. */
    void showEraserPopup() {
        // 2 is the eraser's pen type, the same value EraserAbstract.getPenType returns.
        paintView.setCurrentPainterType(2);
    }

    /** Name of the sketch and of the files saved from it. */
    protected String buildFileName() {
        // The same name is returned on every call unless a subclass overrides this.
        return "sketch";
    }

    /** Address of an uploaded picture from its path on the server. */
    protected String buildFileUrl(String path) {
        // The default returns the path unchanged, so the result is a usable address only if the
        // path already is one.
        return path;
    }

    /** Called when a sticker is moved (edited false) or placed (edited true). */
    public void onStickerAction(StickerBitmap.BitmapConfig config, Boolean edited) {
    }
}
