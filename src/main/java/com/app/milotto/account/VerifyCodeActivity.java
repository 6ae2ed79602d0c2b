/*
 * Takes the code the user received, validates it and sends it to the backend's Verify call. When
 * the reply is successful and marked verified, it flags the session as logged in and stores the
 * returned mobile number and id through SQLiteHandler. It then opens NumberChooserActivity and
 * finishes. The flow matches LoginActivity: onClick, then verify, then validate, then an enqueued
 * call. Unlike LoginActivity, it extends AppCompatActivity directly and does not check for an
 * existing session.
 */
package com.app.milotto.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import com.app.milotto.ui.DialogUtils;
import com.app.milotto.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VerifyCodeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "VerifyCodeActivity";

    /**
     * Set by validate and again by verify; it is the trimmed text sent to the server.
     */
    protected String code;

    protected EditText motpCode;
    protected TextView mVerify;

    protected ApiInterface mApiInterface;

    private SQLiteHandler db;
    private SessionManager session;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies Calligraphy's fonts to views inflated by this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_code);

        motpCode = findViewById(R.id.code);
        mVerify = findViewById(R.id.btn_verify);
        mVerify.setOnClickListener(this);

        mApiInterface = ApiClient.getClient().create(ApiInterface.class);

        // SQLite database handler
        db = new SQLiteHandler(getApplicationContext());

        // Session manager
        session = new SessionManager(getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify: verify();
                break;
        }
    }

    private void verify() {
        if (!validate()) {
            return;
        }

        // Remove surrounding spaces from code if they exist.
        code = motpCode.getText().toString().trim();

        final MaterialDialog myDialog = DialogUtils.showProgressDialog(VerifyCodeActivity.this, "Verifying");

        // Only the code is sent; no mobile number is passed along from the login screen.
        Call<Login> call = mApiInterface.Verify(code);

        call.enqueue(new Callback<Login>() {

            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                myDialog.dismiss();

                // Whether the reply is a non-2xx response or has the verified flag false, the
                // dialog closes and the user stays here with no message.
                if (response.isSuccessful()) {

                    Login verify = response.body();

                    if (verify.getVerified()) {
                        // LoginActivity.onCreate reads this flag, so later launches skip the login
                        // screen.
                        session.setLogin(true);

                        // Store the verified user locally
                        String id = verify.get_id();
                        String mobile = verify.getMobileNumber();

                        // addUser takes the mobile number first, then the server id.
                        db.addUser(mobile, id);

                        Intent main = new Intent(VerifyCodeActivity.this, NumberChooserActivity.class);
                        startActivity(main);

                        // Finishing prevents Back from the chooser from returning to code entry.
                        finish();

                        // The logged line begins with the entered code, followed by the response
                        // body's text.
                        Log.i(TAG, code + "post submitted to API." + response.body().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                myDialog.dismiss();
                // Transport or parsing failures are shown as an error on the code field.
                motpCode.setError(t.getMessage());
            }
        });
    }

    public boolean validate() {
        boolean valid = true;

        // Remove surrounding spaces from code if they exist.
        code = motpCode.getText().toString().trim();

        // Check for given parameters.
        if (code.isEmpty() || !Patterns.PHONE.matcher(code).matches()) {
            motpCode.setError("Enter Phone Number");
            valid = false;
        } else {
            motpCode.setError(null);
        }

        return valid;
    }

}
