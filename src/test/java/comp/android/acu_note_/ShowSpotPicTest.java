package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Job 6: the point found for each caller, its info dialog, and the marker under drag and pinch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowSpotPicTest {
	private static final int MARK = Color.argb(255, 186, 26, 26);

	private ActivityController<ShowSpotPic> screen(String from, String picName, int resId) {
		Bundle b = new Bundle();
		b.putString("intentComeFrom", from);
		if (picName != null) b.putString("picName", picName);
		else b.putInt("resId", resId);
		return Robolectric.buildActivity(ShowSpotPic.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowSpotPic.class).putExtras(b)).setup();
	}

	private ShowSpotPic open(String from, String picName, int resId) {
		return screen(from, picName, resId).get();
	}

	/** Taps the info button: the dialog's title, text1 and text2. */
	private static List<String> info(ShowSpotPic a) {
		a.findViewById(R.id.infobutton).performClick();
		ShadowAlertDialog d = Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		View v = d.getView();
		return Arrays.asList(d.getTitle().toString(), ((TextView) v.findViewById(R.id.text1)).getText().toString(),
				((TextView) v.findViewById(R.id.text2)).getText().toString());
	}

	private static List<String> spot(String name) {
		int i = Arrays.asList(gv.allSpot).indexOf(name);
		return Arrays.asList(name, gv.allSpotLocation[i], gv.allSpotFunction[i]);
	}

	@Test
	public void eachCallerFindsItsPointOrChannel() {
		assertEquals(spot("足臨泣"), info(open("lgbf", "巽臨泣", 0)));
		String code = gv.allSpotCode[Arrays.asList(gv.allSpot).indexOf("陰交")];
		assertEquals(spot("陰交"), info(open("ShowSpotName_spotName", "陰交\n" + code, 0)));
		assertEquals(Arrays.asList("足太陰脾經", gv.allChannelFunction[3], ""),
				info(open("ShowSpotName_channelTrend", null, gv.allChannelTrendICId[3])));
		assertEquals(Arrays.asList("足少陽膽經", gv.allChannelFunction[10], ""),
				info(open("poetry_of_spot", null, R.drawable.wgb)));
	}

	@Test
	public void namesHoldingOtherNamesFindTheirOwnPoint() {
		// lgbf's labels carry a trigram before the point; some point names hold another's
		String[][] cases = {{"lgbf", "乾公孫", "公孫"}, {"lgbf", "坎申脈", "申脈"}, {"lgbf", "艮內關", "內關"},
				{"lgbf", "震外關", "外關"}, {"lgbf", "離列缺", "列缺"}, {"lgbf", "坤照海", "照海"}, {"lgbf", "兌後谿", "後谿"},
				{"ShowSpotName_spotName", "三陰交", "三陰交"}, {"ShowSpotName_spotName", "關元", "關元"},
				{"ShowSpotName_spotName", "關元俞", "關元俞"}, {"ShowSpotName_spotName", "氣海\nCV6", "氣海"}};
		for (String[] c : cases)
			assertEquals(c[1], spot(c[2]), info(open(c[0], c[1], 0)));
	}

	private static Bitmap frame() {
		Bitmap b = Bitmap.createBitmap(gv.disWidth, gv.disHeight, Bitmap.Config.ARGB_8888);
		gv.showSpotPicCanvas.draw(new Canvas(b));
		return b;
	}

	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Pixel colour where draw() puts point i's marker, the picture drawn w wide from (left, top). */
	private static int marker(Bitmap b, int i, float left, float top, float w) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), gv.allSpotIC[i], o);
		float h = w * gv.spotBp.getHeight() / gv.spotBp.getWidth();
		return b.getPixel((int) (left + w * ((float) gv.allSpotPos[i][0] / o.outWidth)),
				(int) (top + h * ((float) gv.allSpotPos[i][1] / o.outHeight)));
	}

	@Test
	public void markerSitsOnThePointAndFollowsDragAndPinch() {
		open("ShowSpotName_spotName", "俠白", 0);
		int i = Arrays.asList(gv.allSpot).indexOf("俠白");
		// portrait: the picture starts at (0,0), as wide as the screen
		float w = gv.disWidth;
		assertEquals(MARK, marker(frame(), i, 0, 0, w));

		gv.showSpotPicCanvas.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		gv.showSpotPicCanvas.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
		gv.showSpotPicCanvas.onTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));
		Bitmap b = frame();
		assertNotEquals(MARK, marker(b, i, 0, 0, w));
		assertEquals(MARK, marker(b, i, 30, 40, w));

		// fingers 100 apart spread to 140: 40 px wider, left edge follows the left finger (-20)
		gv.showSpotPicCanvas.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 300));
		gv.showSpotPicCanvas.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
				| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300, 200, 300));
		gv.showSpotPicCanvas.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 300, 220, 300));
		b = frame();
		assertEquals((int) w + 40, ShowSpotPic.bpObj.destRect.width());
		assertEquals(MARK, marker(b, i, 10, 40, w + 40));
	}

	@Test
	public void pauseEndsTheDrawLoopWhileTheSurfaceGivesNoCanvas() throws InterruptedException {
		ActivityController<ShowSpotPic> screen = screen("lgbf", "兌後谿", 0);
		// the surface comes up but lockCanvas gives null, as while it is torn down
		gv.showSpotPicCanvas.surfaceCreated(gv.showSpotPicCanvas.getHolder());
		Thread.sleep(200);
		screen.pause();
		gv.showSpotPicThread.join(5000);
		assertTrue(gv.spotBp.isRecycled());
		assertTrue(screen.get().isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeStartsAtHalfTheScreenWidth() {
		open("lgbf", "兌後谿", 0);
		float w = gv.disWidth / 2;
		assertEquals(MARK, marker(frame(), Arrays.asList(gv.allSpot).indexOf("後谿"), 0, 0, w));
		assertEquals((int) w, ShowSpotPic.bpObj.destRect.width());
	}
}
