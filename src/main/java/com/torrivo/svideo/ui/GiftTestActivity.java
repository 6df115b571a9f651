/*
 * Inflates activity_gift_test on create, then calls getData, which runs after the layout is in
 * place but currently has an empty body.
 */
package com.torrivo.svideo.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torrivo.svideo.R;

public class GiftTestActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_test);

        getData();


    }

    private void getData() {
    }
}
