/*
 * Stand-in for Google's ad banner (no registry here serves the ads library): a View that shows
 * no ad and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * The size is ignored here, unlike the real banner.
	 */
	public void setAdSize(AdSize adSize) {
	}

	/* 不連線，也不顯示廣告 */
	public void loadAd(AdRequest request) {
	}

	/* 沒有廣告，不佔空間 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
