package com.dorvefen.eudr_uni

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.dorvefen.eudr_uni.data.AppDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the manifest's content providers (WorkManager's start-up) as the device would. */
fun installManifestProviders() {
    val ctx = RuntimeEnvironment.getApplication()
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
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    check(condition()) { "condition not met in $timeoutMs ms" }
}

/** Each test gets a fresh database in its own app data dir. */
fun resetDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** The backend replacement on a free port, with the app pointed at it, and a network that has internet. */
fun startBackend(): com.dorvefen.eudr_uni.backend.BackendServer {
    val server = com.dorvefen.eudr_uni.backend.BackendServer().start()
    com.dorvefen.eudr_uni.network.ApiClient.baseUrl = server.baseUrl
    val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    return server
}

/** MainActivity as a login opens it (welcome hidden, so Home), after WorkManager's start-up. */
fun launchMainActivity(email: String = "user@example.com"): MainActivity {
    installManifestProviders()
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("user_email", email).putExtra("first_launch", false)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}
