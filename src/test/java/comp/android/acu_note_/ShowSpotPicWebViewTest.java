package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 7: the WebView picture screen, started by an intent with its extras. */
@RunWith(RobolectricTestRunner.class)
public class ShowSpotPicWebViewTest {
	private ShowSpotPicWebView open(Bundle b) {
		return Robolectric.buildActivity(ShowSpotPicWebView.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowSpotPicWebView.class).putExtras(b)).setup().get();
	}

	/** Taps the info button: the dialog's title, text1 and text2. */
	private static String[] info(ShowSpotPicWebView a) {
		a.findViewById(R.id.infobutton).performClick();
		ShadowAlertDialog d = Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		View v = d.getView();
		return new String[] {d.getTitle().toString(), ((TextView) v.findViewById(R.id.text1)).getText().toString(),
				((TextView) v.findViewById(R.id.text2)).getText().toString()};
	}

	@Test
	public void spotInfoShowsLocationAndFunctionAndLeaveFinishes() {
		Bundle b = new Bundle();
		b.putString("picName", "巽臨泣");
		b.putString("intentComeFrom", "lgbf");
		ShowSpotPicWebView a = open(b);
		int i = Arrays.asList(gv.allSpot).indexOf("足臨泣");
		assertEquals(Arrays.asList("足臨泣", gv.allSpotLocation[i], gv.allSpotFunction[i]), Arrays.asList(info(a)));
		String pic = a.getResources().getResourceEntryName(gv.allSpotIC[i]);
		assertEquals("file:///android_res/drawable/" + pic + ".png",
				Shadows.shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
		a.findViewById(R.id.leavebutton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void channelInfoShowsTheChannelsText() {
		Bundle b = new Bundle();
		b.putInt("resId", R.drawable.wlv);
		b.putString("intentComeFrom", "poetry_of_spot");
		assertEquals(Arrays.asList("足厥陰肝經", gv.allChannelFunction[11], ""), Arrays.asList(info(open(b))));
	}
}
