/*
 * Reads and writes WtoMsg rows: insert and update store messages, search filters them by meeting
 * theme, and the clear methods mark groups of message types as read.
 */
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
    abstract fun update(vararg item: WtoMsg): Int

    /**
     * Substring match on meetingTheme, newest msgDate first; a % or _ inside the keyword also acts
     * as a LIKE wildcard.
     */
    @Query("select * from WtoMsg where meetingTheme like '%' || :message || '%' order by msgDate desc")
    abstract fun queryMessages(message: String): List<WtoMsg>

    /** Messages whose meeting theme contains keyword; an empty keyword gives them all. */
    fun search(keyword: String) = queryMessages(keyword)

    @Query("update WtoMsg set isRead = '1' where type = 'company_apply'or type='company_apply_reply' and isRead != '1'")
    abstract fun clearAuditNotices()

    /**
     * With id 0 Room generates a new key; a row whose id already exists replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: WtoMsg)

    /**
     * Read state is the text '0' or '1'.
     */
    @Query("update WtoMsg set isRead = '1' where (type = 'message' or type = 'cancel' or type = 'delete' or type = 'invite') and isRead != '1'")
    abstract fun clearMeetingNotices()

    @Query("update WtoMsg set isRead = '1' where type = 'company_invite' and isRead != '1'")
    abstract fun clearNewInviteNotices()
}
