/*
 * Tests the TSP window on one shared frame, with each solution a bit vector over a city-by-city
 * adjacency matrix minus its diagonal, indexed through bit.
 */
package bde3;

import static bde3.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import draw.Draw_tsp;

import function.Func_B;

import in.Table;
import in.Under;

import java.awt.Color;

import org.junit.BeforeClass;
import org.junit.Test;

import para.P;

//bde3.TSP のジョブ (JOBS.md T1-T4)
public class TSPTest {
	static TSP f;

	@BeforeClass
	public static void start() {
		TSP.main(new String[0]);
		f = frame(TSP.class);
	}

	// 対角を除いた隣接行列のビット番号
	static int bit(int s, int k) {
		// Row s holds city-1 bits, and columns past the diagonal shift down by one; with 5 cities,
		// bit(2,1) = 9 and bit(2,3) = 10.
		return s * (P.city - 1) + (k < s ? k : k - 1);
	}

	@Test
	public void t1_startOpensWindowsAndRuns() {
		opens_and_runs(() -> f.thread, "tsp", "CITY", "Best Fitness", "Result", "Log");
	}

	@Test
	public void t2_runLowersBestFitness() {
		for (int model : new int[] {0, 3}) {
			// Model 0 runs with exp crossover and model 3 with bin, and C_flag must match.
			choose(model, 0, 0, 0, model == 3);
			click(Under.button_reset1);
			double fit0 = initial_best(true);
			click(Under.button_start);
			assertEquals(model == 3 ? 1 : 0, bde_C_flag());
			assertTrue("model " + model, waitFor(60000, () -> P.G > 3 && P.worst_dalvarix_B.fitness < fit0));
			end(f.thread);
		}
		// Best Fitness 表は最良個体の行列 (行 s+1, 列 k+1)
		assertTrue(waitFor(10000, () -> {
			for (int s = 0; s < P.city; s++)
				for (int k = 0; k < P.city; k++)
					if (s != k && !(P.worst_dalvarix_B.vector[bit(s, k)] + "").equals(Table.tb.getValueAt(s + 1, k + 1))) return false;
			return true;
		}));
		// CITY は経路を青で描く
		assertTrue(has(paint(TSP.frame2), Color.blue));
	}

	@Test
	public void t3_tourRule() {
		click(Under.button_reset1);
		int[] v = new int[P.Ob];
		for (int c = 0; c < P.city; c++) {
			// Both directions are set for each neighbouring pair, which forms the ring 0, 1, …,
			// city-1, 0 scored 268.387; clearing one bit adds 110.
			v[bit(c, (c + 1) % P.city)] = 1;
			v[bit((c + 1) % P.city, c)] = 1;
		}
		assertEquals(268.387, Func_B.Func(v), 1e-3);
		v[bit(0, 1)] = 0;
		assertEquals(268.387 + 110, Func_B.Func(v), 1e-3);
	}

	@Test
	public void t4_controlsAndScrollBar() {
		choose(0, 0, 0, 0, false);
		reset_start();
		pause_resume_end(f.thread);
		scroll_bar_draws(f.sb, panel(f, Draw_tsp.class), () -> TSP.draw_dalvarix_size);
	}
}
