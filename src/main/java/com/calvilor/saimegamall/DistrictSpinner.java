/*
 * Fetches district names, and the cities of one district, and publishes each as a list of strings
 * through its own MutableLiveData, which a form can observe to fill its spinners. fetchDistrict
 * and fetchCities are independent, and each overwrites only its own LiveData. A reply without a
 * body, or a failed call, leaves the previous value unchanged.
 */
package com.calvilor.saimegamall;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.calvilor.saimegamall.pojo.cities.CitiesItem;
import com.calvilor.saimegamall.pojo.district.DistrictsItem;
import com.calvilor.saimegamall.pojo.district.Response;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Loads the district names, and the cities of a chosen district, for the address forms' spinners.
 */
public class DistrictSpinner {
    private final APIInterface apiInterface;
    /**
     * Both LiveData objects are updated with setValue, which must run on the main thread.
     * Retrofit's callbacks on Android are delivered there.
     */
    private MutableLiveData<ArrayList<String>> districtsList = new MutableLiveData<>();
    private MutableLiveData<ArrayList<String>> citiesList = new MutableLiveData<>();

    public DistrictSpinner(Activity activity) {
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    public MutableLiveData<ArrayList<String>> getDistrictsList() {
        return districtsList;
    }

    public MutableLiveData<ArrayList<String>> getCitiesList() {
        return citiesList;
    }

    public void fetchDistrict() {
        apiInterface.getDistricts().enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.body() == null) return;
                ArrayList<String> names = new ArrayList<>();
                for (DistrictsItem item : response.body().getDistricts()) {
                    names.add(item.getDistrict());
                }
                districtsList.setValue(names);
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
            }
        });
    }

    /**
     * Each reply replaces citiesList as a whole. If calls for two districts overlap, observers end
     * up with the cities of whichever reply arrives last.
     */
    public void fetchCities(String district) {
        apiInterface.getCities(district).enqueue(new Callback<com.calvilor.saimegamall.pojo.cities.Response>() {
            @Override
            public void onResponse(Call<com.calvilor.saimegamall.pojo.cities.Response> call, retrofit2.Response<com.calvilor.saimegamall.pojo.cities.Response> response) {
                if (response.body() == null) return;
                ArrayList<String> names = new ArrayList<>();
                for (CitiesItem item : response.body().getCities()) {
                    // The name shown for a city is taken from its taluka field.
                    names.add(item.getTaluka());
                }
                citiesList.setValue(names);
            }

            @Override
            public void onFailure(Call<com.calvilor.saimegamall.pojo.cities.Response> call, Throwable t) {
            }
        });
    }
}
