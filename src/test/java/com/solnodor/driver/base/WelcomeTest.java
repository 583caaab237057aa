/*
 * Builds the splash activity under Robolectric against the stub server and follows each route out
 * of it: the stored configuration, the countdown, the privacy popup's two buttons, the policy
 * page's agree and disagree buttons, and the handoff to login or main. Popups are found by
 * searching every window. Started activities are read from the application's queue of started
 * intents rather than opened, except where the policy page itself is under test. Consent and login
 * state live in the app's shared model.
 */
package com.solnodor.driver.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import com.solnodor.driver.AppTestBase;
import com.solnodor.driver.R;
import com.solnodor.driver.home.MainActivity;
import com.solnodor.driver.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The start as a user meets it: splash, configuration, privacy consent and where the splash leads.
 */
public class WelcomeTest extends AppTestBase {
    /**
     * The address the policy page must load, both in the consent flow and from a plain link.
     */
    private static final String PRIVACY = "https://portal.example/Content/privacy.html";


    @Test
    public void startStoresDefaultsThenServerLinksWhileCountingDown() {
        assertEquals("000000000000", MyYhdApp.getModel().getTel());
        // The application has already started once under the test, so the stored flag no longer
        // reports a first start.
        assertFalse(AppModel.init(context()).isFirstStart());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The countdown label is one digit followed by the seconds character.
        assertTrue(text(welcome, R.id.textView).matches("\\d秒"));
        waitUntil("configuration", () -> "4000000000".equals(MyYhdApp.getModel().getTel()));
        assertEquals("4000000000", AppModel.init(context()).getTel());
        assertNull(popupView(R.id.tv_privacy_view));
        // Two seconds of looper time let the countdown run out; without consent it ends in the
        // privacy popup rather than another screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(popupView(R.id.tv_privacy_view));

        // A restart keeps the stored links: the defaults are for the first start only.
        MyYhdApp.getInstance().onCreate();
        assertEquals("4000000000", MyYhdApp.getModel().getTel());
    }

    @Test
    public void firstStartAsksForConsentThroughThePolicyPage() {
        WelcomeActivity refused = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Tapping the countdown label skips the wait and brings up the popup at once.
        click(refused, R.id.textView);
        click(popupView(R.id.tv_privacy_disagree));
        assertTrue(refused.isFinishing());
        assertNull(popupView(R.id.tv_privacy_view));
        assertNull(nextStarted());

        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        click(splash.get(), R.id.textView);
        click(popupView(R.id.tv_privacy_view));
        // The splash is paused and later resumed around the policy page, as Android does when
        // another activity covers it; the splash moves on to login only after the resume.
        splash.pause();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class, classOf(web));
        // The page is built from the very intent the splash sent, so that intent's extras decide
        // which address loads and whether the consent bar shows.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(PRIVACY, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(page, R.id.tv_agree);
        assertTrue(page.isFinishing());
        splash.resume();
        assertTrue(MyYhdApp.getModel().isPrivacy_Agreed());
        assertEquals(LoginActivity.class, classOf(nextStarted()));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void disagreeingOnThePolicyPageClosesTheApp() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        click(splash.get(), R.id.textView);
        click(popupView(R.id.tv_privacy_view));
        splash.pause();
        WebViewActivity page = (WebViewActivity) openNext();
        click(page, R.id.tv_disagree);
        assertTrue(page.isFinishing());
        splash.resume();
        assertFalse(MyYhdApp.getModel().isPrivacy_Agreed());
        assertTrue(splash.get().isFinishing());
        assertNull(nextStarted());

        // Opened from a plain link, the page offers no consent.
        Intent link = new Intent(context(), WebViewActivity.class).putExtra("url", PRIVACY);
        page = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.ll_agree).getVisibility());
    }

    @Test
    public void withConsentSplashLeadsToLoginOrMain() {
        MyYhdApp.getModel().setPrivacy_Agreed(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(welcome, R.id.textView);
        assertNull(popupView(R.id.tv_privacy_view));
        assertEquals(LoginActivity.class, classOf(nextStarted()));
        assertTrue(welcome.isFinishing());
        // The tap cancelled the countdown, so it does not lead on a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());

        loginAsDriver();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Once the driver is logged in, the countdown alone leads on, this time to the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class, classOf(nextStarted()));
        assertTrue(welcome.isFinishing());
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idling after the click lets the popup's dismissal and the posted callbacks run before the
     * assertions.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this id in any window (popup windows included), or null. */
    private static View popupView(int id) {
        // Popup windows are window roots of their own, outside the activity's views, so every root
        // is searched; a match that is not shown counts as absent.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View view = windows.getRootView(name).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
