/*
 * Robolectric tests of the five_spot screen. The first test switches its TabHost between the "yin"
 * and "yang" tabs and checks that the chosen fragment's view is the only child of the five_spot_ya
 * container, while the other fragment is detached and later reattached as the same instance. The
 * second test pins today's date with poetry_of_spotTest.today for each sample day in
 * poetry_of_spotTest.days. It then checks the hand_heart label and five point views on both tabs
 * for the matching 水 or 火 text and colour.
 */
package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class five_spotTest {
	@Test
	public void tabsSwapTheFragments() {
		five_spot screen = Robolectric.buildActivity(five_spot.class).setup().get();
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.five_spot_ya);
		// Right after setup the "yin" fragment must already exist as the default tab, with its
		// view first in the container.
		Fragment yin = screen.getSupportFragmentManager().findFragmentByTag("yin");
		assertTrue(yin instanceof five_spot_yin_fragment);
		assertSame(yin.getView(), container.getChildAt(0));

		TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("yang");
		Fragment yang = screen.getSupportFragmentManager().findFragmentByTag("yang");
		assertTrue(yang instanceof five_spot_yang_fragment);
		// Switching tabs detaches the old fragment rather than removing it, and a child count of 1
		// shows its view has left the container.
		assertTrue(yin.isDetached());
		assertEquals(1, container.getChildCount());
		assertSame(yang.getView(), container.getChildAt(0));

		tabs.setCurrentTabByTag("yin");
		assertTrue(yang.isDetached());
		assertFalse(yin.isDetached());
		// assertSame proves the tab reattaches the original yin fragment instead of creating a new
		// one.
		assertSame(yin, screen.getSupportFragmentManager().findFragmentByTag("yin"));
	}

	@Test
	public void heartProtectorIsWaterOrFireByToday() {
		for (String k : poetry_of_spotTest.days) {
			// The sample's suffix chooses the expected label and colour; for example "2026-06-22
			// 火" expects 手厥陰心包經(火) in red.
			boolean water = k.endsWith("水");
			// The screen is built inside the try so it reads the pinned day, and closing the
			// static mock returns Calendar to real time before the next sample.
			try (MockedStatic<Calendar> clock = poetry_of_spotTest.today(k)) {
				five_spot screen = Robolectric.buildActivity(five_spot.class).setup().get();
				int colour = screen.getResources().getColor(water ? R.color.black : R.color.red);
				TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
				for (String tab : new String[] {"yin", "yang"}) {
					tabs.setCurrentTabByTag(tab);
					// Looking views up under the shown fragment's root ties each check to the tab
					// just selected.
					ViewGroup shown = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.five_spot_ya)).getChildAt(0);
					TextView handHeart = (TextView) shown.findViewById(R.id.hand_heart);
					assertEquals(k, water ? "手厥陰心包經(水)" : "手厥陰心包經(火)", handHeart.getText().toString());
					for (int id : new int[] {R.id.hand_heart, R.id.jj, R.id.zz, R.id.ss, R.id.gg, R.id.hh})
						assertEquals(k, colour, ((TextView) shown.findViewById(id)).getCurrentTextColor());
				}
			}
		}
	}
}
