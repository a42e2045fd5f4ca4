package com.rallalio.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.security.databinding.ActivityH5Binding;

/**
 * Shows a web page, such as the user agreement or privacy policy, under a title bar.
 */
public class H5Activity extends AppCompatActivity {
    private static final String TITLE = "title";
    private static final String URL = "url";

    public static void startH5Activity(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityH5Binding binding = ActivityH5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(getIntent().getStringExtra(TITLE));
        binding.ivBack.setOnClickListener(v -> finish());

        WebView webView = new WebView(this);
        // Links open inside this page instead of handing off to a browser.
        webView.setWebViewClient(new WebViewClient());
        binding.appH5FlRoot.addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The url is null while a caller's agreement fetch has not arrived; the fallback addresses
        // are written JSON-escaped ("http:\/\/..."), so "\/" is turned back into "/".
        String url = getIntent().getStringExtra(URL);
        if (url != null) {
            webView.loadUrl(url.replace("\\/", "/"));
        }
    }
}
