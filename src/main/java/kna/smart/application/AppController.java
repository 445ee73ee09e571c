package kna.smart.application;

import android.app.Activity;
import android.content.Intent;

/**
 * The program's one shared helper of the documents screens: showMenue opens the system share chooser
 * with a document's text and link.
 */
public class AppController {

    private static AppController mInstance;

    public static synchronized AppController getInstance() {
        if (mInstance == null) {
            mInstance = new AppController();
        }
        return mInstance;
    }

    public void showMenue(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, "مشاركة عبر"));
    }
}
