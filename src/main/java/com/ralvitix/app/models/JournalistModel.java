/*
 * Holds one journalist listing as twelve immutable strings set by the constructor, each returned
 * unchanged by its getter. As in the other listing models, the poster's name, photo and post_time
 * are kept next to the entry, along with a status string.
 */
package com.ralvitix.app.models;

public class JournalistModel {
    /**
     * These twelve fields are in constructor order and none of them is checked, so null or empty
     * values pass straight through to the getters.
     */
    private final String id, name, number, address, tv, position, upazila, photo, user_name, user_photo, post_time, status;

    public JournalistModel(String id, String name, String number, String address, String tv, String position, String upazila, String photo, String user_name, String user_photo, String post_time, String status) {
        this.id = id;
        this.name = name;
        this.number = number;
        this.address = address;
        this.tv = tv;
        this.position = position;
        this.upazila = upazila;
        this.photo = photo;
        this.user_name = user_name;
        this.user_photo = user_photo;
        this.post_time = post_time;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getTv() {
        return tv;
    }

    public String getPosition() {
        return position;
    }

    public String getUpazila() {
        return upazila;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getStatus() {
        return status;
    }
}
