/*
 * Sketch item that holds a list of other SketchItems and switches their canDraw flag all at once.
 * It does nothing itself for touch, drawing, path or paint calls. Its own canDraw flag is separate
 * from its tools' flags; getType always reports 5 and getId always reports 0.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Region;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPaint;
import com.example.lib_white_board.bean.MyPath;
import com.example.lib_white_board.bean.MyRectF;

import java.io.Serializable;
import java.util.ArrayList;

public class EraserLine implements SketchItem, Serializable {

    /** 工具集合。 */
    private ArrayList<SketchItem> tools;
    /** 是否在大画布上绘制 */
    private Boolean darwInBig = false;
    /**
     * Starts true and changes only through setCanDraw or a direct write, never through
     * setAllNotDraw or setAllCanDraw.
     */
    public boolean canDraw = true;
    public EraserLine() {
        // Created here, so adding and looping never meet a null list.
        tools = new ArrayList<SketchItem>();
    }


    @Override
    public void setMatrix(MyMatrix myMatrix) {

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
    public int getType() {
        // Fixed type code; setType ignores its argument, so this value never changes.
        return 5;
    }

    public void setType(int type){
    }

    @Override
    public int getPenType() {
        return 0;
    }

    public void updataPaintSize(float size){

    }

    @Override
    public void resetPath() {

    }
    public void recoverPath(){

    }

    public void setBitmapId(String id) {

    }

    @Override
    public String getBitmapId() {
        return "";
    }

    public MyPath getThePath() {
        return null;
    }


    @Override
    public void draw(Canvas canvas, Matrix matrix) {

    }

    /**
     * 添加工具。
     */
    public void addToolInterface(SketchItem tool) {
        // Nulls are skipped, so the two loops below never call setCanDraw on null.
        if (tool != null) {
            tools.add(tool);
        }
    }



    /**
     * 将全部工具设为不可绘制。
     */
    public void setAllNotDraw() {
        // Only tools added so far change; tools added later keep their own flag.
        for (SketchItem tool : tools) {
            tool.setCanDraw(false);
        }
    }

    /**
     * 将全部工具设为可绘制。
     */
    public void setAllCanDraw() {
        for (SketchItem tool : tools) {
            tool.setCanDraw(true);
        }
    }

    @Override
    public boolean getCanDraw(){
        // Reports this item's own flag, not the state of its tools.
        return  canDraw;
    }

    @Override
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public MyRectF getRectF() {
        return null;
    }

    @Override
    public void setDrawInBig(Boolean bl) {
        this.darwInBig = bl;
    }

    public Boolean getDrawInBig() {
        return darwInBig;
    }

    public void setSelected(){}
    public void setNotSelected(){}
    public boolean isSelected(){
        return false;
    }
    @Override
    public boolean hasDraw() {
        return false;
    }

    @Override
    public void setIsUp(boolean isUp) {

    }

    public boolean getIsUp(){

        return false;
    }



    @Override
    public void setPenSize(float penSize) {

    }



    @Override
    public Point getLastPoint() {
        return null;
    }


    @Override
    public long getId() {
        // Always 0, and setId discards its argument, so every EraserLine reports id 0.
        return 0;
    }

    @Override
    public void setId(long id) {

    }

    public void setPenSizeByScale(float scale){

    }
    public Region getRegion(){
        return null;
    }
    public MyPaint getPaint(){
        return null;
    }
    public float getPenSize(){
        return 0;
    }
    public float getPenSizeEtc(){
        return 0;
    }
}
