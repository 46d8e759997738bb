/*
 * Hit-tests touches against two rows of icons drawn beneath a sticker. setStartLeftTop fixes the
 * origin, and drawTools records which sticker is active. setOnTouchEvent then combines that
 * sticker's size from StickerBitmapList with the icon size to find the button under the touch.
 * drawTools must run before touches are tested so the index is current.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.Log;

import java.io.Serializable;

class StickerTools implements Serializable {

  private final static int NONE = 0;
  private final static int DRAG = 1;
  private final static int ZOOM = 2;

  private final int toolsNum;
  private int widthPixels;
  private int heightPixels;
  private int bitmapWidth,bitmapHeight;
  private StickerBitmapList stickerBitmapList;
  private PaintView container;
  private float startLeftTopX, startLeftTopY;
  private int index;

  public StickerTools(PaintView container, StickerBitmapList stickerBitmapList, int widthPixels, int heightPixels) {
    this.toolsNum = 2;
    this.stickerBitmapList = stickerBitmapList;
    this.container = container;
    this.startLeftTopX = 0;
    this.startLeftTopY = 0;
    this.widthPixels = widthPixels;
    this.heightPixels = heightPixels;
  }

  public void drawTools(Canvas canvas, boolean finished, int index) {
    Log.d("sketchpad", "startLeftTopX: " + startLeftTopX);
    Log.d("sketchpad", "startLeftTopY: " + startLeftTopY);
    // Only the index is kept; later hit tests read that sticker's width and height.
    this.index = index;
  }

  /*
  return true if finish
  */
  public boolean setOnTouchEvent(float x, float y) {
    // Bottom row: y runs from top plus sticker height plus one icon height, for one more icon
    // height. This branch is tested first, so it wins on overlap.
    if (y >= startLeftTopY + stickerBitmapList.getBitmapHeight(index) + bitmapHeight && y < startLeftTopY + bitmapHeight + bitmapHeight + stickerBitmapList.getBitmapHeight(index)) {
      //bottom row icons
      if (x >= startLeftTopX + stickerBitmapList.getBitmapWidth(index) - bitmapWidth - bitmapWidth - 5 && x < startLeftTopX + stickerBitmapList.getBitmapWidth(index) - bitmapWidth - 5) {
        Log.d("sketchpad", "setOnTouchEvent: 点击的按钮为“将贴图画在画布上”");
        return true;
      } else if (x >= startLeftTopX + stickerBitmapList.getBitmapWidth(index) - bitmapWidth && x < startLeftTopX + stickerBitmapList.getBitmapWidth(index)) {
        Log.d("sketchpad", "setOnTouchEvent: 点击了删除按钮");
        return true;
      }
    } else if (y >= startLeftTopY + stickerBitmapList.getBitmapHeight(index) && y < startLeftTopY + bitmapHeight + stickerBitmapList.getBitmapHeight(index)) {
      //top row icons
      if (x >= startLeftTopX + stickerBitmapList.getBitmapWidth(index) - bitmapWidth && x < startLeftTopX + stickerBitmapList.getBitmapWidth(index)) {
        // This icon is only logged, so the method still returns false.
        Log.d("sketchpad", "setOnTouchEvent: 点击了缩放按钮");
      }
    }
    return false;
  }

  public void setStartLeftTop(PointF point){
    Log.d("sketchpad","setStartLeftTop: " );
    startLeftTopX = point.x;
    // Stored top sits one icon height above the given point, shifting both icon rows up.
    startLeftTopY = point.y - bitmapHeight;
  }

}
