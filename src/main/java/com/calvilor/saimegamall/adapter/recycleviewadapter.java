/*
 * Binds a list of category items to tiles in a RecyclerView. Each image is loaded with Picasso
 * from the imgurl string resource followed by the item's image path. The activity passed in
 * supplies the layout inflater, the resources and startActivity for taps.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvilor.saimegamall.R;
import com.calvilor.saimegamall.SubCategories;
import com.calvilor.saimegamall.sliderspojo.DataItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Category tiles (image and name); a tap opens SubCategories for that category's id.
 */
public class recycleviewadapter extends RecyclerView.Adapter<recycleviewadapter.Holder> {
    Activity activity;
    ArrayList<DataItem> data;

    public recycleviewadapter(Activity activity, ArrayList<DataItem> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached to it, so the row gets layout params that
        // suit the RecyclerView.
        return new Holder(activity.getLayoutInflater().inflate(R.layout.categoryrow, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        final DataItem item = data.get(i);
        holder.name.setText(item.getName());
        // The logo shows until the image loads, and resize(300, 300) scales the bitmap to 300 by
        // 300 pixels before it is set.
        Picasso.get().load(activity.getResources().getString(R.string.imgurl) + item.getImage()).placeholder(R.drawable.logo).resize(300, 300).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind and captures the item, so a reused
                // holder opens SubCategories with the id of the category it now shows.
                activity.startActivity(new Intent(activity, SubCategories.class).putExtra("categoryid", item.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }
    }
}
