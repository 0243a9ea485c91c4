package comp.android.acu_note_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The quiz rules shared by test1pTest and test2pTest (and gv's tables, in ch_14 order, for gvTest). */
class QuizCheck {
	static final String[][] CH = {gv.lungs, gv.lintestines, gv.stomachs, gv.spleens, gv.hearts, gv.sintestines, gv.bladders,
		gv.kidneys, gv.heartbaus, gv.wchs, gv.gallbladders, gv.livers, gv.zmais, gv.domais};
	static final String[][] FIVE = {gv.lungs5, gv.lintestines5, gv.stomachs5, gv.spleens5, gv.hearts5, gv.sintestines5, gv.bladders5,
		gv.kidneys5, gv.heartbaus5, gv.wchs5, gv.gallbladders5, gv.livers5, gv.zmais5, gv.domais5};
	static final String[][] M = {gv.MlungSintestine, gv.MintestineSlung, gv.MstomachSspleen, gv.MspleenSstomach, gv.MheartSsintestine,
		gv.MsintestineSheart, gv.MbladderSkidney, gv.MkidneySbladder, gv.MheartbauSwch, gv.MwchSheartbau, gv.MgallbladderSliver, gv.MliverSgallbladder};
	static final String[][] SONGS = {gv.winJadeSong, gv.variableSick11Song, gv.jadeDragonSong, gv.traSanSirSkyStarScreteSong,
		gv.afterElbowSong, gv.lightSong, gv.jadeDragonBrifeSong, gv.handredProblemsSong};
	static final List<String> ALL = Arrays.asList(gv.allSpot);

	/** Asks n questions through next, checks each as shown; all nine kinds must come up. */
	static void ask(int n, Runnable next, int[] flag, TextView[] quest, TextView[][] rows) {
		Set<Integer> kinds = new HashSet<>();
		for (int t = 0; t < n; t++) {
			next.run();
			kinds.add(shown(flag, quest, rows));
		}
		assertEquals(9, kinds.size());
	}

	/**
	 * Checks the question on screen: the same text in every question view, the same four choices in every
	 * row of buttons, and its kind's rule. Returns the kind.
	 */
	static int shown(int[] flag, TextView[] quest, TextView[][] rows) {
		String q = quest[0].getText().toString();
		String[] c = texts(rows[0]);
		for (TextView v : quest) assertEquals(q, v.getText().toString());
		for (TextView[] row : rows)
			for (int i = 0; i < 4; i++) assertEquals(q, c[i], row[i].getText().toString());
		return check(q, c, flag);
	}

	/** Checks one question and returns its kind (0..8, as the quiz's cases). */
	static int check(String q, String[] c, int[] flag) {
		String why = q + " " + Arrays.toString(c) + " " + Arrays.toString(flag);
		int key = -1, ones = 0;
		for (int i = 0; i < 4; i++) {
			assertTrue(why, flag[i] == 0 || flag[i] == 1);
			if (flag[i] == 1) { key = i; ones++; }
		}
		assertEquals(why, 1, ones);
		for (String s : c) assertFalse(why, s.isEmpty());
		assertEquals(why, 4, new HashSet<>(Arrays.asList(c)).size());
		int kind = kind(q);
		assertTrue(why, right(kind, q, c[key]));
		for (int i = 0; i < 4; i++)
			if (i != key) assertFalse(why, right(kind, q, c[i]));
		return kind;
	}

	static int kind(String q) {
		if (q.startsWith("以下何穴屬")) return 0;
		if (q.startsWith("以下何穴是")) return 1;
		if (q.startsWith("原絡治療法：")) return 4;
		if (q.startsWith("八會穴之")) return 5;
		if (q.endsWith("穴五行屬性為?")) return 2;
		if (q.endsWith("之氣血為?")) return 3;
		if (q.endsWith("之募穴？")) return 6;
		if (q.contains("[??]")) return 8;
		if (q.contains("??")) return 7;
		fail("unknown question: " + q);
		return -1;
	}

	/** Is a a right answer to q? */
	static boolean right(int kind, String q, String a) {
		switch (kind) {
		case 0:
			return Arrays.asList(CH[ch(q.substring(5, q.length() - 1))]).contains(a);
		case 1: {
			String x = q.substring(5, q.length() - 2);
			int i = ch(x.substring(0, x.length() - 1)), p = "井滎俞原經合絡".indexOf(x.charAt(x.length() - 1));
			return (i < 12 || p == 6) && FIVE[i][p].equals(a);	// 任脈/督脈 have only a 絡穴
		}
		case 2: {
			int i = ch(q.substring(0, q.indexOf("之")));
			String point = q.substring(q.indexOf("之") + 1, q.indexOf("穴五行"));
			String[] phase = gv.ch_14[i].contains("陰") ? gv.property_ying : gv.property_yang;
			for (int p : new int[] {0, 1, 2, 4, 5})
				if (FIVE[i][p].equals(point) && phase[p].equals(a)) return true;
			return false;
		}
		case 3:
			return gv.chi_blood[gv.ch_14_chi_blood[ch(q.substring(0, q.indexOf("之")))]].equals(a);
		case 4: {
			List<String> shown = Arrays.asList(q.substring(6, q.indexOf("--")).split("，"));
			assertEquals(q, 3, new HashSet<>(shown).size());
			for (String[] m : M) {
				String ans = q.endsWith("之主客為何？") ? m[m.length - 1] : m[m.length - 3] + m[m.length - 2];
				if (Arrays.asList(m).subList(0, m.length - 3).containsAll(shown) && ans.equals(a)) return true;
			}
			return false;
		}
		case 5:
			return gv.system8spot[Arrays.asList(gv.system8).indexOf(q.substring(4, q.length() - 4))].equals(a);
		case 6:
			if (q.startsWith("何者為"))
				return gv.muSpot[Arrays.asList(gv.muChannel).indexOf(q.substring(3, q.length() - 4))].equals(a);
			return gv.muChannel[Arrays.asList(gv.muSpot).indexOf(q.substring(0, q.indexOf("為何經絡")))].equals(a);
		case 7: {
			// title，clause: the clause's "??" hold point names, a among them
			String title = q.substring(0, q.indexOf("，")) + "。";
			Pattern p = Pattern.compile(Pattern.quote(q.substring(title.length())).replace("??", "\\E(" + String.join("|", gv.allSpot) + ")\\Q"));
			for (String e : gv.quz12345)
				if (e.startsWith(title))
					for (String clause : e.substring(title.length()).split("，")) {
						Matcher m = p.matcher(clause);
						if (m.matches())
							for (int g = 1; g <= m.groupCount(); g++) if (m.group(g).equals(a)) return true;
					}
			return false;
		}
		default:
			String line = q.replace("[??]", "[" + a + "]");
			for (String[] song : SONGS) if (Arrays.asList(song).contains(line)) return true;
			return false;
		}
	}

	static String[] texts(TextView[] v) {
		String[] s = new String[v.length];
		for (int i = 0; i < v.length; i++) s[i] = v[i].getText().toString();
		return s;
	}

	/** The flagged (right) button's index. */
	static int rightKey(int[] flag) {
		for (int i = 0; ; i++) if (flag[i] == 1) return i;
	}

	static int ch(String name) {
		int i = Arrays.asList(gv.ch_14).indexOf(name);
		assertTrue("no channel " + name, i >= 0);
		return i;
	}

	/** Clicks v with System.exit trapped; true if it called System.exit(0). */
	static boolean exits(View v) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission p) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			v.performClick();
			return false;
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
			return true;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
