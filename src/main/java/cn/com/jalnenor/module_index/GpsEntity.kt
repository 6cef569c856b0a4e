package cn.com.jalnenor.module_index

import com.amap.api.maps.model.LatLng

/**
 * One track point after conversion to map coordinates. latLng repeats latitude/longitude as a
 * LatLng for the marker animation in GpsMoveInstance.
 */
class GpsEntity {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var speed: Float = 0f
    var bearing: Float = 0f
    /**
     * Null until set; GpsMoveInstance reads it for every point, so it must be filled before
     * runPlay.
     */
    var latLng: LatLng? = null
    var time: Long = 0
}
