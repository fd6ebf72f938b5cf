/*
 * Builds a titled dialog holding a recycler list driven by an EndOfBookNavigationPresenter. The
 * setters return the builder, so the view type, finished flag and theme can be chained before
 * build. The view type reaches the presenter only when build first creates it, because later
 * builds reuse that presenter. build wires the adapter, root model and presenter together, calls
 * loadBook and passes the root model, layout and presenter to TitleDialogFragment.Builder.
 */
package unnamed

import android.app.Activity

import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class FinishedBookListBuilder {

    private var viewType = 0

    private var finished = false

    /* Created on the first build and reused by later builds */
    private var presenter: Listener? = null

    private var theme = AppTheme.Light

    fun setViewType(viewType: Int): FinishedBookListBuilder {
        this.viewType = viewType

        return this
    }

    fun setFinished(finished: Boolean): FinishedBookListBuilder {
        this.finished = finished

        return this
    }

    fun setTheme(baseThemeEnum: AppTheme): FinishedBookListBuilder {
        theme = baseThemeEnum

        return this
    }

    fun build(
        activity: Activity, currentOpeningFileType: ContentFormat
    ): TitleDialogFragment {

        // The list starts empty and goes to the adapter; build itself adds no items.
        val list = ArrayList<IBaseAdapterItemViewModel>()

        val bookListPresenter: Listener = presenter
            ?: EndOfBookNavigationPresenter(
                viewType,
                currentOpeningFileType,
                activity,
                ManagerRegistry.getMyBookManager(),
                ManagerRegistry.getStoreManager()
            ).also { presenter = it }

        val title = if (finished) {
            LocalizationHelper.getLocalizedString(R.string.finished_book_text)
        } else {
            LocalizationHelper.getLocalizedString(R.string.finished_book_text)
        }

        val adapter = BindableRecyclerViewAdapter(list, bookListPresenter)

        val bindableRecyclerviewRootModel = BindableRecyclerviewRootModel(adapter)

        // The divider follows the theme at build time and is the dark drawable only for
        // AppTheme.Dark.
        bindableRecyclerviewRootModel.dividerDrawable = (
            if (AppTheme.Dark == theme) {
                ResourceUtils.getDrawable(R.drawable.divider_app_theme_bg_15dp_dark)
            } else {
                ResourceUtils.getDrawable(R.drawable.divider_app_theme_bg_15dp)
            }
        )

        (bookListPresenter as? EndOfBookNavigationPresenter).apply {
            // The root model is set on the presenter before loadBook is called below, and each
            // build replaces it with the new one.
            this?.rootModel = bindableRecyclerviewRootModel
        }

        (presenter as? EndOfBookNavigationPresenter)?.loadBook()

        val builder = TitleDialogFragment.Builder()
        // presenter here is the same object as bookListPresenter, because build stored it when it
        // created it.
        builder.setData(bindableRecyclerviewRootModel, R.layout.bindable_recyclerview_layout, presenter)
        builder.setTitle(title)
        builder.setBaseTheme(theme)
        builder.setMatchParent()

        return builder.build()
    }
}
