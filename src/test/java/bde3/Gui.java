/*
 * Shared helpers let the GUI tests drive the Swing windows as a user would and then check the
 * result. Each button press, combo choice and checkbox toggle runs through edt, which blocks until
 * the event dispatch thread has finished it, and outcomes are then polled with waitFor under a
 * time limit. The test classes pass their own frame's run thread and widgets into the scenario
 * methods. Progress is read from static fields of P that the running program also updates. The
 * scenarios assert that Reset1 sets exe_ok to 1 and that the end button sets it back to 0.
 */
package bde3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import function.Func_B;

import in.Under;
import in.Upper;
import in.log;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import para.P;

//テスト用: ユーザと同じようにボタンを押し、状態を上限つきで待つ
class Gui {

	/**
	 * Blocks until r has run on the event dispatch thread; invokeAndWait's checked exceptions,
	 * including one thrown inside r, are rethrown as AssertionError so the test fails.
	 */
	static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Because edt waits, the button's action listeners have returned by the time click does, so
	 * callers can assert on state right away.
	 */
	static void click(AbstractButton b) {
		edt(b::doClick);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	// cond が成り立つまで最大 ms ミリ秒待つ
	static boolean waitFor(long ms, BooleanSupplier cond) {
		// Checks every 10 ms and returns false only when the condition is still false after the
		// deadline; a condition that is already true returns true even with ms 0.
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			sleep(10);
		}
		return true;
	}

	// 表示中のウィンドウのタイトル
	static List<String> titles() {
		List<String> t = new ArrayList<>();
		// Frame.getFrames also returns hidden or disposed frames, so only showing ones are kept.
		for (Frame f : Frame.getFrames()) if (f.isShowing()) t.add(f.getTitle());
		return t;
	}

	static <T> T frame(Class<T> c) {
		// Returns the first frame of that class whether or not it is showing.
		for (Frame f : Frame.getFrames()) if (c.isInstance(f)) return c.cast(f);
		throw new AssertionError("no " + c);
	}

	static <T> T panel(JFrame f, Class<T> c) {
		// Searches only the direct children of the content pane, not nested containers.
		for (Component p : f.getContentPane().getComponents()) if (c.isInstance(p)) return c.cast(p);
		throw new AssertionError("no " + c);
	}

	// モデル, Ta, B, D, bin交叉 を選ぶ
	static void choose(int model, int ta, int b, int d, boolean bin) {
		edt(() -> {
			Upper.combo_model.setSelectedIndex(model);
			Upper.combo_T.setSelectedIndex(ta);
			Upper.combo_B.setSelectedIndex(b);
			Upper.combo_D.setSelectedIndex(d);
			(bin ? Under.radio2 : Under.radio1).setSelected(true);
		});
	}

