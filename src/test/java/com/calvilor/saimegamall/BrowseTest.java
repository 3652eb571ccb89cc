/*
 * Robolectric tests for the category and search screens. Each test queues a canned JSON reply,
 * builds the activity and checks the request it sent. It then inspects rows, pagers, toasts,
 * dialogs and the intents that taps start. row lays out a RecyclerView so its holders exist, and
 * next pops the next started activity after checking its class. Banner auto-scroll and offer
 * countdowns are driven by idling the main looper for set lengths, so the assertions depend on the
 * order and length of those idles.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.iwgang.countdownview.CountdownView;

import okhttp3.mockwebserver.RecordedRequest;

public class BrowseTest extends ShopTestBase {
    /**
     * Two product tiles shared by several tests. Tee is in stock with one image; Cap has
     * isoutofstock 1 and an empty image list, so position 1 covers the out-of-stock badge and the
     * no-image tile.
     */
    private static final String TILES = "[{\"id\":\"9\",\"productname\":\"Tee\",\"price\":\"199\",\"secondprice\":\"299\",\"isoutofstock\":\"0\",\"images\":[{\"productimage\":\"t.png\"}]},"
            + "{\"id\":\"10\",\"productname\":\"Cap\",\"price\":\"99\",\"secondprice\":\"149\",\"isoutofstock\":\"1\",\"images\":[]}]";

    @Test
    public void categoryShowsSubcategoriesProductsAndSliders() throws Exception {
        // One subcategory, both tiles, two sliders and one offer ending 60000 ms out. The slider
        // whose productid is 0 is expected to open nothing.
        reply("{\"data\":[{\"id\":\"5\",\"name\":\"Shirts\",\"image\":\"s.png\"}],\"products\":" + TILES
                + ",\"sliderimages\":[{\"image\":\"b.png\",\"productid\":\"9\"},{\"image\":\"c.png\",\"productid\":\"0\"}],"
                + "\"offerimages\":[{\"image\":\"o.png\",\"productid\":\"10\",\"remark\":\"Half price\",\"endtime\":60000}]}");
        SubCategories screen = Robolectric.buildActivity(SubCategories.class, new Intent().putExtra("categoryid", "3")).setup().get();
        // Takes the call the screen made during setup; the categoryid extra is sent as the
        // subcategory form field.
        RecordedRequest sent = request();
        assertEquals("/getsubcategory.php", sent.getPath());
        assertEquals("subcategory=3", sent.getBody().readUtf8());

        View sub = row(screen, R.id.recycle, 0);
        assertEquals("Shirts", ((TextView) sub.findViewById(R.id.name)).getText().toString());
        sub.performClick();
        // Tapping a subcategory opens this same screen again with the child's id, so categories
        // nest.
        assertEquals("5", next(screen, SubCategories.class).getStringExtra("categoryid"));

        View tee = row(screen, R.id.products, 0);
        assertEquals("Tee", ((TextView) tee.findViewById(R.id.name)).getText().toString());
        tee.findViewById(R.id.item).performClick();
        assertEquals("9", next(screen, ProductFullView.class).getStringExtra("id"));

        ViewPager banners = screen.findViewById(R.id.pager);
        ViewPager offers = screen.findViewById(R.id.offerspager);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("Half price", ((TextView) offers.findViewById(R.id.description)).getText().toString());
        // The offer opens ProductFullViewNew rather than ProductFullView, which the tiles and
        // banners open.
        offers.findViewById(R.id.image).performClick();
        assertEquals("10", next(screen, ProductFullViewNew.class).getStringExtra("id"));
        // Both banners are tapped but only one activity may result: the productid 0 banner starts
        // nothing, which the null check after the next assertion confirms.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).findViewById(R.id.image).performClick();
        }
        assertEquals("9", next(screen, ProductFullView.class).getStringExtra("id"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Auto-advance timing: at 3900 ms the pager is still on page 0, and by 4100 ms it is on
        // page 1. Within the next 3000 ms it wraps back to 0, because there are only two banners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(0, banners.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, banners.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, banners.getCurrentItem());
    }

    @Test
    public void offerCountdownGoesOnWhenItsPageIsRebuilt() throws Exception {
        // Three offers, each ending 60000 ms out, and no other keys, so only the offer pager is
        // filled.
        reply("{\"offerimages\":[{\"remark\":\"A\",\"endtime\":60000},{\"remark\":\"B\",\"endtime\":60000},{\"remark\":\"C\",\"endtime\":60000}]}");
        SubCategories screen = Robolectric.buildActivity(SubCategories.class, new Intent().putExtra("categoryid", "3")).setup().get();
        request();
        ViewPager offers = screen.findViewById(R.id.offerspager);
        // At 6100 ms the pager has reached its last page, 2, and holds only two child pages. Page
        // A has therefore been dropped and must be rebuilt when the pager wraps to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
        assertEquals(2, offers.getCurrentItem());
        assertEquals(2, offers.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, offers.getCurrentItem());
        // The rebuilt A page must keep counting toward its original end. After 6100 + 3000 = 9100
        // ms of the 60000, about 50900 ms remain, hence the window above 50000 and up to 51000; a
        // countdown restarted on rebuild would read near 60000.
        long left = 0;
        for (int i = 0; i < offers.getChildCount(); i++) {
            View page = offers.getChildAt(i);
            if (((TextView) page.findViewById(R.id.description)).getText().toString().equals("A"))
                left = ((CountdownView) page.findViewById(R.id.countdowntimer)).getRemainTime();
        }
        assertTrue(left > 50000 && left <= 51000);
    }

    @Test
    public void searchSaysWhenTheServerFails() throws Exception {
        replyError();
        SearchResults screen = Robolectric.buildActivity(SearchResults.class, new Intent().putExtra("searchquery", "tee")).setup().get();
        request();
        // The newest dialog must carry Server Error, and every other dialog shown during the test
        // must already be closed.
        Dialog said = ShadowDialog.getLatestDialog();
        assertEquals("Server Error", ((TextView) said.findViewById(R.id.points)).getText().toString());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d == said || !d.isShowing());
    }

    @Test
    public void searchShowsMatchingProducts() throws Exception {
        // The stored user id is sent ahead of the query in the search request.
        pref().edit().putString("id", "7").commit();
        reply("{\"result\":\"success\",\"data\":" + TILES + "}");
        SearchResults screen = Robolectric.buildActivity(SearchResults.class, new Intent().putExtra("searchquery", "tee")).setup().get();
        RecordedRequest sent = request();
        assertEquals("/fetchSearchProducts.php", sent.getPath());
        assertEquals("userid=7&searchquery=tee", sent.getBody().readUtf8());
        View tee = row(screen, R.id.recycle, 0);
        assertEquals("Tee", ((TextView) tee.findViewById(R.id.name)).getText().toString());
        // Tee has isoutofstock 0, so its badge is hidden.
        assertEquals(View.GONE, tee.findViewById(R.id.outofstock).getVisibility());
        tee.findViewById(R.id.item).performClick();
        assertEquals("9", next(screen, ProductFullView.class).getStringExtra("id"));
    }

    @Test
    public void outOfStockTileShowsBadgeAndOnlyToasts() throws Exception {
        reply("{\"result\":\"success\",\"data\":" + TILES + "}");
        SearchResults search = Robolectric.buildActivity(SearchResults.class, new Intent().putExtra("searchquery", "cap")).setup().get();
        request();
        // Cap at position 1 is out of stock: its badge shows, and a tap only toasts and starts
        // nothing.
        View cap = row(search, R.id.recycle, 1);
        assertEquals(View.VISIBLE, cap.findViewById(R.id.outofstock).getVisibility());
        cap.findViewById(R.id.item).performClick();
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        // The same tile on the category screen, whose toast text is just Out.
        reply("{\"products\":" + TILES + "}");
        SubCategories category = Robolectric.buildActivity(SubCategories.class, new Intent().putExtra("categoryid", "3")).setup().get();
        request();
        cap = row(category, R.id.products, 1);
        assertEquals(View.VISIBLE, cap.findViewById(R.id.outofstock).getVisibility());
        cap.findViewById(R.id.item).performClick();
        assertEquals("Out", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(category).getNextStartedActivity());
    }

    /**
     * Measures and lays out the list at 1080 px wide and up to 4000 px tall so the adapter binds
     * rows. Without layout, findViewHolderForAdapterPosition returns null. The requested position
     * must fit within that height.
     */
    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails unless the next started activity targets the expected class, and returns the intent
     * for reading extras. A null next intent makes getComponent throw.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
