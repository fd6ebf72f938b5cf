/*
 * Builds and maintains a MaterialButton's background. loadFromAttributes reads insets, corner
 * radius, stroke, tints and ripple colour from a TypedArray, installs the drawable from
 * createBackgroundDrawable, and adds the insets to the padding. That drawable stacks a
 * stroke-state layer and a fill layer wrapped with the insets: on API 21+ they sit under a ripple,
 * before 21 under a LegacyTintDrawable layer. layerDrawable keeps the stack, and the setters find
 * layers by index through findShapeDrawable and getOverlayShapeDrawable, so before the background
 * exists they only store values. Most setters skip unchanged input.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;

public class MaterialButtonHelper {
    /**
     * RippleDrawable exists from API 21, so this flag chooses between the ripple layout and the
     * plain LayerDrawable layout.
     */
    public static final boolean isLollipopOrHigher = (Build.VERSION.SDK_INT >= 21);
    public ColorStateList strokeColor;
    public Drawable backgroundDrawable;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList rippleColor;
    /**
     * Holds the background tint list read from backgroundTint; the background tint getter and
     * setter use it.
     */
    public ColorStateList shapeAppearanceModel;
    public int strokeWidth;
    /**
     * Holds the corner radius in pixels, from the cornerRadius attribute or setCornerRadius.
     */
    public int elevation;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public ShapeAppearanceModel shapeModel;
    /**
     * Set only by applyBackgroundTint and never cleared in this class; isBackgroundTintApplied
     * reports it.
     */
    public boolean backgroundOverwritten = false;
    public boolean surfaceColorStroke = false;
    /**
     * Tells setCornerRadius whether elevation holds a real radius, so a first call with 0 still
     * applies.
     */
    public boolean cornerRadiusSet = false;
    public boolean checkable;
    /**
     * On API 21+ this is the RippleDrawable itself, with layer 0 the inset content and layer 1 the
     * mask. Before 21 it is the three-layer stack with the legacy ripple on top. It is null until
     * createBackgroundDrawable runs.
     */
    public LayerDrawable layerDrawable;
    public final MaterialButton materialButton;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel2) {
        this.materialButton = materialButton;
        this.shapeModel = shapeAppearanceModel2;
    }

    public void loadFromAttributes(TypedArray typedArray) {
        this.insetLeft = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetLeft, 0);
        this.insetRight = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetRight, 0);
        this.insetTop = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetTop, 0);
        this.insetBottom = typedArray.getDimensionPixelOffset(R.styleable.MaterialButton_android_insetBottom, 0);
        if (typedArray.hasValue(R.styleable.MaterialButton_cornerRadius)) {
            this.elevation = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_cornerRadius, -1);
            setShapeAppearanceModel(this.shapeModel.a(this.elevation));
            this.cornerRadiusSet = true;
        }
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_strokeWidth, 0);
        this.backgroundTintMode = DrawableUtils.parseTintMode(typedArray.getInt(R.styleable.MaterialButton_backgroundTintMode, -1), PorterDuff.Mode.SRC_IN);
        this.shapeAppearanceModel = ColorStateListAttributes.getColorStateList(this.materialButton.getContext(), typedArray, R.styleable.MaterialButton_backgroundTint);
        this.strokeColor = ColorStateListAttributes.getColorStateList(this.materialButton.getContext(), typedArray, R.styleable.MaterialButton_strokeColor);
        this.rippleColor = ColorStateListAttributes.getColorStateList(this.materialButton.getContext(), typedArray, R.styleable.MaterialButton_rippleColor);
        this.checkable = typedArray.getBoolean(R.styleable.MaterialButton_android_checkable, false);
        int dimensionPixelSize = typedArray.getDimensionPixelSize(R.styleable.MaterialButton_elevation, 0);
        // Padding is read before the new background is handed to the button, so the values later
        // passed to ViewCompat.b are the layout's padding plus each inset.
        int paddingStart = ViewCompat.t(this.materialButton);
        int paddingTop = this.materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.s(this.materialButton);
        int paddingBottom = this.materialButton.getPaddingBottom();
        this.materialButton.a(createBackgroundDrawable());
        MaterialShapeDrawable shapeDrawable = getShapeDrawable();
        // Looks up the fill layer of the layerDrawable just installed.
        if (shapeDrawable != null) {
            shapeDrawable.b((float) dimensionPixelSize);
        }
        ViewCompat.b(this.materialButton, paddingStart + this.insetLeft, paddingTop + this.insetTop, paddingEnd + this.insetRight, paddingBottom + this.insetBottom);
    }

    /**
     * Identity comparison: passing the same ColorStateList object does nothing, while a new one
     * restyles both stroke layers through updateStroke.
     */
    public void setStrokeColor(ColorStateList colorStateList) {
        if (this.strokeColor != colorStateList) {
            this.strokeColor = colorStateList;
            updateStroke();
        }
    }

    public void setBackgroundTintList(ColorStateList colorStateList) {
        if (this.shapeAppearanceModel != colorStateList) {
            this.shapeAppearanceModel = colorStateList;
            // Before the background is built, the list is only stored; createBackgroundDrawable
            // applies it later.
            if (getShapeDrawable() != null) {
                DrawableTint.setTintList(getShapeDrawable(), this.shapeAppearanceModel);
            }
        }
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return this.shapeModel;
    }

    public int getStrokeWidth() {
        return this.strokeWidth;
    }

    public ColorStateList getBackgroundTintList() {
        return this.shapeAppearanceModel;
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTintMode;
    }

    public final MaterialShapeDrawable getStrokeStateDrawable() {
        return findShapeDrawable(true);
    }

    public boolean isBackgroundTintApplied() {
        return this.backgroundOverwritten;
    }

    public boolean isCheckable() {
        return this.checkable;
    }

    /**
     * Pushes the stored tint list and mode to the button's own support tint instead of the fill
     * layer.
     */
    public void applyBackgroundTint() {
        this.backgroundOverwritten = true;
        this.materialButton.setSupportBackgroundTintList(this.shapeAppearanceModel);
        this.materialButton.setSupportBackgroundTintMode(this.backgroundTintMode);
    }

    /**
     * The fill layer receives the stroke width and colour. The stroke-state layer receives the
     * same width and colorSurface when surfaceColorStroke is set, else colour 0. Nothing happens
     * before the background exists.
     */
    public final void updateStroke() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable();
        MaterialShapeDrawable strokeStateDrawable = getStrokeStateDrawable();
        if (shapeDrawable != null) {
            shapeDrawable.a(this.strokeWidth, this.strokeColor);
            if (strokeStateDrawable != null) {
                strokeStateDrawable.a((float) this.strokeWidth, this.surfaceColorStroke ? ThemeColors2.getColor(this.materialButton, R.attr.colorSurface) : 0);
            }
        }
    }

    public void setCornerRadius(int i) {
        // With cornerRadiusSet false, setCornerRadius(0) still applies even though elevation is
        // already 0; once a radius is set, repeating the same value is skipped.
        if (!this.cornerRadiusSet || this.elevation != i) {
            this.elevation = i;
            this.cornerRadiusSet = true;
            setShapeAppearanceModel(this.shapeModel.a(i));
        }
    }

    public void setUseSurfaceColor(boolean z) {
        this.surfaceColorStroke = z;
        updateStroke();
    }

    public void setStrokeWidth(int i) {
        if (this.strokeWidth != i) {
            this.strokeWidth = i;
            updateStroke();
        }
    }

    public void setCheckable(boolean z) {
        this.checkable = z;
    }

    /**
     * Sends the model to the fill, stroke-state and overlay layers, skipping any that do not exist
     * yet.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        if (getShapeDrawable() != null) {
            getShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getStrokeStateDrawable() != null) {
            getStrokeStateDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getOverlayShapeDrawable() != null) {
            getOverlayShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public MaterialShapeDrawable getShapeDrawable() {
        return findShapeDrawable(false);
    }

    /**
     * On API 21+ the ripple has two layers, so index 1, its mask, is returned. The pre-21 stack
     * has three, so index 2, the LegacyTintDrawable, is returned. Fewer than two layers gives
     * null.
     */
    public ShapeAppearanceDrawable getOverlayShapeDrawable() {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (this.layerDrawable.getNumberOfLayers() > 2) {
                return (ShapeAppearanceDrawable) this.layerDrawable.getDrawable(2);
            }
            return (ShapeAppearanceDrawable) this.layerDrawable.getDrawable(1);
        }
        return null;
    }

    public final InsetDrawable insetDrawable(Drawable drawable) {
        return new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
    }

    /**
     * A null mode is stored but not applied to the fill layer.
     */
    public void setBackgroundTintMode(PorterDuff.Mode mode) {
        if (this.backgroundTintMode != mode) {
            this.backgroundTintMode = mode;
            if (getShapeDrawable() != null && this.backgroundTintMode != null) {
                DrawableTint.setTintMode(getShapeDrawable(), this.backgroundTintMode);
            }
        }
    }

    public final Drawable createBackgroundDrawable() {
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(this.shapeModel);
        shapeDrawable.a(this.materialButton.getContext());
        DrawableTint.setTintList(shapeDrawable, this.shapeAppearanceModel);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableTint.setTintMode(shapeDrawable, mode);
        }
        shapeDrawable.a(this.strokeWidth, this.strokeColor);
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeModel);
        // A tint of 0 is the transparent colour int. This layer sits under the fill layer and is
        // what getStrokeStateDrawable returns.
        materialShapeDrawable.setTint(0);
        materialShapeDrawable.a((float) this.strokeWidth, this.surfaceColorStroke ? ThemeColors2.getColor(this.materialButton, R.attr.colorSurface) : 0);
        if (isLollipopOrHigher) {
            this.backgroundDrawable = new MaterialShapeDrawable(this.shapeModel);
            // As a colour int, -1 has all ARGB bits set, giving an opaque mask that bounds the
            // ripple to the button shape.
            DrawableTint.setTint(this.backgroundDrawable, -1);
            // layerDrawable holds the ripple; its content is the inset-wrapped pair of
            // stroke-state and fill layers, which findShapeDrawable unwraps.
            return this.layerDrawable = new RippleDrawable(RippleUtils.b(this.rippleColor), insetDrawable(new LayerDrawable(new Drawable[]{materialShapeDrawable, shapeDrawable})), this.backgroundDrawable);
        }
        this.backgroundDrawable = new LegacyTintDrawable(this.shapeModel);
        DrawableTint.setTintList(this.backgroundDrawable, RippleUtils.b(this.rippleColor));
        // Before API 21 the legacy ripple is the third layer and the inset wraps the whole stack,
        // so layerDrawable keeps the unwrapped LayerDrawable.
        this.layerDrawable = new LayerDrawable(new Drawable[]{materialShapeDrawable, shapeDrawable, this.backgroundDrawable});
        return insetDrawable(this.layerDrawable);
    }

    /**
     * i is used as the height and i2 as the width. For i = 48, i2 = 200 and insets 4, 6, 4, 6
     * (left, top, right, bottom), the bounds are (4, 6, 196, 42). Only the ripple mask or legacy
     * layer is resized.
     */
    public void setBackgroundBounds(int i, int i2) {
        Drawable drawable = this.backgroundDrawable;
        if (drawable != null) {
            drawable.setBounds(this.insetLeft, this.insetTop, i2 - this.insetRight, i - this.insetBottom);
        }
    }

    public void setShapeTint(int i) {
        if (getShapeDrawable() != null) {
            getShapeDrawable().setTint(i);
        }
    }

    /**
     * The live background is updated only when it has the type expected for the API level;
     * otherwise the colour is just stored for the next createBackgroundDrawable.
     */
    public void setRippleColor(ColorStateList colorStateList) {
        if (this.rippleColor != colorStateList) {
            this.rippleColor = colorStateList;
            if (isLollipopOrHigher && (this.materialButton.getBackground() instanceof RippleDrawable)) {
                ((RippleDrawable) this.materialButton.getBackground()).setColor(RippleUtils.b(colorStateList));
            } else if (!isLollipopOrHigher && (this.materialButton.getBackground() instanceof LegacyTintDrawable)) {
                ((LegacyTintDrawable) this.materialButton.getBackground()).setTintList(RippleUtils.b(colorStateList));
            }
        }
    }

    /**
     * z true selects index 0, the stroke-state layer; false selects index 1, the fill. On API 21+
     * the ripple's layer 0 is first unwrapped from InsetDrawable to the inner LayerDrawable.
     */
    public final MaterialShapeDrawable findShapeDrawable(boolean z) {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        if (isLollipopOrHigher) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
        }
        return (MaterialShapeDrawable) this.layerDrawable.getDrawable(!z ? 1 : 0);
    }

    /**
     * Stores the model for drawables built later and pushes it to any existing layers.
     */
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeModel = shapeAppearanceModel;
        updateShapeAppearance(shapeAppearanceModel);
    }
}
