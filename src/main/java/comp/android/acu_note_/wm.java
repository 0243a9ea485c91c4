/*
 * Computes five labelled strings for a date from its year and from the two-month span the date
 * falls in, and shows them on a button and in a text view. onCreate sets up the window, the ad and
 * a scaled diagram image. It then calls now_wl, which puts today into mYear, mMon and mDay and
 * fills both views from wl. Tapping the button opens a DatePickerDialog that starts at those
 * fields; the picked date goes to change_time_wl, which overwrites the fields and refreshes only
 * the button. wl reads the fields rather than its parameters, so the fields must hold the wanted
 * date before every call.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;

public class wm extends Activity {
	
	private TextView tvNowWl;
	private Button wlButton;
	/**
	 * mYear, mMon and mDay hold the date that wl computes for and that the picker opens at, with
	 * mMon zero-based as in Calendar and DatePicker. tmYear, tmMon and tmDay keep the last picked
	 * date.
	 */
	private int mYear, mMon, mDay, tmYear, tmMon, tmDay;
	public int mHour, mMin;
	/**
	 * Static, so one reference is shared by the class, and each onCreate replaces it with a newly
	 * decoded and scaled bitmap.
	 */
	private static Bitmap wuYunLiuQiBitmap = null;
	DatePicker datePicker;
	TimePicker timePicker;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
        setContentView(R.layout.wm);
        
        // gv.llMain is overwritten with this screen's root layout before the landscape check reads
        // it.
        gv.llMain = (LinearLayout) findViewById(R.id.wm);
        if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
        	gv.llMain.setBackgroundResource(R.drawable.front_back);
    	}
        
        AdView adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        DisplayMetrics metrics = new DisplayMetrics();
   		getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int wlWidth = metrics.widthPixels;
        
        // The bitmap is scaled so its width becomes half the screen width, with the same factor on
        // the height. For example, with a 1080 px screen and a 500 px wide decoded bitmap, scale
        // is 2.16, the matrix uses 1.08, and the result is 540 px wide.
        wuYunLiuQiBitmap = class_lib.decodeSampledBitmapFromResource(this.getResources(), R.drawable.wy, 500, 500);
		float scale = (float) (wlWidth) / wuYunLiuQiBitmap.getWidth();
		Matrix matrix = new Matrix();
		matrix.postScale((scale/2), (scale/2)); // 長和寬放大縮小的比例
		// Passing true filters the scaled pixels, and the scaled copy replaces the static
		// reference.
		wuYunLiuQiBitmap = Bitmap.createBitmap(wuYunLiuQiBitmap, 0, 0, wuYunLiuQiBitmap.getWidth(), wuYunLiuQiBitmap.getHeight(), matrix, true);
		ImageView wlImg = (ImageView) findViewById(R.id.wlImage);
		wlImg.setImageBitmap(wuYunLiuQiBitmap);
		
		tvNowWl = (TextView)findViewById(R.id.nowWl);
		
		wlButton = (Button)findViewById(R.id.timeWl);
		wlButton.setOnClickListener(new View.OnClickListener() {
			// The dialog starts at mYear, mMon and mDay. now_wl has set these before any tap is
			// possible, and after a pick change_time_wl sets them, so the next dialog reopens at
			// the last chosen date.
			public void onClick(View v) {
				// 設定日期
				new DatePickerDialog(wm.this,
				new DatePickerDialog.OnDateSetListener() {
					// 日期改变的监听 事件 
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) { 
						tmYear = year; 
						tmMon = monthOfYear; 
						tmDay = dayOfMonth; 
						// If change_time_wl throws, the catch only prints the trace, and the
						// button keeps its previous text because setText comes after wl.
						try {
							change_time_wl(tmYear, tmMon, tmDay);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} },
						mYear, mMon, mDay).show();

			}
		});
		
		// This must run in onCreate, because it sets the fields the picker dialog starts from.
		now_wl();
    }
	
	/**
	 * Sets the fields to the current date and time, builds the date text, and writes the same five
	 * lines from wl to both the button and tvNowWl. The two texts differ only in their heading
	 * string, and the lines appear in wl's list order.
	 */
	public void now_wl() {
		Calendar c = Calendar.getInstance(); 
		mYear = c.get(Calendar.YEAR); 
		mMon = c.get(Calendar.MONTH); 
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMin = c.get(Calendar.MINUTE);
		
		StringBuilder sb = new StringBuilder(); 
		sb.append(mYear); // 年 
		sb.append("-");
		sb.append(class_lib.format(mMon + 1));// 月份是从0开始的，所以要加1
		sb.append("-"); 
		sb.append(class_lib.format(mDay)); // 日
		
		ArrayList<String> wlList = new ArrayList<String>();
		
		try {
			wlList = wl(mYear, mMon, mDay); // 讀取五運六氣
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 設定五運六氣 讓使用者點選
		wlButton.setText(getResources().getString(R.string.查詢五運六氣)
				+"\n\n"
				+sb.toString()
				+"\n"
				+wlList.get(0)
				+"\n"
				+wlList.get(1)
				+"\n"
				+wlList.get(2)
				+"\n"
				+wlList.get(3)
				+"\n"
				+wlList.get(4));
		
		// 今日五運六氣
		tvNowWl.setText(getResources().getString(R.string.今日五運六氣)
				+"\n\n"
				+sb.toString()
				+"\n"
				+wlList.get(0)
				+"\n"
				+wlList.get(1)
				+"\n"
				+wlList.get(2)
				+"\n"
				+wlList.get(3)
				+"\n"
				+wlList.get(4));
		return;
	}
	
	/**
	 * Works like now_wl for a picked date but updates only the button, so tvNowWl keeps showing
	 * today. The fields are assigned first because wl reads them, not its arguments.
	 */
	private void change_time_wl(int y, int m, int d) throws Exception { 
		mYear = y; 
		mMon = m; 
		mDay = d; 
	    StringBuilder sb = new StringBuilder(); 
		sb.append(mYear); // 年 
		sb.append("-");
		sb.append(class_lib.format(mMon + 1));// 月份是从0开始的，所以要加1
		sb.append("-"); 
		sb.append(class_lib.format(mDay)); // 日
		
		ArrayList<String> wlList = new ArrayList<String>();
		
		wlList = wl(mYear, mMon, mDay); // 讀取五運六氣
		
		// 設定五運六氣 讓使用者點選
		wlButton.setText(getResources().getString(R.string.查詢五運六氣)
				+"\n\n"
				+sb
				+"\n"
				+wlList.get(0)
				+"\n"
				+wlList.get(1)
				+"\n"
				+wlList.get(2)
				+"\n"
				+wlList.get(3)
				+"\n"
				+wlList.get(4));
	}
    
    // 依欄位中的年月日計算五運六氣, 參數未使用
    public ArrayList<String> wl(int y, int m, int d) throws Exception {
    	// Returns five strings in this order: the 司天 text, the 主氣 text, the 運 text, the 客氣 text,
    	// and the 在泉 text. The first, third and fifth depend only on mYear; the second and fourth
    	// also depend on which span between the 21st of odd months the date falls in.
    	ArrayList<String> arrayListWuYunLiuQi = new ArrayList<String>();
    	String sTianTime = ""; // 司天相
    	String zhuQiTime = ""; // 主氣相
    	String wuYunTime = ""; // 五運
    	String keQiTime = ""; // 客氣相
    	String ziQuanTime = ""; // 在泉相
    	
    	int wuYunCaluateTemp; // 紀年天干
    	int liuQiCaluateTemp; // 紀年地支
    	
    	// 把天干地支填入陣列
    	String sheTianGen[] = new String[]{"火運", "土運", "金運", "水運", "木運"};
    	String sheZhuQi[] = new String[]{"厥陰風木", "少陰君火", "少陽相火", "太陰濕土", "陽明燥金", "太陽寒水"};
    	// This array is filled below as a rotation of sheSiTian.
    	String sheKeQi[] = new String[]{"", "", "", "", "", ""};
    	String sheSiTian[] = new String[]{"厥陰風木", "少陰君火", "太陰濕土",
    			"少陽相火", "陽明燥金", "太陽寒水"};
    	// sheZiQuan[k] equals sheSiTian[(k+3)%6], so each 在泉 entry is the sheSiTian entry three
    	// places after the 司天 one.
    	String sheZiQuan[] = new String[]{"少陽相火", "陽明燥金", "太陽寒水",
    			"厥陰風木", "少陰君火", "太陰濕土"};
    	
    	// 由年份找出天干地支的位置
    	wuYunCaluateTemp = ((mYear + 7) % 10);
    	// Both indices come from mYear alone: (mYear+7)%10 lies in 0..9 and (mYear+9)%12 lies in
    	// 0..11, and later code reduces them with %5 and %6. For 2024 they are 2031%10 = 1 and
    	// 2033%12 = 5.
    	liuQiCaluateTemp = ((mYear + 9) % 12);
    	
    	// For 2024 the index 1 is odd, giving sheTianGen[1] followed by 太過; for 2025 the index 2
    	// is even, giving sheTianGen[2] followed by 不及. Indices five apart share one sheTianGen
    	// entry.
    	if(wuYunCaluateTemp % 2 == 1) // 是單數表示太過
    	{
    		wuYunTime = sheTianGen[(wuYunCaluateTemp % 5)] + "太過";
    	}
    	else // 不是單數表示不及
    	{
    		wuYunTime = sheTianGen[(wuYunCaluateTemp % 5)] + "不及";
    	}
    	
    	// 司天相+在泉相文字
    	sTianTime = sheSiTian[liuQiCaluateTemp % 6] + "司天";
    	// Both entries use liuQiCaluateTemp % 6, so years six apart get the same pair; for 2024
    	// index 5 picks the last entry of each array.
    	ziQuanTime = sheZiQuan[liuQiCaluateTemp % 6] + "在泉";
    	
    	// With k = liuQiCaluateTemp % 6, sheKeQi[i] = sheSiTian[(k+i+4)%6]. This makes sheKeQi[2]
    	// the 司天 entry and sheKeQi[5] the same text as the 在泉 entry. For k = 5 the indices are 3,
    	// 4, 5, 0, 1, 2.
    	sheKeQi[0] = sheSiTian[((liuQiCaluateTemp % 6 + 4) % 6)];
    	sheKeQi[1] = sheSiTian[((liuQiCaluateTemp % 6 + 5) % 6)];
    	sheKeQi[2] = sheSiTian[liuQiCaluateTemp % 6];
    	sheKeQi[3] = sheSiTian[((liuQiCaluateTemp % 6 + 1) % 6)];
    	sheKeQi[4] = sheSiTian[((liuQiCaluateTemp % 6 + 2) % 6)];
    	sheKeQi[5] = sheSiTian[((liuQiCaluateTemp % 6 + 3) % 6)];
    	
    	StringBuilder calTime = new StringBuilder(); 
    	calTime.append(mYear); // 年 
    	calTime.append("-");
    	calTime.append(class_lib.format(mMon + 1));// 月份是从0开始的，所以要加1
    	calTime.append("-"); 
    	calTime.append(class_lib.format(mDay)); // 日
    	
    	// 各氣交接日期
    	StringBuilder cTime = new StringBuilder();
    	// The six boundaries are the 21st of January, March, May, July, September and November of
    	// mYear, held in cTime through hTime in that order.
    	cTime.append(mYear); // 年 
    	cTime.append("-");
    	cTime.append("01");
    	cTime.append("-"); 
    	cTime.append("21"); // 21日換氣
    	
    	StringBuilder dTime = new StringBuilder();
    	dTime.append(mYear); // 年 
    	dTime.append("-");
    	dTime.append("03");
    	dTime.append("-"); 
    	dTime.append("21"); // 21日換氣
    	
    	StringBuilder eTime = new StringBuilder();
    	eTime.append(mYear); // 年 
    	eTime.append("-");
    	eTime.append("05");
    	eTime.append("-"); 
    	eTime.append("21"); // 21日換氣
    	
    	StringBuilder fTime = new StringBuilder();
    	fTime.append(mYear); // 年 
    	fTime.append("-");
    	fTime.append("07");
    	fTime.append("-"); 
    	fTime.append("21"); // 21日換氣
    	
    	StringBuilder gTime = new StringBuilder();
    	gTime.append(mYear); // 年 
    	gTime.append("-");
    	gTime.append("09");
    	gTime.append("-"); 
    	gTime.append("21"); // 21日換氣
    	
    	StringBuilder hTime = new StringBuilder();
    	hTime.append(mYear); // 年 
    	hTime.append("-");
    	hTime.append("11");
    	hTime.append("-"); 
    	hTime.append("21"); // 21日換氣
    	
    	
    	// Each branch tests one pair of consecutive boundaries by the sign of
    	// class_lib.getDateDiff. The same index picks both the sheZhuQi and the sheKeQi entry, so
    	// the two lines always describe the same span.
    	if(class_lib.getDateDiff(cTime.toString(), calTime.toString())>0
    			&& class_lib.getDateDiff(dTime.toString(), calTime.toString())<=0)
    	{
    		zhuQiTime = sheZhuQi[0] + "主氣";
    		keQiTime = sheKeQi[0] + "客氣";
    	}
    	else if(class_lib.getDateDiff(dTime.toString(), calTime.toString())>0
    			&& class_lib.getDateDiff(eTime.toString(), calTime.toString())<=0)
    	{
    		zhuQiTime = sheZhuQi[1] + "主氣";
    		keQiTime = sheKeQi[1] + "客氣";
    	}
    	else if(class_lib.getDateDiff(eTime.toString(), calTime.toString())>0
    			&& class_lib.getDateDiff(fTime.toString(), calTime.toString())<=0)
    	{
    		zhuQiTime = sheZhuQi[2] + "主氣";
    		keQiTime = sheKeQi[2] + "客氣";
    	}
    	else if(class_lib.getDateDiff(fTime.toString(), calTime.toString())>0
    			&& class_lib.getDateDiff(gTime.toString(), calTime.toString())<=0)
    	{
    		zhuQiTime = sheZhuQi[3] + "主氣";
    		keQiTime = sheKeQi[3] + "客氣";
    	}
    	else if(class_lib.getDateDiff(gTime.toString(), calTime.toString())>0
    			&& class_lib.getDateDiff(hTime.toString(), calTime.toString())<=0)
    	{
    		zhuQiTime = sheZhuQi[4] + "主氣";
    		keQiTime = sheKeQi[4] + "客氣";
    	}
    	else if(class_lib.getDateDiff(hTime.toString(), calTime.toString())<=0
    			&& class_lib.getDateDiff(cTime.toString(), calTime.toString())>=0)
    	{
    		// This branch leaves the second and fourth list entries empty, so the displayed text
    		// has blank lines in those places.
    		zhuQiTime = "";
    		keQiTime = "";
    	}
    	else
    	{
    		// This is reached only when no earlier test matched, and it uses index 5 of both
    		// arrays.
    		zhuQiTime = sheZhuQi[5] + "主氣";
    		keQiTime = sheKeQi[5] + "客氣";
    	}
    	
    	
    	// The add order fixes what now_wl and change_time_wl read with get(0) through get(4);
    	// reordering the adds changes what each displayed line shows.
    	arrayListWuYunLiuQi.add(sTianTime);
    	arrayListWuYunLiuQi.add(zhuQiTime);
		arrayListWuYunLiuQi.add(wuYunTime);
		arrayListWuYunLiuQi.add(keQiTime);
		arrayListWuYunLiuQi.add(ziQuanTime);
    	
    	
		return arrayListWuYunLiuQi;
	}

}
