/*
 * Holds one income or expense row as ten immutable strings, all fixed by the constructor. The
 * amount stays text, so its sign, any sums and the currency mark are left to whoever reads it.
 * txt_type holds the row's type label, and user_number holds the number of the owner who posted
 * the row.
 */
package com.ralvitix.app.models;

public class IncomeExpenseModel {
    /**
     * txt_name is the row's title and name is a second free-text field. Callers must pass
     * arguments in this same order, because any mix-up between two Strings still compiles.
     */
    private final String id, txt_name, name, amount, txt_type, txt_date, user_name, user_photo, user_number, post_time;

    public IncomeExpenseModel(String id, String txt_name, String name, String amount, String txt_type, String txt_date, String user_name, String user_photo, String user_number, String post_time) {
        this.id = id;
        this.txt_name = txt_name;
        this.name = name;
        this.amount = amount;
        this.txt_type = txt_type;
        this.txt_date = txt_date;
        this.user_name = user_name;
        this.user_photo = user_photo;
        this.user_number = user_number;
        this.post_time = post_time;
    }

    public String getId() {
        return id;
    }

    public String getTxt_name() {
        return txt_name;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxt_type() {
        return txt_type;
    }

    public String getTxt_date() {
        return txt_date;
    }

    public String getUserNumber() {
        return user_number;
    }

    public String getPostTime() {
        return post_time;
    }
}
