/*
 * Shared parent that removes the window title for any activity whose providesActivityToolbar
 * returns false; by default every activity keeps it.
 */
package com.app.milotto.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!providesActivityToolbar()) {
            // A window feature must be requested before setContentView, which subclasses call only
            // after super.onCreate returns.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    public boolean providesActivityToolbar() {
        return true;
    }
}
