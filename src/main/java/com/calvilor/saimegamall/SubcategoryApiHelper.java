/*
 * Loads one category's screen data with a single request and splits it into four LiveData lists:
 * offer images, slider images, subcategories and products. Callers observe the lists through the
 * getters and call getSubcategories with the category id. Each non-null list in the response body
 * is posted to its LiveData. LiveData hands its latest value to observers that register later, so
 * observing before or after the call both work.
 */
package com.calvilor.saimegamall;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;
import android.widget.Toast;

import com.calvilor.saimegamall.sliderspojo.DataItem;
import com.calvilor.saimegamall.sliderspojo.OfferimagesItem;
import com.calvilor.saimegamall.sliderspojo.ProductsItem;
import com.calvilor.saimegamall.sliderspojo.Response;
import com.calvilor.saimegamall.sliderspojo.SliderimagesItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class SubcategoryApiHelper {
    /**
     * Used only as the context for the failure toast.
     */
    Activity activity;
    MutableLiveData<ArrayList<SliderimagesItem>> SliderImagesList=new MutableLiveData<>();
    MutableLiveData<ArrayList<OfferimagesItem>> OfferimagesList=new MutableLiveData<>();
    MutableLiveData<ArrayList<DataItem>> DataItemList=new MutableLiveData<>();
    MutableLiveData<ArrayList<ProductsItem>> ProductsItemList=new MutableLiveData<>();
    private final APIInterface apiClient;

    public SubcategoryApiHelper(Activity activity) {
        this.activity = activity;
        apiClient = APIClient.getClient().create(APIInterface.class);
    }

    public MutableLiveData<ArrayList<ProductsItem>> getProductsItemList() {
        return ProductsItemList;
    }

    public MutableLiveData<ArrayList<SliderimagesItem>> getSliderImagesList() {
        return SliderImagesList;
    }

    public MutableLiveData<ArrayList<OfferimagesItem>> getOfferimagesList() {
        return OfferimagesList;
    }

    public MutableLiveData<ArrayList<DataItem>> getDataItemList() {
        return DataItemList;
    }

    public void getSubcategories(String id){
        // One call fills all four lists; calling again posts fresh values to the same LiveData
        // objects.
        Call<Response> call = apiClient.getSubcategories(id);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {


                // Each list is checked on its own, so a body missing some lists still delivers the
                // others. A null body, as from an HTTP error, posts nothing and shows no toast.
                if(response.body()!=null&&response.body().getOfferimages()!=null) {
                    Log.d("offersize",""+response.body().getOfferimages().size());
                    // postValue hands the value to the main thread, where observers receive it
                    // while their owner is started.
                    OfferimagesList.postValue(response.body().getOfferimages());
            }
                if(response.body()!=null&&response.body().getSliderimages()!=null) {
                    SliderImagesList.postValue(response.body().getSliderimages());
                }
                if(response.body()!=null&&response.body().getData()!=null){
                    DataItemList.postValue(response.body().getData());
                }
                if(response.body()!=null&&response.body().getProducts()!=null){
                    ProductsItemList.postValue(response.body().getProducts());
                }
            }

            // A failed call posts nothing, so observers keep their last value or receive none; a
            // toast says why.
            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
