// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (a marker icon).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
