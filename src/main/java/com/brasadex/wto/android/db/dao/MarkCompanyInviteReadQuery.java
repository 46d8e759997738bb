package com.brasadex.wto.android.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.w;

class MarkCompanyInviteReadQuery extends w {
  final WtoMsgDaoImpl daoImpl;

  MarkCompanyInviteReadQuery(WtoMsgDaoImpl dao, RoomDatabase mDatabase) {
    super(mDatabase);daoImpl=dao;
  }

  @Override
  public String c() {
    final StringBuilder sb = new StringBuilder();
    // Only unread company_invite rows change. Rows already at '1' are left out of the update.
    sb.append("update WtoMsg set isRead = '1' where type = 'company_invite' and isRead != '1'");
    return sb.toString();
  }
}
