package kna.smart.application.KNA.FragmentPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kna.smart.application.R;

/**
 * Shows a PDF document. The "path" extra is the document service's raw answer (quoted, with
 * backslashes); the document is shown through the viewer link the screens build for such paths.
 */
public class KNAPreviewPDF extends AppCompatActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knapreview);

        // The "path" extra must be present.
        String path = getIntent().getExtras().getString("path");
        // Strips quotes and turns each "\\" pair, then each single '\', into '/', e.g.
        // "\"a\\\\b\\c.pdf\"" becomes a/b/c.pdf. Pairs go first so that a pair makes one slash,
        // not two.
        path = path.replace("\"", "").replace("\\\\", "/").replace('\\', '/').trim();

        webView = (WebView) findViewById(R.id.webview_preview);
        // The viewer page needs JavaScript. The plain WebViewClient keeps its links inside this
        // WebView instead of opening a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + path);
    }
}
