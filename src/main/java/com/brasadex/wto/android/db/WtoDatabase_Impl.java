package com.brasadex.wto.android.db;

import androidx.room.h;
import androidx.room.u;

import com.brasadex.wto.android.db.dao.WtoMsgDao;
import com.brasadex.wto.android.db.dao.WtoMsgDaoImpl;

import java.util.HashMap;
import java.util.Set;

public final class WtoDatabase_Impl extends WtoDatabase {
  /**
   * This is volatile so that a thread skipping the lock sees a fully built DAO.
   */
  private volatile WtoMsgDao dao;

  @Override
  public WtoMsgDao getWtoMsgDao() {
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two racing threads never create two DAOs.
        if(dao == null) {
          this.dao = new WtoMsgDaoImpl(this);
        }
        return dao;
      }
    }
  }

  @Override
  protected h d() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // WtoMsg is the only table listed, with no shadow or view tables.
    return new h(this, _shadowTablesMap, _viewTables, "WtoMsg");
  }

  @Override
  protected d.g.a.c_2 a(androidx.room.a_2 configuration) {
    // Schema version 4, identity hash and legacy hash of the WtoMsg schema
    u db = new u(configuration, new WtoDatabaseCallback(this, 4), "a545fa76a98f1fbdcd336a98d4aee86d", "7b69cd4a26003ae3b8978ebdf9323933");
    final d.g.a.c_2.b_2.a_2 _sqliteConfigBuilder = d.g.a.c_2.b_2.a(configuration.b);
    _sqliteConfigBuilder.a(configuration.c);
    _sqliteConfigBuilder.a(db);
    return configuration.a.a(_sqliteConfigBuilder.a());
  }
}
