/*
 * Room DAO for WtoMsg rows. It inserts one message, updates several in one transaction, marks
 * three groups of message types as read, and searches by meeting theme. Every write first calls
 * assertNotSuspendingTransaction, then runs between beginTransaction and endTransaction, so a
 * throw before setTransactionSuccessful rolls the write back. The search maps each cursor row to a
 * new WtoMsg, using column indexes looked up by name.
 */
package com.brasadex.wto.android.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasadex.wto.android.db.message.WtoMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter and query object is built once here and reused for every call on this DAO. Each
 * update statement is acquired before beginTransaction() and released in finally after endTransaction(), so it is returned
 * even if execution throws.
 */
public final class WtoMsgDaoImpl extends WtoMsgDao {
  /**
   * The database that every transaction and query here runs against; each adapter and statement is
   * built on it too.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WtoMsg> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<WtoMsg> updateAdapter;

  private final SharedSQLiteStatement markMessagesReadQuery;

  private final SharedSQLiteStatement markCompanyApplyReadQuery;

  private final SharedSQLiteStatement markCompanyInviteReadQuery;

  /**
   * The constructor only builds the adapters and statements; nothing is executed until a method is
   * called.
   */
  public WtoMsgDaoImpl(RoomDatabase _db) {
    super();
    this.database = _db;
    this.insertAdapter = new WtoMsgInsertAdapter(this, _db);
    this.updateAdapter = new WtoMsgUpdateAdapter(this, _db);
    this.markMessagesReadQuery = new MarkMessagesReadQuery(this, _db);
    this.markCompanyApplyReadQuery = new MarkCompanyApplyReadQuery(this, _db);
    this.markCompanyInviteReadQuery = new MarkCompanyInviteReadQuery(this, _db);
  }

  @Override
  public void insert(WtoMsg item) {
    // Through the adapter's INSERT OR REPLACE, an item whose non-zero id already exists replaces
    // that row, and an id of 0 gets a new row.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(WtoMsg... items) {
    // _total adds up the rows that each item's UPDATE changed. An item whose id matches no row
    // adds 0, so three items with one unknown id return 2. The count is returned after
    // setTransactionSuccessful, and endTransaction still runs in finally.
    int _total = 0;
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      _total +=updateAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
      return _total;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearAuditNotices() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = markCompanyApplyReadQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markCompanyApplyReadQuery.release(_stmt);
    }
  }

  @Override
  public void clearMeetingNotices() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = markMessagesReadQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markMessagesReadQuery.release(_stmt);
    }
  }

  @Override
  public void clearNewInviteNotices() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = markCompanyInviteReadQuery.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      markCompanyInviteReadQuery.release(_stmt);
    }
  }

  @Override
  public List<WtoMsg> queryMessages(String message) {
    // The term is wrapped in % on both sides, so any theme that contains it matches, newest
    // msgDate first. A % or _ inside the term acts as a LIKE wildcard. A null term makes the whole
    // pattern NULL, which matches no rows.
    final String _sql = "select * from WtoMsg where meetingTheme like '%' || ? || '%' order by msgDate desc";
    // Pooled query with one bind slot; the single ? is position 1.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, 1);
    if (message == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, message);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _stmt, false);
    try {
      // Indexes are looked up by name once, before the loop. A missing column throws here instead
      // of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
      final int _cursorIndexOfMeetingTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTheme");
      final int _cursorIndexOfMeetingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingTime");
      final int _cursorIndexOfMeetingLocate = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingLocate");
      final int _cursorIndexOfMeetingContent = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingContent");
      final int _cursorIndexOfMeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meetingId");
      final int _cursorIndexOfInviteId = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsAgree = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgree");
      final int _cursorIndexOfMsgTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msgTitle");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      // Sized to the row count so the list does not need to grow. No matches give an empty list,
      // never null.
      final List<WtoMsg> _result = new ArrayList<WtoMsg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WtoMsg _item;
        final int _tmpId;
        // id is read as an int and msgDate as a long, although both are stored as INTEGER.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpMsgDate;
        _tmpMsgDate = _cursor.getLong(_cursorIndexOfMsgDate);
        final String _tmpMeetingTheme;
        _tmpMeetingTheme = _cursor.getString(_cursorIndexOfMeetingTheme);
        final String _tmpMeetingTime;
        _tmpMeetingTime = _cursor.getString(_cursorIndexOfMeetingTime);
        final String _tmpMeetingLocate;
        _tmpMeetingLocate = _cursor.getString(_cursorIndexOfMeetingLocate);
        final String _tmpMeetingContent;
        _tmpMeetingContent = _cursor.getString(_cursorIndexOfMeetingContent);
        final String _tmpMeetingId;
        _tmpMeetingId = _cursor.getString(_cursorIndexOfMeetingId);
        final String _tmpInviteId;
        _tmpInviteId = _cursor.getString(_cursorIndexOfInviteId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpIsAgree;
        _tmpIsAgree = _cursor.getString(_cursorIndexOfIsAgree);
        final String _tmpMsgTitle;
        _tmpMsgTitle = _cursor.getString(_cursorIndexOfMsgTitle);
        final String _tmpIsRead;
        _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        // The arguments follow the table's column order. Swapping two String arguments would still
        // compile and silently mix up fields.
        _item = new WtoMsg(_tmpId,_tmpMsgDate,_tmpMeetingTheme,_tmpMeetingTime,_tmpMeetingLocate,_tmpMeetingContent,_tmpMeetingId,_tmpInviteId,_tmpType,_tmpIsAgree,_tmpMsgTitle,_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and _stmt.release() both run in finally, even when mapping a row throws.
      _cursor.close();
      _stmt.release();
    }
  }
}
