/*
 * Immutable dp dimensions, converted to pixels on request using the screen density of the given
 * context.
 */
package ads;

import android.content.Context;

/**
 * An ad's width and height in dp.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        return toPixels(width, context);
    }

    public int getHeightInPixels(Context context) {
        return toPixels(height, context);
    }

    private static int toPixels(int dp, Context context) {
        // For example, 50 dp at density 3.0 gives 150 pixels, and Math.round rounds a half pixel
        // upward.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
