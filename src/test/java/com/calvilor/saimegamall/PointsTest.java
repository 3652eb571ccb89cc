/*
 * Robolectric tests of the points statement screen and the points products screen, with the mock
 * server from ShopTestBase standing in for the shop's API. Each test queues its JSON replies or
 * errors before the action that sends the request, because the server answers strictly in queue
 * order. request() then takes the sent request and runs the main looper, so the callback has
 * filled the views before they are checked. The tests check the form body, the rendered rows and
 * colours, the confirm dialog, and that a failed call only shows a toast.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class PointsTest extends ShopTestBase {

    /**
     * One product, id 4 priced 120, against a balance of 300. It serves both the first load and
     * the reload after a purchase, which is why the buy body carries productid=4 and points=120.
     */
    private static final String PRODUCTS = "{\"balance\":\"300\",\"data\":[{\"id\":\"4\",\"title\":\"Mug\",\"price\":\"120\"}]}";

    /**
     * Reads a view inside an attached child row, so it works only after setup() has laid the list
     * out.
     */
    private TextView text(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void statementShowsTotalCreditsGreenPlusOthersRedMinus() throws Exception {
        // The stored id 7 is what shows up as userid=7 in the request body.
        pref().edit().putString("id", "7").commit();
        // Queued before the activity is built because the screen requests its data as soon as it
        // is created. Type c renders as +100 in green and type d as -50 in red.
        reply("{\"totalpoins\":\"150\",\"data\":[{\"transaction_type\":\"c\",\"credits\":\"100\",\"note\":\"Order 12\"},"
                + "{\"transaction_type\":\"d\",\"credits\":\"50\",\"note\":\"Gift\"}]}");
        PointsStatement a = Robolectric.buildActivity(PointsStatement.class).setup().get();
        RecordedRequest r = request();
        assertEquals("/getpointsdata.php", r.getPath());
        assertEquals("userid=7", r.getBody().readUtf8());
        assertEquals("150", ((TextView) a.findViewById(R.id.points)).getText().toString());
        RecyclerView list = a.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("Order 12", text(list, 0, R.id.note).getText().toString());
        assertEquals("+100", text(list, 0, R.id.amount).getText().toString());
        assertEquals(a.getResources().getColor(R.color.green), text(list, 0, R.id.amount).getCurrentTextColor());
        assertEquals("-50", text(list, 1, R.id.amount).getText().toString());
        assertEquals(a.getResources().getColor(R.color.red), text(list, 1, R.id.amount).getCurrentTextColor());
    }

    @Test
    public void buyAsksFirstNoSendsNothingYesBuysShowsResultAndReloads() throws Exception {
        // Same order here: the user id and the product reply must be in place before setup().
        pref().edit().putString("id", "7").commit();
        reply(PRODUCTS);
        PointsProducts a = Robolectric.buildActivity(PointsProducts.class).setup().get();
        RecordedRequest r = request();
        assertEquals("/getofferproducts.php", r.getPath());
        assertEquals("userid=7", r.getBody().readUtf8());
        assertEquals("Available Points: 300", ((TextView) a.findViewById(R.id.tv_points)).getText().toString());
        RecyclerView list = a.findViewById(R.id.list);
        assertEquals("Mug", text(list, 0, R.id.title).getText().toString());
        assertEquals("120", text(list, 0, R.id.points).getText().toString());

        // Cancelling the confirmation must close the dialog without a request, so the count stays
        // at 1, the initial load.
        list.getChildAt(0).findViewById(R.id.buy).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(ask.isShowing());
        assertEquals(1, server.getRequestCount());

        list.getChildAt(0).findViewById(R.id.buy).performClick();
        // Both replies are queued before the confirmation, in use order: the first answers the
        // purchase and the second answers the reload that follows it.
        reply("{\"result\":\"Purchased\"}");
        reply(PRODUCTS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        r = request();
        assertEquals("/buypointproduct.php", r.getPath());
        assertEquals("userid=7&productid=4&points=120", r.getBody().readUtf8());
        assertEquals("Purchased", ShadowToast.getTextOfLatestToast());
        // A successful purchase triggers a fresh product load.
        assertEquals("/getofferproducts.php", request().getPath());
    }

    @Test
    public void errorStatusesCrashNothingAndAFailedBuyIsToldNotReloaded() throws Exception {
        // The replies are consumed in this order: an error for the statement load, an error for
        // the first products screen, the product list for the second products screen, and an error
        // for the buy.
        replyError();
        Robolectric.buildActivity(PointsStatement.class).setup();
        request();
        replyError();
        reply(PRODUCTS);
        replyError();
        Robolectric.buildActivity(PointsProducts.class).setup();
        request();
        // A second products screen is opened only to get a row whose buy button can be clicked.
        RecyclerView list = Robolectric.buildActivity(PointsProducts.class).setup().get().findViewById(R.id.list);
        request();
        list.getChildAt(0).findViewById(R.id.buy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        request();
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        settle();
        // Four requests in total (statement, two product loads, the failed buy) shows that a
        // failed purchase sends no reload.
        assertEquals(4, server.getRequestCount());
    }
}
