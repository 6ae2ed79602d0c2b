/*
 * Stores a single isLoggedIn flag in private shared preferences, which outlive the app process;
 * apply writes to disk in the background, while reads see the new value at once.
 */
package com.app.milotto.sessions;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("MiLotto", Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn) {
        pref.edit().putBoolean("isLoggedIn", isLoggedIn).apply();
    }

    public boolean isLoggedIn() {
        // Gives false when the flag was never set.
        return pref.getBoolean("isLoggedIn", false);
    }
}
