package com.brasadex.wto.android.db.dao;

import androidx.room.RoomDatabase;

import com.brasadex.wto.android.db.message.WtoMsg;

/**
 * Binds a WtoMsg into the INSERT OR REPLACE statement, so a nonzero id that already exists
 * replaces that row.
 */
class WtoMsgInsertAdapter extends androidx.room.c_2<WtoMsg> {
  final WtoMsgDaoImpl daoImpl;

  WtoMsgInsertAdapter(WtoMsgDaoImpl dao, RoomDatabase database) {
    super(database);daoImpl=dao;
  }

  // An id of 0 is turned into NULL so that the row id is generated
  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `WtoMsg`(`id`,`msgDate`,`meetingTheme`,`meetingTime`,`meetingLocate`,`meetingContent`,`meetingId`,`inviteId`,`type`,`isAgree`,`msgTitle`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void a(d.g.a.f_2 stmt, WtoMsg value) {
    // Positions 1 to 12 follow the column list in c(). Reordering one side without the other
    // shifts values into the wrong columns.
    stmt.a(1, value.getId());
    stmt.a(2, value.getMsgDate());
    // A null field is bound as NULL, but every TEXT column is NOT NULL without a default, so the
    // insert then fails.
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
  }
}
