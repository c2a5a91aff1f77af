// Stand-in for Google Play services' com.google.android.gms.tasks.Task, for this project's
// Maven/Robolectric build, where the real play-services-tasks cannot run.
package com.google.android.gms.tasks

/** A task that has already finished with a result, so listeners are called at once. */
class Task<T>(val result: T) {

    /**
     * Calls the listener before returning; the real Task calls it later, on the main thread.
     */
    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> {
        listener.onSuccess(result)
        return this
    }
}
