/*
 * Pairs an image source string with a screen height and width and a local flag. The constructor
 * sets all four, and plain getters and setters expose them.
 */
package com.example.lib_white_board.bean;

public class PhotoSrc {
    private int mScreenHeight;
    private int mScreenWidth;
    private String src;
    /**
     * A boxed Boolean, so it may be null, and unboxing a null into a boolean throws.
     */
    private Boolean local;

    /**
     * Height comes before width in this parameter list, so swapping the arguments stores each
     * value in the other field.
     */
    public PhotoSrc(int mScreenHeight, int mScreenWidth, String src, Boolean local) {
        this.mScreenHeight = mScreenHeight;
        this.mScreenWidth = mScreenWidth;
        this.src = src;
        this.local = local;
    }

    public Boolean getLocal() {
        return local;
    }

    public String getSrc() {
        return src;
    }

    public int getmScreenHeight() {
        return mScreenHeight;
    }

    public int getmScreenWidth() {
        return mScreenWidth;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setmScreenHeight(int mScreenHeight) {
        this.mScreenHeight = mScreenHeight;
    }

    public void setmScreenWidth(int mScreenWidth) {
        this.mScreenWidth = mScreenWidth;
    }
}
