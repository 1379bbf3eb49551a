/*
 * Loads a banner into the given AdView and, when a load fails, immediately sends the same request
 * again until the retry budget runs out. The budget is tracked in retryCount, which counts
 * failures since the last success and is shared by every load this instance starts. With the
 * default of 3, one call can make at most four load attempts: the first plus three retries.
 */
package com.cyleren.wild.pet.animal.stickers.ads_utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdLoader {
    private static final String TAG = "BannerAdLoader";

    private final AdView adView;
    private final Context context;
    /**
     * loadBannerAd does not reset this counter, so a second call after the budget is spent gets no
     * retries until an ad loads.
     */
    private int retryCount = 0;
    private final int maxRetryCount;

    public BannerAdLoader(Context context, AdView adView, int maxRetryCount) {
        this.context = context;
        this.adView = adView;
        this.maxRetryCount = maxRetryCount;
    }

    public BannerAdLoader(Context context, AdView adView) {
        this(context, adView, 3);  // Default max retries is 3
    }

    public void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Ad loaded successfully");
                // Later failures, for example on refresh, then get the full retry budget again.
                retryCount = 0;  // Reset the retry counter when the ad loads successfully
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "Ad failed to load: " + loadAdError.getMessage());
                // Checked before incrementing, so with maxRetryCount 0 no retry is made.
                if (retryCount < maxRetryCount) {
                    retryCount++;
                    Log.d(TAG, "Retrying to load ad... Attempt: " + retryCount);
                    // Retries are sent right away from the failure callback, with no delay between
                    // attempts.
                    adView.loadAd(adRequest);
                } else {
                    Log.e(TAG, "Max retry attempts reached. Stopping retries.");
                }
            }
        });

        adView.loadAd(adRequest);
    }
}
