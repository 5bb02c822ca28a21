// Stands in for the Maps SDK's UiSettings (com.google.android.gms.maps): which controls and
// gestures the map offers. The settings are kept; with no map drawn here, none is shown.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * All five start false here; the SDK starts the compass and both gestures enabled.
     */
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled;
    private boolean compassEnabled;
    private boolean rotateGesturesEnabled;
    private boolean zoomGesturesEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
