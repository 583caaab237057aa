package com.solnodor.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solnodor.driver.base.MyYhdApp;
import com.solnodor.driver.login.entity.LoginEntity;
import com.solnodor.driver.login.mvp.LoginModel;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Base of the app's tests: the stub server runs in-process, the JVM's proxy setting points the app's plain-HTTP
 * hosts at it, and each test starts from the server's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seed driver of stubs/seed.json. */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        server.reset();
        ShadowCityGeocoder.place(null, null, null);
        // ARouter initialises once a process and keeps the first test's application; each test has its own.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Logs in as the seed driver through the app's own login call and stores the session as the login screen does. */
    protected static void loginAsDriver() {
        MyYhdApp.getModel().setPrivacy_Agreed(true);
        LoginModel.getInstance().loginWithPass(MOBILE, PASSWORD, new SimpleCallBack<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity entity) {
                MyYhdApp.getModel().setAccess_token(entity.getAccess_token());
                MyYhdApp.getModel().setUid(entity.getDriver_id());
            }
        });
        waitUntil("login", MyYhdApp::isLogin);
    }

    /** The network goes down for the calls that follow: the proxy points at a closed port, no connection kept. */
    protected static void offline() {
        System.setProperty("http.proxyPort", "1");
        EasyHttp.getOkHttpClient().connectionPool().evictAll();
    }

    /** Lets the main looper run until the condition holds (answers arrive on other threads), or fails. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity the app started, opened as Android would (null when none). */
    protected static Activity openNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    /** The class an intent names, for opening it. */
    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
