/*
 * Tests the real-valued DE window Main_R on one shared frame, with tests run in name order so that
 * r00 runs before any Reset. Most tests set up through sphere, which selects problem index 5, end
 * condition 0 and the first radio options, so a run can end on its own once a solution is found.
 * Each test then presses Reset1 and start, waits on fields of P and ends or waits out the run.
 */
package bde3;

import static bde3.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import draw.Draw_R;

import function.Func_R;

import in.Under;
import in.Upper;
import in.log;

import java.awt.Color;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import para.P;

//bde3.Main_R のジョブ (JOBS.md R1-R12)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainRTest {
	static Main_R f;

	@BeforeClass
	public static void start() {
		Main_R.main(new String[0]);
		f = frame(Main_R.class);
	}

	// F6 Sphere, 終了条件 解発見まで
	static void sphere(int model, int ta, int b, int d) {
		edt(() -> {
			Main_R.combo_pro.setSelectedIndex(5);
			Upper.combo_end.setSelectedIndex(0);
			f.radio_e1.setSelected(true);
			f.radio_m1.setSelected(true);
		});
		choose(model, ta, b, d, false);
	}

	// R12: 最初に走る (まだ一度も Reset していない)
	@Test
	public void r00_startBeforeAnyResetDoesNothing() {
		start_before_reset_does_nothing(() -> f.thread);
	}

	@Test
	public void r01_startOpensWindowsAndRuns() {
		sphere(0, 0, 0, 0);
		opens_and_runs(() -> f.thread, "sde3: R_DE", "Individual", "Result", "Log");
	}

	@Test
	public void r02_sphereFindsOptimumAndStops() {
		sphere(0, 0, 0, 0);
		int log0 = log.textArea.getText().length();
		reset_start();
		// The run stops itself here, so the test waits up to 180 s for the thread to die instead
		// of pressing end.
		assertTrue(waitFor(180000, () -> !f.thread.isAlive()));
		assertEquals(1, P.find);
		// worst_dalvarix_R holds the best solution, whose fitness must be within delta_kotae of 0;
		// each Gbest label must show its coordinate formatted by nf and lie within 0.001 of 0.
		assertEquals(0.0, P.worst_dalvarix_R.fitness, P.delta_kotae);
		assertTrue(log.textArea.getText().substring(log0).contains("発見G:"));
		for (int i = 0; i < f.Ob; i++) {
			assertEquals(Main_R.nf.format(P.worst_dalvarix_R.vector[i]), f.Gbest_L[i].getText());
			assertEquals(0.0, Double.parseDouble(f.Gbest_L[i].getText()), 0.001);
		}
	}

	@Test
	public void r03_modelsAndOptionsImprove() {
		// model, 確率, 端
		int[][] cases = {{1, 0, 0}, {1, 1, 1}, {2, 1, 0}, {3, 0, 0}, {0, 1, 1}};
		for (int[] c : cases) {
			sphere(c[0], 0, 0, 0);
			edt(() -> {
				(c[1] == 1 ? f.radio_e2 : f.radio_e1).setSelected(true);
				(c[2] == 1 ? f.radio_m2 : f.radio_m1).setSelected(true);
			});
			click(Under.button_reset1);
			double fit0 = P.worst_dalvarix_R.fitness;
			click(Under.button_start);
			assertTrue(Arrays.toString(c), waitFor(60000, () -> P.G > 3 && P.worst_dalvarix_R.fitness < fit0));
			assertEquals(c[1], P.S_NO);
			assertEquals(c[2], P.MU_NO);
			end(f.thread);
		}
	}

	@Test
	public void r04_rouletteRuns() {
		// Models 1 to 3 with Ta 2, B 1, D 1 only need to pass 20 generations.
		for (int model = 1; model <= 3; model++) {
			sphere(model, 2, 1, 1);
			reset_start();
			assertTrue("model " + model, waitFor(30000, () -> P.G > 20));
			end(f.thread);
		}
	}

	@Test
	public void r05_emaxStopsRun() {
		sphere(0, 0, 0, 0);
		edt(() -> {
			// End condition 1 with an evaluation limit of 5000 must stop the thread with H_COUNT
			// exactly 5000.
			Upper.combo_end.setSelectedIndex(1);
			Under.text_H.setText("5000");
		});
		reset_start();
		assertTrue(waitFor(60000, () -> !f.thread.isAlive()));
		assertEquals(5000, P.H_COUNT);
	}

	@Test
	public void r06_firstReset2MovesStartArea() {
		sphere(0, 0, 0, 0);
		click(Under.button_reset1);
		for (int press = 0; press < 2; press++) {	//Switch 0 と 1 は同じ区域
			click(Under.button_reset2);
			for (int i = 0; i < P.DALVARIX_MAX; i++)
				for (int j = 0; j < P.Ob; j++) {
					double x = P.dalvarix_R[i].vector[j];
					// After each Reset2 press, every coordinate of every individual must lie in
					// [-4.0, -3.744], with 1e-9 slack.
					assertTrue(press + ": " + x, x >= -4.0 - 1e-9 && x <= -3.744 + 1e-9);
				}
		}
	}

	@Test
	public void r07_functionsGiveKotaeAtOptimum() {
		for (int no = 0; no < 10; no++) {
			if (no == 6) continue;	//F7 の KOTAE は30次元の最適値ではない (JOBS.md)
			int n = no;
			edt(() -> Main_R.combo_pro.setSelectedIndex(n));
			click(Under.button_reset1);
			// Unset coordinates stay 0; problem 9 uses 1/(j+1), for example x[2] = 1/3, and every
			// result must be within 1e-4 of KOTAE.
			double[] x = new double[P.Ob];
			for (int j = 0; j < P.Ob; j++) {
				if (no == 0) x[j] = 420.968746;
				if (no == 2 || no == 8) x[j] = 1;
				if (no == 9) x[j] = 1.0 / (j + 1);
			}
			assertEquals("F" + (no + 1), P.KOTAE, Func_R.Func(x), 1e-4);
		}
	}

	@Test
	public void r08_pauseResumeEnd() {
		sphere(0, 0, 0, 0);
		reset_start();
		pause_resume_end(f.thread);
	}

	@Test
	public void r09_trialViewShowsTrialPoints() {
		sphere(0, 0, 0, 0);
		reset_start();
		assertTrue(waitFor(30000, () -> P.G > 3));
		click(Under.button_stop);
		sleep(200);
		Draw_R panel = panel(f, Draw_R.class);
		// With trial view off and the run paused, no magenta is drawn; switching it on sets
		// TRIAL_VIEW and a black button and draws magenta, and switching it off gives a gray
		// button.
		assertFalse(has(paint(panel), Color.magenta));
		click(Under.button_trial);
		assertTrue(P.TRIAL_VIEW);
		assertEquals(Color.black, Under.button_trial.getForeground());
		assertTrue(has(paint(panel), Color.magenta));
		click(Under.button_trial);
		assertFalse(P.TRIAL_VIEW);
		assertEquals(Color.gray, Under.button_trial.getForeground());
		// Resumes before end so the run thread can finish.
		click(Under.button_stop);
		end(f.thread);
	}

	@Test
	public void r10_scrollBarSetsMagnification() {
		sphere(0, 0, 0, 0);
		click(Under.button_reset1);
		edt(() -> f.sb.setValue(5));
		// A scroll value of 5 gives mag 35·5 = 175 and the label Ｘ5; the value is set back to 1
		// afterwards.
		assertEquals(35.0 * 5, P.mag, 1e-9);
		assertEquals("Ｘ5", f.label_bairitsu.getText());
		edt(() -> f.sb.setValue(1));
	}

	@Test
	public void r11_fileWritesRowPerGeneration() throws Exception {
		check(Upper.check1);
		assertEquals(1, P.FILE_ON);
		Path d = Paths.get("discrete__file1.txt");
		// The file is deleted first so its rows come only from this model-0 run.
		Files.deleteIfExists(d);
		sphere(0, 0, 0, 0);
		reset_start();
		assertTrue(waitFor(30000, () -> P.G > 5));
		end(f.thread);
		csv_row_per_generation(d);

		Path r = Paths.get("renzoku_" + P.SHIKOU + ".txt");
		Files.deleteIfExists(r);
		sphere(1, 0, 0, 0);
		reset_start();
		assertTrue(waitFor(30000, () -> P.G > 5));
		end(f.thread);
		List<String> lines = Files.readAllLines(r, Charset.defaultCharset());
		// For model 1, each line's first space-separated field counts up from 1, and there must be
		// exactly H_COUNT lines.
		for (int i = 0; i < lines.size(); i++) assertEquals(i + 1, Integer.parseInt(lines.get(i).split(" ")[0]));
		assertEquals(P.H_COUNT, lines.size());
		// The second toggle turns file output off again.
		check(Upper.check1);
	}
}
