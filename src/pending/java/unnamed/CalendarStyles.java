/*
 * Reads the theme's material calendar style once and turns it into ready cell styles for days and
 * years, plus a paint for range fills. The style resource is resolved through ThemeAttributes with
 * the MaterialCalendar class name. The MaterialCalendar attributes are read from it, and each
 * style reference becomes a CalendarCellStyle through CalendarCellStyle.create. The TypedArray is
 * recycled after the last read.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyles {
    public final CalendarCellStyle dayInvalidStyle;
    public final CalendarCellStyle daySelectedStyle;
    public final CalendarCellStyle dayStyle;
    public final CalendarCellStyle dayTodayStyle;
    public final CalendarCellStyle yearSelectedStyle;
    public final CalendarCellStyle yearStyle;
    public final CalendarCellStyle yearTodayStyle;
    public final Paint rangeFillPaint;

    public CalendarStyles(Context context) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttributes.resolveAttribute(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), R.styleable.MaterialCalendar);
        // A missing style attribute gives resource id 0, which is passed to create unchanged.
        this.dayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        // The range fill color is read here, like every other attribute, before the array is
        // recycled.
        ColorStateList rangeFillColor = ResourceUtils.getColorStateList(context, obtainStyledAttributes, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = CalendarCellStyle.create(context, obtainStyledAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        this.rangeFillPaint = new Paint();
        // Only the default color of the state list is used, so colors for other states are not
        // applied.
        this.rangeFillPaint.setColor(rangeFillColor.getDefaultColor());
        // Recycling comes last, because the TypedArray must not be read after recycle.
        obtainStyledAttributes.recycle();
    }
}
