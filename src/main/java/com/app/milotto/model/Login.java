/*
 * Gson fills these fields from the login and verify replies, matching JSON keys such as _id by
 * field name.
 */
package com.app.milotto.model;

public class Login {

    private String _id;
    private String mobileNumber;
    private boolean verified;

    public String get_id() {
        return _id;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean getVerified() {
        return verified;
    }
}
