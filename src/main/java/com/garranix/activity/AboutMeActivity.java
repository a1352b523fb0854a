/*
 * Shows a titled about screen with the app's label and installed version name, plus a back arrow
 * that finishes the activity.
 */
package com.garranix.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garranix.R;
import com.garranix.utils.base.BaseActivity;

/** 关于我们：应用名与版本号 */
public class AboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        ((TextView) findViewById(R.id.public_center_logic)).setText("关于我们");
        findViewById(R.id.public_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One PackageManager supplies both the label shown below and the package info used for the
        // version.
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.about_app_name)).setText(getApplicationInfo().loadLabel(pm));
        // If the lookup of this app's own package throws NameNotFoundException, only the stack
        // trace is printed, and the version view keeps whatever text the layout gave it.
        try {
            String version = pm.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_app_version)).setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
