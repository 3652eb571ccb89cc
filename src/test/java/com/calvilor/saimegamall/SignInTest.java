/*
 * Tests of signing in and the screens around it, against the mock server. login() marks the terms
 * as accepted, so Login stays on its form instead of redirecting. The tests check the form-encoded
 * sign-in request, the user fields stored in the "pref" preferences, and the redirects: a stored
 * id goes straight home, and a missing terms flag opens the terms screen first. An HTTP error or
 * an empty email signs no one in.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class SignInTest extends ShopTestBase {

    private Login login() {
        // Without this flag Login opens TermsCondition and finishes, as the last test but one
        // shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("terms", 0).edit().putBoolean("hasAccepted", true).commit();
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signInSendsTheFormStoresTheUserAndOpensHome() throws Exception {
        // Queued before the click, because the click sends the request at once.
        reply("{\"id\":\"7\",\"name\":\"Asha\",\"email\":\"a@b.c\"}");
        Login a = login();
        ((TextView) a.findViewById(R.id.email)).setText("a@b.c");
        ((TextView) a.findViewById(R.id.name)).setText("Asha");
        a.findViewById(R.id.login).performClick();
        RecordedRequest r = request();
        assertEquals("/Login.php", r.getPath());
        // The @ in the email is form-encoded as %40. imgurl and token are sent empty.
        assertEquals("email=a%40b.c&name=Asha&imgurl=&token=", r.getBody().readUtf8());
        // The reply's id, name and email are saved to preferences before home opens.
        assertEquals("7", pref().getString("id", ""));
        assertEquals("Asha", pref().getString("name", ""));
        assertEquals("a@b.c", pref().getString("email", ""));
        assertEquals(DrawerActivity.class.getName(), next(a));
    }

    @Test
    public void errorStatusIsToldAndSignsNoOneIn() throws Exception {
        replyError();
        Login a = login();
        ((TextView) a.findViewById(R.id.email)).setText("a@b.c");
        ((TextView) a.findViewById(R.id.name)).setText("Asha");
        a.findViewById(R.id.login).performClick();
        request();
        assertEquals("Login failed, please try again", ShadowToast.getTextOfLatestToast());
        // The id is still the empty default, so a later launch would not count as signed in.
        assertEquals("", pref().getString("id", ""));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyEmailIsRequiredAndNothingIsSent() throws Exception {
        // Only the name is filled. The empty email must block the send.
        Login a = login();
        ((TextView) a.findViewById(R.id.name)).setText("Asha");
        a.findViewById(R.id.login).performClick();
        settle();
        // Only the email field is flagged, and no request reaches the server.
        assertEquals("Required", ((TextView) a.findViewById(R.id.email)).getError().toString());
        assertNull(((TextView) a.findViewById(R.id.name)).getError());
        assertEquals(0, server.getRequestCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        // A stored id alone makes Login skip the form.
        pref().edit().putString("id", "7").commit();
        Login a = login();
        assertEquals(DrawerActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void newUserReadsTheTermsAndAcceptOpensLogin() {
        // No terms flag is set here, so Login forwards to the terms and finishes.
        Login a = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(TermsCondition.class.getName(), next(a));
        assertTrue(a.isFinishing());

        TermsCondition t = Robolectric.buildActivity(TermsCondition.class).setup().get();
        // The terms screen loads its page into the WebView on creation.
        assertEquals("http://shop.example/pages/termsandcondition.html", shadowOf((WebView) t.findViewById(R.id.webview)).getLastLoadedUrl());
        t.findViewById(R.id.accept).performClick();
        // Accepting stores the flag that login() otherwise sets by hand, then opens Login.
        assertTrue(t.getSharedPreferences("terms", 0).getBoolean("hasAccepted", false));
        assertEquals(Login.class.getName(), next(t));
    }

    @Test
    public void signUpShowsItsLayout() {
        SignUp a = Robolectric.buildActivity(SignUp.class).setup().get();
        // The layout root is the first child of the content frame, and its first child holds the
        // title text.
        ViewGroup layout = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sign up", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
