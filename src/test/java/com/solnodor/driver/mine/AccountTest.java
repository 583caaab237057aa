/*
 * Exercises account screens for a logged-in driver against the stub server. It covers the
 * more-settings voice toggle and links, logout, account closing gated by balance, my car, password
 * change, personal info and the service screen. Most tests call `loginAsDriver()` and then set
 * state directly on `server.driver(MOBILE)`. `started()` waits for the next started activity's
 * intent, and `confirm()` presses the positive button of the latest dialog.
 */
package com.solnodor.driver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.base.WebViewActivity;
import com.solnodor.driver.login.LoginActivity;
import com.solnodor.driver.login.entity.LoginEntity;
import com.solnodor.driver.login.mvp.LoginModel;
import com.solnodor.driver.mine.entity.UploadImageEntity;
import com.solnodor.driver.mine.mvp.model.MineModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** More settings, logout, closing the account, my car, password, mine info and the service screen. */
public class AccountTest extends AppTestBase {


    /**
     * Waits until an activity has been started and returns its intent. `getNextStartedActivity`
     * removes each intent it returns, so successive calls see successive starts.
     */
    private static Intent started() {
        Intent[] next = new Intent[1];
        waitUntil("next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void confirm() {
        // Presses the positive button of the custom dialog shown last; logout and account closing
        // both confirm through it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
    }

    @Test
    public void moreSettingsVoiceLinksAndLogout() {
        loginAsDriver();
        // The link URLs are set on the model before the screen is built, so each row opens its own
        // page.
        MyYhdApp.getModel().setServer_terms("https://portal.example/server.html");
        MyYhdApp.getModel().setUser_treaty("https://portal.example/treaty.html");
        MyYhdApp.getModel().setPrivacy_policy("https://portal.example/privacy.html");
        Activity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        // The voice setting is checked against the model, flipped by a tap, and checked again on a
        // freshly built screen to show the flip was stored.
        boolean voice = MyYhdApp.getModel().getPushVoice();
        assertEquals(voice, ((CheckBox) more.findViewById(R.id.cb_set_sound)).isChecked());
        click(more, R.id.cb_set_sound);
        assertEquals(!voice, MyYhdApp.getModel().getPushVoice());
        Activity again = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertEquals(!voice, ((CheckBox) again.findViewById(R.id.cb_set_sound)).isChecked());

        // `rows` and `urls` pair by index: each row must open `WebViewActivity` with its matching
        // page.
        int[] rows = {R.id.ll_agreement, R.id.ll_user_protocol, R.id.ll_privacy};
        String[] urls = {"server", "treaty", "privacy"};
        for (int i = 0; i < rows.length; i++) {
            click(more, rows[i]);
            Intent web = started();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://portal.example/" + urls[i] + ".html", web.getStringExtra("url"));
        }

        click(more, R.id.tv_logout);
        confirm();
        // Logout only counts once the session is gone; the login screen must be the next start.
        waitUntil("logged out", () -> !MyYhdApp.isLogin());
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void closingAccountIsRefusedWhileMoneyRemains() {
        loginAsDriver();
        // With a balance of 50 on the server, closing is refused: the session and the server
        // record both remain.
        server.driver(MOBILE).balance = 50;
        Activity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, more.findViewById(R.id.ll_reset_account).getVisibility());
        click(more, R.id.ll_reset_account);
        confirm();
        waitUntil("refusal", () -> "账号注销失败！注销前，请先提现，确保账户余额为0".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MyYhdApp.isLogin());
        assertNotNull(server.driver(MOBILE));

        // With the balance at 0, a new screen closes the account. The uid becomes empty, the
        // server record is removed and the login screen opens.
        server.driver(MOBILE).balance = 0;
        Activity later = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        click(later, R.id.ll_reset_account);
        confirm();
        waitUntil("session cleared", () -> !MyYhdApp.isLogin());
        assertEquals("", MyYhdApp.getModel().getUid());
        assertNull(server.driver(MOBILE));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void myCarShowsPlateAndPicture() throws Exception {
        loginAsDriver();
        // A real 40×30 PNG is uploaded, and the callback stores the first returned upload as the
        // driver's car picture on the server.
        File png = File.createTempFile("car", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        MineModel.getInstance().uploadHead(png, new SimpleCallBack<UploadImageEntity>() {
            @Override
            public void onSuccess(UploadImageEntity entity) {
                server.driver(MOBILE).car_img = entity.getUpload_list().get(0);
            }
        });
        waitUntil("car picture on the server", () -> server.driver(MOBILE).car_img.length() > 0);
        Activity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        // The plate 苏E12345 comes from the driver's existing server record; it is not set by this
        // test.
        waitUntil("plate", () -> "苏E12345".equals(text(car, R.id.tv_car_num)));
        ImageView picture = car.findViewById(R.id.iv_car);
        waitUntil("picture", () -> picture.getDrawable() != null);
    }

    @Test
    public void passwordChangeCountsAtNextLogin() {
        loginAsDriver();
        Activity psw = Robolectric.buildActivity(SettingPswActivity.class).setup().get();
        // After the change, the old `PASSWORD` is refused with the server's message and 654321
        // logs in.
        type(psw, R.id.et_psw, "654321");
        click(psw, R.id.tv_submit);
        waitUntil("saved", psw::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("手机号或密码错误", login(PASSWORD));
        assertEquals("ok", login("654321"));
    }

    /** Logs in with the password: "ok" or the refusal's message. */
    private static String login(String password) {
        // A one-element holder set to the error message on refusal or to "ok" on success; the
        // method waits until either arrives.
        String[] answer = new String[1];
        LoginModel.getInstance().loginWithPass(MOBILE, password, new SimpleCallBack<LoginEntity>() {
            @Override
            public void onError(ApiException e) {
                answer[0] = e.getMessage();
            }

            @Override
            public void onSuccess(LoginEntity entity) {
                answer[0] = "ok";
            }
        });
        waitUntil("login answer", () -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void mineInfoSubmitsNameAndCompany() {
        loginAsDriver();
        Activity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // `tv_name` and `tv_id` take the name and company; they must land in `real_name` and
        // `company_name`.
        type(info, R.id.tv_name, "张大伟");
        type(info, R.id.tv_id, "苏州快运有限公司");
        click(info, R.id.tv_submit);
        waitUntil("submitted", info::isFinishing);
        assertEquals("张大伟", server.driver(MOBILE).real_name);
        assertEquals("苏州快运有限公司", server.driver(MOBILE).company_name);
    }

    @Test
    public void serviceEntriesOpenPasswordScreen() {
        // No login happens here. Each of the five entries, the `iv_oline` icon included, must open
        // `SettingPswActivity`.
        Activity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        for (int id : new int[]{R.id.ll_call_car, R.id.ll_money, R.id.ll_after_sale, R.id.ll_other, R.id.iv_oline}) {
            click(service, id);
            assertEquals(SettingPswActivity.class.getName(), started().getComponent().getClassName());
        }
    }
}
