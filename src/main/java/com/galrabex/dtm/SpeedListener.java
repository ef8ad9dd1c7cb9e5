/*
 * Gives the Google Mobile Ads SDK an AdListener whose callbacks for loading, failure, opening,
 * closing and leaving the app take no action.
 */
package com.galrabex.dtm;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class SpeedListener extends AdListener {
	private Context mContext;

	public SpeedListener(Context c) {
		mContext = c;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Every error code falls to the default branch, which simply returns.
		switch (errorCode) {
		default:
			return;
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}
}
