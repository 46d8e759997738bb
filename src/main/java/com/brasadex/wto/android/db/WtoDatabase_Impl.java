/*
 * Concrete Room database holding the single WtoMsg table. It lazily builds one shared DAO and
 * registers WtoMsg with the invalidation tracker. It builds the SQLite open helper around
 * WtoDatabaseCallback at schema version 4, and it can empty the table inside a transaction. It
 * also exposes RoomDatabase's protected callback list and an open step, and WtoDatabaseCallback
 * uses both when the database is created or opened.
 */
package com.brasadex.wto.android.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brasadex.wto.android.db.dao.WtoMsgDao;
import com.brasadex.wto.android.db.dao.WtoMsgDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class WtoDatabase_Impl extends WtoDatabase {
  /**
   * volatile lets the unlocked first check in getWtoMsgDao see a DAO that another thread has
   * published.
   */
  private volatile WtoMsgDao dao;

  @Override
  public WtoMsgDao getWtoMsgDao() {
    // Double-checked locking: the second null test, made under the lock, keeps two racing threads
    // from each building a DAO, so every caller gets the same instance.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          this.dao = new WtoMsgDaoImpl(this);
        }
        return dao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only WtoMsg is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WtoMsg");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4, identity hash and legacy hash of the WtoMsg schema
    RoomOpenHelper db = new RoomOpenHelper(configuration, new WtoDatabaseCallback(this, 4), "a545fa76a98f1fbdcd336a98d4aee86d", "7b69cd4a26003ae3b8978ebdf9323933");
    // The open helper comes from the configured factory, with the configured name and
    // RoomOpenHelper as its callback. Create, upgrade and open events therefore reach
    // WtoDatabaseCallback.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(db);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder.build());
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread. The delete commits only if it completes, because endTransaction
    // in finally rolls back otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WtoMsg`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /** RoomDatabase's protected callbacks and open step, for WtoDatabaseCallback. */
  List<RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  /**
   * Called from WtoDatabaseCallback.onOpen before any user callback runs.
   */
  void onOpened(SupportSQLiteDatabase _db) {
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
  }
}
