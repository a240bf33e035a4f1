/*
 * Reads a trimmed phone number, rejects an empty one and otherwise calls Api.login while a loading
 * indicator shows. Both outcomes hide the indicator first. On success the phone is stored together
 * with the login flag, which MapActivity checks before ordering and when its head button is
 * tapped.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.taltanix.daijia.consumer.sztujiaclient.R;
import com.taltanix.daijia.consumer.sztujiaclient.app.Api;

/**
 * Logs in with a phone number; on success saves "login" and "phone" and finishes.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText phoneText = findViewById(R.id.login_phone);
        findViewById(R.id.login_button).setOnClickListener(v -> {
            // Trimmed, so a number typed as " 138 " is sent and saved as "138".
            final String phone = phoneText.getText().toString().trim();
            if (phone.isEmpty()) {
                showMessage(this, getString(R.string.empty_phone));
                return;
            }
            showLoading(this);
            Api.getInstance().login(phone, new Api.ApiCallbackJson1() {
                @Override
                public void doSuccess(JsonElement data) {
                    hideLoading(LoginActivity.this);
                    // Saves the phone the user typed under phone. MapActivity.useCar and
                    // MyOrderActivity read it back later.
                    getPreferencesEditor().putBoolean("login", true).putString("phone", phone).apply();
                    finish();
                }

                @Override
                public void doError(String errMsg) {
                    hideLoading(LoginActivity.this);
                    showMessage(LoginActivity.this, errMsg);
                }
            });
        });
    }
}
