package com.ixleno.pptduck.camera;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.hwangjr.rxbus.RxBus;
import com.ixleno.pptduck.R;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.utils.SPUtils;

/**
 * Shows the picked image at "imagePath" over an editable text; confirm hands the text to the
 * rewrite screen through "crop_txt" and a "camera_sysc" refresh.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ImageView cropIv = findViewById(R.id.m_crop_iv);
        cropIv.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath")));
        EditText cropEt = findViewById(R.id.m_crop_et);
        findViewById(R.id.m_confirm_tv).setOnClickListener(v -> {
            SPUtils.put("crop_txt", cropEt.getText().toString());
            RxBus.get().post("refresh", new RefreshEvent("camera_sysc"));
            finish();
        });
    }
}
