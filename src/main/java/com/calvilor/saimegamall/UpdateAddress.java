/*
 * Lets the user edit a saved address that arrives as a Parcelable extra under "addressdata", then
 * sends the edited values to the server. onCreate fills the text fields, asks DistrictSpinner for
 * districts and observes its two LiveData lists. The first district list selects the stored
 * district, and that selection triggers the city fetch whose first result selects the stored city.
 * The save button checks the required fields and, only if all pass, calls servicecall, which posts
 * the update and closes the screen on a non-null reply.
 */
package com.calvilor.saimegamall;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pojo.addresspojo;
import com.calvilor.saimegamall.pojo.responsepojo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateAddress extends AppCompatActivity {

    @BindView(R.id.name)
    TextInputEditText name;
    @BindView(R.id.addressline1)
    TextInputEditText addressline1;
    @BindView(R.id.streetaddress)
    TextInputEditText streetaddress;
    @BindView(R.id.pincode)
    TextInputEditText pincode;
    @BindView(R.id.city)
    Spinner city;
    @BindView(R.id.state)
    TextInputEditText state;
    @BindView(R.id.district)
    Spinner district;
    @BindView(R.id.contactno)
    TextInputEditText contactno;

    @BindView(R.id.village)
    TextInputEditText village;

    SharedPreferences sp;

    private addresspojo addressdata;
    private APIInterface apiInterface;

    private DistrictSpinner districtSpinner;

    Button save;

    /**
     * These flags make the stored city and district be selected only on the first list each
     * observer gets; later lists, such as cities reloaded after the user picks another district,
     * keep whatever selection the spinner gives a new adapter.
     */
    boolean isFirstcity=true;
    boolean isFirstDistrict=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        ButterKnife.bind(this);

        // Precondition: the starting Intent must carry extras with this key; with no extras
        // getExtras() returns null and the activity fails here.
        addressdata = getIntent().getExtras().getParcelable("addressdata");

        // The "id" entry of this file is sent as the second update argument, with "" when it is
        // absent.
        sp = getSharedPreferences("pref", Context.MODE_PRIVATE);

        name.setText(addressdata.getName());
        addressline1.setText(addressdata.getAddressline1());
        contactno.setText(addressdata.getContactno());
        streetaddress.setText(addressdata.getStreetaddress());
        pincode.setText(addressdata.getPincode());
        state.setText(addressdata.getState());
        village.setText(addressdata.getVillage());

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid = true;
                if (name.getText().toString().equals("")) {
                    name.setError("Required");
                    valid = false;
                }
                if (addressline1.getText().toString().equals("")) {
                    addressline1.setError("Required");
                    valid = false;
                }
                if (streetaddress.getText().toString().equals("")) {
                    streetaddress.setError("Required");
                    valid = false;
                }
                if (pincode.getText().toString().equals("")) {
                    pincode.setError("Required");
                    valid = false;
                }
                // A spinner has no error text, so a toast reports it; the null test covers an
                // empty list, as before any cities have loaded. Village and district are not
                // checked here.
                if (city.getSelectedItem() == null || city.getSelectedItem().toString().equals("")) {
                    Toast.makeText(UpdateAddress.this, "Please City Select", Toast.LENGTH_SHORT).show();
                    valid = false;
                }
                if (state.getText().toString().equals("")) {
                    state.setError("Required");
                    valid = false;
                }
                if (contactno.getText().toString().equals("")) {
                    contactno.setError("Required");
                    valid = false;
                }
                if (valid) {
                    servicecall();
                }

            }
        });

        // Only districts are fetched here; cities are fetched from the district listener below, so
        // the city list depends on a district being selected.
        districtSpinner = new DistrictSpinner(this);
        districtSpinner.fetchDistrict();

        districtSpinner.getDistrictsList().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(@Nullable ArrayList<String> strings) {
                district.setAdapter(new ArrayAdapter(UpdateAddress.this, android.R.layout.simple_list_item_1, strings));
                if (isFirstDistrict) {
                    // getSelectedPosition falls back to 0, so a stored district missing from the
                    // list selects the first entry.
                    district.setSelection(getSelectedPosition(addressdata.getDistrict(), strings));
                    isFirstDistrict = false;
                }
            }
        });

        districtSpinner.getCitiesList().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(@Nullable ArrayList<String> strings) {
                city.setAdapter(new ArrayAdapter(UpdateAddress.this, android.R.layout.simple_list_item_1, strings));
                if (isFirstcity) {
                    city.setSelection(getSelectedPosition(addressdata.getCity(), strings));
                    isFirstcity = false;
                }
            }
        });

        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Each district selection, including the one made from the stored address, reloads
                // the city list for that district's text.
                districtSpinner.fetchCities(district.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Returns the index of the last exact match, or 0 if none matches. For example, "B" in
     * ["A","B"] gives 1, and a missing or null item gives 0.
     */
    private int getSelectedPosition(String item, ArrayList<String> items) {
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            // A null entry in the list would throw here, so the lists are expected to hold no
            // nulls.
            if (items.get(i).equals(item)) {
                Log.d(item,items.get(i));
                pos = i;
            }
        }
        return pos;
    }

    /**
     * Reads the current field and spinner values and posts them as one update call, then handles
     * the reply on the callback.
     */
    private void servicecall() {
        // A new interface is created on every save; nothing is cached between calls.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The argument order must match the parameter order of updateAddress: address id, stored
        // "id", address line, street, pincode, city, state, contact number, name, district,
        // village.
        Call<responsepojo> call = apiInterface.updateAddress(addressdata.getId(), sp.getString("id", ""), addressline1.getText().toString(),
                streetaddress.getText().toString(), pincode.getText().toString(), city.getSelectedItem().toString(),
                state.getText().toString(), contactno.getText().toString(), name.getText().toString(),
                district.getSelectedItem().toString(), village.getText().toString());
        call.enqueue(new Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                // An error status, like a network failure, leaves the screen open with its message.
                if (response.body() == null) {
                    // The HTTP status message becomes the exception text, so the toast in
                    // onFailure shows it.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                Toast.makeText(UpdateAddress.this, "Updated", Toast.LENGTH_SHORT).show();
                // Closing the activity only after a body arrives keeps the form filled in for
                // retry on any failure.
                finish();
            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(UpdateAddress.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

}
