/*
 * Holds a fixed label and action index. There are no setters, so an entry can't change after it is
 * built, and the index is whatever the caller passed.
 */
package com.jallerio.presention.ui.adapters;

/**
 * One entry of a popup menu: the text shown and the action index reported when it is chosen.
 */
public class ActionItem {
    private String title;
    private int index;

    public ActionItem(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
