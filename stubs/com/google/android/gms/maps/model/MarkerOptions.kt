// Stand-in for Google Play services' com.google.android.gms.maps.model.MarkerOptions, for this
// project's Maven/Robolectric build, where the real play-services-maps cannot run.
package com.google.android.gms.maps.model

/** Describes a marker before it is added to the map; each setter returns this for chaining. */
class MarkerOptions {

    var position: LatLng? = null
        private set
    var title: String? = null
        private set
    var snippet: String? = null
        private set

    fun position(latLng: LatLng): MarkerOptions {
        position = latLng
        return this
    }

    fun title(title: String?): MarkerOptions {
        this.title = title
        return this
    }

    fun snippet(snippet: String?): MarkerOptions {
        this.snippet = snippet
        return this
    }
}
