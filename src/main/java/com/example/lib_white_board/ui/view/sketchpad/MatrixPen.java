/*
 * Records a group transform for undo and redo. It holds a list of sketch items, one matrix to
 * apply on undo, one to apply on redo, and pen sizes matched to the items by index. allundo and
 * allredo hand the matching matrix and size to each listed item whose getCanDraw is true; the
 * other interface methods return fixed defaults or do nothing.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPaint;
import com.example.lib_white_board.bean.MyPath;
import com.example.lib_white_board.bean.MyRectF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class MatrixPen implements SketchItem, Serializable {
    /**
     * These matrices are passed unchanged to each item's setMatrix, and a null one is passed
     * through as null.
     */
    private MyMatrix undoMatrix = null;
    private MyMatrix redoMatrix = null;

    private Boolean darwInBig = false;

    public void setUndoMatrix(MyMatrix undoMatrix) {
        this.undoMatrix = undoMatrix;
    }

    public void setRedoMatrix(MyMatrix redoMatrix) {
        this.redoMatrix = redoMatrix;
    }

    public MyMatrix getUndoMatrix() {
        return undoMatrix;
    }

    public MyMatrix getRedoMatrix() {
        return redoMatrix;
    }

    /**
     * Serializing this object requires every item in tools and every PenSizePair to be
     * serializable.
     */
    private ArrayList<SketchItem> tools = new ArrayList<>();
    /**
     * Pen size pairs matched to tools by list position; this list may be shorter than tools.
     */
    private ArrayList<PenSizePair> penSizes = new ArrayList<>();

    public MatrixPen() {

    }

    /**
     * Fixed type code 6; setType has no effect.
     */
    @Override
    public int getType() {
        return 6;
    }

    /**
     * Ignores null items; the order of addition decides which pen size pair each item gets.
     */
    public void addToolInterface(SketchItem toolInterfacePara) {
        if (toolInterfacePara != null) {
            tools.add(toolInterfacePara);
        }
    }

    /**
     * Appends the sizes in order; a null list makes addAll throw NullPointerException.
     */
    public void addPenSizes(ArrayList<PenSizePair> sizes) {
        penSizes.addAll(sizes);
    }


    public void allredo() {//重做
        // i counts every item, including skipped ones, so tools[i] always pairs with penSizes[i].
        // Items past the end of penSizes keep their current size but still receive redoMatrix.
        int i = 0;
        Iterator<SketchItem> iterator = tools.iterator();
        while (iterator.hasNext()) {
            SketchItem temp = iterator.next();
            if (temp.getCanDraw()) {
                if (i < penSizes.size()) {
                    temp.setPenSize(penSizes.get(i).getRedoSize());
                }
                temp.setMatrix(redoMatrix);
            }
            i++;
        }
    }

    public void allundo() {//撤销
        // Mirrors allredo, using each pair's undo size and the undo matrix.
        int i = 0;
        Iterator<SketchItem> iterator = tools.iterator();

        while (iterator.hasNext()) {
            SketchItem temp = iterator.next();
            if (temp.getCanDraw()) {
                if (i < penSizes.size()) {
                    temp.setPenSize(penSizes.get(i).getUndoSize());
                }
                temp.setMatrix(undoMatrix);
            }
            i++;
        }
    }

    @Override
    public void setCanDraw(boolean canDraw) {

    }

    @Override
    public String getBitmapId() {
        return "";
    }

    /**
     * Returns false, so a MatrixPen nested inside another MatrixPen is skipped by allundo and
     * allredo.
     */
    @Override
    public boolean getCanDraw() {
        return false;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public void setId(long id) {

    }

    @Override
    public boolean hasDraw() {
        return false;
    }

    @Override
    public int getPenType() {
        return 0;
    }

    @Override
    public void touchDown(float x, float y) {

    }

    @Override
    public void touchMove(float x, float y) {

    }

    @Override
    public void touchUp(float x, float y) {

    }

    @Override
    public void setMatrix(MyMatrix matrix) {

    }

    @Override
    public void resetPath() {

    }

    public RectF getRectF() {
        return getRectF_2();
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix) {

    }



    @Override
    public void setIsUp(boolean is_up) {

    }

    public boolean getIsUp() {
        return false;
    }

    @Override
    public void setPenSize(float size) {

    }

    public void updataPaintSize(float size) {

    }


    public void setPenSizeByScale(float size) {

    }

    public float getPenSize() {
        return 0f;
    }

    public float getPenSizeEtc() {
        return 0;
    }

    public Boolean getDrawInBig() {
        return darwInBig;
    }

    @Override
    public void setDrawInBig(Boolean drawInBig) {
        this.darwInBig = drawInBig;
    }

    public MyPaint getPaint() {
        return null;
    }

    public MyPath getThePath() {
        return null;
    }

    public void recoverPath() {

    }


    @Override
    public Point getLastPoint() {
        return null;
    }

    public void setSelected() {

    }

    public void setNotSelected() {

    }

    public boolean isSelected() {
        return false;
    }

    public MyRectF getRectF_2() {
        return null;
    }

    public Region getRegion() {
        return null;
    }

    public void setBitmapId(String bitmapid) {

    }


    public void setType(int type) {

    }

}
