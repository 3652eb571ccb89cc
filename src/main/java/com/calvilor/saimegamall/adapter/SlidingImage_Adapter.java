/*
 * Feeds a ViewPager of slider banners. Each page inflates slidingimages_layout, loads its image
 * with Picasso from the imgurl resource plus the image path, logs that URL, and adds itself to the
 * container. Tapping a banner opens ProductFullView with its product id, but only when
 * Consta.isNumericAndNotZero accepts the id and the id is not the string "0". Pages are keyed by
 * their own root view, and the adapter keeps no saved state.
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
import com.calvilor.saimegamall.pojo.sliderimages;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {


    private List<sliderimages.images> IMAGES;
    private LayoutInflater inflater;
    private Activity context;


    public SlidingImage_Adapter(Activity context,List<sliderimages.images> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = context.getLayoutInflater();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        return IMAGES.size();
    }


    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);

        Picasso.get().load(context.getResources().getString(R.string.imgurl)+IMAGES.get(position).getImage()).placeholder(R.drawable.logo).resize(300,300).into(imageView);
        Log.d("KelvinURL", context.getResources().getString(R.string.imgurl) + IMAGES.get(position).getImage());

        // Index 0 inserts the page before any children already in the container.
        view.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while checking the id or starting the activity is printed,
                // and the tap then does nothing more.
                try {
                    if (!Consta.isNumericAndNotZero(IMAGES.get(position).getProductid())) {
                        return;
                    } else {
                        if (!IMAGES.get(position).getProductid().equals("0")) {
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
        // instantiateItem returns the inflated layout itself as the key, so a page matches its key
        // only when they are the same view object.
        return view.equals(object);
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }


    @Override
    public Parcelable saveState() {
        // Returning null stores nothing for this adapter, so restoreState above has nothing to
        // read back.
        return null;
    }

}
