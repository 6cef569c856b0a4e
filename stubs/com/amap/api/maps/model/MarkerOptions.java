// Stand-in for AMap's com.amap.api.maps.model.MarkerOptions.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private float rotateAngle;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Icon, flat and anchor are ignored here; AMap's MarkerOptions keeps all three.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }
}
