package kna.smart.application;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Tells whether the device's GPS is on (read once, when built) and offers to open the location
 * settings when it is off.
 */
public class GPSTracker {

    private final Activity mContext;
    /**
     * Read once, in the constructor. Build a new tracker after the user returns from settings to
     * see the change.
     */
    public boolean isGPSEnabled = false;

    public GPSTracker(Activity context) {
        this.mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on with GPS off still reads
        // false.
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The prompt to turn location on: Settings opens the system's location settings, Cancel closes
     * the prompt.
     */
    public void showSettingsAlert() {
        // Built on the Activity, since an AlertDialog needs an activity context to show.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("اعدادات الموقع");
        alertDialog.setMessage("خدمة تحديد الموقع غير مفعلة. هل تريد الذهاب الى الاعدادات لتفعيلها؟");
        alertDialog.setPositiveButton("الاعدادات", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Started from the Activity itself, so no NEW_TASK flag is needed.
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
