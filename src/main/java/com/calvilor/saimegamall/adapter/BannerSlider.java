/*
 * Pager adapter that shows one banner page for each SliderimagesItem in the list it is given. Each
 * page loads the image at the imgurl string resource plus the item's path, and a tap opens
 * ProductFullView for the item's product id when that id passes the checks. The list is held as
 * passed, not copied, and no page state is saved or restored.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvilor.saimegamall.Consta;
import com.calvilor.saimegamall.ProductFullView;
import com.calvilor.saimegamall.R;
import com.calvilor.saimegamall.sliderspojo.SliderimagesItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BannerSlider extends PagerAdapter {
    private List<SliderimagesItem> IMAGES;
    private LayoutInflater inflater;
    private Activity context ;

    public BannerSlider(Activity context, ArrayList<SliderimagesItem> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = context.getLayoutInflater();
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // The object here is the page layout that instantiateItem returned, so it can be removed
        // directly.
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        final ImageView imageView = imageLayout.findViewById(R.id.image);
        // The logo shows until the image loads, and it stays if the load fails; the image is
        // resized to 300 by 300 before display.
        Picasso.get().load(context.getResources().getString(R.string.imgurl)+IMAGES.get(position).getImage()).placeholder(R.drawable.logo).resize(300, 300).into(imageView);
        Log.d("KelvinURL",context.getResources().getString(R.string.imgurl)+IMAGES.get(position).getImage());
        view.addView(imageLayout, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The tap opens a product only when Consta.isNumericAndNotZero accepts the id
                    // and the id is not exactly "0"; any exception, such as from a null id, is
                    // printed and the tap is ignored.
                    if (Consta.isNumericAndNotZero(IMAGES.get(position).getProductid())) {
                        if(!IMAGES.get(position).getProductid().equals("0")) {
                            context.startActivity(new Intent(context, ProductFullView.class).putExtra("id", IMAGES.get(position).getProductid()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with the returned layout.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
