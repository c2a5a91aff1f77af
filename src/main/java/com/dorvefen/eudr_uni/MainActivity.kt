/*
 * Sets up the main screen: toolbar, navigation drawer and Navigation component routing, plus the
 * logged-in user's email read from the launching Intent. That email fills the drawer header and
 * gates a manual sync started from the floating action button. onCreate runs its steps in order:
 * inflate the binding, read extras, wire the toolbar, navigate, then fill the header and enqueue
 * periodic background work. The header and the manual sync each build their own repository from
 * AppDatabase and look up the user inside lifecycleScope, so those coroutines end when the
 * activity is destroyed.
 */
package com.dorvefen.eudr_uni

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.material.navigation.NavigationView
import com.dorvefen.eudr_uni.data.AppDatabase
import com.dorvefen.eudr_uni.data.UserRepository
import com.dorvefen.eudr_uni.databinding.ActivityMainBinding
import com.dorvefen.eudr_uni.network.SyncManager
import com.dorvefen.eudr_uni.workers.SyncWorker
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityMainBinding
    /**
     * Null when the Intent carried no "user_email" extra. In that case the header keeps its layout
     * text and the button only shows a "no user" toast.
     */
    var userEmail: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Obtener el email del usuario desde el Intent
        userEmail = intent.getStringExtra("user_email")

        // Must run before setupActionBarWithNavController below, which needs a support action bar
        // to put titles and the up button on.
        setSupportActionBar(binding.appBarMain.toolbar)

        binding.appBarMain.fab.setOnClickListener { view ->
            // Ejecutar sincronización manual
            triggerManualSync(view)
        }

        val drawerLayout: DrawerLayout = binding.drawerLayout
        val navView: NavigationView = binding.navView
        // The nav host view exists only after setContentView, so this lookup has to follow it.
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Verificar si es primera vez y navegar a Welcome
        val isFirstLaunch = intent.getBooleanExtra("first_launch", false)
        // A missing extra defaults to false, so normal launches stay on the graph's start
        // destination.
        if (isFirstLaunch) {
            // Navegar directamente a Welcome si es primera vez
            navController.navigate(R.id.welcomeFragment)
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow
            ), drawerLayout
        )
        // Destinations in the set show the drawer icon; any other destination, such as
        // welcomeFragment, shows an up arrow instead.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Poblar el header del NavigationDrawer con información del usuario
        populateNavHeader()

        scheduleBackgroundSync()
    }

    /**
     * Periodic background sync of lots and finished products, once per install (KEEP), only with a
     * connection.
     */
    private fun scheduleBackgroundSync() {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // 15 minutes is the smallest interval WorkManager allows for periodic work; shorter values
        // are raised to it.
        val request = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
        // Because this runs on every onCreate, KEEP is what stops each new activity from
        // restarting the existing schedule.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(SyncWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // At a top-level destination this opens the drawer; super is reached only when the
        // controller cannot handle the up action.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun populateNavHeader() {
        // Index 0 is the first header view attached to the NavigationView.
        val headerView = binding.navView.getHeaderView(0)
        val emailTextView = headerView.findViewById<TextView>(R.id.nav_header_email)
        val dniTextView = headerView.findViewById<TextView>(R.id.nav_header_dni)
        val tokenTextView = headerView.findViewById<TextView>(R.id.nav_header_token)

        if (userEmail != null) {
            val database = AppDatabase.getDatabase(this)
            val repository = UserRepository(database.userDao())

            lifecycleScope.launch {
                // Reached only when userEmail was non-null at the check above. If no row matches,
                // the header views keep their layout text.
                val user = repository.getUserByEmail(userEmail!!)
                if (user != null) {
                    emailTextView.text = "Email: ${user.email}"
                    dniTextView.text = "DNI: ${user.dni}"

                    // Mostrar token si existe
                    if (user.serverToken != null) {
                        // A 64-character token shows as its first 20 characters followed by "...";
                        // a token of 20 characters or fewer is shown whole, still followed by
                        // "...".
                        tokenTextView.text = "Token: ${user.serverToken!!.take(20)}..."
                        tokenTextView.visibility = View.VISIBLE
                    } else {
                        tokenTextView.text = "Token: No disponible"
                        tokenTextView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Ejecutar sincronización manual
     */
    private fun triggerManualSync(view: View) {
        if (userEmail == null) {
            Toast.makeText(this, "No hay usuario logueado", Toast.LENGTH_SHORT).show()
            return
        }

        // Each tap builds a fresh repository and SyncManager; nothing is kept between syncs.
        val database = AppDatabase.getDatabase(this)
        val userRepository = UserRepository(database.userDao())
        val syncManager = SyncManager(this)

        lifecycleScope.launch {
            try {
                // Obtener datos del usuario
                Toast.makeText(this@MainActivity, "Sincronizando...", Toast.LENGTH_SHORT).show()

                val user = userRepository.getUserByEmail(userEmail!!)
                if (user == null) {
                    Toast.makeText(this@MainActivity, "Usuario no encontrado", Toast.LENGTH_SHORT).show()
                    return@launch
                }

                // Verificar que tenga token (fue sincronizado durante el login)
                if (user.serverToken.isNullOrEmpty()) {
                    Toast.makeText(
                        this@MainActivity,
                        "Usuario no sincronizado con servidor. Inicie sesi\u00f3n primero.",
                        Toast.LENGTH_LONG
                    ).show()
                    return@launch
                }

                // Ejecutar sincronización completa
                val result = syncManager.syncAllData(user)

                // syncAllData returns a Result whose success value is the message shown to the
                // user; getOrThrow cannot throw here because isSuccess was checked first.
                if (result.isSuccess) {
                    val message = result.getOrThrow()
                    Toast.makeText(this@MainActivity, message, Toast.LENGTH_LONG).show()
                } else {
                    // Falls back to a fixed text when the failure has no exception or its message
                    // is null.
                    val error = result.exceptionOrNull()?.message ?: "Error desconocido"
                    Toast.makeText(this@MainActivity, "Error: $error", Toast.LENGTH_LONG).show()
                }

            } catch (e: Exception) {
                Toast.makeText(
                    this@MainActivity,
                    "Error de sincronizaci\u00f3n: ${e.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
