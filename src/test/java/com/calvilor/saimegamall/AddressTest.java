/*
 * Robolectric drives the address screens DeliveryAddress, AddAddress and UpdateAddress against a
 * mock HTTP server. Each test queues replies in the order the screen will make its calls, then
 * reads the recorded requests to check paths and form bodies. The forms load districts first and
 * then the cities of the selected district, so places answers both in that order. Small helpers
 * type into fields and build a complete addresspojo to pass in.
 */
package com.calvilor.saimegamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvilor.saimegamall.pojo.addresspojo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

public class AddressTest extends ShopTestBase {

    /**
     * The six fields both forms mark "Required" when empty. Village is not among them, and the add
     * form in the last test saves with village left empty.
     */
    private static final int[] REQUIRED = {R.id.name, R.id.addressline1, R.id.streetaddress, R.id.pincode, R.id.state, R.id.contactno};

    /**
     * Answers the districts and then the cities of the chosen district, fetched `fetches` times
     * (Robolectric's Spinner.setSelection also calls the listener, so UpdateAddress asks twice).
     */
    private RecordedRequest places(int fetches, String... cities) throws Exception {
        // Rajkot comes first in the districts reply, so the add form, which has no saved district,
        // selects it. Each cities reply lists the given names as Taluka entries.
        reply("{\"districts\":[{\"District\":\"Rajkot\"},{\"District\":\"Surat\"}]}");
        StringBuilder json = new StringBuilder();
        // Builds the comma-joined array body: "Gondal" and "Jetpur" give
        // {"Taluka":"Gondal"},{"Taluka":"Jetpur"}, and no names give an empty array.
        for (String c : cities) json.append(json.length() == 0 ? "" : ",").append("{\"Taluka\":\"").append(c).append("\"}");
        for (int i = 0; i < fetches; i++) reply("{\"cities\":[" + json + "]}");
        assertEquals("/getDistricts.php", request().getPath());
        RecordedRequest r = null;
        // Takes each cities request in turn and returns the last, whose body names the district
        // that was sent.
        for (int i = 0; i < fetches; i++) r = request();
        return r;
    }

    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static addresspojo address() {
        addresspojo a = new addresspojo();
        a.setId("11");
        a.setName("Asha");
        a.setAddressline1("12Road");
        a.setStreetaddress("Ring");
        a.setPincode("395001");
        a.setState("Gujarat");
        a.setContactno("999");
        a.setDistrict("Surat");
        a.setCity("Kamrej");
        a.setVillage("Vav");
        return a;
    }

