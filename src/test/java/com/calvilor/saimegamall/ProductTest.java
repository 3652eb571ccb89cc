/*
 * Tests of the two product detail screens, ProductFullView and ProductFullViewNew, against the
 * mock server. product() queues a detail reply with one image page, one video page and the given
 * customizations. open() then builds a screen for product 9 and takes its details request. The
 * tests cover customization chips changing the name and price, the share and image links, and
 * adding to cart with the chosen customization id and uploaded image names. They also cover the
 * image sheet and the failures (HTTP 500 or a shut-down server) that close the screen, or that
 * leave buy enabled and open no cart.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

public class ProductTest extends ShopTestBase {

    /**
     * Runs before each test, so every request body carries userid=7.
     */
    @Before
    public void signIn() {
        pref().edit().putString("id", "7").commit();
    }

    /**
     * incart "yes" disables buy, and imagerequired "yes" makes buy open the image sheet. The key
     * desription is kept as spelled in the reply. The customization objects are spliced into a
     * JSON array, so "" gives an empty array.
     */
    private void product(String incart, String imagerequired, String customization) {
        reply("{\"result\":\"success\",\"data\":[{\"id\":\"9\",\"productname\":\"Tee\",\"price\":\"199\",\"desription\":\"Cotton\",\"incart\":\"" + incart
                + "\",\"imagerequired\":\"" + imagerequired + "\",\"images\":[{\"productimage\":\"a.png\",\"isvideo\":\"0\"},"
                + "{\"productimage\":\"v.png\",\"isvideo\":\"1\",\"url\":\"http://video.example/v\"}],\"customization\":[" + customization + "]}]}");
    }

    /**
     * A reply must already be queued. request() waits for the details fetch and runs its callback,
     * so the returned screen is filled in.
     */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("id", "9")).setup().get();
        RecordedRequest sent = request();
        assertEquals("/getproductdetailsfromid.php", sent.getPath());
        assertEquals("id=9&userid=7", sent.getBody().readUtf8());
        return activity;
    }

    @Test
    public void productShowsChipsLinksAndAddsToCart() throws Exception {
        // Two customizations, id 21 Small at 150 and id 22 Large at 250. The first is preselected,
        // so the screen shows Tee - Small at 150 rather than the base price of 199.
        product("no", "no", "{\"id\":\"21\",\"customization\":\"Small\",\"price\":\"150\"},{\"id\":\"22\",\"customization\":\"Large\",\"price\":\"250\"}");
        ProductFullView screen = open(ProductFullView.class);
        // Opening the screen stores product id 9 in the local database, which getItemIds reads
        // back as "9".
        assertEquals("9", new DbHelper(screen).getItemIds());
        assertEquals("Cotton", text(screen, R.id.description));
        // Called only to lay the chip list out, so its rows exist before they are read or clicked.
        row(screen.findViewById(R.id.customization), 1);
        assertEquals("Tee - Small", text(screen, R.id.name));
        assertEquals("150 ₹", text(screen, R.id.price));
        // Clicking the second chip switches the name suffix and the price to Large and 250.
        row(screen.findViewById(R.id.customization), 1).performClick();
        row(screen.findViewById(R.id.customization), 1);
        assertEquals("Tee - Large", text(screen, R.id.name));
        assertEquals("250 ₹", text(screen, R.id.price));

        linksOpen(screen);

        reply("{\"response\":\"added\"}");
        screen.findViewById(R.id.buynow).performClick();
        RecordedRequest add = request();
        assertEquals("/addproducttocart.php", add.getPath());
        // subcate is the selected customization id, 22. imgurl is empty because this product needs
        // no image.
        assertEquals("userid=7&productid=9&quantity=1&imgurl=&subcate=22", add.getBody().readUtf8());
        assertEquals(Cart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After a successful add the buy button stays disabled, so the item cannot be added twice.
        assertFalse(screen.findViewById(R.id.buynow).isEnabled());
    }

    @Test
    public void offerProductAsksForAnImageThenAddsToCart() throws Exception {
        // In this screen the chip list shows Small, but the name and price stay the product's own
        // (Tee, 199), and the add request later sends subcate=0.
        product("no", "yes", "{\"id\":\"21\",\"customization\":\"Small\",\"price\":\"150\"}");
        ProductFullViewNew screen = open(ProductFullViewNew.class);
        assertEquals("Small", ((TextView) row(screen.findViewById(R.id.customization), 0).findViewById(R.id.text)).getText().toString());
        assertEquals("Tee", text(screen, R.id.name));
        assertEquals("199 ₹", text(screen, R.id.price));
        linksOpen(screen);
        // With an image required, buy opens the bottom sheet instead of sending anything. Pressing
        // done with no image only shows a toast, and the request count stays at 1.
        screen.findViewById(R.id.buynow).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof MyBottomSheetDialog && sheet.isShowing());
        sheet.findViewById(R.id.done).performClick();
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());

        // The name the server returns for the upload (a.jpg) is what goes into imgurl.
        pick(screen, sheet, "a.jpg");
        reply("{\"response\":\"added\"}");
        sheet.findViewById(R.id.done).performClick();
        assertEquals("userid=7&productid=9&quantity=1&imgurl=a.jpg&subcate=0", request().getBody().readUtf8());
        assertEquals(Cart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The add also dismisses the sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void uploadedNamesGoJoinedWithTheChosenCustomization() throws Exception {
        product("no", "yes", "{\"id\":\"21\",\"customization\":\"Small\",\"price\":\"150\"}");
        ProductFullView screen = open(ProductFullView.class);
        screen.findViewById(R.id.buynow).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        pick(screen, sheet, "a.jpg");
        pick(screen, sheet, "b.jpg");
        pick(screen, sheet, "c.jpg");
        // Removing the second uploaded row (b.jpg) leaves a.jpg and c.jpg.
        row(sheet.findViewById(R.id.recycle), 1).findViewById(R.id.remove).performClick();
        reply("{\"response\":\"added\"}");
        // Pressing buy on the screen again with images already uploaded sends the add directly.
        // The names are joined with |, which form-encodes as %7C, and subcate is the preselected
        // customization 21.
        screen.findViewById(R.id.buynow).performClick();
        assertEquals("userid=7&productid=9&quantity=1&imgurl=a.jpg%7Cc.jpg&subcate=21", request().getBody().readUtf8());
    }

    @Test
    public void productInCartCannotBeBoughtAgain() throws Exception {
        product("yes", "no", "");
        assertFalse(open(ProductFullView.class).findViewById(R.id.buynow).isEnabled());
    }

    @Test
    public void failedProductFetchClosesTheScreen() throws Exception {
        // Both screens close on a fail result, but their toasts differ: "No Product " (with its
        // trailing space) and "Error".
        reply("{\"result\":\"fail\",\"data\":[]}");
        assertTrue(open(ProductFullView.class).isFinishing());
        assertEquals("No Product ", ShadowToast.getTextOfLatestToast());
        reply("{\"result\":\"fail\",\"data\":[]}");
        assertTrue(open(ProductFullViewNew.class).isFinishing());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // Once offline, open() cannot be used because no request will reach the server. The screen
        // is built directly and settled, and only the presence of a toast is checked, not its
        // wording.
        goOffline();
        for (Class<? extends Activity> c : Arrays.asList(ProductFullView.class, ProductFullViewNew.class)) {
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(c, new Intent().putExtra("id", "9")).setup().get();
            settle();
            assertTrue(a.isFinishing());
            assertNotNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedAddToCartIsSaidAndOpensNoCart() throws Exception {
        for (Class<? extends Activity> c : Arrays.asList(ProductFullView.class, ProductFullViewNew.class)) {
            // A details reply is queued on each pass because each screen makes its own fetch.
            product("no", "no", "");
            Activity screen = open(c);
            replyError();
            screen.findViewById(R.id.buynow).performClick();
            request();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(screen.findViewById(R.id.buynow).isEnabled());
            // The add failure is shown as text in a dialog's points view, not as a toast.
            assertEquals("Server Error", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.points)).getText().toString());
        }
    }

    @Test
    public void failedUploadIsSaidAndCountsAsNoImage() throws Exception {
        List<Activity> screens = new ArrayList<>();
        // Both screens are opened while the server is up, because after goOffline no details fetch
        // could succeed. The same screens are then reused for the HTTP error case and the offline
        // case.
        for (Class<? extends Activity> c : Arrays.asList(ProductFullView.class, ProductFullViewNew.class)) {
            product("no", "yes", "");
            screens.add(open(c));
        }
        for (Activity screen : screens) {
            // This error answers that screen's image upload.
            replyError();
            assertEquals("Server Error", failUpload(screen));
        }
        goOffline();
        for (Activity screen : screens) {
            ShadowToast.reset();
            assertNotNull(failUpload(screen));
        }
    }

    /** Picks an image whose upload fails and returns what was said; done then still asks for one. */
    private String failUpload(Activity screen) throws Exception {
        screen.findViewById(R.id.buynow).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.upload).performClick();
        File file = File.createTempFile("pick", ".jpg");
        // The picked file is an empty temp file. Its upload fails, so nothing is added to the
        // sheet's list.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // settle() is used instead of request() because in the offline pass no request ever
        // reaches the server.
        settle();
        String said = ShadowToast.getTextOfLatestToast();
        sheet.findViewById(R.id.done).performClick();
        assertEquals("Please Select Image", ShadowToast.getTextOfLatestToast());
        return said;
    }

    /** WhatsApp carries name and price; the video page opens its url, the other the zoom dialog. */
    private void linksOpen(Activity screen) {
        screen.findViewById(R.id.whatsapp).performClick();
        // The share message uses the product name and base price 199, even after another
        // customization was chosen.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("ask about Tee(199)"));
        ViewPager pager = screen.findViewById(R.id.pager);
        // Each pager page is clicked. The video page starts a view of its url, and the image page
        // opens the zoom dialog that btnClose belongs to.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.image).performClick();
        }
        // The share intent was already taken above, so this next started activity is the video
        // link's.
        assertEquals("http://video.example/v", shadowOf(screen).getNextStartedActivity().getDataString());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnClose));
    }

    /** Upload in the sheet, pick a file, and let the server name it. */
    private void pick(Activity screen, Dialog sheet, String name) throws Exception {
        sheet.findViewById(R.id.upload).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The upload button must launch the picker with the cropper's request code, or the result
        // would not be routed back to the sheet.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, picker.requestCode);
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The upload reply is queued before the result is delivered, because delivering the result
        // starts the upload.
        reply("{\"response\":\"" + name + "\"}");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        RecordedRequest upload = request();
        assertEquals("/uploadproductimage.php", upload.getPath());
        String body = upload.getBody().readUtf8();
        // The multipart body must carry the file name and a part whose value is the user id 7. The
        // blank line before 7 separates that part's headers from its value.
        assertTrue(body.contains(file.getName()) && body.contains("\r\n\r\n7\r\n"));
        // After a successful upload the sheet stays open, waiting for more images or done.
        assertTrue(sheet.isShowing());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // An off-screen RecyclerView creates no view holders until it is measured and laid out.
        // Here it gets a 1080-pixel exact width and up to 2000 pixels of height. Without this,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
