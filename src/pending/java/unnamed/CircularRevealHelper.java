package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * CircularRevealHelper is a {@link View} helper class that handles the calls and necessary state
 * for applying a circular reveal animation of a View.
 */
public class CircularRevealHelper {

  /**
   * Allows the host {@link View} to call helper when needed.
   */
  public interface RevealHost {

    /**
     * Draws the host's own content.
     *
     * @param canvas Canvas to draw into.
     */
    public void drawContent(Canvas canvas);

    /**
     * Determine if the host View can use the circular reveal feature.
     */
    public boolean isCircularRevealEnabled();
  }

  public final RevealHost mHost;

  @Nullable public Drawable mDrawable;

  @Nullable public RevealWidget.RevealInfo mRevealCircle;
  public final Paint mBitmapPaint;
  public final Paint mScrimPaint;
  public final View mView;
  public final Path mPath;

  /**
   * true once the drawing cache has been built for the bitmap shader strategy
   */
  public boolean mIsRevealing;
  /**
   * true while the drawing cache is being built
   */
  public boolean mBuildingCache;

  /**
   * The current cache build strategy: 0 draws through a bitmap shader, 1 clips to a path,
   * 2 lets the host draw directly.
   */
  public static int sBuildStrategy;

  static {
    // Chosen once per process from the API level: 21 and up draws directly, 18 to 20 clips to a
    // path, and older builds use the bitmap shader.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      sBuildStrategy = 2;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      sBuildStrategy = 1;
    } else {
      sBuildStrategy = 0;
    }
  }

  /**
   * Initializes the paints and enables drawing on the host view.
   *
   * @param view The View using this helper.
   */
  public CircularRevealHelper(@NonNull RevealHost view) {
    mHost = view;
    // The host is cast to View, so a RevealHost that is not a View fails here with
    // ClassCastException.
    mView = (View)view;
    // Without this the view may skip its own draw pass, and the reveal would never be painted.
    mView.setWillNotDraw(false);

    mPath = new Path();
    mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    mScrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Transparent by default, so hasScrim() is false until a color with alpha is set.
    mScrimPaint.setColor(Color.TRANSPARENT);
  }

  /**
   * Starts and creates the bitmap that will be cached and used as the source for the reveal shader
   * animation. This will only be used when the current build is below API LEVEL
   * {@link Build.VERSION_CODES#JELLY_BEAN_MR2}.
   */
  public void buildCache() {
    if (sBuildStrategy != 0) {
      // Only the bitmap shader strategy draws from a cache.
      return;
    }

    // While the cache is built, hasScrim(), hasDrawable() and isRevealing() are all false, so the
    // cache bitmap holds only the plain host content.
    mBuildingCache = true;
    mIsRevealing = false;
    mView.buildDrawingCache();
    Bitmap bitmap = mView.getDrawingCache();
    // Sometimes the cache isn't ready apparently, so if the cache is null but the view itself has
    // dimensions, we can create the bitmap from the View itself.
    if (bitmap == null && mView.getWidth() != 0 && mView.getHeight() != 0) {
      bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas bitmapCanvas = new Canvas(bitmap);
      mView.draw(bitmapCanvas);
    }

    if (bitmap != null) {
      // CLAMP repeats the edge pixels for any part of the circle that lies beyond the bitmap.
      mBitmapPaint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP,
          BitmapShader.TileMode.CLAMP));
    }
    mBuildingCache = false;
    mIsRevealing = true;
  }

  /**
   * Destroys the cache for the view. This is run once the view is no longer revealing content.
   * This will only be used when the current build is below API LEVEL
   * {@link Build.VERSION_CODES#JELLY_BEAN_MR2}.
   */
  public void destroyCache() {
    if (sBuildStrategy != 0) {
      // Only the bitmap shader strategy draws from a cache.
      return;
    }

    mIsRevealing = false;
    mView.destroyDrawingCache();
    // Drops the shader's hold on the bitmap and redraws without the reveal.
    mBitmapPaint.setShader(null);
    mView.invalidate();
  }

  /**
   * Get the color of the scrim in the spare space around the reveal circle.
   *
   * @return The current color of the scrim.
   */
  @ColorInt
  public int getScrimColor() {
    return mScrimPaint.getColor();
  }

  /**
   * Returns a copy of the reveal circle defining the current size/position of the reveal. If
   * no value has been set, this method will return {@code null}.
   *
   * @return The current reveal circle.
   */
  @Nullable
  public RevealWidget.RevealInfo getRevealInfo() {
    if (mRevealCircle == null) {
      return null;
    }
    // Returns a copy, so callers can change the result without moving the reveal.
    RevealWidget.RevealInfo revealInfo = new RevealWidget.RevealInfo(mRevealCircle);
    // If the reveal info is invalid, its radius has been set to the MAX_VALUE. We use the
    // container size in this case.
    if (revealInfo.isInvalid()) {
      revealInfo.radius = toCircleSize(revealInfo);
    }

    return revealInfo;
  }

  /**
   * Updates {@link Path} whenever new value is provided for reveal circle.
   */
  public final void updatePath() {
    if (sBuildStrategy == 1) {
      mPath.rewind();
      if (mRevealCircle != null) {
        mPath.addCircle(mRevealCircle.centerX, mRevealCircle.centerY, mRevealCircle.radius, Path.Direction.CW);
      }
    }
    mView.invalidate();
  }

  /**
   * Determines if the circular reveal animation can take place: the host must allow it and no
   * partial reveal may currently be in effect.
   */
  public boolean isCircularRevealEnabled() {
    // Returns false while a partial reveal is active, even if the host allows reveals.
    return mHost.isCircularRevealEnabled() && !isRevealing();
  }

  /**
   * Specifies whether a partial reveal is in effect. A full reveal (invalid radius) or no reveal
   * circle at all is not revealing.
   *
   * @return True if a partial reveal circle is set.
   */
  public final boolean isRevealing() {
    boolean isTransparent = mRevealCircle == null || mRevealCircle.isInvalid();

      if (sBuildStrategy == 0) {
          // The bitmap shader strategy can only reveal once its cache has been built.
          return !isTransparent && mIsRevealing;
      }

    return !isTransparent;
  }

  /**
   * Specifies whether the reveal animation drawable should be drawn. The drawable will be drawn
   * if the cache is not being built and both the drawable and the reveal circle are set.
   *
   * @return True if the drawable should be drawn.
   */
  public final boolean hasDrawable() {
    return !mBuildingCache && mDrawable != null && mRevealCircle != null;
  }

  /**
   * Specifies whether the Rect surrounding the circle should be filled with color.
   *
   * @return True if the color should be filled in. False otherwise.
   */
  public final boolean hasScrim() {
    return !mBuildingCache && Color.alpha(mScrimPaint.getColor()) != 0;
  }

  /**
   * Sets the specific part of the View that should be revealed.
   *
   * @param revealInfo the parameters describing the current size/position of the reveal circle,
   *     or null if no circular reveal is to be drawn.
   */
  public void setRevealInfo(@Nullable RevealWidget.RevealInfo revealInfo) {
    if (revealInfo == null) {
      mRevealCircle = null;
    } else {
      if (mRevealCircle == null) {
        // Later calls copy into the existing instance instead of allocating a new one.
        mRevealCircle = new RevealWidget.RevealInfo(revealInfo);
      } else {
        mRevealCircle.set(revealInfo);
      }
      if (GeometryUtils.isWithinRange(
              revealInfo.radius, toCircleSize(revealInfo), 0.0001F)) {
        // A reveal that covers the whole view is stored with an invalid radius.
        mRevealCircle.radius = Float.MAX_VALUE;
      }
    }

    // Always rebuilds the path and invalidates, also when the reveal is cleared.
    updatePath();
  }

  public void setScrimColor(@ColorInt int color) {
    this.mScrimPaint.setColor(color);
    this.mView.invalidate();
  }

  public void setDrawable(@Nullable Drawable drawable) {
    this.mDrawable = drawable;
    this.mView.invalidate();
  }

  /**
   * Draws the current drawable maintaining its dimensions but keeping it centered.
   *
   * @param canvas Canvas to draw into.
   */
  public final void drawDrawable(Canvas canvas) {
    if (!hasDrawable()) {
      // No drawable to draw
      return;
    }
    Rect drawableBounds = mDrawable.getBounds();
    // Make sure the current drawable bounds are centered with respect to the reveal center.
    float translateX = mRevealCircle.centerX - (float) drawableBounds.width() / 2;
    float translateY = mRevealCircle.centerY - (float) drawableBounds.height() / 2;
    // Example: 40 by 20 bounds with center (100, 60) shift by (80, 50). Any offset in the
    // drawable's own bounds is added on top.
    canvas.translate(translateX, translateY);
    mDrawable.draw(canvas);
    // Undoing the translation leaves the canvas as the caller passed it.
    canvas.translate(-translateX, -translateY);
  }

  public final float toCircleSize(RevealWidget.RevealInfo revealInfo) {
    return GeometryUtils.maxCornerDistance(
        revealInfo.centerX, revealInfo.centerY, 0, 0, this.mView.getWidth(), this.mView.getHeight());
  }

  /**
   * Draws the host into the {@link Canvas}, limited to the reveal circle while a reveal is in
   * effect, then draws the centered drawable on top.
   *
   * @param canvas Canvas to draw into.
   */
  public void draw(Canvas canvas) {
    if (isRevealing()) {
      switch (sBuildStrategy) {
        case 0:
          // The cached bitmap is painted only inside the circle, and the scrim stays inside it
          // too.
          canvas.drawCircle(
              mRevealCircle.centerX, mRevealCircle.centerY, mRevealCircle.radius, mBitmapPaint);
          if (hasScrim()) {
            canvas.drawCircle(mRevealCircle.centerX, mRevealCircle.centerY, mRevealCircle.radius,
                mScrimPaint);
          }
          break;
        case 1:
          // Save and restore keep the clip from reaching drawDrawable and any later drawing.
          int restoreCount = canvas.save();
          canvas.clipPath(mPath);
          mHost.drawContent(canvas);

          if (hasScrim()) {
              canvas.drawRect(0, 0, mView.getWidth(), mView.getHeight(),
                      mScrimPaint);
          }

          canvas.restoreToCount(restoreCount);
          break;
        case 2:
          // No clipping here. The host content and the scrim cover the whole view.
          mHost.drawContent(canvas);
          if (hasScrim()) {
              canvas.drawRect(0, 0, mView.getWidth(), mView.getHeight(),
                      mScrimPaint);
          }
          break;
        default:
          // Reached only if sBuildStrategy is changed to a value outside 0 to 2.
          throw new IllegalStateException("Unsupported strategy " + sBuildStrategy);
      }
    } else {
      mHost.drawContent(canvas);
      if (hasScrim()) {
          canvas.drawRect(0, 0, mView.getWidth(), mView.getHeight(),
                  mScrimPaint);
      }
    }
    // Drawn last in every case, so the drawable sits above the content and the scrim.
    drawDrawable(canvas);
  }

}
