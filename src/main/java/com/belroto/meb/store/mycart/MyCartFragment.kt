/*
 * Shows the cart as a data-bound list screen and forwards user actions to a presenter. The
 * presenter answers through the IMyCartView callbacks to fill the list, the price button and
 * dialogs. onCreateView inflates the layout and binds the presenter and view models. onViewCreated
 * builds the toolbar and adapter before attaching the presenter, so the presenter's first updates
 * find a list to fill. onDestroyView detaches the presenter before the view is torn down. Checkout
 * logs the presenter's current total, then opens web checkout.
 */
package com.belroto.meb.store.mycart

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.belroto.meb.R
import com.belroto.meb.facebook.FacebookManager
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showAlertFlashSaleOutDialog
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.ActionBarViewModel
import unnamed.AnalyticsHelper
import unnamed.BaseMenuItem
import unnamed.BaseMyCartBinding
import unnamed.Book
import unnamed.CartMenuItems
import unnamed.Constants
import unnamed.IMyCartView
import unnamed.ItemList
import unnamed.ManagerRegistry
import unnamed.ResourceUtils
import unnamed.SingleChoiceDialog
import unnamed.SingleChoiceDialogFactory
import unnamed.setOnItemSelectedListener
import unnamed.showAsDropDown
import unnamed.StatusBarUtils
import unnamed.StoreEvent
import unnamed.StringUtils
import unnamed.VisibilityAwareFragment
import unnamed.mapToBookDetailInitialData
import unnamed.navigateBack
import unnamed.navigateToBookDetail
import unnamed.navigateToStore
import unnamed.navigateToWebCheckoutActivity

class MyCartFragment: VisibilityAwareFragment(), IMyCartView, ItemList {

    /**
     * Null until onCreateView runs; every use goes through safe calls, so a view callback that
     * arrives without a layout does nothing.
     */
    private var binding : BaseMyCartBinding? = null
    /**
     * Created in setupViews; an item update that arrives earlier is dropped by the safe call in
     * showCartItems.
     */
    private var adapter: BindableRecyclerViewAdapter? = null

    /**
     * This one instance goes to the layout binding, the adapter and the option dialog, so every
     * click path reaches the same presenter.
     */
    private var presenter: IMyCartPresenter = MyCartPresenterImpl()
    private var viewModel: BaseRecyclerViewFragmentViewModel = BaseRecyclerViewFragmentViewModel()
    private var toolbarViewModel: ActionBarViewModel = ActionBarViewModel(R.drawable.more_menu_theme_text_on_header_color)

    /**
     * Order of steps: an analytics event with the presenter's current total, then a Facebook
     * checkout event, then navigation to the fixed web checkout URL.
     */
    override fun navigateToCheckout() {
        AnalyticsHelper.logEvent(context, StoreEvent.CurrencyPrice(presenter.getTotalPrice()))
        FacebookManager.initiateCheckout()
        val url = Constants.WEB_CHECK_OUT_URL
        (this@MyCartFragment).navigateToWebCheckoutActivity(url)
    }

//--------------------------------------------------------------------------
// ItemList Implements
//--------------------------------------------------------------------------
    override fun getItems(): List<BaseMenuItem> {
        // This list feeds both the toolbar option menu in setupViews and the dialog in
        // showOptionMenu, so an item added here appears in both.
        return listOf(
            CartMenuItems.ClearCartMenuItem(true)
        )
    }

//--------------------------------------------------------------------------
// Layout
//--------------------------------------------------------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.newmycartlayout, container, false)
        AnalyticsHelper.trackScreen(this, "MyCart")
        bindViewModels()
        // Keep the toolbar below the status bar when the layout draws behind it
        if (StatusBarUtils.isTranslucent(activity)) {
            // Pads the toolbar by the status bar height and grows its container by the same
            // amount; a toolbar dimension of 56 and a status bar of 24 give a height of 80.
            val calculatedPadding = ResourceUtils.getStatusBarHeight(context)
            binding?.listLayout?.toolbarContainer?.setPadding(0, calculatedPadding, 0, 0)
            binding?.listLayout?.toolbarContainer?.layoutParams?.height = (ResourceUtils.getDimension(R.dimen.tool_bar_with_option_menu_height) + calculatedPadding).toInt()
        }
        return binding?.root
    }

    /**
     * Detaching first stops the presenter from calling view methods while the binding is being
     * destroyed.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * setupViews must run before attachView, because the presenter may push items or a price as
     * soon as it is attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenter.attachView(this)
    }

    override fun onMenuItemClicked(menuItem: BaseMenuItem): Boolean {
        return presenter.onMenuItemClicked(menuItem)
    }

    /**
     * Called from onCreateView. If no user is loaded yet, it asks the user manager to load one,
     * then hands the presenter and both view models to the layout variables.
     */
    fun bindViewModels() {
        if (ManagerRegistry.userManager.current == null) {
            ManagerRegistry.userManager.load(true)
        }
        binding?.setPresenter(presenter)
        binding?.setToolbarViewModel(toolbarViewModel)
        binding?.setViewModel(viewModel)
    }

    fun setupViews() {
        viewModel.pageName.set(StringUtils.getLocalizedString(R.string.title_cart))
        toolbarViewModel.title.set(StringUtils.getLocalizedString(R.string.title_cart))
        toolbarViewModel.showBackButton.set(true)
        toolbarViewModel.showOptionMenuButton.set(true)
        toolbarViewModel.optionMenuButtonEnabled.set(true)
        toolbarViewModel.optionMenuItem.set(getItems())

        // The list is shown without pull-to-refresh: refresh is stopped and the gesture is
        // disabled.
        binding?.listLayout?.swipeRefreshLayout?.isRefreshing = false
        binding?.listLayout?.swipeRefreshLayout?.isEnabled = false
        // The adapter is given the same presenter that the layout is bound to.
        adapter = BindableRecyclerViewAdapter(presenter = presenter)
        binding?.listLayout?.recyclerView?.apply {
            adapter = this@MyCartFragment.adapter
            layoutManager = LinearLayoutManager(this@MyCartFragment.context)
        }
    }

