/*
 * Sets up the home screen: a navigation drawer, two image sliders, a search box and three product
 * rows, all filled by Retrofit calls started in onCreate. The slider images and the offer images
 * come from separate calls, and each call sets its pager adapter and then attaches its indicator.
 * Failures of those two calls are ignored. A third call sends the ids recorded by DbHelper and
 * fills the category grid, the offers row and the recently viewed row from one reply, with a toast
 * if it fails. The calls run independently, so sections appear in whatever order the server
 * answers.
 */
package com.calvilor.saimegamall;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calvilor.saimegamall.adapter.Recycleadapter;
import com.calvilor.saimegamall.adapter.Recycleadapter12;
import com.calvilor.saimegamall.adapter.SlidingImage_Adapter;
import com.calvilor.saimegamall.adapter.SlidingImage_Adapter2;
import com.calvilor.saimegamall.adapter.recycleviewadapter;
import com.calvilor.saimegamall.pojo.categorypojo;
import com.calvilor.saimegamall.pojo.sliderimages;
import com.viewpagerindicator.CirclePageIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: banner and offer sliders, search, categories, offers and recently viewed products,
 * and a drawer menu to the other screens.
 */
public class DrawerActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    ViewPager pager, offerspager;
    CirclePageIndicator indicator, indicator2;
    EditText search;
    RecyclerView categories, offers, recentlyviewed;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation button to the drawer. syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        pager = findViewById(R.id.pager);
        offerspager = findViewById(R.id.offerspager);
        indicator = findViewById(R.id.indicator);
        indicator2 = findViewById(R.id.indicator2);
        search = findViewById(R.id.search);
        categories = findViewById(R.id.categories);
        offers = findViewById(R.id.offers);
        recentlyviewed = findViewById(R.id.recentlyviewed);

        // Categories are shown three to a row in a vertical grid. The offers and recently viewed
        // rows scroll sideways.
        categories.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false));
        offers.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recentlyviewed.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.searchbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a query of only spaces opens nothing, e.g. "  soap " is sent to
                // SearchResults as "soap".
                String query = search.getText().toString().trim();
                if (!query.equals("")) {
                    startActivity(new Intent(getApplicationContext(), SearchResults.class).putExtra("searchquery", query));
                }
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes for every item, including ids not handled below. Returning
                // true shows the tapped item as selected.
                drawerLayout.closeDrawer(GravityCompat.START);
                switch (item.getItemId()) {
                    case R.id.nav_cart:
                        startActivity(new Intent(getApplicationContext(), Cart.class));
                        break;
                    case R.id.nav_pointsstatement:
                        startActivity(new Intent(getApplicationContext(), PointsStatement.class));
                        break;
                    case R.id.nav_pointsproducts:
                        startActivity(new Intent(getApplicationContext(), PointsProducts.class));
                        break;
                    case R.id.nav_aboutus:
                        startActivity(new Intent(getApplicationContext(), Aboutus.class));
                        break;
                }
                return true;
            }
        });

        apiInterface = APIClient.getClient().create(APIInterface.class);

        apiInterface.getSliderImages().enqueue(new Callback<sliderimages>() {
            @Override
            public void onResponse(Call<sliderimages> call, Response<sliderimages> response) {
                if (response.body() == null) return;
                pager.setAdapter(new SlidingImage_Adapter(DrawerActivity.this, response.body().getData()));
                // setViewPager is called after setAdapter because the indicator takes its page
                // count from the pager's adapter.
                indicator.setViewPager(pager);
            }

            @Override
            public void onFailure(Call<sliderimages> call, Throwable t) {
            }
        });

        apiInterface.getOfferImages().enqueue(new Callback<com.calvilor.saimegamall.pojo.offers.Response>() {
            @Override
            public void onResponse(Call<com.calvilor.saimegamall.pojo.offers.Response> call, Response<com.calvilor.saimegamall.pojo.offers.Response> response) {
                if (response.body() == null) return;
                offerspager.setAdapter(new SlidingImage_Adapter2(DrawerActivity.this, response.body().getData()));
                indicator2.setViewPager(offerspager);
            }

            @Override
            public void onFailure(Call<com.calvilor.saimegamall.pojo.offers.Response> call, Throwable t) {
            }
        });

        // The recorded ids are read from the local database on the main thread and sent with this
        // request. The reply's recentlyviewed list fills the third row.
        apiInterface.getcategories(new DbHelper(this).getItemIds()).enqueue(new Callback<categorypojo.Example>() {
            @Override
            public void onResponse(Call<categorypojo.Example> call, Response<categorypojo.Example> response) {
                if (response.body() == null) {
                    // A reply without a body, as for a non-2xx reply, is passed to onFailure so
                    // that it shows the same toast.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // All three rows come from this one reply, so when the call fails none of them is
                // filled.
                categories.setAdapter(new recycleviewadapter(DrawerActivity.this, response.body().getCategories()));
                offers.setAdapter(new Recycleadapter(response.body().getOffers(), DrawerActivity.this));
                recentlyviewed.setAdapter(new Recycleadapter12(response.body().getRecentlyviewed(), DrawerActivity.this));
            }

            @Override
            public void onFailure(Call<categorypojo.Example> call, Throwable t) {
                Toast.makeText(DrawerActivity.this, "Could not load, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
