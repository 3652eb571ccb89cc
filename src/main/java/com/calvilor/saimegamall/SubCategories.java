/*
 * Shows the subcategories of the category in the "categoryid" extra, with a product grid and two
 * auto-advancing image sliders. onCreate sets up two three-column grids, starts one request
 * through SubcategoryApiHelper and observes its four LiveData lists. Each value that arrives
 * either replaces the matching adapter or sets up a slider. Each slider has its own Handler,
 * Runnable and page counter: the runnable steps the counter, moves the pager and reposts itself.
 * onDestroy removes both runnables from their handlers.
 */
package com.calvilor.saimegamall;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.adapter.BannerSlider;
import com.calvilor.saimegamall.adapter.OfferSlider;
import com.calvilor.saimegamall.adapter.ProductsAdapter;
import com.calvilor.saimegamall.adapter.recycleviewadapter;
import com.calvilor.saimegamall.sliderspojo.DataItem;
import com.calvilor.saimegamall.sliderspojo.OfferimagesItem;
import com.calvilor.saimegamall.sliderspojo.ProductsItem;
import com.calvilor.saimegamall.sliderspojo.SliderimagesItem;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class SubCategories extends AppCompatActivity {
    private APIInterface apiClient;
    private RecyclerView recycle;
    private Handler handler;
    /**
     * Each slider has its own handler, runnable and counter. handler, timeCounter and currentPage
     * drive the offer pager; the fields ending in 2 drive the banner pager.
     */
    private Handler handler2;
    private Runnable timeCounter;
    private Runnable timeCounter2;
    private int currentPage = 0;
    private int currentPage2 = 0;
    @BindView(R.id.offerspager)
    ViewPager offerspager;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator2)
    CirclePageIndicator indicator2;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.products)
    RecyclerView products;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_categories);
        apiClient = APIClient.getClient().create(APIInterface.class);
        handler = new Handler();
        handler2 = new Handler();


        ButterKnife.bind(this);
        // Not a Butter Knife field, so it is looked up by hand; it holds the subcategories, while
        // products holds the product grid.
        recycle = findViewById(R.id.recycle);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        products.setLayoutManager(gridLayoutManager2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SubcategoryApiHelper apiHelper = new SubcategoryApiHelper(this);

        // The activity must be started with extras holding "categoryid"; a null getExtras() would
        // throw here.
        apiHelper.getSubcategories(getIntent().getExtras().getString("categoryid"));
//set adapter for recylerview
        apiHelper.getDataItemList().observe(this, new Observer<ArrayList<DataItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DataItem> dataItems) {
                // Each delivered value builds a new adapter, so a later emission replaces the
                // whole grid.
                recycle.setAdapter(new recycleviewadapter(SubCategories.this, dataItems));
            }
        });
        //setproducts recycles
        apiHelper.getProductsItemList().observe(this, new Observer<ArrayList<ProductsItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ProductsItem> productsItems) {
                products.setAdapter(new ProductsAdapter(SubCategories.this, productsItems));
            }
        });
        //initialize offer slider and set its adapter
        apiHelper.getOfferimagesList().observe(this, new Observer<ArrayList<OfferimagesItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<OfferimagesItem> offerimagesItems) {
                InitializeOfferPager(offerimagesItems);
            }
        });
        //initialize banner slider and set its adapter
        apiHelper.getSliderImagesList().observe(this, new Observer<ArrayList<SliderimagesItem>>() {
            @Override
            public void onChanged(@Nullable ArrayList<SliderimagesItem> sliderimagesItems) {
                InitializeBannerPager(sliderimagesItems);
            }
        });


    }

    private void InitializeOfferPager(ArrayList<OfferimagesItem> imageurls) {
        // With a null list no adapter is set, but the timer still starts. Its size() call then
        // throws inside the try, so it logs once and never reposts.
        if (imageurls != null) {

            try {
                OfferSlider adapter = new OfferSlider(SubCategories.this, imageurls);
                offerspager.setAdapter(adapter);
                indicator.setViewPager(offerspager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        final float density = getResources().getDisplayMetrics().density;
        // The radius is 3 dp in pixels; at density 2.0 it is 6 px.
        indicator.setRadius(3 * density);
        timeCounter = new Runnable() {
            @Override
            public void run() {
                try {
                    // The counter wraps to 0 after the last page. With 3 images it runs 1, 2, 0.
                    if (currentPage + 1 >= imageurls.size()) {
                        currentPage = 0;
                    } else {
                        currentPage++;
                    }

                    offerspager.setCurrentItem(currentPage);
                    // Reposting itself keeps the slider turning every 3000 ms; an exception skips
                    // this line and stops the cycle.
                    handler.postDelayed(timeCounter, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // The first advance comes 3000 ms after the list arrives.
        handler.postDelayed(timeCounter, 3000);


    }

    private void InitializeBannerPager(ArrayList<SliderimagesItem> imageurls) {
        if (imageurls != null) {

            try {
                BannerSlider adapter = new BannerSlider(SubCategories.this, imageurls);
                pager.setAdapter(adapter);
                // indicator2 follows the banner pager, while indicator follows the offers pager.
                indicator2.setViewPager(pager);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        final float density = getResources().getDisplayMetrics().density;
        indicator2.setRadius(3 * density);
        timeCounter2 = new Runnable() {
            @Override
            public void run() {
                try {
                    // Same wrap as the offer slider; with an empty list 0 + 1 >= 0 holds, so the
                    // counter stays at 0.
                    if (currentPage2 + 1 >= imageurls.size()) {
                        currentPage2 = 0;
                    } else {
                        currentPage2++;
                    }

                    pager.setCurrentItem(currentPage2);
                    handler2.postDelayed(timeCounter2, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // The banner's first advance comes after 4000 ms, then every 3000 ms. If both lists arrive
        // together, it turns one second after the offer slider.
        handler2.postDelayed(timeCounter2, 4000);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The Up button closes this screen; the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending posts of the runnables these fields hold, so those ticks no longer
        // reach the pagers.
        handler.removeCallbacks(timeCounter);
        handler2.removeCallbacks(timeCounter2);
    }
}
