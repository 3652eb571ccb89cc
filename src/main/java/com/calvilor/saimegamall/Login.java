/*
 * Decides at launch which screen the user sees, and runs the sign-in when the user is signed out.
 * onCreate checks the "terms" preference first and then whether an id is stored, and in either
 * case it finishes before any layout is set. Otherwise the button checks both fields and login()
 * sends them. A reply with a body stores id, name and email and opens DrawerActivity.
 */
package com.calvilor.saimegamall;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.calvilor.saimegamall.pojo.loginpojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: sends a new user to the terms first, a signed-in user to the home screen, and
 * otherwise logs in with email and name and stores the user's id, name and email.
 */
public class Login extends AppCompatActivity {

    TextInputEditText email, name;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Terms come first: the stored id is not checked until hasAccepted is true in the "terms"
        // preferences.
        if (!getSharedPreferences("terms", MODE_PRIVATE).getBoolean("hasAccepted", false)) {
            startActivity(new Intent(getApplicationContext(), TermsCondition.class));
            finish();
            return;
        }
        // Only the presence of the "id" key counts as signed in; its value is not checked.
        if (Prefmanager.getpref(this).contains("id")) {
            startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);
        name = findViewById(R.id.name);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean valid = true;
                // Both fields are checked before deciding, so each empty field shows its own
                // error. A field that holds only spaces passes.
                if (email.getText().toString().equals("")) {
                    valid = false;
                    email.setError("Required");
                }
                if (name.getText().toString().equals("")) {
                    valid = false;
                    name.setError("Required");
                }
                if (valid)
                    login();
            }
        });
    }

    private void login() {
        // The last two arguments are always sent as empty strings.
        apiInterface.login(email.getText().toString(), name.getText().toString(), "", "").enqueue(new Callback<loginpojo>() {
            @Override
            public void onResponse(Call<loginpojo> call, Response<loginpojo> response) {
                if (response.body() == null) {
                    onFailure(call, new Exception(response.message()));
                    return;
                }
                // apply saves the values in the background. The "id" key written here is the one
                // read back by the check in onCreate, by Cart and by DeliveryAddress.
                Prefmanager.getpref(Login.this).edit()
                        .putString("id", response.body().getId())
                        .putString("name", response.body().getName())
                        .putString("email", response.body().getEmail())
                        .apply();
                startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                finish();
            }

            @Override
            public void onFailure(Call<loginpojo> call, Throwable t) {
                Toast.makeText(Login.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
