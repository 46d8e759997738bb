/*
 * Reusable shared UPDATE that marks WtoMsg rows of type company_apply and company_apply_reply as
 * read by setting isRead to '1'. WtoMsgDaoImpl.clearAuditNotices acquires and releases it.
 */
package com.brasadex.wto.android.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class MarkCompanyApplyReadQuery extends SharedSQLiteStatement {
  final WtoMsgDaoImpl daoImpl;

  MarkCompanyApplyReadQuery(WtoMsgDaoImpl dao, RoomDatabase mDatabase) {
    super(mDatabase);daoImpl=dao;
  }

  @Override
  public String createQuery() {
    final StringBuilder sb = new StringBuilder();
    sb.append("update WtoMsg set isRead = '1' where type = 'company_apply'or type='company_apply_reply' and isRead != '1'");
    return sb.toString();
  }
}
