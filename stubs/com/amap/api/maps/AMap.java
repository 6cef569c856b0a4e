// Stand-in for AMap's com.amap.api.maps.AMap: no rendering, keeps the camera, markers and polylines it is given.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition;

    AMap() {
    }

    public synchronized void moveCamera(CameraUpdate update) {
        if (update != null && update.getCameraPosition() != null) {
            cameraPosition = update.getCameraPosition();
        }
    }

    public synchronized CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public synchronized Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline; the camera stays where it is. */
    public synchronized void clear() {
        markers.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Stand-in getter: the markers currently on the map, in the order they were added. */
    public synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in getter: the polylines currently on the map, in the order they were added. */
    public synchronized List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }
}
