package com.calvilor.saimegamall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** MockWebServer as the shop's API, and waits for Retrofit callbacks on the paused main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("saimegamall.api", server.url("/").toString());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        System.clearProperty("saimegamall.api");
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** The server answers the next request with an HTTP error and no body. */
    protected void replyError() {
        server.enqueue(new MockResponse().setResponseCode(500));
    }

    /** The server goes away: later requests fail on the network. */
    protected void goOffline() throws Exception {
        server.shutdown();
    }

    protected SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Takes the next request the app sent and lets its callback run on the main thread. */
    protected RecordedRequest request() throws Exception {
        RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
        if (r == null) throw new AssertionError("no request sent");
        settle();
        return r;
    }

    /** Runs the main looper while network callbacks arrive. */
    protected void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
