package unnamed

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class DatePickerFragment() : BaseDialogFragment(), DatePickerDialog.OnDateSetListener {

    private lateinit var viewModel: ProfileViewModel

    constructor(viewModel: ProfileViewModel) : this() {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (a rotation, a restored process), the picker has no form to set
        // the date on, so it closes instead of showing.
        if (!::viewModel.isInitialized) {
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // 將 viewModel.selectedDate 的時間轉成 Calendar（由 CalendarHelper 處理）
        val c = CalendarHelper.toCalendar(viewModel.selectedDate.time)

        // 對話框初始顯示的年、月、日
        val year = CalendarHelper.yearOf(c)
        // Calendar months are zero-based, as DatePickerDialog expects, so the value is passed on
        // without adjusting.
        val month = CalendarHelper.monthOf(c)
        val day = CalendarHelper.dayOf(c)

        // Holo light picker for the light theme, holo dark otherwise
        val dialog: DatePickerDialog = DatePickerDialog(
            context,
            if (ManagerRegistry.themeManager.getSelectedTheme().appTheme == AppTheme.Light) DatePickerDialog.THEME_HOLO_LIGHT else DatePickerDialog.THEME_HOLO_DARK,
            this,
            year,
            month,
            day
        )
        val datePicker = dialog.datePicker

        //讓使用者沒辦法選現在日期以後的時間
        datePicker.maxDate = Calendar.getInstance().time.time
        return dialog
    }

    /**
     * month arrives zero-based from the picker, which is what Calendar.set takes.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, days: Int) {
        val c: Calendar = Calendar.getInstance()
        // Only the date fields are replaced, so the hour, minute, second and millisecond stay
        // those of the moment this runs.
        c.set(year, month, days)

        val date: Date = c.time
        viewModel.selectedDate = date
        // The text is formatted from the stored Date so the label and selectedDate always agree.
        viewModel.dateText.set(DateUtil.formatSlashDate(viewModel.selectedDate))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
