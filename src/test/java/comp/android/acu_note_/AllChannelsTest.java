package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 2, 3 and 5: the channel grid, the symptom search and the ShowSearchName list it opens. */
@RunWith(RobolectricTestRunner.class)
public class AllChannelsTest {
	private AllChannels start() {
		return Robolectric.buildActivity(AllChannels.class,
				new Intent(RuntimeEnvironment.getApplication(), AllChannels.class)).setup().get();
	}

	static List<String> labels(GridView grid) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			out.add(((TextView) cell.findViewById(R.id.grid_item_lable)).getText().toString());
		}
		return out;
	}

	private static void tap(GridView grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	private Intent search(AllChannels a, String text) {
		((EditText) a.findViewById(R.id.searchtext)).setText(text);
		a.findViewById(R.id.searchbtn).performClick();
		return Shadows.shadowOf(a).getNextStartedActivity();
	}

	private ShowSearchName open(Intent next) {
		assertEquals(ShowSearchName.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(ShowSearchName.class, next).setup().get();
	}

	@Test
	public void gridListsTheChannelsAndATapOpensThatChannel() {
		AllChannels a = start();
		GridView grid = a.findViewById(R.id.gridview);
		assertEquals(Arrays.asList(("手太陰肺經 手陽明大腸經 足陽明胃經 足太陰脾經 手少陰心經 手太陽小腸經 足太陽膀胱經 "
				+ "足少陰腎經 手厥陰心包經 手少陽三焦經 足少陽膽經 足厥陰肝經 任脈 督脈").split(" ")), labels(grid));
		tap(grid, 13);
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(ShowSpotName.class.getName(), next.getComponent().getClassName());
		assertEquals(13, next.getExtras().getInt("channel_number", -1));
	}

	@Test
	public void wholeWordSearchListsItsPointsAndATapOpensThePicture() {
		List<String> expected = new ArrayList<>();
		for (int i = 0; i < gv.allSpot.length; i++)
			if (gv.allSpotFunction[i].contains("咳嗽"))
				expected.add(gv.allSpot[i] + "\n" + gv.allSpotCode[i]);
		ShowSearchName s = open(search(start(), "咳嗽"));
		assertEquals("\"咳嗽\"之相關穴位", ((TextView) s.findViewById(R.id.channelname)).getText().toString());
		GridView grid = s.findViewById(R.id.gridview);
		assertEquals(expected, labels(grid));
		tap(grid, 5);
		Intent pic = Shadows.shadowOf(s).getNextStartedActivity();
		assertEquals(ShowSpotPic.class.getName(), pic.getComponent().getClassName());
		assertEquals(expected.get(5), pic.getExtras().getString("picName"));
		assertEquals("ShowSpotName_spotName", pic.getExtras().getString("intentComeFrom"));
	}

	@Test
	public void withoutWholeMatchThePointsHoldingMostCharactersReplaceEarlierResults() {
		AllChannels a = start();
		search(a, "咳嗽");
		// no point holds it whole, none holds all six characters; 痛 counts twice
		String text = "頭痛咳嗽胃痛";
		List<String> expected = new ArrayList<>();
		int most = 0;
		for (int i = 0; i < gv.allSpot.length; i++) {
			assertFalse(gv.allSpotFunction[i].contains(text));
			int hits = 0;
			for (char c : text.toCharArray())
				if (gv.allSpotFunction[i].indexOf(c) >= 0) hits++;
			if (hits > most) {
				most = hits;
				expected.clear();
			}
			if (hits == most) expected.add(gv.allSpot[i] + "\n" + gv.allSpotCode[i]);
		}
		assertEquals(5, most);
		ShowSearchName s = open(search(a, text));
		assertEquals(expected, labels((GridView) s.findViewById(R.id.gridview)));
	}

	@Test
	public void nothingFoundOrEmptyBoxShowsADialogAndOpensNothing() {
		AllChannels a = start();
		assertNull(search(a, "xyz"));
		ShadowAlertDialog d = Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals("說明", d.getTitle().toString());
		assertEquals("查無相關穴位", d.getMessage().toString());
		assertNull(search(a, ""));
		d = Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		assertEquals(a.getString(R.string.以症尋穴說明), d.getMessage().toString());
	}
}
