/*
 * getView turns an adapter position into one PdfPageView, or two inside a DoublePageView, through
 * bindPage. bindPage maps the index through logicalPage, splits it into a pack number and a page
 * inside that pack, and gets the pack's renderer from rendererFor. rendererFor fills coreCache
 * lazily and applies the watermark settings stored by configureHeader, while configureHeader
 * pushes those settings to renderers that are already open. The colour mode and watermark settings
 * stay on the adapter, so recycled and newly built views both pick them up. Renderers stay shared
 * until release destroys them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belroto.meb.reader.pdf.view.DoublePageView;
import com.belroto.meb.reader.pdf.view.PdfPageView;
import com.belroto.meb.reader.pdf.view.PdfReaderActivity;

import java.io.File;
import java.util.HashMap;

/**
 * The PDF reader's pages for its ReaderView: one view per page, or per spread of two in double
 * page mode (spread s holds pages 2s-1 and 2s). Each page is drawn from its page pack, opened once
 * and kept in the activity's renderer cache by pack number; a page whose pack is not there yet
 * stands blank until the reader renders again.
 */
public class PdfPageAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Maps a pack number to its open renderer; packs that are missing or fail to load are never
     * put in it.
     */
    public final HashMap<Integer, BookRenderer> coreCache;
    public final int pageCount;
    public final String bookFolderPath;
    public final String bookFilePattern;
    public final int expectedPackCount;
    /**
     * Pages per pack: logical page p lives in pack p / packSize at index p % packSize, so with 10,
     * page 23 is page 3 of pack 2.
     */
    public final int packSize;
    public final String bookName;
    public final int currentPage;
    public final String bookIdString;
    public final boolean landscape;
    public final String preOptKey;
    public final String optKey;
    public final String nativeBookId;
    public final boolean doublePageMode;
    public final boolean vertical;
    /**
     * -1 means no mode has been chosen, and bindPage then leaves each view's colour as it is.
     */
    public int colorMode = -1;
    public String headerText;
    public String versionText;
    public String footerText;
    public int watermarkCode;
    public int textSize;
    public float textScale = 1.0f;
    public Typeface typeface;

    public PdfPageAdapter(Context context, HashMap<Integer, BookRenderer> coreCache, int pageCount, String bookFolderPath,
                          String bookFilePattern, int expectedPackCount, int packSize, String bookName, int currentPage,
                          String bookIdString, boolean landscape, String preOptKey, String optKey, String nativeBookId,
                          boolean doublePageMode, boolean vertical) {
        this.context = context;
        this.coreCache = coreCache;
        this.pageCount = pageCount;
        this.bookFolderPath = bookFolderPath;
        this.bookFilePattern = bookFilePattern;
        this.expectedPackCount = expectedPackCount;
        this.packSize = packSize;
        this.bookName = bookName;
        this.currentPage = currentPage;
        this.bookIdString = bookIdString;
        this.landscape = landscape;
        this.preOptKey = preOptKey;
        this.optKey = optKey;
        this.nativeBookId = nativeBookId;
        this.doublePageMode = doublePageMode;
        this.vertical = vertical;
    }

    /**
     * The watermark the renderers draw on the pages: the user's code on the first page of each
     * pack and corner marks that carry watermarkCode.
     */
    public void configureHeader(String headerText, String versionText, String footerText, int watermarkCode, int textSize,
                                float textScale, Typeface typeface) {
        this.headerText = headerText;
        this.versionText = versionText;
        this.footerText = footerText;
        this.watermarkCode = watermarkCode;
        this.textSize = textSize;
        this.textScale = textScale;
        this.typeface = typeface;
        // Renderers opened later get the same settings from rendererFor.
        for (BookRenderer renderer : coreCache.values()) {
            renderer.setFont(headerText, versionText, footerText, watermarkCode, textSize, textScale, typeface);
        }
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * Destroys every cached renderer and empties the shared map, so later bindings reopen their
     * packs.
     */
    public void release() {
        for (BookRenderer renderer : coreCache.values()) {
            renderer.onDestroy();
        }
        coreCache.clear();
    }

    @Override
    public int getCount() {
        // With 7 pages there are 4 positions: position 0 holds only page 0 on the right, and
        // position 3 holds pages 5 and 6. With 6 pages, position 3 holds only page 5, on the left.
        return doublePageMode ? pageCount / 2 + 1 : pageCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the parent's laid-out size, or the display size before layout.
        Point parentSize = parentSize(parent);
        if (!doublePageMode) {
            return bindPage(convertView instanceof PdfPageView ? (PdfPageView) convertView : null, position, parentSize);
        }
        // Each page of a spread gets half the width and the full height.
        Point halfSize = new Point(parentSize.x / 2, parentSize.y);
        int left = position * 2 - 1;
        int right = position * 2;
        // A recycled spread rebinds its own page views in place; any other convertView is ignored
        // and a new spread is built.
        if (convertView instanceof DoublePageView) {
            DoublePageView spread = (DoublePageView) convertView;
            // A side with no page is passed as null: left is -1 on the first spread, and right is
            // past the end on the last spread of an even count.
            PdfPageView leftPage = left >= 0 ? bindPage(spread.getLeftPage() instanceof PdfPageView ? (PdfPageView) spread.getLeftPage() : null, left, halfSize) : null;
            PdfPageView rightPage = right < pageCount ? bindPage(spread.getRightPage() instanceof PdfPageView ? (PdfPageView) spread.getRightPage() : null, right, halfSize) : null;
            spread.initPage(leftPage, rightPage, left, pageCount);
            return spread;
        }
        return new DoublePageView(context, left >= 0 ? bindPage(null, left, halfSize) : null,
                right < pageCount ? bindPage(null, right, halfSize) : null, left, pageCount);
    }

    /**
     * Falls back to the display when parent is null or not measured yet; on that path the context
     * must be an Activity, because of the cast.
     */
    public final Point parentSize(ViewGroup parent) {
        if (parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            return new Point(parent.getWidth(), parent.getHeight());
        }
        Point size = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * The size of a page (or a spread's right page) in PDF units; the size of any open page when
     * its pack is not there.
     */
    public PointF getPageSize(int position) {
        // In double page mode the position is a spread, and its right page is measured, clamped to
        // the last page. With 7 pages, spread 3 measures page 6.
        int pageIndex = doublePageMode ? Math.min(position * 2, pageCount - 1) : position;
        int logical = logicalPage(pageIndex);
        BookRenderer renderer = rendererFor(logical / packSize);
        // The value getCharPosition returns for a local page index is used as that page's size.
        PointF size = renderer == null ? null : renderer.getCharPosition(logical % packSize);
        // A missing or non-positive size is replaced by page 0 of the first cached renderer that
        // has pages, in map iteration order. If there is none, an empty (0, 0) PointF is returned.
        if (size == null || size.x <= 0 || size.y <= 0) {
            for (BookRenderer other : coreCache.values()) {
                if (other.getPageCount() > 0) {
                    size = other.getCharPosition(0);
                    break;
                }
            }
        }
        return size == null ? new PointF() : size;
    }

    public final int logicalPage(int pageIndex) {
        // Inside the PDF reader, the activity mirrors the index; any other context uses the index
        // unchanged.
        return context instanceof PdfReaderActivity ? ((PdfReaderActivity) context).mirrorPageIndex(pageIndex) : pageIndex;
    }

    public final BookRenderer rendererFor(int packIndex) {
        BookRenderer renderer = coreCache.get(packIndex);
        if (renderer == null) {
            // The pack's file is the pattern plus the pack number plus .meb, under the book
            // folder. A file that is not there yet yields null and nothing is cached, so a later
            // call tries again.
            String packPath = bookFolderPath + File.separator + bookFilePattern + packIndex + ".meb";
            if (!new File(packPath).exists()) {
                return null;
            }
            // nativeBookId must parse as an int, or NumberFormatException propagates to the
            // caller.
            renderer = BookRenderer.FACTORY.create(context, packPath, bookFilePattern + packIndex, Integer.parseInt(nativeBookId),
                    packIndex, packSize, preOptKey, optKey);
            // A pack that fails to load is destroyed and left out of the cache, so the next call
            // retries it.
            if (!renderer.isLoaded()) {
                renderer.onDestroy();
                return null;
            }
            // headerText is non-null only once configureHeader has run; until then, new renderers
            // get no watermark settings.
            if (headerText != null) {
                renderer.setFont(headerText, versionText, footerText, watermarkCode, textSize, textScale, typeface);
            }
            coreCache.put(packIndex, renderer);
        }
        return renderer;
    }

    /**
     * Reuses the view when one is given and builds one otherwise; in both cases the renderer may
     * be null when the pack is missing.
     */
    public final PdfPageView bindPage(PdfPageView view, int pageIndex, Point parentSize) {
        int logical = logicalPage(pageIndex);
        int local = logical % packSize;
        BookRenderer renderer = rendererFor(logical / packSize);
        if (view == null) {
            view = new PdfPageView(context, renderer, parentSize, vertical);
        } else {
            view.setRecyclingParams(context, renderer, parentSize);
        }
        view.setBookIdAndPage(bookIdString, logical);
        // Draws the page when its pack is open and holds that local index; otherwise the view is
        // set blank, sized by getPageSize's fallback.
        if (renderer != null && local < renderer.getPageCount()) {
            view.setPage(local, renderer.getCharPosition(local), false);
        } else {
            view.setPageBlank(local, getPageSize(doublePageMode ? pageIndex / 2 : pageIndex));
        }
        // Only a chosen mode is applied, so while the mode is -1 a recycled view keeps the mode it
        // had before.
        if (colorMode >= 0) {
            view.setColorMode(colorMode);
        }
        return view;
    }
}
