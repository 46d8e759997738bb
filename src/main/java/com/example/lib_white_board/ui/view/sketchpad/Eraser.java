/*
 * Eraser sketch item built on EraserAbstract. Its matrix, path, recovery and bitmap-id setters do
 * nothing and getThePath returns null. The only state it adds is the drawInBig flag.
 */
package com.example.lib_white_board.ui.view.sketchpad;

import com.example.lib_white_board.bean.MyMatrix;
import com.example.lib_white_board.bean.MyPath;

import java.io.Serializable;

public class Eraser extends EraserAbstract  implements SketchItem, Serializable {

    /**
     * A fixed stream version, so serialized erasers stay readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = -7060210544600465185L;

    /**
     * A boxed Boolean, so setDrawInBig can store null and getDrawInBig returns it unchanged.
     */
    private Boolean darwInBig = false;

    public Eraser(float penSize) {
        super(penSize);
    }

    @Override
    public void setMatrix(MyMatrix myMatrix) {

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

    public Boolean getDrawInBig() {
        return darwInBig;
    }

    @Override
    public void setDrawInBig(Boolean bl) {
        this.darwInBig = bl;
    }

    public MyPath getThePath() {
        return null;
    }

}
