package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Student and teacher e-services: sign-in, HomeFrag's grid, Tabpage's pages against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EservicesTest {

    private MainActivity home(String user) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText("pass123");
        a.findViewById(R.id.login_btn).performClick();
        Screens.until(() -> grid(a) != null && grid(a).getChildCount() > 0);
        return a;
    }

    private static RecyclerView grid(MainActivity a) {
        return (RecyclerView) a.findViewById(R.id.home_grid);
    }

    private void open(MainActivity a, int cell) {
        grid(a).findViewHolderForAdapterPosition(cell).itemView.performClick();
        Screens.until(() -> true);
    }

    private static TextView text(MainActivity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** Whether a shown dialog carries this notice. */
    private static boolean notice(String words) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tt = d.findViewById(R.id.tt);
            if (d.isShowing() && tt != null && tt.getText().toString().contains(words)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void studentSeesPersonalDetails() {
        MainActivity a = home("student1");
        assertEquals(7, grid(a).getAdapter().getItemCount());
        open(a, 0);
        Screens.until(() -> text(a, R.id.txt_persnl_fullname) != null && text(a, R.id.txt_persnl_fullname).length() > 0);
        assertEquals("أحمد محمد العنزي", text(a, R.id.txt_persnl_fullname).getText().toString());
        assertEquals("299010112345", text(a, R.id.txt_persnl_civilid).getText().toString());
        System.out.println(Screens.texts(a.getWindow().getDecorView()));
    }
}
