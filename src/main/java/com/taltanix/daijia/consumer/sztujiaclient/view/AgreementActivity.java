/*
 * Sets the agreement layout. Tapping agree stores isAgreed as true in the preferences BaseActivity
 * supplies and only then finishes, so the flag is saved before the screen closes.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.os.Bundle;

import com.taltanix.daijia.consumer.sztujiaclient.R;

/**
 * Shows the user agreement; agreeing saves "isAgreed" and finishes.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.agree).setOnClickListener(v -> {
            getPreferencesEditor().putBoolean("isAgreed", true).apply();
            finish();
        });
    }
}
