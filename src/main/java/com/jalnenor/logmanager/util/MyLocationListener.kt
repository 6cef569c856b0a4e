package com.jalnenor.logmanager.util

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle

/**
 * Takes a location fix and resolves its country, which LocationCountryResolver stores as
 * "countryCode" for the guide pages.
 */
class MyLocationListener(val context: Context) : LocationListener {

    /**
     * Each fix builds a new resolver, and its return value is ignored here because the resolver
     * stores the country itself.
     */
    override fun onLocationChanged(location: Location) {
        LocationCountryResolver(context).getCountryCode(location)
    }

    // These three have default bodies only since API 30; below that a listener must implement them.
    @Deprecated("Deprecated in Java")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    /**
     * Nothing to do when a provider is switched on or off; the fixes alone drive the lookup.
     */
    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}
