// A replacement, written from the callers, for the FinestWebView library: Builder keeps the look the
// callers set and show(url) opens FinestWebViewActivity, a web view on the page (load(data, …): on the
// given content).
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FinestWebView {

    public static class Builder {

        private final Context context;
        private final Intent intent;
        private int enterAnim, exitAnim;

        public Builder(Context context) {
            this.context = context;
            this.intent = new Intent(context, FinestWebViewActivity.class);
        }

        public Builder theme(int theme) {
            intent.putExtra("theme", theme);
            return this;
        }

        public Builder titleDefault(String title) {
            intent.putExtra("titleDefault", title);
            return this;
        }

        public Builder showUrl(boolean showUrl) {
            intent.putExtra("showUrl", showUrl);
            return this;
        }

        public Builder statusBarColorRes(int color) {
            intent.putExtra("statusBarColor", color);
            return this;
        }

        public Builder toolbarColorRes(int color) {
            intent.putExtra("toolbarColor", color);
            return this;
        }

        public Builder titleColorRes(int color) {
            intent.putExtra("titleColor", color);
            return this;
        }

        public Builder urlColorRes(int color) {
            intent.putExtra("urlColor", color);
            return this;
        }

        public Builder iconDefaultColorRes(int color) {
            intent.putExtra("iconDefaultColor", color);
            return this;
        }

        public Builder iconPressedColorRes(int color) {
            intent.putExtra("iconPressedColor", color);
            return this;
        }

        public Builder progressBarColorRes(int color) {
            intent.putExtra("progressBarColor", color);
            return this;
        }

        public Builder stringResCopiedToClipboard(int string) {
            intent.putExtra("stringCopiedToClipboard", string);
            return this;
        }

        public Builder showSwipeRefreshLayout(boolean show) {
            intent.putExtra("showSwipeRefreshLayout", show);
            return this;
        }

        public Builder swipeRefreshColorRes(int color) {
            intent.putExtra("swipeRefreshColor", color);
            return this;
        }

        public Builder showIconBack(boolean show) {
            intent.putExtra("showIconBack", show);
            return this;
        }

        /**
         * Stored but never read by FinestWebViewActivity, like gradientDivider and the
         * pressed-icon and progress-bar colors; the library draws a menu icon.
         */
        public Builder showIconMenu(boolean show) {
            intent.putExtra("showIconMenu", show);
            return this;
        }

        public Builder dividerHeight(int height) {
            intent.putExtra("dividerHeight", height);
            return this;
        }

        public Builder gradientDivider(boolean gradient) {
            intent.putExtra("gradientDivider", gradient);
            return this;
        }

        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit, int animationCloseEnter, int animationCloseExit) {
            enterAnim = animationOpenEnter;
            exitAnim = animationOpenExit;
            intent.putExtra("animationCloseEnter", animationCloseEnter);
            intent.putExtra("animationCloseExit", animationCloseExit);
            return this;
        }

        public void show(String url) {
            intent.putExtra("url", url);
            start();
        }

        /** Opens the web view on the given content (e.g. an article's HTML) instead of a page. */
        public void load(String data, String mimeType, String encoding) {
            intent.putExtra("data", data);
            intent.putExtra("mimeType", mimeType);
            intent.putExtra("encoding", encoding);
            start();
        }

        private void start() {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (context instanceof Activity && enterAnim != 0) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }
}
