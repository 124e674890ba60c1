/*
 * Supplies one column header per weekday for a calendar grid, starting at a chosen first day and
 * wrapping past the last. getItem and getView both compute the Calendar day constant as
 * firstDayOfWeek plus position, minus the day count when it overflows. getView sets that day on
 * one shared Calendar to read a display name for the text and a long name for the content
 * description.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrizo.txbus.R;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
   /**
    * Narrow day names on API 26 and up, short names before that.
    */
   public static final int CALENDAR_DAY_STYLE = Build.VERSION.SDK_INT >= 26 ? Calendar.NARROW_FORMAT : Calendar.SHORT;
   public final Calendar calendar = CalendarUtils.newCalendar(null);
   /**
    * The maximum DAY_OF_WEEK is the number of weekdays, 7 for a Gregorian calendar.
    */
   public final int dayCount = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
   public final int firstDayOfWeek;

   public WeekdayAdapter() {
      this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
   }

   public WeekdayAdapter(int firstDayOfWeek) {
      this.firstDayOfWeek = firstDayOfWeek;
   }

   @Override
   public final int getCount() {
      return this.dayCount;
   }

   @Override
   public final Object getItem(int position) {
      Object item;
      // Positions at or past the count give null.
      if(position >= this.dayCount) {
         item = null;
      } else {
         // Example: first day 2 (Monday) at position 6 gives 8, which wraps to 1 (Sunday).
         int day = this.firstDayOfWeek + position;
         int count = this.dayCount;
         if(day > count) {
            item = Integer.valueOf(day - count);
         } else {
            item = Integer.valueOf(day);
         }
      }

      return item;
   }

   @Override
   public final long getItemId(int position) {
      // Every item has id 0.
      return 0L;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView dayView = (TextView)convertView;
      if(convertView == null) {
         LayoutInflater inflater = LayoutInflater.from(parent.getContext());
         dayView = (TextView)inflater.inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
      }

      int day = this.firstDayOfWeek + position;
      int count = this.dayCount;
      if(day > count) {
         day -= count;
      }

      Calendar calendar = this.calendar;
      // The same Calendar is reused for every cell, and only its DAY_OF_WEEK changes per bind.
      calendar.set(Calendar.DAY_OF_WEEK, day);
      // The visible name uses the view's resource locale, while the description uses the default
      // locale.
      Locale locale = dayView.getResources().getConfiguration().locale;
      String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, CALENDAR_DAY_STYLE, locale);
      dayView.setText(dayName);
      String header = parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header);
      Object[] args = new Object[1];
      args[0] = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
      String description = String.format(header, args);
      dayView.setContentDescription(description);
      return dayView;
   }
}
