/*
 * Insert adapter that WtoMsgDaoImpl.insert uses to write one WtoMsg. createQuery supplies an
 * INSERT OR REPLACE over all twelve columns. bind fills the placeholders from the item's getters
 * and turns each null String into SQL NULL.
 */
package com.brasadex.wto.android.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasadex.wto.android.db.message.WtoMsg;

class WtoMsgInsertAdapter extends EntityInsertionAdapter<WtoMsg> {
  final WtoMsgDaoImpl daoImpl;

  WtoMsgInsertAdapter(WtoMsgDaoImpl dao, RoomDatabase database) {
    super(database);daoImpl=dao;
  }

  // An id of 0 is turned into NULL so that the row id is generated
  @Override
  public String createQuery() {
    // With OR REPLACE, a row that has the same id is removed and written again with these values.
    // For example, id 0 becomes NULL and SQLite assigns the next row id, while id 7 replaces row 7
    // if that row exists.
    return "INSERT OR REPLACE INTO `WtoMsg`(`id`,`msgDate`,`meetingTheme`,`meetingTime`,`meetingLocate`,`meetingContent`,`meetingId`,`inviteId`,`type`,`isAgree`,`msgTitle`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, WtoMsg value) {
    // Positions 1 to 12 follow the column list in createQuery(). Reordering one side without the other
    // shifts values into the wrong columns.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getMsgDate());
    // Every text column is NOT NULL and has no default, so a null bound here makes the insert fail
    // with a constraint error instead of storing NULL.
    if (value.getMeetingTheme() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getMeetingTheme());
    }
    if (value.getMeetingTime() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getMeetingTime());
    }
    if (value.getMeetingLocate() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getMeetingLocate());
    }
    if (value.getMeetingContent() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getMeetingContent());
    }
    if (value.getMeetingId() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getMeetingId());
    }
    if (value.getInviteId() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getInviteId());
    }
    if (value.getType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getType());
    }
    if (value.getIsAgree() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getIsAgree());
    }
    if (value.getMsgTitle() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getMsgTitle());
    }
    if (value.getIsRead() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getIsRead());
    }
  }
}
