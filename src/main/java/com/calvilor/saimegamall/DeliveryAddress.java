/*
 * Shows the user's addresses through one AddressAdapter, attached in onCreate, which reads the
 * data field on every call. load() fetches the list for the stored user id, replaces data and
 * notifies the adapter. Each row hands its address object to PreviewOrder under "data" or to
 * UpdateAddress under "addressdata". The remove button asks the server to delete the address and
 * then calls load() again, instead of dropping the row locally.
 */
package com.calvilor.saimegamall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvilor.saimegamall.pojo.addresspojo;
import com.calvilor.saimegamall.pojo.responsepojo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's delivery addresses: choose one for the order (PreviewOrder), edit it (UpdateAddress)
 * or remove it; a button adds a new one. The list reloads each time the screen shows.
 */
public class DeliveryAddress extends AppCompatActivity {

    ListView list;
    /**
     * Starts as an empty list so the adapter attached in onCreate can count rows before the first
     * reply arrives. load() swaps in a new list rather than changing this one.
     */
    private List<addresspojo> data = new ArrayList<>();
    /**
     * Created once in onCreate and shared by load() and by every row's remove button.
     */
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        list = findViewById(R.id.list);
        list.setAdapter(new AddressAdapter());
        apiInterface = APIClient.getClient().create(APIInterface.class);

        findViewById(R.id.addaddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddAddress.class).putExtra("from", "cart"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running load() here, not only in onCreate, means the list is fetched again after the
        // user comes back from AddAddress or UpdateAddress, so changes made on those screens show
        // up.
        load();
    }

    private void load() {
        apiInterface.fetchaddress(Prefmanager.getpref(this).getString("id", "")).enqueue(new Callback<addresspojo.Example>() {
            @Override
            public void onResponse(Call<addresspojo.Example> call, Response<addresspojo.Example> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // A null list from the server becomes an empty one, so getCount never meets null.
                // notifyDataSetChanged then makes the ListView redraw from the new list.
                data = response.body().getData() == null ? new ArrayList<addresspojo>() : response.body().getData();
                ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<addresspojo.Example> call, Throwable t) {
                Toast.makeText(DeliveryAddress.this, "Could not load addresses, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.addressrow, parent, false);
            // Final so that the three click listeners below capture this row's own address, rather
            // than looking data up by position after it may have been replaced.
            final addresspojo address = data.get(position);
            ((TextView) row.findViewById(R.id.name)).setText(address.getName());
            ((TextView) row.findViewById(R.id.addressline1)).setText(address.getAddressline1());
            ((TextView) row.findViewById(R.id.city)).setText(address.getCity());
            ((TextView) row.findViewById(R.id.contactno)).setText(address.getContactno());
            row.findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), PreviewOrder.class).putExtra("data", address));
                }
            });
            row.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), UpdateAddress.class).putExtra("addressdata", address));
                }
            });
            row.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes by the address id. onResponse runs for any HTTP reply, including
                    // error codes, and then reloads the whole list from the server.
                    apiInterface.removeaddress(address.getId()).enqueue(new Callback<responsepojo>() {
                        @Override
                        public void onResponse(Call<responsepojo> call, Response<responsepojo> response) {
                            load();
                        }

                        @Override
                        public void onFailure(Call<responsepojo> call, Throwable t) {
                            Toast.makeText(DeliveryAddress.this, "Could not remove, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            return row;
        }
    }
}
