/*
 * Feeds a RecyclerView with EPUB page content laid out as one scrolling list: a gap header at
 * adapter position 0, one text row per HtmlBlock, and a gap footer at the end that shows a
 * chapter-change hint. Each page's styled text comes from an HtmlSpanBuilder that is created on
 * first bind and cached by page index, and it shares the footnote map and font settings held here.
 * The setters replace state and call notifyDataSetChanged so visible rows rebind. setPages,
 * setFontSettings and setTheme also drop the cached builders so they are rebuilt from the new
 * input. Theme colours are applied again on every bind.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.epub.EpubHandleCallback;
import com.belroto.meb.reader.model.ReaderTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter positions are offset by one header row, so page index = adapter position -
 * getHeaderCount(). Every page-keyed structure here (pages, pageLayouts) uses the page index, not
 * the adapter position.
 */
public class EpubPageAdapter extends RecyclerView.Adapter<EpubPageAdapter.PageViewHolder> {
    public EpubHandleCallback callback;
    public Activity context;
    public int fontSize;
    public FontSetting fontSettings;
    /**
     * Page blocks in reading order. The list object is created once in the constructor and
     * refilled in place by setPages, so it is never null.
     */
    public ArrayList<HtmlBlock> pages;
    /**
     * Cache of built span layouts keyed by page index. It is filled lazily in onBindViewHolder and
     * cleared whenever pages, fonts or theme change.
     */
    public SparseArray<HtmlSpanBuilder> pageLayouts;
    /**
     * Footnote models shared with every HtmlSpanBuilder. setPages clears and refills this same map
     * rather than replacing it, so builders that already hold it see the new contents.
     */
    public HashMap<String, HtmlFootnoteModel> spans;
    public View.OnClickListener clickListener;
    public ReaderTheme theme = ReaderTheme.NORMAL;
    /**
     * Optional style sheet whose link colour is updated by applyTheme. It is left null by the
     * constructor.
     */
    public HtmlToSpanned.StyleSheet listener;
    /**
     * Stays null until setFontSettings runs; while null, page text keeps the TextView's default
     * typeface.
     */
    public Typeface typeface;

    public class PageViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;
        public final View rootView;
        public final int type;

        public PageViewHolder(int type, View rootView, ViewDataBinding binding) {
            super(rootView);
            this.type = type;
            this.rootView = rootView;
            this.binding = binding;
        }

