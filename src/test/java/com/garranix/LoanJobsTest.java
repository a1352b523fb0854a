/*
 * Runs the loan, bank-card, repayment and history flows of the app under Robolectric against the
 * LoanServer that JobSupport starts, driving the screens with taps, typing and drags. Each check
 * is made on the screen and, where it matters, in the server's own records of users, cards and
 * loans. The private helpers chain: openLoan gives the loan screen, borrow uses it and
 * pickFirstCard, and repay uses pickFirstCard too. approvedUser builds a fresh user through direct
 * posts so that tests needing an empty history do not share the demo user's state.
 */
package com.garranix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garranix.activity.BankCardActivity;
import com.garranix.activity.BindingCardActivity;
import com.garranix.activity.LoanActivity;
import com.garranix.activity.LoanRecordActivity;
import com.garranix.activity.MainActivity;
import com.garranix.activity.PaymentHistoryActivity;
import com.garranix.activity.WaitReimbursementActivity;
import com.garranix.pulltorefresh.PullToRefreshListView;
import com.garranix.utils.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanJobsTest extends JobSupport {

    @Test
    public void borrowsOnChosenCardFromHomeTab() {
        // The demo user's balance on the server is read before borrowing, so the final check is
        // relative and holds whatever earlier tests borrowed.
        LoanActivity loan = openLoan(login(DEMO_PHONE, DEMO_PASSWORD));
        BigDecimal before = yue();
        assertEquals(before, new BigDecimal(text(loan, R.id.balance_tv)));
        borrow(loan, "1000");
        // 1000 less a 5% fee gives 950.00; 1000 plus 1% a month for 12 months is 1120, and 1120 /
        // 12 gives 93.33.
        assertEquals("950.00元", text(loan, R.id.actual_repayment_tv));
        assertEquals("12个月", text(loan, R.id.borrow_time_tv));
        assertEquals("93.33元", text(loan, R.id.monthly_repayment_tv));
        assertEquals(before.subtract(new BigDecimal(1000)), yue());
    }

    @Test
    public void loanScreenFiguresAndLimits() {
        LoanActivity loan = openLoan(login(DEMO_PHONE, DEMO_PASSWORD));
        // One more than the server balance is over the limit: the screen toasts and empties the
        // amount field.
        type(loan, R.id.borrow_money_edt, yue().add(BigDecimal.ONE).toPlainString());
        assertEquals("借款金额不得超出额度", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(loan, R.id.borrow_money_edt));
        // 999 passes the limit check when typed, and only the borrow button rejects it as under
        // the 1000 minimum.
        type(loan, R.id.borrow_money_edt, "999");
        click(loan, R.id.borrowing_ll);
        click(popup().getContentView().findViewById(R.id.dialog_loan_sure));
        click(loan, R.id.borrowing_tv_jiedai);
        assertEquals("最少借款1000元", ShadowToast.getTextOfLatestToast());

        type(loan, R.id.borrow_money_edt, "2000");
        assertEquals("1900.00元", text(loan, R.id.actual_repayment_tv)); // 5% service fee
        click(loan, R.id.borrowing_ll);
        View picker = popup().getContentView().findViewById(R.id.pv_user_education);
        // For 2000: 6 months gives 2120 / 6 = 353.33, 12 months gives 2240 / 12 = 186.67 and 3
        // months gives 2060 / 3 = 686.67.
        String[] terms = {"6个月", "12个月", "3个月"}, monthly = {"353.33元", "186.67元", "686.67元"}; // 1% a month
        // A drag with no movement keeps 6个月, a 40-pixel upward drag gives 12个月, and an 80-pixel
        // downward drag from there gives 3个月.
        float[][] drags = {{100, 100}, {100, 60}, {60, 140}};
        for (int i = 0; i < terms.length; i++) {
            drag(picker, drags[i][0], drags[i][1]);
            assertEquals(terms[i], text(loan, R.id.borrow_time_tv));
            assertEquals(monthly[i], text(loan, R.id.monthly_repayment_tv));
        }
        type(loan, R.id.borrow_money_edt, "3000"); // a new amount clears the term; the picker opens on 6个月
        click(loan, R.id.borrowing_ll);
        click(popup().getContentView().findViewById(R.id.dialog_loan_sure));
        assertEquals("6个月", text(loan, R.id.borrow_time_tv));
        click(loan, R.id.borrowing_tv_jiedai);
        View form = popup().getContentView();
        pickFirstCard(loan, (TextView) form.findViewById(R.id.tv_bank_card_name));
        // Port 1 on localhost refuses the connection, so the submit fails with the network toast;
        // the finally block restores the real address so later requests and tests reach the
        // server.
        System.setProperty("loan.server", "http://127.0.0.1:1");
        try {
            click(form.findViewById(R.id.tv_confrim));
            waitForToast("网络异常，请稍后重试");
        } finally {
            System.setProperty("loan.server", server.url());
        }
        // Counting the loans after the failed try proves the retry adds exactly one loan and that
        // the failure added none.
        int loans = server.loans(Comment.USERID).size();
        click(loan, R.id.borrowing_tv_jiedai);
        form = popup().getContentView();
        pickFirstCard(loan, (TextView) form.findViewById(R.id.tv_bank_card_name));
        click(form.findViewById(R.id.tv_confrim));
        waitUntil(() -> server.loans(Comment.USERID).size() == loans + 1);
        // The new loan is the one at index loans, and its months field records the 6 months the
        // picker opened on.
        assertEquals("6", server.loans(Comment.USERID).get(loans).get("months"));
    }

    @Test
    public void bankCardsListAddEditAndUnbind() {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        BankCardActivity cards = userCentreRow(main, R.id.bank_ll, BankCardActivity.class);
        ListView list = listOf(cards, R.id.bankCard_lv);
        int n = server.cards(Comment.USERID).size();
        waitUntil(() -> list.getAdapter() != null);
        // With n server cards, the adapter holds n + 2 rows: position 0 is the header, 1 to n are
        // the cards and n + 1 is the add row.
        assertEquals(n + 2, list.getAdapter().getCount()); // header, the cards, the add row
        assertEquals(server.cards(Comment.USERID).get(0).get("cardnum"), rowText(list, 1, R.id.card_num_tv));
        click(row(list, n + 1).findViewById(R.id.add_card_ll));
        BindingCardActivity bind = next(cards, BindingCardActivity.class);
        // The list's add row opens the binding screen with the type extra "2".
        assertEquals("2", bind.getIntent().getStringExtra("type"));
        String number = "6222" + newPhone();
        type(bind, R.id.edt_card_name, number);
        click(bind, R.id.edt_bank_name);
        // The 40-pixel upward drag picks the bank that the row check later expects, 中国建设银行.
        drag(popup().getContentView().findViewById(R.id.pv_user_education), 100, 60);
        type(bind, R.id.edt_phone, DEMO_PHONE);
        click(bind, R.id.bind_card_tv);
        waitForToast("绑定成功");
        // A pull-down reloads the list; the new card then takes position n + 1 and pushes the add
        // row to n + 2.
        drag(cards.findViewById(R.id.bankCard_lv), 10, 200);
        waitUntil(() -> list.getAdapter().getCount() == n + 3);
        assertEquals("中国建设银行", rowText(list, n + 1, R.id.bank_name));
        assertEquals(number, rowText(list, n + 1, R.id.card_num_tv));
        // Outside edit mode the row's checkbox is hidden.
        assertEquals(View.GONE, row(list, n + 1).findViewById(R.id.cbSelect).getVisibility());
        click(cards, R.id.public_right_logic);
        click(cards, R.id.unbind_tv);
        // Unbinding with nothing ticked only toasts.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        click(cards, R.id.public_right_logic);
        // After the right-hand button is tapped again, the new card's row is expected to show its
        // checkbox.
        View ticked = row(list, n + 1);
        CheckBox box = (CheckBox) ticked.findViewById(R.id.cbSelect);
        assertEquals(View.VISIBLE, box.getVisibility());
        click(box);
        // Rebinding the ticked row's view to position 1 mimics recycling on scroll; the unbind
        // that follows must still remove only the new card, as the server checks show.
        list.getAdapter().getView(1, ticked, list); // scrolled: the ticked row's view now shows the first card
        click(cards, R.id.unbind_tv);
        waitForToast("解绑成功");
        assertFalse(server.cards(Comment.USERID).stream().anyMatch(c -> c.get("cardnum").equals(number)));
        assertEquals(n, server.cards(Comment.USERID).size());
        assertEquals(n + 2, list.getAdapter().getCount());
    }

    @Test
    public void bankCardsLoadFailureToastsThenSelectAllUnbindsEveryCard() throws IOException {
        // A fresh approved user starts with one card (added in approvedUser), so 11 more make 12.
        MainActivity main = approvedUser();
        String id = Comment.USERID;
        for (int k = 0; k < 11; k++) { // 12 cards, more than the screen shows
            post("addCard", "user_id", id, "card_id", "6222" + newPhone(), "bank_id", "中国银行", "type", "2");
        }
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        click(main, R.id.id_tab_UserCenter_ll);
        // The bank-card screen is opened while the server address is unreachable, so its first
        // load fails.
        System.setProperty("loan.server", "http://127.0.0.1:1");
        BankCardActivity cards;
        try {
            click(main, R.id.bank_ll);
            cards = next(main, BankCardActivity.class);
            waitForToast("网络异常，请稍后重试");
            // After the failure the loading dialog must have been dismissed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("loan.server", server.url());
        }
        ListView list = listOf(cards, R.id.bankCard_lv);
        drag(cards.findViewById(R.id.bankCard_lv), 10, 200);
        // The pull-down after the failure loads all 12 cards: 14 rows with the pull indicator and
        // the add row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 14);
        click(cards, R.id.public_right_logic);
        click(cards, R.id.cbSelectAll);
        click(cards, R.id.unbind_tv);
        // Select-all ticks every card, so after unbinding only the two non-card rows remain and
        // the server holds no cards.
        waitUntil(() -> list.getAdapter().getCount() == 2); // the pull indicator and the add row
        assertTrue(server.cards(id).isEmpty());
    }

    @Test
    public void repaysLoanOnChosenCardAndToastsWhenNothingDue() throws IOException {
        MainActivity main = approvedUser();
        WaitReimbursementActivity none = userCentreRow(main, R.id.repayment_ll, WaitReimbursementActivity.class);
        // With no visible change to wait for, the test lets 500 ms of answers arrive before
        // tapping repay.
        long end = System.currentTimeMillis() + 500; // the server's "nothing due" answer changes nothing on screen
        waitUntil(() -> System.currentTimeMillis() > end);
        click(none, R.id.confirm_repayment_tv);
        assertEquals("暂无待还款", ShadowToast.getTextOfLatestToast());
        borrow(openLoan(main), "1000");
        WaitReimbursementActivity repay = userCentreRow(main, R.id.repayment_ll, WaitReimbursementActivity.class);
        repay(repay);
        // 1000 × (1 + 0.01 × 12) = 1120.00 is owed on the 12-month loan borrow makes.
        assertEquals("1120.00", text(repay, R.id.repay_tv)); // 1000 and 1% a month for 12 months
        // The time shown on the repayment screen is the time field of the user's first loan.
        assertEquals(server.loans(Comment.USERID).get(0).get("time"), text(repay, R.id.available_Credit_tv));
        assertEquals("恭喜您还款成功", ((TextView) popup().getContentView().findViewById(R.id.tip_tv)).getText().toString());
        assertEquals("1", server.loans(Comment.USERID).get(0).get("paid"));
    }

    @Test
    public void historiesListPagesOnPullUpReloadOnPullDownAndEndOnPullUp() throws IOException {
        MainActivity main = approvedUser();
        // Both history screens are opened before any loan exists, so each must show new data only
        // after a pull-down.
        Activity[] screens = {userCentreRow(main, R.id.loan_record_ll, LoanRecordActivity.class),
                userCentreRow(main, R.id.payment_history_ll, PaymentHistoryActivity.class)};
        borrow(openLoan(main), "1000");
        repay(userCentreRow(main, R.id.repayment_ll, WaitReimbursementActivity.class));
        String id = Comment.USERID, card = server.cards(id).get(0).get("id");
        // Loans 101 to 110 are posted and each is repaid at once; server.loans(id).get(k) is the
        // loan just added, since index 0 holds the 1000 one.
        for (int k = 1; k <= 10; k++) { // 11 loans and 11 repayments: two pages of 10
            post("jiekuan", "user_id", id, "money", String.valueOf(100 + k), "type", "1", "card_id", card);
            post("huan", "user_id", id, "card_id", card, "jiekuan_id", server.loans(id).get(k).get("id"));
        }
        // The first row holds 1000.00 in the loan record and 1120.00, the amount repaid, in the
        // payment history.
        String[] amounts = {"1000.00", "1120.00"};
        for (int i = 0; i < 2; i++) {
            ListView list = listOf(screens[i], R.id.list_pay_history);
            drag(screens[i].findViewById(R.id.list_pay_history), 10, 200);
            waitUntil(() -> list.getAdapter().getCount() > 1);
            // 11 rows: the pull indicator and a first page of 10.
            assertEquals(11, list.getAdapter().getCount()); // the pull indicator and the first page
            assertEquals(amounts[i], rowText(list, 1, R.id.repayment_amount));
            assertTrue(rowText(list, 1, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            // The first pull-up appends the one row of page 2, giving 12; the second finds no
            // more, so the count stays 12 and the toast shows.
            for (int pull = 0; pull < 2; pull++) { // the second page, then past the last one
                // Selecting the last row puts the list at its end, where an upward drag counts as
                // a pull-up.
                list.setSelection(list.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                drag(screens[i].findViewById(R.id.list_pay_history), 300, 100);
                // Running 300 ms of delayed main-looper tasks lets the pull finish and fire its
                // load.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                waitUntil(() -> list.getAdapter().getCount() == 12);
            }
            Set<String> rows = new HashSet<>();
            for (int r = 1; r <= 11; r++) {
                rows.add(rowText(list, r, R.id.repayment_amount));
            }
            // The 11 amounts all differ, so 11 distinct texts mean no row was appended twice.
            assertEquals(11, rows.size()); // the second page's one row appended once
            assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
            // Clearing the toast keeps the second screen's toast check from passing on the first
            // screen's toast.
            ShadowToast.reset();
        }
    }

    private LoanActivity openLoan(MainActivity main) {
        // The borrow button exists only once the home tab has been built from the server's answer.
        waitUntil(() -> main.findViewById(R.id.Immediate_borrowing_tv) != null);
        click(main, R.id.Immediate_borrowing_tv);
        LoanActivity loan = next(main, LoanActivity.class);
        // An empty balance means the loan screen's request has not been answered yet.
        waitUntil(() -> !text(loan, R.id.balance_tv).isEmpty());
        return loan;
    }

    /** Borrows the amount for 12 months on the user's first card through the loan screen. */
    private void borrow(LoanActivity loan, String amount) {
        type(loan, R.id.borrow_money_edt, amount);
        click(loan, R.id.borrowing_ll);
        // The 40-pixel upward drag sets 12 months, which borrowsOnChosenCardFromHomeTab checks.
        drag(popup().getContentView().findViewById(R.id.pv_user_education), 100, 60);
        click(popup().getContentView().findViewById(R.id.dialog_loan_sure));
        click(loan, R.id.borrowing_tv_jiedai);
        View form = popup().getContentView();
        pickFirstCard(loan, (TextView) form.findViewById(R.id.tv_bank_card_name));
        click(form.findViewById(R.id.tv_confrim));
        // The popup holding loan_pop_layout is the one shown once the request succeeds, so its
        // presence marks success.
        waitUntil(() -> popup().getContentView().findViewById(R.id.loan_pop_layout) != null);
    }

    /** Taps the card row, then the first card on the bank-card screen, handed back as the system would. */
    private void pickFirstCard(Activity caller, TextView cardRow) {
        // The card row opens the bank-card screen for a result; position 1 is the first card, past
        // the header.
        click(cardRow);
        BankCardActivity cards = next(caller, BankCardActivity.class);
        ListView list = listOf(cards, R.id.bankCard_lv);
        waitUntil(() -> list.getAdapter() != null);
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.card_ll));
        assertTrue(cards.isFinishing());
        // Robolectric does not pass results back by itself, so the result the bank-card screen set
        // is given to the caller with request code 1.
        shadowOf(caller).receiveResult(new Intent(caller, BankCardActivity.class), 1, shadowOf(cards).getResultIntent());
        Map<String, String> card = server.cards(Comment.USERID).get(0);
        String num = card.get("cardnum");
        // The row then shows the bank name and the last four digits, e.g. card "中国银行" with cardnum
        // ending 0001 gives "中国银行(0001)".
        assertEquals(card.get("card") + "(" + num.substring(num.length() - 4) + ")", cardRow.getText().toString());
    }

    /** Waits for the amount due, then 确认还款, the first card, repay, the success popup. */
    private void repay(WaitReimbursementActivity repay) {
        // The due amount appears once the screen's loan query has been answered.
        waitUntil(() -> !text(repay, R.id.available_Credit_tv).isEmpty());
        click(repay, R.id.confirm_repayment_tv);
        View form = popup().getContentView();
        pickFirstCard(repay, (TextView) form.findViewById(R.id.tv_bank_card_name));
        click(form.findViewById(R.id.tv_confrim));
        waitUntil(() -> popup().getContentView().findViewById(R.id.loan_pop_layout) != null);
    }

    /** A new user registered on the screens, taken through the server's steps to approval; logged in. */
    private static MainActivity approvedUser() throws IOException {
        // newPhone gives a 139 number built from the clock and a counter, so each call here makes
        // a new user.
        String phone = newPhone();
        register(phone, "123456");
        String id = server.userId(phone);
        // The phone is put inside an 18-character number, so each user gets a different one.
        post("addidcard", "user_id", id, "true_name", "李四", "card_id", "110101" + phone + "1");
        post("info2", "user_id", id, "email", "li@example.com");
        post("info3", "user_id", id);
        post("addCard", "user_id", id, "card_id", "6222" + phone, "bank_id", "中国银行", "type", "1");
        // Approval is set directly on the server after the data posts, then the user logs in again
        // so the main screen shows the approved state.
        server.approve(id);
        return login(phone, "123456");
    }

    /**
     * fields alternate name and value; an odd count makes fields[i + 1] run past the end of the
     * array.
     */
    private static void post(String action, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/index.php?m=home&c=App&a=" + action).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Each post must answer with status 00000, so a rejected setup step fails the test
            // here rather than later on a screen.
            assertTrue(response.body().string().contains("\"status\":\"00000\""));
        }
    }

    private static View row(ListView list, int position) {
        // A fresh view is built for the position each time, so rows beyond the screen can be read
        // too.
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static ListView listOf(Activity screen, int id) {
        // The pull-to-refresh view wraps a ListView whose adapter also counts the header row at
        // position 0.
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static BigDecimal yue() {
        // The yue field of the server's user record is the balance the loan screen shows.
        return new BigDecimal(server.user(Comment.USERID).get("yue"));
    }
}
