/*
 * Shows the terms page in a WebView with an accept button. Accepting stores hasAccepted = true in
 * the "terms" preferences, opens Login and finishes this screen.
 */
package com.calvilor.saimegamall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TermsCondition extends AppCompatActivity {
    WebView webview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        webview=findViewById(R.id.webview);
        webview.setWebViewClient(new MyBrowser());
        webview.loadUrl("http://shop.example/pages/termsandcondition.html");
        findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so a read of "terms" right after sees true.
                getSharedPreferences("terms", MODE_PRIVATE).edit().putBoolean("hasAccepted",true).apply();
                startActivity(new Intent(getApplicationContext(),Login.class));
                finish();
            }
        });
    }

    // Keeps link navigation inside the WebView
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true tells the WebView the app handled the
            // navigation itself.
            view.loadUrl(url);
            return true;
        }
    }
}
