/*
 * Tests the binary DE window Main_B against a single frame opened once in @BeforeClass.
 * NAME_ASCENDING runs the tests in the order b0, b1, b2 and so on, which matters because b0 must
 * run before any Reset and later tests run on whatever P and the widgets were left holding.
 * Several tests select problem index 2 through onemax, press Reset1 and start, wait on P, then
 * press end.
 */
package bde3;

import static bde3.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import draw.Draw_B;

import function.Func_B;

import in.Output;
import in.Under;
import in.log;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import para.P;

//bde3.Main_B のジョブ (JOBS.md B1-B8)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainBTest {
	static Main_B f;

	@BeforeClass
	public static void start() {
		Main_B.main(new String[0]);
		f = frame(Main_B.class);
	}

	static void onemax(int model, int ta, int b, int d, boolean bin) {
		// The problem index is chosen first; then choose sets model, Ta, B, D and the crossover.
		edt(() -> Main_B.combo_pro.setSelectedIndex(2));
		choose(model, ta, b, d, bin);
	}

	// B8: 最初に走る (まだ一度も Reset していない)
	@Test
	public void b0_startBeforeAnyResetDoesNothing() {
		start_before_reset_does_nothing(() -> f.thread);
	}

	@Test
	public void b1_startOpensWindowsAndRuns() {
		// Passes only if all three titles are showing.
		opens_and_runs(() -> f.thread, "sde3: BinaryDE for だまし問題, one_max", "Result", "Log");
	}

	@Test
	public void b2_onemaxReachesOptimum() {
		onemax(0, 0, 0, 0, false);
		// Only text appended after this point is searched for the 発見G: line.
		int log0 = log.textArea.getText().length();
		reset_start();
		// Waits up to 120 s for P.find to become 1; the best fitness must then be exactly 100.0
		// and the result field red and filled.
		assertTrue(waitFor(120000, () -> P.find == 1));
		assertEquals(100.0, P.max_dalvarix_B.fitness, 0);
		assertEquals(Color.red, Output.text_kai1.getForeground());
		assertFalse(Output.text_kai1.getText().isEmpty());
		assertFalse(Output.text_kai.getText().isEmpty());
		assertTrue(log.textArea.getText().substring(log0).contains("発見G:"));
		end(f.thread);
	}

	@Test
	public void b3_everyModelAndChoiceImproves() {
		// model, Ta, B, D, bin
		int[][] cases = {{1, 0, 0, 0, 0}, {2, 1, 1, 1, 1}, {3, 2, 2, 2, 0}, {1, 3, 1, 2, 1}, {3, 1, 0, 1, 1}};
		for (int[] c : cases) {
			onemax(c[0], c[1], c[2], c[3], c[4] == 1);
			click(Under.button_reset1);
			double best0 = initial_best(false);
			click(Under.button_start);
			assertEquals("exp/bin " + Arrays.toString(c), c[4], bde_C_flag());
			assertTrue(Arrays.toString(c), waitFor(60000, () -> P.G > 3 && P.H_COUNT > 0 && P.max_dalvarix_B.fitness > best0));
			end(f.thread);
		}
	}

	@Test
	public void b4_problemRules() {
		// With problem 0, an all-zero vector scores 90 (equal to KOTAE) and an all-one vector 80;
		// with problem 1, all zeros scores 560 and all ones 600 (equal to KOTAE). Each switch is
		// followed by Reset1 before anything is evaluated.
		edt(() -> Main_B.combo_pro.setSelectedIndex(0));
		click(Under.button_reset1);
		int[] v = new int[P.Ob];
		assertEquals(90.0, Func_B.Func(v), 0);
		assertEquals(P.KOTAE, Func_B.Func(v), 0);
		Arrays.fill(v, 1);
		assertEquals(80.0, Func_B.Func(v), 0);

		edt(() -> Main_B.combo_pro.setSelectedIndex(1));
		click(Under.button_reset1);
		v = new int[P.Ob];
		assertEquals(560.0, Func_B.Func(v), 0);
		Arrays.fill(v, 1);
		assertEquals(600.0, Func_B.Func(v), 0);
		assertEquals(P.KOTAE, Func_B.Func(v), 0);
	}

	@Test
	public void b5_pauseResumeEnd() {
		onemax(0, 0, 0, 0, false);
		reset_start();
		pause_resume_end(f.thread);
	}

	@Test
	public void b6_fileWritesRowPerGeneration() throws Exception {
		Path file = Paths.get("file1.txt");
		// Turns file output on (FILE_ON 1); the second toggle after the run turns it off before
		// file1.txt is read from the working directory.
		check(f.check1);
		assertEquals(1, P.FILE_ON);
		onemax(0, 0, 0, 0, false);
		reset_start();
		assertTrue(waitFor(30000, () -> P.G > 5));
		end(f.thread);
		check(f.check1);
		csv_row_per_generation(file);
	}

	@Test
	public void b7_scrollBarDrawsIndividuals() {
		onemax(0, 0, 0, 0, false);
		click(Under.button_reset1);
		Draw_B panel = panel(f, Draw_B.class);
		// At scroll value 0 no red bit is drawn yet.
		assertFalse(has(paint(panel), Color.red));
		scroll_bar_draws(f.sb, panel, () -> Main_B.draw_dalvarix_size);
	}

	// Log は 1000 px より長いログも, 100 px より長い行も最後までスクロールできる
	@Test
	public void b9_logScrollsToEveryLine() throws Exception {
		// Appends 100 long lines; the preferred size must reach the last character's bottom and
		// the end of the first line, so a scroll pane can reach both.
		edt(() -> {
			for (int i = 0; i < 100; i++) log.textArea.append("発見G:" + i + " 評価回数:" + i + ", 進化率:0.5, 総進化LV:" + i + ", fit分散:0.123456789\n");
		});
		Rectangle2D last = log.textArea.modelToView2D(log.textArea.getDocument().getLength());
		Rectangle2D wide = log.textArea.modelToView2D(log.textArea.getText().indexOf('\n'));
		assertTrue(log.textArea.getPreferredSize().height >= last.getMaxY());
		assertTrue(log.textArea.getPreferredSize().width >= wide.getX());
	}
}
