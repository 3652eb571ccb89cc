/*
 * The run follows whichever screen the current one starts. Each pass sleeps on real time so
 * network threads can deliver, and advances the main looper clock by 100 ms so delayed posts fire.
 * It then builds the next started activity from its intent and drives it by type until the home
 * screen is reached or 30 seconds pass.
 */
package com.calvilor.saimegamall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: starts the app here, with Robolectric as Android's host (see README). Splash is
 * launched, the main looper runs for a while, and each screen reached is printed; as a new user it
 * accepts the terms and signs in, then prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Registers Picasso's provider so screens that load images through Picasso can use it.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // This is the same system property ShopTestBase points at its mock server. When it is
        // unset, the printout only says the shop's own API is used.
        System.out.println("API: " + System.getProperty("saimegamall.api", "(the shop's)"));
        Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Screen: Splash");
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only intents started by the latest screen are checked. A screen that starts nothing
            // leaves the loop waiting until the time runs out.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            // The intent is passed on so the new screen receives its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            // A Login that is already finishing has redirected (to the terms or to home), so its
            // form is left alone.
            if (screen instanceof TermsCondition) {
                screen.findViewById(R.id.accept).performClick();
            } else if (screen instanceof Login && !screen.isFinishing()) {
                ((TextView) screen.findViewById(R.id.email)).setText(System.getProperty("email", "asha@example.com"));
                ((TextView) screen.findViewById(R.id.name)).setText(System.getProperty("name", "Asha"));
                screen.findViewById(R.id.login).performClick();
            } else if (screen instanceof DrawerActivity) {
                // About two seconds of real-time idling, so the home screen's data loads can
                // arrive before the lists are counted.
                for (int i = 0; i < 40; i++) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                System.out.println("Signed in as user " + Prefmanager.getpref(screen).getString("id", ""));
                System.out.println("Home: " + count(screen, R.id.categories) + " categories, " + count(screen, R.id.offers)
                        + " offers, " + count(screen, R.id.recentlyviewed) + " recently viewed");
                return;
            }
        }
    }

    /**
     * A list without an adapter yet counts as 0 instead of failing.
     */
    private static int count(Activity screen, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
