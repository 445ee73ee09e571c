// Part of the FinestWebView replacement (written from the callers): a bar with the back icon, the
// title (the page's title once loaded, else titleDefault) and, when asked, the URL (a long press copies
// it), over a web view, inside a pull-to-refresh layout when asked.
package com.thefinestartist.finestwebview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FinestWebViewActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent in = getIntent();
        if (in.getIntExtra("theme", 0) != 0) {
            setTheme(in.getIntExtra("theme", 0));
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21 && in.getIntExtra("statusBarColor", 0) != 0) {
            getWindow().setStatusBarColor(color(in, "statusBarColor", Color.BLACK));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color(in, "toolbarColor", Color.DKGRAY));
        Button back = new Button(this);
        back.setText("رجوع");
        back.setTextColor(color(in, "iconDefaultColor", Color.WHITE));
        back.setVisibility(in.getBooleanExtra("showIconBack", true) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setTextColor(color(in, "titleColor", Color.WHITE));
        title.setText(in.getStringExtra("titleDefault"));
        final TextView url = new TextView(this);
        url.setTextColor(color(in, "urlColor", Color.LTGRAY));
        url.setText(in.getStringExtra("url"));
        url.setVisibility(in.getBooleanExtra("showUrl", true) ? View.VISIBLE : View.GONE);
        url.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", url.getText()));
                if (in.getIntExtra("stringCopiedToClipboard", 0) != 0) {
                    Toast.makeText(FinestWebViewActivity.this, in.getIntExtra("stringCopiedToClipboard", 0), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        titles.addView(title);
        titles.addView(url);
        bar.addView(back);
        bar.addView(titles);
        root.addView(bar);
        View divider = new View(this);
        divider.setBackgroundColor(Color.LTGRAY);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, in.getIntExtra("dividerHeight", 1)));

        // No menu, progress bar or gradient divider is drawn here, unlike the library's activity;
        // those extras are ignored.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        final SwipeRefreshLayout refresh = new SwipeRefreshLayout(this);
        refresh.setColorSchemeColors(color(in, "swipeRefreshColor", Color.BLUE));
        refresh.setEnabled(in.getBooleanExtra("showSwipeRefreshLayout", true));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String address) {
                refresh.setRefreshing(false);
                url.setText(address);
                if (view.getTitle() != null && view.getTitle().length() > 0) {
                    title.setText(view.getTitle());
                }
            }
        });
        refresh.addView(webView);
        root.addView(refresh, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (in.hasExtra("data")) {
            webView.loadDataWithBaseURL(null, in.getStringExtra("data"), in.getStringExtra("mimeType"), in.getStringExtra("encoding"), null);
        } else {
            webView.loadUrl(in.getStringExtra("url"));
        }
    }

    private int color(Intent in, String name, int otherwise) {
        int res = in.getIntExtra(name, 0);
        return res == 0 ? otherwise : ContextCompat.getColor(this, res);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (getIntent().getIntExtra("animationCloseEnter", 0) != 0) {
            overridePendingTransition(getIntent().getIntExtra("animationCloseEnter", 0), getIntent().getIntExtra("animationCloseExit", 0));
        }
    }
}
