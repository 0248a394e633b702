/*
 * Shows its layout and puts the intent's "input" text into the edit field. A missing extra makes
 * setText receive null, which leaves the field empty.
 */
package com.ixleno.pptduck.aiui.activity.write;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ixleno.pptduck.R;

/**
 * Takes the "input" text over for writing.
 */
public class AIWriteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_write);
        EditText writeEt = findViewById(R.id.m_write_et);
        writeEt.setText(getIntent().getStringExtra("input"));
    }
}
