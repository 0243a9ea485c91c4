/*
 * Tests the single-player quiz test1p. The first test answers right, wrong and right again, and
 * checks the score text after each answer, then checks that the leave button exits. The second
 * test runs 400 generated questions through QuizCheck.ask.
 */
package comp.android.acu_note_;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class test1pTest {
	static test1p start() {
		// main_menu starts the quiz with a bare intent
		return Robolectric.buildActivity(test1p.class, new Intent(RuntimeEnvironment.getApplication(), test1p.class)).setup().get();
	}

	@Test
	public void answerScoreAndLeave() {
		test1p a = start();
		// Views are held as one row per player, the shape QuizCheck takes; this screen has a
		// single row.
		TextView[] quest = {a.findViewById(R.id.quest1p)};
		TextView[][] b = {{a.findViewById(R.id.p1b1), a.findViewById(R.id.p1b2), a.findViewById(R.id.p1b3), a.findViewById(R.id.p1b4)}};
		TextView score = a.findViewById(R.id.score1p);
		// Before any answer, the rate reads a bare 0 with no percent format.
		assertEquals("答對率：0\n總答題數：0", score.getText().toString());
		QuizCheck.shown(a.button_r_w_flag, quest, b);

		b[0][QuizCheck.rightKey(a.button_r_w_flag)].performClick();
		assertEquals("答對率：100.00%\n總答題數：1", score.getText().toString());
		QuizCheck.shown(a.button_r_w_flag, quest, b);

		// a wrong answer costs a point and keeps the question; the count shows the second question came
		String q = quest[0].getText().toString();
		String[] choices = QuizCheck.texts(b[0]);
		// (k + 1) % 4 always picks a different one of the four buttons, wrapping 3 to 0, so the
		// click is a wrong answer.
		b[0][(QuizCheck.rightKey(a.button_r_w_flag) + 1) % 4].performClick();
		// One right answer minus one point for the wrong one gives 0 of 2, so 0.00%; the question
		// count rises to 2 even though the question stays.
		assertEquals("答對率：0.00%\n總答題數：2", score.getText().toString());
		assertEquals(q, quest[0].getText().toString());
		assertArrayEquals(choices, QuizCheck.texts(b[0]));

		b[0][QuizCheck.rightKey(a.button_r_w_flag)].performClick();
		// Answering the kept question right gives 1 of 2, so 50.00%, and the count stays 2 because
		// it counts questions, not clicks.
		assertEquals("答對率：50.00%\n總答題數：2", score.getText().toString());

		assertTrue(QuizCheck.exits(a.findViewById(R.id.leave)));
	}

	@Test
	public void everyQuestionFollowsItsRule() {
		test1p a = start();
		QuizCheck.ask(400, a::quz_autogen, a.button_r_w_flag, new TextView[] {a.quz1p},
				new TextView[][] {{a.p1button1, a.p1button2, a.p1button3, a.p1button4}});
	}
}
