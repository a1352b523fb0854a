/*
 * Drives the account screens end to end under Robolectric against the server object from
 * JobSupport. It covers login, registration, password recovery and change, logout, and the string
 * and status-code rules. Each test launches a screen, types into fields and clicks, then waits for
 * a toast or for the next started activity. It then checks the server's records or Comment.USERID.
 * Registration tests call newPhone so each run uses a number the server has not seen, and the
 * fixed demo account covers the taken-number and existing-user cases.
 */
package com.garranix;

import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.garranix.activity.BackPasswordActivity;
import com.garranix.activity.LoginActivity;
import com.garranix.activity.MainActivity;
import com.garranix.activity.ModifyPasswordActivity;
import com.garranix.activity.RegisterActivity;
import com.garranix.activity.ServiceActivity;
import com.garranix.activity.SettingActivity;
import com.garranix.utils.Comment;
import com.garranix.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobSupport {

    @Test
    public void demoUserLogsInToMainWithTabBar() {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        // A successful login stores the server's id for that phone in Comment.USERID.
        assertEquals(server.userId(DEMO_PHONE), Comment.USERID);
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loginRefusesWrongPasswordAndMalformedNumber() {
        LoginActivity login = launch();
        type(login, R.id.login_et_phone, DEMO_PHONE);
        type(login, R.id.login_et_password, "wrong-password");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        // Ten digits is one short of checkPhoneNum's eleven, so this refusal is the format message
        // rather than the password one.
        type(login, R.id.login_et_phone, "1380013800");
        click(login, R.id.btn_login);
        waitForToast("手机号码不符合规范");
        assertFalse(login.isFinishing());
    }

    @Test
    public void eyeToggleShowsAndHidesThePassword() {
        LoginActivity login = launch();
        EditText password = login.findViewById(R.id.login_et_password);
        click(login, R.id.login_img_password);
        // The eye icon switches the field between the visible-password and password input types.
        // Comparing the full flag sets also checks that TYPE_CLASS_TEXT is kept.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(login, R.id.login_img_password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void loginLinksOpenForgotPasswordAndRegister() {
        LoginActivity login = launch();
        click(login, R.id.logic_tv_forget_password);
        next(login, BackPasswordActivity.class);
        // On the login screen public_img_back leads to registration, not back, and the login
        // screen finishes behind it.
        click(login, R.id.public_img_back);
        next(login, RegisterActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerSendsCodeCountsDownAndOpensMain() {
        String phone = newPhone();
        LoginActivity login = launch();
        click(login, R.id.public_img_back);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.btnGetVerification);
        waitForToast("短信已发送，请注意查收");
        // Once the code is sent, the button shows a countdown ending in 秒.
        assertTrue(text(register, R.id.btnGetVerification).endsWith("秒"));
        // server.lastCode supplies the code the server issued, so no SMS is needed.
        type(register, R.id.register_et_yanzhengma, server.lastCode(phone));
        type(register, R.id.register_et_password, "secret1");
        click(register, R.id.register_tv_zhuce);
        next(register, MainActivity.class);
        waitForToast("注册成功");
        assertEquals(server.userId(phone), Comment.USERID);
        // A fresh registration sets the user's step to 1.
        assertEquals("1", server.user(Comment.USERID).get("step"));
    }

    @Test
    public void registerRefusesTakenNumberWrongCodeAndShortPassword() {
        LoginActivity login = launch();
        click(login, R.id.public_img_back);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_et_phone, DEMO_PHONE);
        click(register, R.id.btnGetVerification);
        waitForToast("号码已注册");

        String phone = newPhone();
        type(register, R.id.register_et_phone, phone);
        click(register, R.id.btnGetVerification);
        waitForToast("短信已发送，请注意查收");
        // Picks a code that always differs from the real one: 000000, unless that is the real
        // code, in which case 111111.
        String wrong = server.lastCode(phone).equals("000000") ? "111111" : "000000";
        type(register, R.id.register_et_yanzhengma, wrong);
        type(register, R.id.register_et_password, "secret1");
        click(register, R.id.register_tv_zhuce);
        waitForToast("验证码错误");

        type(register, R.id.register_et_yanzhengma, server.lastCode(phone));
        type(register, R.id.register_et_password, "12345");
        click(register, R.id.register_tv_zhuce);
        waitForToast("密码最少是6位数");
        // None of the refused attempts may create the account.
        assertEquals(null, server.userId(phone));
    }

    @Test
    public void registerLinksOpenBothAgreementsAndLogin() {
        LoginActivity login = launch();
        click(login, R.id.public_img_back);
        RegisterActivity register = next(login, RegisterActivity.class);
        click(register, R.id.user_service);
        ServiceActivity service = next(register, ServiceActivity.class);
        WebView web = service.findViewById(R.id.webView);
        // Each agreement link opens ServiceActivity with a WebView URL ending in its own type: 4
        // for user_service and 5 for borrower_agreement.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("a=xieyi&type=4"));
        click(register, R.id.borrower_agreement);
        service = next(register, ServiceActivity.class);
        web = service.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("a=xieyi&type=5"));
        // public_right_logic goes back to the login screen.
        click(register, R.id.public_right_logic);
        next(register, LoginActivity.class);
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = launch();
        click(login, R.id.logic_tv_forget_password);
        BackPasswordActivity back = next(login, BackPasswordActivity.class);
        type(back, R.id.find_et_phone, phone);
        click(back, R.id.sendCode_tv);
        waitForToast("短信已发送，请注意查收");
        type(back, R.id.et_yanzhengma, server.lastCode(phone));
        type(back, R.id.find_et_password, "secret2");
        // A mismatched confirmation is refused first; the code already typed is reused for the
        // second submit.
        type(back, R.id.confirm_password_edt, "secret3");
        click(back, R.id.confrim_tv);
        waitForToast("两次密码输入不一致");

        type(back, R.id.confirm_password_edt, "secret2");
        click(back, R.id.confrim_tv);
        next(back, LoginActivity.class);
        waitForToast("修改成功");
        // Logging in with the new password shows the change reached the server.
        login(phone, "secret2");
        assertEquals(server.userId(phone), Comment.USERID);
    }

    @Test
    public void modifyPasswordFromUserCentre() {
        ModifyPasswordActivity modify = userCentreRow(login(DEMO_PHONE, DEMO_PASSWORD),
                R.id.modify_password_ll, ModifyPasswordActivity.class);
        type(modify, R.id.edt_phone, DEMO_PHONE);
        click(modify, R.id.btnGetVerification);
        waitForToast("短信已发送，请注意查收");
        type(modify, R.id.edt_code, server.lastCode(DEMO_PHONE));
        // Sets the demo password to itself, so the shared demo account still works in other tests.
        type(modify, R.id.edt_passWord, DEMO_PASSWORD);
        type(modify, R.id.confirm_password, DEMO_PASSWORD);
        click(modify, R.id.confrim_tv);
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        SettingActivity settings = userCentreRow(login(DEMO_PHONE, DEMO_PASSWORD),
                R.id.image_setting, SettingActivity.class);
        click(settings, R.id.exit_tv);
        // Logout clears Comment.USERID to an empty string and finishes the settings screen.
        assertEquals("", Comment.USERID);
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void stringRules() {
        // Boundaries covered: a phone is 11 digits, a leading 1, then 3 to 9. An ID is 18
        // characters with an optional final X, or 15 digits, so 16 digits or a final Y fail. An
        // email needs a dotted domain.
        assertTrue(StringUtils.checkPhoneNum("13912345678"));
        assertFalse(StringUtils.checkPhoneNum("1391234567"));
        assertFalse(StringUtils.checkPhoneNum("23912345678"));
        assertFalse(StringUtils.checkPhoneNum("139123456789"));
        assertTrue(StringUtils.checkIdCard("11010119900101123X"));
        assertTrue(StringUtils.checkIdCard("110101900101123"));
        assertFalse(StringUtils.checkIdCard("1101011990010112"));
        assertFalse(StringUtils.checkIdCard("11010119900101123Y"));
        assertTrue(StringUtils.checkEmail("a.b@mail.example.com"));
        assertFalse(StringUtils.checkEmail("a.b@mail"));
        assertFalse(StringUtils.checkEmail("ab.mail.com"));
        assertEquals("0.00", StringUtils.getDoubleFormat("0"));
        assertEquals("1234.57", StringUtils.getDoubleFormat(1234.567));
    }

    @Test
    public void statusCodesBecomeMessagesAndUnknownOnesStay() {
        // A known code maps to its message, and an unknown code comes back unchanged.
        assertEquals("验证码错误", Comment.status("00011"));
        assertEquals("00099", Comment.status("00099"));
    }
}
