/*
 * Pager adapter that shows one offer page for each OfferimagesItem, with a countdown, an image and
 * the item's remark text. Countdowns are measured from the time this adapter was built, so each
 * page shows the same remaining time whenever it is rebuilt. Tapping an image opens
 * ProductFullViewNew with the item's product id when Consta.isNumericAndNotZero accepts it.
 */
package com.calvilor.saimegamall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.calvilor.saimegamall.Consta;
import com.calvilor.saimegamall.ProductFullViewNew;
import com.calvilor.saimegamall.R;
import com.calvilor.saimegamall.sliderspojo.OfferimagesItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OfferSlider extends PagerAdapter {
    private List<OfferimagesItem> IMAGES;
    Activity activity ;
    private LayoutInflater inflater;
    /** When the offers arrived; each end time counts from then. */
    private final long received = SystemClock.elapsedRealtime();

    public OfferSlider(Activity activity , ArrayList<OfferimagesItem> data) {
        this.IMAGES = data;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages instead of throwing.
        try {
            return IMAGES.size();
        }catch (Exception e){
            return 0;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Uses slidingimages_layout2, which must contain the image, countdowntimer and description
        // views.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout2, view, false);
        final ImageView imageView = imageLayout.findViewById(R.id.image);
        CountdownView countdownView = imageLayout.findViewById(R.id.countdowntimer);
        TextView description = imageLayout.findViewById(R.id.description);
        // The countdown starts from the item's end-time value less the time since the offers
        // arrived, so a page rebuilt after scrolling away goes on from where it was.
        countdownView.start(IMAGES.get(position).getEndtime() - (SystemClock.elapsedRealtime() - received));
        Picasso.get().load(activity.getResources().getString(R.string.imgurl) + IMAGES.get(position).getImage()).placeholder(R.drawable.logo).resize(300, 300).into(imageView);
        Log.d("KelvinURL", activity.getResources().getString(R.string.imgurl) + IMAGES.get(position).getImage());
        view.addView(imageLayout, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Any exception from reading the id or starting the activity is printed, and
                    // the tap does nothing.
                    if (Consta.isNumericAndNotZero(IMAGES.get(position).getProductId())) {

                        activity.startActivity(new Intent(activity, ProductFullViewNew.class).putExtra("id", IMAGES.get(position).getProductId()));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        description.setText(IMAGES.get(position).getRemark());

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means nothing is saved; restoreState is left empty to match.
        return null;
    }

}
