/*
 * Groups the settings for placing one photo: its source string, an optional adjusted Bitmap, top
 * and left vertex values, a proportion, a local flag and a Matrix. Each accessor reads or replaces
 * its field directly, with no validation.
 */
package com.example.lib_white_board.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PhotoConfig {
    /**
     * These initializers are always overwritten, because the only constructor assigns every field
     * from its arguments.
     */
    private String photoSrc = "";
    private Bitmap adjustmentSrc = null;
    private int vertexTop = 0;
    private int vertexLeft = 0;
    private float proportion = 0.0f;
    /**
     * A boxed Boolean can hold null if null is passed in, and unboxing that result of getLocal
     * into a boolean throws NullPointerException.
     */
    private Boolean local = true;
    /**
     * The Bitmap and Matrix are kept as the very objects passed in, so later changes made by the
     * caller show through here.
     */
    private Matrix matrix = null;

    public PhotoConfig(String photoSrc, Bitmap adjustmentSrc, int vertexTop, int vertexLeft, float proportion, Boolean local, Matrix matrix) {
        this.photoSrc = photoSrc;
        this.adjustmentSrc = adjustmentSrc;
        this.vertexTop = vertexTop;
        this.vertexLeft = vertexLeft;
        this.proportion = proportion;
        this.local = local;
        this.matrix = matrix;
    }

    public Bitmap getAdjustmentSrc() {
        return adjustmentSrc;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    public Boolean getLocal() {
        return local;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public String getPhotoSrc() {
        return photoSrc;
    }

    public float getProportion() {
        return proportion;
    }

    public int getVertexLeft() {
        return vertexLeft;
    }

    public int getVertexTop() {
        return vertexTop;
    }

    public void setAdjustmentSrc(Bitmap adjustmentSrc) {
        this.adjustmentSrc = adjustmentSrc;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setPhotoSrc(String photoSrc) {
        this.photoSrc = photoSrc;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public void setVertexLeft(int vertexLeft) {
        this.vertexLeft = vertexLeft;
    }

    public void setVertexTop(int vertexTop) {
        this.vertexTop = vertexTop;
    }
}
