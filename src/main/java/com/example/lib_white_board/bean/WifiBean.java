/*
 * Holds one network's name, level, state and capabilities, and orders beans by level from highest
 * to lowest. Sorting a list of them therefore puts the highest level first.
 */
package com.example.lib_white_board.bean;

/**
 * wifi的实体类，封装所有的需要的wifi属性
 * 你可参考系统WifiManager类去添加不同的属性
 */
public class WifiBean implements Comparable<WifiBean> {

    /**
     * 比较规则(根据level，从大到小)
     */
    @Override
    public int compareTo(WifiBean another) {
        // For this level -40 and the other -70 the result is -70 - (-40) = -30, which is negative,
        // so this bean sorts ahead. Equal levels give 0.
        return another.getLevel() - this.getLevel();
    }

    /**
     * wifi的名字
     */
    private String wifiName;
    /**
     * wifi的优先级
     */
    private int level;

    /**
     * WIFI的当前状态
     */
    private String state;

    /**
     * WIFI的加密方式，用户与路由器链接时候（密码输入）
     */
    private String capabilities;

    @Override
    public String toString() {
        // Fields that were never set print as null, and level is wrapped in quotes just like the
        // string fields.
        return "WifiBean{" +
                "wifiName='" + wifiName + '\'' +
                ", level='" + level + '\'' +
                ", state='" + state + '\'' +
                ", capabilities='" + capabilities + '\'' +
                '}';
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getLevel() {
        return level;
    }

    public String getState() {
        return state;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
}
