/*
 * A serialisable width-and-height pair with plain accessors. Both values stay 0 until set, so any
 * code that scales by them has to handle zero.
 */
package com.example.lib_white_board.bean;

import java.io.Serializable;

/**
 * The drawing area a stroke or picture was made on, so other screens can scale it to their own.
 */
public class Panel implements Serializable {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
