/*
 * Splash screen that passes "en" or "hi" to LocaleManager.setLocale, then moves on to Login. If
 * the "pref" store holds an "id", the server is first asked for that user's status. A "blocked"
 * result shows a toast and finishes without going on. Any other result, a missing body or a failed
 * call waits 3000 ms and then opens Login. With no stored id, Login opens after the same delay.
 * Each of these paths finishes this activity.
 */
package com.calvilor.saimegamall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.calvilor.saimegamall.pojo.Response;

import retrofit2.Call;
import retrofit2.Callback;

public class Splash extends AppCompatActivity {

     boolean test = false;
    ProgressDialog pd;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        pd= new ProgressDialog(this);
        getSupportActionBar().hide();

        LocaleManager localeManager=new LocaleManager();
        // Only the exact value "eng", which is also the default when nothing is stored, selects
        // English; any other stored value selects "hi".
        if (getSharedPreferences("pref", MODE_PRIVATE).getString("language","eng").equals("eng")){
            localeManager.setLocale("en",this);
        }else {
            localeManager.setLocale("hi",this);
        }
        pd.setMessage("Please wait.");
        SharedPreferences shared = getSharedPreferences("pref", MODE_PRIVATE);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // A stored "id" is checked with the server first; without one, Login opens after 3000 ms.
        if (shared.contains("id")) {

            checkUserStatus(shared.getString("id", ""));

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent in = new Intent(getApplicationContext(), Login.class);

                    startActivity(in);
                    finish();
                }
            }, 3000);

        }
    }

    public void checkUserStatus(String userid){
        Call<Response>call = apiInterface.checkUserStatus(userid);
        call.enqueue(new Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (pd.isShowing())
                {
                    pd.dismiss();
                }

                if (response.body() == null) {
                    // A null body, as from an HTTP error, goes through onFailure with the response
                    // message, so it still leads to Login.
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // Only "blocked" stops the flow: the activity finishes without opening Login.
                if (response.body().getResult().equals("blocked")){
                    Toast.makeText(Splash.this, "Sorry,You cannot use this Application", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else {

                    finishCall();

                }



            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                finishCall();

            }
        });
    }

    /**
     * Retrofit runs these callbacks on the main thread on Android, so this Handler posts the
     * delayed jump to Login there.
     */
    private void finishCall() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(getApplicationContext(), Login.class);

                startActivity(in);
                finish();
            }
        }, 3000);
    }

}
