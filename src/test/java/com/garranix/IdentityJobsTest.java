/*
 * Exercises the main screen and the identity steps a new user walks to reach a loan. It covers tab
 * switching, the news screen, double-back exit, restoring after recreate, the borrow button's
 * routing, the picker wheel and pull-to-refresh. Tests drive the UI through JobSupport helpers.
 * answering swaps in a loopback HttpServer for one step by changing the loan.server system
 * property. settle waits until OkHttp has no calls running and then runs their main-thread
 * callbacks.
 */
package com.garranix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garranix.View.PickerView;
import com.garranix.activity.BindingCardActivity;
import com.garranix.activity.CertificationActivity;
import com.garranix.activity.LoanActivity;
import com.garranix.activity.LoginActivity;
import com.garranix.activity.MainActivity;
import com.garranix.activity.MessageActivity;
import com.garranix.activity.PerfectInfoActivity;
import com.garranix.activity.PersonalInfoActivity;
import com.garranix.fragment.HomeFragment;
import com.garranix.fragment.QuestionFragment;
import com.garranix.fragment.UserCenterFragment;
import com.garranix.pulltorefresh.PullToRefreshBase;
import com.garranix.pulltorefresh.PullToRefreshScrollView;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IdentityJobsTest extends JobSupport {

    @Test
    public void mainTabsTitleMessageAndDoubleBack() throws Exception {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        int[][] tabs = {{R.id.id_tab_home_ll, R.id.id_tab_home_tv}, {R.id.id_tab_UserCenter_ll, R.id.id_tab_UserCenter_tv},
                {R.id.id_tab_question_ll, R.id.id_tab_question_tv}};
        Class<?>[] shown = {HomeFragment.class, UserCenterFragment.class, QuestionFragment.class};
        // Visits the tabs in the order 1, 2, 0, so each tab is entered from a different one. Each
        // visit checks three things: only the matching fragment is shown, only its label is
        // orange, and the title bar appears on the home tab alone.
        for (int t : new int[]{1, 2, 0}) {
            click(main, tabs[t][0]);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                assertEquals(shown[t].isInstance(f), !f.isHidden());
            }
            for (int i = 0; i < 3; i++) {
                int colour = main.getResources().getColor(i == t ? R.color.colorOrange : R.color.fontColor);
                assertEquals(colour, ((TextView) main.findViewById(tabs[i][1])).getCurrentTextColor());
            }
            assertEquals(t == 0 ? View.VISIBLE : View.GONE, main.findViewById(R.id.public_ll_layout).getVisibility());
        }

        click(main, R.id.public_right_logic);
        MessageActivity message = next(main, MessageActivity.class);
        waitUntil(() -> !text(message, R.id.title_tv).isEmpty());
        assertEquals("额度提升活动上线", text(message, R.id.title_tv));
        assertEquals("2024-06-01 10:00:00", text(message, R.id.create_time_tv));
        WebView page = message.findViewById(R.id.webView_problem);
        assertEquals(server.url() + "/news/1.html", shadowOf(page).getLastLoadedUrl());
        answering("newslist", "{\"status\":\"00000\",\"data\":[]}", () -> {   // no news yet
            click(main, R.id.public_right_logic);
            next(main, MessageActivity.class);
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());   // loading closed

        back(main);
        assertEquals("再点击一次返回", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 1600 ms lets the first back press lapse, so the next press only toasts again and
        // the press after it finishes the screen.
        Thread.sleep(1600);
        back(main);
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void recreatedMainScreenTakesBackItsTabs() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, loginIntent()).setup();
        waitUntil(() -> c.get().findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        click(c.get(), R.id.id_tab_UserCenter_ll);
        MainActivity main = c.recreate().get();   // turned: the tabs come back from the saved state
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        click(main, R.id.id_tab_question_ll);
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // After recreate the fragment manager still holds exactly three tabs, and the click
        // switches among those restored fragments.
        assertEquals(3, tabs.size());
        for (Fragment f : tabs) {
            assertEquals(f instanceof QuestionFragment, !f.isHidden());
        }
    }

    @Test
    public void checkuserAnswerWithoutLevelLeavesMainAndBorrowAlone() throws Exception {
        Intent intent = loginIntent();
        MainActivity[] main = new MainActivity[1];
        // the server's answer for a user it does not know
        answering("checkuser", "{\"status\":\"00002\",\"data\":{\"status\":\"00002\"}}", () -> {
            // The screen is built and borrow is tapped while checkuser answers with status 00002
            // and no level.
            main[0] = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            click(main[0], R.id.Immediate_borrowing_tv);
        });
        // Without a level the tab bar stays hidden and the borrow tap starts no screen.
        assertEquals(View.GONE, main[0].findViewById(R.id.bottom_ll).getVisibility());
        assertNull(shadowOf(main[0]).getNextStartedActivity());
    }

    @Test
    public void leavingHomeBeforeItsAnswersArriveIsHarmless() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, loginIntent());
        synchronized (server) {   // the stand-in answers under its lock: held, the answers wait until the screen is gone
            click(c.setup().get(), R.id.Immediate_borrowing_tv);   // banners and the borrow check asked for
            c.pause().stop().destroy();
        }
        // settle lets the held answers arrive and run on the main looper after destroy; the test
        // passes as long as nothing throws.
        settle();
    }

    @Test
    public void homeBannersRollAndPullCompletes() throws Exception {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        ViewGroup roll = main.findViewById(R.id.rpv_rollpagerview);
        ViewPager pager = (ViewPager) roll.getChildAt(0);
        ViewGroup dots = (ViewGroup) roll.getChildAt(1);
        // The banner adapter has three pages and one indicator dot per page.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals(3, dots.getChildCount());
        PullToRefreshScrollView ptr = main.findViewById(R.id.content_layout);
        // Reads the private mRefreshing flag through reflection to see whether the pull started a
        // refresh.
        Field refreshing = PullToRefreshBase.class.getDeclaredField("mRefreshing");
        refreshing.setAccessible(true);
        drag(ptr, 10, 200);   // before the pager moves: Robolectric never ends a settling pager, which keeps the touch
        assertFalse(refreshing.getBoolean(ptr));

        // Advancing the main looper by 2000 ms rolls the banners one page, so dot 1 shows
        // indicator02 and the others indicator01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, pager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            assertEquals(i == 1 ? R.mipmap.indicator02 : R.mipmap.indicator01, shadowOf(dot.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void newUserWalksIdentityStepsToLoan() {
        String phone = newPhone();
        MainActivity main = register(phone, "abc123");
        String uid = server.userId(phone);

        // The intent that borrow captured is passed to open, so the certification screen starts
        // with whatever extras the app put in it.
        CertificationActivity cert = open(CertificationActivity.class, borrow(main, CertificationActivity.class));
        // A newly registered user's main screen hides the tab bar.
        assertEquals(View.GONE, main.findViewById(R.id.bottom_ll).getVisibility());
        type(cert, R.id.edt_name, "李四");
        type(cert, R.id.edt_card, idFor(phone));
        click(cert, R.id.certification_tv_next);
        PersonalInfoActivity personal = next(cert, PersonalInfoActivity.class);
        // After each finished step, the borrow button routes to the next unfinished screen.
        borrow(main, PersonalInfoActivity.class);

        type(personal, R.id.edt_email, "li@example.com");
        pick(personal, R.id.tv_education, 100, 20);   // from 高中 two rows on
        pick(personal, R.id.tv_marrige, 20, 60);      // from 已婚 one row back
        type(personal, R.id.edt_address, "北京市朝阳区");
        click(personal, R.id.personal_tv_next);
        PerfectInfoActivity perfect = next(personal, PerfectInfoActivity.class);
        // The server stores the picked education as text and the marriage choice as a code.
        Map<String, String> user = server.user(uid);
        assertEquals("本科", user.get("xueli"));
        assertEquals("1", user.get("marry"));
        borrow(main, PerfectInfoActivity.class);

        type(perfect, R.id.edt_company_name, "某某公司");
        type(perfect, R.id.edt_company_address, "北京市海淀区");
        type(perfect, R.id.edt_company_phone, "01012345678");
        pick(perfect, R.id.accumulation_fund, 100, 100);
        pick(perfect, R.id.tv_whether_insurance, 100, 100);   // 是
        click(perfect, R.id.perfect_tv_next);
        // Answering yes to insurance makes the insurance name required.
        assertEquals("请输入保险名称", ShadowToast.getTextOfLatestToast());
        type(perfect, R.id.insurance_name, "平安保险");
        click(perfect, R.id.perfect_tv_next);
        BindingCardActivity card = next(perfect, BindingCardActivity.class);
        // The card screen reached from this flow carries type 1, and borrow routes there with the
        // same extra.
        assertEquals("1", card.getIntent().getStringExtra("type"));
        user = server.user(uid);
        assertEquals("2", user.get("jijin"));
        assertEquals("平安保险", user.get("bx_name"));
        assertEquals("1", borrow(main, BindingCardActivity.class).getStringExtra("type"));

        type(card, R.id.edt_phone, phone);
        pick(card, R.id.edt_bank_name, 100, 20);
        // The toast for a nine-digit card is read at once, without waiting for an answer, so the
        // screen itself refuses it.
        type(card, R.id.edt_card_name, "622212345");
        click(card, R.id.bind_card_tv);
        assertEquals("银行卡不符合规范", ShadowToast.getTextOfLatestToast());
        type(card, R.id.edt_card_name, "6225880112345678");   // the demo user's card
        click(card, R.id.bind_card_tv);
        waitForToast("该银行卡已存在");
        // 6222 plus an 11-digit fresh phone gives a 15-digit card number that no other test user
        // holds.
        String number = "6222" + phone;
        type(card, R.id.edt_card_name, number);
        click(card, R.id.bind_card_tv);
        waitForToast("绑定成功");
        assertTrue(card.isFinishing());
        Map<String, String> bound = server.cards(uid).get(0);
        assertEquals("中国农业银行 " + number, bound.get("card") + " " + bound.get("cardnum"));
        // Binding a card moves the user to level 2.
        assertEquals("2", server.user(uid).get("level"));

        click(main, R.id.Immediate_borrowing_tv);
        // At level 2 before approval, the borrow tap only toasts and starts nothing;
        // server.approve then lets it route to LoanActivity.
        waitForToast("正在审核中...");
        assertNull(shadowOf(main).getNextStartedActivity());
        server.approve(uid);
        borrow(main, LoanActivity.class);
    }

    @Test
    public void identityFormsRefuseBadInput() {
        String phone = newPhone();
        MainActivity main = register(phone, "abc123");
        CertificationActivity cert = open(CertificationActivity.class, borrow(main, CertificationActivity.class));
        type(cert, R.id.edt_name, "王五");
        // Fourteen digits match neither 15 nor 18, so the toast is read at once.
        type(cert, R.id.edt_card, "11010119900101");
        click(cert, R.id.certification_tv_next);
        assertEquals("身份证不符合规范", ShadowToast.getTextOfLatestToast());
        type(cert, R.id.edt_card, "110101199001011234");   // the demo user's ID
        click(cert, R.id.certification_tv_next);
        waitForToast("身份证在使用");
        // A refused ID leaves the step at 1, the value a fresh registration sets.
        assertEquals("1", server.user(server.userId(phone)).get("step"));
        type(cert, R.id.edt_card, idFor(phone));
        click(cert, R.id.certification_tv_next);
        PersonalInfoActivity personal = next(cert, PersonalInfoActivity.class);

        type(personal, R.id.edt_email, "li.example.com");
        click(personal, R.id.personal_tv_next);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(personal, R.id.edt_email, "li@example.com");
        click(personal, R.id.personal_tv_next);
        assertEquals("请选择教育背景", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickerMovesByWholeRowsAndReportsOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PickerView picker = new PickerView(activity);
        picker.setId(R.id.pv_user_education);
        picker.setData(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
        List<String> picked = new ArrayList<>();
        // Each report records the text and whether the id passed back is the picker's own.
        picker.setOnSelectListener((text, id) -> picked.add(text + ":" + (id == R.id.pv_user_education)));
        // A drag moves the wheel by its pixel distance over a 40-pixel row, rounded. So 80 px
        // moves two rows, 15 px rounds to none, and 64 px rounds to two.
        drag(picker, 100, 20);     // two rows up: two items on
        drag(picker, 100, 85);     // under half a row: stays
        drag(picker, 100, 36);     // 1.6 rows: two more
        drag(picker, 20, 300);     // past the start: the first
        // setSelected(3) centres d, so a zero-length drag reports d. Every release reports once
        // even when the row stays the same, which is why c appears twice.
        picker.setSelected(3);
        drag(picker, 100, 100);
        assertEquals(Arrays.asList("c:true", "c:true", "e:true", "a:true", "d:true"), picked);
    }

    @Test
    public void pullCallsListenerOncePastThreshold() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshScrollView ptr = new PullToRefreshScrollView(activity, null);
        List<String> calls = new ArrayList<>();
        ptr.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ScrollView>) v -> calls.add("pull"));
        drag(ptr, 10, 50);      // short pull
        drag(ptr, 300, 100);    // up, but the mode is PULL_FROM_START
        assertTrue(calls.isEmpty());
        drag(ptr, 10, 200);
        drag(ptr, 10, 200);     // still refreshing
        // One call after two pulls; onRefreshComplete lets the next pull call the listener again.
        assertEquals(1, calls.size());
        ptr.onRefreshComplete();
        drag(ptr, 10, 200);
        assertEquals(2, calls.size());

        // With Mode.BOTH and an OnRefreshListener2, an upward drag reports up and a downward drag
        // reports down, each after the previous refresh is completed.
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> v) { calls.add("down"); }

            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> v) { calls.add("up"); }
        });
        ptr.onRefreshComplete();
        drag(ptr, 300, 100);
        ptr.onRefreshComplete();
        drag(ptr, 10, 200);
        assertEquals(Arrays.asList("pull", "pull", "up", "down"), calls);
    }

    /** Taps the borrow button on the home tab and returns the screen checkuser routed to. */
    private static Intent borrow(MainActivity main, Class<?> type) {
        click(main, R.id.Immediate_borrowing_tv);
        // Waits for the start because the checkuser answer arrives later. getNextStartedActivity
        // then consumes it, so the next borrow call sees a new one.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens a field's picker popup, drags its wheel and confirms. */
    private static void pick(Activity screen, int field, float y0, float y1) {
        click(screen, field);
        // Takes the application's latest PopupWindow as the picker the field just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        drag(popup.getContentView().findViewById(R.id.pv_user_education), y0, y1);
        click(popup.getContentView().findViewById(R.id.dialog_loan_sure));
        assertFalse(popup.isShowing());
    }

    /** Logs the demo user in and returns the intent the login starts the main screen with. */
    static Intent loginIntent() {
        LoginActivity login = launch();
        type(login, R.id.login_et_phone, DEMO_PHONE);
        type(login, R.id.login_et_password, DEMO_PASSWORD);
        click(login, R.id.btn_login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Consuming the start here leaves the caller to build MainActivity from this intent
        // itself.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Opens a tab of an approved user's main screen and leaves the screen before the tab's answer arrives. */
    static void leaveTabBeforeItsAnswer(int tab) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, loginIntent()).setup();
        // Waits for the tab bar so the tab click lands on a screen that has finished starting.
        waitUntil(() -> c.get().findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        synchronized (server) {   // the stand-in answers under its lock: held, the answer waits until the screen is gone
            click(c.get(), tab);
            c.pause().stop().destroy();
        }
        settle();
    }

    /** Waits until no request is in flight, then runs the answers that came back. */
    static void settle() {
        // Counts the calls still running on OkHttpUtils.CLIENT's dispatcher; once that is zero,
        // idle runs the callbacks those calls posted to the main looper.
        waitUntil(() -> OkHttpUtils.CLIENT.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a step with the app pointed at a loopback server giving `json` to action `a`, 404 to the rest. */
    private static void answering(String a, String json, Runnable step) throws IOException {
        // Port 0 asks the system for a free port, which is read back when setting the property.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // Only a query ending in a=<action> gets 200; any other action gets 404 with the same
            // JSON body.
            ex.sendResponseHeaders(ex.getRequestURI().getQuery().endsWith("a=" + a) ? 200 : 404, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.start();
        // Points loan.server at the loopback server; the finally block restores the main server's
        // URL and stops the loopback one even if the step throws.
        System.setProperty("loan.server", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            step.run();
            // Calling settle inside the try makes every loopback answer arrive before the property
            // is restored.
            settle();
        } finally {
            System.setProperty("loan.server", server.url());
            http.stop(0);
        }
    }

    private static void back(Activity screen) {
        // Sends the back key through onKeyDown, then idles the main looper so anything it posted,
        // such as the toast, has run.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String idFor(String phone) {
        // Keeps a 10-digit prefix and adds the phone's digits after its first three, so an
        // 11-digit phone gives 10+8=18 digits, one distinct ID per phone.
        return "1101011990" + phone.substring(3);
    }
}
