/*
 * Covers the Questions tab against the test server: its list, the detail screen, the
 * service-number dialog and dial intent, and how pull-down and pull-up change the rows. It also
 * hosts the pull-to-refresh list fragments in a bare Activity to check that adapter rows appear
 * inside the pull view, and checks that SelectPopupWindow closes on its button and on a touch
 * above its content. questions() waits for the list; row() and shown() read row texts, attach()
 * hosts a fragment and touch() taps at a height.
 */
package com.garranix;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garranix.activity.MainActivity;
import com.garranix.activity.ProblemDetailedActivity;
import com.garranix.popupWindow.SelectPopupWindow;
import com.garranix.pulltorefresh.PullToRefreshExpandableListView;
import com.garranix.pulltorefresh.PullToRefreshListView;
import com.garranix.pulltorefresh.extras.listfragment.PullToRefreshBaseListFragment;
import com.garranix.pulltorefresh.extras.listfragment.PullToRefreshExpandableListFragment;
import com.garranix.pulltorefresh.extras.listfragment.PullToRefreshListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static com.garranix.IdentityJobsTest.leaveTabBeforeItsAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest extends JobSupport {
    /**
     * The number the dialog and dial intent must carry; the app gets it from the server's mobile
     * answer.
     */
    private static final String SERVICE_PHONE = "400-800-1234";

    /** Logs in as the demo user, opens the Questions tab and waits for the server's questions. */
    private static PullToRefreshListView questions(MainActivity main) {
        // The bottom bar becomes visible only after the main screen's first answer, so tapping the
        // tab earlier would not be tested reliably.
        waitUntil(() -> main.findViewById(R.id.bottom_ll).getVisibility() == View.VISIBLE);
        click(main, R.id.id_tab_question_ll);
        PullToRefreshListView ptr = main.findViewById(R.id.problem_list);
        assertNotNull(ptr);
        waitUntil(() -> ptr.getRefreshableView().getCount() == 4); // header row + 3 questions
        return ptr;
    }

    private static String row(ListView lv, int position) {
        // The adapter builds the row afresh; position 0 is the header, so the questions are rows 1
        // to 3.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void questionsTabListsOpensDetailAndDialsService() {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        ListView lv = questions(main).getRefreshableView();
        assertEquals("申请借款需要什么条件？", row(lv, 1));
        assertEquals("如何提升借款额度？", row(lv, 3));

        // Position 1 is the first question, after the header row.
        lv.performItemClick(null, 1, 1);
        ProblemDetailedActivity detail = next(main, ProblemDetailedActivity.class);
        assertTrue(text(detail, R.id.problem_detail_tv).startsWith("年满18周岁的中国大陆居民"));

        // the number comes from the server's `mobile` answer: tap until the dialog carries it
        waitUntil(() -> {
            click(main, R.id.image_setting);
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (((TextView) d.findViewById(android.R.id.message)).getText().toString().contains(SERVICE_PHONE)) {
                return true;
            }
            // Dismissing the early dialog makes the next tap's dialog the latest one.
            d.dismiss();
            return false;
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button starts a dial intent for the tel: URI of the number.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + SERVICE_PHONE, dial.getDataString());
    }

    @Test
    public void pullDownReloadsWithoutDoublingAndPullUpPastLastPageToasts() {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        PullToRefreshListView ptr = questions(main);
        // Clearing recorded dialogs leaves the latest one to be the loading dialog that the
        // pull-down opens.
        ShadowDialog.reset();
        drag(ptr, 10, 200);
        Dialog loading = ShadowDialog.getLatestDialog(); // loading: the list is asked for again
        assertTrue(loading != null && loading.isShowing());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A reload replaces the rows, so the count stays at 4 and is not doubled to 7.
        assertEquals(4, ptr.getRefreshableView().getCount()); // page 1 replaces the rows

        // The list is short enough to be at its end, so this upward drag is a pull-up; 300 ms of
        // delayed tasks let it load.
        drag(ptr, 300, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // Past the last page nothing is appended.
        assertEquals(4, ptr.getRefreshableView().getCount());
    }

    @Test
    public void leavingQuestionsBeforeTheListArrivesIsHarmless() {
        // The check is shared with IdentityJobsTest, which takes the tab to leave.
        leaveTabBeforeItsAnswer(R.id.id_tab_question_ll);
    }

    private static ListView attach(PullToRefreshBaseListFragment<?> fragment, Class<?> ptrType) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentManager fm = activity.getFragmentManager();
        // executePendingTransactions runs the commit now, so the fragment's view exists when
        // getListView is called.
        fm.beginTransaction().add(android.R.id.content, fragment).commit();
        fm.executePendingTransactions();
        ListView lv = fragment.getListView();
        // The ListView's parent must be the expected pull-to-refresh type, i.e. the fragment wraps
        // its list in the pull view.
        assertTrue(ptrType.isInstance(lv.getParent()));
        return lv;
    }

    /** Lays the list out and returns the texts of the rows it shows. */
    private static String shown(ListView lv) {
        assertTrue(((View) lv.getParent()).isShown()); // the fragment shows its list once it has rows
        // Measuring and laying out at 480 × 800 makes the list create children for the rows that
        // fit.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView row = lv.getChildAt(i).findViewById(android.R.id.text1);
            // A child without text1, such as the pull header, adds an empty entry, so callers
            // compare endings or whole strings.
            shown.append(row == null ? "" : row.getText()).append(',');
        }
        return shown.toString();
    }

    @Test
    public void pullToRefreshListFragmentsShowAdapterRowsInsidePullView() {
        PullToRefreshListFragment list = new PullToRefreshListFragment();
        ListView lv = attach(list, PullToRefreshListView.class);
        list.setListAdapter(new ArrayAdapter<>(lv.getContext(), android.R.layout.simple_list_item_1, Arrays.asList("一", "二")));
        // The shown text is also the failure message; endsWith allows for empty leading entries.
        assertTrue(shown(lv), shown(lv).endsWith("一,二,"));

        PullToRefreshExpandableListFragment expandable = new PullToRefreshExpandableListFragment();
        ExpandableListView elv = (ExpandableListView) attach(expandable, PullToRefreshExpandableListView.class);
        // an ExpandableListView takes an ExpandableListAdapter (it refuses setListAdapter's ListAdapter), so the
        // list is shown by hand
        elv.setAdapter(new SimpleExpandableListAdapter(elv.getContext(),
                Arrays.asList(Collections.singletonMap("t", "甲"), Collections.singletonMap("t", "乙")),
                android.R.layout.simple_expandable_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1},
                Arrays.asList(Collections.<Map<String, String>>emptyList(), Collections.<Map<String, String>>emptyList()),
                android.R.layout.simple_list_item_1, new String[]{"t"}, new int[]{android.R.id.text1}));
        // The adapter was set on the list by hand, so the fragment is told by hand to show its
        // list, which shown() requires.
        expandable.setListShown(true);
        assertEquals("甲,乙,", shown(elv));
    }

    private static void touch(View view, float y) {
        // A press and release at one point with no move between is a tap at x = 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void selectPopupHoldsPickerAndClosesOnButtonAndTouchAbove() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // The popup is built with null as its second argument.
        SelectPopupWindow popup = new SelectPopupWindow(activity, null);
        popup.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        View content = popup.getContentView();
        assertNotNull(content.findViewById(R.id.pv_user_education));
        // The sure button closes the popup.
        click(content.findViewById(R.id.dialog_loan_sure));
        assertFalse(popup.isShowing());

        // pop_layout heads the content, so a touch above it is one above the popup (y < its top)
        popup.showAtLocation(decor, Gravity.BOTTOM, 0, 0);
        // Running the looper lays out the shown popup, so getTop gives the real top of pop_layout.
        shadowOf(Looper.getMainLooper()).idle();
        int top = content.findViewById(R.id.pop_layout).getTop();
        // Ten pixels below the top lands inside the content and leaves the popup open; ten above
        // closes it.
        touch(content, top + 10);
        assertTrue(popup.isShowing());
        touch(content, top - 10);
        assertFalse(popup.isShowing());
    }
}
