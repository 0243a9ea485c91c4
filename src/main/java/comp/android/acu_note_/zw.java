/*
 * Shows which acupoint is open for the current or a chosen date and double-hour, along with the
 * verse texts for that day's stem and for the stem before it. onCreate fills three views from
 * now_spot at start, the now button repeats that, and the date button chains a date dialog into a
 * time dialog whose result goes through change_time_spot. Both helpers store the moment in the m
 * fields, print it in the showtime view, and build a year-month-day string. They pass that string
 * and the hour to zw_cal, which returns the acupoint text, the day verse and the previous-day
 * verse in that order. The first button opens ShowSpotPic for whatever acupoint text it currently
 * shows.
 */
package comp.android.acu_note_;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class zw extends Activity {
	/**
	 * The moment currently displayed, with the month zero-based as Calendar gives it. now_spot and
	 * change_time_spot overwrite these fields, and the pickers open on them, so a new pick starts
	 * from the last shown date and time.
	 */
	private int mYear, mMon, mDay, mHour, mMin;
	/**
	 * Picker choices are held here between the date callback and the later time callback, because
	 * the time callback only receives hour and minute.
	 */
	private int tmYear, tmMon, tmDay, tmHour, tmMin;

	TextView showTimeView;
	/**
	 * dayStemText gets index 1 of zw_cal's result, the verse for the day's stem; prevDayStemText
	 * gets index 2, the verse for the previous stem.
	 */
	TextView dayStemText;
	TextView prevDayStemText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除標題列
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 去除狀態列
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 保持螢幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.zw);

		// Linear Layout
		gv.llMain = (LinearLayout) findViewById(R.id.zw);
		// Only landscape gets this background drawable; portrait keeps whatever the layout sets.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gv.llMain.setBackgroundResource(R.drawable.front_back);
		}


		//admob
		// Create an ad.
		AdView adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);

		// Add the AdView to the view hierarchy.
		LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
		// The banner goes into the ads container from the layout; if the layout lacks that id,
		// layout is null and addView throws.
		layout.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);


		// 開穴按鈕
		final Button s1button = (Button) findViewById(R.id.s1button);
		// The button's current label is the acupoint text, so whatever zw_cal last placed on it is
		// passed on as picName, with "zw" as the origin tag.
		s1button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 穴位文字
				CharSequence buf = s1button.getText();
				// ShowSpotPic receives the text exactly as displayed, which may hold several
				// points separated by spaces or the no-acupoint message.
				Intent intent = new Intent(zw.this, ShowSpotPic.class);
				Bundle bundle = new Bundle();
				bundle.putString("picName", buf.toString());
				bundle.putString("intentComeFrom", "zw");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		dayStemText = (TextView) findViewById(R.id.zw_song1);
		prevDayStemText = (TextView) findViewById(R.id.zw_song2);
		// Index 0 goes to the button, 1 to the day verse view and 2 to the previous-day verse
		// view; both listeners below repeat the same mapping.
		Object[] return_now_spot = now_spot();
		s1button.setText((CharSequence)return_now_spot[0]);
		dayStemText.setText((CharSequence)return_now_spot[1]);
		prevDayStemText.setText((CharSequence)return_now_spot[2]);


		final Button nowbutton = (Button) findViewById(R.id.nowbutton);
		nowbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This recomputes from the clock at the moment of the tap, which also resets the m
				// fields and the shown time.
				Object[] return1 = now_spot();
				s1button.setText((CharSequence)return1[0]);
				dayStemText.setText((CharSequence)return1[1]);
				prevDayStemText.setText((CharSequence)return1[2]);
			}
		});

		// 選擇時間
		Button date_picker = (Button) findViewById(R.id.date_picker);
		// The dialogs open on the m fields, so they start at the last displayed moment, which need
		// not be the current one.
		date_picker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 取得時間
				new DatePickerDialog(zw.this,
						new DatePickerDialog.OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Years before 1905 are raised to 1905, which keeps the date at or
								// after the 1905-01-24 base that zw_cal counts days from.
								tmYear = year;
								if (tmYear < 1905) tmYear = 1905;
								tmMon = monthOfYear;
								tmDay = dayOfMonth;
								// The day is raised only in year 1905 and only in January
								// (monthOfYear is zero-based, so 0). For example, a pick of year
								// 1900, month 0, day 10 becomes 1905, month 0, day 24.
								if (tmYear <= 1905) {
									if (tmMon < 1){
										if (tmDay < 24 ) tmDay = 24;
									}
								}

								// The time dialog is shown from inside the date callback, so
								// nothing is computed until both choices are made. The final true
								// requests a 24-hour picker, matching the 0–23 hour that zw_cal
								// expects.
								new TimePickerDialog(zw.this,
										new TimePickerDialog.OnTimeSetListener() {
											public void onTimeSet(TimePicker timePicker, int hour, int minute) {
												tmHour = hour;
												tmMin = minute;

												// 時間主要開穴
												Object[] return_time_spot = change_time_spot(tmYear, tmMon,tmDay, tmHour, tmMin);
												s1button.setText((CharSequence)return_time_spot[0]);
												dayStemText.setText((CharSequence)return_time_spot[1]);
												prevDayStemText.setText((CharSequence)return_time_spot[2]);
											}
										}, mHour, mMin, true).show();
							}
						}, mYear, mMon, mDay).show();

			}
		});
	}// OnCreate

	/*
	 *  現在時間主要開穴
	 *    return: 0: str , 1: song, 2: preve
	 */
	public Object[] now_spot() {
		// The array is replaced by zw_cal's result; if zw_cal throws, the stack trace is printed
		// and this preallocated array is returned with null entries.
		Object[] return_ary = new Object[2];
		String strSongStartDate = "";
		Calendar now_calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so mMon stays 0–11 here and both strings below add one.
		mYear = now_calendar.get(Calendar.YEAR);
		mMon = now_calendar.get(Calendar.MONTH);
		mDay = now_calendar.get(Calendar.DAY_OF_MONTH);
		mHour = now_calendar.get(Calendar.HOUR_OF_DAY); // 小時
		mMin = now_calendar.get(Calendar.MINUTE); // 分鐘

		// 顯示時間
		showTimeView = (TextView) findViewById(R.id.showtime);
		// The shown time and the date string come from the same fields, so the display matches
		// what zw_cal receives.
		showTimeView.setText("時間:" + mYear + "-" + class_lib.format(mMon + 1) + "-" + class_lib.format(mDay) + " "
				+ class_lib.format(mHour) + ":" + class_lib.format(mMin));

		// 日期字串 yyyy-MM-dd
		strSongStartDate = mYear + "-" + class_lib.format(mMon + 1) + "-" + class_lib.format(mDay);

		try {
			return_ary = zw_cal(strSongStartDate, mHour);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return return_ary;
	}

	/*
	 *  改變時間主要開穴
	 *    return: 0: str , 1: song, 2: preve
	 */
	private Object[] change_time_spot(int year, int month, int day, int hour, int min) {
		// This mirrors now_spot but takes its moment from the pickers. DatePickerDialog also gives
		// a zero-based month, so the same +1 formatting applies.
		Object[] return_ary = new Object[2];
		String strSongStartDate = "";
		mYear = year;
		mMon = month;
		mDay = day;
		mHour = hour;
		mMin = min;

		// 顯示時間
		showTimeView = (TextView) findViewById(R.id.showtime);
		showTimeView.setText("時間:" + mYear + "-" + class_lib.format(mMon + 1) + "-" + class_lib.format(mDay) + " "
				+ class_lib.format(mHour) + ":" + class_lib.format(mMin));

		// 日期字串 yyyy-MM-dd
		strSongStartDate = mYear + "-" + class_lib.format(mMon + 1) + "-" + class_lib.format(mDay);

		try {
			// Only the hour reaches zw_cal; the minutes affect the display alone.
			return_ary = zw_cal(strSongStartDate, mHour);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return return_ary;
	}

	/*
	 * 子午流注
	 *   參數: 輸入為 2000-01-01 與時間值(小時)
	 *   return: 0: str , 1: song, 2: preve
	 */
	private Object[] zw_cal(String zwDate, int tthour) throws Exception {
		Object[] a_ary = new Object[3]; // a_ary[0] 開穴、[1] 本日、[2] 前日
		// 從 1905-01-24 起算的天數
		int dayCount = class_lib.getDateDiff("1905-01-24", zwDate );
		// With this step, 23:00 on one day and 00:30 on the next share a day count and therefore a
		// stem.
		if (tthour == 23) dayCount = dayCount + 1;  // 23點後是隔日時辰

		// This maps the count onto a 1–10 cycle, turning a remainder of 0 into 10. A count of 0
		// gives 10, 1 gives 1 and 25 gives 5. The mapping assumes a non-negative count, which the
		// picker's lower bound on the date holds to.
		int stemIndex = dayCount % 10;
		if (stemIndex == 0) stemIndex = 10;
		int branchIndex = dayCount % 12;

		// Each two-hour block becomes 1–12, starting with 1 for hours 23 and 0. For hours 1–22
		// this equals (tthour + 1) / 2 + 1; for example, hour 14 gives 8. An hour outside 0–23
		// leaves 0.
		int now_hour = 0;
		if (tthour == 0 || tthour == 23) { // 子時
			now_hour = 1;
		} else if (tthour == 1 || tthour == 2) { // 丑時
			now_hour = 2;
		} else if (tthour == 3 || tthour == 4) { // 寅時
			now_hour = 3;
		} else if (tthour == 5 || tthour == 6) { // 卯時
			now_hour = 4;
		} else if (tthour == 7 || tthour == 8) { // 辰時
			now_hour = 5;
		} else if (tthour == 9 || tthour == 10) { // 巳時
			now_hour = 6;
		} else if (tthour == 11 || tthour == 12) { // 午時
			now_hour = 7;
		} else if (tthour == 13 || tthour == 14) { // 未時
			now_hour = 8;
		} else if (tthour == 15 || tthour == 16) { // 申時
			now_hour = 9;
		} else if (tthour == 17 || tthour == 18) { // 酉時
			now_hour = 10;
		} else if (tthour == 19 || tthour == 20) { // 戌時
			now_hour = 11;
		} else if (tthour == 21 || tthour == 22) { // 亥時
			now_hour = 12;
		}

		// a_ary[1]: song, a_ary[2]: preve
		if (stemIndex == 1) { // 甲
			// Index 2 holds the stem one step back in the cycle, so stem 1 pairs with stem 10.
			a_ary[1] = getResources().getString(R.string.子午流注甲日); // song
			a_ary[2] = getResources().getString(R.string.子午流注癸日); // prev
		} else if (stemIndex == 2) { // 乙
			a_ary[1] = getResources().getString(R.string.子午流注乙日);
			a_ary[2] = getResources().getString(R.string.子午流注甲日);
		} else if (stemIndex == 3) { // 丙
			a_ary[1] = getResources().getString(R.string.子午流注丙日);
			a_ary[2] = getResources().getString(R.string.子午流注乙日);
		} else if (stemIndex == 4) { // 丁
			a_ary[1] = getResources().getString(R.string.子午流注丁日);
			a_ary[2] = getResources().getString(R.string.子午流注丙日);
		} else if (stemIndex == 5) { // 戊
			a_ary[1] = getResources().getString(R.string.子午流注戊日);
			a_ary[2] = getResources().getString(R.string.子午流注丁日);
		} else if (stemIndex == 6) { // 己
			a_ary[1] = getResources().getString(R.string.子午流注己日);
			a_ary[2] = getResources().getString(R.string.子午流注戊日);
		} else if (stemIndex == 7) { // 庚
			a_ary[1] = getResources().getString(R.string.子午流注庚日);
			a_ary[2] = getResources().getString(R.string.子午流注己日);
		} else if (stemIndex == 8) { // 辛
			a_ary[1] = getResources().getString(R.string.子午流注辛日);
			a_ary[2] = getResources().getString(R.string.子午流注庚日);
		} else if (stemIndex == 9) { // 壬
			a_ary[1] = getResources().getString(R.string.子午流注壬日);
			a_ary[2] = getResources().getString(R.string.子午流注辛日);
		} else if (stemIndex == 10) { // 癸
			a_ary[1] = getResources().getString(R.string.子午流注癸日);
			a_ary[2] = getResources().getString(R.string.子午流注壬日);
		}

		// a_ary[0]
		int zwvalue = (stemIndex - 1) * 12 + now_hour;
		// The chain lists only the values that have an acupoint. For example, stemIndex 1 at hour
		// 20 gives now_hour 11 and so zwvalue 11.
		if (zwvalue == 11) {
			a_ary[0] = "足竅陰(膽井)"; // 足少陽膽經
		} else if (zwvalue == 13) {
			a_ary[0] = "前谷(小腸滎)";
		} else if (zwvalue == 15) {
			a_ary[0] = "陷谷(胃俞) 丘墟(膽原)";
		} else if (zwvalue == 17) {
			a_ary[0] = "陽谿(大腸經)";
		} else if (zwvalue == 19) {
			a_ary[0] = "委中(膀胱合)";
		} else if (zwvalue == 21) {
			a_ary[0] = "液門(三焦榮)";
		} else if (zwvalue == 22) {
			a_ary[0] = "大敦(肝井)";

		} else if (zwvalue == 24) {
			a_ary[0] = "少府(心滎)"; // 手少陰經
		} else if (zwvalue == 26) {
			a_ary[0] = "太白(脾俞) 太衝(肝俞)";
		} else if (zwvalue == 28) {
			a_ary[0] = "經渠(肺經)";
		} else if (zwvalue == 30) {
			a_ary[0] = "陰谷(腎合)";
		} else if (zwvalue == 32) {
			a_ary[0] = "勞宮(心包滎)";
		} else if (zwvalue == 33) {
			a_ary[0] = "少澤(小腸井)"; // 手太陽經
		} else if (zwvalue == 35) {
			a_ary[0] = "內庭(胃滎)";
		} else if (zwvalue == 37) {
			a_ary[0] = "三間(大腸俞) 腕骨(小腸原)";
		} else if (zwvalue == 39) {
			a_ary[0] = "崑崙(膀胱經)";
		} else if (zwvalue == 41) {
			a_ary[0] = "陽陵泉(膽合)";
		} else if (zwvalue == 43) {
			a_ary[0] = "中渚(三焦俞)";
		} else if (zwvalue == 44) {
			a_ary[0] = "少衝(心井)";// 手少陰經
		} else if (zwvalue == 46) {
			a_ary[0] = "大都(脾滎)"; // 足太陰經
		} else if (zwvalue == 48) {
			a_ary[0] = "太淵(肺俞) 神門(心俞)";
		} else if (zwvalue == 50) {
			a_ary[0] = "復溜(腎經)";
		} else if (zwvalue == 52) {
			a_ary[0] = "曲泉(肝合)";
		} else if (zwvalue == 54) {
			a_ary[0] = "大陵(心包俞)";
		} else if (zwvalue == 55) {
			a_ary[0] = "厲兌(胃井)"; // 足陽明陽經
		} else if (zwvalue == 57) {
			a_ary[0] = "二間(大腸滎)";
		} else if (zwvalue == 59) {
			a_ary[0] = "束骨(膀胱俞) 衝陽(胃原)";
		} else if (zwvalue == 61) {
			a_ary[0] = "陽輔(膽經)";
		} else if (zwvalue == 63) {
			a_ary[0] = "小海(小腸合)";
		} else if (zwvalue == 65) {
			a_ary[0] = "支溝(三焦經)";
		} else if (zwvalue == 66) {
			a_ary[0] = "隱白(脾井)"; // 足太陰經
		} else if (zwvalue == 68) {
			a_ary[0] = "魚際(肺滎)";
		} else if (zwvalue == 70) {
			a_ary[0] = "太谿(腎俞) 太白(脾俞)";
		} else if (zwvalue == 72) {
			a_ary[0] = "中封(肝經)";
		} else if (zwvalue == 74) {
			a_ary[0] = "少海(心合)";
		} else if (zwvalue == 76) {
			a_ary[0] = "間使(心包經)";
		} else if (zwvalue == 77) {
			a_ary[0] = "商陽(大腸井)"; // 手陽明陽經
		} else if (zwvalue == 79) {
			a_ary[0] = "足通谷(膀胱滎)";
		} else if (zwvalue == 81) {
			a_ary[0] = "臨泣(膽俞) 合谷(大腸原)";
		} else if (zwvalue == 83) {
			a_ary[0] = "陽谷(小腸經)";
		} else if (zwvalue == 85) {
			a_ary[0] = "足三里(胃合)";
		} else if (zwvalue == 87) {
			a_ary[0] = "天井(三焦合)";
		} else if (zwvalue == 88) {
			a_ary[0] = "少商(肺井)"; // 手太陰經
		} else if (zwvalue == 90) {
			a_ary[0] = "然谷(腎滎)"; // 足少陰經
		} else if (zwvalue == 92) {
			a_ary[0] = "太衝(肝俞) 太淵(肺俞)";
		} else if (zwvalue == 94) {
			a_ary[0] = "靈道(心經)";
		} else if (zwvalue == 96) {
			a_ary[0] = "陰陵泉(脾合)";
		} else if (zwvalue == 98) {
			a_ary[0] = "曲澤(心包合)";
		} else if (zwvalue == 99) {
			a_ary[0] = "至陰(膀胱井)"; // 足太陽經
		} else if (zwvalue == 101) {
			a_ary[0] = "俠谿(膽滎)";
		} else if (zwvalue == 103) {
			a_ary[0] = "後谿(小腸俞) 京骨(膀胱原) 陽池(三焦原)";
		} else if (zwvalue == 105) {
			a_ary[0] = "解谿(胃經)"; // 足陽明陽經
		} else if (zwvalue == 107) {
			a_ary[0] = "曲池(大腸合)";
		} else if (zwvalue == 109) {
			a_ary[0] = "關衝(三焦井)"; // 手少陽陽經
		} else if (zwvalue == 120) {
			a_ary[0] = "湧泉(腎井)"; // 足少陰經

		} else if (zwvalue == 2) {
			a_ary[0] = "行間(肝滎)"; // 足厥陰經
		} else if (zwvalue == 4) {
			a_ary[0] = "神門(心俞) 太谿(腎俞) 大陵(心包俞)";
		} else if (zwvalue == 6) {
			a_ary[0] = "商丘(脾經)";
		} else if (zwvalue == 8) {
			a_ary[0] = "尺澤(肺合)";
		} else if (zwvalue == 10) {
			a_ary[0] = "中衝(心包井)"; // 手厥陰經

		} else {
			// Any unlisted value, such as 1 or 12, gets this fixed message instead of an acupoint.
			// The button then shows it and would pass it as picName when tapped.
			a_ary[0] = "此時辰無可開之穴";
		}

		// Index 0 is never null here. Indexes 1 and 2 stay null only if stemIndex falls outside
		// 1–10.
		return a_ary;
	}
}
