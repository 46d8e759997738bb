/*
 * Moves the WtoMsg table from schema 2 to 3 by adding a msgTitle text column; the empty default
 * fills rows that already exist.
 */
package com.brasadex.wto.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class Migration2To3: Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("Migration%d-%d Start", startVersion, endVersion)
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `msgTitle` TEXT NOT NULL DEFAULT ''")
        Timber.i("Migration%d-%d Success", startVersion, endVersion)
    }
}
