package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class poetry_of_spotTest {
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

	// 心包經 today: 1/1~6/21 水(黑)，6/22起 火(紅); five_spot uses the same rule
	static boolean waterToday() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.MONTH) < Calendar.JUNE || (c.get(Calendar.MONTH) == Calendar.JUNE && c.get(Calendar.DAY_OF_MONTH) < 22);
	}

	@Test
	public void heartProtectorColouredByToday() {
		poetry_of_spot poetry = Robolectric.buildActivity(poetry_of_spot.class).setup().get();
		boolean water = waterToday();
		int colour = poetry.getResources().getColor(water ? R.color.black : R.color.flora_red);
		for (int id : new int[] {R.id.hand_heart, R.id.hand_heart_poetry, R.id.water_channel, R.id.water_channel_poetry})
			assertEquals(colour, ((TextView) poetry.findViewById(id)).getCurrentTextColor());
	}
}