	// ユーザがチェックボックスをクリックしたときと同じイベントを送る
	static void check(Checkbox c) {
		edt(() -> {
			// An AWT Checkbox does not notify its item listeners on setState, so the matching
			// ItemEvent is dispatched by hand; the state flips, so calling twice restores it.
			c.setState(!c.getState());
			c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c, c.getState() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	// まだ一度も Reset していないときの 実行 は何もしない
	static void start_before_reset_does_nothing(Supplier<Thread> t) {
		// The log is captured first so that any output from the press would show up; this scenario
		// only holds before the first Reset1.
		String log0 = log.textArea.getText();
		click(Under.button_start);
		sleep(300);
		assertNull(t.get());
		assertEquals(0, P.G);
		assertEquals(log0, log.textArea.getText());
	}

	// ウィンドウが開き, Reset1 + 実行 で G が進み, 終了で止まる
	static void opens_and_runs(Supplier<Thread> t, String... title) {
		// Windows may take time to appear, so this waits up to 10 s for every given title to be
		// showing.
		assertTrue(waitFor(10000, () -> titles().containsAll(Arrays.asList(title))));
		choose(0, 0, 0, 0, false);
		reset_start();
		assertTrue(waitFor(30000, () -> P.G > 5));
		end(t.get());
	}

	// Reset 直後の個体群の最良 fitness (min: 小さいほど良い問題)
	static double initial_best(boolean min) {
		// Starts from the worst possible value so the first fitness always replaces it;
		// -Double.MAX_VALUE is used because Double.MIN_VALUE is positive.
		double best = min ? Double.MAX_VALUE : -Double.MAX_VALUE;
		for (int i = 0; i < P.DALVARIX_MAX; i++) {
			// Fitness is recomputed from each vector instead of read from a stored field.
			double fit = Func_B.Func(P.dalvarix_B[i].vector);
			best = min ? Math.min(best, fit) : Math.max(best, fit);
		}
		return best;
	}

	// Reset1 → 実行
	static void reset_start() {
		click(Under.button_reset1);
		assertEquals(1, P.exe_ok);
		click(Under.button_start);
	}

	// 終了を押し、実行スレッドが終わるまで待つ
	static void end(Thread t) {
		// The end button is pressed again on every poll until the thread dies, so a press that
		// does not stop the run is retried, for up to 30 s.
		assertTrue("終了 ends the run", waitFor(30000, () -> {
			click(Under.button_termination);
			return !t.isAlive();
		}));
	}

	// 一時停止で G が止まり、再開で進み、終了で止まり、Reset1 がまた効く
	static void pause_resume_end(Thread t) {
		// Waiting for G above 3 makes the pause happen mid-run.
		assertTrue(waitFor(30000, () -> P.G > 3));
		click(Under.button_stop);
		assertEquals("　再開　", Under.button_stop.getText());
		// The 200 ms gives the current generation time to finish; G must then stay the same over
		// the next 300 ms.
		sleep(200);
		int g = P.G;
		sleep(300);
		assertEquals(g, P.G);
		click(Under.button_stop);
		assertEquals("一時停止", Under.button_stop.getText());
		assertTrue(waitFor(30000, () -> P.G > g));
		end(t);
		assertEquals(0, P.exe_ok);
		click(Under.button_reset1);
		assertEquals(1, P.exe_ok);
	}

	// スクロールバーの値が表示幅になり, 描画パネルが個体のビット (赤 1 / 青 0) を描く
	static void scroll_bar_draws(JScrollBar sb, Component panel, IntSupplier size) {
		// A scroll value of 3 must become the drawn size; the value goes back to 0 afterwards, the
		// setting b7 expects when it checks that nothing red is drawn before it scrolls.
		edt(() -> sb.setValue(3));
		assertEquals(3, size.getAsInt());
		BufferedImage img = paint(panel);
		assertTrue(has(img, Color.red));
		assertTrue(has(img, Color.blue));
		edt(() -> sb.setValue(0));
	}

	// File の CSV: 見出し行のあと 1 世代 1 行 (評価回数 100, 200, …), 最後の行の評価回数が P.H_COUNT
	static void csv_row_per_generation(Path file) throws IOException {
		List<String> lines = Files.readAllLines(file, Charset.defaultCharset());
		assertTrue(lines.get(0).contains("max_fit"));
		// Data row i must have 100·i in its second comma field, for example row 3 has 300, so
		// every generation must have been written in order.
		for (int i = 1; i < lines.size(); i++) assertEquals(100 * i, Integer.parseInt(lines.get(i).split(",")[1]));
		// Ties the row count to the run's final evaluation count.
		assertEquals(P.H_COUNT, 100 * (lines.size() - 1));
	}

	// bde の DE が実際に使う交叉 (0 exp, 1 bin)
	static int bde_C_flag() {
		try {
			Field c = bde.Discrete_DE.class.getDeclaredField("C_flag");
			c.setAccessible(true);
			// The field is static, so getInt takes null.
			return c.getInt(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static BufferedImage paint(Component c) {
		// The component must already have a non-zero size, since BufferedImage rejects a zero
		// width or height.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> {
			Graphics g = img.getGraphics();
			c.paint(g);
			g.dispose();
		});
		return img;
	}

	static boolean has(BufferedImage img, Color col) {
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xffffff) == (col.getRGB() & 0xffffff)) return true;
		return false;
	}
}
