/*
 * Exercises the user-centre tab and the screens it opens against the local server, checking both
 * what each screen shows and what the server recorded. Most tests log in with the demo account
 * through helpers inherited from JobSupport, act on views by id, and wait for asynchronous answers
 * before asserting. The photo tests write real image files, go through the album and crop round
 * trip in pick, and then compare the server's upload summaries, which have the form
 * type:name:length. Two tests call the size helpers directly without any screen.
 */
package com.garranix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garranix.activity.*;
import com.garranix.fragment.UserCenterFragment;
import com.garranix.utils.DataCleanManager;
import com.garranix.utils.PhotoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import static com.garranix.IdentityJobsTest.leaveTabBeforeItsAnswer;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserCentreJobsTest extends JobSupport {

    @Test
    public void userCentreShowsUserInfoRoundHeadReloadsAndOpensRows() {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        View centre = userCentre(main);
        String uid = server.userId(DEMO_PHONE);
        // The name is awaited because the fragment fills it from an asynchronous answer. Balance
        // and credit line are then read back from the server's own record rather than hard-coded.
        waitUntil(() -> "张三".equals(text(centre, R.id.user_name_tv)));
        assertEquals(DEMO_PHONE, text(centre, R.id.user_phone_tv));
        assertEquals(server.user(uid).get("yue"), text(centre, R.id.available_balance_tv));
        assertEquals(server.user(uid).get("edu"), text(centre, R.id.money_tv));
        ImageView head = centre.findViewById(R.id.head_image);
        waitUntil(() -> head.getDrawable() instanceof BitmapDrawable);
        Bitmap round = ((BitmapDrawable) head.getDrawable()).getBitmap();
        // The corner is transparent while the centre is opaque. The server's head image is a solid
        // PNG with no alpha, so the round clipping must come from the app.
        assertEquals(0, Color.alpha(round.getPixel(0, 0)));
        assertEquals(255, Color.alpha(round.getPixel(round.getWidth() / 2, round.getHeight() / 2)));

        ((TextView) centre.findViewById(R.id.user_name_tv)).setText("");
        drag(centre.findViewById(R.id.scrollView_layout), 10, 200);
        waitUntil(() -> "张三".equals(text(centre, R.id.user_name_tv)));

        // rows and screens are parallel arrays: the row at index i must open the screen at index
        // i, so a new row needs its screen at the same position.
        int[] rows = {R.id.image_setting, R.id.bank_ll, R.id.repayment_ll, R.id.promotion_quota_ll,
                R.id.payment_history_ll, R.id.loan_record_ll, R.id.modify_password_ll};
        Class<?>[] screens = {SettingActivity.class, BankCardActivity.class, WaitReimbursementActivity.class,
                AscendingLineActivity.class, PaymentHistoryActivity.class, LoanRecordActivity.class, ModifyPasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(centre.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click. A row that starts nothing gives null, and the
            // getComponent call then fails.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void leavingTheUserCentreBeforeItsInfoArrivesIsHarmless() {
        leaveTabBeforeItsAnswer(R.id.id_tab_UserCenter_ll);
    }

    @Test
    public void raiseCreditLineRowsOpenTheirScreens() {
        AscendingLineActivity ascending = ascending();
        click(ascending, R.id.ascending_credit);
        next(ascending, CreditReportingActivity.class);
        click(ascending, R.id.ascending_estate);
        next(ascending, EstateActivity.class);
        click(ascending, R.id.ascending_house_license);
        // One activity class serves both the house licence and the vehicle licence, so the title
        // text is the only thing that tells the two apart.
        assertEquals("房产证", text(next(ascending, VehicleLicenseActivity.class), R.id.public_center_logic));
        click(ascending, R.id.ascending_vehicle_license);
        assertEquals("行驶证", text(next(ascending, VehicleLicenseActivity.class), R.id.public_center_logic));
    }

    @Test
    public void creditAccountIsCheckedClearedAndKeptByServer() {
        AscendingLineActivity ascending = ascending();
        click(ascending, R.id.ascending_credit);
        CreditReportingActivity credit = next(ascending, CreditReportingActivity.class);
        type(credit, R.id.edt_zx_passWord, "pw");
        click(credit, R.id.tv_confirm);
        // An account-less confirm is refused locally with a toast before any request is made.
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());

        type(credit, R.id.edt_zx_name, "someone");
        // These two images act as clear buttons for the account and password fields, as the empty
        // checks below show.
        click(credit, R.id.image_phone);
        click(credit, R.id.image_password);
        assertEquals("", text(credit, R.id.edt_zx_name));
        assertEquals("", text(credit, R.id.edt_zx_passWord));

        String account = "zx" + newPhone();
        type(credit, R.id.edt_zx_name, account);
        type(credit, R.id.edt_zx_passWord, "secret1");
        click(credit, R.id.tv_confirm);
        waitForToast("登陆成功！");
        assertTrue(credit.isFinishing());
        Map<String, String> user = server.user(server.userId(DEMO_PHONE));
        // The server stores both credit fields on the user record. Joining them with "/" checks
        // both values in one assertion.
        assertEquals(account + "/secret1", user.get("zx_name") + "/" + user.get("zx_pwd"));
    }

    @Test
    public void estatePicksCropsPreviewsAndUploadsThePhoto() throws Exception {
        AscendingLineActivity ascending = ascending();
        click(ascending, R.id.ascending_estate);
        EstateActivity estate = next(ascending, EstateActivity.class);
        click(estate, R.id.tv_upload);
        // Uploading before any image is picked is refused with a toast.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        File photo = photo("estate.png");
        click(estate, R.id.image_property);
        IntentForResult crop = pick(estate, photo);
        Bitmap cropped = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        shadowOf(estate).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // assertSame proves the screen shows the exact bitmap handed back in the crop result's
        // "data" extra, not a decoded copy.
        assertSame(cropped, ((BitmapDrawable) ((ImageView) estate.findViewById(R.id.image_property)).getDrawable()).getBitmap());

        click(estate, R.id.tv_upload);
        waitForToast("上传成功");
        // The recorded length is the original photo file's length, not the 60x60 crop's, so this
        // screen uploads the picked file itself with upload type 1.
        assertTrue(server.uploads(server.userId(DEMO_PHONE)).contains("1:estate.png:" + photo.length()));
    }

    @Test
    public void vehicleLicenceAsksPermissionThenPicksCropsAndUploads() throws Exception {
        AscendingLineActivity ascending = ascending();
        click(ascending, R.id.ascending_vehicle_license);
        VehicleLicenseActivity licence = next(ascending, VehicleLicenseActivity.class);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        click(licence, R.id.image);
        // Tapping the image first asks for storage permission instead of opening the album.
        assertEquals(storage[0], shadowOf(licence).getLastRequestedPermission().requestedPermissions[0]);
        int code = shadowOf(licence).getLastRequestedPermission().requestCode;
        // This clears the start so that the null check below and the album lookup in pick see only
        // starts made by the app.
        shadowOf(licence).clearNextStartedActivities(); // the system's permission dialog
        licence.onRequestPermissionsResult(code, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！", ShadowToast.getTextOfLatestToast());
        // A denial must show the toast and open no album.
        assertNull(shadowOf(licence).getNextStartedActivityForResult());

        // The grant is made on the shadow as well, so any later permission check by the app also
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        licence.onRequestPermissionsResult(code, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        File photo = photo("licence.png");
        IntentForResult crop = pick(licence, photo);
        // This screen reads its crop from the file at PhotoUtil.getCropImagePath rather than from
        // the result intent. The test therefore writes a 50x50 JPEG there and returns a null
        // intent.
        File cropped = new File(PhotoUtil.getCropImagePath());
        write(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), cropped, Bitmap.CompressFormat.JPEG);
        shadowOf(licence).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) licence.findViewById(R.id.image)).getDrawable()).getBitmap();
        // A width of 50 shows that the image came from the file written above, not from the 40x30
        // photo.
        assertEquals(50, shown.getWidth());

        click(licence, R.id.up_driver_license);
        waitForToast("上传成功2");
        // Unlike the estate screen, this one uploads the cropped file, with upload type 2 and that
        // file's name and length.
        assertTrue(server.uploads(server.userId(DEMO_PHONE)).contains("2:crop_image.jpg:" + cropped.length()));
    }

    @Test
    public void settingsShowsAndClearsCacheAndOpensAbout() throws Exception {
        MainActivity main = login(DEMO_PHONE, DEMO_PASSWORD);
        File cached = new File(main.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // 3 * 1024 * 1024 zero bytes in the app's cache directory, which the settings screen
        // measures and clears.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity setting = userCentreRow(main, R.id.image_setting, SettingActivity.class);
        // 3145728 bytes divided by 1024 twice gives 3.00 in MB. The cleared size below shows as
        // 0.0MB, with one decimal rather than two.
        assertEquals("3.00MB", text(setting, R.id.size_tv));
        click(setting, R.id.clear_ll);
        assertEquals("0.0MB", text(setting, R.id.size_tv));
        assertFalse(cached.exists());
        click(setting, R.id.about_me_ll);
        next(setting, AboutMeActivity.class);
    }

    @Test
    public void formatSizeUsesEachUnit() throws Exception {
        assertEquals("1023.0Byte", SettingActivity.getFormatSize(1023));
        assertEquals("1.00KB", SettingActivity.getFormatSize(1024));
        // 1030 / 1024 = 1.00586, which rounds to 1.01 at two decimals. Values below 1024, like
        // 1023, stay in bytes with one decimal.
        assertEquals("1.01KB", SettingActivity.getFormatSize(1030));
        assertEquals("1.50MB", SettingActivity.getFormatSize(1.5 * 1024 * 1024));
        assertEquals("2.25GB", SettingActivity.getFormatSize(2.25 * 1024 * 1024 * 1024));
        assertEquals("3.00TB", SettingActivity.getFormatSize(3.0 * 1024 * 1024 * 1024 * 1024));
    }

    @Test
    public void folderSizeAddsNestedFiles() throws Exception {
        File root = Files.createTempDirectory("size").toFile();
        new File(root, "a/b").mkdirs();
        Files.write(new File(root, "top").toPath(), new byte[10]);
        Files.write(new File(root, "a/mid").toPath(), new byte[200]);
        Files.write(new File(root, "a/b/deep").toPath(), new byte[3000]);
        // The sizes add up across all levels: 10 + 200 + 3000 = 3210. A plain file gives its own
        // length, and both a missing path and null give 0.
        assertEquals(3210, DataCleanManager.getFolderSize(root));
        assertEquals(3000, DataCleanManager.getFolderSize(new File(root, "a/b/deep")));
        assertEquals(0, DataCleanManager.getFolderSize(new File(root, "missing")));
        assertEquals(0, DataCleanManager.getFolderSize(null));
    }

    private static View userCentre(MainActivity main) {
        click(main, R.id.id_tab_UserCenter_ll);
        // The fragment is found by its type, so this works without knowing the fragment's tag or
        // container id.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) {
                return ((UserCenterFragment) f).getView();
            }
        }
        throw new AssertionError("no user centre");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static AscendingLineActivity ascending() {
        // The raise-credit-line screen is opened from the user centre's promotion_quota_ll row.
        return userCentreRow(login(DEMO_PHONE, DEMO_PASSWORD), R.id.promotion_quota_ll, AscendingLineActivity.class);
    }

    private static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // pick finds the photo by its file name in the album's list, so the file must exist on
        // disk before the album opens.
        return write(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), new File(dir, name), Bitmap.CompressFormat.PNG);
    }

    private static File write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument matters only for JPEG; PNG ignores it.
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    /** Opens the album the screen started, taps the photo, hands the pick back; returns the crop request. */
    private static IntentForResult pick(Activity screen, File photo) {
        IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AlbumSelectActivity.class.getName(), album.intent.getComponent().getClassName());
        AlbumSelectActivity picker = open(AlbumSelectActivity.class, album.intent);
        // The first child of the picker's content view is taken to be its list, and the list's
        // items are compared with file names.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int row = 0;
        // If the photo is missing from the list, getItem runs past the end and throws instead of
        // failing an assertion.
        while (!photo.getName().equals(list.getAdapter().getItem(row))) {
            row++;
        }
        list.performItemClick(null, row, row);
        // This passes the picker's setResult on to the original screen's onActivityResult, as the
        // system would after the picker finishes.
        shadowOf(screen).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request must carry the picked file's path, so the crop works on the photo the
        // user chose.
        assertEquals(photo.getAbsolutePath(), crop.intent.getData().getPath());
        return crop;
    }
}
