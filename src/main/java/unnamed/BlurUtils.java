/*
 * Blurs a bitmap into a new ARGB_8888 bitmap and leaves the source untouched. The source pixels
 * are read into an int array, blurred row by row into a scratch array, then blurred column by
 * column back into the first array. That array then fills the output bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Box blur on a copy of the bitmap: each pixel becomes the mean of its (2r+1)² neighbourhood,
 * done as a horizontal then a vertical pass.
 */
public final class BlurUtils {
    private BlurUtils() {
    }

    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Horizontal pass: each of the h lines is a row of w pixels, with step 1 inside a row and
        // w between rows.
        pass(pixels, tmp, w, h, radius, 1, w);
        // Vertical pass: the roles swap, so each of the w lines is a column of h pixels, with step
        // w inside a column and 1 between columns. The result lands back in pixels.
        pass(tmp, pixels, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Blurs each line of {@code len} pixels; {@code step} walks a line, {@code lineStep} the lines. */
    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours.
                // With r=2, pixel 0 averages pixels 0..2 (n=3) instead of 5. With r=0 each pixel
                // copies itself.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Integer division truncates each channel's mean. Alpha is averaged too, so
                // transparent neighbours thin the result.
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
