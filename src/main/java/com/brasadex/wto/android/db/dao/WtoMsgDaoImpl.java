package com.brasadex.wto.android.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.v;
import androidx.room.w;

import com.brasadex.wto.android.db.message.WtoMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter and query object is built once here and reused for every call on this DAO. Each
 * update statement is taken before c() and handed back in finally after e(), so it is returned
 * even if execution throws.
 */
public final class WtoMsgDaoImpl extends WtoMsgDao {
  private final RoomDatabase database;

  private final androidx.room.c_2<WtoMsg> insertAdapter;

  private final androidx.room.b_2<WtoMsg> updateAdapter;

  private final w markMessagesReadQuery;

  private final w markCompanyApplyReadQuery;

  private final w markCompanyInviteReadQuery;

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
    database.b();
    database.c();
    // k() is reached only when the insert succeeds, while e() in finally runs either way.
    try {
      insertAdapter.a(item);
      database.k();
    } finally {
      database.e();
    }
  }

  @Override
  public int insertAll(WtoMsg... items) {
    int _total = 0;
    database.b();
    database.c();
    try {
      _total +=updateAdapter.a(items);
      database.k();
      return _total;
    } finally {
      database.e();
    }
  }

  @Override
  public void deleteAll() {
    database.b();
    final d.g.a.f_2 _stmt = markCompanyApplyReadQuery.a();
    database.c();
    try {
      _stmt.s();
      database.k();
    } finally {
      database.e();
      markCompanyApplyReadQuery.a(_stmt);
    }
  }

  @Override
  public void beginTransaction() {
    database.b();
    final d.g.a.f_2 _stmt = markMessagesReadQuery.a();
    database.c();
    try {
      _stmt.s();
      database.k();
    } finally {
      database.e();
      markMessagesReadQuery.a(_stmt);
    }
  }

  @Override
  public void endTransaction() {
    database.b();
    final d.g.a.f_2 _stmt = markCompanyInviteReadQuery.a();
    database.c();
    try {
      _stmt.s();
      database.k();
    } finally {
      database.e();
      markCompanyInviteReadQuery.a(_stmt);
    }
  }

  @Override
  public List<WtoMsg> findMessages(String message) {
    // '%' and '_' inside message are not escaped, so they act as wildcards. SQLite LIKE ignores
    // case only for ASCII letters.
    final String _sql = "select * from WtoMsg where meetingTheme like '%' || ? || '%' order by msgDate desc";
    final v _stmt = v.a(_sql, 1);
    // A null message makes the pattern NULL, so LIKE matches nothing and an empty list comes back.
    if (message == null) {
      _stmt.c(1);
    } else {
      _stmt.a(1, message);
    }
    database.b();
    final Cursor _cursor = androidx.room.b.b_2.a(database, _stmt, false);
    try {
      // Indices are looked up by name once, so the column order of select * does not matter.
      final int _cursorIndexOfId = androidx.room.b.a_2.a(_cursor, "id");
      final int _cursorIndexOfMsgDate = androidx.room.b.a_2.a(_cursor, "msgDate");
      final int _cursorIndexOfMeetingTheme = androidx.room.b.a_2.a(_cursor, "meetingTheme");
      final int _cursorIndexOfMeetingTime = androidx.room.b.a_2.a(_cursor, "meetingTime");
      final int _cursorIndexOfMeetingLocate = androidx.room.b.a_2.a(_cursor, "meetingLocate");
      final int _cursorIndexOfMeetingContent = androidx.room.b.a_2.a(_cursor, "meetingContent");
      final int _cursorIndexOfMeetingId = androidx.room.b.a_2.a(_cursor, "meetingId");
      final int _cursorIndexOfInviteId = androidx.room.b.a_2.a(_cursor, "inviteId");
      final int _cursorIndexOfType = androidx.room.b.a_2.a(_cursor, "type");
      final int _cursorIndexOfIsAgree = androidx.room.b.a_2.a(_cursor, "isAgree");
      final int _cursorIndexOfMsgTitle = androidx.room.b.a_2.a(_cursor, "msgTitle");
      final int _cursorIndexOfIsRead = androidx.room.b.a_2.a(_cursor, "isRead");
      // Rows arrive with the highest msgDate first. An empty result gives an empty list, never
      // null.
      final List<WtoMsg> _result = new ArrayList<WtoMsg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WtoMsg _item;
        final int _tmpId;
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
        _item = new WtoMsg(_tmpId,_tmpMsgDate,_tmpMeetingTheme,_tmpMeetingTime,_tmpMeetingLocate,_tmpMeetingContent,_tmpMeetingId,_tmpInviteId,_tmpType,_tmpIsAgree,_tmpMsgTitle,_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and _stmt.b() both run in finally, even when mapping a row throws.
      _cursor.close();
      _stmt.b();
    }
  }
}
