/*
 * Menu for raising the credit limit: four entries open the credit report, estate or license
 * screens, and back closes the screen. One click handler serves all five views and routes by view
 * id.
 */
package com.garranix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garranix.R;
import com.garranix.utils.base.BaseActivity;

/** 提升额度：征信账号、房产、房产证、行驶证 */
public class AscendingLineActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ascending_line);
        ((TextView) findViewById(R.id.public_center_logic)).setText("提升额度");
        // Each id here needs a case in onClick and must exist in the layout; otherwise
        // findViewById returns null and setOnClickListener throws.
        int[] ids = {R.id.public_img_back, R.id.ascending_credit, R.id.ascending_estate,
                R.id.ascending_house_license, R.id.ascending_vehicle_license};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.ascending_credit:
                startActivity(new Intent(this, CreditReportingActivity.class));
                break;
            case R.id.ascending_estate:
                startActivity(new Intent(this, EstateActivity.class));
                break;
            // House and vehicle licenses open the same VehicleLicenseActivity and differ only in
            // the "type" string extra: "1" here and "2" below.
            case R.id.ascending_house_license:
                startActivity(new Intent(this, VehicleLicenseActivity.class).putExtra("type", "1"));
                break;
            case R.id.ascending_vehicle_license:
                startActivity(new Intent(this, VehicleLicenseActivity.class).putExtra("type", "2"));
                break;
        }
    }
}
