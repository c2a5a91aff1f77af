// Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener, for this
// project's Maven/Robolectric build, where the real play-services-tasks cannot run.
package com.google.android.gms.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
