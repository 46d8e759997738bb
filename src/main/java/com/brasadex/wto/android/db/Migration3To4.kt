package com.brasadex.wto.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import util.log.Logger

class Migration3To4: Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.info("Migration%d-%d Start", startVersion, endVersion)
        // Existing rows start as unread ('0'), the same as WtoMsg.isRead's default.
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `isRead` TEXT NOT NULL DEFAULT '0'")
        Logger.info("Migration%d-%d Success", startVersion, endVersion)
    }
}
