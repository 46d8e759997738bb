/*
 * Carries one drawing message: its id, a type code, point and path strings, a file url, size,
 * color, an operate code, a view index and a Panel. The two PointXY lists are held beside those
 * fields. Each getter and setter copies its field directly, with no checks and no derived values.
 */
package com.example.lib_white_board.bean;

import java.util.List;

public class PaintPath {
    private String msgId;
    /**
     * Defaults until a setter replaces them are type "100", an empty url, size 1, color 1, operate
     * 7 and viewIndex 0. msgId, points, path and panel start as null, and fileType starts at 0.
     */
    private String type = "100";
    private List<String> points;
    private List<String> path;
    private String url = "";
    private int size = 1;
    private int fileType;
    private int color = 1;
    private int operate = 7;
    private int viewIndex = 0;
    private Panel panel;
    /**
     * These public lists have no accessors, and being transient they are left out by any
     * serializer that honors that modifier. A copy made that way arrives with them null.
     */
    public transient List<PointXY> point_handle;
    public transient List<PointXY> path_handle;

    public int getColor() {
        return color;
    }

    public int getFileType() {
        return fileType;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getOperate() {
        return operate;
    }

    public Panel getPanel() {
        return panel;
    }

    public List<String> getPath() {
        return path;
    }

    public List<String> getPoints() {
        return points;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getViewIndex() {
        return viewIndex;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setPanel(Panel panel) {
        this.panel = panel;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }
}
