/*
 * Pairs a home card's title text with an int icon value, both fixed when it is built.
 */
package com.ralvitix.app.models;

public class HomeModel {
    private final String title;
    private final int icon;

    public HomeModel(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
