/*
 * Tests poetry_of_spot. Each of the 14 channel buttons must start ShowSpotPic with that channel's
 * picture id, and the picture screen's info dialog must show the channel's name and function text.
 * A shared helper pins Calendar.getInstance() to noon of a given day so that the heart-protector
 * labels' colour can be checked against the date. five_spotTest reuses both the sample days and
 * that helper.
 */
package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class poetry_of_spotTest {
	/**
	 * The order matches gv's 14-entry channel tables: buttons[i] goes with allChannelICId[i],
	 * allChannelICName[i] and allChannelFunction[i].
	 */
	private static final int[] buttons = {R.id.手太陰肺經圖, R.id.手陽明大腸經圖, R.id.足陽明胃經圖, R.id.足太陰脾經圖,
			R.id.手少陰心經圖, R.id.手太陽小腸經圖, R.id.足太陽膀胱經圖, R.id.足少陰腎經圖, R.id.手厥陰心包經圖,
			R.id.手少陽三焦經圖, R.id.足少陽膽經圖, R.id.足厥陰肝圖, R.id.任脈圖, R.id.督脈圖};

	@Test
	public void eachButtonOpensItsChannelWithItsText() {
		poetry_of_spot poetry = Robolectric.buildActivity(poetry_of_spot.class).setup().get();
		for (int i = 0; i < buttons.length; i++) {
			poetry.findViewById(buttons[i]).performClick();
			Intent next = Shadows.shadowOf(poetry).getNextStartedActivity();
			assertEquals(ShowSpotPic.class.getName(), next.getComponent().getClassName());
			assertEquals(gv.allChannelICId[i], next.getExtras().getInt("resId"));
			ShowSpotPic pic = Robolectric.buildActivity(ShowSpotPic.class, next).setup().get();
			pic.findViewById(R.id.infobutton).performClick();
			AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals(poetry.getString(gv.allChannelICName[i]), Shadows.shadowOf(info).getTitle().toString());
			assertEquals(gv.allChannelFunction[i], ((TextView) Shadows.shadowOf(info).getView().findViewById(R.id.text1)).getText().toString());
		}
	}

	// 心包經: 水(黑) from 12/22 to 6/21, 火(紅) from 6/22 to 12/21; five_spot uses the same rule
	static final String[] days = {"2026-03-01 水", "2026-06-22 火", "2026-12-21 火", "2026-12-22 水"};

	/** Makes Calendar.getInstance() give noon of the day k starts with ("yyyy-mm-dd") on this thread. */
	static MockedStatic<Calendar> today(String k) {
		// The date is read from fixed offsets of "yyyy-mm-dd", with 1 subtracted from the month
		// because GregorianCalendar counts months from 0; for example, "2026-12-21 火" becomes
		// month 11, day 21, 12:00.
		Calendar day = new GregorianCalendar(Integer.parseInt(k.substring(0, 4)), Integer.parseInt(k.substring(5, 7)) - 1,
				Integer.parseInt(k.substring(8, 10)), 12, 0);
		// CALLS_REAL_METHODS keeps every other Calendar static method real, so only the
		// no-argument getInstance() is stubbed.
		MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS);
		// Each call gets a fresh clone, so code that changes its Calendar cannot shift later
		// readings.
		clock.when(Calendar::getInstance).thenAnswer(i -> day.clone());
		// The caller owns the returned mock and must close it, which the tests do with
		// try-with-resources.
		return clock;
	}

	@Test
	public void heartProtectorColouredByToday() {
		for (String k : days) {
			poetry_of_spot poetry;
			// Only the build runs under the mock; the colours are set by then, so they can be read
			// after the clock is restored.
			try (MockedStatic<Calendar> clock = today(k)) {
				poetry = Robolectric.buildActivity(poetry_of_spot.class).setup().get();
			}
			// 水 days expect black and 火 days flora_red; the samples 06-22, 12-21 and 12-22 pin
			// both edges of the rule.
			int colour = poetry.getResources().getColor(k.endsWith("水") ? R.color.black : R.color.flora_red);
			for (int id : new int[] {R.id.hand_heart, R.id.hand_heart_poetry, R.id.water_channel, R.id.water_channel_poetry})
				assertEquals(k, colour, ((TextView) poetry.findViewById(id)).getCurrentTextColor());
		}
	}
}
