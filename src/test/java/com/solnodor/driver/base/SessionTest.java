/*
 * Exercises the session rules through the app's real network calls against the stub server. A
 * server reset after login leaves the stored token refused, so each later call fails. The test
 * counts those refusals through bindPush callbacks and checks that only one login screen is queued
 * until that screen has opened. The other tests log in through the login screen's fields to check
 * the stored credentials, and send a wrong password to see the callback order for an ordinary
 * refusal.
 */
package com.solnodor.driver.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.configuration.UtilsModel;
import com.solnodor.driver.login.LoginActivity;
import com.solnodor.driver.login.entity.LoginEntity;
import com.solnodor.driver.login.mvp.LoginModel;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The session: an expired token, saved credentials and how a refused call reaches its callback.
 */
public class SessionTest extends AppTestBase {


    @Test
    public void expiredSessionClearsTokenAndOpensLoginOnce() {
        loginAsDriver();
        // The reset restores the seed data, so the server no longer accepts the token issued by
        // loginAsDriver.
        server.reset();
        List<String> errors = new ArrayList<>();
        bindPush(errors);
        bindPush(errors);
        waitUntil("two refusals", () -> errors.size() == 2);
        assertFalse(MyYhdApp.isLogin());
        // Reading through a newly initialised AppModel checks the stored token, not only the
        // running app's model.
        assertEquals("", AppModel.init(context()).getAccess_token());
        assertTrue(openNext() instanceof LoginActivity);
        // Two refusals queue just one login screen: the second expiry starts nothing while the
        // first screen is still pending.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once the login screen has shown, a later expiry opens it again.
        bindPush(errors);
        waitUntil("third refusal", () -> errors.size() == 3);
        assertTrue(openNext() instanceof LoginActivity);
    }

    @Test
    public void savedCredentialsSurviveRestartEncrypted() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("", text(login, R.id.et_login_phone));
        type(login, R.id.et_login_phone, MOBILE);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login, R.id.tv_login);
        waitUntil("login", MyYhdApp::isLogin);
        Map<String, ?> stored = context().getSharedPreferences("base", Context.MODE_PRIVATE).getAll();
        // Neither the phone number nor the password appears as a plain value in the base
        // preferences.
        assertFalse(stored.containsValue(MOBILE));
        assertFalse(stored.containsValue(PASSWORD));

        MyYhdApp.getModel().saveUserName("");
        MyYhdApp.getModel().saveUserPs(null);
        // Running the application's onCreate again plays the part of a restart; a new login screen
        // is then built and must prefill both fields.
        MyYhdApp.getInstance().onCreate();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MOBILE, text(login, R.id.et_login_phone));
        assertEquals(PASSWORD, text(login, R.id.et_login_pwd));
    }

    @Test
    public void refusedCallReachesOnErrorWithServerMsgThenOnCompleted() {
        List<String> events = new ArrayList<>();
        // 654321 is not the seed password, so the server refuses the login.
        LoginModel.getInstance().loginWithPass(MOBILE, "654321", new SimpleCallBack<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                events.add("success");
            }

            @Override
            public void onError(ApiException e) {
                events.add(e.getDisplayMessage());
            }

            @Override
            public void onCompleted() {
                events.add("completed");
            }
        });
        waitUntil("answer", () -> events.contains("completed"));
        assertEquals(Arrays.asList("手机号或密码错误", "completed"), events);
        // Only a 401 means the session is gone.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void bindPush(List<String> errors) {
        UtilsModel.getInstance().bindPush(new SimpleCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                errors.add("success");
            }

            @Override
            public void onError(ApiException e) {
                errors.add(e.getDisplayMessage());
            }
        });
    }
}
