/*
 * Holds one bride or groom listing as nineteen immutable strings, set once by the constructor and
 * read back unchanged through one getter per field. Every value stays a String, including age,
 * height and post_time, so any parsing or formatting is left to the code that reads it. The status
 * string holds the listing's moderation state, such as Pending or Approved. Nothing is checked or
 * defaulted, so null or empty arguments are stored and returned as given.
 */
package com.ralvitix.app.models;

public class BrideGroomModel {
    /**
     * The listing's own details come first, then the poster's name, photo and number, then
     * post_time and status. The constructor takes its arguments in exactly this order, so swapping
     * two adjacent String arguments still compiles but silently stores values in the wrong fields.
     */
    private final String id, type, name, father_name, mother_name, age, number, upazila, address, profession, education, skin, height, photo, user_name, user_photo, user_number, post_time, status;

    public BrideGroomModel(String id, String type, String name, String father_name, String mother_name, String age, String number, String upazila, String address, String profession, String education, String skin, String height, String photo, String user_name, String user_photo, String user_number, String post_time, String status) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.father_name = father_name;
        this.mother_name = mother_name;
        this.age = age;
        this.number = number;
        this.upazila = upazila;
        this.address = address;
        this.profession = profession;
        this.education = education;
        this.skin = skin;
        this.height = height;
        this.photo = photo;
        this.user_name = user_name;
        this.user_photo = user_photo;
        this.user_number = user_number;
        this.post_time = post_time;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getMother_name() {
        return mother_name;
    }

    public String getAge() {
        return age;
    }

    /**
     * number is the contact number for the listing, which a row can dial. It is separate from
     * user_number, which is the number of the user who posted it.
     */
    public String getNumber() {
        return number;
    }

    public String getUpazila() {
        return upazila;
    }

    public String getAddress() {
        return address;
    }

    public String getProfession() {
        return profession;
    }

    public String getEducation() {
        return education;
    }

    public String getSkin() {
        return skin;
    }

    public String getHeight() {
        return height;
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

    public String getUser_number() {
        return user_number;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getStatus() {
        return status;
    }
}
