/*
 * Room database over the five entity tables, handing out one DAO per table. getDatabase builds it
 * once, and later callers in the process get that same instance.
 */
package com.dorvefen.eudr_uni.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [User::class, Parcel::class, ParcelCoordinate::class, FinishedProduct::class, HarvestGroup::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
    abstract fun parcelDao(): ParcelDao
    abstract fun finishedProductDao(): FinishedProductDao
    abstract fun parcelCoordinateDao(): ParcelCoordinateDao
    abstract fun harvestGroupDao(): HarvestGroupDao

    companion object {
        /**
         * Volatile, so a thread that reads INSTANCE outside the lock sees an instance that another
         * thread has just stored.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * One shared database for the whole process.
         */
        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again inside the lock, so two threads that both saw null before locking
                // build only one database. applicationContext keeps the process-wide instance from
                // holding an activity.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "eudr_database")
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
