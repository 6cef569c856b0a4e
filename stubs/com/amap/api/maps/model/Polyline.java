// Stand-in for AMap's com.amap.api.maps.model.Polyline: keeps its points, width and colour.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Width and colour are fixed here; AMap's Polyline has setters for both.
 */
public final class Polyline {
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
