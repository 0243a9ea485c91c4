/*
 * Tests the two-player quiz test2p, where player 2's views are inv_testview and inv_button types.
 * The first test checks a shared question, per-player scores over a common question count, an
 * ignored back key and a leave that needs both players. The second test runs 400 generated
 * questions for both rows. The third test draws the question views to bitmaps and compares where
 * the ink falls, to show that player 2's text is upside down.
 */
package comp.android.acu_note_;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * NATIVE graphics mode lets draw() write real pixels for inkRow to read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class test2pTest {
	static test2p start() {
		// main_menu starts the quiz with a bare intent
		return Robolectric.buildActivity(test2p.class, new Intent(RuntimeEnvironment.getApplication(), test2p.class)).setup().get();
	}

	@Test
	public void twoPlayersOneQuestion() {
		test2p a = start();
		TextView[] quest = {a.findViewById(R.id.quest1p), a.findViewById(R.id.quest2p)};
		TextView[][] b = {{a.findViewById(R.id.p1b1), a.findViewById(R.id.p1b2), a.findViewById(R.id.p1b3), a.findViewById(R.id.p1b4)},
				{a.findViewById(R.id.p2b1), a.findViewById(R.id.p2b2), a.findViewById(R.id.p2b3), a.findViewById(R.id.p2b4)}};
		TextView score1 = a.findViewById(R.id.score1p), score2 = a.findViewById(R.id.score2p);
		View leave1 = a.findViewById(R.id.leave1), leave2 = a.findViewById(R.id.leave2);
		assertTrue(quest[1] instanceof inv_testview && score2 instanceof inv_testview && leave2 instanceof inv_button);
		for (TextView v : b[1]) assertTrue(v instanceof inv_button);
		// Unlike the single-player screen, the score text here has no question count.
		assertEquals("答對率：0", score1.getText().toString());
		assertEquals("答對率：0", score2.getText().toString());
		QuizCheck.shown(a.button_r_w_flag, quest, b);

		// player 2 answers right: a point for player 2 only, and a new question for both
		b[1][QuizCheck.rightKey(a.button_r_w_flag)].performClick();
		// Player 1's rate of 0.00% shows that both rates share the question count that player 2's
		// answer raised to 1.
		assertEquals("答對率：0.00%", score1.getText().toString());
		assertEquals("答對率：100.00%", score2.getText().toString());
		QuizCheck.shown(a.button_r_w_flag, quest, b);

		// player 1 answers wrong: a point off player 1, the question stays; both rates are over 2 questions now
		String q = quest[0].getText().toString();
		// The choices are taken from player 2's row before player 1 misses, which shows the kept
		// question stays for both players.
		String[] choices = QuizCheck.texts(b[1]);
		b[0][(QuizCheck.rightKey(a.button_r_w_flag) + 1) % 4].performClick();
		// Player 1 drops from 0 to -1 point over 2 questions, giving -50.00%; player 2 holds 1 of
		// 2, giving 50.00%.
		assertEquals("答對率：-50.00%", score1.getText().toString());
		assertEquals("答對率：50.00%", score2.getText().toString());
		assertEquals(q, quest[1].getText().toString());
		assertArrayEquals(choices, QuizCheck.texts(b[1]));

		// back does nothing; leaving needs both players
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		assertFalse(QuizCheck.exits(leave1));
		// The first leave1 press does not exit but shows a dialog asking for the other player's
		// consent.
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("另一位玩家也要願意離開才行！！", Shadows.shadowOf(d).getMessage().toString());
		// leave1 still does not exit on its own; the later leave2 press completes the exit.
		assertFalse(QuizCheck.exits(leave1));
		assertTrue(QuizCheck.exits(leave2));
	}

	@Test
	public void everyQuestionFollowsItsRule() {
		test2p a = start();
		QuizCheck.ask(400, a::quz_autogen, a.button_r_w_flag, new TextView[] {a.quz1p, a.quz2p},
				new TextView[][] {{a.p1button1, a.p1button2, a.p1button3, a.p1button4}, {a.p2button1, a.p2button2, a.p2button3, a.p2button4}});
	}

	/** Mean row (0 top, 1 bottom) of the white ink of v drawn with text t in a 300x100 box. */
	static float inkRow(TextView v, String t) {
		v.setText(t);
		// Exact 300x100 measure specs and layout give the view a size before draw().
		v.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 300, 100);
		Bitmap bmp = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		long sum = 0, n = 0;
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 300; x++)
				if (Color.red(bmp.getPixel(x, y)) > 128) { sum += y; n++; }
		// At least one ink pixel is required, so the mean below never divides by zero.
		assertTrue(n > 0);
		// Dividing the mean row by the height of 100 gives 0 to 1; for example, ink on rows 80 to
		// 89 averages 84.5, which gives 0.845.
		return sum / (100f * n);
	}

	@Test
	public void secondPlayersQuestionIsUpsideDown() {
		test2p a = start();
		// an underscore sits low in its line; turned round it sits high
		assertTrue(inkRow(a.findViewById(R.id.quest1p), "____") > 0.5f);
		assertTrue(inkRow(a.findViewById(R.id.quest2p), "____") < 0.5f);
	}
}
