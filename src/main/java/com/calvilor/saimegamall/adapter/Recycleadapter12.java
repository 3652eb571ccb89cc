/*
 * Fills RecyclerView rows from the item layout with recently viewed products, the same way as the
 * offers list but with stock handling. Each bind sets the out-of-stock marker from getIsoutofstock
 * and loads the first image, the name and the price. It also wires the row tap. An out-of-stock
 * item shows a short toast, and any other item opens ProductFullView with its product id as the
 * "id" extra.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calvilor.saimegamall.ProductFullView;
import com.calvilor.saimegamall.R;
import com.calvilor.saimegamall.pojo.categorypojo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Recycleadapter12 extends RecyclerView.Adapter<Myviewholder> {

    Activity activity;
    List<categorypojo.Recentlyviewed> recentlyviewedArray;

    public Recycleadapter12(List<categorypojo.Recentlyviewed> recentlyviewedArray, Activity activity) {
        this.recentlyviewedArray = recentlyviewedArray;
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
        final categorypojo.Recentlyviewed p = recentlyviewedArray.get(i);
        // Only the exact string "1" counts as out of stock. Any other value, such as "0", takes
        // the else branch, and a null value throws. The else is needed because holders are
        // recycled, so a row that showed the marker for an earlier item must hide it again.
        if (p.getIsoutofstock().equals("1")) {
            myviewholder.outofstock.setVisibility(View.VISIBLE);
        } else
            myviewholder.outofstock.setVisibility(View.GONE);

        Picasso.get().load(activity.getResources().getString(R.string.imgurl) + p.getImages().get(0).getProductimage()).placeholder(R.drawable.logo).resize(300,300).into(myviewholder.imageView);
        myviewholder.name.setText(p.getProductname());
        myviewholder.price.setText(" \u20B9 "+p.getPrice());
        myviewholder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time from the item captured in this bind, so a
                // recycled holder acts on its current item.
                if (p.getIsoutofstock().equals("1")) {
                    Toast.makeText(activity, "OUt", Toast.LENGTH_SHORT).show();
                } else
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
        return recentlyviewedArray.size();
    }
}
