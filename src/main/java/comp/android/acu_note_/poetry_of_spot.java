/*
 * Shows a fullscreen screen that keeps the display on, with a banner ad, fourteen image buttons
 * and four text views whose color depends on today's date. onCreate looks up the views and wires
 * each button, then calls fire_water once. fire_water reads today into mYear, mMon and mDay and
 * sets the four texts to black or flora_red. Every button starts ShowSpotPic with a Bundle holding
 * a drawable id under "resId" and the string "poetry_of_spot" under "intentComeFrom". getDateDiff
 * and format are the helpers fire_water uses to build and compare "yyyy-MM-dd" strings.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class poetry_of_spot extends Activity
{
	/**
	 * Only fire_water writes and reads these; mMon stays zero-based as Calendar.MONTH returns it,
	 * and the +1 happens when the text is built.
	 */
	private int mYear, mMon, mDay;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The keep-on flag belongs to this activity's window only, so the display may sleep again
        // on other screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        setContentView(R.layout.poetry_of_spot);
        // gv.llMain is overwritten with this screen's root LinearLayout, and the orientation check
        // below then reads it back through that field.
        gv.llMain = (LinearLayout) findViewById(R.id.poetry_of_spot);
        // The front_back background is set only in landscape; portrait keeps whatever background
        // the layout defines.
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
        	gv.llMain.setBackgroundResource(R.drawable.front_back);
    	} 
        
        // The banner is built in code and placed into the R.id.ads container; the ad unit id and
        // size must be set before loadAd is called.
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // All fourteen button blocks below follow this pattern and differ only in the view id and
        // the drawable passed as "resId". To add a button, copy a block and change those two
        // values.
        ImageButton btnHandLungChannel = (ImageButton)findViewById(R.id.手太陰肺經圖);
        btnHandLungChannel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	// The receiver gets the picture id and the origin tag only under these exact key
            	// strings.
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wlu);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				// This activity is not finished here, so it stays on the back stack beneath
				// ShowSpotPic.
				startActivity(intent);
			}
        });
        
        ImageButton btnHandLargeIntestineMeridian = (ImageButton)findViewById(R.id.手陽明大腸經圖);
        btnHandLargeIntestineMeridian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wli);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnFootStomachChannel = (ImageButton)findViewById(R.id.足陽明胃經圖);
        btnFootStomachChannel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wst);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnFootSpleenMeridian = (ImageButton)findViewById(R.id.足太陰脾經圖);
        btnFootSpleenMeridian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wsp);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnHandHeartChannel = (ImageButton)findViewById(R.id.手少陰心經圖);
        btnHandHeartChannel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wht);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnSmallIntestineMeridian = (ImageButton)findViewById(R.id.手太陽小腸經圖);
        btnSmallIntestineMeridian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wsi);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnBladderMeridian = (ImageButton)findViewById(R.id.足太陽膀胱經圖);
        btnBladderMeridian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wbl);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnKidneyMeridian = (ImageButton)findViewById(R.id.足少陰腎經圖);
        btnKidneyMeridian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wkd);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnHandCardiacEnvelope = (ImageButton)findViewById(R.id.手厥陰心包經圖);
        btnHandCardiacEnvelope.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wpc);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnHandTripleHeaterMeridian = (ImageButton)findViewById(R.id.手少陽三焦經圖);
        btnHandTripleHeaterMeridian.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wsj);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnGallbladderChannel = (ImageButton)findViewById(R.id.足少陽膽經圖);
        btnGallbladderChannel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wgb);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnLiver = (ImageButton)findViewById(R.id.足厥陰肝圖);
        btnLiver.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wlv);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnConceptionVessel = (ImageButton)findViewById(R.id.任脈圖);
        btnConceptionVessel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wren);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        ImageButton btnCalleyesVessel = (ImageButton)findViewById(R.id.督脈圖);
        btnCalleyesVessel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	Intent intent = new Intent(poetry_of_spot.this, ShowSpotPic.class);
            	Bundle bundle=new Bundle(); 
        		bundle.putInt("resId", R.drawable.wdu);
        		bundle.putString("intentComeFrom", "poetry_of_spot");
        		intent.putExtras(bundle);
				startActivity(intent);
			}
        });
        
        // This runs after setContentView because fire_water looks up its TextViews itself. It runs
        // once per onCreate, so the colors do not change if the date rolls over while the screen
        // stays open.
        fire_water();
        
    }
	
	/**
	 * Builds today's date and three boundary dates as "yyyy-MM-dd" strings, then colors four
	 * TextViews by where today falls. Black covers January 1 to 06-21 and 12-22 to year end;
	 * flora_red covers 06-22 to 12-21. Because getDateDiff turns a zero-day difference into 1, a
	 * boundary day counts as falling after it: 06-22 is red and 12-22 is black. The two ranges
	 * cover every day of the year.
	 */
	public void fire_water()
	{
		Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); 
        mMon = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH); 
        
        // This string must match the pattern parsed in getDateDiff. format pads the month and day
        // to two digits, so March 5 2024 becomes "2024-03-05".
        StringBuilder sb = new StringBuilder(); 
		sb.append(mYear); // 年 
		sb.append("-");
		sb.append(format(mMon + 1));// 月份是从0开始的，所以要加1
		sb.append("-"); 
		sb.append(format(mDay)); // 日
		
		// snows is December 22 of the previous year. Today always lies in mYear, so today is at
		// least ten days after it, and the first test of the black condition always passes.
		StringBuilder snows = new StringBuilder();
		snows.append(mYear - 1);
		snows.append("-");
		snows.append("12");  // 12月
		snows.append("-");
		snows.append("22"); // 22號
		
		// This is the 12-22 of this year, so the red period runs from 06-22 up to it and black
		// starts again on it.
		StringBuilder nextSnows = new StringBuilder();
		nextSnows.append(mYear);
		nextSnows.append("-");
		nextSnows.append("12");  // 12月
		nextSnows.append("-");
		nextSnows.append("22"); // 22號
		
		// June 22 of this year splits the black first half of the year from the red period.
		StringBuilder summerSnows = new StringBuilder();
		summerSnows.append(mYear);
		summerSnows.append("-");
		summerSnows.append("06");  // 6月
		summerSnows.append("-");
		summerSnows.append("22"); // 22號
		
		TextView tvHandHeart = (TextView)findViewById(R.id.hand_heart);
		TextView tvHandHeartPoetry = (TextView)findViewById(R.id.hand_heart_poetry);
		
		TextView tvWaterChannel = (TextView)findViewById(R.id.water_channel);
		TextView tvWaterChannelPoetry = (TextView)findViewById(R.id.water_channel_poetry);
		
		// A parse failure in getDateDiff lands in the catch below. The catch only prints the
		// trace, so the texts keep the color the layout gave them.
		try {
			// Black is used from last year's 12-22 to before this year's 06-22, and from this year's 12-22.
			if(getDateDiff(snows.toString(), sb.toString())>0 && getDateDiff(summerSnows.toString(), sb.toString())<0 || getDateDiff(nextSnows.toString(), sb.toString())>0)
			{
				tvHandHeart.setTextColor(this.getResources().getColor(R.color.black));
				tvHandHeartPoetry.setTextColor(this.getResources().getColor(R.color.black));
				tvWaterChannel.setTextColor(this.getResources().getColor(R.color.black));
				tvWaterChannelPoetry.setTextColor(this.getResources().getColor(R.color.black));
			}
			else if(getDateDiff(nextSnows.toString(), sb.toString())<0 && getDateDiff(summerSnows.toString(), sb.toString())>0)
			{
				tvHandHeart.setTextColor(this.getResources().getColor(R.color.flora_red));
				tvHandHeartPoetry.setTextColor(this.getResources().getColor(R.color.flora_red));
				tvWaterChannel.setTextColor(this.getResources().getColor(R.color.flora_red));
				tvWaterChannelPoetry.setTextColor(this.getResources().getColor(R.color.flora_red));
			}
		} 
		
		catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Returns the whole days from date1 to date2: positive when date2 is later, negative when it
     * is earlier. The millisecond difference is divided by 86,400,000, and the int cast truncates
     * toward zero. A same-day result of 0 is returned as 1, so callers cannot tell the same day
     * from the next day. Strings that do not fit yyyy-MM-dd make parse throw, and the exception
     * passes to the caller.
     */
    private static int getDateDiff(String date1, String date2) throws Exception { 
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
        int n = (int) 
        ((sdf.parse(date2).getTime() - sdf.parse(date1).getTime()) / (3600L * 1000 * 24));
        if(n==0) n=1;
    	return n; 
    } 
    
    /**
     * Pads a one-character number with a leading zero: 3 becomes "03" and 12 stays "12". A value
     * such as -5 is already two characters long, so it passes through unchanged.
     */
    public String format(int x) { 
    	String s = "" + x; 
    	if (s.length() == 1) s = "0" + s; 
    	return s; 
    }
		
	/**
	 * This adds nothing beyond the superclass, so returning to the screen keeps the colors set in
	 * onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
