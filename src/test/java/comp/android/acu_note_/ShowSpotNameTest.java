package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Job 4: a channel's points, opened with the extras AllChannels sends. */
@RunWith(RobolectricTestRunner.class)
public class ShowSpotNameTest {
	private ShowSpotName open(int cn) {
		Bundle b = new Bundle();
		b.putInt("channel_number", cn);
		return Robolectric.buildActivity(ShowSpotName.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowSpotName.class).putExtras(b)).setup().get();
	}

	private static String title(ShowSpotName a) {
		return ((TextView) a.findViewById(R.id.channelname)).getText().toString();
	}

	@Test
	public void listsTheChannelsPointsAndOpensPointAndTrendPictures() {
		ShowSpotName a = open(8);
		assertEquals("手厥陰心包經", title(a));
		List<String> expected = new ArrayList<>();
		for (int i = 0; i < gv.heartbaus.length; i++)
			expected.add(gv.heartbaus[i] + "\nPC" + (i + 1));
		GridView grid = a.findViewById(R.id.gridview);
		assertEquals(expected, AllChannelsTest.labels(grid));

		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(ShowSpotPic.class.getName(), next.getComponent().getClassName());
		assertEquals("曲澤", next.getExtras().getString("picName"));
		assertEquals("ShowSpotName_spotName", next.getExtras().getString("intentComeFrom"));

		a.findViewById(R.id.channeltrend).performClick();
		next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(ShowSpotPic.class.getName(), next.getComponent().getClassName());
		assertEquals(gv.allChannelTrendICId[8], next.getExtras().getInt("resId"));
		assertEquals("ShowSpotName_channelTrend", next.getExtras().getString("intentComeFrom"));
	}

	@Test
	public void everyChannelTitlesAndListsOnlyItsOwnPointsInOrder() {
		int total = 0;
		for (int cn = 0; cn < gv.channelCode.length; cn++) {
			ShowSpotName a = open(cn);
			assertEquals(gv.ch_14[cn], title(a));
			List<String> shown = AllChannelsTest.labels((GridView) a.findViewById(R.id.gridview));
			for (int k = 0; k < shown.size(); k++)
				assertEquals(gv.channelCode[cn] + (k + 1), shown.get(k).split("\n")[1]);
			total += shown.size();
		}
		assertEquals(361, total);
	}
}