//+-------------------------------------------------------------------------------------------------
//| ACTION
//+-------------------------------------------------------------------------------------------------
    override fun onBackPressed(): Boolean {
        (this@MyCartFragment).navigateBack()
        // Reports the back press as handled after navigating back.
        return true
    }

//+-------------------------------------------------------------------------------------------------
//| MY CART VIEW
//+-------------------------------------------------------------------------------------------------
    override fun showOptionMenu(view: View?) {
        // With no context no dialog is made, and the rest of the method does nothing.
        val dialog = context?.let { SingleChoiceDialogFactory(it) }
        (dialog)?.create(getItems())?.run {
            setOnItemSelectedListener(object : SingleChoiceDialog.OnItemSelectedListener<BaseMenuItem> {
                override fun onItemSelected(position: Int, selectedItem: BaseMenuItem) {
                    presenter.onMenuItemClicked(selectedItem)
                }
            })
            // Without an anchor view the menu opens as a standalone dialog; otherwise it drops
            // down from the anchor.
            if (view == null) {
                show()
            } else {
                showAsDropDown(view)
            }
        }
    }

    /**
     * The price string is inserted into the button text. The button is enabled unless the string
     * is exactly "0", and a disabled button is drawn at 30% opacity.
     */
    override fun showTotalPrice(totalPrice: String) {
        binding?.purchaseButton?.text = getString(R.string.title_purchase, totalPrice)
        binding?.purchaseButton?.isEnabled = totalPrice != "0"
        binding?.purchaseButton.apply {
            if (this?.isEnabled == true) {
                binding?.purchaseButton?.alpha = 1.0f
            } else {
                binding?.purchaseButton?.alpha = 0.3f
            }
        }
    }

    override fun openBookDetail(book: Book) {
        this@MyCartFragment.navigateToBookDetail(book.mapToBookDetailInitialData(context = context))
    }

    /**
     * An empty list shows the not-found view with a blank main message and a linked detail
     * message. The adapter is updated in both cases, so old rows are removed when the cart
     * empties.
     */
    override fun showCartItems(item: List<IBaseAdapterItemWithDiffCallback>) {
        if (item.isEmpty()) {
            viewModel.contentNotFoundViewModel.mainMessage.set("")
            viewModel.contentNotFoundViewModel.detailMessage.set(buildEmptyCartMessage())
            viewModel.contentNotFoundViewModel.isShowing.set(true)
        } else {
            viewModel.contentNotFoundViewModel.isShowing.set(false)
        }
        adapter?.updateItemWithDiffCallback(item)
    }

//+-------------------------------------------------------------------------------------------------
//| EMPTY CART
//+-------------------------------------------------------------------------------------------------
    fun buildEmptyCartMessage(): CharSequence {

        // Joins the two strings and makes only the second part a coloured, tappable link to the
        // store.
        val prefix = StringUtils.getLocalizedString(R.string.empty_cart_title)
        val suffix = StringUtils.getLocalizedString(R.string.empty_cart_title_store)

        val string = SpannableString(prefix + suffix)

        // Both spans cover prefix.length up to the end; a 20-character prefix and a 5-character
        // suffix give the range 20 to 25.
        string.setSpan(ForegroundColorSpan(ResourceUtils.getThemeColor(R.attr.app_theme_link_color)), prefix.length, prefix.length + suffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                this@MyCartFragment.navigateToStore()
            }
        }, prefix.length, prefix.length + suffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ClickableSpan only receives taps when its TextView uses LinkMovementMethod, so it is
        // set on the not-found title here.
        binding?.listLayout?.notFoundView?.findViewById<TextView>(R.id.not_found_title)?.movementMethod = LinkMovementMethod.getInstance()
        return  string
    }

    /**
     * This screen opts out of the base fragment's visibility tracking.
     */
    override fun isVisibilityTracked() = false

    override fun canGoBack() = true

    /**
     * The dialog is shown only when a fragment manager is present, and onConfirmed runs from the
     * dialog's confirm callback.
     */
    override fun showFlashSaleOutDialog(items: List<IBaseAdapterItemWithDiffCallback>, totalPriceText: Double, onConfirmed: Function0<Unit>) {
        fragmentManager?.run {
            showAlertFlashSaleOutDialog(items, totalPriceText) { onConfirmed() }
        }
    }

    companion object
}
