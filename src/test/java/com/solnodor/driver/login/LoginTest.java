/*
 * Tests the login screen end to end against the test server: password login refused and then
 * accepted, the two-step forgotten-password flow with its refusals, and the verification-code
 * view. clickSync makes the io scheduler run work on the calling thread, so a refusal toast can be
 * asserted right after the click. logsIn reports whether a fresh login screen finishes for a phone
 * and password, which is how a reset password is checked.
 */
package com.solnodor.driver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Password login, the forgotten password and the verification-code view, from the login screen. */
public class LoginTest extends AppTestBase {


    @Test
    public void passwordLogin() {
        // The flag is set first so the test can show that opening the login screen clears it.
        MyYhdApp.getInstance().setLoginShowing(true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(MyYhdApp.getInstance().isLoginShowing());
        type(a, R.id.et_login_phone, MOBILE);
        type(a, R.id.et_login_pwd, "654321");
        // clickSync ensures the wrong-password toast is in place when the click returns.
        clickSync(a, R.id.tv_login);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(MyYhdApp.isLogin());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(a, R.id.et_login_pwd, PASSWORD);
        click(a, R.id.tv_login);
        waitUntil("login", a::isFinishing);
        // A one-element array lets the lambda keep the intent it found, since
        // getNextStartedActivity removes it from the queue.
        Intent[] next = new Intent[1];
        waitUntil("main screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class, classOf(next[0]));
        assertFalse(MyYhdApp.getModel().getAccess_token().isEmpty());
        // Uid "1" is the driver_id the server writes when this driver grabs an order.
        assertEquals("1", MyYhdApp.getModel().getUid());
        // A new login screen comes up with the saved phone and password filled in.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MOBILE, text(again, R.id.et_login_phone));
        assertEquals(PASSWORD, text(again, R.id.et_login_pwd));
    }

    @Test
    public void forgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pass);
        Activity a = openNext();
        type(a, R.id.et_forget_phone, MOBILE);
        click(a, R.id.tv_forget_get_code);
        // Code type 2 is the forgotten-password code; the code-login view asks for type 1.
        waitUntil("code", () -> server.code(MOBILE, 2) != null);
        type(a, R.id.et_forget_code, server.code(MOBILE, 2));
        // This id number matches the seed driver; the one typed later in the refusals test is
        // turned down.
        type(a, R.id.et_forget_id_num, "110101199001011234");
        click(a, R.id.tv_forget_next);
        waitUntil("verified", () -> a.findViewById(R.id.ll_step_two).getVisibility() == View.VISIBLE);
        type(a, R.id.et_forget_pwd, "654321");
        type(a, R.id.et_forget_confirm_pwd, "654321");
        click(a, R.id.tv_forget_submit);
        waitUntil("reset", a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(logsIn(MOBILE, PASSWORD));
        assertTrue(logsIn(MOBILE, "654321"));
    }

    @Test
    public void forgottenPasswordRefusals() {
        Activity a = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        type(a, R.id.et_forget_phone, MOBILE);
        click(a, R.id.tv_forget_get_code);
        waitUntil("code", () -> server.code(MOBILE, 2) != null);
        String code = server.code(MOBILE, 2);
        // Picks a code certain to differ from the one the server issued.
        type(a, R.id.et_forget_code, code.equals("0000") ? "1111" : "0000");
        type(a, R.id.et_forget_id_num, "110101199001011234");
        clickSync(a, R.id.tv_forget_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.ll_step_two).getVisibility());
        type(a, R.id.et_forget_code, code);
        type(a, R.id.et_forget_id_num, "320508199001011232");
        clickSync(a, R.id.tv_forget_next);
        // A wrong id number with the right code also keeps step two hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_step_two).getVisibility());

        type(a, R.id.et_forget_id_num, "110101199001011234");
        clickSync(a, R.id.tv_forget_next);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_step_two).getVisibility());
        type(a, R.id.et_forget_pwd, "654321");
        type(a, R.id.et_forget_confirm_pwd, "654320");
        // The mismatch is caught before any request, so a plain click already has the toast.
        click(a, R.id.tv_forget_submit);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // The reset request fails (no network): the failure is shown and the screen stays.
        type(a, R.id.et_forget_confirm_pwd, "654321");
        // With the network off, the screen must stay open and the server password must be
        // unchanged.
        offline();
        click(a, R.id.tv_forget_submit);
        waitUntil("failure shown", () -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals(PASSWORD, server.driver(MOBILE).password);
    }

    @Test
    public void verificationCodeView() {
        String phone = "13900139000";
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.tv_login_code);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_get_code);
        // The agreement box must be checked before a code is requested.
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        click(a, R.id.tv_get_code);
        waitUntil("code", () -> server.code(phone, 1) != null);
        assertNotNull(a.findViewById(R.id.et_phone));
        click(a, R.id.tv_login_pass);
        // Switching back to the password view takes the code view's fields out of the layout.
        assertNull(a.findViewById(R.id.et_phone));
    }

    /** Whether the login screen takes the phone and password on to the main screen. */
    static boolean logsIn(String phone, String pwd) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_login_phone, phone);
        type(a, R.id.et_login_pwd, pwd);
        clickSync(a, R.id.tv_login);
        // A successful login finishes the screen, while a refused one leaves it open.
        return a.isFinishing();
    }

    /** Clicks with the app's network calls run at once, so a refusal has arrived on return. */
    static void clickSync(Activity a, int id) {
        // Schedulers.trampoline runs io work on the calling thread, so the request and its answer
        // finish inside click.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            click(a, id);
        } finally {
            // Resetting the handler in finally restores the default io scheduler even if click
            // throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
