/*
 * Shows a promotion countdown on a book detail header by splitting the remaining time into digit
 * fields that the layout binds to. updateCountdown runs once at construction and then once a
 * second on a background coroutine. When the time runs out, the coroutine calls the presenter's
 * read action. Calling execute from OnResumeAction cancels that ticking job.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.IBookDetailPresenter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class BookDetailPromotionHeaderAdapterItem(
    private val bookDetail: BookDetail,
    val presenter: IBookDetailPresenter
) :
    IBaseAdapterItemWithDiffCallback,
    OnResumeAction {
    var timeUp: Boolean = false
        private set
    val hoursTens: ObservableField<String> = ObservableField("")
    val hoursOnes: ObservableField<String> = ObservableField("")
    val minutesTens: ObservableField<String> = ObservableField("")
    val minutesOnes: ObservableField<String> = ObservableField("")
    val secondsTens: ObservableField<String> = ObservableField("")
    val secondsOnes: ObservableField<String> = ObservableField("")
    val message: ObservableField<String> = ObservableField("")
    val messageVisible: ObservableBoolean = ObservableBoolean(true)
    /**
     * createdTime is declared before counterTimerJob and the init block, so it is already set when
     * the first updateCountdown runs.
     */
    private val createdTime: Long = DateUtil.now().time
    /**
     * The loop checks timeUp after each update, so onClickRead is called on the tick where time
     * first runs out, and then the loop ends. Cancelling the job stops it at the next delay.
     */
    private val counterTimerJob: Job = CoroutineLauncher.launch(AppDispatchers.background) {
        while (!timeUp) {
            delay(1000L)
            updateCountdown()
            if (timeUp) {
                presenter.onClickRead()
            }
        }
    }

    init {
        updateCountdown()
        // The ticking only starts when the first update left some time remaining.
        if (!timeUp) {
            counterTimerJob.start()
        }
    }


    private fun updateCountdown() {
        // If promotionBook or its date is null, nothing is updated and timeUp stays false.
        bookDetail.promotionBook?.date?.let {
            val currentTime = bookDetail.serverDatetime.time
            val timeToEnd = DateUtil.millisUntilExpiry(it, currentTime - createdTime)

            // Example: a timeToEnd of 3,723,000 ms gives 1 h, 2 min, 3 s and 0 days, shown as the
            // digit pairs 0 1, 0 2, 0 3. Because hours uses % 24, each field fits in two digits.
            val seconds = timeToEnd / 1000 % 60
            val minutes = timeToEnd / (1000 * 60) % 60
            val hours = timeToEnd / (1000 * 60 * 60) % 24
            val days = timeToEnd / (1000 * 60 * 60 * 24)
            // timeUp is tested first in the when, so a negative remainder never reaches the digit
            // formatting. A remainder of exactly 0 still counts as running and shows 00:00:00.
            timeUp = timeToEnd < 0

            when {
                timeUp -> {
                    messageVisible.set(true)
                    message.set(NumberFormatter.getLocalizedString(R.string.promotion_time_up))
                }
                // Under one day, the message is hidden and the six digit fields drive the clock.
                // From one full day on, only the day text is shown and the digits are not updated.
                days < 1 -> {
                    messageVisible.set(false)
                    val hoursText = String.format("%02d", hours)
                    hoursTens.set(hoursText[0].toString())
                    hoursOnes.set(hoursText[1].toString())

                    val minutesText = String.format("%02d", minutes)
                    minutesTens.set(minutesText[0].toString())
                    minutesOnes.set(minutesText[1].toString())

                    val secondsText = String.format("%02d", seconds)
                    secondsTens.set(secondsText[0].toString())
                    secondsOnes.set(secondsText[1].toString())
                }
                else -> {
                    messageVisible.set(true)
                    message.set(remainingDaysText(days.toInt()))
                }
            }

        }
    }

    override fun getLayoutId(): Int = R.layout.bookdetail_promotion_header

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return hashCode() == item.hashCode()
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // A diff treats any two promotion header items as the same row.
        return item is BookDetailPromotionHeaderAdapterItem
    }

    override fun execute() {
        counterTimerJob.cancel()
    }
}
