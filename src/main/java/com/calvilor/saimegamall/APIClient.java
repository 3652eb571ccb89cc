package com.calvilor.saimegamall;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for APIInterface. The base URL is the shop's, unless the system
 * property "saimegamall.api" points the app at another server (e.g. the stand-in on this machine).
 */
public class APIClient {

    private static Retrofit retrofit = null;

    static Retrofit getClient() {
        String baseUrl = System.getProperty("saimegamall.api", "http://shop.example/api/");
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
