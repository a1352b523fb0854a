/*
 * Titled detail page that shows the string passed in the "info" extra, with a back arrow.
 */
package com.garranix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garranix.R;
import com.garranix.utils.base.BaseActivity;

/** 问题详情：显示传入的 "info" */
public class ProblemDetailedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detailed);
        ((TextView) findViewById(R.id.public_center_logic)).setText("问题详情");
        // The back arrow in the shared title bar only finishes this activity, which returns to
        // whichever screen started it.
        findViewById(R.id.public_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.problem_detail_tv)).setText(getIntent().getStringExtra("info"));
    }
}
