package com.cyberix.rahihijaziurducalender.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import s1.p_2;

import app.para.ParaDaoImpl;
import app.para.ParaDao;
import app.para.ParaPdf13LineDao;
import app.para.ParaPdf13LineDaoImpl;
import app.para.ParaPdf15LineDao;
import app.para.ParaPdf15LineDaoImpl;
import app.para.ParaPdfDao;
import app.para.ParaPdfDaoImpl;

/**
 * Implements schema version 5. It creates, drops and validates the four tables, and creates one
 * DAO per table on first request.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public static final int version = 0;
  public volatile ParaDaoImpl paraDao;
  public volatile ParaPdfDaoImpl paraPdfDao;
  public volatile ParaPdf15LineDaoImpl paraPdf15LineDao;
  public volatile ParaPdf13LineDaoImpl paraPdf13LineDao;

  @Override
  public final w1.c_2 e(s1.c_2 config) {
    // The version 5 here must match the target of the 4-to-5 migration in AppDatabase.
    final p_2 openHelper = new p_2(config, new p_2.a_2(5) {
      @Override
      public void a(x1.c_2 db) {
        db.h("CREATE TABLE IF NOT EXISTS `Para` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_content` TEXT)");
        db.h("CREATE TABLE IF NOT EXISTS `ParaPDF` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_no` TEXT, `page_no` INTEGER NOT NULL, `image` BLOB)");
        db.h("CREATE TABLE IF NOT EXISTS `ParaPDF15Line` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_no` TEXT, `page_no` INTEGER NOT NULL, `image` BLOB)");
        db.h("CREATE TABLE IF NOT EXISTS `ParaPDF13Line` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_no` TEXT, `page_no` INTEGER NOT NULL, `image` BLOB)");
        db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash after this helper. If the schema
        // changes, change both together.
        db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '857c301fc89f718d1a66fcffca2d6f30')");
      }

      @Override
      public void b(x1.c_2 db) {
        // Drops all four tables and their rows. room_master_table is left in place.
        db.h("DROP TABLE IF EXISTS `Para`");
        db.h("DROP TABLE IF EXISTS `ParaPDF`");
        db.h("DROP TABLE IF EXISTS `ParaPDF15Line`");
        db.h("DROP TABLE IF EXISTS `ParaPDF13Line`");
      }

      @Override
      public void c(x1.c_2 db) {
      }

      @Override
      public void d(x1.c_2 db) {
        // The opened database is stored before k and the callbacks run, so they can already use
        // it. The callbacks then run in list order.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.k(db);
        List _callbacks = AppDatabase_Impl.this.f;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            AppDatabase_Impl.this.f.get(i).a(db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(x1.c_2 db) {
        androidx.activity.r_2.i(db);
      }

      @Override
      public p_2.b_2 g(x1.c_2 db) {
        // Each table is compared with what this code expects, in order. The first mismatch returns
        // a failure with the expected and found descriptions, and the remaining tables are not
        // checked.
        final HashMap<String, u1.a_2.a_3> _columnsPara = new HashMap<String, u1.a_2.a_3>(3);
        // These specs must agree with the CREATE statements. Only uid gets 1 as the first
        // argument, and the last argument is true exactly for the NOT NULL columns, uid and
        // page_no.
        _columnsPara.put("uid", new u1.a_2.a_3(1, 1, "uid", "INTEGER", null, true));
        _columnsPara.put("para_name", new u1.a_2.a_3(0, 1, "para_name", "TEXT", null, false));
        _columnsPara.put("para_content", new u1.a_2.a_3(0, 1, "para_content", "TEXT", null, false));
        final HashSet _foreignKeysPara = new HashSet(0);
        final HashSet _indicesPara = new HashSet(0);
        final u1.a_2 _infoPara = new u1.a_2("Para", _columnsPara, _foreignKeysPara, _indicesPara);
        final u1.a_2 _existingPara = u1.a_2.a(db, "Para");
        if (!_infoPara.equals(_existingPara)) {
          return new p_2.b_2("Para(com.cyberix.rahihijaziurducalender.database.Para).\n"
                  + " Expected:\n" + _infoPara + "\n"
                  + " Found:\n" + _existingPara, false);
        }
        // Every page-image table has the same five columns, and page_no is the only non-key column
        // that may not be null.
        final HashMap<String, u1.a_2.a_3> _columnsParaPdf = new HashMap<String, u1.a_2.a_3>(5);
        _columnsParaPdf.put("uid", new u1.a_2.a_3(1, 1, "uid", "INTEGER", null, true));
        _columnsParaPdf.put("para_name", new u1.a_2.a_3(0, 1, "para_name", "TEXT", null, false));
        _columnsParaPdf.put("para_no", new u1.a_2.a_3(0, 1, "para_no", "TEXT", null, false));
        _columnsParaPdf.put("page_no", new u1.a_2.a_3(0, 1, "page_no", "INTEGER", null, true));
        _columnsParaPdf.put("image", new u1.a_2.a_3(0, 1, "image", "BLOB", null, false));
        final HashSet _foreignKeysParaPdf = new HashSet(0);
        final HashSet _indicesParaPdf = new HashSet(0);
        final u1.a_2 _infoParaPdf = new u1.a_2("ParaPDF", _columnsParaPdf, _foreignKeysParaPdf, _indicesParaPdf);
        final u1.a_2 _existingParaPdf = u1.a_2.a(db, "ParaPDF");
        if (!_infoParaPdf.equals(_existingParaPdf)) {
          return new p_2.b_2("ParaPDF(com.cyberix.rahihijaziurducalender.database.ParaPDF).\n"
                  + " Expected:\n" + _infoParaPdf + "\n"
                  + " Found:\n" + _existingParaPdf, false);
        }
        final HashMap<String, u1.a_2.a_3> _columnsParaPDF15Line = new HashMap<String, u1.a_2.a_3>(5);
        _columnsParaPDF15Line.put("uid", new u1.a_2.a_3(1, 1, "uid", "INTEGER", null, true));
        _columnsParaPDF15Line.put("para_name", new u1.a_2.a_3(0, 1, "para_name", "TEXT", null, false));
        _columnsParaPDF15Line.put("para_no", new u1.a_2.a_3(0, 1, "para_no", "TEXT", null, false));
        _columnsParaPDF15Line.put("page_no", new u1.a_2.a_3(0, 1, "page_no", "INTEGER", null, true));
        _columnsParaPDF15Line.put("image", new u1.a_2.a_3(0, 1, "image", "BLOB", null, false));
        final HashSet _foreignKeysParaPDF15Line = new HashSet(0);
        final HashSet _indicesParaPDF15Line = new HashSet(0);
        final u1.a_2 _infoParaPDF15Line = new u1.a_2("ParaPDF15Line", _columnsParaPDF15Line, _foreignKeysParaPDF15Line, _indicesParaPDF15Line);
        final u1.a_2 _existingParaPDF15Line = u1.a_2.a(db, "ParaPDF15Line");
        if (!_infoParaPDF15Line.equals(_existingParaPDF15Line)) {
          return new p_2.b_2("ParaPDF15Line(com.cyberix.rahihijaziurducalender.database.ParaPDF15Line).\n"
                  + " Expected:\n" + _infoParaPDF15Line + "\n"
                  + " Found:\n" + _existingParaPDF15Line, false);
        }
        final HashMap<String, u1.a_2.a_3> _columnsParaPDF13Line = new HashMap<String, u1.a_2.a_3>(5);
        _columnsParaPDF13Line.put("uid", new u1.a_2.a_3(1, 1, "uid", "INTEGER", null, true));
        _columnsParaPDF13Line.put("para_name", new u1.a_2.a_3(0, 1, "para_name", "TEXT", null, false));
        _columnsParaPDF13Line.put("para_no", new u1.a_2.a_3(0, 1, "para_no", "TEXT", null, false));
        _columnsParaPDF13Line.put("page_no", new u1.a_2.a_3(0, 1, "page_no", "INTEGER", null, true));
        _columnsParaPDF13Line.put("image", new u1.a_2.a_3(0, 1, "image", "BLOB", null, false));
        final HashSet _foreignKeysParaPDF13Line = new HashSet(0);
        final HashSet _indicesParaPDF13Line = new HashSet(0);
        final u1.a_2 _infoParaPDF13Line = new u1.a_2("ParaPDF13Line", _columnsParaPDF13Line, _foreignKeysParaPDF13Line, _indicesParaPDF13Line);
        final u1.a_2 _existingParaPDF13Line = u1.a_2.a(db, "ParaPDF13Line");
        if (!_infoParaPDF13Line.equals(_existingParaPDF13Line)) {
          return new p_2.b_2("ParaPDF13Line(com.cyberix.rahihijaziurducalender.database.ParaPDF13Line).\n"
                  + " Expected:\n" + _infoParaPDF13Line + "\n"
                  + " Found:\n" + _existingParaPDF13Line, false);
        }
        // All four tables matched, so opening can go on.
        return new p_2.b_2(null, true);
      }
    }, "857c301fc89f718d1a66fcffca2d6f30", "7ac62f08fa99ed56b3b3b1dbc32dd7fd");
    final w1.c_2.b_2 _sqliteConfig = new w1.c_2.b_2(config.a, config.b, openHelper, false, false);
    final w1.c_2 _helper = config.c.e(_sqliteConfig);
    return _helper;
  }

  @Override
  public s1.h_2 d() {
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table must be named here. A table added to the create step but left out of this list
    // would be missing from this list.
    return new s1.h_2(this, _shadowTablesMap, _viewTables, "Para","ParaPDF","ParaPDF15Line","ParaPDF13Line");
  }

  @Override
  public List f(final LinkedHashMap autoMigrationSpecs) {
    // No automatic migrations are used. The only step from 4 to 5 is the one written by hand in
    // AppDatabase.
    return Arrays.asList(new t1.a_2[0]);
  }

  @Override
  public Set<Class<? extends b6.a_2>> h() {
    final Set<Class<? extends b6.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends b6.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // None of the four DAOs needs a type converter.
    _typeConvertersMap.put(ParaDao.class, Collections.emptyList());
    _typeConvertersMap.put(ParaPdfDao.class, Collections.emptyList());
    _typeConvertersMap.put(ParaPdf15LineDao.class, Collections.emptyList());
    _typeConvertersMap.put(ParaPdf13LineDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ParaDao getParaDao() {
    // The volatile read skips the lock once the DAO exists. The second check inside the lock makes
    // sure racing threads share a single instance per database.
    if (paraDao != null) {
      return paraDao;
    } else {
      synchronized(this) {
        if(paraDao == null) {
          paraDao = new ParaDaoImpl(this);
        }
        return paraDao;
      }
    }
  }

  @Override
  public ParaPdfDao getParaPdfDao() {
    if (paraPdfDao != null) {
      return paraPdfDao;
    } else {
      synchronized(this) {
        if(paraPdfDao == null) {
          paraPdfDao = new ParaPdfDaoImpl(this);
        }
        return paraPdfDao;
      }
    }
  }

  @Override
  public ParaPdf15LineDao getParaPdf15LineDao() {
    if (paraPdf15LineDao != null) {
      return paraPdf15LineDao;
    } else {
      synchronized(this) {
        if(paraPdf15LineDao == null) {
          paraPdf15LineDao = new ParaPdf15LineDaoImpl(this);
        }
        return paraPdf15LineDao;
      }
    }
  }

  @Override
  public ParaPdf13LineDao getParaPdf13LineDao() {
    if (paraPdf13LineDao != null) {
      return paraPdf13LineDao;
    } else {
      synchronized(this) {
        if(paraPdf13LineDao == null) {
          paraPdf13LineDao = new ParaPdf13LineDaoImpl(this);
        }
        return paraPdf13LineDao;
      }
    }
  }
}
