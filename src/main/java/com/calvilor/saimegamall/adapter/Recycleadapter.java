/*
 * Binds a list of offers into RecyclerView rows built from the item layout. Each row shows the
 * first product image loaded by Picasso, the name, and a price with a rupee sign in front. Tapping
 * a row opens ProductFullView with the offer's id under the "id" extra. The list and the activity
 * come in through the constructor. The activity supplies the inflater, the image URL resource and
 * the context for navigation.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvilor.saimegamall.ProductFullView;
import com.calvilor.saimegamall.R;
import com.calvilor.saimegamall.pojo.categorypojo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Recycleadapter extends RecyclerView.Adapter<Myviewholder> {

    Activity activity;
    ArrayList<categorypojo.Offer> offersArray;

    public Recycleadapter(ArrayList<categorypojo.Offer> offersArray, Activity activity) {
        this.offersArray = offersArray;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.item, viewGroup, false);
        return new Myviewholder(view,activity);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int i) {
        final categorypojo.Offer p = offersArray.get(i);

        // The image URL is the imgurl string resource followed by the first image's path, so an
        // offer with an empty image list throws here. The logo drawable shows until loading
        // finishes, and the bitmap is scaled to 300 by 300.
        Picasso.get().load(activity.getResources().getString(R.string.imgurl) + p.getImages().get(0).getProductimage()).placeholder(R.drawable.logo).resize(300,300).into(myviewholder.imageView);
        myviewholder.name.setText(p.getProductname());
        // A price of 499 shows as " ₹ 499", with a space on each side of the sign.
        myviewholder.price.setText(" \u20B9 "+p.getPrice());
        myviewholder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ProductFullView.class).putExtra("id",p.getId()));
            }
        });

        myviewholder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return offersArray.size();
    }
}
