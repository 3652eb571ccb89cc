/*
 * Robolectric tests for the cart screen covering a filled cart, an empty cart and a failed load.
 * Each is answered by a canned reply and checked through the list row, the total, the empty label
 * and the proceed button.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class CartTest extends ShopTestBase {

    @Test
    public void cartShowsLinesAndTotalThenOpensDeliveryAddress() throws Exception {
        pref().edit().putString("id", "7").commit();
        // One line of quantity 2 at 50, with a server total of 100. The row shows the unit price,
        // while the total label comes from finaltotal rather than a local sum.
        reply("{\"data\":[{\"id\":\"1\",\"productname\":\"Ball\",\"price\":\"50\",\"quantity\":\"2\"}],\"finaltotal\":\"100\"}");
        Cart cart = Robolectric.buildActivity(Cart.class).setup().get();
        RecordedRequest r = request();
        assertEquals("/getcartproduct.php", r.getPath());
        assertEquals("userid=7", r.getBody().readUtf8());
        ListView list = cart.findViewById(R.id.list);
        // The row is taken straight from the adapter, so the ListView needs no layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ball", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Qty: 2", ((TextView) row.findViewById(R.id.quantity)).getText().toString());
        assertEquals("\u20b950", ((TextView) row.findViewById(R.id.price)).getText().toString());
        assertEquals("\u20b9100", ((TextView) cart.findViewById(R.id.total)).getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.empty).getVisibility());
        cart.findViewById(R.id.proceed).performClick();
        assertEquals(DeliveryAddress.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyCartSaysSoAndOffersNoCheckout() throws Exception {
        // An empty data array with total 0 shows the empty label and hides both the proceed button
        // and the total.
        reply("{\"data\":[],\"finaltotal\":\"0\"}");
        Cart cart = Robolectric.buildActivity(Cart.class).setup().get();
        request();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.proceed).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.total).getVisibility());
    }

    @Test
    public void errorStatusIsTold() throws Exception {
        // The cart load fails, so the screen toasts instead of filling the list.
        replyError();
        Robolectric.buildActivity(Cart.class).setup();
        request();
        assertEquals("Could not load the cart, please try again", ShadowToast.getTextOfLatestToast());
    }
}
