/*
 * Runs an optimizer interactively in a Swing window on a benchmark function picked from a combo
 * box, and keeps every setting and all run state in static fields of P. Buttons go through
 * actionPerformed. A reset reads the form into P, clears the counters and builds a new population.
 * Start launches a Count thread that loops over generations, sends each one to one of three
 * optimizer objects chosen by P.AL_NO, and then refreshes the display through Reprint. P.exe_ok
 * controls the order of steps: start only acts when it is 1, push_reset sets it to 1, and the run
 * sets it to 2 while looping and back to 0 when it ends.
 */
package bde3;

import draw.Draw_R;

import file.File1;

import function.Func_R;

import in.Dalvarix_panel;
import in.Output;
import in.Under;
import in.Upper;
import in.log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;

import para.P;

import rde.Con_DE;
import rde.Discrete_DE;
import rde.MGG_TB_DE;

/**
 * The frame listens to its own buttons, checkbox and scrollbar, and it tells the events apart by
 * their source object.
 */
public class Main_R extends JFrame implements ActionListener, ItemListener, AdjustmentListener {

    /**
     * Number of coordinates shown. It is declared before Gbest_L, so that array gets 30 slots.
     * Changing Ob later does not resize the labels, while Reprint reads vector[0..Ob-1].
     */
    public int Ob = 30;

    JPanel UNDER = new JPanel();
    JPanel UPPER = new JPanel();
    JPanel under_p[] = new JPanel[4];
    Label Gbest_L[] = new Label[Ob];
    /**
     * Assigned only when a run starts. The stop and termination branches call through it.
     */
    Count thread = null;
    Label label_func = new Label("function");
    Label label_bairitsu = new Label("Ｘ200");
    /**
     * Static so that main can fill it before the frame exists. Its selected index becomes
     * P.Func_no.
     */
    static JComboBox combo_pro = new JComboBox();

    JRadioButton radio_e1 = new JRadioButton("通常", true);
    JRadioButton radio_e2 = new JRadioButton("確率");
    JRadioButton radio_m1 = new JRadioButton("作り直し", true);
    JRadioButton radio_m2 = new JRadioButton("端");

    ButtonGroup group2 = new ButtonGroup();
    ButtonGroup group3 = new ButtonGroup();
    /**
     * Starts at 1 with range 1 to 200 and extent 0. Its value scales Func_R.get_mag() into P.mag.
     */
    JScrollBar sb = new JScrollBar(JScrollBar.HORIZONTAL, 1, 0, 1, 200);

    static NumberFormat nf = NumberFormat.getInstance();
    static NumberFormat nf2 = NumberFormat.getInstance();
    static DecimalFormat f = new DecimalFormat("00.00000");
    static DecimalFormat f2 = new DecimalFormat("00.00000");

    /**
     * The three optimizer objects last across runs. Reset and construction always initialise the
     * population through de, whatever model is selected.
     */
    static Discrete_DE de = new Discrete_DE();
    static Con_DE con_de = new Con_DE();
    static MGG_TB_DE mgg_de = new MGG_TB_DE();
    /**
     * A second window. main shows it, and the run loop repaints it after every generation.
     */
    public static Dalvarix_panel frame2 = new Dalvarix_panel();

