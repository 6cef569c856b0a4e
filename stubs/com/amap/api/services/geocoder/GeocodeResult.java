// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (forward geocoding is never run here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
