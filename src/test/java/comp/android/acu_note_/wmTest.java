package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class wmTest {
	static wm start() {
		return Robolectric.buildActivity(wm.class, new Intent(RuntimeEnvironment.getApplication(), wm.class)).setup().get();
	}

	static String text(wm a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	// picks a date in the timeWl button's dialog; returns the button's lines:
	// 查詢五運六氣, "", date, 司天, 主氣, 五運, 客氣, 在泉
	static String[] pick(wm a, int y, int m0, int d) {
		a.findViewById(R.id.timeWl).performClick();
		DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dd.updateDate(y, m0, d);
		dd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		return text(a, R.id.timeWl).split("\n");
	}

	@Test
	public void todayAndPickedDate() {
		Calendar before = Calendar.getInstance();
		wm a = start();
		String now = text(a, R.id.nowWl);
		// If the day changes between `before` and the screen's reading, the date is taken again.
		Calendar c = now.contains(String.format("\n%tF\n", before)) ? before : Calendar.getInstance();
		String today = String.format("%tF", c);
		// Only the shape is checked for today, because the values depend on the date.
		assertTrue(now, now.matches("今日五運六氣\n\n" + today + "\n\\S+司天\n\\S+主氣\n\\S運(太過|不及)\n\\S+客氣\n\\S+在泉"));

		pick(a, 2024, 7, 1);
		// 2024 is 甲辰: 甲 is a yang stem, giving 土運太過, and 辰 gives 太陽寒水司天; 08-01 falls in the fourth
		// qi.
		assertEquals("查詢五運六氣\n\n2024-08-01\n太陽寒水司天\n太陰濕土主氣\n土運太過\n厥陰風木客氣\n太陰濕土在泉", text(a, R.id.timeWl));
		// Picking a date leaves today's reading unchanged.
		assertEquals(now, text(a, R.id.nowWl));
		// today's reading is the one the picker gives for today's date
		pick(a, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		assertEquals(now.replace("今日五運六氣", "查詢五運六氣"), text(a, R.id.timeWl));
	}

	// 2026 丙午: 少陰君火司天, so the 客氣 run 太陽 厥陰 少陰 太陰 少陽 陽明 from the first qi
	@Test
	public void sixQiChangeOnThe21st() {
		wm a = start();
		String[] cases = {"01-21 厥陰風木主氣 太陽寒水客氣", "03-20 厥陰風木主氣 太陽寒水客氣",
				"03-21 少陰君火主氣 厥陰風木客氣", "05-21 少陽相火主氣 少陰君火客氣",
				"07-20 少陽相火主氣 少陰君火客氣", "07-21 太陰濕土主氣 太陰濕土客氣",
				"09-21 陽明燥金主氣 少陽相火客氣", "11-20 陽明燥金主氣 少陽相火客氣",
				"11-21 太陽寒水主氣 陽明燥金客氣", "12-12 太陽寒水主氣 陽明燥金客氣"};
		for (String k : cases) {
			// l[2] is "2026-mm-dd", so substring(5) is "mm-dd"; l[4] is 主氣 and l[6] is 客氣.
			String[] l = pick(a, 2026, Integer.parseInt(k.substring(0, 2)) - 1, Integer.parseInt(k.substring(3, 5)));
			assertEquals(k, l[2].substring(5) + " " + l[4] + " " + l[6]);
		}
		// before the 21st of January it is still the sixth qi
		assertEquals("太陽寒水主氣", pick(a, 2026, 0, 20)[4]);
	}

	// 甲己土 乙庚金 丙辛水 丁壬木 戊癸火, yang stems 太過; 子午少陰 丑未太陰 寅申少陽 卯酉陽明 辰戌太陽 巳亥厥陰 司天
	@Test
	public void yearGivesYunSiTianZaiQuan() {
		wm a = start();
		String[] cases = {"2024 太陽寒水司天 土運太過 太陰濕土在泉", "2025 厥陰風木司天 金運不及 少陽相火在泉",
				"2026 少陰君火司天 水運太過 陽明燥金在泉", "2027 太陰濕土司天 木運不及 太陽寒水在泉",
				"2028 少陽相火司天 火運太過 厥陰風木在泉", "2029 陽明燥金司天 土運不及 少陰君火在泉",
				"2033 太陰濕土司天 火運不及 太陽寒水在泉"};
		for (String k : cases) {
			// Month 5 is June; 1 June is the same year's reading whichever qi it falls in.
			String[] l = pick(a, Integer.parseInt(k.substring(0, 4)), 5, 1);
			// l[3] is 司天, l[5] is 五運 and l[7] is 在泉.
			assertEquals(k, l[2].substring(0, 4) + " " + l[3] + " " + l[5] + " " + l[7]);
		}
	}
}
