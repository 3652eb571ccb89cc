/*
 * Shows search results for the query in the "searchquery" extra as a three-column product grid.
 * onCreate binds the RecyclerView, shows a progress dialog and calls fetchproducts. fetchproducts
 * sends the stored user id and the query to the server asynchronously. On a "success" result the
 * returned list becomes both the activity's ar and the list of a new Recycleadapter. That adapter
 * builds Myviewholder rows a third of the screen wide, and tapping a row opens ProductFullView for
 * its product unless it is out of stock.
 */
package com.calvilor.saimegamall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pojo.products;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResults extends AppCompatActivity {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private ArrayList<products>ar=new ArrayList<>();
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        ButterKnife.bind(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3 , LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        pd=new ProgressDialog(this);
        pd.setMessage("Please wait.");
        pd.show();

        // getExtras() must be non-null, so the activity has to be started with extras; a missing
        // "searchquery" key gives a null query.
        String searchquery = getIntent().getExtras().getString("searchquery");
        fetchproducts(searchquery);
    }

    private void fetchproducts(String searchquery) {
        pd.show();
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The user id comes from the "pref" store under "id"; an empty string is sent when none is
        // stored.
        Call<products.productspojo> call = apiInterface.fetchSearchProducts(getSharedPreferences("pref", MODE_PRIVATE).getString("id",""),searchquery);
        call.enqueue(new Callback<products.productspojo>() {
            @Override
            public void onResponse(Call<products.productspojo> call, Response<products.productspojo> response) {
                // Only a "success" result replaces the list and the adapter. Any other result
                // leaves the grid as it was, but the dialog below is still dismissed; an HTTP
                // error is also said.
                if (response.body() == null) {
                    Resultdialog.showdialog(response.message(), SearchResults.this);
                } else if (response.body().getResult().equals("success")){
                    // The cast assumes getData returns an ArrayList; the same list object becomes
                    // both ar and the adapter's list.
                    ar= (ArrayList<products>) response.body().getData();
                    Recycleadapter recycleadapter=new Recycleadapter(ar);
                    recyclerView.setAdapter(recycleadapter);
                }

                if (pd.isShowing()){
                    pd.dismiss();
                }
                Log.d("sucsss","asf");
            }

            @Override
            public void onFailure(Call<products.productspojo> call, Throwable t) {
                if (pd.isShowing()){
                    pd.dismiss();
                }
                Resultdialog.showdialog("Server TimeOut",SearchResults.this);
                t.printStackTrace();
            }
        });
    }

    /**
     * Not static, so its constructor can reach the activity's getWindowManager.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView2)
        ImageView imageView;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.item)
        LinearLayout item;
        @BindView(R.id.secondprice)
        TextView secondprice;
        @BindView(R.id.outofstock)
        LinearLayout outofstock;

        public Myviewholder(View itemView) {

            super(itemView);
            ButterKnife.bind(this,itemView);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // On a 1080 px wide screen each row is 1080/3 = 360 px wide; integer division drops
            // any remainder.
            int widthPixels = displayMetrics.widthPixels;

            name.setSelected(true);
            share.setVisibility(View.GONE);

            // Three items per row
            itemView.setLayoutParams(new RecyclerView.LayoutParams(widthPixels/3, RecyclerView.LayoutParams.WRAP_CONTENT));


        }
    }




    private class Recycleadapter extends RecyclerView.Adapter<Myviewholder> {

        /**
         * Shadows the activity's ar; the adapter reads only this reference, set once in the
         * constructor.
         */
        ArrayList<products> ar ;

        public Recycleadapter(ArrayList<products> ar) {


            this.ar = ar;

        }


        @NonNull
        @Override
        public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            LayoutInflater inflater = getLayoutInflater();
            View v=inflater.inflate(R.layout.itemrow,viewGroup,false);



            return new Myviewholder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Myviewholder myviewholder, int i) {
            final products p = ar.get(i);



            // A product is out of stock only when the field is exactly the string "1". Both
            // branches set the visibility, so a recycled row never keeps the previous product's
            // banner.
            if(p.getIsoutofstock().equals("1")){
                myviewholder.outofstock.setVisibility(View.VISIBLE);
            }
            else {
                myviewholder.outofstock.setVisibility(View.GONE);
            }

            // A product with no images makes get(0) throw. The exception is caught so the row
            // still binds its name and prices, and shows the logo instead of a recycled image.
            try {

                // The URL is the imgurl string resource followed by the first image's file name.
                // The logo shows while it loads, and the image is resized to 300 by 300 px.
                Picasso.get().load(getResources().getString(R.string.imgurl)+p.getImages().get(0).getProductimage()).placeholder(R.drawable.logo).resize(300,300).into(myviewholder.imageView);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Picasso.get().load(R.drawable.logo).into(myviewholder.imageView);
            }

            myviewholder.secondprice.setText(p.getSecondprice());
            // OR-ing keeps the existing paint flags and adds strike-through, so the second price
            // shows crossed out.
            myviewholder.secondprice.setPaintFlags(myviewholder.secondprice.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG );

            myviewholder.name.setText(p.getProductname());
            // A price of 499 shows as " ₹ 499".
            myviewholder.price.setText(" ₹ "+p.getPrice());
            myviewholder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Same "1" check as the banner, made at tap time on the product p captured
                    // when the row was bound.
                    if(p.getIsoutofstock().equals("1"))
                    {
                        Toast.makeText(SearchResults.this, "Out of stock", Toast.LENGTH_SHORT).show();
                    }


                    else {
                        // ProductFullView receives the product id under the "id" extra.
                        startActivity(new Intent(getApplicationContext(),ProductFullView.class).putExtra("id",p.getId()));
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // Counts this adapter's own list, not the activity field.
            return ar.size();
        }
    }
}
