/*
 * Lists offer products that can be bought with points, together with the user's point balance,
 * both loaded by getofferproducts for the user id stored in the "pref" preferences. Each row's buy
 * button opens a confirmation dialog. Choosing Yes sends buypointproduct with that product's id
 * and price. A reply with a body shows the server's result text and recreates the activity, which
 * reloads both the list and the balance.
 */
package com.calvilor.saimegamall;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvilor.saimegamall.pojo.PoinsOffer.DataItem;
import com.calvilor.saimegamall.pojo.PoinsOffer.Response;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class PointsProducts extends AppCompatActivity {

    RecyclerView list;
    private APIInterface apiInterface;
    SharedPreferences sp;
    TextView tv_points;
    int pointBalance = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_products);

        list = findViewById(R.id.list);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        tv_points = findViewById(R.id.tv_points);

        // The same "pref" file that Prefmanager.getpref opens; "id" is the user id and defaults to
        // an empty string.
        sp = getSharedPreferences("pref", MODE_PRIVATE);

        list.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        apiInterface.getofferproducts(sp.getString("id", "")).enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // With no body, the list gets no adapter and the points label keeps its layout
                // text.
                if (response.body() == null) return;
                // The adapter is set only when the server sends a product list; otherwise the list
                // stays empty.
                if (response.body().getData() != null)
                    list.setAdapter(new PointsProductsAdapter(response.body().getData()));

                tv_points.setText("Available Points: " + response.body().getBalance());
                try {
                    // A balance that is missing or not a whole number, such as "12.5", gives 0.
                    pointBalance = Integer.parseInt(response.body().getBalance());
                }catch (Exception e){
                    pointBalance = 0;
                }
            }

            // Failures are ignored, so the screen stays empty with no message.
            @Override
            public void onFailure(Call<Response> call, Throwable t) {

            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen rather than going to a declared parent.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private class PointsProductsAdapter extends RecyclerView.Adapter<PointProductViewHolder> {

        List<DataItem> data;

        public PointsProductsAdapter(List<DataItem> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public PointProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PointProductViewHolder(getLayoutInflater().inflate(R.layout.row_offerproduct, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PointProductViewHolder holder, int position) {

            // Final so that the click listener below buys the product of this row.
            final DataItem d = data.get(position);
            holder.title.setText(d.getTitle());
            // The price is the points cost and fills the points field.
            holder.points.setText(d.getPrice());

            // The image URL is the imgurl string resource joined directly to the item's image
            // path, with no separator added.
            Picasso.get().load(getResources().getString(R.string.imgurl) + d.getImage())
                    .into(holder.image);

            // A new listener is set on every bind, so a recycled row always buys the item it is
            // showing now.
            holder.buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    buyoffer(d.getId(),d.getPrice());
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Only Yes starts the purchase; No just closes the dialog.
     */
    private void buyoffer(final String id,final String price) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PointsProducts.this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("Are you sure you want to buy this?");
        builder.setTitle("Confirmation");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BuythisPointProduct(id,price);
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    private void BuythisPointProduct(String id,String price){

        // Sends the stored user id with the product id and price that were shown in the row.
        apiInterface.buypointproduct(sp.getString("id",""),id,price).enqueue(new Callback<com.calvilor.saimegamall.pojo.Response>() {
            @Override
            public void onResponse(Call<com.calvilor.saimegamall.pojo.Response> call, retrofit2.Response<com.calvilor.saimegamall.pojo.Response> response) {
                // A null body goes to onFailure, so the HTTP message is shown as a toast.
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // The server's result text is shown whatever it says, and recreate then reloads
                // the list and balance.
                Toast.makeText(PointsProducts.this, response.body().getResult(), Toast.LENGTH_SHORT).show();
                recreate();
            }

            @Override
            public void onFailure(Call<com.calvilor.saimegamall.pojo.Response> call, Throwable t) {
                Toast.makeText(PointsProducts.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Holds the row's views, which are looked up once when the row is created.
     */
    private class PointProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title,temptext,points;
        private Button buy;

        public PointProductViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            temptext = itemView.findViewById(R.id.temptext);
            points = itemView.findViewById(R.id.points);
            buy = itemView.findViewById(R.id.buy);

        }

    }

}
