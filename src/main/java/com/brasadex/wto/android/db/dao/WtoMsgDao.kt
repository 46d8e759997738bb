package com.brasadex.wto.android.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.brasadex.wto.android.db.message.WtoMsg

@Dao
abstract class WtoMsgDao {
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(vararg item: WtoMsg): Int

    @Query("SELECT * FROM WtoMsg ORDER BY :order")
    abstract fun findMessages(order: String): List<WtoMsg>

    @Query("DELETE FROM WtoMsg")
    abstract fun deleteAll()

    /**
     * With REPLACE, an item whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: WtoMsg)

    /**
     * Read state is the text '0' or '1'. deleteReadMessages removes only the rows set to '1'.
     */
    @Query("UPDATE WtoMsg SET isRead = '1'")
    abstract fun markAllRead()

    @Query("DELETE FROM WtoMsg WHERE isRead = '1'")
    abstract fun deleteReadMessages()
}
