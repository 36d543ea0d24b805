package bde3;

import static bde3.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import draw.Draw_nurse;

import function.Func_B;

import in.Table;
import in.Under;

import org.junit.BeforeClass;
import org.junit.Test;

import para.P;

//bde3.Nurse のジョブ (JOBS.md N1-N4)
public class NurseTest {
	static Nurse f;

	@BeforeClass
	public static void start() {
		Nurse.main(new String[0]);
		f = frame(Nurse.class);
	}

	static int cell(int row, int col) {
		// String.valueOf accepts the cell whether it holds a number or text.
		return Integer.parseInt(String.valueOf(Table.tb.getValueAt(row, col)));
	}

	// 表が最良個体の勤務表, 個数, 差の行, fitness を示しているか
	static boolean table_shows_best() {
		int[] v = P.worst_dalvarix_B.vector;
		String[] mark = {"休", "", "深", "準"};
		int[][] tate = new int[4][P.yoko / 2];
		for (int s = 0; s < P.tate; s++) {
			int[] yoko = new int[4];
			for (int k = 0; k < P.yoko / 2; k++) {
				// Two bits per cell give h = first·2 + second, for example bits 1,0 give h 2 and
				// the mark 深; grid cells start at row 3, column 3.
				int h = v[s * P.yoko + 2 * k] * 2 + v[s * P.yoko + 2 * k + 1];
				if (!mark[h].equals(Table.tb.getValueAt(s + 3, k + 3))) return false;
				yoko[h]++;
				tate[h][k]++;
			}
			// Row counts for h 1 to 3 sit in columns yoko/2+4 to yoko/2+6.
			for (int h = 1; h < 4; h++) if (cell(s + 3, P.yoko / 2 + 3 + h) != yoko[h]) return false;
		}
		for (int k = 0; k < P.yoko / 2; k++) {
			int sa = 0;
			for (int h = 1; h < 4; h++) {
				if (cell(P.tate + 3 + h, k + 3) != tate[h][k]) return false;
				// Per-column totals sit in rows tate+4 to tate+6, and the 差 row adds up their
				// absolute differences from rows tate+9 to tate+11.
				sa += Math.abs(tate[h][k] - cell(P.tate + 8 + h, k + 3));
			}
			if (cell(P.tate + 13, k + 3) != sa) return false;	//差
		}
		return Table.text_mini_fit.getText().equals(P.worst_dalvarix_B.fitness + "");
	}

	@Test
	public void n1_startOpensWindowsAndRuns() {
		opens_and_runs(() -> f.thread, "The Masterplan for Nurse    (1380) dimension", "Best Fitness", "Result", "Log");
	}

	@Test
	public void n2_runLowersBestFitnessAndTableShowsIt() {
		// Binary crossover is chosen, so C_flag must be 1; fitness is minimized, so it must fall
		// below the best value right after Reset1.
		choose(0, 0, 0, 0, true);
		click(Under.button_reset1);
		double best0 = initial_best(true);
		click(Under.button_start);
		assertEquals(1, bde_C_flag());
		assertTrue(waitFor(60000, () -> P.G > 3 && P.worst_dalvarix_B.fitness < best0));
		end(f.thread);
		// The table may update after the run, so it is polled for up to 10 s.
		assertTrue(waitFor(10000, NurseTest::table_shows_best));
	}

	@Test
	public void n3_allRestRule() {
		click(Under.button_reset1);
		// An all-zero vector, all 休 cells, scores 1057.5.
		assertEquals(1057.5, Func_B.Func(new int[P.Ob]), 1e-9);
	}

	@Test
	public void n4_controlsAndScrollBar() {
		choose(0, 0, 0, 0, false);
		reset_start();
		pause_resume_end(f.thread);
		scroll_bar_draws(f.sb, panel(f, Draw_nurse.class), () -> Nurse.draw_dalvarix_size);
	}
}
