package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class zwTest {
	/**
	 * Index 0 is 甲 and index 9 is 癸, so stem s uses SONG[s - 1].
	 */
	static final int[] SONG = {R.string.子午流注甲日, R.string.子午流注乙日, R.string.子午流注丙日, R.string.子午流注丁日,
			R.string.子午流注戊日, R.string.子午流注己日, R.string.子午流注庚日, R.string.子午流注辛日, R.string.子午流注壬日, R.string.子午流注癸日};

	static zw start() {
		return Robolectric.buildActivity(zw.class, new Intent(RuntimeEnvironment.getApplication(), zw.class)).setup().get();
	}

	static String text(zw a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String stamp(Calendar c) {
		return String.format("%tF %<tR", c);
	}

	// 1 (甲) .. 10 (癸); 23:00 belongs to the next day
	static int stem(Calendar c) {
		LocalDate d = LocalDate.of(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		if (c.get(Calendar.HOUR_OF_DAY) == 23) d = d.plusDays(1);
		// 1905-01-24 is 0, which counts as 10 (癸); one day later gives 1 (甲).
		int s = (int) (ChronoUnit.DAYS.between(LocalDate.of(1905, 1, 24), d) % 10);
		return s == 0 ? 10 : s;
	}

	static void assertSongs(zw a, int today, int before) {
		assertEquals(a.getString(today), text(a, R.id.zw_song1));
		assertEquals(a.getString(before), text(a, R.id.zw_song2));
	}

	static String pick(zw a, int y, int m0, int d, int h, int min) {
		lgbfTest.pickTime(a, y, m0, d, h, min);
		return text(a, R.id.s1button);
	}

	@Test
	public void nowPickedTimeAndPointTap() {
		Calendar before = Calendar.getInstance();
		zw a = start();
		// The minute may change between `before` and the screen's reading.
		Calendar c = text(a, R.id.showtime).equals("時間:" + stamp(before)) ? before : Calendar.getInstance();
		assertEquals("時間:" + stamp(c), text(a, R.id.showtime));
		int s = stem(c);
		// (s + 8) % 10 is the day before's verse: 甲 (1) gives index 9, 癸; 癸 (10) gives index 8, 壬.
		assertSongs(a, SONG[s - 1], SONG[(s + 8) % 10]);
		assertFalse(text(a, R.id.s1button).isEmpty());

		// 2025-03-03 is 辛未日; 未時 = 乙未: 太衝 with 太淵 (辛日 verse)
		assertEquals("太衝(肝俞) 太淵(肺俞)", pick(a, 2025, 2, 3, 14, 30));
		assertEquals("時間:2025-03-03 14:30", text(a, R.id.showtime));
		assertSongs(a, R.string.子午流注辛日, R.string.子午流注庚日);

		a.findViewById(R.id.s1button).performClick();
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(ShowSpotPic.class.getName(), next.getComponent().getClassName());
		assertEquals("太衝(肝俞) 太淵(肺俞)", next.getStringExtra("picName"));
		assertEquals("zw", next.getStringExtra("intentComeFrom"));
	}

	// 納甲法: a point opens at the hour the verses name (2024-01-01 = 甲子日)
	@Test
	public void openPointByDayAndHour() {
		zw a = start();
		// 甲日 巳時 = 己巳: 商丘, from the 癸日 verse; the day before 甲 is 癸
		assertEquals("商丘(脾經)", pick(a, 2024, 0, 1, 10, 0));
		assertSongs(a, R.string.子午流注甲日, R.string.子午流注癸日);
		assertEquals("足竅陰(膽井)", pick(a, 2024, 0, 1, 19, 0));
		// 23:00 is already 乙丑日's 子時 = 丙子: 前谷
		assertEquals("前谷(小腸滎)", pick(a, 2024, 0, 1, 23, 0));
		assertSongs(a, R.string.子午流注乙日, R.string.子午流注甲日);
		// 乙日 辰時 = 庚辰: 陽谿; 巳時 = 辛巳 opens nothing
		assertEquals("陽谿(大腸經)", pick(a, 2024, 0, 2, 8, 0));
		assertEquals("此時辰無可開之穴", pick(a, 2024, 0, 2, 9, 0));
		// 2025-03-05 癸酉日 亥時 = 癸亥: 湧泉
		assertEquals("湧泉(腎井)", pick(a, 2025, 2, 5, 21, 0));
		assertSongs(a, R.string.子午流注癸日, R.string.子午流注壬日);
	}

	// a tap opens the point named first on the label, even where its name holds or is held by another's
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tappedLabelOpensItsOwnPoint() {
		zw a = start();
		String[][] cases = {{"足通谷(膀胱滎)", "足通谷"}, {"足竅陰(膽井)", "足竅陰"}, {"中渚(三焦俞)", "中渚"}};
		// These are 2026-12-12 11:10, 12-16 19:10 and 12-19 11:10, the hours at which cases[i]
		// opens.
		int[] days = {12, 16, 19}, hours = {11, 19, 11};
		for (int i = 0; i < 3; i++) {
			assertEquals(cases[i][0], pick(a, 2026, 11, days[i], hours[i], 10));
			a.findViewById(R.id.s1button).performClick();
			Intent next = Shadows.shadowOf(a).getNextStartedActivity();
			ShowSpotPic p = Robolectric.buildActivity(ShowSpotPic.class, next).setup().get();
			// drawableIndex is an index into gv.allSpot, so this checks which point the picture
			// shows.
			assertEquals(cases[i][1], gv.allSpot[p.drawableIndex]);
		}
	}
}
