package com.garranix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garranix.activity.LoginActivity;
import com.garranix.activity.MainActivity;
import com.garranix.activity.RegisterActivity;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LoanServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the server stand-in, and the steps a user takes on the screens. */
public abstract class JobSupport {
    protected static final String DEMO_PHONE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";
    protected static LoanServer server;
    private static int phones;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = LoanServer.start(0);
        }
        System.setProperty("loan.server", server.url());
    }

    /** Runs the main looper, where the answers arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the screen `from` starts, checks its class and opens it with the same intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A tap; the looper then runs so that ButterKnife's debounce lets the next tap through. */
    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** A finger drag from y0 to y1 on a view, with the moves a pull or a picker needs. */
    protected static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y0 + Math.signum(y1 - y0) * 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y1, 0));
    }

    protected static LoginActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(LoginActivity.class, intent);
    }

    protected static MainActivity login(String phone, String password) {
        LoginActivity login = launch();
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    /** Opens the user-centre tab (shown to approved users) and the screen of one of its rows. */
    protected static <T extends Activity> T userCentreRow(MainActivity main, int row, Class<T> type) {
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        click(main, R.id.id_tab_UserCenter_ll);
        click(main, row);
        return next(main, type);
    }

    protected static String newPhone() {
        return String.format("139%08d", (System.currentTimeMillis() % 1000000) * 100 + phones++ % 100);
    }

    /** Registers a new number from the login screen with the code the SMS stand-in sent. */
    protected static MainActivity register(String phone, String password) {
        LoginActivity login = launch();
        click(login, R.id.public_img_back);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.btnGetVerification);
        waitForToast("短信已发送，请注意查收");
        type(register, R.id.register_et_yanzhengma, server.lastCode(phone));
        type(register, R.id.register_et_password, password);
        click(register, R.id.register_tv_zhuce);
        return next(register, MainActivity.class);
    }
}
