/*
 * Holds one row of the promote list: a title, two drawable resource ids and two color ints, which
 * PromoteAdapter reads when binding.
 */
package com.quaroza.android.Promote;

public class PromoteItem {

    String title;
    int iconBg;
    int icon;

    /**
     * These are color values, not resource ids; PromoteInFragment resolves them with getColor
     * before constructing the item.
     */
    int iconBgColor;
    int iconColor;

    public PromoteItem(String title, int iconBg, int icon, int iconBgColor, int iconColor) {
        this.title = title;
        this.iconBg = iconBg;
        this.icon = icon;
        this.iconBgColor = iconBgColor;
        this.iconColor = iconColor;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconBg() {
        return iconBg;
    }

    public int getIconBgColor() {
        return iconBgColor;
    }

    public int getIconColor() {
        return iconColor;
    }

    /**
     * Returns the title field, which PromoteAdapter writes into the row's title view.
     */
    public String getStrTitle() {
        return title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconBg(int iconBg) {
        this.iconBg = iconBg;
    }

    public void setIconBgColor(int iconBgColor) {
        this.iconBgColor = iconBgColor;
    }

    public void setIconColor(int iconColor) {
        this.iconColor = iconColor;
    }

    public void setStrTitle(String title) {
        this.title = title;
    }

}
