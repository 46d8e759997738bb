// Stand-in for TopRightMenu 1.1 (com.zaaach:toprightmenu), MenuItem: an icon and a text. Not served by Maven Central here.
package com.zaaach.toprightmenu;

public class MenuItem {
    private final int icon;
    private final String text;

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
