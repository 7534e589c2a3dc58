package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ads.AdListener;
import ads.AdSize;

/**
 * Checks how the banner measures and lays itself out, using a banner built on a fully set-up
 * activity. The tests show that settings pass through to the delegate, that the ad size in pixels
 * is the measured size when no child is visible, and that a visible child's size wins and the
 * child is centred even when it is wider than the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {
    private final BannerAdView banner = new BannerAdView(Robolectric.buildActivity(Activity.class).setup().get());

    private void assertMeasures(int width, int height) {
        // Unspecified specs set no limit, so the measured size is exactly what the banner asks
        // for.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        banner.measure(unspecified, unspecified);
        assertEquals(width, banner.getMeasuredWidth());
        assertEquals(height, banner.getMeasuredHeight());
    }

    private View child(int width, int height) {
        View child = new View(banner.getContext());
        banner.addView(child, new ViewGroup.LayoutParams(width, height));
        return child;
    }

    @Test
    public void settingsAreKeptThroughTheDelegate() {
        AdSize adSize = new AdSize(320, 50);
        AdListener adListener = new AdListener();
        banner.setAdUnitId("unit");
        banner.setAdSize(adSize);
        banner.setAdListener(adListener);
        assertEquals("unit", banner.getAdUnitId());
        assertSame(adSize, banner.getAdSize());
        assertSame(adListener, banner.getAdListener());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void withoutAVisibleChildItTakesItsAdSizeInPixels() {
        // No ad size has been set yet, so the banner measures 0 by 0.
        assertMeasures(0, 0);
        banner.setAdSize(new AdSize(320, 50));
        // xxhdpi has density 3.0, so 320 by 50 dp becomes 960 by 150 pixels.
        assertMeasures(960, 150);
        child(10, 10).setVisibility(View.GONE);
        // A child that is gone is ignored, and the ad size still decides.
        assertMeasures(960, 150);
    }

    @Test
    public void aVisibleChildGivesItsSizeAndIsCentred() {
        banner.setAdSize(new AdSize(320, 50));
        View child = child(200, 30);
        assertMeasures(200, 30);
        banner.layout(0, 0, 400, 100);
        // The child is centred in 400 by 100: left is (400 - 200) / 2 = 100 and top is (100 - 30)
        // / 2 = 35.
        assertEquals(100, child.getLeft());
        assertEquals(35, child.getTop());
        assertEquals(300, child.getRight());

        child.setLayoutParams(new ViewGroup.LayoutParams(500, 30));
        assertMeasures(500, 30);
        banner.layout(0, 0, 400, 100);
        // A 500-wide child overflows equally on both sides: (400 - 500) / 2 = -50.
        assertEquals(-50, child.getLeft());
        assertEquals(450, child.getRight());
    }
}
