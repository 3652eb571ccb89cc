package com.calvilor.saimegamall;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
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

import com.calvilor.saimegamall.pojo.responsepojo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Collects a new delivery address in a form and posts it to the server. District and city are
 * spinners fed through DistrictSpinner's LiveData: the district list is requested on create, and
 * each district selection requests that district's cities, whose list then replaces the city
 * spinner's adapter. The save button checks the required fields, and servicecall sends the form
 * through addadress only if all checks pass. On success, the activity opens DeliveryAddress when
 * it was started with from=cart; otherwise it shows the server's message in a dialog.
 */
public class AddAddress extends AppCompatActivity {

    @BindView(R.id.name) TextInputEditText name;
    @BindView(R.id.addressline1) TextInputEditText addressline1;
    @BindView(R.id.streetaddress) TextInputEditText streetaddress;
    @BindView(R.id.pincode) TextInputEditText pincode;
    @BindView(R.id.city) Spinner city;
    @BindView(R.id.state) TextInputEditText state;
    @BindView(R.id.contactno) TextInputEditText contactno;
    @BindView(R.id.district) Spinner district;
    @BindView(R.id.village) TextInputEditText village;
    private APIInterface apiInterface;
    Button save;
    SharedPreferences sp;
    private DistrictSpinner districtSpinner;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_add_address);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        ButterKnife.bind(this);
        sp = getSharedPreferences("pref", Context.MODE_PRIVATE);


        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // valid only accumulates, so every empty field gets its "Required" mark in one tap
                // instead of just the first one.
                boolean valid = true;
                if (name.getText().toString().equals("")) {
                    valid = false;
                    name.setError("Required");
                }

                if (addressline1.getText().toString().equals("")) {
                    valid = false;
                    addressline1.setError("Required");
                }
                if (streetaddress.getText().toString().equals("")) {
                    valid = false;
                    streetaddress.setError("Required");
                }
                if (pincode.getText().toString().equals("")) {
                    valid = false;
                    pincode.setError("Required");
                }
                // A spinner has no selected item while its adapter is empty, for example before
                // the cities have loaded, so this case gets a toast, since a spinner has no
                // setError.
                if (city.getSelectedItem() == null || city.getSelectedItem().toString().equals("")) {
                    valid = false;
                    Toast.makeText(AddAddress.this, "Please City Select", Toast.LENGTH_SHORT).show();
                }
                if (state.getText().toString().equals("")) {
                    valid = false;
                    state.setError("Required");
                }
                if (contactno.getText().toString().equals("")) {
                    valid = false;
                    contactno.setError("Required");
                }
                if (valid)
                    servicecall();
            }
        });

        // fetchDistrict starts the load; the observers below receive the result through the
        // LiveData lists.
        districtSpinner = new DistrictSpinner(AddAddress.this);
        districtSpinner.fetchDistrict();

        // Observing with this activity as lifecycle owner delivers updates only while the activity
        // is active and drops the observer on destroy.
        districtSpinner.getDistrictsList().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(@Nullable ArrayList<String> strings) {
                // A fresh adapter is built for each update; Android then selects the first
                // district, which fires the listener below and loads that district's cities
                // without the user touching the spinner.
                district.setAdapter(new ArrayAdapter<String>(AddAddress.this, android.R.layout.simple_list_item_1,strings));
            }
        });

        districtSpinner.getCitiesList().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(@Nullable ArrayList<String> strings) {
                // Replacing the adapter resets the city selection to the first city of the new
                // district.
                city.setAdapter(new ArrayAdapter<String>(AddAddress.this, android.R.layout.simple_list_item_1,strings));
            }
        });


        district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The district's display string is what gets sent to getCities, so it must match
                // the name the server expects.
                districtSpinner.fetchCities(district.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    private void servicecall() {

        /*
        submitting form to server
         */
        Log.d("Village_Dist",district.getSelectedItem().toString()+" sas  "+village.getText().toString());
        // The user id comes from the "id" preference and is "" when absent. The other values are
        // passed in the positional order addadress declares, which is why name comes eighth, after
        // contactno.
        Call<responsepojo> call = apiInterface.addadress(
                sp.getString("id", ""), addressline1.getText().toString()
                , streetaddress.getText().toString(), pincode.getText().toString(), city.getSelectedItem().toString(),
                state.getText().toString(), contactno.getText().toString(), name.getText().toString(),district.getSelectedItem().toString(),village.getText().toString()
        );

        call.enqueue(new retrofit2.Callback<responsepojo>() {
            @Override
            public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                // A missing body, for example on an error status, goes to onFailure, so the user
                // sees the HTTP reason phrase as a toast.
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // With a "from" extra other than "cart", neither branch runs, so a successful save
                // shows nothing at all.
                if(getIntent().hasExtra("from"))
                {
                    if(getIntent().getExtras().getString("from").equals("cart")) {

                        // This activity is not finished, so pressing back from DeliveryAddress
                        // returns to the filled-in form.
                        startActivity(new Intent(getApplicationContext(),DeliveryAddress.class));
                    }
                }
                else
                    Resultdialog.showdialog(response.body().getResponse(), AddAddress.this);
            }

            @Override
            public void onFailure(Call<responsepojo> call, Throwable t) {
                call.cancel();
                Toast.makeText(AddAddress.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
