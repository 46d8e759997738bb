/*
 * Callback reporting a selected sticker's BitmapConfig and whether it was edited.
 */
package com.example.lib_white_board.ui.view.sketchpad;

public interface StickerSelectListener {
  void onStickerSelected(StickerBitmap.BitmapConfig config, Boolean edited);
}
