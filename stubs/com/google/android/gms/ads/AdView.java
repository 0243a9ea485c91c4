/*
 * Stand-in for Google's ad banner (no registry here serves the ads library): a View that shows
 * no ad. It keeps the unit id, size and request it is given and loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdSize adSize;
	private AdRequest lastRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	/* 不連線，也不顯示廣告 */
	public void loadAd(AdRequest request) {
		lastRequest = request;
	}

	/* 沒有廣告，不佔空間 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