    @Test
    public void deliveryAddressListsChoosesEditsRemovesAndAdds() throws Exception {
        // The stored user id "7" becomes the userid value posted to getaddresses.
        pref().edit().putString("id", "7").commit();
        reply("{\"data\":[{\"id\":\"11\",\"name\":\"Asha\",\"city\":\"Surat\",\"contactno\":\"999\"},{\"id\":\"12\",\"name\":\"Ravi\"}]}");
        ActivityController<DeliveryAddress> c = Robolectric.buildActivity(DeliveryAddress.class).setup();
        DeliveryAddress a = c.get();
        RecordedRequest r = request();
        assertEquals("/getaddresses.php", r.getPath());
        assertEquals("userid=7", r.getBody().readUtf8());
        ListView list = a.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Surat", ((TextView) row.findViewById(R.id.city)).getText().toString());

        // Choose and edit each start an activity with the row's address as a Parcelable extra; the
        // test checks one field from each copy.
        row.findViewById(R.id.choose).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewOrder.class.getName(), next.getComponent().getClassName());
        assertEquals("999", next.<addresspojo>getParcelableExtra("data").getContactno());
        row.findViewById(R.id.edit).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateAddress.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.<addresspojo>getParcelableExtra("addressdata").getId());

        // Removal makes two calls, so two replies are queued first: the remove answer, then the
        // reloaded list that now holds only Ravi.
        reply("{\"response\":\"removed\"}");
        reply("{\"data\":[{\"id\":\"12\",\"name\":\"Ravi\"}]}");
        row.findViewById(R.id.remove).performClick();
        r = request();
        assertEquals("/removeaddres.php", r.getPath());
        assertEquals("id=11", r.getBody().readUtf8());
        request();
        assertEquals(1, list.getAdapter().getCount());

        a.findViewById(R.id.addaddress).performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddAddress.class.getName(), next.getComponent().getClassName());
        assertEquals("cart", next.getStringExtra("from"));
        reply("{\"data\":[]}");
        // Cycling the activity through pause, stop, restart and resume sends a fresh getaddresses
        // call, and the empty reply leaves the list with zero rows.
        c.pause().stop().restart().start().resume();
        assertEquals("/getaddresses.php", request().getPath());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void addAddressLoadsDistrictsThenCitiesAndSavesFromCart() throws Exception {
        pref().edit().putString("id", "7").commit();
        AddAddress a = Robolectric.buildActivity(AddAddress.class, new Intent().putExtra("from", "cart")).setup().get();
        // With no saved district, one cities fetch is enough. The two districts give the spinner a
        // count of 2, and selecting city index 1 picks Jetpur for the saved body.
        RecordedRequest cities = places(1, "Gondal", "Jetpur");
        assertEquals("District=Rajkot", cities.getBody().readUtf8());
        assertEquals(2, ((Spinner) a.findViewById(R.id.district)).getCount());
        ((Spinner) a.findViewById(R.id.city)).setSelection(1);
        type(a, R.id.name, "Asha");
        type(a, R.id.addressline1, "12Road");
        type(a, R.id.streetaddress, "Ring");
        type(a, R.id.village, "Vav");
        type(a, R.id.state, "Gujarat");
        type(a, R.id.pincode, "360001");
        type(a, R.id.contactno, "999");
        reply("{\"response\":\"Address added\"}");
        a.findViewById(R.id.save).performClick();
        RecordedRequest r = request();
        assertEquals("/addaddress.php", r.getPath());
        // The screen fixes the field order, with userid first and district and village last. This
        // exact-string check breaks if that order changes.
        assertEquals("userid=7&addressline1=12Road&streetaddress=Ring&pincode=360001&city=Jetpur&state=Gujarat"
                + "&contactno=999&name=Asha&district=Rajkot&village=Vav", r.getBody().readUtf8());
        assertEquals(DeliveryAddress.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateAddressPreselectsSavedPlacesAndSaves() throws Exception {
        pref().edit().putString("id", "7").commit();
        UpdateAddress a = Robolectric.buildActivity(UpdateAddress.class, new Intent().putExtra("addressdata", address())).setup().get();
        // The saved district Surat and city Kamrej come preselected from the passed address, and
        // every untouched field is resent as it was.
        assertEquals("District=Surat", places(2, "Kamrej", "Olpad").getBody().readUtf8());
        assertEquals("Surat", ((Spinner) a.findViewById(R.id.district)).getSelectedItem());
        assertEquals("Kamrej", ((Spinner) a.findViewById(R.id.city)).getSelectedItem());
        assertEquals("Asha", ((TextView) a.findViewById(R.id.name)).getText().toString());
        type(a, R.id.contactno, "888");
        reply("{\"response\":\"updated\"}");
        a.findViewById(R.id.save).performClick();
        RecordedRequest r = request();
        assertEquals("/updateAddress.php", r.getPath());
        // Only contactno changed, to 888; the address id 11 leads the body as addressId.
        assertEquals("addressId=11&userid=7&addressline1=12Road&streetaddress=Ring&pincode=395001&city=Kamrej"
                + "&state=Gujarat&contactno=888&name=Asha&district=Surat&village=Vav", r.getBody().readUtf8());
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void bothFormsMarkEveryEmptyRequiredFieldAndMissingCityAndSendNothing() throws Exception {
        Activity add = Robolectric.buildActivity(AddAddress.class).setup().get();
        places(1);
        Activity update = Robolectric.buildActivity(UpdateAddress.class, new Intent().putExtra("addressdata", address())).setup().get();
        places(2);
        // Empties the update form's required fields so both forms are checked alike; the add form
        // starts empty.
        for (int id : REQUIRED) type(update, id, "");
        for (Activity a : new Activity[]{add, update}) {
            a.findViewById(R.id.save).performClick();
            for (int id : REQUIRED) {
                assertEquals("Required", String.valueOf(((TextView) a.findViewById(id)).getError()));
            }
            assertEquals("Please City Select", ShadowToast.getTextOfLatestToast());
        }
        settle();
        // Five requests in all: one districts and one cities call for the add form, plus one
        // districts call and two cities calls for the update form. Neither save sends anything.
        assertEquals(5, server.getRequestCount());
    }

    @Test
    public void errorStatusesWhileLoadingAreToldOrLeaveTheListEmpty() throws Exception {
        // Three cases in turn: DeliveryAddress toasts on an error status, UpdateAddress gets an
        // error for its districts call, and AddAddress gets districts but an error for cities,
        // which leaves the city spinner with no items.
        replyError();
        Robolectric.buildActivity(DeliveryAddress.class).setup();
        request();
        assertEquals("Could not load addresses, please try again", ShadowToast.getTextOfLatestToast());
        replyError();
        Robolectric.buildActivity(UpdateAddress.class, new Intent().putExtra("addressdata", address())).setup();
        request();
        reply("{\"districts\":[{\"District\":\"Rajkot\"}]}");
        replyError();
        Activity add = Robolectric.buildActivity(AddAddress.class).setup().get();
        request();
        request();
        assertEquals(0, ((Spinner) add.findViewById(R.id.city)).getCount());
    }

    @Test
    public void aSaveAnsweredWithAnErrorIsToldAndLeavesTheFormOpen() throws Exception {
        Activity add = Robolectric.buildActivity(AddAddress.class, new Intent().putExtra("from", "cart")).setup().get();
        places(1, "Gondal");
        for (int id : REQUIRED) type(add, id, "x");
        Activity update = Robolectric.buildActivity(UpdateAddress.class, new Intent().putExtra("addressdata", address())).setup().get();
        places(2, "Kamrej");
        for (Activity a : new Activity[]{add, update}) {
            // One queued error answers only the save request, which request() then consumes before
            // the checks.
            replyError();
            a.findViewById(R.id.save).performClick();
            request();
            assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
    }
}
