/*
 * Reusable shared UPDATE that sets isRead to '1' on company_invite rows not yet marked read.
 * WtoMsgDaoImpl.clearNewInviteNotices acquires and releases it.
 */
package com.brasadex.wto.android.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkCompanyInviteReadQuery extends SharedSQLiteStatement {
  final WtoMsgDaoImpl daoImpl;

  MarkCompanyInviteReadQuery(WtoMsgDaoImpl dao, RoomDatabase mDatabase) {
    super(mDatabase);daoImpl=dao;
  }

  @Override
  public String createQuery() {
    final StringBuilder sb = new StringBuilder();
    sb.append("update WtoMsg set isRead = '1' where type = 'company_invite' and isRead != '1'");
    return sb.toString();
  }
}
