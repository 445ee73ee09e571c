// Replacement for Google Play services maps (not served by Maven Central), written from the app's callers:
// a plain stand-in, like a renderer, that keeps markers, lines and the camera and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
