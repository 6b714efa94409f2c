/*
 * Sets the version label from CommonUtils.getVersionName and lets the title back button close the
 * screen.
 */
package com.ralmelin.carowner.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.utils.CommonUtils;

/**
 * 关于我们: a static page that shows the installed version. It takes no extras.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us_info);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The version name is appended right after the letter V, with no space between.
        tvVersion.setText("版本号 V" + CommonUtils.getVersionName(this));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finish is called, so the screen that opened this one shows again.
                finish();
            }
        });
    }
}
