/*
 * Holds two strings, nameState and path, which stay null until their setters are called after the
 * empty constructor.
 */
package com.example.lib_white_board.bean;

public class TitlePath {
    private String nameState;
    private String path;

    public TitlePath() {
    }

    public String getNameState() {
        return nameState;
    }

    public String getPath() {
        return path;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