        public final ViewDataBinding getBinding() {
            return this.binding;
        }
    }

    public final int getFooterCount() {
        return 1;
    }

    public int getHeaderCount() {
        return 1;
    }

    public EpubPageAdapter(View.OnClickListener clickListener, Activity context, EpubHandleCallback callback, FontSetting fontSetting) {
        this.fontSize = 30;
        this.clickListener = clickListener;
        this.pages = new ArrayList();
        this.pageLayouts = new SparseArray<>();
        this.spans = new HashMap<>();
        this.context = context;
        this.callback = callback;
        this.fontSettings = fontSetting;
    }

    /**
     * Takes a page index, not an adapter position. Returns null for any index outside 0..size-1,
     * including every index when no pages are loaded.
     */
    public HtmlBlock getPage(int position) {
        if (position >= 0 && position < this.pages.size()) {
            return this.pages.get(position);
        }
        return null;
    }

    /**
     * Does not clear pageLayouts, because the size is applied to the TextView at bind time rather
     * than baked into the cached builders.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public int getItemCount() {
        // Header and footer are always counted, so an empty chapter still yields 2 rows. For
        // example, 3 pages give 5 rows.
        return getHeaderCount() + this.pages.size() + getFooterCount();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public int getItemViewType(int position) {
        // With 3 pages, positions 1..3 are page rows (type 0), position 0 is the header (type 1),
        // and position 4 is the footer (type 2).
        if (position >= getHeaderCount() && position < this.pages.size() + getHeaderCount()) {
            return 0;
        }
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        ViewDataBinding binding = null;
        // Header and footer inflate the same gap layout; they differ only in how onBindViewHolder
        // fills them. An unknown view type leaves binding and view null.
        if (viewType == 0) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recyclerview_epub_readerview, parent, false);
        }
        if (viewType == 1) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recyclerview_item_gap_view, parent, false);
        }
        if (viewType == 2) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recyclerview_item_gap_view, parent, false);
        }
        if (binding != null) {
            view = binding.getRoot();
        }
        return new PageViewHolder(viewType, view, binding);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.g
    public void onBindViewHolder(PageViewHolder holder, int position) {
        if (holder.type == 0) {
            TitleBlockBinding binding = (TitleBlockBinding)holder.getBinding();
            applyTheme(binding);
            ArrayList<HtmlBlock> arrayList = this.pages;
            // With no pages loaded there are no type-0 rows, so the check only guards against
            // binding an empty list.
            if (arrayList != null && !arrayList.isEmpty()) {
                TitleViewModel viewModel = new TitleViewModel();
                binding.setVariable(56, viewModel);
                final int index = position - getHeaderCount();
                GlobalVariables.isTablet(this.context);
                binding.titleText.setLineSpacing(GlobalVariables.dpToPx(0.0f, this.context), 1.0f);
                if (this.typeface != null) {
                    binding.titleText.setTypeface(this.typeface);
                }
                binding.titleText.setOnClickListener(this.clickListener);
                binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                // Available text width is the screen width minus the content's left padding
                // converted to pixels. It is passed to a new builder, so a cached builder keeps
                // the width from when it was created.
                double px = ResourceUtils.getScreenWidth(binding.getRoot().getContext());
                double paddingLeft = ResourceUtils.convertPx(GlobalVariables.getAppContext().getResources().getDimension(R.dimen.epub_span_content_padding_left), binding.getRoot().getContext());
                Double.isNaN(px);
                int pWidth = (int)(px - paddingLeft);
                // Reuses the layout built for this page index. It is built once per index until
                // one of the setters clears the cache.
                HtmlSpanBuilder builder = this.pageLayouts.get(index);
                if (builder == null) {
                    builder = new HtmlSpanBuilder(binding.getRoot().getContext(), binding.titleText, this.callback, index, this.pages.get(index), pWidth, this.spans, this.fontSettings);
                    this.pageLayouts.put(index, builder);
                }
                // The base size is applied in dip first so that a relative font scale below
                // multiplies the current pixel size. For example, 30 dip at density 2 gives 60 px;
                // a scale of 1.5 then gives 90 px.
                binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize);
                if (builder.getFontScale() > 0.0d) {
                    if (builder.isFontScaleRelative()) {
                        TextView textView = binding.titleText;
                        double textSize = textView.getTextSize();
                        double fontScale = builder.getFontScale();
                        Double.isNaN(textSize);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(textSize * fontScale));
                    } else {
                        // The one-argument setTextSize uses scaled-pixel units. This resets the
                        // size to fontSize in sp instead of the dip value set above.
                        binding.titleText.setTextSize(this.fontSize);
                    }
                }
                // A spacing of 0 leaves the view model's spacing at its default. A relative
                // spacing multiplies the final pixel text size: 90 px with 0.5 gives 45. An
                // absolute spacing is truncated to an int.
                if (builder.getSpacing() != 0.0d) {
                    if (builder.isSpacingRelative()) {
                        ObservableInt observableInt = viewModel.spacing;
                        double textSizePx = binding.titleText.getTextSize();
                        double spacing = builder.getSpacing();
                        Double.isNaN(textSizePx);
                        observableInt.set((int)(textSizePx * spacing));
                    } else {
                        viewModel.spacing.set((int)builder.getSpacing());
                    }
                }
                binding.titleText.setText(builder.getContent());
            }
        } else if (holder.type == 1) {
            RelativeTextBinding headerBinding = (RelativeTextBinding)holder.binding;
            ContainerViewModel headerViewModel = new ContainerViewModel();
            headerViewModel.visibility.set(View.GONE);
            // The height is assigned in raw pixels directly on the existing layout params, so it
            // takes effect at the next layout pass: 50 on tablets and 100 otherwise.
            headerBinding.container.getLayoutParams().height = GlobalVariables.isTablet(this.context) ? 50 : 100;
            headerBinding.container.setOnClickListener(this.clickListener);
            headerBinding.setVariable(56, headerViewModel);
            applyGapTheme(headerBinding);
        } else if (holder.type == 2) {
            RelativeTextBinding footerBinding = (RelativeTextBinding)holder.binding;
            ContainerViewModel footerViewModel = new ContainerViewModel();
            footerViewModel.visibility.set(View.VISIBLE);
            // The hint string is chosen by the app's display mode, with the Thai mode getting its
            // own text and every other mode the English one.
            if (GlobalVariables.getDisplayModeValue() == StringResources.THAI) {
                footerViewModel.text.set("ดึงขึ้นเพื่อเปลี่ยนบท");
            } else {
                footerViewModel.text.set("Pull up to change the chapter.");
            }
            // The footer is half the largest screen dimension in pixels, giving room to pull up
            // past the last page. Its text is 5 dip smaller than the page font: 25 dip at the
            // default of 30.
            footerBinding.container.getLayoutParams().height = (int)(GlobalVariables.getLargestPx(this.context) * 0.5f);
            footerBinding.container.setOnClickListener(this.clickListener);
            footerBinding.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.fontSize - 5);
            footerBinding.setVariable(56, footerViewModel);
            applyGapTheme(footerBinding);
        }
    }

    /**
     * The caches are cleared before refilling because cached builders are keyed by page index and
     * would otherwise render old content for the new pages.
     */
    public void setPages(ArrayList<HtmlBlock> pages, Map<String, HtmlFootnoteModel> spans) {
        this.spans.clear();
        this.pageLayouts.clear();
        this.pages.clear();
        this.spans.putAll(spans);
        this.pages.addAll(pages);
        notifyDataSetChanged();
    }

    public void setFontSettings(FontSetting fontSetting) {
        this.fontSettings = fontSetting;
        // The font is loaded from the app assets under fonts/ plus the setting's file name, for
        // example fonts/x.ttf. Cached builders are dropped because they were created with the
        // previous font settings.
        this.typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/" + fontSetting.getFileName());
        this.pageLayouts.clear();
        notifyDataSetChanged();
    }

    public void setTheme(ReaderTheme theme) {
        // Cached builders are rebuilt after a theme change, so new content picks up the link
        // colour applyTheme sets on the style sheet.
        this.pageLayouts.clear();
        this.theme = theme;
        notifyDataSetChanged();
    }

    /**
     * Page colours per theme. The link colour is set only when a style sheet has been assigned.
     */
    public final void applyTheme(TitleBlockBinding binding) {
        // Night and dark use the same grey for links as for body text, on black. Normal and sepia
        // share blue links and black text and differ only in background. Any other theme leaves
        // the current colours unchanged.
        switch (this.theme) {
            case NORMAL: {
                HtmlToSpanned.StyleSheet styleSheet = this.listener;
                if (styleSheet != null) {
                    styleSheet.setLinkColor(Color.rgb(60, 139, 255));
                }
                binding.titleText.setTextColor(Color.rgb(0, 0, 0));
                binding.container.setBackgroundColor(Color.WHITE);
                break;
            }
            case SEPIA: {
                HtmlToSpanned.StyleSheet styleSheet = this.listener;
                if (styleSheet != null) {
                    styleSheet.setLinkColor(Color.rgb(60, 139, 255));
                }
                binding.titleText.setTextColor(Color.rgb(0, 0, 0));
                binding.container.setBackgroundColor(Color.rgb(245, 239, 220));
                break;
            }
            case NIGHT: {
                HtmlToSpanned.StyleSheet styleSheet = this.listener;
                if (styleSheet != null) {
                    styleSheet.setLinkColor(Color.rgb(192, 192, 192));
                }
                binding.titleText.setTextColor(Color.rgb(192, 192, 192));
                binding.container.setBackgroundColor(Color.BLACK);
                break;
            }
            case DARK: {
                HtmlToSpanned.StyleSheet styleSheet = this.listener;
                if (styleSheet != null) {
                    styleSheet.setLinkColor(Color.rgb(128, 128, 128));
                }
                binding.titleText.setTextColor(Color.rgb(128, 128, 128));
                binding.container.setBackgroundColor(Color.BLACK);
                break;
            }
            default:
                break;
        }
    }

    public final void applyGapTheme(RelativeTextBinding binding) {
        // Gap rows mirror the page backgrounds for each theme so the header and footer blend with
        // the pages. Only the hint text colour differs, which is darker in the dark theme.
        switch (this.theme) {
            case NORMAL:
                binding.textView.setTextColor(Color.rgb(192, 192, 192));
                binding.container.setBackgroundColor(Color.WHITE);
                break;
            case SEPIA:
                binding.textView.setTextColor(Color.rgb(192, 192, 192));
                binding.container.setBackgroundColor(Color.rgb(245, 239, 220));
                break;
            case NIGHT:
                binding.textView.setTextColor(Color.rgb(192, 192, 192));
                binding.container.setBackgroundColor(Color.BLACK);
                break;
            case DARK:
                binding.textView.setTextColor(Color.rgb(128, 128, 128));
                binding.container.setBackgroundColor(Color.BLACK);
                break;
            default:
                break;
        }
    }
}
