package com.brasadex.wto.android.db;

import androidx.room.RoomDatabase;
import androidx.room.u;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops, opens and validates the WtoMsg schema. The number passed in is the schema
 * version.
 */
class WtoDatabaseCallback extends u.a_2 {
  final WtoDatabase_Impl db;

  WtoDatabaseCallback(WtoDatabase_Impl database, int num) {
    super(num);db=database;
  }

  @Override
  public void a(d.g.a.b_2 db) {
    // IF NOT EXISTS keeps this harmless when rerun. The columns here must match the checks in g
    // and the identity hash.
    db.c("CREATE TABLE IF NOT EXISTS `WtoMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgDate` INTEGER NOT NULL, `meetingTheme` TEXT NOT NULL, `meetingTime` TEXT NOT NULL, `meetingLocate` TEXT NOT NULL, `meetingContent` TEXT NOT NULL, `meetingId` TEXT NOT NULL, `inviteId` TEXT NOT NULL, `type` TEXT NOT NULL, `isAgree` TEXT NOT NULL, `msgTitle` TEXT NOT NULL, `isRead` TEXT NOT NULL)");
    db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Row 42 holds the identity hash, which must equal the first hash passed in WtoDatabase_Impl.
    // INSERT OR REPLACE keeps a single row.
    db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a545fa76a98f1fbdcd336a98d4aee86d\")");
  }

  @Override
  public void b(d.g.a.b_2 db) {
    // Drops all stored messages, and nothing is copied out first.
    db.c("DROP TABLE IF EXISTS `WtoMsg`");
  }

  @Override
  protected void c(d.g.a.b_2 _db) {
    if (db.h != null) {
      // The list size is read once, so callbacks added during the loop are not run.
      for (int _i = 0, _size = db.h.size(); _i < _size; _i++) {
        ((RoomDatabase.b_2) db.h.get(_i)).a(_db);
      }
    }
  }

  @Override
  public void d(d.g.a.b_2 _db) {
    // The handle is stored before db.a(_db) and the callbacks run, so they can already reach it.
    db.a = _db;
    db.a(_db);
    if (db.h != null) {
      for (int _i = 0, _size = db.h.size(); _i < _size; _i++) {
        ((RoomDatabase.b_2) db.h.get(_i)).b(_db);
      }
    }
  }

  @Override
  public void e(d.g.a.b_2 _db) {
  }

  @Override
  public void f(d.g.a.b_2 _db) {
    androidx.room.b.b_2.a(_db);
  }

  // Verifies that the existing WtoMsg table matches the expected schema
  @Override
  protected void g(d.g.a.b_2 _db) {
    // There are twelve entries, one per column of the CREATE statement, and names and types must
    // match it exactly.
    final HashMap<String, androidx.room.b.c_2.a_2> _columnsWtoMsg = new HashMap<String, androidx.room.b.c_2.a_2>(12);
    _columnsWtoMsg.put("id", new androidx.room.b.c_2.a_2("id", "INTEGER", true, 1));
    _columnsWtoMsg.put("msgDate", new androidx.room.b.c_2.a_2("msgDate", "INTEGER", true, 0));
    _columnsWtoMsg.put("meetingTheme", new androidx.room.b.c_2.a_2("meetingTheme", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingTime", new androidx.room.b.c_2.a_2("meetingTime", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingLocate", new androidx.room.b.c_2.a_2("meetingLocate", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingContent", new androidx.room.b.c_2.a_2("meetingContent", "TEXT", true, 0));
    _columnsWtoMsg.put("meetingId", new androidx.room.b.c_2.a_2("meetingId", "TEXT", true, 0));
    _columnsWtoMsg.put("inviteId", new androidx.room.b.c_2.a_2("inviteId", "TEXT", true, 0));
    _columnsWtoMsg.put("type", new androidx.room.b.c_2.a_2("type", "TEXT", true, 0));
    _columnsWtoMsg.put("isAgree", new androidx.room.b.c_2.a_2("isAgree", "TEXT", true, 0));
    _columnsWtoMsg.put("msgTitle", new androidx.room.b.c_2.a_2("msgTitle", "TEXT", true, 0));
    _columnsWtoMsg.put("isRead", new androidx.room.b.c_2.a_2("isRead", "TEXT", true, 0));
    // No foreign keys or indices are expected, and the table defines none.
    final HashSet<androidx.room.b.c_2.b_2> _foreignKeysWtoMsg = new HashSet<androidx.room.b.c_2.b_2>(0);
    final HashSet<androidx.room.b.c_2.d_2> _indicesWtoMsg = new HashSet<androidx.room.b.c_2.d_2>(0);
    final androidx.room.b.c_2 _infoWtoMsg = new androidx.room.b.c_2("WtoMsg", _columnsWtoMsg, _foreignKeysWtoMsg, _indicesWtoMsg);
    final androidx.room.b.c_2 _existingWtoMsg = androidx.room.b.c_2.a(_db, "WtoMsg");
    // Any difference throws, with both the expected and the found layout in the message.
    if (! _infoWtoMsg.equals(_existingWtoMsg)) {
      throw new IllegalStateException("Migration didn't properly handle WtoMsg(com.brasadex.wto.android.db.bean.WtoMsg).\n"
              + " Expected:\n" + _infoWtoMsg + "\n"
              + " Found:\n" + _existingWtoMsg);
    }
  }
}
