package com.brasadex.wto.android.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import util.log.Logger

class Migration2To3: Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Logger.info("Migration%d-%d Start", startVersion, endVersion)
        // Old rows get '', the same as WtoMsg.msgTitle's default value.
        database.execSQL("ALTER TABLE WtoMsg ADD COLUMN `msgTitle` TEXT NOT NULL DEFAULT ''")
        Logger.info("Migration%d-%d Success", startVersion, endVersion)
    }
}
