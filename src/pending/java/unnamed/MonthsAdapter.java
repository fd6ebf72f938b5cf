/*
 * Pages through the months of a Material calendar in a RecyclerView; each page holds a month title
 * and a MaterialCalendarGridView of days. The range and the month lookups come from the
 * CalendarConstraints. Each bind gives the grid a MonthGridAdapter for its month, reusing the
 * existing one when the month matches. Day clicks that the grid adapter reports as selectable go
 * to the listener passed in. On tablets each page gets a fixed height and a visible title;
 * elsewhere the title is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.MaterialCalendarGridView;
import com.google.android.material.datepicker.Month;

public class MonthsAdapter extends RecyclerView.Adapter<MonthsAdapter.MonthViewHolder> {
    public final int itemHeight;
    public final DateSelector<?> selector;
    public final MaterialCalendar.i onDayClickListener;
    public final CalendarConstraints constraints;

    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public final MaterialCalendarGridView monthGrid;
        public final TextView monthTitle;

        public MonthViewHolder(LinearLayout linearLayoutContainer, boolean isTablet) {
            super(linearLayoutContainer);
            monthTitle = linearLayoutContainer.findViewById(R.id.month_title);
            ViewCompat.a(monthTitle, true);
            monthGrid = linearLayoutContainer.findViewById(R.id.month_grid);
            if (!isTablet) {
                monthTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static accessor that the anonymous click listener in onBindViewHolder() uses to reach the
     * listener.
     */
    public static MaterialCalendar.i getOnDayClickListener(MonthsAdapter monthsAdapter) {
        return monthsAdapter.onDayClickListener;
    }

    public CharSequence getPageTitle(int i) {
        return getMonth(i).g();
    }


    public MonthsAdapter(Context context, DateSelector<?> dateSelector, CalendarConstraints calendarConstraints, MaterialCalendar.i onDayClickListener) {
        Month firstPage = calendarConstraints.e();
        Month lastPage = calendarConstraints.b();
        Month currentPage = calendarConstraints.d();
        // The constructor requires firstPage <= currentPage <= lastPage; otherwise it throws
        // before any field is set.
        if (firstPage.compareTo(currentPage) > 0) {
            throw new IllegalArgumentException("firstPage cannot be after currentPage");
        } else if (currentPage.compareTo(lastPage) <= 0) {
            // The height is MonthGridAdapter.maximumWeeks times MaterialCalendar.a(context), plus
            // one more of that unit on tablets. For example, if maximumWeeks were 6 and the unit
            // 40 px, a tablet gets 280 px and a phone 240 px. Only tablets apply it, in
            // onCreateViewHolder().
            this.itemHeight = (ResourceUtils2.isTablet(context) ? MaterialCalendar.a(context) : 0) + (MonthGridAdapter.maximumWeeks * MaterialCalendar.a(context));
            this.constraints = calendarConstraints;
            this.selector = dateSelector;
            this.onDayClickListener = onDayClickListener;
            // Ids come from each page's Month through getItemId(), so a page keeps its id when the
            // data is refreshed.
            setHasStableIds(true);
        } else {
            throw new IllegalArgumentException("currentPage cannot be after lastPage");
        }
    }

    @Override
    public int getItemCount() {
        return this.constraints.c();
    }

    @Override
    public long getItemId(int position) {
        return this.constraints.e().b(position).i();
    }

    @Override
    public void onBindViewHolder(MonthViewHolder monthViewHolder, final int position) {
        final Month month = this.constraints.e().b(position);
        monthViewHolder.monthTitle.setText(month.g());
        final MaterialCalendarGridView monthGrid = monthViewHolder.monthGrid.findViewById(R.id.month_grid);
        // A recycled grid already showing this month keeps its adapter and is only refreshed; any
        // other month gets a new adapter and a new column count.
        if (monthGrid.getAdapter() == null || !month.equals(monthGrid.getAdapter().month)) {
            MonthGridAdapter monthAdapter = new MonthGridAdapter(month, this.selector, this.constraints);
            monthGrid.setNumColumns(month.i);
            monthGrid.setAdapter(monthAdapter);
        } else {
            monthGrid.getAdapter().notifyDataSetChanged();
        }
        monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Cells that the grid adapter marks as unselectable are ignored.
                if (monthGrid.getAdapter().isSelectable(i)) {
                    MonthsAdapter.getOnDayClickListener(MonthsAdapter.this).a(monthGrid.getAdapter().getItem(i));
                }
            }
        });
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout linearLayoutContainer = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_month_labeled, viewGroup, false);
        if (ResourceUtils2.isTablet(viewGroup.getContext())) {
            // -1 is MATCH_PARENT width; the height is the fixed itemHeight computed in the
            // constructor.
            linearLayoutContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, this.itemHeight));
            return new MonthViewHolder(linearLayoutContainer, true);
        } else {
            return new MonthViewHolder(linearLayoutContainer, false);
        }
    }

    public Month getMonth(int i) {
        return this.constraints.e().b(i);
    }

    public int getPositionForMonth(Month month) {
        return this.constraints.e().b(month);
    }
}
