/*
 * Shows every channel as an icon grid and offers a symptom search over spot functions. onCreate
 * records the screen size, loads a banner ad, fills the grid and wires two handlers. A grid tap
 * opens ShowSpotName with the tapped position. The search button fills gv.searchSpotName and
 * gv.searchSpotIC and then opens ShowSearchName, which reads those lists. The search tries
 * whole-text substring matches first and falls back to per-character scoring only when nothing
 * matches.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class AllChannels extends Activity {
	private GridView acgv;
	/**
	 * Parallel lists handed to ImageAdapter; entry n of each describes the same channel.
	 */
	private ArrayList<Integer> icId = new ArrayList<Integer>();
	private ArrayList<String> icName = new ArrayList<String>();
	private EditText et;
    private FirebaseAnalytics mFirebaseAnalytics;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.all_channels);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		//獲得解析度
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Pixel size is stored in gv fields, and the column width below is derived from
		// gv.disWidth.
		gv.disWidth = metrics.widthPixels;
		gv.disHeight = metrics.heightPixels;

		//Admob 廣告
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout ad = (LinearLayout) findViewById(R.id.ads);
		ad.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//產生GridView
        for (int i=0;i<gv.allChannelTrendSmallICId.length;i++){
            // The loop length comes from the small icon array, so gv.allChannelICName must hold at
            // least as many entries; grid position n therefore maps to channel index n, which the
            // click handler relies on.
            icId.add(gv.allChannelTrendSmallICId[i]);
            icName.add(getResources().getString(gv.allChannelICName[i]));
        }
        
        acgv = (GridView) findViewById(R.id.gridview);
        acgv.setNumColumns(3);
        // Each cell gets 95% of its column share: a 1080 px portrait width gives 1080 / 3 * 0.95 =
        // 342 px, and a 1920 px landscape width gives 1920 / 4 * 0.95 = 456 px.
        int width = (int) (gv.disWidth / 3.0F * 0.95F);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			acgv.setNumColumns(4);
			width = (int) (gv.disWidth / 4.0F * 0.95F);
		}
        ImageAdapter ida = new ImageAdapter(this,icId,icName, width);
        acgv.setAdapter(ida);
        
        acgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
				Intent intent = new Intent(); 
				Bundle bundle = new Bundle();
				// The raw grid position is the channel index that ShowSpotName uses to look up
				// gv.channelCode.
				bundle.putInt("channel_number", position);
				intent.putExtras(bundle);
				intent.setClass(AllChannels.this, ShowSpotName.class);
                Bundle param = new Bundle();
                param.putString(FirebaseAnalytics.Param.ITEM_ID, "Trend_"+gv.channelCode[position]);
                param.putString(FirebaseAnalytics.Param.ITEM_NAME,"clicked");
                param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);
                startActivity(intent);
			}
        });
        
        et = (EditText) findViewById(R.id.searchtext);
        Button searchBtn = (Button) findViewById(R.id.searchbtn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is stored before the empty check and logged even when empty;
				// ShowSearchName later shows gv.searchTx in its title.
				gv.searchTx = et.getText().toString();
                Bundle param = new Bundle();
                param.putString(FirebaseAnalytics.Param.ITEM_ID, "search");
                param.putString(FirebaseAnalytics.Param.ITEM_NAME,et.getText().toString());
                param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);
                if (! gv.searchTx.equals("")){
		        	// Cleared so that results from an earlier search do not carry over; both lists
		        	// grow together and stay the same length.
		        	gv.searchSpotName.clear();
					gv.searchSpotIC.clear();
					for (int s=0;s<gv.allSpotFunction.length;s++){
		        		if (gv.allSpotFunction[s].indexOf(gv.searchTx)!=-1){
		        			gv.searchSpotName.add(gv.allSpot[s]+"\n"+gv.allSpotCode[s]);
		        			gv.searchSpotIC.add(gv.allSpotIC[s]);
		        		};
		        	}
		        	//--------如果找不到相關穴位，則降階搜尋----------
					int i = 0;
					// Holds one count per spot, so index a in this list is the spot index into
					// gv.allSpot and the related arrays.
					ArrayList<Integer> numberOfMatchedString = new ArrayList<Integer>();
					if (gv.searchSpotName.size() == 0){
						// Fallback score: for each spot, the number of query characters that occur
						// anywhere in its function text, with a repeated query character counted
						// once per occurrence in the query.
						char[] c = gv.searchTx.toCharArray();
						i = c.length;
						for (int s = 0;s<gv.allSpotFunction.length;s++){
							int byte_hit = 0;
							for (int e=0;e<c.length;e++){
								if (gv.allSpotFunction[s].indexOf(c[e])!=-1){
									byte_hit++;
								};
							}
							numberOfMatchedString.add(byte_hit);
						};
					};
					// i starts at the query length only when the fallback ran; otherwise it stays
					// 0 and this loop is skipped. The loop takes every spot with the highest score
					// present. For query "abc" with scores A=2 and B=1, i=3 finds nothing, then
					// i=2 adds A and stops. Spots scoring 0 are never added.
					while (i!=0){
						for (int a=0;a<numberOfMatchedString.size();a++){
							if (numberOfMatchedString.get(a)==i){
								gv.searchSpotName.add(gv.allSpot[a]+"\n"+gv.allSpotCode[a]);
								gv.searchSpotIC.add(gv.allSpotIC[a]);
							}
						}
						if (gv.searchSpotName.size() == 0){
							i--;
							continue;
						}	else	{
							break;
						}
					};
					//--------如果找不到相關穴位，則降階搜尋----------
        			//找不到字串-----------------------
		        	if(gv.searchSpotName.size()==0){
						// Reached only when neither pass found anything; the return keeps
						// ShowSearchName from opening with no results.
						AlertDialog.Builder dialogBulider = new AlertDialog.Builder(AllChannels.this);
						dialogBulider.setTitle(getResources().getString(R.string.說明));
						dialogBulider.setMessage(getResources().getString(R.string.查無相關穴位));

						// The listener does nothing; the dialog button's default dismissal closes
						// the dialog.
						dialogBulider.setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						AlertDialog alert = dialogBulider.create();
						alert.setCanceledOnTouchOutside(true);
						alert.show();
						return;
		        	}
					Intent intent = new Intent();
					intent.setClass(AllChannels.this, ShowSearchName.class);
                    startActivity(intent);
		        }else{	//搜尋欄如果沒寫東西-----------------------
					AlertDialog.Builder dialogBulider = new AlertDialog.Builder(AllChannels.this);
					dialogBulider.setTitle(getResources().getString(R.string.說明));
					dialogBulider.setMessage(getResources().getString(R.string.以症尋穴說明));

					dialogBulider.setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog alert = dialogBulider.create();
					alert.setCanceledOnTouchOutside(true);
					alert.show();
                    //搜尋欄如果沒寫東西-----------------------
				}
			}        	
        });        
    }
	
	@Override
	protected void onResume(){
	super.onResume();
	}
}
