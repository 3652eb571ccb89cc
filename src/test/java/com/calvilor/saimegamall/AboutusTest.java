/*
 * Robolectric runs the Aboutus activity against a mock server: the tests queue bodies with reply,
 * read recorded calls with request, and check the screen's cache through pref. Before each test,
 * every cache key is set to "old " plus the key, so each field can be traced to the cache or to
 * the server.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutusTest extends ShopTestBase {

    /**
     * IDS and KEYS pair by position: the view at IDS[i] shows the value cached under KEYS[i],
     * which lets shown and cached be compared as whole strings.
     */
    private static final int[] IDS = {R.id.company_name, R.id.Address, R.id.city, R.id.email, R.id.contect};
    private static final String[] KEYS = {"company_name", "Address1", "city1", "email1", "contect1"};

    @Before
    public void cache() {
        for (String k : KEYS) pref().edit().putString(k, "old " + k).commit();
    }

    /**
     * Joins the five views' text in IDS order with a '|' after each, for example "a|b|c|d|e|".
     */
    private String shown(Aboutus a) {
        StringBuilder s = new StringBuilder();
        for (int id : IDS) s.append(((TextView) a.findViewById(id)).getText()).append('|');
        return s.toString();
    }

    private String cached() {
        StringBuilder s = new StringBuilder();
        for (String k : KEYS) s.append(pref().getString(k, "")).append('|');
        return s.toString();
    }

    @Test
    public void cachedCopyFirstThenServerCopyReplacesItAndIsCached() throws Exception {
        Aboutus a = Robolectric.buildActivity(Aboutus.class).setup().get();
        String old = "old company_name|old Address1|old city1|old email1|old contect1|";
        assertEquals(old, shown(a));
        reply("{\"data\":[{\"companyname\":\"Sai Mall\",\"address\":\"1 Road\",\"city\":\"Surat\",\"email\":\"a@b.in\",\"contect\":\"99\"}]}");
        assertEquals("/getaboutus.php", request().getPath());
        assertEquals("Sai Mall|1 Road|Surat|a@b.in|99|", shown(a));
        assertEquals(shown(a), cached());
    }

    /**
     * The loop opens one activity for the error status and one for the empty list. The last case
     * points the API at port 1 on the loopback address, where no server is expected to answer, and
     * settles before checking that the old copy remains.
     */
    @Test
    public void serverFailureErrorOrEmptyListKeepsCachedCopy() throws Exception {
        replyError();
        reply("{\"data\":[]}");
        for (int i = 0; i < 2; i++) {
            Aboutus a = Robolectric.buildActivity(Aboutus.class).setup().get();
            request();
            assertEquals("old company_name|old Address1|old city1|old email1|old contect1|", shown(a));
        }
        System.setProperty("saimegamall.api", "http://127.0.0.1:1/");
        Aboutus a = Robolectric.buildActivity(Aboutus.class).setup().get();
        settle();
        assertEquals("old company_name|old Address1|old city1|old email1|old contect1|", shown(a));
        assertEquals(shown(a), cached());
    }
}
