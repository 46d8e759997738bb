/*
 * Reusable shared UPDATE that sets isRead to '1' on unread rows whose type is message, cancel,
 * delete or invite. WtoMsgDaoImpl.clearMeetingNotices acquires and releases it.
 */
package com.brasadex.wto.android.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkMessagesReadQuery extends SharedSQLiteStatement {
  final WtoMsgDaoImpl daoImpl;

  MarkMessagesReadQuery(WtoMsgDaoImpl dao, RoomDatabase mDatabase) {
    super(mDatabase);daoImpl=dao;
  }

  @Override
  public String createQuery() {
    final StringBuilder sb = new StringBuilder();
    sb.append("update WtoMsg set isRead = '1' where (type = 'message' or type = 'cancel' or type = 'delete' or type = 'invite') and isRead != '1'");
    return sb.toString();
  }
}
