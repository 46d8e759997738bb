/*
 * Upgrades the WtoMsg table from schema 1 to 2 by adding three text columns, each NOT NULL with an
 * empty-string default so rows already stored still get a value.
 */
package com.brasadex.wto.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

class Migration1To2: Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Timber.i("Migration%d-%d Start", startVersion, endVersion)
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `type` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `inviteId` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `isAgree` TEXT NOT NULL DEFAULT ''")
        Timber.i("Migration%d-%d Success", startVersion, endVersion)
    }
}
