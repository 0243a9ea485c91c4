/*
 * Checks that main_menu resolves as the app's launcher activity and that its buttons and song list
 * start the expected screens. The button test clicks each id in turn and reads the next started
 * intent. The song test clicks each list row, builds hg from the captured intent, and compares the
 * shown title and lines with the adapter item and the matching gv array.
 */
package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class main_menuTest {
	@Test
	public void launcherButtonsOpenEachScreen() {
		// Limiting the intent to the app's package makes resolveActivity find this app's launcher
		// entry and not one from another installed package.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("comp.android.acu_note_");
		assertEquals(main_menu.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name);
		main_menu menu = Robolectric.buildActivity(main_menu.class, main).setup().get();
		// ids and screens are parallel arrays: ids[i] must start screens[i], so reorder both
		// together.
		int[] ids = {R.id.channelsbutton, R.id.lgbfbutton, R.id.zwbutton, R.id.wmbutton, R.id.poetrybutton,
				R.id.fivespotbutton, R.id.test1pbutton, R.id.test2pbutton};
		Class<?>[] screens = {AllChannels.class, lgbf.class, zw.class, wm.class, poetry_of_spot.class,
				five_spot.class, test1p.class, test2p.class};
		for (int i = 0; i < ids.length; i++) {
			menu.findViewById(ids[i]).performClick();
			// getNextStartedActivity consumes the queued intent, so each iteration sees only the
			// intent from its own click.
			assertEquals(screens[i].getName(), Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void eachSongOpensInHg() {
		main_menu menu = Robolectric.buildActivity(main_menu.class).setup().get();
		ListView songs = (ListView) menu.findViewById(R.id.songlist);
		// The order must follow the adapter's rows, because row i is compared with lines[i] by
		// content.
		String[][] lines = {gv.recovery9, gv.ghost13, gv.handredProblemsSong, gv.jadeDragonBrifeSong, gv.lightSong,
				gv.afterElbowSong, gv.jadeDragonSong, gv.winJadeSong, gv.traSanSirSkyStarScreteSong,
				gv.variableSick11Song, gv.variableSickSpotMethodSong};
		assertEquals(lines.length, songs.getAdapter().getCount());
		for (int i = 0; i < lines.length; i++) {
			// The click passes no view and uses the position as the row id.
			songs.performItemClick(null, i, i);
			Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
			assertEquals(hg.class.getName(), next.getComponent().getClassName());
			// Building hg from the captured intent checks that its extras carry enough to render
			// the chosen song.
			hg song = Robolectric.buildActivity(hg.class, next).setup().get();
			assertEquals(songs.getAdapter().getItem(i), ((TextView) song.findViewById(R.id.songtitle)).getText().toString());
			assertEquals(String.join("\n", lines[i]), ((TextView) song.findViewById(R.id.songcontent)).getText().toString());
		}
	}
}
