package com.dorvefen.eudr_uni

import android.content.pm.PackageManager
import android.os.Looper
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.ParcelCoordinate
import com.dorvefen.eudr_uni.data.User
import com.dorvefen.eudr_uni.network.SyncManager
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the manifest's content providers (WorkManager's start-up) as the device would, in a fresh process. */
fun installManifestProviders() {
    val ctx = RuntimeEnvironment.getApplication()
    // Statics outlive a Robolectric test: forget the previous test's AppInitializer, WorkManager and its trackers.
    androidx.work.impl.WorkManagerImpl.getInstance()?.workDatabase?.close()
    for ((cls, names) in listOf(androidx.startup.AppInitializer::class.java to listOf("sInstance"),
            androidx.work.impl.constraints.trackers.Trackers::class.java to listOf("sInstance"),
            androidx.work.impl.WorkManagerImpl::class.java to listOf("sDelegatedInstance", "sDefaultInstance"))) {
        // Reflection on the libraries' private static fields. If one of these names is missing,
        // getDeclaredField throws NoSuchFieldException.
        for (name in names) cls.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    // A manifest with no providers leaves nothing to start.
    val providers = ctx.packageManager.getPackageInfo(ctx.packageName, PackageManager.GET_PROVIDERS).providers ?: return
    for (p in providers) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(p.name) as Class<android.content.ContentProvider>, p.authority)
    }
}

/** Runs the main looper until the app's background work (Room, HTTP on Dispatchers.IO) has answered. */
fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        // Runs whatever background threads have posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // Polls every 20 ms so background threads get time to answer.
        Thread.sleep(20)
    }
    // One last pass after the deadline, so a condition met during the final sleep still passes.
    // Otherwise check throws IllegalStateException.
    shadowOf(Looper.getMainLooper()).idle()
    check(condition()) { "condition not met in $timeoutMs ms" }
}

/** Runs the main looper for [ms] while background work (Room change notifications, HTTP) comes back to it. */
fun settle(ms: Long = 1000) {
    val end = System.currentTimeMillis() + ms
    // The condition depends only on the clock, so this always runs the full ms. The extra 1000 ms
    // keeps the check from failing first.
    idleUntil(ms + 1000) { System.currentTimeMillis() >= end }
}

/** Runs [block] while the database's background work (Room queries, writes, change notifications) waits; then lets it run. */
fun holdingDatabase(block: () -> Unit) {
    val held = mutableListOf<Runnable>()
    // Only disk-IO work is captured; main-thread posts still run normally.
    ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
        override fun executeOnDiskIO(runnable: Runnable) { synchronized(held) { held.add(runnable) } }
    })
    // The finally block restores the default executor even if block throws. The held tasks then
    // run in their original order.
    try { block() } finally {
        ArchTaskExecutor.getInstance().setDelegate(null)
        synchronized(held) { held.forEach { ArchTaskExecutor.getInstance().executeOnDiskIO(it) } }
    }
}

/** Leaves the screen at once, before any pending background answer is handled: back, or on to [destination] (the screen stays on the back stack without its view). */
fun MainActivity.leave(destination: Int? = null) {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
    if (destination == null) host.findNavController().navigateUp() else host.findNavController().navigate(destination)
    // Runs the fragment transaction now rather than on a later looper pass, so pending answers
    // arrive after the screen is gone.
    host.childFragmentManager.executePendingTransactions()
}

/** Each test gets a fresh database in its own app data dir. */
fun resetDatabase() {
    // AppDatabase's private singleton. Closing it and clearing it makes the next getDatabase build
    // a new instance.
    val field = AppDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** The backend replacement on a free port, with the app pointed at it, and a network that has internet. */
fun startBackend(): com.dorvefen.eudr_uni.backend.BackendServer {
    val server = com.dorvefen.eudr_uni.backend.BackendServer().start()
    // The last backend started wins: ApiClient.baseUrl is a single global.
    com.dorvefen.eudr_uni.network.ApiClient.baseUrl = server.baseUrl
    val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    // Internet only, without VALIDATED. Tests that run WorkManager's CONNECTED constraint add it
    // themselves.
    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    return server
}

/** A registered account stored locally (with a token if given) and, when a backend runs, on the backend too. */
fun seedUser(email: String = "ana@example.com", password: String = "secreto1", token: String? = null, accountType: String = "Agricultor"): com.dorvefen.eudr_uni.data.User =
    kotlinx.coroutines.runBlocking {
        val ctx = RuntimeEnvironment.getApplication()
        val user = com.dorvefen.eudr_uni.data.User(
            email = email, phone = "987654321", dni = "12345678", password = password, accountType = accountType,
            parcelName = "Finca Sol", centroLatitude = -6.5, centroLongitude = -76.37, serverToken = token
        )
        AppDatabase.getDatabase(ctx).userDao().insertUser(user)
        val syncManager = com.dorvefen.eudr_uni.network.SyncManager(ctx)
        // Registration only happens when the app sees a network. A refused registration, such as a
        // second seed of the same email on one backend, fails here.
        if (syncManager.isNetworkAvailable()) check(syncManager.syncUserToServer(user).isSuccess)
        user
    }

/** MainActivity as LoginActivity starts it. A crash on the main thread, even inside a coroutine, fails the test as it would end the app. */
fun startMain(email: String = "ana@example.com", firstLaunch: Boolean = false): MainActivity {
    installManifestProviders()
    // Rethrows on the main thread, so an uncaught exception ends the test instead of being logged.
    Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
    val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("user_email", email).putExtra("first_launch", firstLaunch)
    // setup() drives the activity through create, start and resume.
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** [seedUser] with a three-point parcel, logged in through the backend (its token stored on the local user). */
fun insertLoggedInUser(): User = runBlocking {
    val ctx = RuntimeEnvironment.getApplication()
    val db = AppDatabase.getDatabase(ctx)
    // The id is read back from the database; the User built in seedUser still has the id it was
    // constructed with.
    val id = db.userDao().getUserByEmail(seedUser().email)!!.id
    // Three points with it = 0, 1, 2: latitudes -6.00, -6.01, -6.02 and longitudes -76.00, -76.00,
    // -76.01 (it / 2 is integer division).
    db.parcelCoordinateDao().insertCoordinates((0..2).map { ParcelCoordinate(userId = id, latitude = -6.0 - it * 0.01,
        longitude = -76.0 - (it / 2) * 0.01, orderIndex = it) })
    // The login stores the server token on the local user, so the user is read again below to
    // carry it.
    SyncManager(ctx).loginToServer("ana@example.com", "secreto1").getOrThrow()
    db.userDao().getUserByEmail("ana@example.com")!!
}
