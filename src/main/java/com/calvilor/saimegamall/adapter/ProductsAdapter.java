/*
 * RecyclerView adapter that shows one row per ProductsItem, each row a third of the screen wide.
 * Binding shows or hides the out-of-stock overlay, loads the first product image, and writes the
 * name, the price with a rupee sign and a struck-through second price. Tapping a row shows a short
 * toast for an out-of-stock product and otherwise opens ProductFullView with the product id. The
 * list is held as passed, so it can change only together with a notify call on this adapter.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.ProductFullView;
import com.calvilor.saimegamall.R;
import com.calvilor.saimegamall.sliderspojo.ProductsItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.Myviewholder1> {

    Activity activity;
    ArrayList<ProductsItem> ProductsItemList;

    public ProductsAdapter(Activity activity, ArrayList<ProductsItem> ProductsItemList) {
        this.activity = activity;
        this.ProductsItemList = ProductsItemList;
    }

    @NonNull
    @Override
    public Myviewholder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewtype) {
        View v =activity.getLayoutInflater().inflate(R.layout.itemrow, viewGroup, false);
        return new Myviewholder1(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductsAdapter.Myviewholder1 myviewholder1, int i) {
        final ProductsItem product=ProductsItemList.get(i);
        // Only the exact string "1" means out of stock; any other value shows the row as
        // available, and a null value throws.
        if(product.getIsoutofstock().equals("1")){
            myviewholder1.outofstock.setVisibility(View.VISIBLE);
        }else{
            myviewholder1.outofstock.setVisibility(View.GONE);
        }

        // An empty or null image list makes the get(0) call throw, and the catch then shows the
        // logo instead.
        try {
            Picasso.get().load(activity.getResources().getString(R.string.imgurl)+ product.getImages().get(0).getProductimage()).placeholder(R.drawable.logo).resize(300, 300).into(myviewholder1.imageView);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.get().load(R.drawable.logo).into(myviewholder1.imageView);
        }
        myviewholder1.name.setText(product.getProductname());
        // For example, a price of "499" shows as " ₹ 499".
        myviewholder1.price.setText( " \u20B9 " + product.getPrice());
        myviewholder1.secondprice.setText(product.getSecondprice());
        // The strike flag is OR-ed in, so the other paint flags stay, and setting it again on a
        // reused holder changes nothing.
        myviewholder1.secondprice.setPaintFlags(myviewholder1.secondprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        myviewholder1.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same flag as the overlay above, so a tap always agrees with what the
                // row shows.
                if(product.getIsoutofstock().equals("1")){
                    Toast.makeText(activity, "Out", Toast.LENGTH_SHORT).show();
                }else {
                    ProductsAdapter.this.activity.startActivity(new Intent(activity, ProductFullView.class).putExtra("id", product.getId()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ProductsItemList.size();
    }


    /**
     * Inner, not static, so the constructor can read the adapter's activity to measure the screen.
     */
    public class Myviewholder1 extends RecyclerView.ViewHolder {


        @BindView(R.id.imageView2)
        ImageView imageView;

        @BindView(R.id.share)
        ImageView share;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.secondprice)
        TextView secondprice;

        @BindView(R.id.item)
        LinearLayout item;

        @BindView(R.id.outofstock)
        LinearLayout outofstock;

        public Myviewholder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            // If the layout sets marquee ellipsizing on the name, being selected is what lets it
            // scroll.
            name.setSelected(true);

            // Integer division, so a 1080-pixel-wide screen gives 360-pixel rows.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }
}
