/*
 * Paints soft shadows as gradients that fade between translucent shades of one color and full
 * transparency. Straight edges use a linear gradient and rounded corners use a radial one, each
 * drawn under a Matrix the caller supplies. setColors derives the three shades that both draw
 * methods use. The gradient color and position arrays are static and are rewritten by each draw
 * call, so all instances share them. Both draw methods also change the RectF they receive.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public class ShadowDrawer {

    /**
     * Scratch arrays shared by every instance: the colors are filled in just before each gradient
     * is built, while threePositions stays at fixed even steps.
     */
    public static final int[] threeColors = new int[3];
    public static final float[] threePositions = new float[]{
        0.0F, 0.5F, 1.0F
    };
    public static final int[] fourColors = new int[4];
    /**
     * drawCornerShadow rewrites entries 1 and 2 from the offset; entry 0 stays 0 and entry 3 stays
     * 1.
     */
    public static final float[] fourPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    public final Paint cornerPaint;
    public final Paint edgePaint;
    public int darkColor;
    public int lightColor;
    public int middleColor;
    public final Paint solidPaint;
    public final Path shadowPath = new Path();

    public ShadowDrawer() { this(Color.BLACK); }

    public ShadowDrawer(int shadowColor) {
        // setColors must run before solidPaint takes darkColor, because until then the field still
        // holds its default of 0.
        setColors(shadowColor);
        // Flag 4 is Paint.DITHER_FLAG, which reduces banding in gradients; edgePaint copies this
        // flag and the fill style from cornerPaint.
        cornerPaint = new Paint(4);
        cornerPaint.setStyle(Paint.Style.FILL);
        solidPaint = new Paint();
        solidPaint.setColor(darkColor);
        edgePaint = new Paint(cornerPaint);
    }

    /**
     * Gives the three gradient stops the same color with alpha 68, 20 and 0 out of 255, roughly
     * 27%, 8% and 0% opacity. solidPaint is not updated here.
     */
    public void setColors(int color) {
        darkColor = ColorUtils.setAlphaComponent(color, 68);
        middleColor = ColorUtils.setAlphaComponent(color, 20);
        lightColor = ColorUtils.setAlphaComponent(color, 0);
    }

    /**
     * Draws the vertical edge gradient, transparent at the top and dark at the bottom, in the
     * rectangle's own space; the matrix decides where that lands on the canvas.
     */
    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF rectF, int offset) {
        // Together with the next line, this grows the rectangle upward by offset and leaves the
        // bottom in place. Example: top 10, bottom 20 and offset 4 become top 6, bottom 20.
        rectF.bottom += offset;
        rectF.offset(0.0F, -offset);
        ShadowDrawer.threeColors[0] = ShadowDrawer.this.lightColor;
        ShadowDrawer.threeColors[1] = ShadowDrawer.this.middleColor;
        ShadowDrawer.threeColors[2] = ShadowDrawer.this.darkColor;
        ShadowDrawer.this.edgePaint.setShader(new LinearGradient(
            rectF.left,
            rectF.top,
            rectF.left,
            rectF.bottom,
            ShadowDrawer.threeColors,
            ShadowDrawer.threePositions,
            Shader.TileMode.CLAMP));
        // save and restore keep the matrix from affecting anything drawn on the canvas afterwards.
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, ShadowDrawer.this.edgePaint);
        canvas.restore();
    }

    public void drawCornerShadow(Canvas canvas, Matrix matrix, RectF rectF, int offset, float globalTransformStartAngle,
                    float globalTransformSweepAngle)
    {
        // A negative sweep keeps the gradient inward and skips clipping the arc interior
        boolean flag = globalTransformSweepAngle < 0.0F;
        // The path is a reused instance field, so it is rewound before each use instead of being
        // allocated again.
        Path path = shadowPath;
        if(flag) {
            ShadowDrawer.fourColors[0] = 0;
            ShadowDrawer.fourColors[1] = ShadowDrawer.this.lightColor;
            ShadowDrawer.fourColors[2] = ShadowDrawer.this.middleColor;
            ShadowDrawer.fourColors[3] = ShadowDrawer.this.darkColor;
        }
        else {
            // The pie slice of the original rectangle is recorded before the rectangle is grown,
            // and it is clipped out later, so this shadow appears only outside the corner's shape.
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, globalTransformStartAngle, globalTransformSweepAngle);
            path.close();
            float negativeOffset = -offset;
            // A negative inset grows each side by offset, so the width grows by 2*offset.
            rectF.inset(negativeOffset, negativeOffset);
            ShadowDrawer.fourColors[0] = 0;
            // The outward shadow is dark at the shape's edge and fades to light at the outer rim;
            // stop 0 is transparent and covers the center up to position 1.
            ShadowDrawer.fourColors[1] = ShadowDrawer.this.darkColor;
            ShadowDrawer.fourColors[2] = ShadowDrawer.this.middleColor;
            ShadowDrawer.fourColors[3] = ShadowDrawer.this.lightColor;
        }
        // Marks where the shadow band starts, as a fraction of the radius. Example: a grown
        // rectangle 40 wide with offset 10 has radius 20, so this is 1 - 10/20 = 0.5, the band
        // covers the outer half, and the next line puts the middle stop at 0.75.
        float finalParam = 1.0F - offset / (rectF.width() / 2.0F);
        ShadowDrawer.fourPositions[1] = finalParam;
        ShadowDrawer.fourPositions[2] = finalParam + (1.0F - finalParam) / 2.0F;
        cornerPaint.setShader(new RadialGradient(
            rectF.centerX(),
            rectF.centerY(),
            rectF.width() / 2.0F,
            ShadowDrawer.fourColors,
            ShadowDrawer.fourPositions,
            Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);

        // The clip is applied after concat, so the path lies in the same transformed space as the
        // arc. With useCenter true, drawArc fills a pie wedge from the center.
        if(!flag) { canvas.clipPath(path, Region.Op.DIFFERENCE); }
        canvas.drawArc(rectF, globalTransformStartAngle, globalTransformSweepAngle, true, cornerPaint);
        canvas.restore();
    }

    /**
     * Solid paint in the dark shade. It keeps the color it was given at construction, so later
     * setColors calls do not change it.
     */
    public Paint getShadowPaint() {
        return solidPaint;
    }
}
