// Replacement for the yweathergetter4a library (not served by any registry), written from the app's callers.
package zh.wang.android.yweathergetter4a;

import android.graphics.Bitmap;

/** The current weather at a place, as the weather service answered it. */
public class WeatherInfo {
    String address;
    String currentText;
    int currentTemp;
    Bitmap currentConditionIcon;

    /** The place's name (the app's caller reads it as a String). */
    public String getAddress() {
        return address;
    }

    public String getCurrentText() {
        return currentText;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    /** The condition's icon, when icons were asked for and could be fetched; else null. */
    public Bitmap getCurrentConditionIcon() {
        return currentConditionIcon;
    }
}
