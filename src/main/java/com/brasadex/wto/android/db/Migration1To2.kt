package com.brasadex.wto.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import util.log.Logger

class Migration1To2: Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.info("Migration%d-%d Start", startVersion, endVersion)
        // Each column is NOT NULL with an empty-string default, so existing rows fit WtoMsg's
        // non-null String fields.
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `type` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `inviteId` TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `isAgree` TEXT NOT NULL DEFAULT ''")
        Logger.info("Migration%d-%d Success", startVersion, endVersion)
    }
}
