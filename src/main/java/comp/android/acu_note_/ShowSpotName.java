/*
 * Lists the spots that belong to one channel and opens ShowSpotPic for a tapped spot or for the
 * channel's trend image. The channel index arrives as the channel_number extra. Its code from
 * gv.channelCode selects every spot whose code starts with it. Four lists are filled in step, so a
 * grid position indexes each of them alike.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ShowSpotName extends Activity {
	private TextView channelTitle;
	private GridView acgv;
	private ArrayList<Integer> icId = new ArrayList<Integer>();
	private ArrayList<String> icName = new ArrayList<String>();
	private ArrayList<String> spotName = new ArrayList<String>();
	private ArrayList<String> spotCode = new ArrayList<String>();
	/**
	 * Channel index taken from the intent; the trend button handler reads it after onCreate
	 * returns.
	 */
	public int cn;

	/** Called when the activity is first created. */
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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

		//獲得傳入資料
		Bundle bundle = this.getIntent().getExtras(); 
		// A missing bundle throws here, and a missing key reads as 0, the first channel.
		cn = bundle.getInt("channel_number"); 

        String channelNo = gv.channelCode[cn];

        // The prefix match keeps the order of gv.allSpot; a channel with no matching codes yields
        // an empty grid.
        for (int i=0;i<gv.allSpotCode.length;i++){
			if (gv.allSpotCode[i].startsWith(channelNo)){
				spotName.add(gv.allSpot[i]);
				spotCode.add(gv.allSpotCode[i]);

				// Every cell uses the same bt_man icon, and the label puts the name and the code
				// on two lines.
				icId.add(R.drawable.bt_man);
				icName.add(gv.allSpot[i]+"\n"+gv.allSpotCode[i]);

			}
        }
		
        BitmapFactory.Options options = new BitmapFactory.Options();
        //inJustDecodeBounds若設為true則不為圖片分配內存。
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.bt_man, options);

        channelTitle = (TextView) findViewById(R.id.channelname);
		// gv.allChannelICName holds string resource ids, so this setText resolves the resource.
		channelTitle.setText(gv.allChannelICName[cn]);
		
        acgv = (GridView) findViewById(R.id.gridview);
        acgv.setNumColumns(3);
		ImageAdapter ida = new ImageAdapter(this, icId, icName,options.outWidth);
        acgv.setAdapter(ida);
        acgv.setOnItemClickListener(
			new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> p, View v, int position,long id) {
					Intent intent = new Intent(ShowSpotName.this, ShowSpotPic.class );
					Bundle bundle = new Bundle();
					// Passes the bare spot name, not the two-line grid label.
					bundle.putString("picName", spotName.get(position));
					bundle.putString("intentComeFrom","ShowSpotName_spotName");
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
        );
		
		ImageButton viewPoetry = (ImageButton) findViewById(R.id.channeltrend);
		viewPoetry.setOnClickListener(
			new ImageButton.OnClickListener(){    
				public void onClick(View paramView) {
					Intent intent = new Intent(ShowSpotName.this, ShowSpotPic.class );
					Bundle bundle = new Bundle();
					// Sends this channel's trend image resource; ShowSpotName_channelTrend is one
					// of the values Information handles as a channel source.
					bundle.putInt("resId", gv.allChannelTrendICId[cn]);
					bundle.putString("intentComeFrom", "ShowSpotName_channelTrend");
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		);
    }
	
	@Override
	protected void onResume(){
	super.onResume();
	}

}
