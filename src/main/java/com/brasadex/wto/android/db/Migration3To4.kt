/*
 * Moves the WtoMsg table from schema 3 to 4 by adding isRead; the '0' default makes every row
 * already stored count as unread.
 */
package com.brasadex.wto.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class Migration3To4: Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("Migration%d-%d Start", startVersion, endVersion)
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `isRead` TEXT NOT NULL DEFAULT '0'")
        Timber.i("Migration%d-%d Success", startVersion, endVersion)
    }
}
