/*
 * Robolectric tests for the home drawer screen. It makes three calls on start, for sliders, offers
 * and categories, and fills two pagers and three lists from them. A dispatcher keyed on path
 * answers those calls in any order. home() builds the activity, lets the replies land, then lays
 * out the whole window so list and pager children exist before they are tapped. The tests check
 * the rendered items, the viewed-product ids sent with the categories call, error handling, and
 * the screen each tap or menu item opens.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class HomeTest extends ShopTestBase {

    /** Answers by path, since the home screen's three calls arrive in any order. */
    @Before
    public void serve() {
        // Any other path gets an empty object. The categories reply holds one category, one offer
        // product and one recently viewed product, whose names first() reads back.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath();
                if (p.endsWith("getSliderImages.php")) return json("{\"data\":[{\"image\":\"a.jpg\",\"productid\":\"0\"},{\"image\":\"b.jpg\",\"productid\":\"5\"}]}");
                if (p.endsWith("getOfferImages.php")) return json("{\"data\":[{\"image\":\"o.jpg\",\"productid\":\"0\",\"remark\":\"Half price\",\"endtime\":\"60000\"}]}");
                if (p.endsWith("getcategories.php")) return json("{\"categories\":[{\"id\":\"1\",\"name\":\"Toys\"}],\"offers\":[{\"id\":\"9\",\"productname\":\"Ball\",\"images\":[{}]}],\"recentlyviewed\":[{\"id\":\"4\",\"productname\":\"Doll\",\"isoutofstock\":\"0\",\"images\":[{}]}]}");
                return json("{}");
            }
        });
    }

    private DrawerActivity home() throws Exception {
        DrawerActivity a = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        // Lets the replies reach the screen, then lays out the window at 480 by 1600. Without
        // layout the lists and pagers have no child views for getChildAt.
        settle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return a;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /**
     * Text of the name view in a list's first laid-out child; it relies on home() having run
     * layout.
     */
    private static String first(DrawerActivity a, int list) {
        return ((TextView) ((RecyclerView) a.findViewById(list)).getChildAt(0).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void homeShowsTheRepliesAndSendsTheViewedIds() throws Exception {
        // Opening products 4, 9 and 4 records them as viewed. The later categories call sends
        // ids=4%2C9: the repeat of 4 appears once, order follows first view, and the comma is
        // form-encoded.
        for (String id : new String[]{"4", "9", "4"})
            Robolectric.buildActivity(ProductFullView.class, new Intent().putExtra("id", id)).setup();
        DrawerActivity a = home();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.offerspager)).getAdapter().getCount());
        assertEquals("Toys", first(a, R.id.categories));
        assertEquals("Ball", first(a, R.id.offers));
        assertEquals("Doll", first(a, R.id.recentlyviewed));
        String ids = null;
        // Drains every recorded request, since the three calls arrive in any order, and keeps only
        // the categories body.
        for (int n = server.getRequestCount(); n > 0; n--) {
            RecordedRequest r = server.takeRequest();
            if (r.getPath().endsWith("getcategories.php")) ids = r.getBody().readUtf8();
        }
        assertEquals("ids=4%2C9", ids);
    }

    @Test
    public void errorStatusesAreToldAndFillNothing() throws Exception {
        // Every call fails with status 500, so a toast is shown and neither pager gets an adapter.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return new MockResponse().setResponseCode(500);
            }
        });
        DrawerActivity a = home();
        assertEquals("Could not load, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(((ViewPager) a.findViewById(R.id.pager)).getAdapter());
        assertNull(((ViewPager) a.findViewById(R.id.offerspager)).getAdapter());
    }

    @Test
    public void categoryAndBannerTapsOpenTheirScreens() throws Exception {
        DrawerActivity a = home();
        ((RecyclerView) a.findViewById(R.id.categories)).getChildAt(0).performClick();
        // The first category's tap opens SubCategories with that category's id.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SubCategories.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("categoryid"));

        ViewGroup pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getChildCount());
        // Both banners are tapped, but only the one with productid 5 starts an activity. The
        // productid 0 banner opens nothing, and so does the productid 0 offer tapped below.
        for (int k = 0; k < 2; k++) pager.getChildAt(k).findViewById(R.id.image).performClick();
        i = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductFullView.class.getName(), i.getComponent().getClassName());
        assertEquals("5", i.getStringExtra("id"));
        ((ViewGroup) a.findViewById(R.id.offerspager)).getChildAt(0).findViewById(R.id.image).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchAndMenuOpenTheirScreens() throws Exception {
        DrawerActivity a = home();
        // With the search box empty, the button starts nothing.
        a.findViewById(R.id.searchbutton).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        ((TextView) a.findViewById(R.id.search)).setText("ball");
        a.findViewById(R.id.searchbutton).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResults.class.getName(), i.getComponent().getClassName());
        assertEquals("ball", i.getStringExtra("searchquery"));

        NavigationView nav = a.findViewById(R.id.nav_view);
        // Each drawer item is paired by index with the screen it must open, so the two arrays must
        // keep the same length and order.
        int[] items = {R.id.nav_cart, R.id.nav_pointsstatement, R.id.nav_pointsproducts, R.id.nav_aboutus};
        Class<?>[] screens = {Cart.class, PointsStatement.class, PointsProducts.class, Aboutus.class};
        for (int k = 0; k < items.length; k++) {
            nav.getMenu().performIdentifierAction(items[k], 0);
            assertEquals(screens[k].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
