/*
 * Contract for deciding whether a WebView should handle a given URL itself.
 */
package com.flipkart.quizhelp;

import android.webkit.WebView;

public interface MyBrowser {
    boolean shouldOverrideUrlLoading(WebView view, String url);
}
