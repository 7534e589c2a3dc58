/*
 * Plain holder for one view's listener, size and unit id; the view is fixed at construction and
 * never replaced. Only setAdSize touches the view, so changing the listener or unit id schedules
 * no new measure pass.
 */
package adclient;

import android.view.View;

import ads.AdListener;
import ads.AdSize;

/**
 * Holds the ad settings of one ad view. A new ad size asks that view for a new layout.
 */
public final class AdViewDelegate {
    private final View view;
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public AdViewDelegate(View view) {
        this.view = view;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        // Without this call the view keeps its old measured size until some other change triggers
        // layout.
        view.requestLayout();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
