/*
 * Lists the spots found by the search in AllChannels, reading gv.searchTx and gv.searchSpotName,
 * and opens ShowSpotPic for a tapped spot. It reuses the showspotname layout and hides that
 * layout's channel trend button. Every cell shows the same bt_man icon at that drawable's own
 * width.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ShowSearchName extends Activity {
	private TextView channelTitle;
	private GridView acgv;
	public int cn;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs full screen with no title bar, and the screen stays on while this activity is
		// visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.showspotname);

		gv.llMain = (LinearLayout) findViewById(R.id.ll);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gv.llMain.setBackgroundResource(R.drawable.front_back);
		}
		
		//Admob 廣告
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout ad = (LinearLayout) findViewById(R.id.ads);
		ad.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		channelTitle = (TextView) findViewById(R.id.channelname);
		channelTitle.setText("\""+gv.searchTx+"\""+getResources().getString(R.string.之相關穴位));
		
        acgv = (GridView) findViewById(R.id.gridview);
        acgv.setNumColumns(3);
		// The icon list is replaced with one bt_man entry per name, so both lists handed to
		// ImageAdapter match in length, whatever icons the search stored.
		gv.searchSpotIC.clear();
		for (int i = 0; i<gv.searchSpotName.size();i++){
			gv.searchSpotIC.add(R.drawable.bt_man);
		}
        BitmapFactory.Options options = new BitmapFactory.Options();
        //inJustDecodeBounds若設為true則不為圖片分配內存。
        options.inJustDecodeBounds = true;
        // Only the bounds are decoded, so outWidth gives the drawable's pixel width without
        // allocating the bitmap; that width becomes the cell width.
        BitmapFactory.decodeResource(getResources(), R.drawable.bt_man, options);

		ImageAdapter ida = new ImageAdapter(ShowSearchName.this,gv.searchSpotIC,gv.searchSpotName,options.outWidth);
		acgv.setAdapter(ida);
		acgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
				Intent intent = new Intent(ShowSearchName.this, ShowSpotPic.class);
				Bundle bundle = new Bundle();
				// picName is the displayed label, the spot name and code joined by a newline.
				bundle.putString("picName", gv.searchSpotName.get(position));
				bundle.putString("intentComeFrom","ShowSpotName_spotName");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		ImageButton viewPoetry = (ImageButton) findViewById(R.id.channeltrend);
		// INVISIBLE hides the button but keeps its space in the layout.
		viewPoetry.setVisibility(View.INVISIBLE);
    	}
}
