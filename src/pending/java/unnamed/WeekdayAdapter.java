/*
 * Supplies one label view per weekday for a calendar header, starting from the calendar's first
 * day of the week. Each position is shifted by that first day and wrapped back into range by
 * getAdjustedDay(). The shared calendar field is then set to that weekday to read its short or
 * narrow name for the text and its long name for the content description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Adapter for the weekday header labels of a calendar.
 */
public class WeekdayAdapter extends BaseAdapter {
    /**
     * NARROW_FORMAT is used only on Android O and later; older versions fall back to SHORT names.
     */
    public static final int dayStyle =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Calendar.NARROW_FORMAT : Calendar.SHORT;
    public final Calendar calendar = CalendarUtils.getCalendar();
    public final int daysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    public final int firstDayOfWeek = calendar.getFirstDayOfWeek();

    /**
     * Example with 7 days and first day 2: position 0 gives 2, and position 6 gives 8, which wraps
     * to 1.
     */
    public final int getAdjustedDay(int position) {
        int adjustedPosition = position + firstDayOfWeek;
        return adjustedPosition > daysInWeek ? adjustedPosition - daysInWeek : adjustedPosition;
    }

    @Override
    public int getCount() {
        return daysInWeek;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayTextView = (TextView) convertView;

        if (convertView == null) {
            dayTextView =
                    (TextView)
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
        }
        // Mutates the shared calendar, so each getView() call rewrites its weekday before reading
        // names.
        calendar.set(Calendar.DAY_OF_WEEK, getAdjustedDay(position));
        dayTextView.setText(
                calendar.getDisplayName(Calendar.DAY_OF_WEEK, dayStyle, Locale.getDefault()));
        dayTextView.setContentDescription(
                String.format(
                        parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
                        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));

        return dayTextView;
    }

    @Override
    public Integer getItem(int position) {
        // Positions past the week return null instead of a wrapped day.
        return position >= daysInWeek ? null : getAdjustedDay(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }
}
