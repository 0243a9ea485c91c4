/*
 * Shows text details for either a spot or a channel, chosen by the intentComeFrom extra and
 * indexed by drawableIndex. Spot sources fill two text views with the location and function of
 * spot entry drawableIndex. Channel sources fill only the first view, with the channel function. A
 * banner ad is added on creation and rebuilt on configuration changes.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Information extends Activity {
	public String informationTitle;
	private LinearLayout adLayout;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.information);

		//=======獲得傳入資料===========
		Bundle bundle = this.getIntent().getExtras(); 
		// A missing bundle or a missing intentComeFrom makes the code below throw; a missing
		// drawableIndex reads as 0.
		String intentComeFrom = bundle.getString("intentComeFrom");
		int drawableIndex = bundle.getInt("drawableIndex");
		//=======獲得傳入資料===========

		gv.llMain = (LinearLayout) findViewById(R.id.ll);
		// Landscape gets the front_back background, and portrait keeps the layout default.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gv.llMain.setBackgroundResource(R.drawable.front_back);
		}

		//----------------------畫廣告板---------------------
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		adLayout = (LinearLayout) findViewById(R.id.ads);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		//----------------------畫廣告板---------------------

		 TextView text1 = (TextView)findViewById(R.id.text1);
		 TextView text2 = (TextView)findViewById(R.id.text2);

		// An unlisted intentComeFrom leaves both text views and informationTitle unset.
		if (intentComeFrom.equals("lgbf") || (intentComeFrom.equals("zw"))){
			text1.setText(gv.allSpotLocation[drawableIndex]);
			text2.setText(gv.allSpotFunction[drawableIndex]);
			informationTitle = gv.allSpot[drawableIndex];
		}else if (intentComeFrom.equals("ShowSpotName_spotName")){
			text1.setText(gv.allSpotLocation[drawableIndex]);
			text2.setText(gv.allSpotFunction[drawableIndex]);
			informationTitle = gv.allSpot[drawableIndex];
		}else if (intentComeFrom.equals("poetry_of_spot")){
			// Channel sources index the channel arrays, so here drawableIndex is a channel index
			// rather than a spot index.
			informationTitle = getResources().getString(gv.allChannelICName[drawableIndex]);
			text1.setText(gv.allChannelFunction[drawableIndex]);
		}else if (intentComeFrom.equals("ShowSpotName_channelTrend")){
			informationTitle = getResources().getString(gv.allChannelICName[drawableIndex]);
			text1.setText(gv.allChannelFunction[drawableIndex]);
		}
	}

	// 螢幕旋轉所觸發的事件
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		// Android calls this only when the activity handles the change itself; the old banner is
		// removed before a new one is added, so only one shows.
		adLayout.removeAllViewsInLayout();

		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		adLayout = (LinearLayout) findViewById(R.id.ads);
		adLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}
	// 螢幕旋轉所觸發的事件
}
