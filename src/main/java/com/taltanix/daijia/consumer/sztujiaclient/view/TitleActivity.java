/*
 * Adds the shared activity_title layout on top of BaseActivity's setup; the empty drawer screens
 * get everything they show from here.
 */
package com.taltanix.daijia.consumer.sztujiaclient.view;

import android.os.Bundle;

import com.taltanix.daijia.consumer.sztujiaclient.R;

/**
 * A drawer screen that shows only its title (the manifest's label) and a back button.
 */
public class TitleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
    }
}
