/*
 * Collects a mobile number, checks it locally and asks the backend through Retrofit to start
 * sign-in for it. On a successful HTTP response it opens VerifyCodeActivity, where the code is
 * checked. onCreate wires the button and builds the API interface, SQLiteHandler and
 * SessionManager on the application context. It skips this screen entirely when the session
 * already reports a login. Clicks flow from onClick to login, which runs validate first, so a
 * number that fails the check never reaches the network.
 */
package com.app.milotto.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.app.milotto.R;
import com.app.milotto.model.Login;
import com.app.milotto.network.ApiClient;
import com.app.milotto.network.ApiInterface;
import com.app.milotto.sessions.SQLiteHandler;
import com.app.milotto.sessions.SessionManager;
import com.app.milotto.stake.NumberChooserActivity;
import com.app.milotto.ui.BaseActivity;
import com.app.milotto.ui.DialogUtils;
import com.app.milotto.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";

    protected EditText mMobileNumber;
    protected TextView mLogin;

    /**
     * Holds the trimmed number of the latest attempt; both validate and login overwrite it.
     */
    protected String mobile;

    protected ApiInterface mApiInterface;
    protected SQLiteHandler db;
    protected SessionManager session;

    @Override
    public boolean providesActivityToolbar() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets its custom fonts apply to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mMobileNumber = findViewById(R.id.mobileNumber);
        mLogin = findViewById(R.id.btn_verify);
        mLogin.setOnClickListener(this);

        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        db = new SQLiteHandler(getApplicationContext());

        // Session manager
        session = new SessionManager(getApplicationContext());

        // Check if user is already logged in or not
        if(session.isLoggedIn()) {
            // User is already logged in. Take him to the number chooser.
            Intent intent = new Intent(LoginActivity.this, NumberChooserActivity.class);
            // A user who is already logged in goes straight to the number chooser.
            startActivity(intent);
            // finish removes this screen from the back stack, so Back from the chooser does not
            // return here.
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify: login();
                break;
        }
    }

    private void login() {
        if (!validate()) {
            return;
        }

        // Remove surrounding spaces from mobileNumber if they exist.
        mobile = mMobileNumber.getText().toString().trim();

        // The dialog is dismissed in both callbacks; a path that skipped dismiss would leave it on
        // screen.
        final MaterialDialog myDialog = DialogUtils.showProgressDialog(LoginActivity.this, "Signing You In");

        Call<Login> call = mApiInterface.Login(mobile);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so touching views here is allowed.
        call.enqueue(new Callback<Login>() {

            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                myDialog.dismiss();

                // A non-2xx reply only closes the dialog, leaving the user on this screen with no
                // message.
                if (response.isSuccessful()) {

                    Intent verifyIntent = new Intent(LoginActivity.this, VerifyCodeActivity.class);
                    // This activity is not finished, so Back from verification returns to the
                    // number field.
                    startActivity(verifyIntent);

                    Log.i(TAG, "post submitted to API." + response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                myDialog.dismiss();
                // Network or parsing failures surface as the exception text shown as an error on
                // the field.
                mMobileNumber.setError(t.getMessage());
            }
        });
    }

    public boolean validate() {
        boolean valid = true;

        // Remove surrounding spaces from mobileNumber if they exist.
        mobile = mMobileNumber.getText().toString().trim();

        // Check for given parameters.
        if (mobile.isEmpty() || !Patterns.PHONE.matcher(mobile).matches()) {
            mMobileNumber.setError("Enter Phone Number");
            valid = false;
        } else {
            // Clearing the error removes a message left over from an earlier invalid attempt.
            mMobileNumber.setError(null);
        }

        return valid;
    }

}
