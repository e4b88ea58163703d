/*
 * Declares the SQLite schema for the app's data: ten tables, each with an autoincrement _id, are
 * created if absent. Most columns are TEXT; the salat setting columns are INTEGER. onUpgrade
 * either rebuilds only the azaan settings table or drops the tables and calls onCreate again.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
   @Override
   public final void onCreate(SQLiteDatabase db) {
      // The English date parts are TEXT, which is why lookups in AppDatabase2 compare string forms
      // of the numbers.
      db.execSQL("CREATE TABLE IF NOT EXISTS urdu_date_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, urdu_date TEXT NOT NULL, urdu_month TEXT NOT NULL, urdu_year TEXT NOT NULL, holiday TEXT, content TEXT, eng_date TEXT NOT NULL, eng_month TEXT NOT NULL, eng_year TEXT NOT NULL, user_comment_heading TEXT, user_comment TEXT)");
      db.execSQL("CREATE TABLE IF NOT EXISTS user_setting_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_country TEXT, asr_waqt TEXT, salah_method TEXT, api_version TEXT, quraan_type TEXT )");
      db.execSQL("CREATE TABLE IF NOT EXISTS alhazabul_azam_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, heading TEXT, content TEXT, day_of_content TEXT )");
      db.execSQL("CREATE TABLE IF NOT EXISTS surah26_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, heading TEXT, content TEXT, count TEXT, introduction TEXT )");
      db.execSQL("CREATE TABLE IF NOT EXISTS tafseer_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, parah_number TEXT NOT NULL, surah_number TEXT NOT NULL, surah_name TEXT NOT NULL, ayah_number TEXT NOT NULL, ayah_text_qalam TEXT NOT NULL, ayah_text_plain TEXT NOT NULL, tafseer TEXT, urdu_translation TEXT, ruku TEXT, ruku_parah_number TEXT, ruku_surah_number TEXT, book_mark TEXT, reading_date TEXT, sajda TEXT)");
      db.execSQL("CREATE TABLE IF NOT EXISTS surahlist_tafseer_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name_arabic TEXT NOT NULL, name_english TEXT NOT NULL, surah_number TEXT NOT NULL, ayah_count TEXT NOT NULL, ruku_count TEXT, type TEXT, sajda TEXT, is_downloaded TEXT)");
      db.execSQL("CREATE TABLE IF NOT EXISTS salat_time_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fajr TEXT NOT NULL, sunrise TEXT NOT NULL, dhuhr TEXT NOT NULL, asr TEXT NOT NULL, sunset TEXT NOT NULL, maghrib TEXT NOT NULL, isha TEXT NOT NULL, imsak TEXT, readable TEXT, date TEXT  NOT NULL, month TEXT  NOT NULL, school TEXT)");
      db.execSQL("CREATE TABLE IF NOT EXISTS location_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_location TEXT NOT NULL, latitude TEXT NOT NULL, longitude TEXT)");
      // Every flag column defaults to 0, so a row inserted with a single column set has zeros in
      // the others.
      db.execSQL("CREATE TABLE IF NOT EXISTS salat_user_setting_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, fajar INTEGER  NOT NULL DEFAULT 0, zuhar INTEGER  NOT NULL DEFAULT 0, asr INTEGER  NOT NULL DEFAULT 0, magrib INTEGER  NOT NULL DEFAULT 0, isha INTEGER  NOT NULL DEFAULT 0)");
      db.execSQL("CREATE TABLE IF NOT EXISTS azaan_user_setting_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tahajjud TEXT, fajar TEXT, zuhar TEXT, asr TEXT, magrib TEXT, isha TEXT)");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      System.out.println("Data base old version " + oldVersion + " " + newVersion);
      // On an upgrade only azaan_user_setting_table is dropped and recreated empty, so stored
      // azaan settings are lost. All other tables keep their rows and their existing columns.
      if (newVersion > oldVersion) {
         db.execSQL("DROP TABLE IF EXISTS azaan_user_setting_table");
         db.execSQL("CREATE TABLE IF NOT EXISTS azaan_user_setting_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tahajjud TEXT, fajar TEXT, zuhar TEXT, asr TEXT, magrib TEXT, isha TEXT)");
      } else {
         // This path drops the tables and recreates the full schema through onCreate, which loses
         // all stored data.
         db.execSQL("DROP TABLE IF EXISTS urdu_date_table");
         db.execSQL("DROP TABLE IF EXISTS user_setting_table");
         db.execSQL("DROP TABLE IF EXISTS alhazabul_azam_table");
         db.execSQL("DROP TABLE IF EXISTS surah26_table");
         db.execSQL("DROP TABLE IF EXISTS tafseer_table");
         db.execSQL("DROP TABLE IF EXISTS surahlist_tafseer_table");
         db.execSQL("DROP TABLE IF EXISTS salat_user_setting_table");
         db.execSQL("DROP TABLE IF EXISTS salat_time_table");
         db.execSQL("DROP TABLE IF EXISTS location_table");
         db.execSQL("DROP TABLE IF EXISTS salat_user_setting_table");
         db.execSQL("DROP TABLE IF EXISTS salat_time_table");
         db.execSQL("DROP TABLE IF EXISTS location_table");
         this.onCreate(db);
      }

   }

   public DatabaseHelper(Context context) {
      // The file name plus schema version 22. The null argument selects the default cursor
      // factory, and raising the version makes SQLiteOpenHelper call onUpgrade on existing files.
      super(context, "KashkolUrdu.db", null, 22);
   }
}
