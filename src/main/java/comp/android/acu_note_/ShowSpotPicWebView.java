/*
 * Shows one picture full screen in a zoomable WebView under a banner ad, with an info button that
 * opens a dialog and an exit button that finishes the activity. The "intentComeFrom" extra decides
 * how getResIDIndex turns the "picName" or "resId" extra into two values: resID, whose resource
 * entry name builds the page URL, and drawableIndex, which the dialog uses to read its title and
 * text from gv arrays. Both onCreate and the click handler call getResIDIndex, so bundle and
 * intentComeFrom must be set before either runs.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ShowSpotPicWebView extends Activity{
	/**
	 * Drawable ID of the picture; set by getResIDIndex, either from the gv.allSpotIC entry that
	 * matched or copied from the "resId" extra.
	 */
	private int resID;
	private Button leaveBtn;
	private ImageButton infoBtn;
	private DisplayMetrics dm;
	private Bundle bundle;
	private String intentComeFrom;
	private WebView wv;
	/**
	 * Position found by getResIDIndex; the info dialog reads its text arrays at this index. It
	 * stays 0 until a search matches.
	 */
	private int drawableIndex;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	            WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.webview_image);
		
        /*取得重要數值*/
        dm = new DisplayMetrics(); 	  
        // Screen width and height in pixels go into gv.disWidth and gv.disHeight; this class does
        // not read them back.
        getWindowManager().getDefaultDisplay().getMetrics(dm); 	  
        gv.disWidth = dm.widthPixels;
        gv.disHeight = dm.heightPixels;
        
        /*Admob*/
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		LinearLayout ads = (LinearLayout)findViewById(R.id.ads);
		ads.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		/*宣告&設定webview*/
		wv = (WebView)findViewById(R.id.webview);
		// Scale 1, with overview mode and a wide viewport, starts the page zoomed out so the whole
		// image fits; the zoom settings below let the user enlarge it.
		wv.setInitialScale(1);
		wv.getSettings().setLoadWithOverviewMode(true);
		wv.getSettings().setUseWideViewPort(true);
		wv.getSettings().setJavaScriptEnabled(false);
        wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setUseWideViewPort(true);
		// Clearing the WebView's own color lets the acu_bk drawable, set next, show behind the
		// loaded picture.
		wv.setBackgroundColor(Color.TRANSPARENT);
		wv.setBackgroundResource(R.drawable.acu_bk);
		
		/*取得從上面來的intent資料*/
		bundle = getIntent().getExtras();
		// Each branch in getResIDIndex and in the dialog calls equals on this value, so the caller
		// must supply "intentComeFrom". An unknown value leaves resID at 0 when the URL is built.
		intentComeFrom = bundle.getString("intentComeFrom");
		// Must come before the loadUrl line, which turns resID into a resource entry name.
		getResIDIndex();
		// The page loads the picture that getResIDIndex resolved into resID.
		wv.loadUrl("file:///android_res/drawable/"+getResources().getResourceEntryName(resID)+".png");
		
        /*離開button*/
        leaveBtn = (Button)findViewById(R.id.leavebutton);
        leaveBtn.setBackgroundResource(R.drawable.exit);
        leaveBtn.setText("");  //清空button的文字
        
        /*資訊button*/
		infoBtn = (ImageButton)findViewById(R.id.infobutton);
		infoBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				getResIDIndex();
				
				/*設定information layout*/
				LayoutInflater inflater = LayoutInflater.from(ShowSpotPicWebView.this);
				View myView = inflater.inflate(R.layout.information, null );
				TextView text1 = (TextView) myView.findViewById(R.id.text1); 
				TextView text2 = (TextView) myView.findViewById(R.id.text2);
				String title = null;
				
				/*依照是從哪一頁面的intent來的，有不同的設定*/
				getResIDIndex();
				// Both spot sources fill location and function. The two channel sources fill only
				// the function and take the title from a string resource. Any other source gets
				// the fixed title "說明" and keeps the layout's own text.
				if(intentComeFrom.equals("lgbf") || intentComeFrom.equals("zw")){ // 陰經or陽經
					text1.setText(gv.allSpotLocation[drawableIndex]);
					text2.setText(gv.allSpotFunction[drawableIndex]);
					title = gv.allSpot[drawableIndex];
				}else if(intentComeFrom.equals("poetry_of_spot")){ // 碎玉集
					title = getResources().getString(gv.allChannelICName[drawableIndex]);
					text1.setText(gv.allChannelFunction[drawableIndex]);
				}else if(intentComeFrom.equals("ShowSpotName_spotName")){  //穴道依脈分 - 顯示打開那穴道的spot
					title = gv.allSpot[drawableIndex];
					text1.setText(gv.allSpotLocation[drawableIndex]);
					text2.setText(gv.allSpotFunction[drawableIndex]);
				}else if(intentComeFrom.equals("ShowSpotName_channelTrend")){  //穴道依脈分 - 顯示打開那脈的trend
					title = getResources().getString(gv.allChannelICName[drawableIndex]);
					text1.setText(gv.allChannelFunction[drawableIndex]);
				}else{
					title = "說明";
				}
				
				/*設定dialog*/
				AlertDialog.Builder builder = new AlertDialog.Builder(ShowSpotPicWebView.this);
				builder.setTitle(title);
				builder.setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener(){
					// The listener is empty, so pressing the button only closes the dialog.
					public void onClick(DialogInterface dialog, int which){}
				});
				builder.setView(myView);    	
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(true);  //點dialog以外的地方dialog會消失 
				dialog.show();
			}
		});

		
        /*離開button的layouparams*/
        LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These are LinearLayout params; they replace the button's own params and align it to the
        // right inside its parent.
        param.gravity = Gravity.RIGHT;
        leaveBtn.setLayoutParams(param);
        
        /*離開button*/
        leaveBtn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				finish();
			}
		});

	}
	
	/*依intent的來源找出drawableIndex(與resID)*/	
	public void getResIDIndex(){
		/*陰經or陽經*/
		if(intentComeFrom.equals("lgbf") || intentComeFrom.equals("zw")){
			// For the two spot sources, the first gv.allSpot entry found anywhere inside picName
			// wins, so a spot name followed by extra words still matches that spot. picName "巽臨泣"
			// is renamed to "足臨泣" before the search. With no match, drawableIndex and resID keep
			// their earlier values.
			String picName = bundle.getString("picName");
			if(picName.equals("巽臨泣"))
				picName = "足臨泣";
			for(int i=0; i<gv.allSpot.length; i++){			
				if(picName.indexOf(gv.allSpot[i]) != -1){  // picName中包含allSpot[i]即為找到
					drawableIndex = i;
					resID = gv.allSpotIC[i];
					break;
				}
			}		
		}/*從poetry title(碎玉集)來的intent*/
		else if(intentComeFrom.equals("poetry_of_spot")){
			// This source already carries the drawable ID in "resId". Only the index is searched,
			// by exact equality in gv.allChannelICId, and an ID that is not found leaves
			// drawableIndex unchanged.
			resID = bundle.getInt("resId"); 
			for(int i=0; i<gv.allChannelICId.length; i++){
				if(gv.allChannelICId[i] == resID){
					drawableIndex = i; 
					break;
				}
			}
		}/*從脈來顯示*/
		else if(intentComeFrom.equals("ShowSpotName_spotName")){
			String picName = bundle.getString("picName");
			for(int i=0; i<gv.allSpot.length; i++){				
				if(picName.indexOf(gv.allSpot[i]) != -1){
					drawableIndex = i;
					resID = gv.allSpotIC[i];
					break;
				}
			}
		}/*從spot來顯示*/
		else if(intentComeFrom.equals("ShowSpotName_channelTrend")){
			// Same exact-match lookup, but against gv.allChannelTrendICId. The dialog then reads
			// gv.allChannelICName and gv.allChannelFunction at the index found here.
			resID = bundle.getInt("resId");
			for(int i=0; i<gv.allChannelTrendICId.length; i++){
				if(gv.allChannelTrendICId[i] == resID){
					drawableIndex = i;
					break;
				}
			}
		}
	}
}
