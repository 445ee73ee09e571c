// Replacement for Google Play services maps (not served by Maven Central), written from the app's callers:
// a plain stand-in, like a renderer, that keeps markers, lines and the camera and draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Where the camera goes: a target and a zoom level. */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
