/*
 * Holds one Room database per logged-in user, built by init and handed out through getDatabase and
 * its two aliases. init must run after the account's user info is stored; until it succeeds,
 * getDatabase has no instance of its own to return.
 */
package com.brasadex.wto.android.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.db.dao.WtoMsgDao
import com.brasadex.wto.android.db.message.WtoMsg
import timber.log.Timber

@Database(entities = [WtoMsg::class], version = 4, exportSchema = false)
abstract class WtoDatabase : RoomDatabase() {
    companion object {
        private val migration1To2 = Migration1To2()
        private val migration2To3 = Migration2To3()
        private val migration3To4 = Migration3To4()

        private var database: WtoDatabase? = null

        /** Callers' names for the current user's database: getDatabase(). */
        val instance @JvmName("instanceValue") get() = getDatabase()
        val INSTANCE get() = getDatabase()

        fun getMigration1To2(): Migration = migration1To2
        fun getMigration2To3(): Migration = migration2To3
        fun getMigration3To4(): Migration = migration3To4

        /**
         * Returns the database built by init; when none exists it first calls the account
         * controller's clearDatabase, and the !! then throws if the field is still null.
         */
        fun getDatabase(): WtoDatabase {
            if (database == null) {
                AccountController.getInstance().clearDatabase()
            }
            return database!!
        }

        fun init(application: Application) {
            val userInfo = AccountController.getInstance().getUserInfoStore()
            if (userInfo == null) {
                Timber.e("初始化database，userInfo == null")
                return
            }

            // The file name carries the user id, so each account keeps its messages in a separate
            // file, e.g. id 42 opens brasadex_wto_db_42.
            database = Room.databaseBuilder(
                application,
                WtoDatabase::class.java,
                "brasadex_wto_db_${userInfo.id}"
            ).apply {
                // Upgrades from version 1, 2 or 3 chain the listed migrations, e.g. a version 2
                // file runs 2To3 then 3To4; a version with no migration path is dropped and
                // recreated, losing its rows.
                fallbackToDestructiveMigration()
                addMigrations(
                    getMigration1To2(),
                    getMigration2To3(),
                    getMigration3To4()
                )
            }.build()
        }
    }

    abstract val wtoMsgDao: WtoMsgDao
}
