/*
 * Checks that the manifest's launcher is LoginActivity and that the built activity inflates its
 * phone and password fields as EditTexts and its login control as a Button. Unlike Start, this
 * test starts no server.
 */
package com.garranix;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.garranix.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginWithPhonePasswordAndButton() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // instanceof is false for null, so an id missing from the layout also fails these checks.
        assertTrue(login.findViewById(R.id.login_et_phone) instanceof EditText);
        assertTrue(login.findViewById(R.id.login_et_password) instanceof EditText);
        assertTrue(login.findViewById(R.id.btn_login) instanceof Button);
    }
}
