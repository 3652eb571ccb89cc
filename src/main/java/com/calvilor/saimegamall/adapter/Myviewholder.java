/*
 * Holds the views of one product row, bound by ButterKnife, and sets the row's width to a third of
 * the screen width with height wrapping its content. For example, a 1080-pixel-wide display gives
 * 360-pixel rows, and 1000 pixels gives 333 by integer division.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.R;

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


    @BindView(R.id.outofstock)
    LinearLayout outofstock;

    public Myviewholder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        itemView.setLayoutParams(new RecyclerView.LayoutParams(width / 3, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
