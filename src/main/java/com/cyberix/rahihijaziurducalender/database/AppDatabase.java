/*
 * Declares the Room database with four DAO accessors, a shared pool of four worker threads, a step
 * that moves the schema from version 4 to 5, and one lazily built instance that callers reach
 * through getInstance.
 */
package com.cyberix.rahihijaziurducalender.database;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.para.ParaDao;
import app.para.ParaPdf13LineDao;
import app.para.ParaPdf15LineDao;
import app.para.ParaPdfDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public abstract ParaDao getParaDao();

    public abstract ParaPdfDao getParaPdfDao();

    public abstract ParaPdf15LineDao getParaPdf15LineDao();

    public abstract ParaPdf13LineDao getParaPdf13LineDao();

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    // Adds the 15-line and 13-line page tables when upgrading from version 4 to 5
    public static final Migration migration = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `parapdf15line` (`uid` INTEGER, `para_name` TEXT, `page_no` INTEGER, `para_no` TEXT, `image` BLOB,  PRIMARY KEY(`uid`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `parapdf13line` (`uid` INTEGER, `para_name` TEXT, `page_no` INTEGER, `para_no` TEXT, `image` BLOB,  PRIMARY KEY(`uid`))");
        }
    };

    /**
     * Double-checked locking: the outer null test skips the lock once the database exists, and the
     * inner test keeps two threads that both saw null from each building one. The application
     * context is passed so the database does not hold on to a caller's activity.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "kashkol_database_v2");
                    // Lets queries run on the main thread without Room throwing.
                    builder.allowMainThreadQueries();
                    builder.addMigrations(migration);
                    instance = builder.build();
                }
            }
        }
        return instance;
    }
}
