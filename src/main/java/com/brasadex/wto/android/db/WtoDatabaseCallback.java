/*
 * Room open-helper delegate for WtoDatabase_Impl. It creates the WtoMsg table and the master table
 * that records the schema identity hash, and it drops WtoMsg when asked. On create and on open it
 * forwards the event to every registered RoomDatabase.Callback in list order. On open it first
 * hands the handle to the database, so invalidation tracking starts before those callbacks run.
 * After a migration it checks that the migrated WtoMsg table matches the expected schema exactly.
 */
package com.brasadex.wto.android.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

class WtoDatabaseCallback extends RoomOpenHelper.Delegate {
  /**
   * The owning database, used for its callback list and its open step. Inside createAllTables and
   * dropAllTables, the parameter named db shadows this field.
   */
  final WtoDatabase_Impl db;

  /**
   * num goes to the superclass as the schema version; WtoDatabase_Impl passes 4.
   */
  WtoDatabaseCallback(WtoDatabase_Impl database, int num) {
    super(num);db=database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    // These columns must stay in step with the expected list in validateMigration. id is the only
    // primary-key column and is auto-incremented; every column is NOT NULL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `WtoMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgDate` INTEGER NOT NULL, `meetingTheme` TEXT NOT NULL, `meetingTime` TEXT NOT NULL, `meetingLocate` TEXT NOT NULL, `meetingContent` TEXT NOT NULL, `meetingId` TEXT NOT NULL, `inviteId` TEXT NOT NULL, `type` TEXT NOT NULL, `isAgree` TEXT NOT NULL, `msgTitle` TEXT NOT NULL, `isRead` TEXT NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 stores the same identity hash that WtoDatabase_Impl passes to RoomOpenHelper. The two
    // strings must change together, or a new database records a hash that does not match.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a545fa76a98f1fbdcd336a98d4aee86d\")");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    // Only WtoMsg is dropped; room_master_table is left in place.
    db.execSQL("DROP TABLE IF EXISTS `WtoMsg`");
  }

  @Override
  protected void onCreate(SupportSQLiteDatabase _db) {
    // The null check covers a database built with no callbacks. Otherwise each callback gets
    // onCreate in list order.
    if (db.callbacks() != null) {
      for (int _i = 0, _size = db.callbacks().size(); _i < _size; _i++) {
        ((RoomDatabase.Callback) db.callbacks().get(_i)).onCreate(_db);
      }
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase _db) {
    // The handle is stored before the invalidation tracker and the callbacks run, so they can already reach it.
    db.onOpened(_db);
    if (db.callbacks() != null) {
      for (int _i = 0, _size = db.callbacks().size(); _i < _size; _i++) {
        ((RoomDatabase.Callback) db.callbacks().get(_i)).onOpen(_db);
      }
    }
  }

  /**
   * Nothing needs to run before migrations.
   */
  @Override
  public void onPreMigrate(SupportSQLiteDatabase _db) {
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase _db) {
    // After migrations finish, Room's helper removes any leftover FTS sync triggers.
    DBUtil.dropFtsSyncTriggers(_db);
  }

  // Verifies that the existing WtoMsg table matches the expected schema
  @Override
  protected void validateMigration(SupportSQLiteDatabase _db) {
    // Each Column takes the name, the type, a NOT NULL flag and a primary-key position. The flag
    // is true for all twelve columns. The position is 1 for id and 0 for every other column, which
    // mirrors createAllTables.
    final HashMap<String, TableInfo.Column> _columnsWtoMsg = new HashMap<String, TableInfo.Column>(12);
    _columnsWtoMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
    _columnsWtoMsg.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0));
    _columnsWtoMsg.put("meetingTheme", new TableInfo.Column("meetingTheme", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingTime", new TableInfo.Column("meetingTime", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingLocate", new TableInfo.Column("meetingLocate", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingContent", new TableInfo.Column("meetingContent", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingId", new TableInfo.Column("meetingId", "TEXT", true, 0));
    _columnsWtoMsg.put("inviteId", new TableInfo.Column("inviteId", "TEXT", true, 0));
    _columnsWtoMsg.put("type", new TableInfo.Column("type", "TEXT", true, 0));
    _columnsWtoMsg.put("isAgree", new TableInfo.Column("isAgree", "TEXT", true, 0));
    _columnsWtoMsg.put("msgTitle", new TableInfo.Column("msgTitle", "TEXT", true, 0));
    _columnsWtoMsg.put("isRead", new TableInfo.Column("isRead", "TEXT", true, 0));
    // Both sets are empty, so a migrated table that gained a foreign key or an index also fails
    // the equality check.
    final HashSet<TableInfo.ForeignKey> _foreignKeysWtoMsg = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesWtoMsg = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoWtoMsg = new TableInfo("WtoMsg", _columnsWtoMsg, _foreignKeysWtoMsg, _indicesWtoMsg);
    final TableInfo _existingWtoMsg = TableInfo.read(_db, "WtoMsg");
    // Any difference throws, and the message prints the expected and the found table, so the
    // mismatch can be read from the error.
    if (! _infoWtoMsg.equals(_existingWtoMsg)) {
      throw new IllegalStateException("Migration didn't properly handle WtoMsg(com.brasadex.wto.android.db.bean.WtoMsg).\n"
              + " Expected:\n" + _infoWtoMsg + "\n"
              + " Found:\n" + _existingWtoMsg);
    }
  }
}
