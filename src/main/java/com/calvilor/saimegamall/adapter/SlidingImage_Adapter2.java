/*
 * Feeds a ViewPager of timed offer banners from DataItem entries. Each page inflates
 * slidingimages_layout2, starts a countdown toward the offer's end, loads the banner image with
 * Picasso, sets the remark text and adds itself to the container. The received timestamp is taken
 * once, when the adapter is built, and every page shares it. As a result, each countdown is
 * measured from when the offers arrived, not from when its page was created. Tapping a banner
 * opens ProductFullViewNew with the product id when Consta.isNumericAndNotZero accepts it.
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
import com.calvilor.saimegamall.pojo.offers.DataItem;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SlidingImage_Adapter2 extends PagerAdapter {


    private List<DataItem> IMAGES;
    private LayoutInflater inflater;

    Activity activity;
    /** When the offers arrived; each end time counts from then. */
    private final long received = SystemClock.elapsedRealtime();


    public SlidingImage_Adapter2(Activity activity, List<DataItem> IMAGES) {

        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list makes size() throw. The catch turns that into zero pages instead of a crash.
        try {
            return IMAGES.size();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout2, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        CountdownView countdownView = imageLayout.findViewById(R.id.countdowntimer);
        TextView description = imageLayout.findViewById(R.id.description);
        // getEndtime must hold a whole-number string; null, blank or decimal text makes parseLong
        // throw, and nothing here catches it. The value reaches the countdown with no unit
        // conversion, less the time since the offers arrived, so a rebuilt page goes on.
        long endtime = Long.parseLong(IMAGES.get(position).getEndtime());
        // Example: with an end time of 60000 and 15000 elapsed since the adapter was built, the
        // countdown starts at 45000.
        countdownView.start(endtime - (SystemClock.elapsedRealtime() - received));
        Picasso.get().load(activity.getResources().getString(R.string.imgurl) + IMAGES.get(position).getImage()).placeholder(R.drawable.logo).resize(300, 300).into(imageView);
        Log.d("KelvinURL", activity.getResources().getString(R.string.imgurl) + IMAGES.get(position).getImage());

        view.addView(imageLayout, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Unlike the first slider adapter, there is no separate check against "0"
                    // here; the Consta check alone decides whether the tap navigates. Any
                    // exception raised while checking or launching is printed.
                    if (!Consta.isNumericAndNotZero(IMAGES.get(position).getProductId())) {
                        return;
                    } else {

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
        // Null means the pager saves nothing for this adapter.
        return null;
    }
}
