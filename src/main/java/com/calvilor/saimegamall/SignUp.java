/*
 * Shows the sign-up layout only; no views are bound and no listeners are set.
 */
package com.calvilor.saimegamall;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SignUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
    }
}
