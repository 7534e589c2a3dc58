/*
 * Hosts one ad view and forwards the listener, ad size and ad unit id to a delegate that the
 * constructor creates with this view. Measuring uses the first child when it exists and is not
 * GONE; otherwise it uses the delegate's ad size converted to pixels. Layout then centers that
 * child within this view's bounds.
 */
package ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import adclient.AdViewDelegate;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import ads.AdListener;
import ads.AdSize;

/**
 * Container for a single ad view. The child is centered; when there is no visible child,
 * the view is measured from its ad size.
 */
public final class BannerAdView extends ViewGroup {

    /**
     * Set in the constructor, which hands this partly built view to the delegate; every getter and
     * setter here forwards to it.
     */
    @NotOnlyInitialized
    private AdViewDelegate delegate;

    public AdListener getAdListener() {
        return this.delegate.getAdListener();
    }

    public AdSize getAdSize() {
        return this.delegate.getAdSize();
    }

    public String getAdUnitId() {
        return this.delegate.getAdUnitId();
    }

    /**
     * Centers the first child inside this view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getChildAt(0);
        if (child != null) {
            // A GONE child takes no space, so it is left without a position.
            if (child.getVisibility() == View.GONE) {
                return;
            }
            // Offsets are relative to this view, so a 320-pixel-wide view with a 300-pixel child
            // gives childLeft 10; an odd remainder is dropped by integer division.
            int childLeft = ((right - left) - child.getMeasuredWidth()) / 2;
            int childTop = ((bottom - top) - child.getMeasuredHeight()) / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /**
     * Measures the visible child, or falls back to the pixel size of the ad size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        View child = getChildAt(0);
        int measuredWidth = 0;
        // With no visible child, the size comes from the ad size, which is empty before one is
        // set.
        if (child == null || child.getVisibility() == GONE) {
            AdSize adSize;
            // A NullPointerException thrown while reading the size is logged and treated as no
            // size, which measures as 0 by 0 before the minimums apply.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                Log.e("Ads", "Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                measuredWidth = adSize.getWidthInPixels(context);
                measuredHeight = adSize.getHeightInPixels(context);
            } else {
                measuredHeight = 0;
            }
        } else {
            // measureChild subtracts this view's padding and applies the child's layout params
            // before the child measures itself.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            measuredWidth = child.getMeasuredWidth();
            measuredHeight = child.getMeasuredHeight();
        }
        measuredWidth = Math.max(measuredWidth, getSuggestedMinimumWidth());
        measuredHeight = Math.max(measuredHeight, getSuggestedMinimumHeight());
        // resolveSize takes the spec size for EXACTLY, caps at it for AT_MOST (a desired 250 under
        // AT_MOST 200 gives 200) and keeps the desired size for UNSPECIFIED.
        setMeasuredDimension(View.resolveSize(measuredWidth, widthMeasureSpec), View.resolveSize(measuredHeight, heightMeasureSpec));
    }

    public void setAdListener(AdListener adListener) {
        this.delegate.setAdListener(adListener);
    }

    public void setAdSize(AdSize adSize) {
        this.delegate.setAdSize(adSize);
    }

    public void setAdUnitId(String adUnitId) {
        this.delegate.setAdUnitId(adUnitId);
    }


    public BannerAdView(Context context) {
        super(context);
        this.delegate = new AdViewDelegate(this);
    }
}
