/*
 * Drives driver registration under Robolectric against the stub `server`. Step one covers phone,
 * sent code, password, region and agent. Step two covers personal details, vehicle type and
 * specifications, plate and five photo uploads. The flow ends by checking the stored driver record
 * and a login with the new password. `fillStepOne` and `pickRegion` operate the step-one form and
 * its region dialog. `temporaryId` completes step one through the app's model calls, so step-two
 * tests can open that screen directly with a valid id. Refusal tests check the latest toast and
 * that the next panel stays hidden.
 */
package com.solnodor.driver.login;

import static com.solnodor.driver.login.LoginTest.clickSync;
import static com.solnodor.driver.login.LoginTest.logsIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.entity.RegisterStep1Request;
import com.solnodor.driver.login.entity.RegisterStep1Result;
import com.solnodor.driver.login.mvp.RegisterModel;
import com.zhouyou.http.callback.SimpleCallBack;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import stub.server.State;

/** Registration's two steps, from the login screen's link and from step two's form. */
public class RegisterTest extends AppTestBase {
    /**
     * Every registration here uses this number, and the tests look up the sent code and the stored
     * driver by it.
     */
    private static final String PHONE = "13900139000";
    /**
     * The accepted ID number; `stepTwoRefusals` uses the same digits with the last one changed to
     * 1 and expects a format refusal.
     */
    private static final String ID_NUM = "320508199001011232";

