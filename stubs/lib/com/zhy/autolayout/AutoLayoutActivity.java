/* Stand-in for the AutoLayout library's AutoLayoutActivity (not served): a plain Activity base. */
package com.zhy.autolayout;

import android.app.Activity;

public class AutoLayoutActivity extends Activity {
}
