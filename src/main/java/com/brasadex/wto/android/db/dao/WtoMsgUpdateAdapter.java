package com.brasadex.wto.android.db.dao;

import androidx.room.RoomDatabase;

import com.brasadex.wto.android.db.message.WtoMsg;

/**
 * Rewrites every column of the row whose id matches. With no matching id, nothing changes and no
 * row is added.
 */
class WtoMsgUpdateAdapter extends androidx.room.b_2<WtoMsg> {
  final WtoMsgDaoImpl daoImpl;

  WtoMsgUpdateAdapter(WtoMsgDaoImpl dao, RoomDatabase _db) {
    super(_db);daoImpl=dao;
  }

  @Override
  public String c() {
    return "UPDATE OR ABORT `WtoMsg` SET `id` = ?,`msgDate` = ?,`meetingTheme` = ?,`meetingTime` = ?,`meetingLocate` = ?,`meetingContent` = ?,`meetingId` = ?,`inviteId` = ?,`type` = ?,`isAgree` = ?,`msgTitle` = ?,`isRead` = ? WHERE `id` = ?";
  }

  @Override
  public void a(d.g.a.f_2 stmt, WtoMsg value) {
    // id is bound here and again at 13, so the row keeps its own id.
    stmt.a(1, value.getId());
    stmt.a(2, value.getMsgDate());
    // A null field violates the NOT NULL column, and UPDATE OR ABORT then aborts the statement.
    if (value.getMeetingTheme() == null) {
      stmt.c(3);
    } else {
      stmt.a(3, value.getMeetingTheme());
    }
    if (value.getMeetingTime() == null) {
      stmt.c(4);
    } else {
      stmt.a(4, value.getMeetingTime());
    }
    if (value.getMeetingLocate() == null) {
      stmt.c(5);
    } else {
      stmt.a(5, value.getMeetingLocate());
    }
    if (value.getMeetingContent() == null) {
      stmt.c(6);
    } else {
      stmt.a(6, value.getMeetingContent());
    }
    if (value.getMeetingId() == null) {
      stmt.c(7);
    } else {
      stmt.a(7, value.getMeetingId());
    }
    if (value.getInviteId() == null) {
      stmt.c(8);
    } else {
      stmt.a(8, value.getInviteId());
    }
    if (value.getType() == null) {
      stmt.c(9);
    } else {
      stmt.a(9, value.getType());
    }
    if (value.getIsAgree() == null) {
      stmt.c(10);
    } else {
      stmt.a(10, value.getIsAgree());
    }
    if (value.getMsgTitle() == null) {
      stmt.c(11);
    } else {
      stmt.a(11, value.getMsgTitle());
    }
    if (value.getIsRead() == null) {
      stmt.c(12);
    } else {
      stmt.a(12, value.getIsRead());
    }
    // WHERE clause: the row's id
    stmt.a(13, value.getId());
  }
}
