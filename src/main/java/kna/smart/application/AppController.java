package kna.smart.application;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * The program's one shared helper of the documents screens: showMenue opens the system share chooser
 * with a document's text and link, and idAt reads the id of a pick list's stored position.
 */
public class AppController {

    private static AppController mInstance;

    /**
     * Lazily creates the one shared instance; synchronized so two threads cannot both see null and
     * each build one.
     */
    public static synchronized AppController getInstance() {
        if (mInstance == null) {
            mInstance = new AppController();
        }
        return mInstance;
    }

    /**
     * The chooser asks the user to pick an app on every share instead of using a saved default.
     */
    public void showMenue(Activity activity, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, "مشاركة عبر"));
    }

    /** The id at a stored pick-list position; a missing or stale position counts as "all" ("-1"). */
    public static String idAt(ArrayList<String> ids, String index) {
        // A non-numeric index and an index outside the list both fall back to "-1".
        try {
            return ids.get(Integer.parseInt(index));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return "-1";
        }
    }
}
