/*
 * One class serves as a mapper, cursor operation, JSON value parser and instance factory. The kind
 * code picks what apply and create do. parse ignores kind and hands the reader to
 * JsonValueReader.readValue.
 */
package app.schedule;

import android.database.Cursor;
import android.util.JsonReader;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.util.Calendar;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import app.components.ComponentLookup;
import app.components.InstanceFactory;

import app.json.JsonValueReader;

import app.storage.CursorProcessor;

import app.stream.Mapper;

import app.logging.TafseerLogger;

public final class MultiConverter implements Mapper, CursorProcessor.Operation, JsonValueReader.ValueParser, InstanceFactory {
    /**
     * Read by apply and create only. Values other than those named in a switch fall to its
     * default.
     */
    public final int kind;

    public MultiConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return JsonValueReader.readValue(jsonReader);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Calendar calendar = (Calendar) obj;
                // Kind 0 returns the Calendar unchanged.
                int i = CalendarView.B;
                return calendar;
            case 1:
                // normalize is applied to the same Calendar that is then wrapped in CalendarDay.
                CalendarUtils.normalize((Calendar) obj);
                return new CalendarDay((Calendar) obj);
            case 2:
                Cursor cursor = (Cursor) obj;
                TafseerLogger tafseerLogger = CursorProcessor.logger;
                // Reads column 0 of the next row as a long. When there is no row, kind 2 returns 0
                // and every other kind from 3 on returns null, so callers of those kinds can tell
                // "no row" apart from a stored 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return 0L;
            default:
                Cursor cursor2 = (Cursor) obj;
                TafseerLogger tafseerLogger2 = CursorProcessor.logger;
                if (cursor2.moveToNext()) {
                    return Long.valueOf(cursor2.getLong(0));
                }
                return null;
        }
    }

    @Override
    public final Object create(ComponentLookup componentLookup) {
        switch (this.kind) {
            case 0:
                // Only kind 0 uses the lookup; every other kind ignores it.
                return AbtRegistrar.a(componentLookup);
            default:
                return ExecutorsRegistrar.a.get();
        }
    }
}
