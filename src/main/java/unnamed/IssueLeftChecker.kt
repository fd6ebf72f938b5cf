/*
 * Decides from the issues-left response whether to offer a subscription extension. With issues
 * left, it passes the count, the chosen package and its index to onLeft. Otherwise it calls
 * onNone.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.GetMySubscriptionIssueLeftData

class IssueLeftChecker(
    private val onNone: () -> Unit,
    private val onLeft: (ShowExtendSubscription) -> Unit,
    private val bookSubscriptionPackageSelection: BookSubscriptionPackageSelection
) : (GetMySubscriptionIssueLeftData) -> Unit {

    override fun invoke(data: GetMySubscriptionIssueLeftData) {
        // A missing count is treated as zero.
        val issueLeft = data.issue_left ?: 0
        if (issueLeft == 0) {
            onNone.invoke()
        } else {
            onLeft.invoke(
                ShowExtendSubscription(
                    issueLeft,
                    bookSubscriptionPackageSelection.bookSubscription,
                    bookSubscriptionPackageSelection.selectedIndex
                )
            )
        }
    }
}
