/*
 * Keeps a bounded list of in-progress sketch items and routes touch input to them: by pointer
 * index for local multi-touch, and by id for moves arriving through onSocketMove. draw paints pen
 * items directly and paints eraser items against a cached bitmap. addPath, onDown, onMove and
 * onSocketMove lock on the list. The screen size fields are static, so every instance shares them.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import java.io.Serializable;
import java.util.ArrayList;

public class PathManager implements Serializable {
	private static int old_widthScreen;
	private static int old_heightScreen;
	private static int widthScreen;
	private static int heightScreen;

	private ArrayList<SketchItem> mPathList = null;
	
	/**
	 * Once 20 items are held, addPath drops any further item.
	 */
	private static final int MAX_TOUCHPOINTS = 20;
	/**
	 * Stays -1 until setPaintType is called; a value of 2 makes the move handlers draw each item
	 * as it moves.
	 */
	private int curPaintType = -1;
	
	private String id;
	private final String TAG = "PathManager";
	
	public PathManager() {
		mPathList = new ArrayList<>();
	}
	
	/**
	 * Draws with an identity matrix. Items of pen type 1 draw normally, type 2 items are cast to
	 * Eraser and drawn against mCachedBitmap, and other types are skipped.
	 */
	public void draw(Canvas canvas, Bitmap mCachedBitmap) {
		Matrix matrix = new Matrix();
		matrix.setScale(1, 1, 0, 0);

		for (SketchItem it : mPathList) {
			if (it.getPenType() == 1) {
				it.draw(canvas,matrix);
			} else if (it.getPenType() == 2) {
				((Eraser)it).drawEraserPath(canvas, mCachedBitmap);
			}
		}
	}
	
	public void drawEraserPath(Canvas canvas, Bitmap mCachedBitmap) {
		// Casts every entry to Eraser, so any item in the list that is not an Eraser throws
		// ClassCastException.
		for (Eraser it : (ArrayList<Eraser>) (ArrayList) mPathList) {
			it.drawEraserPath(canvas, mCachedBitmap);
		}
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}

	/**
	 * uid is not used. The 21st item and any later ones are discarded without notice.
	 */
	public void addPath(SketchItem mPathPara, long uid) {

			synchronized (mPathList) {


				if (mPathList.size() < MAX_TOUCHPOINTS) {
					mPathList.add(mPathPara);
					Log.e("PathManager", "addPath");
				}

			}

	}

	
	/**
	 * Every item whose id equals uid gets the down event.
	 */
	public void onDown(long uid, float x, float y) {

			synchronized (mPathList) {
				for (SketchItem it : mPathList) {
					if (it.getId() == uid) {
						it.touchDown(x, y);
					}

				}
			}

	}
	
	/**
	 * Pointer i of the event drives list item i. The count is capped at the list size, so extra
	 * pointers are ignored.
	 */
	public void onMove(MotionEvent ev, int pointerCount, Canvas canvas) {
		synchronized (mPathList) {
			if (pointerCount > mPathList.size())
				pointerCount = mPathList.size();
			for (int i = 0; i < pointerCount; i++) {
				mPathList.get(i).touchMove(ev.getX(i),
						ev.getY(i));
				if (curPaintType == 2) {
					mPathList.get(i).draw(canvas, new Matrix());
				}
			}
		}
	}
	
	public void onSocketMove(float x , float y, long uid , Canvas canvas) {

			synchronized (mPathList) {

				Log.e("PathManager","onSocketMove"+mPathList.size());
				Matrix matrix = new Matrix();
				matrix.setScale(1, 1, 0, 0);


				// Walks from newest to oldest and moves every item with a matching id, not just
				// the first.
				for(int i = mPathList.size() - 1;i>=0;i--){
					Log.e("PathManager",mPathList.get(i).getId()+"onSocketMove");
					if(mPathList.get(i).getId()==uid) {
						mPathList.get(i).touchMove(x, y);
						Log.e("PathManager",mPathList.get(i).getId()+"onSocketMove");
						if (curPaintType == 2) {
							mPathList.get(i).draw(canvas, matrix);
							Log.e("PathManager",mPathList.get(i).getId()+"onSocketMove");
						}
					}

				}

			}

	}

	public int getPathCount() {
		return mPathList.size();
	}
	
	public void clearPath() {
		mPathList.clear();
	}

	public void setPaintType(int type) {
		curPaintType = type;
	}

	/**
	 * old_widthScreen is derived from w at a 16:9 ratio using integer math, so w = 900 gives 1600,
	 * and old_heightScreen is set to w itself.
	 */
	public void setWidthHeight(int w, int h) {
		widthScreen = w;
        heightScreen = h;
        old_heightScreen = w;
		old_widthScreen = w * 16 / 9;
	}

	public void updateWhiteboardView(int w, int h){
		heightScreen = w;
		widthScreen = h;
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by callers affect this manager.
	 */
	public ArrayList<SketchItem> getPathList() {
		if (mPathList != null)
			return mPathList;
		else
			return null;
	}



}
