package com.garranix;

import android.view.View;

import com.garranix.activity.MainActivity;
import com.garranix.utils.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobSupport {

    @Test
    public void demoUserLogsInToMainWithTabBar() {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        assertEquals(server.userId(DEMO_PHONE), Comment.USERID);
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
    }
}
