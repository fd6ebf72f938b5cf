/*
 * Blurs a bitmap's red, green and blue channels with a stack blur, either in the given bitmap or
 * in a mutable copy. A horizontal pass writes each row's blurred channels into the reds, greens
 * and blues arrays. A vertical pass then blurs those arrays column by column and writes the result
 * back into pixels. Each pass slides a window of 2r+1 samples weighted as a triangle (1 up to r+1
 * and back to 1). The weighted sum is updated incrementally per step through in and out running
 * sums instead of being recomputed.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class StackBlur {
    /**
     * A radius below 1 returns null. When canReuseInBitmap is true, the input must be mutable,
     * because setPixels writes the result into it.
     */
    public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap) {
            bitmap = original;
        } else {
            bitmap = original.copy(original.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // Window size; radius 2 gives 5 samples.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] limits = new int[Math.max(width, height)];
        // divSum equals radius+1, so divSumSquared is the total of the triangle weights: radius 2
        // gives weights 1,2,3,2,1, which sum to 9.
        int divSum = div + 1 >> 1;
        int divSumSquared = divSum * divSum;
        int tableSize = divSumSquared * 256;
        // Lookup table replacing division by the weight total. The largest weighted sum is 255
        // times divSumSquared, which is below tableSize, so every lookup stays in range; with
        // radius 2, a sum of 900 maps to 100.
        int[] divTable = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            divTable[index] = index / divSumSquared;
        }
        // Dimensions {div, 3} make Array.newInstance return an int[div][3], used as a ring buffer
        // of window samples.
        int[] dimensions = new int[2];
        dimensions[1] = 3;
        dimensions[0] = div;
        // one RGB entry per stack slot
        int[][] stack = (int[][]) Array.newInstance(int.class, dimensions);
        int radiusPlusOne = radius + 1;
        // readIndex walks every pixel in row-major order across the whole horizontal pass, while
        // rowOffset marks the current row's start.
        int readIndex = 0;
        int rowOffset = 0;
        // horizontal pass
        for (int y = 0; y < height; y++) {
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redSum = 0;
            // Offsets left of the row clamp to column 0 and offsets past the end clamp to
            // widthMax, so edge pixels are repeated.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[readIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // outSum holds the left half plus the centre (offset 0 or below) and inSum the
                // right half; these are exactly what the weighted sum loses and gains when the
                // window moves one step.
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            // stackPointer marks the slot holding the window centre.
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[readIndex] = divTable[redSum];
                greens[readIndex] = divTable[greenSum];
                blues[readIndex] = divTable[blueSum];
                // Subtracting outSum lowers every left-half weight by one. The oldest slot, radius
                // behind the centre, leaves outSum and is then overwritten with the incoming
                // pixel.
                int nextRedSum = redSum - redOutSum;
                int nextGreenSum = greenSum - greenOutSum;
                int nextBlueSum = blueSum - blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                int nextRedOutSum = redOutSum - entry[0];
                int nextGreenOutSum = greenOutSum - entry[1];
                int nextBlueOutSum = blueOutSum - entry[2];
                // The clamped source column depends only on x, so it is computed on the first row
                // and reused for every later row.
                if (y == 0) {
                    limits[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[rowOffset + limits[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int nextRedInSum = redInSum + entry[0];
                int nextGreenInSum = greenInSum + entry[1];
                int nextBlueInSum = blueInSum + entry[2];
                // Adding inSum, which now includes the new pixel, raises every right-half weight
                // by one.
                redSum = nextRedSum + nextRedInSum;
                greenSum = nextGreenSum + nextGreenInSum;
                blueSum = nextBlueSum + nextBlueInSum;
                // The centre advances one slot, and that slot's values move from inSum to outSum.
                stackPointer++;
                stackPointer %= div;
                int[] current = stack[stackPointer % div];
                redOutSum = nextRedOutSum + current[0];
                greenOutSum = nextGreenOutSum + current[1];
                blueOutSum = nextBlueOutSum + current[2];
                redInSum = nextRedInSum - current[0];
                greenInSum = nextGreenInSum - current[1];
                blueInSum = nextBlueInSum - current[2];
                readIndex++;
            }
            rowOffset += width;
        }
        // vertical pass
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // rowStart begins negative for rows above the image, and Math.max clamps those reads
            // to row 0.
            int rowStart = offset * width;
            int redSum = 0;
            int greenSum = 0;
            for (; offset <= radius; offset++) {
                int index = Math.max(0, rowStart) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = radiusPlusOne - Math.abs(offset);
                redSum += reds[index] * weight;
                greenSum += greens[index] * weight;
                blueSum += blues[index] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // rowStart stops growing once offset reaches heightMax, so window rows past the
                // bottom reuse the last row.
                if (offset < heightMax) {
                    rowStart += width;
                }
            }
            int stackPointer = radius;
            // writeIndex steps down the column by one row width per y.
            int writeIndex = x;
            for (int y = 0; y < height; y++) {
                // keep the original alpha
                pixels[writeIndex] = pixels[writeIndex] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                int nextRedSum = redSum - redOutSum;
                int nextGreenSum = greenSum - greenOutSum;
                int nextBlueSum = blueSum - blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                int nextRedOutSum = redOutSum - entry[0];
                int nextGreenOutSum = greenOutSum - entry[1];
                int nextBlueOutSum = blueOutSum - entry[2];
                // limits is reused to hold clamped row starts already multiplied by width; it is
                // filled while x is 0, after the horizontal pass has finished with its column
                // values.
                if (x == 0) {
                    limits[y] = Math.min(y + radiusPlusOne, heightMax) * width;
                }
                int index = limits[y] + x;
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int nextRedInSum = redInSum + entry[0];
                int nextGreenInSum = greenInSum + entry[1];
                int nextBlueInSum = blueInSum + entry[2];
                redSum = nextRedSum + nextRedInSum;
                greenSum = nextGreenSum + nextGreenInSum;
                blueSum = nextBlueSum + nextBlueInSum;
                stackPointer++;
                stackPointer %= div;
                int[] current = stack[stackPointer];
                redOutSum = nextRedOutSum + current[0];
                greenOutSum = nextGreenOutSum + current[1];
                blueOutSum = nextBlueOutSum + current[2];
                redInSum = nextRedInSum - current[0];
                greenInSum = nextGreenInSum - current[1];
                blueInSum = nextBlueInSum - current[2];
                writeIndex += width;
            }
        }
        // The returned bitmap is either the input itself or its copy, depending on
        // canReuseInBitmap.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
