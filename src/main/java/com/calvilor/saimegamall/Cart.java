/*
 * Fetches the cart once, when the screen is created, using the user id stored under "id", with an
 * empty id if none is stored. The Retrofit callback fills the data field, and CartAdapter reads
 * that same field on every call, so the adapter is attached only after data holds a non-empty
 * list. A reply without a body goes to onFailure, which shows a toast. An empty or absent list
 * shows the empty view instead.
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

import com.calvilor.saimegamall.pojo.CardPojo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's cart: each line's name, quantity and price, the total, and a button on to
 * DeliveryAddress.
 */
public class Cart extends AppCompatActivity {

    ListView list;
    TextView total, empty;
    View proceed;
    /**
     * Set from the response before CartAdapter is created. The adapter reads it on every call, so
     * it must not be null while the adapter is attached.
     */
    private List<CardPojo> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        list = findViewById(R.id.list);
        total = findViewById(R.id.total);
        empty = findViewById(R.id.empty);
        proceed = findViewById(R.id.proceed);

        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DeliveryAddress.class));
            }
        });

        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterface.getcartdetails(Prefmanager.getpref(this).getString("id", "")).enqueue(new Callback<CardPojo.Example>() {
            @Override
            public void onResponse(Call<CardPojo.Example> call, Response<CardPojo.Example> response) {
                if (response.body() == null) {
                    // Retrofit leaves the body null for non-2xx replies, so those replies reuse
                    // the same failure toast.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                data = response.body().getData();
                // An empty cart returns before the adapter, total and proceed button are set up.
                // The code in this class makes those views visible only below this point, so an
                // empty cart gives no way on to checkout from this method.
                if (data == null || data.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                    return;
                }
                list.setAdapter(new CartAdapter());
                // finaltotal arrives as text and is shown unchanged after a currency sign, e.g.
                // "250" is shown as the sign followed by 250.
                total.setText("\u20b9" + response.body().getFinaltotal());
                total.setVisibility(View.VISIBLE);
                proceed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<CardPojo.Example> call, Throwable t) {
                Toast.makeText(Cart.this, "Could not load the cart, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class CartAdapter extends BaseAdapter {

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
            // Each call inflates a new row and fills it from data at this position, e.g. a
            // quantity of "2" is shown as "Qty: 2" and the price is shown after a currency sign.
            View row = getLayoutInflater().inflate(R.layout.cartlistrow, parent, false);
            ((TextView) row.findViewById(R.id.name)).setText(data.get(position).getProductname());
            ((TextView) row.findViewById(R.id.quantity)).setText("Qty: " + data.get(position).getQuantity());
            ((TextView) row.findViewById(R.id.price)).setText("\u20b9" + data.get(position).getPrice());
            return row;
        }
    }
}
