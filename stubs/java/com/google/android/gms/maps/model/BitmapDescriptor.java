// Replacement for Google Play services maps (not served by Maven Central), written from the app's callers:
// a plain stand-in, like a renderer, that keeps markers, lines and the camera and draws nothing.
package com.google.android.gms.maps.model;

/** A marker's icon: here only the hue of the default marker. */
public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
