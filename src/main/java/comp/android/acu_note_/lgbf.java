/*
 * Activity that, for the current or a user-chosen date and hour, shows two pairs of point names
 * produced by two day-and-hour remainder calculations, lgbf_cal and ft_cal. onCreate wires four
 * spot buttons, a now button and a date picker button. Each path runs now_spot_* or
 * change_time_spot_*, which write the time into the m* fields and the showtime view, build a date
 * string, call a calculator and map its result to two names. Buttons 1 and 2 get the lgbf_cal pair
 * and buttons 3 and 4 the ft_cal pair. The m* fields are shared: they hold the last shown time and
 * seed the picker dialogs.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class lgbf extends Activity{
	DatePicker dp;
	TimePicker tp;
	/**
	 * The m* fields hold the time last shown, written by every now_spot_* and change_time_spot_*
	 * call and read as the dialogs' starting values; the month is 0-based, as Calendar and
	 * DatePicker give it, which is why displays add 1.
	 */
	private int mYear;
	private int mMon;
	private int mDay;
	private int mHour;
	private int mMin;
	
	/**
	 * The tm* fields carry the date picked in the date dialog into the later time dialog callback,
	 * which passes all five values to both change_time_spot_* methods.
	 */
	private int tmYear;
	private int tmMon;
	private int tmDay;
	private int tmHour;
	private int tmMin;
	
	TextView tv;
	public TextView tvChinese;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 連Title Bar都取消 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lgbf);
		
	    // Builds a banner ad view in code, adds it to the ads container in the layout and loads it
	    // with a default request.
	    AdView adView = new AdView(this);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    adView.setAdSize(AdSize.BANNER);
	    LinearLayout ll = (LinearLayout) findViewById(R.id.ads);
	    ll.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);		
		gv.llMain = (LinearLayout) findViewById(R.id.lgbf);
        
		// Orientation is read only once here, so only a layout created in landscape gets this
		// background.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {  
			gv.llMain.setBackgroundResource(R.drawable.front_back);
		}
           
	    
		// A click sends whatever text the button shows at that moment as picName, so it follows
		// the most recent calculation; buttons 2 to 4 repeat this with their own text.
		final Button spot1Button = (Button)this.findViewById(R.id.s1button);
		spot1Button.setOnClickListener(
				new Button.OnClickListener(){
					
					public void onClick(View v){
						
						CharSequence msg1 = spot1Button.getText();  // 取得目前 Spot 名稱 for image selecting

						Intent myintent = new Intent(lgbf.this, ShowSpotPic.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("picName", msg1.toString());
						mBundle.putString("intentComeFrom", "lgbf");
						myintent.putExtras(mBundle);
				    	startActivity(myintent);
				    	
						
					}
				}
			);
		
		final Button spot2Button = (Button)this.findViewById(R.id.s2button);
		spot2Button.setOnClickListener(
				new Button.OnClickListener(){
					
					public void onClick(View v){
						
						CharSequence msg1 = spot2Button.getText();  // 取得目前 Spot 名稱 for image selecting

						Intent myintent = new Intent(lgbf.this, ShowSpotPic.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("picName", msg1.toString());
						mBundle.putString("intentComeFrom", "lgbf");
						myintent.putExtras(mBundle);
				    	startActivity(myintent);
				    	
						
					}
				}
			);
		
		final Button spot3Button = (Button)this.findViewById(R.id.s3button);
		spot3Button.setOnClickListener(
				new Button.OnClickListener(){
					
					public void onClick(View v){
						
						CharSequence msg1 = spot3Button.getText();  // 取得目前 Spot 名稱 for image selecting

						Intent myintent = new Intent(lgbf.this, ShowSpotPic.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("picName", msg1.toString());
						mBundle.putString("intentComeFrom", "lgbf");
						myintent.putExtras(mBundle);
				    	startActivity(myintent);
				    	
						
					}
				}
			);
		
		final Button spot4Button = (Button)this.findViewById(R.id.s4button);
		spot4Button.setOnClickListener(
				new Button.OnClickListener(){
					
					public void onClick(View v){
						
						CharSequence msg1 = spot4Button.getText();  // 取得目前 Spot 名稱 for image selecting

						Intent myintent = new Intent(lgbf.this, ShowSpotPic.class);
						Bundle mBundle = new Bundle();
						mBundle.putString("picName", msg1.toString());
						mBundle.putString("intentComeFrom", "lgbf");
						myintent.putExtras(mBundle);
				    	startActivity(myintent);

						
					}
				}
			);
		
		// Recomputes both pairs from the device clock, which also resets the m* fields and the
		// shown time.
		Button nowButton = (Button)this.findViewById(R.id.nowbutton);
		nowButton.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v){
				
				Object[] tmp_spot = now_spot_lg();   //取得目前時間 for spot
				spot1Button.setText((CharSequence)tmp_spot[0]);
				spot2Button.setText((CharSequence)tmp_spot[1]);
				
				Object[] tmp_spot_ft = now_spot_ft();   //取得目前時間 for spot
				spot3Button.setText((CharSequence)tmp_spot_ft[0]);
				spot4Button.setText((CharSequence)tmp_spot_ft[1]);
			}
			
		});
    	
		
		// Fills the four buttons from the clock when the activity is created, the same way the now
		// button does.
		Object[] tmp_spot = now_spot_lg();   //取得目前時間 for spot
		spot1Button.setText((CharSequence)tmp_spot[0]);
		spot2Button.setText((CharSequence)tmp_spot[1]);
		
		Object[] tmp_spot_ft = now_spot_ft();   //取得目前時間 for spot
		spot3Button.setText((CharSequence)tmp_spot_ft[0]);
		spot4Button.setText((CharSequence)tmp_spot_ft[1]);
		
		      
		Button dPickerButton = (Button)this.findViewById(R.id.date_picker);
		dPickerButton.setOnClickListener(new Button.OnClickListener(){
			
			public void onClick(View v){
				// DatePicker months are 0-based, so tmMon<1 means January. A year before 1905 is
				// raised to 1905 with month and day kept (1900-03-05 becomes 1905-03-05), and
				// January 1905 days before the 24th become the 24th. This keeps the date no
				// earlier than the reference date used by lgbf_cal and ft_cal.
				DatePickerDialog dDlg = new DatePickerDialog(lgbf.this, new OnDateSetListener(){
					public void onDateSet(DatePicker picker, int year, int month, int day){
						tmYear = year;
						if(tmYear < 1905){
							tmYear = 1905;
						} 
						tmMon = month;
						tmDay = day;
						if( (tmYear<=1905) && (tmMon<1) && (tmDay<24) ){
							tmDay = 24;
						}
						
						// The time dialog opens only after a date is set, in 24-hour mode,
						// starting at mHour:mMin; its callback then feeds the stored date plus the
						// chosen time into both calculations.
						TimePickerDialog tDlg = new TimePickerDialog(lgbf.this, new OnTimeSetListener(){
							public void onTimeSet(TimePicker picker, int hour, int min){
								tmHour = hour;
								tmMin  = min;
								
								Object[] tmp_spot = change_time_spot_lg(tmYear, tmMon, tmDay, tmHour, tmMin);   //改變時間 for spot
								spot1Button.setText((CharSequence)tmp_spot[0]);
								spot2Button.setText((CharSequence)tmp_spot[1]);
								
								Object[] tmp_spot_ft = change_time_spot_ft(tmYear, tmMon, tmDay, tmHour, tmMin);  //改變時間 for spot
								spot3Button.setText((CharSequence)tmp_spot_ft[0]);
								spot4Button.setText((CharSequence)tmp_spot_ft[1]);							
							}
							
						}, mHour, mMin, true);
						tDlg.show();
						
						
			
					}
					
				}, mYear, mMon, mDay);
				dDlg.show();

			}
		});
		
	}
	
	/**
	 * Reads the clock into the m* fields, shows it, and turns lgbf_cal's result for that date and
	 * hour into two names: index 0 for spot1Button, index 1 for spot2Button.
	 */
	public Object[] now_spot_lg(){   //取得目前時間 for spot
		Object[] spots = new Object[2];
		
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 獲取當前年份
		mMon  = c.get(Calendar.MONTH);// 獲取當前月份
		mDay  = c.get(Calendar.DAY_OF_MONTH);// 獲取當前月份的日期號碼
		mHour = c.get(Calendar.HOUR_OF_DAY);// 24 小時制, 獲得操作系統的時間
		mMin  = c.get(Calendar.MINUTE);

		// 顯示目前時間
		tv = (TextView)findViewById(R.id.showtime);
		tv.setText("目前時間:" + mYear + "-" + 
				class_lib.format(mMon + 1) + "-"+ 
				class_lib.format(mDay) + " " + 
				class_lib.format(mHour) + ":" + 
				class_lib.format(mMin));
		
		
		String inputTime = mYear + "-" + class_lib.format(mMon + 1) + "-"+ class_lib.format(mDay);
		
		int spot = 1;
		try {
			// If lgbf_cal throws, the stack trace is printed and spot keeps its default of 1.
			spot = lgbf_cal(inputTime, mHour);		// call cal. algorithm
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String spot_lev1 = null, spot_lev2 = null;
		// The mapping relies on the else branch below: for spot 1 only spot_lev2 is set here, and
		// the else then gives spot_lev1 as well. For 3, 4 and 6 to 9 the else value is overwritten
		// by the later checks, while 2 and 5 share one pair.
		if(spot==1){
			spot_lev2 = "兌後谿";
		}
		if(spot==2||spot==5){
			spot_lev1 = "坤照海";
			spot_lev2 = "離列缺";
			
		}else{
			spot_lev1 = "坎申脈";
		}
		
		if(spot==3){			
			spot_lev1 = "震外關";
			spot_lev2 = "巽臨泣";
		}
		if(spot==4){
			spot_lev1 = "巽臨泣";
			spot_lev2 = "震外關";
		}
		if(spot==6){
			spot_lev1 = "乾公孫";
			spot_lev2 = "艮內關";
		}
		
		if(spot==7){
			spot_lev1 = "兌後谿";
			spot_lev2 = "坎申脈";
		}
		
		if(spot==8){
			spot_lev1 = "艮內關";
			spot_lev2 = "乾公孫";
		}
		if(spot==9){
			spot_lev1 = "離列缺";
			spot_lev2 = "坤照海";
		}
		
		spots[0] = spot_lev1;
		spots[1] = spot_lev2;
		
		
		
		return spots;
		
	}
	
	/**
	 * Works like now_spot_lg but takes the time from its arguments and labels it without the
	 * current-time prefix. Overwriting the m* fields makes the next date dialog open at the chosen
	 * time.
	 */
	private Object[] change_time_spot_lg(int tmYear, int tmMon, int tmDay, int tmHour, int tmMin) {
		
		Object[] spots = new Object[2];
		
		mYear = tmYear;
		mMon  = tmMon;
		mDay  = tmDay;
		mHour = tmHour;
		mMin  = tmMin;

		// 顯示時間
		tv = (TextView)findViewById(R.id.showtime);
		tv.setText("時間:" + mYear + "-" + 
				class_lib.format(mMon + 1) + "-"+ 
				class_lib.format(mDay) + " " + 
				class_lib.format(mHour) + ":" + 
				class_lib.format(mMin));
		
		
		String inputTime = mYear + "-" + class_lib.format(mMon + 1) + "-"+ class_lib.format(mDay);
		
		int spot = 1;
		try {
			spot = lgbf_cal(inputTime, mHour);		// call cal. algorithm
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String spot_lev1 = null, spot_lev2 = null;
		if(spot==1){
			spot_lev2 = "兌後谿";
		}
		if(spot==2||spot==5){
			spot_lev1 = "坤照海";
			spot_lev2 = "離列缺";
			
		}else{
			spot_lev1 = "坎申脈";
		}
		
		if(spot==3){			
			spot_lev1 = "震外關";
			spot_lev2 = "巽臨泣";
		}
		if(spot==4){
			spot_lev1 = "巽臨泣";
			spot_lev2 = "震外關";
		}
		if(spot==6){
			spot_lev1 = "乾公孫";
			spot_lev2 = "艮內關";
		}
		
		if(spot==7){
			spot_lev1 = "兌後谿";
			spot_lev2 = "坎申脈";
		}
		
		if(spot==8){
			spot_lev1 = "艮內關";
			spot_lev2 = "乾公孫";
		}
		if(spot==9){
			spot_lev1 = "離列缺";
			spot_lev2 = "坤照海";
		}
		
		spots[0] = spot_lev1;
		spots[1] = spot_lev2;
		
		
		
		return spots;
	}

	/**
	 * Counts days from 1905-01-24 via class_lib.getDateDiff, then derives remainders for day and
	 * hour. Four tables replace those remainders with fixed values, and their sum is reduced mod 9
	 * or mod 6. Example: day 13 at 10:00 gives rem_date 3, hour value 6, sum 30, rem_date_time 10,
	 * cal_date_br 1 and cal_time_br 6. The tables map these to 7, 7, 5 and 4, which add up to 23;
	 * odd rem_date gives 23%9=5.
	 */
	public static int lgbf_cal(String strdate, int tmHour) throws Exception {   //時間換算子時, 先要加一天
		int cal_date = class_lib.getDateDiff("1905-01-24", strdate);		//1905/1/24為第0天

		// Hour 23 counts as the following day, so 23:00 on day 13 is treated as day 14 for every
		// remainder below.
		cal_date = (tmHour==23)?(cal_date+1):cal_date;
		// rem_date runs from 1 to 10; a count that is a multiple of 10, such as day 0, becomes 10
		// rather than 0.
		int rem_date = cal_date%10;	//算出甲乙丙丁戊己庚辛壬癸的餘數
		if(rem_date==0) rem_date=10;

		// Parity of rem_date, taken before the table below changes it, picks the final divisor:
		// odd uses 9, even uses 6.
		int rem_date_bot = rem_date%2;  	//陰遁與陽遁用

		int rem_time_s = 6;
		// Hours fall into two-hour buckets starting at 23: 0 and 23 give 1, 9 and 10 give 6, and
		// 21 and 22 give 12. The default case is reached only for an hour outside 0 to 23.
		switch (tmHour) {
		case 0: case 23: rem_time_s = rem_time_s-5; break;
		case 1: case 2: rem_time_s = rem_time_s-4; break;
		case 3: case 4: rem_time_s = rem_time_s-3; break;
		case 5: case 6: rem_time_s = rem_time_s-2; break;
		case 7: case 8: rem_time_s = rem_time_s-1; break;
		case 9: case 10: rem_time_s = rem_time_s; break;
		case 11: case 12: rem_time_s = rem_time_s+1; break;
		case 13: case 14: rem_time_s = rem_time_s+2; break;
		case 15: case 16: rem_time_s = rem_time_s+3; break;
		case 17: case 18: rem_time_s = rem_time_s+4; break;
		case 19: case 20: rem_time_s = rem_time_s+5; break;
		case 21: case 22: rem_time_s = rem_time_s+6; break;
		default: rem_time_s = tmHour; break;
		}

		// With rem_date 3 and hour value 6 this is 2*12+6=30, so rem_date_time becomes 10 (0
		// mapped to 10) and cal_time_br becomes 30%12=6.
		int date_time_sum = ( (rem_date-1) * 12) + rem_time_s;
		int rem_date_time = date_time_sum%10;
		if(rem_date_time==0) rem_date_time=10;


		//算出十二地支
		int cal_date_br = cal_date%12;	//算出十二地支的餘數
		if(cal_date_br==0) cal_date_br=12;

		//算出時辰
		int cal_time_br = date_time_sum%12;	
		if(cal_time_br==0) cal_time_br=12;

		//底盤天干的飛星
		switch (rem_date) {
		case 1: case 6:  rem_date = 10; break;
		case 2:	case 7:  rem_date = 9;  break;
		case 3: case 8:  rem_date = 7;  break;
		case 4: case 9:  rem_date = 8;  break;
		case 5: case 10: rem_date = 7;  break;
		}
		//底盤地支的飛星
		switch (cal_date_br) {
		case 1: case 6:  case 7: case 12: cal_date_br = 7; break;
		case 2:	case 5:  case 8: case 11: cal_date_br = 10;  break;
		case 3: case 4:   cal_date_br = 8;  break;
		case 9: case 10:  cal_date_br = 9;  break;

		}
		//算出時干
		switch (rem_date_time) {	
		case 1: case 6: rem_date_time = 9;  break;
		case 2: case 7:	rem_date_time = 8;  break;
		case 3: case 8: rem_date_time = 7;  break;
		case 4: case 9: rem_date_time = 6;  break;
		case 5: case 10: rem_date_time = 5;  break;		
		}

		//算出時支
		switch (cal_time_br) {
		case 1: case 7:  cal_time_br = 9; break;
		case 2: case 8:	cal_time_br = 8;  break;
		case 3: case 9: cal_time_br = 7;  break;
		case 4: case 10: cal_time_br = 6;  break;
		case 5: case 11: cal_time_br = 5;  break;
		case 6:  cal_time_br = 4;  break;
		case 12:   cal_time_br = 4;  break;

		}


		// 日干餘數為奇數時取9的餘數, 偶數時取6的餘數
		if(rem_date_bot==1){
			cal_date = rem_date + cal_date_br + rem_date_time + cal_time_br;
			cal_date = cal_date%9;
			if(cal_date==0) cal_date = 9;
		}else{
			cal_date = rem_date + cal_date_br + rem_date_time + cal_time_br;
			cal_date = cal_date%6;
			if(cal_date==0) cal_date = 6;
		}	
		int spot = cal_date;

		return spot;
	}

	
	/**
	 * ft_cal returns 1 to 10, so this mapping pairs 9 with 1 and 10 with 2 to give every result
	 * two names, used by spot3Button and spot4Button.
	 */
	public Object[] now_spot_ft(){   //取得目前時間 for spot
		Object[] spots = new Object[2];
		Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // 獲取當前年份
		mMon  = c.get(Calendar.MONTH);// 獲取當前月份
		mDay  = c.get(Calendar.DAY_OF_MONTH);// 獲取當前月份的日期號碼
		mHour = c.get(Calendar.HOUR_OF_DAY);// 24 小時制, 獲得操作系統的時間
		mMin  = c.get(Calendar.MINUTE);

		// 顯示目前時間
		tv = (TextView)findViewById(R.id.showtime);
		tv.setText("目前時間:" + mYear + "-" + 
				class_lib.format(mMon + 1) + "-"+ 
				class_lib.format(mDay) + " " + 
				class_lib.format(mHour) + ":" + 
				class_lib.format(mMin));


		String inputTime = mYear + "-" + class_lib.format(mMon + 1) + "-"+ class_lib.format(mDay);
		
		int spot = 1;
		try {
			spot = ft_cal(inputTime, mHour);		// call cal. algorithm
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String spot_lev1 = null;
		String spot_lev2 = null;
		if(spot==1||spot==9){
			spot_lev1 = "乾公孫";
			spot_lev2 = "艮內關";
		}
		if(spot==2||spot==10){
			spot_lev1 = "坎申脈";
			spot_lev2 = "兌後谿";
		}
		if(spot==3){
			spot_lev1 = "艮內關";
			spot_lev2 = "乾公孫";
		}
		if(spot==4){
			spot_lev1 = "坤照海";
			spot_lev2 = "離列缺";
		}
		if(spot==5){
			spot_lev1 = "巽臨泣";
			spot_lev2 = "震外關";
		}
		if(spot==6){
			spot_lev1 = "離列缺";
			spot_lev2 = "坤照海";
		}
		if(spot==7){
			spot_lev1 = "震外關";
			spot_lev2 = "巽臨泣";
		}
		if(spot==8){
			spot_lev1 = "兌後谿";
			spot_lev2 = "坎申脈";
		}

		spots[0] = spot_lev1;
		spots[1] = spot_lev2;

		
		return spots;

	}
	/**
	 * Mirrors change_time_spot_lg for the ft_cal pair; it rewrites the same m* fields and showtime
	 * text just after the lg call.
	 */
	private Object[] change_time_spot_ft(int tmYear, int tmMon, int tmDay, int tmHour, int tmMin) {
		Object[] spots = new Object[2];
		
		mYear = tmYear;
		mMon  = tmMon;
		mDay  = tmDay;
		mHour = tmHour;
		mMin  = tmMin;

		// 顯示時間
		tv = (TextView)findViewById(R.id.showtime);
		tv.setText("時間:" + mYear + "-" + 
				class_lib.format(mMon + 1) + "-"+ 
				class_lib.format(mDay) + " " + 
				class_lib.format(mHour) + ":" + 
				class_lib.format(mMin));


		String inputTime = mYear + "-" + class_lib.format(mMon + 1) + "-"+ class_lib.format(mDay);
		
		int spot = 1;
		try {
			spot = ft_cal(inputTime, mHour);		// call cal. algorithm
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String spot_lev1 = null;
		String spot_lev2 = null;
		if(spot==1||spot==9){
			spot_lev1 = "乾公孫";
			spot_lev2 = "艮內關";
		}
		if(spot==2||spot==10){
			spot_lev1 = "坎申脈";
			spot_lev2 = "兌後谿";
		}
		if(spot==3){
			spot_lev1 = "艮內關";
			spot_lev2 = "乾公孫";
		}
		if(spot==4){
			spot_lev1 = "坤照海";
			spot_lev2 = "離列缺";
		}
		if(spot==5){
			spot_lev1 = "巽臨泣";
			spot_lev2 = "震外關";
		}
		if(spot==6){
			spot_lev1 = "離列缺";
			spot_lev2 = "坤照海";
		}
		if(spot==7){
			spot_lev1 = "震外關";
			spot_lev2 = "巽臨泣";
		}
		if(spot==8){
			spot_lev1 = "兌後谿";
			spot_lev2 = "坎申脈";
		}

		spots[0] = spot_lev1;
		spots[1] = spot_lev2;

		
		return spots;
	}

	
/**
 * Uses the same day count and hour-23 shift as lgbf_cal, maps the hour to a bucket from 1 to 12,
 * and returns ((rem_date-1)*12 + bucket) mod 10 with 0 mapped to 10. Example: day 13 at 10:00
 * gives 2*12+6=30, which returns 10.
 */
private static int ft_cal(String strdate, int tmHour) throws Exception {
	
	int cal_date = class_lib.getDateDiff("1905-01-24", strdate);		//1905/1/24為第0天
	
	cal_date = (tmHour==23)?(cal_date+1):cal_date;
	
	//算出甲乙丙丁戊己庚辛壬癸的餘數
	int rem_date = 0;
	rem_date = cal_date%10;	
	if(rem_date==0) rem_date=10;

	//算出十二地支
	int rem_date_br = cal_date%12;

	//算出時辰
	int rem_time_br = 11;
	switch (tmHour) {
	case 0: case 23: rem_time_br = 1; break;
	case 1: case 2: rem_time_br = 2; break;
	case 3: case 4: rem_time_br = 3; break;
	case 5: case 6: rem_time_br = 4; break;
	case 7: case 8: rem_time_br = 5; break;
	case 9: case 10: rem_time_br = 6; break;
	case 11: case 12: rem_time_br = 7; break;
	case 13: case 14: rem_time_br = 8; break;
	case 15: case 16: rem_time_br = 9; break;
	case 17: case 18: rem_time_br = 10; break;
	case 19: case 20: rem_time_br = 11; break;
	case 21: case 22: rem_time_br = 12; break;
	default: rem_time_br = tmHour; break;
	}

	//算出時干
	int date_time_sum = ( (rem_date-1) * 12) + rem_time_br;
	int rem_date_time = date_time_sum%10;
	if(rem_date_time==0) rem_date_time=10;

	return rem_date_time;
}
}
