// Replacement for Google Play services maps (not served by Maven Central), written from the app's callers:
// a plain stand-in, like a renderer, that keeps markers, lines and the camera and draws nothing.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
