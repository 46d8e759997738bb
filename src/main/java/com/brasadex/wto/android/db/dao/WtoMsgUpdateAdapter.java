/*
 * Update adapter that WtoMsgDaoImpl.update runs once per item. createQuery rewrites every column
 * of the row whose id matches. bind fills positions 1 to 12 in column order and position 13 with
 * the id for the WHERE clause.
 */
package com.brasadex.wto.android.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brasadex.wto.android.db.message.WtoMsg;

class WtoMsgUpdateAdapter extends EntityDeletionOrUpdateAdapter<WtoMsg> {
  final WtoMsgDaoImpl daoImpl;

  WtoMsgUpdateAdapter(WtoMsgDaoImpl dao, RoomDatabase _db) {
    super(_db);daoImpl=dao;
  }

  @Override
  public String createQuery() {
    // With OR ABORT, a constraint failure raises an error, and the DAO's transaction then rolls
    // back the whole batch. id appears in SET and in WHERE with the same value, so the row keeps
    // its id.
    return "UPDATE OR ABORT `WtoMsg` SET `id` = ?,`msgDate` = ?,`meetingTheme` = ?,`meetingTime` = ?,`meetingLocate` = ?,`meetingContent` = ?,`meetingId` = ?,`inviteId` = ?,`type` = ?,`isAgree` = ?,`msgTitle` = ?,`isRead` = ? WHERE `id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, WtoMsg value) {
    // Positions must follow the SET list. Unlike insert, an id of 0 is bound as 0, so it only
    // updates a row whose id is 0.
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getMsgDate());
    // A null here violates the NOT NULL column and aborts the update.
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
    // WHERE clause: the row's id
    stmt.bindLong(13, value.getId());
  }
}
