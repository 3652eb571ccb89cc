package com.calvilor.saimegamall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilor.saimegamall.pojo.aboutuspojo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the company's contact details in five text views. It first fills them from values cached
 * in shared preferences, then fetches the about-us data and, on success, overwrites the views and
 * caches the new values. A failed or empty load therefore leaves the last cached details on
 * screen, or empty text on a first run.
 */
public class Aboutus extends AppCompatActivity {

    private APIInterface apiInterface;
    @BindView(R.id.company_name) TextView company_name;
    @BindView(R.id.Address) TextView Address;
    @BindView(R.id.city) TextView city;
    @BindView(R.id.email) TextView email;
    @BindView(R.id.contect) TextView contect;
    SharedPreferences sp;
    String aboutus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        sp = Prefmanager.getpref(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The "" defaults mean each field is blank until one successful fetch has stored a value.
        company_name.setText(sp.getString("company_name",""));
        Address.setText(sp.getString("Address1",""));
        city.setText(sp.getString("city1",""));
        email.setText(sp.getString("email1",""));
        contect.setText(sp.getString("contect1",""));

        // enqueue runs the request off the main thread; Retrofit on Android delivers the callbacks
        // on the main thread, so the views can be updated directly.
        apiInterface.getaboutus().enqueue(new retrofit2.Callback<aboutuspojo.Example>() {
            @Override
            public void onResponse(Call<aboutuspojo.Example> call, Response<aboutuspojo.Example> response) {
                // An error status or an empty list is treated as a failure.
                if (response.body() == null || response.body().getData().isEmpty()) return;
                // Only the first entry of the returned list is shown; any further entries are
                // ignored.
                company_name.setText(response.body().getData().get(0).getCompanyName());
                Address.setText(response.body().getData().get(0).getAddress());
                city.setText(response.body().getData().get(0).getCity());
                email.setText(response.body().getData().get(0).getEmail());
                contect.setText(response.body().getData().get(0).getContect());

                // Values are read back from the views, so the cache always holds exactly what is
                // displayed; each apply writes asynchronously.
                sp.edit().putString("company_name",company_name.getText().toString()).apply();
                sp.edit().putString("Address1",Address.getText().toString()).apply();
                sp.edit().putString("city1",city.getText().toString()).apply();
                sp.edit().putString("email1",email.getText().toString()).apply();
                sp.edit().putString("contect1",contect.getText().toString()).apply();

            }

            // Failures are ignored, so the cached values shown earlier simply stay on screen.
            @Override
            public void onFailure(Call<aboutuspojo.Example> call, Throwable t) {

            }
        });

    }


}
