/*
 * Robolectric tests for the splash screen. With no stored user id it waits about three seconds,
 * then opens Login without calling the server. With an id it posts the id, then either closes on a
 * blocked result or goes on to Login. It also applies the stored language on start.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends ShopTestBase {

    @Test
    public void newUserReachesLoginAfterThreeSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Nothing has started at 2900 ms, but Login has started by 3100 ms, which bounds the
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // With no stored id, no status call is made.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void blockedUserIsToldAndSplashCloses() throws Exception {
        pref().edit().putString("id", "7").commit();
        reply("{\"result\":\"blocked\"}");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("userid=7", request().getBody().readUtf8());
        assertEquals("Sorry,You cannot use this Application", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // After a block, the delayed step to Login must not fire even 4 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void activeUserOrAnErrorStatusGoesOnToLogin() throws Exception {
        pref().edit().putString("id", "7").commit();
        // Two replies are queued: the first run gets active and the second gets an error. Both
        // runs must still reach Login.
        reply("{\"result\":\"active\"}");
        replyError();
        for (int i = 0; i < 2; i++) {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            request();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void storedLanguageIsApplied() {
        pref().edit().putString("language", "guj").commit();
        Robolectric.buildActivity(Splash.class).setup();
        // The stored code guj is expected to set the app locale's language to hi.
        assertEquals("hi", org.robolectric.RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