    // ***************************************************************************************************************
    // コンストラクター*********************************************************************************************
    // ***************************************************************************************************************
    Main_R() {
        // Ob and the problem number go into P before the helper panels and make_dalvarix_R are
        // created.
        P.Ob = Ob;
        P.PROBLEM_NO = 1;
        // These instances are thrown away. The code afterwards reaches Under, Upper, Output and
        // log only through their static members.
        new Under();
        new Upper();
        new Output();
        new log();

        for (int i = 0; i < Ob; i++) {
            // Placeholder text until Reprint writes the coordinates.
            Gbest_L[i] = new Label("           ." + i);
        }
        P.make_dalvarix_R();
        for (int i = 0; i < Ob; i++) {
            Gbest_L[i].setFont(new Font("MS UI Gothic", Font.BOLD, 15));
        }

        label_func.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
        label_bairitsu.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
        radio_e1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
        radio_e2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
        radio_m1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
        radio_m2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));

        radio_e1.setForeground(new Color(68, 39, 209));
        radio_e2.setForeground(new Color(68, 39, 209));

        sb.setPreferredSize(new Dimension(100, 17));

        // All six Under buttons share one handler, which checks which button fired.
        Under.button_start.addActionListener(this);
        Under.button_reset1.addActionListener(this);
        Under.button_reset2.addActionListener(this);
        Under.button_stop.addActionListener(this);
        Under.button_termination.addActionListener(this);
        Under.button_trial.addActionListener(this);
        sb.addAdjustmentListener(this);
        Upper.check1.addItemListener(this);
        group2.add(radio_e1);
        group2.add(radio_e2);
        group3.add(radio_m1);
        group3.add(radio_m2);

        // *******************************************************************************************************
        // レイアウト
        // *******************************************************************************************************

        setLayout(new BorderLayout());
        // BorderLayout holds one component per region, so the later UPPER replaces upper_p[0] at
        // NORTH. upper_p[0] then moves into UPPER, because a component has only one parent.
        add(BorderLayout.SOUTH, UNDER);
        add(BorderLayout.NORTH, Upper.upper_p[0]);
        add(BorderLayout.NORTH, UPPER);

        UPPER.setLayout(new GridLayout(2, 1));
        UPPER.add(Upper.upper_p[0]);
        UPPER.add(Upper.upper_p[1]);

        Upper.upper_p[1].add(label_func);
        Upper.upper_p[1].add(combo_pro);
        Upper.upper_p[1].add(radio_e1);
        Upper.upper_p[1].add(radio_e2);
        Upper.upper_p[1].add(radio_m1);
        Upper.upper_p[1].add(radio_m2);
        Upper.upper_p[1].add(sb);
        Upper.upper_p[1].add(label_bairitsu);

        // The row of coordinate labels fills u_p[2].
        for (int i = 0; i < Ob; i++) {
            Under.u_p[2].add(Gbest_L[i]);
        }

        UNDER.setLayout(new GridLayout(3, 1));
        UNDER.add(Under.u_p[0]);
        UNDER.add(Under.u_p[1]);
        UNDER.add(Under.u_p[2]);

        // *******************************************************************************************************
        // フレームへの画像貼り付け
        // *******************************************************************************************************

        setTitle("sde3: R_DE");
        setResizable(false);
        // The drawing panel is added without a constraint, so BorderLayout places it in CENTER.
        Draw_R panel = new Draw_R();
        Container contentPane = getContentPane();
        contentPane.add(panel);

        // pack sizes the window from preferred sizes, so it must come after every add.
        pack();

        // Builds and scores a first population so there is data before the first reset.
        de.init_pop(); // **********DEの時はこれにする
        de.fit_cal();
        de.max_dalvarix_set();
        de.worst_dalvarix_set();
    }

    // //**************************************************************************************************************
    // //mainmainmainmainmainmainmainmainmainmainmainmainmainmainmainmainmainmainmainmain
    // //**************************************************************************************************************

    public static void main(String[] args) {
        // The order of these items fixes P.Func_no: index 0 is F1 and index 9 is F10.
        P.combo_set();
        combo_pro.addItem("F1 Schwefel");
        combo_pro.addItem("F2 Ackley");
        combo_pro.addItem("F3 Rosenbrock");
        combo_pro.addItem("F4 Griewank");
        combo_pro.addItem("F5  Rastrigin");
        combo_pro.addItem("F6  Sphere");
        combo_pro.addItem("F7  だまし");
        combo_pro.addItem("F8  Schaffer");
        combo_pro.addItem("F9  S_Rastrigin");
        combo_pro.addItem("F10  ill_Rosenbrock");

        // The frame is built only after the combo is filled.
        Main_R frame = new Main_R();

        frame2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame2.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        Under.button_color();
    }

    // //*************************************************************************************************************
    // //initinitinitinitinitinitinitinitinitinitinitinitinitinitinitinitinitinitinit
    // //*************************************************************************************************************
    /***** 初期設定 *****/
    static void init() {
        // Resets the per-run counters. find_G is set to -1 until a hit is recorded.
        if (P.FILE_ON == 1)
            File1.file_clear();

        P.max_dalvarix_R.g_c = 1;
        P.worst_dalvarix_R.g_c = 1;

        P.total_G = 0;
        P.find_G = -1;
        P.G = 0;
        P.irekae_count = 0;
        P.find = 0;
        P.hikaku_count = 0;
        P.H_COUNT = 0;
    }

    // //*************************************************************************************************************
    // //adjustmentValueChangedadjustmentValueChangedadjustmentValueChangedjustmentValueChangedadjust
    // //*************************************************************************************************************
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // This local hides the field and reads the bar that fired.
        JScrollBar sb = (JScrollBar) e.getSource();
        double M = Func_R.get_mag();
        P.bairitsu = sb.getValue();

        // Example: if get_mag returns 0.5 and the bar is at 4, mag is 2.0 and the label shows Ｘ4.
        P.mag = M * sb.getValue();

        label_bairitsu.setText("Ｘ" + P.bairitsu);
        // The whole form is read again on every scroll move. Text that is not a number makes
        // valueOf throw NumberFormatException here.
        get_bottun_info();
        repaint();
    }

    // //*************************************************************************************************************
    // //itemStateChangeditemStateChangeditemStateChangeditemStateChangeditemStateChangeditemStateChanged
    // //*************************************************************************************************************
    public void itemStateChanged(ItemEvent e) {
        // A flip between 1 and 0. Any value other than 1 becomes 1.
        if (e.getSource().equals(Upper.check1)) {
            if (P.FILE_ON == 1)
                P.FILE_ON = 0;
            else
                P.FILE_ON = 1;
        }
    }

    // //*************************************************************************************************************
    // //actionactionactionactionactionactionactionactionactionactionactionactionactionactionactionactionactionaction
    // //*************************************************************************************************************
    public void actionPerformed(ActionEvent ae) {
        // Stop and termination act only while P.G is neither 0 nor G_MAX. During generation 0 of a
        // run, P.G is 0, so both are ignored and resets are allowed.
        if (ae.getSource().equals(Under.button_stop) && P.G_MAX != P.G && P.G != 0) {
            thread.setStop();
        }

        if (ae.getSource().equals(Under.button_termination) && P.G_MAX != P.G && P.G != 0) {
            thread.termination();
        }

        // Reset1 sets Switch to -1 and reset2 increments it. Both allow a reset only before a run
        // or after one ends, because the loop leaves P.G at 0 or at G_MAX.
        if (ae.getSource().equals(Under.button_reset1) && (P.G_MAX == P.G || P.G == 0)) {
            P.Switch = -1;
            push_reset();
        }

        if (ae.getSource().equals(Under.button_reset2) && (P.G_MAX == P.G || P.G == 0)) {
            P.Switch++;
            push_reset();
        }

        if (ae.getSource().equals(Under.button_start)) {
            // exe_ok is 1 only after push_reset. Setting it to 0 right after start stops a second
            // click from launching another thread.
            if (P.exe_ok == 1) {
                if (P.FILE_ON == 1)
                    File1.file_clear();

                Under.button_color();
                get_bottun_info();
                P.reset_ok = 0;
                // A fresh thread is made for each run, since a Thread cannot be started twice.
                thread = new Count();
                thread.start();
                P.exe_ok = 0;
            }
        }

        if (ae.getSource().equals(Under.button_trial)) {
            // Toggles the trial view. The button is black when on and gray when off.
            P.TRIAL_VIEW = !P.TRIAL_VIEW;
            if (P.TRIAL_VIEW)
                Under.button_trial.setForeground(Color.BLACK);
            else
                Under.button_trial.setForeground(Color.gray);
            repaint();
        }
    }

    // //*************************************************************************************************************
    // //push_resetpush_resetpush_resetpush_resetpush_resetpush_resetpush_resetpush_reset
    // //*************************************************************************************************************

    // リセットボタンを押したときの動作
    public void push_reset() {
        // The form is read into P first, ahead of init, range_set and the new population.
        get_bottun_info();
        P.exe = 1;
        P.reset_ok = 1;
        // Marks the run as ready, so the next start click is accepted.
        P.exe_ok = 1;
        P.irekae_count = 0;
        Under.label_best_fit.setForeground(Color.black);
        P.find = 0;
        Output.text_kai.setText("");
        Output.text_kai1.setText("");
        Under.label_best_fit.setText("");
        Under.text_G.setText("");

        init(); // 初期化
        if (P.FILE_ON == 1)
            File1.file_clear();

        // Range set-up comes before init_pop.
        Func_R.range_set();

        /*** //**********DEの時はこれにする ***/
        de.init_pop();
        de.fit_cal();
        de.max_dalvarix_set();
        de.worst_dalvarix_set();

        repaint();
        // Shows the statistics of the new population. With exe_ok at 1, the found branch of
        // Reprint is skipped.
        Reprint();
        Under.button_color();
    }

    // //*************************************************************************************************************
    // //textarea_printtextarea_printtextarea_printtextarea_printtextarea_printtextarea_printt
    // //*************************************************************************************************************

    /***** プリント部分（途中でプリント） *****/
    public void textarea_print() {
        // Writes the start of a log line with no newline. Reprint finishes it on a hit, and run
        // finishes it otherwise.
        log.textArea.setForeground(Color.BLACK);
        log.textArea.append("■試行：" + P.SHIKOU + ", ");
        log.textArea.append(combo_pro.getSelectedItem() + ", ");
        log.textArea.append("モデル：" + Upper.combo_model.getSelectedItem() + ", ");
    }

    // //*************************************************************************************************************
    // //get_bottun_infoget_bottun_infoget_bottun_infoget_bottun_infoget_bottun_infoget_boto
    // //*************************************************************************************************************

    /***** ボタンによる入力を引っ張ってくる *****/
    public void get_bottun_info() {
        // Fields are parsed in order. If a blank or non-numeric field throws, P keeps the values
        // already set and the rest stay unchanged.
        P.CR = Double.valueOf(Under.text_CR.getText());
        P.S = Double.valueOf(Under.text_S.getText());
        P.G_MAX = Integer.valueOf(Under.text_init_G.getText());
        P.H_max = Integer.valueOf(Under.text_H.getText());
        P.DALVARIX_MAX = Integer.valueOf(Under.text_dalvarix.getText());
        P.KAZOKU_MAX = Integer.valueOf(Under.text_kazoku.getText());
        P.Func_no = combo_pro.getSelectedIndex();
        P.AL_NO = Upper.combo_model.getSelectedIndex();
        P.T_no = Upper.combo_T.getSelectedIndex();
        P.B_no = Upper.combo_B.getSelectedIndex();
        P.D_no = Upper.combo_D.getSelectedIndex();
        P.END = Upper.combo_end.getSelectedIndex();

        // Each pair sets its flag from whichever button is selected.
        if (Under.radio1.isSelected())
            P.C_flag = 0;
        if (Under.radio2.isSelected())
            P.C_flag = 1;
        if (radio_e1.isSelected())
            P.S_NO = 0;
        if (radio_e2.isSelected())
            P.S_NO = 1;
        if (radio_m1.isSelected())
            P.MU_NO = 0;
        if (radio_m2.isSelected())
            P.MU_NO = 1;
    }

    // //*************************************************************************************************************
    // //Reprint
    // //*************************************************************************************************************

    /***** 引っ張ってきたものを表示する *****/
    public void Reprint() {
        Output.get_value_R();
        Output.text_ave_fit.setText("" + nf.format(P.ave_fit));
        Output.text_fit_bunsan.setText("" + nf.format(P.bunsan));
        Output.text_g_c_bunsan.setText("" + nf.format(P.bunsan_g_c));
        Output.text_ave_evo.setText("" + nf.format(P.ave_evo_lv));

        Under.text_shikou_now.setText(P.SHIKOU + "");
        Under.text_G.setText("" + nf.format(P.G));

        // Evaluation count by model. AL_NO 0 gives (1+G)*DALVARIX_MAX, so G=9 with 50 gives 500.
        // AL_NO 1 gives 1+G. AL_NO 2 and 3 show total_G.
        if (P.AL_NO == 0)
            Under.text_hyouka.setText("" + (1 + P.G) * P.DALVARIX_MAX);
        if (P.AL_NO == 1)
            Under.text_hyouka.setText("" + (1 + P.G));
        if (P.AL_NO == 2)
            Under.text_hyouka.setText("" + P.total_G);
        if (P.AL_NO == 3)
            Under.text_hyouka.setText("" + P.total_G);

        // A hit counts only during a run (exe_ok 2), when worst_dalvarix_R.fitness is within
        // delta_kotae of KOTAE. Example: KOTAE 0, fitness 0.00004, delta 0.0001 is a hit.
        if (P.exe_ok == 2 && Math.abs(P.KOTAE - P.worst_dalvarix_R.fitness) <= P.delta_kotae) {
            Under.label_best_fit.setForeground(Color.red); /*** [厳密値]との差がdelta_kotae以内なら1回目だけ記録 ***/

            // P.find limits the logging to the first hit of a run. Later hits only keep the label
            // red.
            if (P.find == 0) {
                P.find_G = P.G;
                System.out.print("発見G:" + P.find_G); /*** 発見したときの何回目なのかを調べる */
                System.out.println("評価回数:" + P.H_COUNT); /*** 発見したときの総何回目なのかを調べる */

                Output.text_kai1.setForeground(Color.red);
                Output.text_kai1.setText("" + P.find_G);
                // *********テキストエリア

                log.textArea.append("発見G:" + P.find_G + " ");
                log.textArea.append("評価回数:" + P.H_COUNT);
                // Double division: if hikaku_count is 0 the rate prints NaN or infinity.
                log.textArea.append(", 進化率:" + nf.format(((double) P.irekae_count) / P.hikaku_count));
                log.textArea.append(", 総進化LV:" + P.irekae_count);
                log.textArea.append(", 進化LV分散:" + nf.format(P.bunsan_g_c));
                log.textArea.append(", fit分散:" + nf.format(P.bunsan));
                log.textArea.append("\n");
                // After the generation is shown in text_kai1, find_G is overwritten with the same
                // per-model count used for text_hyouka.
                if (P.AL_NO == 0)
                    P.find_G = (1 + P.G) * P.DALVARIX_MAX;
                if (P.AL_NO == 1)
                    P.find_G = 1 + P.G;
                if (P.AL_NO == 2)
                    P.find_G = P.total_G;
                if (P.AL_NO == 3)
                    P.find_G = P.total_G;
                Output.text_kai.setForeground(Color.red);
                Output.text_kai.setText(P.H_COUNT + "");

            }
            P.find = 1;
        } else
            Under.label_best_fit.setForeground(Color.blue);

        // The fitness label reads max_dalvarix_R, while the coordinate row below reads
        // worst_dalvarix_R.vector.
        Under.label_best_fit.setText(P.max_dalvarix_R.fitness + "");

        for (int i = 0; i < Ob; i++)
            Gbest_L[i].setText("" + nf.format(P.worst_dalvarix_R.vector[i]));

    }

    // //**************************************************************************************************************
    // //internalclassinternalclassinternalclassinternalclassinternalclassinternalclassinternalc
    // //**************************************************************************************************************
    class Count extends Thread {
        /**
         * Count runs one trial off the event thread. For each generation it sleeps, may pause,
         * steps the selected model, redraws and checks the end rules, until P.G reaches G_MAX.
         */
        @Override
        public void run() {
            // The delay in milliseconds is read once per run.
            int s_time = Integer.valueOf(Upper.text_speed.getText());
            P.f_termination = false;
            System.out.println("■試行" + P.SHIKOU);
            System.out.println("** running ***** ");
            textarea_print();
            repaint();

            P.G = 0;
            while (P.G < P.G_MAX) { // **********P.G_MAX回だけループ

                // exe_ok is set to 2 each generation. Reprint's hit test and termination() both
                // need it.
                P.exe_ok = 2;
                Under.button_color();
                try {
                    Thread.sleep(s_time);
                    // This waits on the Count object's monitor, the same one that setStop holds
                    // when it calls notify. wait must own the monitor, or it throws
                    // IllegalMonitorStateException.
                    synchronized (this) {
                        if (P.stop)
                            wait(); // //スレッドを止める（待機状態）
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only printed, and the generation still runs.
                    e.printStackTrace();
                }

                // AL_NO 2 and 3 both run main_MGG_TB. Any other value steps nothing, but the loop
                // keeps counting.
                if (P.AL_NO == 0)
                    de.main_discrete();
                if (P.AL_NO == 1)
                    con_de.main_con();
                if (P.AL_NO == 2)
                    mgg_de.main_MGG_TB();
                if (P.AL_NO == 3)
                    mgg_de.main_MGG_TB();
                frame2.repaint();

                repaint();
                Reprint();

                // Setting G back to 0 on an early exit turns stop and termination off and reset on
                // in actionPerformed.
                if (P.f_termination) {
                    P.G = 0;
                    break;
                }

                // END 0 stops at the first hit. END 1 stops once H_COUNT reaches H_max, so with
                // H_max 10000 the run ends after the generation that reaches 10000. Other values
                // run the full G_MAX.
                if (P.END == 0) {
                    if (P.find == 1) {
                        P.G = 0;
                        break;
                    }
                } else {
                    if (P.END == 1) {
                        if (P.H_COUNT >= P.H_max) {
                            P.G = 0;
                            break;
                        }
                    }
                }

                // When the loop ends without a break, P.G equals G_MAX, which also allows a reset.
                P.G++;
            }

            // Ends the log line opened by textarea_print when no hit added its newline.
            if (P.find == 0)
                log.textArea.append("\n");
            System.out.println("** end *****");
            // exe_ok 0 keeps start ignored until the next reset. SHIKOU counts finished trials.
            P.exe_ok = 0;
            Under.button_color();
            P.SHIKOU++;
        } // **********runエンド

        /**
         * Toggles pause. On resume, notify wakes the run thread waiting in its synchronized block.
         * Pausing itself takes effect at the next generation, after the sleep.
         */
        synchronized public void setStop() { // ******一時停止ボタン

            P.stop = !P.stop;

            if (!P.stop) {
                notify(); // //OFF 待機状態解除
                Under.button_stop.setText("一時停止");
            } else {
                Under.button_stop.setText("　再開　");
            }
        } // **********setStopエンド

        /**
         * Sets the pause flag directly, with no notify and no label change.
         */
        public void stopRun() {
            P.stop = true;
        }

        /**
         * Ignored while paused, so a paused run must be resumed before it can be ended. The flag
         * is read after the current generation finishes.
         */
        public void termination() {
            if (P.exe_ok == 2 && P.stop == false) {
                P.f_termination = true;
            }
        }

    } // **********Countエンド

}
