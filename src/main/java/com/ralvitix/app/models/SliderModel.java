/*
 * Holds one slider entry, an id and a banner string, both fixed when it is built.
 */
package com.ralvitix.app.models;

public class SliderModel {
    private final String id, banner;

    public SliderModel(String id, String banner) {
        this.id = id;
        this.banner = banner;
    }

    public String getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }
}
