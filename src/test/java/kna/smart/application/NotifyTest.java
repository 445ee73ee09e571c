package kna.smart.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The inbox, the notification settings, My account and My device against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class NotifyTest {

    // Devices registered in stubs/server/data/devices.json (student1, teacher1, employee1, student2).
    static final String STUDENT_PHONE = "a1f3c9e07b2d4e58", TEACHER_PHONE = "b7e2d4a19c3f6e01";
    static final String EMPLOYEE_PHONE = "c3d9f1b28e7a4c62", STUDENT2_PHONE = "d4b6a2f83e9c1d75";
    static final String TEACHER_TOKEN = "5f0c2a1e-7b3d-4c8e-9a10-000000000003";

    private MainActivity start(String androidId, String user) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> true);
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.username)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText("pass123");
        activity.findViewById(R.id.login_btn).performClick();
        Screens.until(() -> Login.SharedPreferencesContain(activity, "tokenid") != null);
        return activity;
    }

    private void open(MainActivity activity, int entry) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(entry, 0);
        Screens.until(() -> true);
    }

    private Notification openInbox(MainActivity activity) {
        open(activity, R.id.nav_notification);
        Intent started = shadowOf(activity).getNextStartedActivity();
        Notification inbox = Robolectric.buildActivity(Notification.class, started).setup().get();
        Screens.until(() -> true);
        return inbox;
    }

    private static RecyclerView rows(Notification inbox) {
        RecyclerView list = inbox.findViewById(R.id.recy_notify);
        Screens.until(() -> list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean read(View row) {
        return row.getBackground() instanceof ColorDrawable && ((ColorDrawable) row.getBackground()).getColor() == 0xFFBEBEBE;
    }

    private static String shown(Dialog dialog) {
        return String.join(" ", Screens.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void inboxListsTheMessagesAndATapMarksOneRead() {
        MainActivity activity = start(STUDENT_PHONE, "student1");
        RecyclerView list = rows(openInbox(activity));
        assertTrue(list.getAdapter().getItemCount() >= 3);
        assertTrue(read(row(list, "تم اعتماد جدول الاختبارات النهائية، يرجى مراجعته في الخدمات الالكترونية")));
        View unread = row(list, "تم صرف المكافأة الاجتماعية لشهر نوفمبر");
        assertFalse(read(unread));
        assertTrue(Screens.texts(unread).contains("مرسل : الشؤون المالية"));

        unread.performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("تم صرف المكافأة الاجتماعية لشهر نوفمبر"));
        assertTrue(read(row(rows(openInbox(activity)), "تم صرف المكافأة الاجتماعية لشهر نوفمبر")));
    }

    @Test
    public void aTeachersMessageReachesTheInbox() {
        MainActivity activity = start(STUDENT_PHONE, "student1");
        String text = "تسليم الواجب الثاني يوم الخميس " + System.nanoTime();
        new Web_message().send_messsage(activity, STUDENT_PHONE, text, TEACHER_TOKEN);
        View row = row(rows(openInbox(activity)), text);
        assertFalse(read(row));
        assertTrue(Screens.texts(row).contains("مرسل : د. فاطمة علي الرشيدي"));
    }

    @Test
    public void anEmptyInboxSaysSo() {
        MainActivity activity = start("e5c7b9d1a3f20864", "student2");
        Notification inbox = openInbox(activity);
        assertEquals(0, ((RecyclerView) inbox.findViewById(R.id.recy_notify)).getAdapter().getItemCount());
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("لا توجد بيانات"));
    }

    @Test
    public void aLongPressShowsTheSheetOnly() {
        MainActivity activity = start(STUDENT_PHONE, "student1");
        View row = row(rows(openInbox(activity)), "محاضرة مقرر البرمجة يوم الاحد في القاعة 12 بدلا من القاعة 7");
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.until(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertFalse(read(row));
    }

    private static int homeCells(MainActivity activity) {
        activity.onBackPressed();
        Screens.until(() -> activity.findViewById(R.id.home_grid) != null);
        return ((RecyclerView) activity.findViewById(R.id.home_grid)).getAdapter().getItemCount();
    }

    @Test
    public void settingsAreSavedAndShownAgain() {
        MainActivity activity = start(TEACHER_PHONE, "teacher1");
        open(activity, R.id.nav_notification_setting);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.PDFL).getVisibility());
        ((Switch) activity.findViewById(R.id.TwitterSetting)).setChecked(true);
        ((Switch) activity.findViewById(R.id.ApplicationSetting)).setChecked(false);
        ((Switch) activity.findViewById(R.id.PDFSetting)).setChecked(false);
        activity.findViewById(R.id.sendsetting).performClick();
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("تم حفظ الاعدادات"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(4, homeCells(activity));

        open(activity, R.id.nav_notification_setting);
        assertTrue(((Switch) activity.findViewById(R.id.TwitterSetting)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.ApplicationSetting)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.PDFSetting)).isChecked());
        ((Switch) activity.findViewById(R.id.PDFSetting)).setChecked(true);
        activity.findViewById(R.id.sendsetting).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(5, homeCells(activity));
    }

    @Test
    public void aFailedSaveKeepsTheSwitchesAsTheyWere() {
        MainActivity activity = start(STUDENT2_PHONE, "student2");
        open(activity, R.id.nav_my_device);
        activity.findViewById(R.id.delete).performClick();
        open(activity, R.id.nav_notification_setting);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.PDFL).getVisibility());
        ((Switch) activity.findViewById(R.id.TwitterSetting)).setChecked(true);
        activity.findViewById(R.id.sendsetting).performClick();
        assertNull(Login.SharedPreferencesContain(activity, "TwitterSett"));
        open(activity, R.id.nav_notification_setting);
        assertFalse(((Switch) activity.findViewById(R.id.TwitterSetting)).isChecked());
    }

    @Test
    public void aHalfSavedSettingOpensWithoutTheOther() {
        MainActivity activity = start(TEACHER_PHONE, "teacher1");
        Login.setSharedPreferences(activity, "TwitterSett", "1");
        open(activity, R.id.nav_notification_setting);
        assertTrue(((Switch) activity.findViewById(R.id.TwitterSetting)).isChecked());
        assertFalse(((Switch) activity.findViewById(R.id.ApplicationSetting)).isChecked());
    }

    @Test
    public void myAccountShowsTheStudentsDetails() {
        MainActivity activity = start(STUDENT_PHONE, "student1");
        open(activity, R.id.nav_my_account);
        List<String> texts = Screens.texts(activity.findViewById(R.id.nav_fragment));
        assertTrue(texts.contains("أحمد محمد العنزي"));
        assertTrue(texts.contains("الكويت، حولي، قطعة 4، شارع 12"));
        assertTrue(texts.contains("ahmad.alenezi@student.example"));
        assertTrue(texts.contains("99887766"));
    }

    @Test
    public void myDeviceIsShownAndDeleted() {
        MainActivity activity = start(EMPLOYEE_PHONE, "employee1");
        open(activity, R.id.nav_my_device);
        assertEquals(EMPLOYEE_PHONE, ((TextView) activity.findViewById(R.id.device_id)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.delete).performClick();
        assertEquals("No device found", ((TextView) activity.findViewById(R.id.device_id)).getText().toString());
        open(activity, R.id.nav_my_device);
        assertEquals("لا يوجد جهاز مسجل", ((TextView) activity.findViewById(R.id.device_id)).getText().toString());
    }

    @Test
    public void myDeviceOfflineGoesToNoNetwork() {
        MainActivity activity = start(STUDENT_PHONE, "student1");
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(activity, R.id.nav_my_device);
        assertEquals(NoNetwork.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
