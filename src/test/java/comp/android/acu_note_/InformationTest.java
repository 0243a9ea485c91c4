package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 8: a point's location and function, or a channel's text, for the extras it is started with. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
	private static String[] open(String from, int index) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Information.class)
				.putExtra("intentComeFrom", from).putExtra("drawableIndex", index);
		Information a = Robolectric.buildActivity(Information.class, i).setup().get();
		return new String[] {((TextView) a.findViewById(R.id.text1)).getText().toString(),
				((TextView) a.findViewById(R.id.text2)).getText().toString()};
	}

	@Test
	public void spotSourcesShowLocationThenFunction() {
		int i = Arrays.asList(gv.allSpot).indexOf("足三里");
		for (String from : new String[] {"lgbf", "zw", "ShowSpotName_spotName"})
			assertEquals(from, Arrays.asList(gv.allSpotLocation[i], gv.allSpotFunction[i]), Arrays.asList(open(from, i)));
	}

	@Test
	public void channelSourcesShowTheChannelsText() {
		for (String from : new String[] {"poetry_of_spot", "ShowSpotName_channelTrend"})
			assertEquals(from, Arrays.asList(gv.allChannelFunction[11], ""), Arrays.asList(open(from, 11)));
	}
}
