/*
 * Builds a Swing window that runs a discrete differential-evolution search on a fixed ten-city
 * tour problem and shows its progress. The constructor wires the button panels, places the city
 * coordinates and builds a first population. A reset reads the parameter fields and rebuilds the
 * population, which arms the start button. Start launches a Count thread that runs generations
 * with one of four optimizer objects chosen by P.AL_NO and repaints after each one. All run state
 * is shared through static fields of P, and P.exe_ok and P.G gate which buttons act.
 */
package bde3;

import bde.Con_DE;
import bde.Discrete_DE;
import bde.MGG_TB_DE;
import bde.MGG_T_DE;
import bde.Proxi_DE;

import draw.Draw_tsp;

import file.File1;

import in.CITY;
import in.Output;
import in.Table;
import in.Under;
import in.Upper;
import in.log;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import para.P;

//************************************************************************
//離散型差分進化アルゴリズムの実装 
//************************************************************************
public class TSP extends JFrame implements ActionListener, ItemListener,
		AdjustmentListener {
	/**
	 * This is n*(n-1), the number of ordered pairs of distinct cities; with 10 cities it would be
	 * 90.
	 */
	static int Ob_deceptive = P.city * P.city - P.city; // 目的関数の変数の定義
	static int partition_deceptive = 25; // 部分問題数の定義

	/**
	 * get_bottun_info copies this into P.KOTAE, and Reprint and run compare the best fitness
	 * against it with exact ==.
	 */
	double KOTAE_damashi = -1.; // 既知の最適解、とりあへず存在しないやうな解。

	static int Ob_kp = 100;
	double KOTAE_kp = 1166.0;

	static double RANGE = 512.0;
	static int HIROSA = 15;
	static int YOSE = 350;
	static int M;

	// **************************************
	// panel
	JPanel UNDER = new JPanel();
	JPanel UPPER = new JPanel();
	JPanel[] under_p = new JPanel[4]; // button表示、初期化画面、実行画面用のpanel
	/**
	 * A separate window, shown by main and repainted after every generation.
	 */
	public static CITY frame2 = new CITY();

	/**
	 * Value 0 and extent 0 on the range 0..8, so the thumb can take the values 0 to 8, which
	 * adjustmentValueChanged copies into draw_dalvarix_size.
	 */
	JScrollBar sb = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 8);

	Checkbox check1 = new Checkbox("File");
	Checkbox check2 = new Checkbox("描写");

	/**
	 * Static so that main can add the single "TSP" item before the frame is built; textarea_print
	 * logs the selected item.
	 */
	static JComboBox combo_pro = new JComboBox();

	/**
	 * Stays null until the first start, so the stop buttons are guarded by P.G before they call
	 * it.
	 */
	Count thread = null;

	static int all_one;

	// ***************************************************
	// スレッド
	// ***************************************************
	class Count extends Thread {

		/**
		 * Loops from P.G = 0 up to P.G_MAX, and sets P.exe_ok to 2 each pass to mark a run in
		 * progress. If P.stop is set, it blocks in wait() until setStop calls notify. An AL_NO
		 * outside 0..3 runs no step and only repaints.
		 */
		public void run() {

			P.f_termination = false;

			System.out.println("■試行" + P.SHIKOU);
			System.out.println("** running *****");
			textarea_print();
			repaint();
			P.G = 0;
			while (P.G < P.G_MAX) {
				P.exe_ok = 2;
				Under.button_color();
				try {
					Thread.sleep(1);
					synchronized (this) {
						if (P.stop)
							wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// 計算開始
				if (P.AL_NO == 0) {
					de.main_discrete();
				}

				if (P.AL_NO == 1) {
					con_de.main_con();
				}

				if (P.AL_NO == 2) {
					mgg_de_TB.main_MGG_TB();
				}

				if (P.AL_NO == 3) {
					mgg_de_T.main_MGG_T();
				}

				// 再描写
				repaint();
				Reprint();
				frame2.repaint();

				// Resetting P.G to 0 on an early exit lets the reset buttons accept the idle state
				// and makes the stop buttons ignore it.
				if (P.f_termination) {
					P.G = 0;
					break;
				}

				// Reprint sets P.find to 1 once the best fitness equals P.KOTAE, so the run ends
				// after the generation that reached it.
				if (P.find == 1) {
					P.G = 0;
					break;
				}
				P.G++;
			}

			// The empty branch appends a newline only when the target was missed; when it was
			// found, Reprint already ended the log line.
			if (P.KOTAE == P.max_dalvarix_B.fitness)
				;

			else
				log.textArea.append("\n");

			System.out.println("** end *****");

			// Start then stays ignored until a reset sets exe_ok back to 1, and the trial number
			// used in the logs moves to the next value.
			P.exe_ok = 0;
			Under.button_color();
			P.SHIKOU += 1;

		}

		/**
		 * Synchronized because notify needs the same monitor that run waits on. A second press
		 * flips the flag back and wakes the thread.
		 */
		public synchronized void setStop() {
			P.stop = !P.stop;
			if (!P.stop) {
				this.notify();
				Under.button_stop.setText("一時停止");
			} else
				Under.button_stop.setText("　再開　");
		}

		public void stopRun() {
			P.stop = true;
		}

		/**
		 * Acts only while running and not paused; the loop sees the flag after the current
		 * generation has finished.
		 */
		public void termination() {
			if (P.exe_ok == 2 && !P.stop) {
				P.f_termination = true;
			}

		}
	}

	// **********************
	// 表示
	// **********************
	static NumberFormat nf = NumberFormat.getInstance();
	static NumberFormat nf2 = NumberFormat.getInstance();
	static DecimalFormat f = new DecimalFormat("00.00000");
	static DecimalFormat f2 = new DecimalFormat("00.00000");

	/**
	 * Shared by all runs. de also builds the population, takes the parameters and gives the best
	 * fitness, whatever AL_NO is.
	 */
	static Discrete_DE de = new Discrete_DE();
	static Con_DE con_de = new Con_DE();
	static MGG_TB_DE mgg_de_TB = new MGG_TB_DE();
	static MGG_T_DE mgg_de_T = new MGG_T_DE();
	static Proxi_DE proxi_de = new Proxi_DE();

	static double E, E_new, E_delta;
	static double a_p;
	static double ave_fit, ave_bit;
	static int max_kazoku_no, r_kazoku_no;

	/**
	 * Under and Upper must exist before their static buttons get listeners. make_dalvarix_B must
	 * run before init writes into P.max_dalvarix_B.
	 */
	public TSP() {

		new Table();
		P.PROBLEM_NO = 0;
		new Under();
		new Upper();

		P.make_dalvarix_B();

		Under.button_start.addActionListener(this);
		Under.button_reset1.addActionListener(this);
		Under.button_reset2.addActionListener(this);
		Under.button_stop.addActionListener(this);
		Under.button_termination.addActionListener(this);

		check1.addItemListener(this);
		check2.addItemListener(this);
		sb.addAdjustmentListener(this);
		sb.setPreferredSize(new Dimension(100, 17));

		Upper.upper_p[1].add(check1);
		Upper.upper_p[1].add(sb);

		Upper.upper_p[1].add(combo_pro);

		setLayout(new BorderLayout());
		add("South", UNDER);
		add("North", Upper.upper_p[0]);
		// BorderLayout keeps one component per region, so this replaces the previous North entry;
		// upper_p[0] ends up inside UPPER.
		add("North", UPPER);

		UPPER.setLayout(new GridLayout(2, 1));
		UPPER.add(Upper.upper_p[0]);
		UPPER.add(Upper.upper_p[1]);

		UNDER.setLayout(new GridLayout(2, 1));
		UNDER.add(Under.u_p[0]);
		UNDER.add(Under.u_p[1]);

		setTitle("tsp");
		setResizable(false);

		Draw_tsp panel = new Draw_tsp();
		Container contentPane = getContentPane();
		// Added without a constraint, the drawing panel takes the content pane's center.
		contentPane.add(panel);

		pack();
		
		// Sizes de's population from the initial settings before init_pop below.
		de.get_init_DALVARIX_SIZE(P.init_Ob, P.init_DALVARIX_MAX);

		init(); // 初期化

		de.init_pop();

		new Output();
		new log();

	}

	public static void main(String args[]) {

		P.combo_set();

		combo_pro.addItem("TSP");

		TSP frame = new TSP();
		frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
		frame.setVisible(true);

		frame2.setDefaultCloseOperation(EXIT_ON_CLOSE);
		frame2.setVisible(true);

		Under.button_color();

	}

	// *********************************************
	//初期化
	// *********************************************
	static void init() {

		// 都市0-9のx,y座標
		P.CITY_p[0][0] = 5;
		P.CITY_p[0][1] = 10;

		P.CITY_p[1][0] = 10;
		P.CITY_p[1][1] = 8;

		P.CITY_p[2][0] = 10;
		P.CITY_p[2][1] = 5;

		P.CITY_p[3][0] = 5;
		P.CITY_p[3][1] = 5;

		P.CITY_p[4][0] = 10;
		P.CITY_p[4][1] = 10;

		P.CITY_p[5][0] = 5;
		P.CITY_p[5][1] = 1;

		P.CITY_p[6][0] = 1;
		P.CITY_p[6][1] = 11;

		P.CITY_p[7][0] = 7;
		P.CITY_p[7][1] = 3;

		P.CITY_p[8][0] = 2;
		P.CITY_p[8][1] = 9;

		P.CITY_p[9][0] = 12;
		P.CITY_p[9][1] = 15;

		// Shared by the constructor and push_reset. find_G = -1 marks that no optimum has been
		// found yet, until Reprint records it.
		P.max_dalvarix_B.g_c = 1;
		P.worst_dalvarix_B.g_c = 1;

		P.total_G = 0;

		P.find_G = -1;
		P.G = 0;
		P.irekae_count = 0;
		P.find = 0;
		P.hikaku_count = 0;
		P.H_COUNT = 0;

	}

	
	
	
	// *****************************************************
	// 再描写
	// *****************************************************
	public void Reprint() {

		Under.text_shikou_now.setText("" + P.SHIKOU);
		Under.text_G.setText("" + nf.format(P.G));
		Output.get_value_B();

		// Runs on the worker thread after each generation and once from push_reset.
		if (P.KOTAE == P.max_dalvarix_B.fitness) {
			Under.label_best_fit.setForeground(Color.red); // 最適解発見
																// したら赤表示

			if (P.find == 0) { // 1回しか実行されない

				// On the first match find_G takes the generation, then the evaluation count for
				// the model. For AL_NO 0 with G = 4 and DALVARIX_MAX = 30, that is (1+4)*30 = 150;
				// for AL_NO 1 it is 1+G; for 2 and 3 it is P.total_G.
				P.find_G = P.G;
				System.out.print("発見G:" + P.find_G);
				if(P.AL_NO == 0)
					System.out.println("評価回数:"+ ((1+P.G)*de.DALVARIX_MAX));
				if(P.AL_NO == 1)
					System.out.println("評価回数:"+ ((1+P.G)));
				if(P.AL_NO == 2)
					System.out.println("評価回数:"+ (P.total_G));
				if(P.AL_NO == 3)
					System.out.println("評価回数:"+ (P.total_G));
				
				Output.text_kai1.setForeground(Color.red);
				Output.text_kai1.setText("" + P.find_G);

				log.textArea.append("発見G:" + P.find_G + " ");
				log.textArea.append("評価回数:"+ P.H_COUNT);
				// Double division, so a hikaku_count of 0 gives NaN or Infinity instead of
				// throwing.
				log.textArea.append(", 進化率:" + nf.format((double)P.irekae_count / (double)P.hikaku_count));
				log.textArea.append(", 総進化LV:" + P.irekae_count);
				log.textArea.append("\n");
				
				
				// find_G is overwritten here, so text_kai1 keeps the generation and text_kai shows
				// the evaluation count.
				if(P.AL_NO == 0)
					P.find_G =  ((1+P.G)*de.DALVARIX_MAX);
				if(P.AL_NO == 1)
					P.find_G =  ((1+P.G));
				if(P.AL_NO == 2)
					P.find_G =  (P.total_G);
				if(P.AL_NO == 3)
					P.find_G =  (P.total_G);
				
				
				Output.text_kai.setForeground(Color.red);
				Output.text_kai.setText("" + P.find_G);

			}
			P.find = 1;
		} else
			Under.label_best_fit.setForeground(Color.blue);
		// 途中,まだ最適解が発見出来て無い

		Under.label_best_fit.setText("" + de.return_max_fit());
	}

	// **********************************************************
	// 各コンポーネントに対するイベントリスナ
	// **********************************************************
	public void actionPerformed(ActionEvent ae) {

		// **********
		// 停止
		// **********
		if (ae.getSource().equals(Under.button_stop)) {
			// Pause acts only mid-run; during generation 0 and after completion the press is
			// ignored.
			if (P.G_MAX != P.G && P.G != 0)
				thread.setStop();
		}

		// **********
		// 強制停止
		// **********
		if (ae.getSource().equals(Under.button_termination)) {
			if (P.G_MAX != P.G && P.G != 0)
				thread.termination();
		}

		// ***********
		// reset
		// ***********
		if (ae.getSource().equals(Under.button_reset1)) {
			// Reset is allowed only when idle: before any run or after an early exit (G == 0), or
			// after a full run (G == G_MAX).
			if (P.G_MAX == P.G || P.G == 0)
				push_reset();
		}

		if (ae.getSource().equals(Under.button_reset2)) {
			if (P.G_MAX == P.G || P.G == 0)
				push_reset();
		}

		// *************
		// 開始
		// *************
		if (ae.getSource().equals(Under.button_start)) {
			// exe_ok is 1 only after push_reset, so each run needs a fresh reset.
			if (P.exe_ok == 1)// 初期化されて居ない時は無視。
			{
				if (P.FILE_ON == 1)
					File1.file_clear();

				Under.button_color();

				// C_flag
				if (Under.radio1.isSelected())
					P.C_flag = 0;
				if (Under.radio2.isSelected())
					P.C_flag = 1;

				get_bottun_info();

				P.reset_ok = 0;
				thread = new Count();
				thread.start();

				// Cleared at once so that a second press cannot start another thread.
				P.exe_ok = 0;
			}
		}

	}

	// **********************
	// 各ボタンから値を獲得
	// **********************
	public void get_bottun_info() {

		// Unparsable text throws NumberFormatException out of the event handler. The scrollbar and
		// reset paths also call this method.
		P.CR = Double.valueOf(Under.text_CR.getText()).doubleValue();
		P.S = Double.valueOf(Under.text_S.getText()).doubleValue();
		P.G_MAX = Integer.valueOf(Under.text_init_G.getText()).intValue();
		P.DALVARIX_MAX = Integer.valueOf(Under.text_dalvarix.getText()).intValue();
		P.KAZOKU_MAX = Integer.valueOf(Under.text_kazoku.getText()).intValue();

		// Fixed at 3, so the branch below always loads the deceptive sizes and target.
		P.Func_no = 3;

		P.AL_NO = Upper.combo_model.getSelectedIndex();
		P.T_no = Upper.combo_T.getSelectedIndex();
		P.B_no = Upper.combo_B.getSelectedIndex();
		P.D_no = Upper.combo_D.getSelectedIndex();

		if (P.Func_no == 3) {
			P.Ob = Ob_deceptive;
			P.partition = partition_deceptive;
			P.KOTAE = KOTAE_damashi;
		}

		de.get_parameter(P.Ob, P.partition, P.DALVARIX_MAX, P.S, P.CR, P.C_flag);
		de.get_cnf(P.Func_no, P.FILE_ON);
	}

	public void itemStateChanged(ItemEvent e) {
		// Toggles instead of reading the checkbox state, so FILE_ON follows the checkbox only
		// while each event flips it once.
		if (e.getSource().equals(check1)) {
			if (P.FILE_ON == 1)
				P.FILE_ON = 0;
			else
				P.FILE_ON = 1;
			System.out.print(P.FILE_ON);
		}
		if (e.getSource().equals(check2)) {
			dalvarix_draw = !dalvarix_draw;
		}
	}

	public static int draw_dalvarix_size = 0; // 表示幅
	static boolean dalvarix_draw = false;
	static int[] Target_MGG = new int[2];

	public void adjustmentValueChanged(AdjustmentEvent e) {
		JScrollBar sb = (JScrollBar) e.getSource();
		draw_dalvarix_size = (sb.getValue());
		// Each scroll also reapplies the current parameter fields to de.
		get_bottun_info();
		repaint();
	}

	// **************************************************************
	// リセットボタン
	// **************************************************************
	public void push_reset() {

		// Reads the fields first so that de has the current parameters before init_pop.
		get_bottun_info();

		P.exe = 1;
		P.Switch = -1;
		P.reset_ok = 1;
		P.exe_ok = 1;
		P.irekae_count = 0;
		Under.label_best_fit.setForeground(Color.black);
		P.find = 0;
		Output.text_kai.setText("");
		Output.text_kai1.setText("");
		Under.label_best_fit.setText("");

		init();

		if (P.FILE_ON == 1)
			File1.file_clear();

		de.init_pop();
		repaint();
		Reprint();

		Under.button_color();
	}

	// log表示
	public void textarea_print() {

		// Opens a log line without a newline; Reprint or the end of run finishes it.
		log.textArea.setForeground(Color.BLACK);
		log.textArea.append("■試行：" + P.SHIKOU + ", ");
		log.textArea.append(combo_pro.getSelectedItem() + ", ");
		log.textArea.append("モデル：" + Upper.combo_model.getSelectedItem()
				+ ", ");

	}
	
	public static final double PI = Math.PI;

}
