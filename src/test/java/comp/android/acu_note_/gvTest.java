package comp.android.acu_note_;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** gv's data, as the screens and the quizzes use it (plain JUnit: gv's init only reads R ids). */
public class gvTest {
	/** The first allSpot entry contained in s, as the picture screens look a point up. */
	static String found(String s) {
		// The first match wins, so an earlier, shorter name contained in a longer one would shadow
		// it; namesAreFoundInAllSpot guards against that.
		for (String name : gv.allSpot) if (s.contains(name)) return name;
		return null;
	}

	@Test
	public void tablesLineUp() {
		int n = gv.allSpot.length;
		// These tables run in parallel with allSpot, one entry per point at the same index.
		for (int len : new int[] {gv.allSpotCode.length, gv.allSpotLocation.length, gv.allSpotFunction.length, gv.allSpotIC.length, gv.allSpotPos.length})
			assertEquals(n, len);
		for (int len : new int[] {gv.channelCode.length, gv.allChannelICName.length, gv.allChannelICId.length, gv.allChannelTrendICId.length,
				gv.allChannelTrendSmallICId.length, gv.ch_14.length, gv.allChannelFunction.length})
			assertEquals(14, len);
		// the quiz's tables: 7 五輸 kinds, 氣血 index 0..2 for the 12 channels, 3 symptoms + 原 + 絡 + label
		for (String[] five : QuizCheck.FIVE) assertEquals(7, five.length);
		assertEquals(7, gv.property_ying.length);
		assertEquals(7, gv.property_yang.length);
		assertEquals(12, gv.ch_14_chi_blood.length);
		for (int c : gv.ch_14_chi_blood) assertTrue(c >= 0 && c <= 2);
		for (String[] m : QuizCheck.M) assertTrue(m.length >= 6);
		assertEquals(gv.system8.length, gv.system8spot.length);
		assertEquals(gv.muSpot.length, gv.muChannel.length);
		assertTrue(gv.system8.length >= 4 && gv.muSpot.length >= 4);
	}

	@Test
	public void channelListsAreTheirAllSpotRuns() {
		int k = 0;
		for (int c = 0; c < 14; c++) {
			String[] list = QuizCheck.CH[c];
			// allSpot is the 14 channel lists joined in channel order; k is where channel c's run
			// starts.
			assertArrayEquals(gv.ch_14[c], Arrays.copyOfRange(gv.allSpot, k, k + list.length), list);
			// ShowSpotName lists a channel's points by the code prefix
			for (int i = k; i < k + list.length; i++)
				for (int d = 0; d < 14; d++)
					assertEquals(gv.allSpotCode[i], c == d, gv.allSpotCode[i].startsWith(gv.channelCode[d]));
			k += list.length;
		}
		assertEquals(gv.allSpot.length, k);
		for (int c = 0; c < 14; c++)
			for (int d = 0; d < 14; d++) assertFalse(gv.channelCode[d], c != d && gv.channelCode[d].startsWith(gv.channelCode[c]));
	}

	@Test
	public void namesAreFoundInAllSpot() {
		assertEquals(gv.allSpot.length, new HashSet<>(QuizCheck.ALL).size());
		// each name finds itself first: no earlier name is part of it
		for (String name : gv.allSpot) assertEquals(name, found(name));
		for (String name : new String[] {"申脈", "後谿", "照海", "列缺", "外關", "足臨泣", "公孫", "內關"}) assertEquals(name, found(name));
		List<String> all = QuizCheck.ALL;
		for (int c = 0; c < 14; c++)
			for (String name : QuizCheck.FIVE[c]) assertTrue(name, Arrays.asList(QuizCheck.CH[c]).contains(name));
		// 原絡主客: the main channel's 原穴 and its partner's 絡穴
		for (int c = 0; c < 12; c++) {
			String[] m = QuizCheck.M[c];
			assertEquals(QuizCheck.FIVE[c][3], m[m.length - 3]);
			// c ^ 1 pairs channels 0 with 1, 2 with 3 and so on; M[c] ends with 原, 絡 and the
			// label.
			assertEquals(QuizCheck.FIVE[c ^ 1][6], m[m.length - 2]);
		}
		for (String name : gv.muSpot) assertTrue(name, all.contains(name));
		// each clause of a 口訣 holds a point name, to be blanked
		for (String verse : gv.quz12345) {
			String[] parts = verse.split("。");
			// A verse is "title。body", with exactly one 。.
			assertEquals(verse, 2, parts.length);
			if (parts[0].equals("十五絡穴歌")) assertEquals(15, parts[1].split("，").length);
			for (String clause : parts[1].split("，")) assertTrue(clause, found(clause) != null);
		}
	}

	@Test
	public void songBracketsHoldTwoCharacterNames() {
		// Group 1 is the text between one [ and the next ], so brackets cannot nest.
		Pattern bracket = Pattern.compile("\\[([^\\]]*)\\]");
		for (String[] song : QuizCheck.SONGS) {
			List<String> asked = new ArrayList<>();
			for (String line : song) {
				// Lines starting with "(" and lines without a bracket are never asked.
				if (line.startsWith("(") || !line.contains("[")) continue;
				asked.add(line);
				Matcher m = bracket.matcher(line);
				int brackets = 0;
				for (; m.find(); brackets++) {
					String name = m.group(1);
					assertEquals(line, 2, name.length());
					assertTrue(line, QuizCheck.ALL.contains(name) || name.equals("呂細") || name.equals("飛虎"));
				}
				// The bracket counts must equal the matched pairs, so an unmatched [ or ] fails.
				assertEquals(line, line.chars().filter(ch -> ch == '[').count(), brackets);
				assertEquals(line, line.chars().filter(ch -> ch == ']').count(), brackets);
			}
			assertFalse(song[0], asked.isEmpty());
		}
	}
}