    @Test
    public void stepOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Activity a = openNext();
        // The confirmation `abc124` differs from the password `abc123`, so the first submit must
        // only toast and not finish.
        fillStepOne(a, null, "abc124");
        click(a, R.id.tv_ok);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_confirm_pwd, "abc123");
        click(a, R.id.tv_ok);
        // Once the confirmation matches, the activity finishing is the sign that the server took
        // step one.
        waitUntil("step one", a::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterSecondStepActivity.class, classOf(next));
        // Only the `T` prefix of the returned temporary id is pinned.
        assertTrue(next.getStringExtra("temporary_id").startsWith("T"));
    }

    @Test
    public void stepOneWrongCode() {
        Activity a = Robolectric.buildActivity(RegisterFirstStepActivity.class).setup().get();
        // A code of "0" replaces the one the server sent, so step one must be refused: the screen
        // stays open and nothing else is started.
        fillStepOne(a, "0", "abc123");
        clickSync(a, R.id.tv_ok);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void regionWithoutCityColumnDropsTheEarlierArea() {
        Activity a = Robolectric.buildActivity(RegisterFirstStepActivity.class).setup().get();
        // The first pick fills city and area (Suzhou's first district). The second pick must
        // therefore clear a non-empty area, not just leave an empty one.
        pickRegion(a, "江苏省", 0);
        pickRegion(a, "河南省", 1);
        assertEquals("河南省济源市", text(a, R.id.tv_select_city));
        // The request being built is private to the activity, so it is read by reflection.
        RegisterStep1Request request = ReflectionHelpers.getField(a, "mRequest");
        assertEquals("济源市", request.getCity());
        // The area from the earlier Jiangsu pick must not survive into the Henan request.
        assertEquals("", request.getArea());
    }

    @Test
    public void stepTwo() throws Exception {
        // The id comes from `temporaryId()`, which registers step one through the models, so the
        // step-one screen is skipped.
        Activity a = Robolectric.buildActivity(RegisterSecondStepActivity.class, new Intent(context(),
                RegisterSecondStepActivity.class).putExtra("temporary_id", temporaryId())).setup().get();
        fillPersonal(a, ID_NUM);
        click(a, R.id.tv_ok);
        // A valid personal panel reveals the vehicle panel `rl_two`.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_two).getVisibility());

        click(a, R.id.et_input_car_type);
        // The car-type field starts `RegisterCarTypeActivity` for a result. The test builds that
        // activity from the captured intent and feeds its result back through `receiveResult`.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Activity types = Robolectric.buildActivity(RegisterCarTypeActivity.class, pick.intent).setup().get();
        ListView list = types.findViewById(R.id.lv_car_type);
        waitUntil("car types", () -> list.getAdapter() != null);
        // Row 2 is shown as 小货车 and ends up stored as car type "3" (see the server check below).
        list.performItemClick(null, 2, 2);
        assertTrue(types.isFinishing());
        shadowOf(a).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("小货车", text(a, R.id.et_input_car_type));
        RecyclerView specs = a.findViewById(R.id.rv_specification);
        // More than two spec rows are needed because rows 0 and 2 are tapped; they are stored as
        // "1,3".
        waitUntil("specs", () -> specs.getChildCount() > 2);
        specs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        specs.getChildAt(2).performClick();
        type(a, R.id.et_input_car_num, "苏E54321");
        click(a, R.id.tv_ok_2);
        waitUntil("plate", () -> a.findViewById(R.id.rl_three).getVisibility() == View.VISIBLE);

        // Granted up front so the tile taps below start the picker, which the loop expects on
        // every pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView tiles = a.findViewById(R.id.rv_list);
        // A one-element array lets the anonymous observer count. Each `onChanged` counts as one
        // finished upload, and the loop waits for the count to reach `i + 1`.
        int[] uploaded = {0};
        tiles.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                uploaded[0]++;
            }
        });
        // The picker ignores a tap within 600 ms of its last one (by the clock, which restarts with each test).
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.set(null, 0L);
        for (int i = 0; i < 5; i++) {
            // A second of main-looper time passes before each tap, longer than the picker's 600 ms
            // window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            File photo = new File(context().getCacheDir(), "photo" + i + ".png");
            // A real 8×8 PNG is written so the upload has a readable file.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
            // Tiles are tapped in order 0 to 4. The server check below expects the uploads in the
            // order `id_img`, `id_hand_img`, `driver_img`, `vehicle_img`, `car_img`.
            tiles.getChildAt(i).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
            // Every tile must start the picker with request code 188.
            assertEquals(188, picker.requestCode);
            LocalMedia media = LocalMedia.generateLocalMedia(context(), photo.getAbsolutePath());
            // Both the path and the compress path point at the written file, so the result names
            // an existing file either way.
            media.setCompressed(true);
            media.setCompressPath(photo.getAbsolutePath());
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                    PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
            // `done` is an effectively final copy of `i + 1` for the lambda.
            int done = i + 1;
            waitUntil("upload " + done, () -> uploaded[0] == done);
        }
        // `textView` submits the finished step two; the screen finishes and the submit screen
        // opens.
        click(a, R.id.textView);
        waitUntil("registered", a::isFinishing);
        Activity submitted = openNext();
        assertEquals(RegisterSubmitActivity.class, submitted.getClass());

        State.Driver driver = server.driver(PHONE);
        assertEquals(ID_NUM, driver.id_num);
        assertEquals("苏E54321", driver.car_number);
        assertEquals("3", driver.car_type);
        // Spec rows 0 and 2 tapped above are stored as "1,3".
        assertEquals("1,3", driver.car_spec);
        // The server's upload list must equal the five photo fields in tile order.
        assertEquals(server.uploads(), Arrays.asList(driver.id_img, driver.id_hand_img, driver.driver_img,
                driver.vehicle_img, driver.car_img));
        click(submitted, R.id.tv_back_login);
        assertEquals(LoginActivity.class, openNext().getClass());
        // Proves the password set in step one works for the new account.
        assertTrue(logsIn(PHONE, "abc123"));
    }

    @Test
    public void stepTwoRefusals() {
        // A fixed id `T1` is used instead of `temporaryId()`.
        Activity a = Robolectric.buildActivity(RegisterSecondStepActivity.class, new Intent(context(),
                RegisterSecondStepActivity.class).putExtra("temporary_id", "T1")).setup().get();
        // This number differs from `ID_NUM` only in its last digit and is refused as badly
        // formatted, so `rl_two` stays hidden.
        fillPersonal(a, "320508199001011231");
        click(a, R.id.tv_ok);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.rl_two).getVisibility());
        type(a, R.id.et_input_idcard, ID_NUM);
        click(a, R.id.tv_ok);

        // 苏E12345 is the plate `AccountTest` shows for the existing driver; here it is refused and
        // `rl_three` stays hidden.
        type(a, R.id.et_input_car_num, "苏E12345");
        clickSync(a, R.id.tv_ok_2);
        assertEquals(View.GONE, a.findViewById(R.id.rl_three).getVisibility());
        // An accepted plate is still refused while no car type has been chosen.
        type(a, R.id.et_input_car_num, "苏E54321");
        clickSync(a, R.id.tv_ok_2);
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.rl_three).getVisibility());
    }

    /** Fills step one for PHONE (code null: the one sent), picks 江苏省苏州市 and its second agent. */
    private static void fillStepOne(Activity a, String code, String confirm) {
        // `PHONE` drives the code request; the code is later read back from the server under the
        // same number.
        type(a, R.id.et_input_phone, PHONE);
        click(a, R.id.tv_get_code);
        // Waits until the server holds a code for `PHONE`.
        waitUntil("code", () -> server.code(PHONE, 1) != null);
        // A null code means "use the one the server sent"; any other value is typed as given.
        type(a, R.id.et_input_code, code != null ? code : server.code(PHONE, 1));
        type(a, R.id.et_input_pwd, "abc123");
        type(a, R.id.et_confirm_pwd, confirm);

        pickRegion(a, "江苏省", 0);
        // Row 0 of the city column, plus the first district, yields the full 江苏省苏州市姑苏区 label.
        assertEquals("江苏省苏州市姑苏区", text(a, R.id.tv_select_city));
        click(a, R.id.et_input_agent_id);
        // Item 1 of the agent dialog is the second agent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("吴经理", text(a, R.id.et_input_agent_id));
    }

    /** Picks the province, its city in that row and the city's first district, and waits for the region's agents. */
    private static void pickRegion(Activity a, String province, int city) {
        click(a, R.id.tv_select_city);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's content is a row of list columns: provinces at index 0 and cities at index
        // 1.
        LinearLayout columns = (LinearLayout) shadowOf(picker).getView();
        ListView provinces = (ListView) columns.getChildAt(0);
        int row = 0;
        // Searches the province column by its text; the row index found is used for the click.
        while (!province.equals(provinces.getItemAtPosition(row))) {
            row++;
        }
        provinces.performItemClick(null, row, row);
        ((ListView) columns.getChildAt(1)).performItemClick(null, city, city);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the confirm button lets the agent loading dialog appear, so
        // `getLatestDialog` returns it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Advances the main looper 100 ms per poll until the loading dialog closes, which marks
        // the region's agents as loaded.
        waitUntil("agents", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !loading.isShowing();
        });
    }

    private static void fillPersonal(Activity a, String idNum) {
        type(a, R.id.et_input_real_name, "张三");
        type(a, R.id.et_input_idcard, idNum);
        type(a, R.id.et_input_contact, "李四");
        type(a, R.id.et_input_contact_phone, "13900000001");
    }

    /** Step one done through the app's own calls for PHONE / abc123; its temporary id. */
    private static String temporaryId() {
        // Requests a code through the app's own model. Only the server side effect matters, so the
        // callback is empty.
        UtilsModel.getInstance().getCode(PHONE, UtilsModel.CODE_TYPE_VERIFICATION, new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        });
        waitUntil("code", () -> server.code(PHONE, 1) != null);
        RegisterStep1Request request = new RegisterStep1Request();
        request.setMobile(PHONE);
        request.setCaptcha(server.code(PHONE, 1));
        request.setPassword("abc123");
        request.setConfirm_password("abc123");
        request.setPro("江苏省");
        request.setCity("苏州市");
        request.setArea("姑苏区");
        // The region and agent id match the values the step-one screen picks in `fillStepOne`.
        request.setAgents_id("12");
        // A one-element holder for the temporary id set by the callback; the wait below ends once
        // it is set.
        String[] id = new String[1];
        RegisterModel.getInstance().registerStep1(request, new SimpleCallBack<RegisterStep1Result>() {
            @Override
            public void onSuccess(RegisterStep1Result result) {
                id[0] = result.getTemporary_id();
            }
        });
        waitUntil("temporary id", () -> id[0] != null);
        return id[0];
    }
}
