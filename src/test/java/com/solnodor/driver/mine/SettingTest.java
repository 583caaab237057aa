/*
 * Robolectric tests of the driver's settings screens, run against the test server kept by
 * AppTestBase. Each test logs in, builds the activity and waits with waitUntil for the app's
 * background requests. It then checks both the views and the driver record stored on the server.
 * The first test takes one settings screen through avatar, sex, nickname and mobile in that order,
 * so each step starts from the profile the previous step left. The second test checks how the
 * mobile screen refuses a short number and an unissued code.
 */
package com.solnodor.driver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The settings screen: profile, avatar, sex, nickname and mobile. */
public class SettingTest extends AppTestBase {

    /**
     * A well-formed number other than the logged-in MOBILE, so a successful change shows up as a
     * driver record under this new key on the server.
     */
    private static final String NEW_MOBILE = "13900139000";

    /**
     * The profile is fetched only after login. Waiting for a non-empty mobile field means the
     * returned settings screen already shows the loaded profile.
     */
    private ActivityController<SettingActivity> openSettings() {
        loginAsDriver();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        waitUntil("profile", () -> text(settings.get(), R.id.tv_mobile).length() > 0);
        return settings;
    }

    /** Clicks the view and opens the activity it started. */
    private static Activity open(Activity from, int id) {
        click(from, id);
        Activity next = openNext();
        assertNotNull(next);
        return next;
    }

    /** Picks the action sheet's item in the latest list dialog. */
    private static void pick(int item) {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(item);
        waitUntil("pick", () -> true);
    }

    @Test
    public void settingsShowProfileAndChangeAvatarSexNicknameMobile() throws Exception {
        // The first assertions only read the profile as the server seeded it; the later steps
        // change each of these fields.
        ActivityController<SettingActivity> controller = openSettings();
        SettingActivity settings = controller.get();
        assertEquals("张师傅", text(settings, R.id.tv_nickname));
        assertEquals("男", text(settings, R.id.tv_sex));
        assertEquals(MOBILE, text(settings, R.id.tv_mobile));

        // avatar: "从相册中选择" needs storage alone (camera is denied), then the gallery answers with a picture file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(settings, R.id.ll_head);
        pick(1);
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Four bytes are enough, because the test only checks that the upload reached the server
        // and became the driver's avatar, not what the image holds.
        File picture = File.createTempFile("head", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar must equal the first upload, so no other upload may happen earlier in this
        // test.
        waitUntil("avatar stored", () -> !server.uploads().isEmpty() && server.uploads().get(0).equals(server.driver(MOBILE).avatar));
        waitUntil("avatar toast", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));

        click(settings, R.id.ll_sex);
        pick(1);
        waitUntil("sex", () -> "女".equals(text(settings, R.id.tv_sex)));
        // The server stores sex as a code string, while the screen shows its text.
        assertEquals("2", server.driver(MOBILE).sex);

        Activity nickname = open(settings, R.id.ll_nickname);
        assertEquals("张师傅", text(nickname, R.id.tv_nickname));
        type(nickname, R.id.tv_nickname, "老张");
        click(nickname, R.id.tv_submit);
        waitUntil("nickname", nickname::isFinishing);
        assertEquals("老张", server.driver(MOBILE).nick_name);
        // The new nickname is expected to appear only after this pause and resume, which is when
        // the settings screen reloads the profile.
        controller.pause().resume();
        waitUntil("profile reloaded", () -> "老张".equals(text(settings, R.id.tv_nickname)));

        Activity phone = open(settings, R.id.ll_mobile);
        type(phone, R.id.tv_phone, NEW_MOBILE);
        click(phone, R.id.tv_get_code);
        // The code goes to the new number and not to the logged-in one, as the null check on
        // MOBILE right after confirms.
        waitUntil("code sent", () -> server.code(NEW_MOBILE, 3) != null);
        assertNull(server.code(MOBILE, 3));
        // Types the code the server actually issued, so the submit that follows is expected to
        // succeed and close the screen.
        type(phone, R.id.tv_code, server.code(NEW_MOBILE, 3));
        click(phone, R.id.tv_submit);
        waitUntil("mobile changed", phone::isFinishing);
        // Success means the driver record can now be found under the new number.
        assertNotNull(server.driver(NEW_MOBILE));
        controller.pause().resume();
        waitUntil("profile reloaded", () -> NEW_MOBILE.equals(text(settings, R.id.tv_mobile)));
    }

    @Test
    public void mobileChangeRefusesBadNumberAndWrongCode() {
        loginAsDriver();
        // The mobile screen is built directly, without going through settings, since only its own
        // checks are under test.
        Activity phone = Robolectric.buildActivity(MinePhoneActivity.class).setup().get();
        // Seven digits fail the local format check: the toast is asserted without any wait, and
        // the get-code button must stay enabled.
        type(phone, R.id.tv_phone, "1390013");
        click(phone, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.findViewById(R.id.tv_get_code).isEnabled());

        type(phone, R.id.tv_phone, NEW_MOBILE);
        // A code the server never issued; the number itself is valid, so the refusal can only come
        // from the code.
        type(phone, R.id.tv_code, "0");
        click(phone, R.id.tv_submit);
        waitUntil("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!phone.isFinishing() && server.driver(NEW_MOBILE) == null);
    }
}
