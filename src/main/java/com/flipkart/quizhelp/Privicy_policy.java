/*
 * Opens a privacy policy page in a WebView with JavaScript on, and keeps any link the user follows
 * inside that same view; the back row closes the screen.
 */
package com.flipkart.quizhelp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Privicy_policy extends AppCompatActivity {
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privicy_policy);

        LinearLayout toolbar=findViewById(R.id.backbutton);
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView mWebview = findViewById(R.id.web);

        mWebview.getSettings().setJavaScriptEnabled(true); // enable JavaScript
        mWebview.loadUrl("https://policy-site.example/privacy-policy");
        // With this client in place, navigations are routed through MyBrowser instead of leaving
        // for an external browser.
        mWebview.setWebViewClient(new MyBrowser());






    }

    /**
     * Loads every requested URL into the same WebView and returns true, marking the navigation as
     * handled by the app.
     */
    private static class MyBrowser extends WebViewClient implements com.flipkart.quizhelp.MyBrowser {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
        }
    }
}
