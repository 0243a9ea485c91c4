package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class lgbfTest {
	static final int[] BTN = {R.id.s1button, R.id.s2button, R.id.s3button, R.id.s4button};
	// 1..9 -> the two names (5 寄坤); 飛騰八法 shows the same partner pairs
	static final String[] LG = {"", "坎申脈 兌後谿", "坤照海 離列缺", "震外關 巽臨泣", "巽臨泣 震外關",
			"坤照海 離列缺", "乾公孫 艮內關", "兌後谿 坎申脈", "艮內關 乾公孫", "離列缺 坤照海"};

	static lgbf start() {
		return Robolectric.buildActivity(lgbf.class, new Intent(RuntimeEnvironment.getApplication(), lgbf.class)).setup().get();
	}

	static String text(lgbf a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String spots(lgbf a) {
		return text(a, BTN[0]) + " " + text(a, BTN[1]) + " " + text(a, BTN[2]) + " " + text(a, BTN[3]);
	}

	static String stamp(Calendar c) {
		// For example, "2024-01-01 08:05".
		return String.format("%tF %<tR", c);
	}

	static String pick(lgbf a, int y, int m0, int d, int h, int min) {
		pickTime(a, y, m0, d, h, min);
		return spots(a);
	}

	// the date_picker button's two dialogs, as lgbf and zw open them
	static void pickTime(Activity a, int y, int m0, int d, int h, int min) {
		a.findViewById(R.id.date_picker).performClick();
		DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dd.updateDate(y, m0, d);
		dd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Let the date dialog's OK run, so the time dialog is open and is the latest dialog.
		ShadowLooper.idleMainLooper();
		TimePickerDialog td = (TimePickerDialog) ShadowDialog.getLatestDialog();
		td.updateTime(h, min);
		td.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	// the screen read the clock at or after `before`
	static void assertNow(lgbf a, Calendar before) throws Exception {
		// The minute may change between `before` and the screen's reading; a mismatch means the
		// screen read a later time.
		Calendar c = text(a, R.id.showtime).equals("目前時間:" + stamp(before)) ? before : Calendar.getInstance();
		assertEquals("目前時間:" + stamp(c), text(a, R.id.showtime));
		// The first 10 characters are the date, "yyyy-mm-dd".
		int n = lgbf.lgbf_cal(stamp(c).substring(0, 10), c.get(Calendar.HOUR_OF_DAY));
		assertEquals(LG[n], text(a, R.id.s1button) + " " + text(a, R.id.s2button));
		// The 飛騰八法 pair is only checked to be one of the LG pairs, because the hour stem is not
		// computed here.
		assertTrue(spots(a), Arrays.asList(LG).contains(text(a, R.id.s3button) + " " + text(a, R.id.s4button)));
	}

	@Test
	public void nowPickedTimeNowButtonAndPointTap() throws Exception {
		lgbf a = start();
		assertNow(a, Calendar.getInstance());

		// 甲子日 戊辰時 gives 27, and 27 % 9 = 0, which counts as 9, so the first pair is LG[9]; the 戊
		// hour gives 臨泣, so the second pair is LG[4].
		assertEquals("離列缺 坤照海 巽臨泣 震外關", pick(a, 2024, 0, 1, 8, 5));
		assertEquals("時間:2024-01-01 08:05", text(a, R.id.showtime));

		Calendar before = Calendar.getInstance();
		a.findViewById(R.id.nowbutton).performClick();
		assertNow(a, before);

		for (int id : BTN) {
			a.findViewById(id).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only its
			// own click's intent.
			Intent next = Shadows.shadowOf(a).getNextStartedActivity();
			assertEquals(ShowSpotPic.class.getName(), next.getComponent().getClassName());
			assertEquals(text(a, id), next.getStringExtra("picName"));
			assertEquals("lgbf", next.getStringExtra("intentComeFrom"));
		}
	}

	// day 0 = 1905-01-24 癸亥. 日干 甲己10 乙庚9 丙辛戊癸7 丁壬8; 日支 辰戌丑未10 申酉9 寅卯8 巳亥子午7;
	// 時干 甲己9 乙庚8 丙辛7 丁壬6 戊癸5; 時支 子午9 丑未8 寅申7 卯酉6 辰戌5 巳亥4; 陽日 %9, 陰日 %6.
	// 飛騰八法 by hour stem: 甲壬公孫 乙癸申脈 丙內關 丁照海 戊臨泣 己列缺 庚外關 辛後谿.
	@Test
	public void lingGuiAndFeiTengForKnownHours() {
		lgbf a = start();
		// 2024-01-01 甲子 (陽): 己巳時 10+7+9+4=30 -> 3 (戊辰時 27 -> 9 is picked above)
		assertEquals("震外關 巽臨泣 離列缺 坤照海", pick(a, 2024, 0, 1, 10, 0));
		// 2025-03-03 辛未 (陰): 癸巳時 7+10+5+4=26 -> 2; 辛卯時 7+10+7+6=30 -> 6
		assertEquals("坤照海 離列缺 坎申脈 兌後谿", pick(a, 2025, 2, 3, 9, 0));
		assertEquals("乾公孫 艮內關 兌後谿 坎申脈", pick(a, 2025, 2, 3, 5, 0));
		// 2025-03-04 壬申 (陽): 庚子時 8+9+8+9=34 -> 7
		assertEquals("兌後谿 坎申脈 震外關 巽臨泣", pick(a, 2025, 2, 4, 0, 0));
		// 23:00 is already 03-05 癸酉 (陰) 壬子時: 7+9+6+9=31 -> 1, as at 00:00 next day
		assertEquals("坎申脈 兌後谿 乾公孫 艮內關", pick(a, 2025, 2, 4, 23, 0));
		assertEquals("坎申脈 兌後谿 乾公孫 艮內關", pick(a, 2025, 2, 5, 0, 0));
	}
}
