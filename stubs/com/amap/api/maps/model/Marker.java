// Stand-in for AMap's com.amap.api.maps.model.Marker: keeps position and rotation.
package com.amap.api.maps.model;

public final class Marker {
    private volatile LatLng position;
    private volatile float rotateAngle;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.rotateAngle = options.getRotateAngle();
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /** The SDK moves the marker without redrawing; here it is the same as setPosition. */
    public void setPositionNotUpdate(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }
}
