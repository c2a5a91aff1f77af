// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient,
// for this project's Maven/Robolectric build, where the real play-services-location cannot run.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task

/** Answers from the platform LocationManager's cached fixes instead of the Play services fuser. */
class FusedLocationProviderClient internal constructor(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    /** The newest cached fix across providers, or null when there is none or no permission. */
    val lastLocation: Task<Location?>
        get() = Task(newestKnownLocation())

    /**
     * Reads the platform's caches at once, while the real client asks Play services and finishes
     * its Task later.
     */
    private fun newestKnownLocation(): Location? {
        val manager = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        // "fused" is LocationManager.FUSED_PROVIDER, only present from API 31.
        val providers = listOf(
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            "fused",
            LocationManager.PASSIVE_PROVIDER
        )
        return providers
            .mapNotNull { provider ->
                // Each provider is asked on its own, so a missing grant or provider only skips it.
                try {
                    manager.getLastKnownLocation(provider)
                } catch (e: SecurityException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            .maxByOrNull { it.time }
    }
}
