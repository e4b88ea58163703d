/*
 * Builds its own header, weekday row and ViewPager of month grids in code. Unlike the library's
 * CalendarView, it reads no styling attributes: attrs only reach LinearLayout, and colours, sizes
 * and the 6 × 64 dp grid height are fixed. Days of the neighbouring months are left blank and
 * can't be tapped, while the library shows them.
 */
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.applandeo.materialcalendarview.utils.CalendarProperties;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's modified fork of com.applandeo's material-calendar-view CalendarView (the
 * served 1.9.2 has none of the members the app reaches into). Only what the app uses: a header
 * with previous / next month buttons (the app's own app.schedule BackClickListener /
 * NavigationClickListener kind 0, which step w), a swipeable month grid whose day cells show the day
 * number, the Urdu date and the label (holiday or note heading) given in {@link #x}, the selected
 * day (today at first; a tap selects a day and reports it to the OnDayClickListener). Field names
 * are the fork's: x = the properties (lists D/E/F), r = the page adapter, w = the month pager.
 */
public class CalendarView extends LinearLayout {
    private static final int PAGES = 2401;
    private static final int CENTER = PAGES / 2;

    public final CalendarProperties x = new CalendarProperties();
    public final PageAdapter r = new PageAdapter();
    public final ViewPager w;

    private final Calendar firstPageMonth = month(Calendar.getInstance());
    private Calendar selected = day(Calendar.getInstance());
    private OnDayClickListener onDayClickListener;
    private final TextView header;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        w = new ViewPager(context);
        LinearLayout bar = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(new app.schedule.BackClickListener(0, this));
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(new app.schedule.NavigationClickListener(0, this));
        bar.addView(previous);
        bar.addView(header, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        bar.addView(next);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            weekdays.addView(cell(context, names[d]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        w.setId(View.generateViewId());
        w.setAdapter(r);
        w.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showHeader();
            }
        });
        w.setCurrentItem(CENTER, false);
        addView(w, new LayoutParams(LayoutParams.MATCH_PARENT, dp(6 * 64)));
        showHeader();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    public List<Calendar> getSelectedDates() {
        List<Calendar> dates = new ArrayList<>();
        dates.add((Calendar) selected.clone());
        return dates;
    }

    /** The first day of the month shown. */
    public Calendar getCurrentPageDate() {
        return pageMonth(w.getCurrentItem());
    }

    private void showHeader() {
        header.setText(new SimpleDateFormat("MMMM yyyy").format(getCurrentPageDate().getTime()));
    }

    private Calendar pageMonth(int position) {
        Calendar c = (Calendar) firstPageMonth.clone();
        c.add(Calendar.MONTH, position - CENTER);
        return c;
    }

    private static Calendar day(Calendar c) {
        Calendar d = Calendar.getInstance();
        d.clear();
        d.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return d;
    }

    private static Calendar month(Calendar c) {
        Calendar m = day(c);
        m.set(Calendar.DAY_OF_MONTH, 1);
        return m;
    }

    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private static TextView cell(Context context, String text) {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(11f);
        t.setText(text);
        return t;
    }

    /** The month pages: 6 rows of 7 day cells, labels looked up in x.D / x.E / x.F. */
    public final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            Map<Integer, Integer> index = new HashMap<>();
            for (int i = 0; x.D != null && i < x.D.size(); i++) {
                if (x.D.get(i) != null) {
                    index.put(key(x.D.get(i)), i);
                }
            }
            Calendar month = pageMonth(position);
            Calendar c = (Calendar) month.clone();
            c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            int today = key(Calendar.getInstance());
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(VERTICAL);
            for (int row = 0; row < 6; row++) {
                LinearLayout week = new LinearLayout(context);
                for (int col = 0; col < 7; col++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                    TextView t = cell(context, "");
                    week.addView(t, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                    if (c.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                        continue;
                    }
                    final Calendar date = day(c);
                    Integer i = index.get(key(date));
                    String urdu = i != null && i < x.E.size() ? x.E.get(i) : null;
                    String label = i != null && x.F != null && i < x.F.size() ? x.F.get(i) : null;
                    boolean labelled = label != null && !label.isEmpty();
                    t.setText(date.get(Calendar.DAY_OF_MONTH) + (urdu != null ? "\n" + urdu : "")
                            + (labelled ? "\n" + label : ""));
                    t.setTextColor(Color.parseColor(labelled ? "#B71C1C" : "#212121"));
                    if (key(date) == today) {
                        t.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    if (key(date) == key(selected)) {
                        t.setBackgroundColor(Color.parseColor("#FFE082"));
                    } else if (labelled) {
                        t.setBackgroundColor(Color.parseColor("#FFEBEE"));
                    }
                    t.setOnClickListener(v -> {
                        selected = date;
                        notifyDataSetChanged();
                        if (onDayClickListener != null) {
                            onDayClickListener.onDayClick(new EventDay((Calendar) date.clone()));
                        }
                    });
                }
                page.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
