/*
 * Forwards info messages to android.util.Log unchanged, under the given tag.
 */
package com.app.milotto.util;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
