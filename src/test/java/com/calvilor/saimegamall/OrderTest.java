/*
 * Robolectric tests for checkout. PreviewOrder loads the cart for a chosen address, shows lines,
 * shipping and total, lets quantities change and a promo code be applied or removed, and pays by
 * cash on delivery or online. PayActivity takes the online payment and then places the order. A
 * signed-in user is stored before each test, openPreview opens the preview and consumes its cart
 * call, and pay drives the checkout dialog. Placed orders are checked through the placeorder body
 * and the success dialog's return to DrawerActivity; failures are checked through toasts, closed
 * dialogs and request counts.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calvilor.saimegamall.pojo.addresspojo;

import instamojo.library.InstamojoPay;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class OrderTest extends ShopTestBase {

    /**
     * Ball is quantity 2 at 50; Doll is quantity 1 at price 0 with no image. The server total is
     * 100 and shipping is 40, which the screen adds when it places the order.
     */
    private static final String CART = "{\"data\":[{\"id\":\"1\",\"productname\":\"Ball\",\"price\":\"50\",\"quantity\":\"2\",\"image\":\"b.jpg\"},"
            + "{\"id\":\"2\",\"productname\":\"Doll\",\"price\":\"0\",\"quantity\":\"1\"}],\"shipping\":\"40\",\"finaltotal\":\"100\"}";
    /**
     * Kept so a test can read the activity again after the screen reloads itself.
     */
    private ActivityController<PreviewOrder> preview;

    @Before
    public void signIn() {
        pref().edit().putString("id", "7").putString("name", "Asha").putString("email", "a@b.c").commit();
    }

    private PreviewOrder openPreview() throws Exception {
        // The address passed in the data extra. Its id becomes addid in placeorder, and its name
        // and contact number fill the header.
        addresspojo address = new addresspojo();
        address.setId("11");
        address.setName("Asha");
        address.setContactno("999");
        reply(CART);
        preview = Robolectric.buildActivity(PreviewOrder.class, new Intent().putExtra("data", address)).setup();
        RecordedRequest r = request();
        assertEquals("/getcartproduct.php", r.getPath());
        assertEquals("userid=7", r.getBody().readUtf8());
        return preview.get();
    }

    private String text(PreviewOrder p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    private View row(PreviewOrder p, int position) {
        ListView lv = p.findViewById(R.id.lv);
        return lv.getAdapter().getView(position, null, lv);
    }

    /**
     * Checkout opens a dialog with cod and online radios; the choice must be set before proceed is
     * tapped.
     */
    private void pay(PreviewOrder p, boolean cod) {
        p.findViewById(R.id.checkout).performClick();
        Dialog choice = ShadowDialog.getLatestDialog();
        ((RadioButton) choice.findViewById(cod ? R.id.cod : R.id.online)).setChecked(true);
        choice.findViewById(R.id.proceed).performClick();
    }

    /**
     * Taps the success dialog's button, which must open DrawerActivity and finish the current
     * screen.
     */
    private void assertGoesHome(Activity a) {
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        assertEquals(DrawerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cashOnDeliveryPlacesOrderWithAddressAndTotalWithShipping() throws Exception {
        PreviewOrder p = openPreview();
        assertEquals("Asha", text(p, R.id.name));
        assertEquals("999", text(p, R.id.contactno));
        assertEquals("40 \u20b9", text(p, R.id.shipping));
        assertEquals("\u20b9100", text(p, R.id.total));
        // The row shows the unit price times the quantity as text, and the line price 100.
        assertEquals("50 ( * 2)", ((TextView) row(p, 0).findViewById(R.id.mrp)).getText().toString());
        assertEquals("100", ((TextView) row(p, 0).findViewById(R.id.price)).getText().toString());
        reply("{\"response\":\"placed\"}");
        pay(p, true);
        RecordedRequest r = request();
        assertEquals("/placeorder.php", r.getPath());
        // Amount is the total 100 plus shipping 40, sent as the double 140.0. Cash on delivery
        // sends an empty response and promo id 0.
        assertEquals("userid=7&addid=11&amount=140.0&response=&usedPormocodeId=0", r.getBody().readUtf8());
        assertGoesHome(p);
    }

    @Test
    public void promoCodeLowersTotalOnlineOpensPayAndRemoveRestores() throws Exception {
        PreviewOrder p = openPreview();
        // One promo code with id 3 and discount 10; picking it takes the total from 100 to 90.0.
        reply("{\"data\":[{\"id\":\"3\",\"promocode\":\"SAVE10\",\"discount\":\"10\",\"description\":\"Ten off\"}]}");
        p.findViewById(R.id.promocode).performClick();
        assertEquals("/getpromocodes.php", request().getPath());
        ListView codes = ShadowDialog.getLatestDialog().findViewById(R.id.promocodelist);
        codes.getAdapter().getView(0, null, codes).performClick();
        assertEquals("90.0", text(p, R.id.total));
        assertEquals(View.VISIBLE, p.findViewById(R.id.remove).getVisibility());

        // Paying online closes the progress dialog and opens PayActivity with amount 90 + 40 =
        // 130.0 and promo id 3 in fourth. No order is placed yet, so only the cart and promo calls
        // reached the server.
        pay(p, false);
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("130.0", next.getStringExtra("amount"));
        assertEquals("3", next.getStringExtra("fourth"));
        assertEquals("999", next.getStringExtra("contactno"));
        assertEquals(2, server.getRequestCount());

        // Removing the promo reloads the cart, which restores the total and the button label;
        // preview.get() is read again after the reload.
        reply(CART);
        p.findViewById(R.id.remove).performClick();
        settle();
        request();
        assertEquals("\u20b9100", text(preview.get(), R.id.total));
        assertEquals("Apply promo code", text(preview.get(), R.id.promocode));
    }

    @Test
    public void quantityStopsAtOneAndEachChangeReloadsTheCart() throws Exception {
        PreviewOrder p = openPreview();
        // Doll already has quantity 1, so minus is refused with a toast and nothing is sent.
        row(p, 1).findViewById(R.id.minus).performClick();
        assertEquals("Minimum Quantity is 1", ShadowToast.getTextOfLatestToast());
        // Minus on Ball, then plus and delete on Doll. Each change posts the product id and gets a
        // cart reply carrying a msg; buttons and paths are paired by index.
        int[] buttons = {R.id.minus, R.id.plus, R.id.imageView};
        String[] paths = {"/removequnatity.php", "/addquantity.php", "/deletefromcart.php"};
        for (int i = 0; i < 3; i++) {
            reply(CART.replace("{\"data", "{\"msg\":\"Cart updated\",\"data"));
            row(p, i == 0 ? 0 : 1).findViewById(buttons[i]).performClick();
            RecordedRequest r = request();
            assertEquals(paths[i], r.getPath());
            assertEquals("userid=7&productid=" + (i == 0 ? 1 : 2), r.getBody().readUtf8());
        }
        // After the three changes the total reads 0 and the message dialog shows the reply's msg.
        // Its button loads the cart once more, for five calls in all: the first load, three
        // changes and this reload.
        assertEquals("0", text(p, R.id.total));
        assertEquals("Cart updated", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.points)).getText().toString());
        reply(CART);
        ShadowDialog.getLatestDialog().findViewById(R.id.button4).performClick();
        settle();
        assertEquals("/getcartproduct.php", request().getPath());
        assertEquals(5, server.getRequestCount());
    }

    private PayActivity openPay() {
        // PayActivity's extras. The number and pay labels come from contactno and amount, and the
        // placeorder body below carries 7, 11, 130.0 and 3.
        Intent intent = new Intent().putExtra("amount", "130.0").putExtra("first", "7").putExtra("second", "11")
                .putExtra("third", "130.0").putExtra("fourth", "3").putExtra("contactno", "999");
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidPaymentPlacesNoOrderAndPaidOnePlacesItWithPaymentId() throws Exception {
        PayActivity a = openPay();
        assertEquals("999", ((TextView) a.findViewById(R.id.number)).getText().toString());
        assertEquals("PAY( 130.0 \u20b9)", ((TextView) a.findViewById(R.id.pay)).getText().toString());
        // Before any payment result is set, paying fails with a toast and places no order.
        a.findViewById(R.id.pay).performClick();
        settle();
        assertEquals("Failed: Payment service is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // Sets a successful payment id, which placeorder then sends as response.
        InstamojoPay.payForTest("PAY123");
        reply("{\"response\":\"placed\"}");
        a.findViewById(R.id.pay).performClick();
        RecordedRequest r = request();
        assertEquals("/placeorder.php", r.getPath());
        assertEquals("userid=7&addid=11&amount=130.0&response=PAY123&usedPormocodeId=3", r.getBody().readUtf8());
        assertGoesHome(a);
    }

    @Test
    public void failedCallsAreToldAndNeverShowAPlacedOrder() throws Exception {
        // A failed cart load finishes the preview screen.
        replyError();
        PreviewOrder gone = Robolectric.buildActivity(PreviewOrder.class, new Intent().putExtra("data", new addresspojo())).setup().get();
        request();
        assertTrue(gone.isFinishing());

        PreviewOrder p = openPreview();
        // A failed quantity change toasts Server Error, and a failed cash-on-delivery order leaves
        // no dialog showing.
        replyError();
        row(p, 0).findViewById(R.id.plus).performClick();
        request();
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        replyError();
        pay(p, true);
        request();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PayActivity a = openPay();
        InstamojoPay.payForTest("PAY123");
        replyError();
        a.findViewById(R.id.pay).performClick();
        request();
        assertEquals("Failed: Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Offline, neither a quantity change nor a payment leaves a dialog open. The test has
        // shown six toasts by the end.
        goOffline();
        row(p, 0).findViewById(R.id.plus).performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        InstamojoPay.payForTest("PAY123");
        a.findViewById(R.id.pay).performClick();
        settle();
        assertEquals(6, ShadowToast.shownToastCount());
    }
}
