/*
 * Keeps one SQLite database, opened through DatabaseHelper, and gives per-table reads, existence
 * checks, bulk seeding and updates for calendar dates, salat times, location, settings, tafseer
 * and two text collections. Read methods hand back a Cursor already on its first row, or null when
 * nothing matched or the query threw, and the caller then owns that cursor. Bulk inserts first
 * call the matching has… check, so seeding runs once, while salat times and Urdu dates switch to
 * per-row updates keyed by date once rows exist. Settings and location tables are kept as one row:
 * the first save inserts, later saves update every row.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.model.AzamEntry;
import app.model.PrayerTimes;
import app.model.SurahItem;
import app.model.TafseerResponse;
import app.model.UrduDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public final class AppDatabase2 {
   /**
    * Assigned from outside this class; getInstance throws while it is still null.
    */
   public static AppDatabase2 instance;
   /**
    * Every method gets its database from this helper through getWritableDatabase.
    */
   public final DatabaseHelper openHelper;

   /**
    * The eng_* columns are TEXT, so the integers are spliced in as quoted strings: month 3, date 5
    * matches only rows stored as '3' and '5', not '03' or '05'. It returns the cursor on its first
    * row, or null when no row matches or an SQLException is thrown.
    */
   public final Cursor getUrduDateByEngDate(int year, int month, int date) {
      String query = new StringBuilder("SELECT * FROM urdu_date_table WHERE eng_year = '")
              .append(year).append("' AND eng_month = '").append(month).append("' AND eng_date = '")
              .append(date).append("'").toString();
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      try {
         Cursor cursor = db.rawQuery(query, null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            return cursor;
         }
      } catch (SQLException e) {
      }

      return null;
   }

   /**
    * Unlike the other readers, an empty result still comes back as a cursor with getCount() of 0.
    * It is moved to the first row only when rows exist, and it is null only if rawQuery threw.
    */
   public final Cursor getTafseerForSurah(String surahNumber) {
      Cursor cursor = null;
      SQLiteDatabase db = this.openHelper.getWritableDatabase();
      String query = "SELECT * FROM tafseer_table WHERE surah_number = ?";

      try {
         cursor = db.rawQuery(query, new String[]{surahNumber});
         if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
         }
      } catch (SQLException e) {
      }

      return cursor;
   }

   /**
    * Seeding happens only while the table is empty. A row that fails to insert is printed and
    * skipped, and once any row is present, later calls insert nothing.
    */
   public final void insertAlhazabulAzam(ArrayList<AzamEntry> alhazabul_azams) {
      if (!this.hasAlhazabulAzam()) {
         SQLiteDatabase db = this.openHelper.getWritableDatabase();
         Iterator iterator = alhazabul_azams.iterator();

         while(iterator.hasNext()) {
            AzamEntry entry = (AzamEntry)iterator.next();

            try {
               ContentValues values = new ContentValues();
               values.put("heading", entry.heading);
               values.put("content", entry.content);
               values.put("day_of_content", entry.dayOfContent);
               db.insertOrThrow("alhazabul_azam_table", null, values);
            } catch (SQLException e) {
               System.out.println(e.getMessage());
            }
         }
      }

   }

   /**
    * Holds location_table to one logical row. If the read finds no row, or the read throws, it
    * inserts a row. Otherwise it overwrites the stored values.
    */
   public final void saveLocation(String userLocation, String latitude, String longitude) {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      try {
         SQLiteDatabase db2 = this.openHelper.getWritableDatabase();

         boolean hasLocation;
         try {
            Cursor cursor = db2.rawQuery("SELECT * FROM location_table", null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
               hasLocation = true;
            } else {
               hasLocation = false;
            }
         } catch (Exception e) {
            hasLocation = false;
         }

         if (!hasLocation) {
            try {
               ContentValues values = new ContentValues();
               values.put("user_location", userLocation);
               values.put("latitude", latitude);
               values.put("longitude", longitude);
               db.insertOrThrow("location_table", null, values);
            } catch (SQLException e) {
               System.out.println(e.getMessage());
            }
         } else {
            try {
               ContentValues values = new ContentValues();
               values.put("user_location", userLocation);
               values.put("latitude", latitude);
               values.put("longitude", longitude);
               // A null where clause makes update change every row in location_table.
               String whereClause = null;
               String[] whereArgs = null;
               db.update("location_table", values, whereClause, whereArgs);
            } catch (SQLException e) {
               System.out.println(e.getMessage());
            }
         }
      } catch (SQLException e) {
      }

   }

   /**
    * Returns null both when opening the database fails and when the table is empty, so callers
    * cannot tell these cases apart.
    */
   public final Cursor getLocationCursor() {
      SQLiteDatabase db;

      try {
         db = this.openHelper.getWritableDatabase();
      } catch (SQLException e) {
         return null;
      }

      try {
         Cursor cursor = db.rawQuery("SELECT * FROM location_table", null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            return cursor;
         }
      } catch (Exception e) {
      }

      return null;
   }

   // Returns the number of stored salat time rows, or -1 when there are none.
   public final int getSalatTimeCount() {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();
      int count = -1;

      try {
         Cursor cursor = db.rawQuery("SELECT * FROM salat_time_table", null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            count = cursor.getCount();
         }
         // The cursor is closed on both paths, because only the count leaves this method.
         if (cursor != null) {
            cursor.close();
         }
      } catch (SQLException e) {
      }

      return count;
   }

   /**
    * When salat rows already exist, each entry updates the row with the same date and month, and
    * date and month themselves are left untouched. Otherwise every entry is inserted with its date
    * and month. Per-row SQL errors are printed and the loop carries on.
    */
   public final void insertSalatTimes(ArrayList<PrayerTimes> salatTimes) {
      System.out.println("Namaz time table inserted ");
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      // The labelled block lets the insert loop end with break insertLoop, while the update branch
      // leaves through return.
      insertLoop: {
         try {
            if (this.hasSalatTimes()) {
               Iterator iterator = salatTimes.iterator();

               while(iterator.hasNext()) {
                  PrayerTimes data = (PrayerTimes)iterator.next();

                  try {
                     ContentValues values = new ContentValues();
                     values.put("fajr", data.fajr);
                     values.put("sunrise", data.sunrise);
                     values.put("dhuhr", data.zuhar);
                     // The model fields zuhar and magrib are written to the dhuhr and maghrib
                     // columns.
                     values.put("asr", data.asr);
                     values.put("maghrib", data.magrib);
                     values.put("sunset", data.sunset);
                     values.put("isha", data.isha);
                     values.put("imsak", data.imsak);
                     values.put("readable", data.readable);
                     values.put("school", data.school);
                     // An entry whose date and month match no stored row updates zero rows and is
                     // not added.
                     String whereClause = "date = ? AND month = ?";
                     String[] whereArgs = new String[]{data.date, data.month};
                     db.update("salat_time_table", values, whereClause, whereArgs);
                  } catch (SQLiteException ex) {
                     System.out.println(ex.getMessage());
                  } catch (SQLException ex) {
                     System.out.println(ex.getMessage());
                  }
               }

               return;
            }

            Iterator iterator = salatTimes.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  break insertLoop;
               }

               PrayerTimes data = (PrayerTimes)iterator.next();

               try {
                  ContentValues values = new ContentValues();
                  values.put("fajr", data.fajr);
                  values.put("sunrise", data.sunrise);
                  values.put("dhuhr", data.zuhar);
                  values.put("asr", data.asr);
                  values.put("maghrib", data.magrib);
                  values.put("sunset", data.sunset);
                  values.put("isha", data.isha);
                  values.put("imsak", data.imsak);
                  values.put("date", data.date);
                  values.put("month", data.month);
                  values.put("readable", data.readable);
                  values.put("school", data.school);
                  db.insertOrThrow("salat_time_table", null, values);
               } catch (SQLiteException e) {
                  System.out.println(e.getMessage());
               } catch (SQLException e) {
                  System.out.println(e.getMessage());
               }
            }
         } catch (SQLException e) {
            return;
         }
      }

   }

   /**
    * The column name is concatenated into the SQL, so it must be an existing column such as fajar
    * or isha. The cursor holds only that column and sits on the first row.
    */
   public final Cursor getAzaanSetting(String column) {
      String query = "SELECT " + column + " FROM azaan_user_setting_table";

      try {
         SQLiteDatabase db = this.openHelper.getWritableDatabase();
         Cursor cursor = db.rawQuery(query, null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            return cursor;
         }
      } catch (SQLException e) {
      }

      return null;
   }

   /**
    * True as soon as the table holds at least one row. A query error counts as false.
    */
   public final boolean hasAlhazabulAzam() {
      boolean hasAlhazabulAzam = false;
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      try {
         Cursor cursor = db.rawQuery("SELECT * FROM alhazabul_azam_table", null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            hasAlhazabulAzam = true;
         }
      } catch (SQLException e) {
      }

      return hasAlhazabulAzam;
   }

   /**
    * The cursor is closed only on the true path. Any exception, not only SQLException, yields
    * false.
    */
   public final boolean hasSalatTimes() {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      try {
         Cursor cursor = db.rawQuery("SELECT * FROM salat_time_table", null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            cursor.close();
            return true;
         }
      } catch (Exception e) {
      }

      return false;
   }

   public final boolean hasSurah26() {
      boolean hasSurah26 = false;
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      try {
         Cursor cursor = db.rawQuery("SELECT * FROM surah26_table", null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            hasSurah26 = true;
         }
      } catch (SQLException e) {
      }

      return hasSurah26;
   }

   /**
    * Seeds only into an empty table, and item.name is stored in the heading column.
    */
   public final void insertSurah26(ArrayList<SurahItem> surah26) {
      if (!this.hasSurah26()) {
         SQLiteDatabase db = this.openHelper.getWritableDatabase();
         Iterator iterator = surah26.iterator();

         while(iterator.hasNext()) {
            SurahItem item = (SurahItem)iterator.next();

            try {
               ContentValues values = new ContentValues();
               values.put("heading", item.name);
               values.put("content", item.content);
               values.put("count", item.count);
               values.put("introduction", item.introduction);
               db.insertOrThrow("surah26_table", null, values);
            } catch (SQLException e) {
               System.out.println(e.getMessage());
            }
         }
      }

   }

   /**
    * No existence check is made: each call appends every ayah, so calling twice for one surah
    * stores its ayahs twice, and getTafseerForSurah returns both copies.
    */
   public final void insertTafseer(TafseerResponse data) {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();
      Iterator iterator = data.ayahs.iterator();

      while(iterator.hasNext()) {
         TafseerResponse.TafseerAyah ayah = (TafseerResponse.TafseerAyah)iterator.next();

         try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("parah_number", ayah.parahNumber);
            contentValues.put("surah_number", ayah.surahNumber);
            contentValues.put("surah_name", ayah.surahName);
            contentValues.put("ayah_number", ayah.ayahNumber);
            contentValues.put("ayah_text_qalam", ayah.ayahTextQalam);
            contentValues.put("ayah_text_plain", ayah.ayahTextPlain);
            contentValues.put("tafseer", ayah.tafseer);
            contentValues.put("urdu_translation", ayah.translation);
            contentValues.put("ruku", ayah.ruku);
            contentValues.put("ruku_parah_number", ayah.rukuParahNumber);
            contentValues.put("ruku_surah_number", ayah.rukuSurahNumber);
            contentValues.put("sajda", ayah.sajda);
            db.insertOrThrow("tafseer_table", null, contentValues);
         } catch (SQLException e) {
            System.out.println(e.getMessage());
         }
      }

   }

   /**
    * If no row of the current year exists, every entry is inserted. Otherwise each entry updates
    * the row matching its English year, month and date. The user_comment columns are not in
    * values, so comments stored by updateUserComment survive the update. When the update touches
    * anything other than exactly one row, the entry is inserted instead. For example, a new date
    * updates 0 rows and gets inserted, and a date already stored twice updates 2 rows and then
    * gains a third.
    */
   public final void insertUrduDates(ArrayList<UrduDate> data) {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();
      Iterator iterator;
      UrduDate entry;
      // Only asks whether any current-year row is stored; it does not check which years the
      // entries in data belong to.
      if (!this.hasCurrentYearDates()) {
         iterator = data.iterator();

         while(iterator.hasNext()) {
            entry = (UrduDate)iterator.next();

            try {
               ContentValues values = new ContentValues();
               values.put("urdu_date", entry.urduDate);
               values.put("urdu_month", entry.urduMonth);
               values.put("urdu_year", entry.urduYear);
               values.put("holiday", entry.holiday);
               values.put("content", entry.content);
               values.put("eng_date", entry.engDate);
               values.put("eng_month", entry.engMonth);
               values.put("eng_year", entry.engYear);
               db.insertOrThrow("urdu_date_table", null, values);
            } catch (SQLException e) {
               System.out.println(e.getMessage());
            }
         }
      } else {
         iterator = data.iterator();

         while(iterator.hasNext()) {
            entry = (UrduDate)iterator.next();

            try {
               ContentValues values = new ContentValues();
               values.put("urdu_date", entry.urduDate);
               values.put("urdu_month", entry.urduMonth);
               values.put("urdu_year", entry.urduYear);
               values.put("holiday", entry.holiday);
               values.put("content", entry.content);
               String whereClause = "eng_year = ? AND eng_month = ? AND eng_date = ?";
               String[] whereArgs = new String[]{entry.engYear, entry.engMonth, entry.engDate};
               int affected_rows = db.update("urdu_date_table", values, whereClause, whereArgs);
               if (affected_rows != 1) {
                  values.put("eng_date", entry.engDate);
                  values.put("eng_month", entry.engMonth);
                  values.put("eng_year", entry.engYear);
                  db.insertOrThrow("urdu_date_table", null, values);
               }
            } catch (SQLException e) {
               System.out.println(e.getMessage());
            }
         }
      }

   }

   /**
    * Scans the distinct eng_year strings and compares each with the device's current year turned
    * into a string. A query error is printed and returns whatever was found so far.
    */
   public final boolean hasCurrentYearDates() {
      boolean yearExists = false;
      SQLiteDatabase db = this.openHelper.getWritableDatabase();

      try {
         Cursor cursor = db.rawQuery("SELECT DISTINCT eng_year FROM urdu_date_table", null);
         if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
               String existedYear = cursor.getString(cursor.getColumnIndexOrThrow("eng_year"));
               Calendar calendar = new GregorianCalendar();
               Date trialTime = new Date();
               calendar.setTime(trialTime);
               // Calendar field 1 is Calendar.YEAR, read from a calendar set to the present
               // moment.
               String currentYear = String.valueOf(calendar.get(1));
               if (existedYear.equalsIgnoreCase(currentYear)) {
                  yearExists = true;
               }
            } while(cursor.moveToNext());
         }

         return yearExists;
      } catch (SQLException e) {
         System.out.println("ERROR " + e.getMessage());
         return yearExists;
      }
   }

   /**
    * The integers are matched as their plain string forms, as in getUrduDateByEngDate. If no row
    * matches, nothing changes and nothing is inserted.
    */
   public final void updateUserComment(int year, int month, int date, String userCommentHeading, String userComment) {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("user_comment_heading", userCommentHeading);
      values.put("user_comment", userComment);
      String whereClause = "eng_year = ? AND eng_month = ? AND eng_date = ?";
      String[] whereArgs = new String[]{Integer.toString(year), Integer.toString(month), Integer.toString(date)};
      db.update("urdu_date_table", values, whereClause, whereArgs);
   }

   /**
    * Writes the status text and reading date onto every tafseer row for that surah and ayah. Rows
    * that are not stored yet are not created.
    */
   public final void updateBookmark(String surahNumber, String ayahNumber, String readingDate, String status) {
      SQLiteDatabase db = this.openHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("book_mark", status);
      values.put("reading_date", readingDate);
      String whereClause = "surah_number = ?  AND ayah_number = ?";
      String[] whereArgs = new String[]{surahNumber, ayahNumber};
      db.update("tafseer_table", values, whereClause, whereArgs);
   }

   /**
    * The key names an integer column such as fajar or magrib. The first save inserts a row holding
    * only that column, so the other columns take their default 0. Later saves overwrite that
    * column in every row. Any exception, including an unknown column, is swallowed.
    */
   public final void saveSalatSetting(String key, int value) {
      try {
         SQLiteDatabase db = this.openHelper.getWritableDatabase();
         boolean hasSettings = false;
         Cursor cursor = db.rawQuery("SELECT _id FROM salat_user_setting_table", null);
         if (cursor != null && cursor.getCount() > 0) {
            hasSettings = true;
         }

         if (hasSettings) {
            ContentValues values = new ContentValues();
            values.put(key, Integer.valueOf(value));
            db.update("salat_user_setting_table", values, null, null);
         } else {
            ContentValues values = new ContentValues();
            String nullColumnHack = null;
            values.put(key, Integer.valueOf(value));
            db.insertOrThrow("salat_user_setting_table", nullColumnHack, values);
         }

         if (cursor != null) {
            cursor.close();
         }
      } catch (Exception e) {
      }
   }

   /**
    * Works the same way as saveSalatSetting, but with text values. Only SQLException is caught
    * here, so other exceptions reach the caller.
    */
   public final void saveAzaanSetting(String key, String value) {
      try {
         SQLiteDatabase db = this.openHelper.getWritableDatabase();
         boolean hasSettings = false;
         Cursor cursor = db.rawQuery("SELECT _id FROM azaan_user_setting_table", null);
         if (cursor != null && cursor.getCount() > 0) {
            hasSettings = true;
         }

         if (hasSettings) {
            ContentValues values = new ContentValues();
            values.put(key, value);
            db.update("azaan_user_setting_table", values, null, null);
         } else {
            ContentValues values = new ContentValues();
            String nullColumnHack = null;
            values.put(key, value);
            db.insertOrThrow("azaan_user_setting_table", nullColumnHack, values);
         }

         if (cursor != null) {
            cursor.close();
         }
      } catch (SQLException e) {
      }
   }

   /**
    * Only builds the helper; SQLiteOpenHelper opens or creates the file on the first
    * getWritableDatabase call.
    */
   public AppDatabase2(Context context) {
      this.openHelper = new DatabaseHelper(context);
   }

   public static AppDatabase2 getInstance() {
      if (instance == null) {
         throw new IllegalStateException("Call init to initialize the database before using it.");
      } else {
         return instance;
      }
   }
}
