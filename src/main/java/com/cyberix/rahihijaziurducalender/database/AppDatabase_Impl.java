/*
 * Supplies the concrete Room database: it tells Room how to create, drop and check the four tables
 * Para, ParaPDF, ParaPDF15Line and ParaPDF13Line, and hands out one DAO object per table. Room
 * calls createOpenHelper when the database is opened; the delegate builds the tables on a new
 * file, runs migrations on an older one, then compares each table's shape with what the entities
 * expect. The DAO getters build each DAO on first use and keep it in a volatile field, so later
 * calls get the same object. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.cyberix.rahihijaziurducalender.database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.para.ParaDaoImpl;
import app.para.ParaDao;
import app.para.ParaPdf13LineDao;
import app.para.ParaPdf13LineDaoImpl;
import app.para.ParaPdf15LineDao;
import app.para.ParaPdf15LineDaoImpl;
import app.para.ParaPdfDao;
import app.para.ParaPdfDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  public static final int version = 0;
  /**
   * Each DAO field starts null and is set once by its getter; volatile makes that write visible to
   * other threads before they take the unlocked path.
   */
  public volatile ParaDaoImpl paraDao;
  public volatile ParaPdfDaoImpl paraPdfDao;
  public volatile ParaPdf15LineDaoImpl paraPdf15LineDao;
  public volatile ParaPdf13LineDaoImpl paraPdf13LineDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 5 here is the schema version Room compares with the one stored in the file; a file at
    // version 4 is brought up by the migration registered in AppDatabase. The first string passed
    // after the delegate is the identity hash Room checks against room_master_table.
    final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Runs only for a new database file; IF NOT EXISTS keeps it from failing when a table is
        // already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Para` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_content` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParaPDF` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_no` TEXT, `page_no` INTEGER NOT NULL, `image` BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParaPDF15Line` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_no` TEXT, `page_no` INTEGER NOT NULL, `image` BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ParaPDF13Line` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `para_name` TEXT, `para_no` TEXT, `page_no` INTEGER NOT NULL, `image` BLOB)");
        // room_master_table holds a single row, id 42, with the schema identity string; Room reads
        // it back on open to tell whether the file's schema matches this code.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '857c301fc89f718d1a66fcffca2d6f30')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when Room rebuilds the schema instead of migrating; room_master_table is not
        // dropped here and its row is rewritten by INSERT OR REPLACE in createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `Para`");
        db.execSQL("DROP TABLE IF EXISTS `ParaPDF`");
        db.execSQL("DROP TABLE IF EXISTS `ParaPDF15Line`");
        db.execSQL("DROP TABLE IF EXISTS `ParaPDF13Line`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open handle is stored first so the invalidation tracker and the callbacks below all
        // work with the same connection.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Callbacks registered on the builder get onOpen in list order; the list may be null when
        // none were added.
        List _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          int _size = _callbacks.size();
          for (int i = 0; i < _size; i++) {
            AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's full-text-search sync triggers are dropped before a migration runs; none of the
        // four tables here is a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked the same way: build the expected columns, read the real table with
        // TableInfo.read, and stop at the first mismatch with a message showing both shapes. In
        // each Column, the boolean is NOT NULL and the next number is the column's position in the
        // primary key, so uid is the only key column (1) and every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsPara = new HashMap<String, TableInfo.Column>(3);
        _columnsPara.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPara.put("para_name", new TableInfo.Column("para_name", "TEXT", false, 0, null, 1));
        _columnsPara.put("para_content", new TableInfo.Column("para_content", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPara = new HashSet(0);
        final HashSet _indicesPara = new HashSet(0);
        final TableInfo _infoPara = new TableInfo("Para", _columnsPara, _foreignKeysPara, _indicesPara);
        final TableInfo _existingPara = TableInfo.read(db, "Para");
        // A failed result makes Room refuse to open the database, with this message naming the
        // entity class and both table shapes.
        if (!_infoPara.equals(_existingPara)) {
          return new RoomOpenHelper.ValidationResult(false, "Para(com.cyberix.rahihijaziurducalender.database.Para).\n"
                  + " Expected:\n" + _infoPara + "\n"
                  + " Found:\n" + _existingPara);
        }
        final HashMap<String, TableInfo.Column> _columnsParaPdf = new HashMap<String, TableInfo.Column>(5);
        _columnsParaPdf.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsParaPdf.put("para_name", new TableInfo.Column("para_name", "TEXT", false, 0, null, 1));
        _columnsParaPdf.put("para_no", new TableInfo.Column("para_no", "TEXT", false, 0, null, 1));
        // page_no is the one non-key column marked NOT NULL, so a stored table where it allows
        // null fails the check.
        _columnsParaPdf.put("page_no", new TableInfo.Column("page_no", "INTEGER", true, 0, null, 1));
        _columnsParaPdf.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, 1));
        final HashSet _foreignKeysParaPdf = new HashSet(0);
        final HashSet _indicesParaPdf = new HashSet(0);
        final TableInfo _infoParaPdf = new TableInfo("ParaPDF", _columnsParaPdf, _foreignKeysParaPdf, _indicesParaPdf);
        final TableInfo _existingParaPdf = TableInfo.read(db, "ParaPDF");
        if (!_infoParaPdf.equals(_existingParaPdf)) {
          return new RoomOpenHelper.ValidationResult(false, "ParaPDF(com.cyberix.rahihijaziurducalender.database.ParaPDF).\n"
                  + " Expected:\n" + _infoParaPdf + "\n"
                  + " Found:\n" + _existingParaPdf);
        }
        final HashMap<String, TableInfo.Column> _columnsParaPDF15Line = new HashMap<String, TableInfo.Column>(5);
        _columnsParaPDF15Line.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsParaPDF15Line.put("para_name", new TableInfo.Column("para_name", "TEXT", false, 0, null, 1));
        _columnsParaPDF15Line.put("para_no", new TableInfo.Column("para_no", "TEXT", false, 0, null, 1));
        _columnsParaPDF15Line.put("page_no", new TableInfo.Column("page_no", "INTEGER", true, 0, null, 1));
        _columnsParaPDF15Line.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, 1));
        final HashSet _foreignKeysParaPDF15Line = new HashSet(0);
        final HashSet _indicesParaPDF15Line = new HashSet(0);
        final TableInfo _infoParaPDF15Line = new TableInfo("ParaPDF15Line", _columnsParaPDF15Line, _foreignKeysParaPDF15Line, _indicesParaPDF15Line);
        final TableInfo _existingParaPDF15Line = TableInfo.read(db, "ParaPDF15Line");
        if (!_infoParaPDF15Line.equals(_existingParaPDF15Line)) {
          return new RoomOpenHelper.ValidationResult(false, "ParaPDF15Line(com.cyberix.rahihijaziurducalender.database.ParaPDF15Line).\n"
                  + " Expected:\n" + _infoParaPDF15Line + "\n"
                  + " Found:\n" + _existingParaPDF15Line);
        }
        final HashMap<String, TableInfo.Column> _columnsParaPDF13Line = new HashMap<String, TableInfo.Column>(5);
        _columnsParaPDF13Line.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsParaPDF13Line.put("para_name", new TableInfo.Column("para_name", "TEXT", false, 0, null, 1));
        _columnsParaPDF13Line.put("para_no", new TableInfo.Column("para_no", "TEXT", false, 0, null, 1));
        _columnsParaPDF13Line.put("page_no", new TableInfo.Column("page_no", "INTEGER", true, 0, null, 1));
        _columnsParaPDF13Line.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, 1));
        final HashSet _foreignKeysParaPDF13Line = new HashSet(0);
        final HashSet _indicesParaPDF13Line = new HashSet(0);
        final TableInfo _infoParaPDF13Line = new TableInfo("ParaPDF13Line", _columnsParaPDF13Line, _foreignKeysParaPDF13Line, _indicesParaPDF13Line);
        final TableInfo _existingParaPDF13Line = TableInfo.read(db, "ParaPDF13Line");
        if (!_infoParaPDF13Line.equals(_existingParaPDF13Line)) {
          return new RoomOpenHelper.ValidationResult(false, "ParaPDF13Line(com.cyberix.rahihijaziurducalender.database.ParaPDF13Line).\n"
                  + " Expected:\n" + _infoParaPDF13Line + "\n"
                  + " Found:\n" + _existingParaPDF13Line);
        }
        // All four tables matched, so opening goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "857c301fc89f718d1a66fcffca2d6f30", "7ac62f08fa99ed56b3b3b1dbc32dd7fd");
    // The Room helper is passed in as the open callback, so opening the file through the
    // configured factory sends the create, upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty and only the four base
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Para","ParaPDF","ParaPDF15Line","ParaPDF13Line");
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations; version 4 to 5 is handled by the hand-written migration
    // in AppDatabase.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ParaDao.class, Collections.emptyList());
    _typeConvertersMap.put(ParaPdfDao.class, Collections.emptyList());
    _typeConvertersMap.put(ParaPdf15LineDao.class, Collections.emptyList());
    _typeConvertersMap.put(ParaPdf13LineDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check; it is skipped when the builder allowed main-thread queries, as
    // AppDatabase does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction: if any of them fails, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Para`");
      _db.execSQL("DELETE FROM `ParaPDF`");
      _db.execSQL("DELETE FROM `ParaPDF15Line`");
      _db.execSQL("DELETE FROM `ParaPDF13Line`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the logged changes into the main file, and VACUUM then
      // shrinks it. VACUUM cannot run inside a transaction, so the inTransaction test skips it
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ParaDao getParaDao() {
    // Double-checked creation: the unlocked read returns the cached DAO without locking, and the
    // second null test under the lock keeps two racing threads from each building one. The other
    // three getters follow the same pattern.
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
    // Once this field is set, none of the four getters takes the lock again for its own DAO.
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
