/*
 * Runs a Swing window for binary differential-evolution experiments on deceptive, Order-3
 * deceptive and one-max problems. The constructor builds the panels, wires the buttons, checkboxes
 * and scrollbar to this frame, and creates the first population. Start reads the form into the
 * shared P fields and launches a Count thread, which runs one generation per loop pass and calls
 * Reprint to refresh the display. Reset, stop and terminate are allowed only in certain states of
 * P.G and P.exe_ok, so the order Reset, then Start, then Stop or Terminate matters.
 */
package bde3;

import bde.Con_DE;
import bde.Discrete_DE;
import bde.MGG_TB_DE;
import bde.MGG_T_DE;
import bde.Proxi_DE;

import draw.Draw_B;

import file.File1;

import in.Output;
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

public class Main_B extends JFrame implements ActionListener, ItemListener, AdjustmentListener{


	static int Ob_deceptive=80;
	static int partition_deceptive=8;
	/**
	 * Uses integer division: (8 + 1) * (80 / 8) = 9 * 10 = 90.
	 */
	double KOTAE_damashi = (partition_deceptive + 1) * (Ob_deceptive / partition_deceptive);
	static int Ob_3deceptive=60;
	static int partition_3deceptive=3;
	/**
	 * Uses integer division: 30 * (60 / 3) = 30 * 20 = 600.
	 */
	double KOTAE_3damashi = 30*(Ob_3deceptive/partition_3deceptive);
	static int Ob_onemax=100;

	double KOTAE_onemax = Ob_onemax;
	static int Ob_kp=100;

	double KOTAE_kp=1166;

	public static int draw_dalvarix_size=0;

	static double E, E_new, E_delta, a_p, ave_fit, ave_bit;
	static int max_kazoku_no, r_kazoku_no;

	static double RANGE=500+12;
	static int HIROSA=15;

	static int YOSE=350;

	static int M;


	JPanel UNDER = new JPanel();
	JPanel UPPER = new JPanel();

	JPanel under_p[]=new JPanel[4];

	/**
	 * Initial value 0, extent 0, range 0 to 8, so adjustmentValueChanged sees values from 0 to 8.
	 */
	JScrollBar sb=new JScrollBar(JScrollBar.HORIZONTAL,0,0,0,8);

	Checkbox check1=new Checkbox("File");
	Checkbox check2=new Checkbox("描写");
	static JComboBox<String> combo_pro=new JComboBox<>();

	Count thread = null;


	static int all_one;

	static boolean dalvarix_draw=false;

	static int Target_MGG[] = new int[2];

	public static final double PI = Math.PI;

	static NumberFormat nf = NumberFormat.getInstance();
	static NumberFormat nf2 = NumberFormat.getInstance();
	static DecimalFormat f=new DecimalFormat("00.00000");
	static DecimalFormat f2=new DecimalFormat("00.00000");

	static Discrete_DE de=new Discrete_DE();
	static Con_DE con_de=new Con_DE();
	static MGG_TB_DE mgg_de_TB=new MGG_TB_DE();
	static MGG_T_DE mgg_de_T=new MGG_T_DE();
	static Proxi_DE proxi_de=new Proxi_DE();

	public Main_B(){
		P.PROBLEM_NO = 0;
		//入力パネルの生成
		 new Under();
		 new Upper();

		// 個体を生成
		 P.make_dalvarix_B();


		Under.button_start.addActionListener(this);
		Under.button_reset1.addActionListener(this);
		Under.button_reset2.addActionListener(this);
		Under.button_stop.addActionListener(this);
		Under.button_termination.addActionListener(this);

		check1.addItemListener(this);
		check2.addItemListener(this);
		sb.addAdjustmentListener(this);
		sb.setPreferredSize(new Dimension(100,17));

		Upper.upper_p[1].add(check1);
		Upper.upper_p[1].add(sb);
		Upper.upper_p[1].add(combo_pro);



        setLayout(new BorderLayout());
		this.add("South",UNDER);
        this.add("North",Upper.upper_p[0]);
        this.add("North",UPPER);

        UPPER.setLayout(new GridLayout(2,1));
        UPPER.add(Upper.upper_p[0]);
        UPPER.add(Upper.upper_p[1]);
        UNDER.setLayout(new GridLayout(2, 1));
        UNDER.add(Under.u_p[0]);
        UNDER.add(Under.u_p[1]);
        this.setTitle("sde3: BinaryDE for だまし問題, one_max");
        this.setResizable(false);

        Draw_B panel=new Draw_B();

        Container c = this.getContentPane();
        c.add(panel);

		this.pack();


		// Sizes the population from P's initial values before init() and init_pop() run, because
		// get_bottun_info has not read the form yet.
		de.get_init_DALVARIX_SIZE(P.init_Ob, P.init_DALVARIX_MAX);
		init();

		de.init_pop();

		new Output();
		new log();

	}

	public static void main(String s[]){

		P.combo_set();
		// The order of these items fixes the index that get_bottun_info reads into P.Func_no: 0
		// deceptive, 1 Order-3, 2 one-max.
		combo_pro.addItem("だまし");
		combo_pro.addItem("Order-3");
		combo_pro.addItem("onemax");

		Main_B frame = new Main_B();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		Under.button_color();

	}

	/**
	 * Clears the generation and evaluation counters and the found flags so that the next run
	 * starts from zero.
	 */
	static void init(){
			P.max_dalvarix_B.g_c=1;
			P.worst_dalvarix_B.g_c=1;
			P.total_G=0;
			P.find_G=-1;
			P.G=0;
			P.irekae_count=0;
			P.find=0;
			P.hikaku_count=0;
			P.H_COUNT=0;
	}

	/**
	 * Refreshes the counters and best fitness after each generation. The evaluation count depends
	 * on P.AL_NO: model 0 shows (G+1)*DALVARIX_MAX, for example G=9 and 50 individuals give 500;
	 * model 1 shows G+1; models 2 and 3 show total_G.
	 */
	public void Reprint() {

		Under.text_shikou_now.setText(""+P.SHIKOU);
		Under.text_G.setText(""+nf.format(P.G));
		Output.get_value_B();
		if(P.AL_NO==0) Under.text_hyouka.setText(""+(P.G+1)*P.DALVARIX_MAX);
		if(P.AL_NO==1) Under.text_hyouka.setText(""+(P.G+1));
		if(P.AL_NO == 2)Under.text_hyouka.setText(""+P.total_G);
		if(P.AL_NO == 3)Under.text_hyouka.setText(""+P.total_G);


		// Compares the best fitness with the known optimum by exact double equality. The block
		// below runs once per run, because P.find becomes 1 and only push_reset clears it.
		if(P.KOTAE==P.max_dalvarix_B.fitness){
			Under.label_best_fit.setForeground(Color.red);
			if(P.find==0){
				P.find_G=P.G;
				System.out.print("発見G:"+P.find_G);
				if(P.AL_NO==0) System.out.println("評価回数:"+(P.G+1)*Discrete_DE.DALVARIX_MAX);
				if(P.AL_NO==1) System.out.println("評価回数:"+(P.G+1));
				if(P.AL_NO == 2)System.out.println("評価回数:"+P.total_G);
				if(P.AL_NO == 3)System.out.println("評価回数:"+P.total_G);

				Output.text_kai1.setForeground(Color.red);
				Output.text_kai1.setText(""+P.find_G);
				log.textArea.append("発見G:"+P.find_G+" ");
				log.textArea.append("評価回数:"+P.H_COUNT);
				log.textArea.append(", 進化率:"+nf.format(P.irekae_count/(double)P.hikaku_count));
				log.textArea.append(", 総進化LV:"+P.irekae_count);
				log.textArea.append("\n");
				// P.find_G first holds the generation that was logged above, and is then
				// overwritten with the evaluation count that text_kai shows.
				if(P.AL_NO==0)P.find_G=(P.G+1)*Discrete_DE.DALVARIX_MAX;
				if(P.AL_NO==1)P.find_G=(P.G+1);
				if(P.AL_NO == 2)P.find_G=P.total_G;
				if(P.AL_NO == 3)P.find_G=P.total_G;

				Output.text_kai.setForeground(Color.red);
				Output.text_kai.setText(""+P.find_G);
			}
			P.find=1;
		}else{
			Under.label_best_fit.setForeground(Color.blue);

		}
		Under.label_best_fit.setText(de.return_max_fit()+"");

	}
	// イベント発生時の動作を記述する
	public void actionPerformed(ActionEvent ae){

	    //Stopボタン
		if (ae.getSource().equals(Under.button_stop)){
		  //問題解決済みでなく、かつ１度以上実行されていれば
		  if (P.G_MAX!=P.G && P.G!=0){
			// Only acts in the middle of a run: P.G is neither 0 nor P.G_MAX, so a Count thread
			// exists.
			thread.setStop();
		  }
		}

		if (ae.getSource().equals(Under.button_termination)){
			  //問題解決済みでなく、かつ１度以上実行されていれば
			  if (P.G_MAX!=P.G && P.G!=0){
				 thread.termination();
			  }
			}



		//リセットボタンが押されたら
		if (ae.getSource().equals(Under.button_reset1)&&(P.G_MAX==P.G || P.G==0)) push_reset();
		// Reset is accepted only when the run has finished (G equals G_MAX) or has not yet
		// advanced (G is 0).
		if (ae.getSource().equals(Under.button_reset2)&&(P.G_MAX==P.G || P.G==0)) push_reset();


		//Startボタンが押されたら
		if(ae.getSource().equals(Under.button_start)&&P.exe_ok==1){
			// Start requires P.exe_ok == 1, which push_reset sets. Setting it to 0 below blocks a
			// second Start until the next reset.
			if(P.FILE_ON==1)	File1.file_clear();
			Under.button_color();


			//ラジオボタンの選択から C_flag を設定
			if(Under.radio1.isSelected()) P.C_flag=0;
			if(Under.radio2.isSelected()) P.C_flag=1;
			// Problem and model settings must be in P before the thread reads them.
			get_bottun_info();

			//リセットフラグを０にして
			P.reset_ok=0;
			//実行
			thread=new Count();
		    thread.start();

			P.exe_ok=0;
		}
	}


//########################
// 共通設定の取得
//########################
	public void get_bottun_info(){

		// A field that does not parse throws NumberFormatException here, and P is left partly
		// updated.
		P.CR=Double.valueOf(Under.text_CR.getText());
		P.S=Double.valueOf(Under.text_S.getText());
		P.G_MAX=(Integer.valueOf(Under.text_init_G.getText()));
		P.DALVARIX_MAX=Integer.valueOf(Under.text_dalvarix.getText());
		P.KAZOKU_MAX=Integer.valueOf(Under.text_kazoku.getText());

	    P.Func_no=combo_pro.getSelectedIndex();
	    P.AL_NO=Upper.combo_model.getSelectedIndex();

	    P.T_no=Upper.combo_T.getSelectedIndex();
	    P.B_no=Upper.combo_B.getSelectedIndex();
	    P.D_no=Upper.combo_D.getSelectedIndex();

	    P.KAI_D=1;


        if(P.Func_no==0) {
        	P.Ob=Ob_deceptive;
        	P.partition=partition_deceptive;
        	P.KOTAE=KOTAE_damashi;
        }
        if(P.Func_no==1) {
        	P.Ob=Ob_3deceptive;
        	P.partition=partition_3deceptive;
        	P.KOTAE=KOTAE_3damashi;
        }
        if(P.Func_no==2) {
        	P.Ob=Ob_onemax;
        	P.partition=Ob_onemax;
        	P.KOTAE=KOTAE_onemax;
        }
        // Index 3 selects the knapsack settings.
        if(P.Func_no==3) {
        	P.Ob=Ob_kp;
        	P.partition=Ob_kp;
        	P.KOTAE=KOTAE_kp;
        }

        // Pushes the chosen problem size, partition, population, scale factor, crossover rate and
        // C_flag into the discrete DE engine.
        de.get_parameter(P.Ob, P.partition, P.DALVARIX_MAX, P.S, P.CR, P.C_flag);
        de.get_cnf(P.Func_no, P.FILE_ON);



	}

	/**
	 * Each event toggles the flag, so repeated events alternate it between on and off.
	 */
	public void itemStateChanged(ItemEvent e){
		if(e.getSource().equals(check1)){
			if(P.FILE_ON==1) P.FILE_ON=0;
			else P.FILE_ON=1;
			System.out.print(P.FILE_ON);
		}
		if(e.getSource().equals(check2)){
			if(dalvarix_draw) dalvarix_draw=false;
			else dalvarix_draw=true;

		}
		}
	/**
	 * Stores the scrollbar position for drawing, re-reads the form and repaints.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e){
		//スクロールバー上のマウスイベントの取得と
		//その値の取得
		JScrollBar sb = (JScrollBar)e.getSource();
		//マウスイベント発生時のスクロールバーの座標を引数へ
		draw_dalvarix_size=sb.getValue();
		get_bottun_info();
		repaint();
	}
//################################
//#   スレッド（一回ずつ処理）
//################################
	class Count extends Thread {

		/**
		 * Runs up to P.G_MAX generations on its own thread, with P.G as the shared loop counter,
		 * and runs the model chosen by P.AL_NO.
		 */
		public void run(){
	        P.f_termination = false;
			System.out.println("■試行"+P.SHIKOU);
			System.out.println("** running *****");
			textarea_print();
			repaint();
			for(P.G = 0 ; P.G < P.G_MAX ; P.G++ ){
				// A value of 2 marks the thread as running, which termination() checks.
				P.exe_ok=2;
				Under.button_color();
				try{
						Thread.sleep(1);
						// Waits on this Count's monitor while paused; setStop notifies the same
						// monitor to resume.
						synchronized(this){
							if(P.stop){
							wait();
						}
					}
				}catch(InterruptedException e){
					e.printStackTrace();
				}


				if(P.AL_NO==0) de.main_discrete();

				if(P.AL_NO==1) con_de.main_con();

				if(P.AL_NO==2) mgg_de_TB.main_MGG_TB();
				// Models 2 and 3 both run main_MGG_TB.
				if(P.AL_NO==3) mgg_de_TB.main_MGG_TB();


				repaint();

				Reprint();

				if (P.f_termination) {
					// Resetting G to 0 after termination takes the state out of the Stop/Terminate
					// window and back into the one where Reset is accepted.
					P.G=0;
					break;
				}
			}
			//最適解を見つけていないなら、ログに改行
			if(P.KOTAE!=P.max_dalvarix_B.fitness) log.textArea.append("\n");
			System.out.println("** end *****");

			P.exe_ok=0;
			Under.button_color();
			// Each finished or terminated run advances the trial number that textarea_print logs
			// next time.
			P.SHIKOU++;

		}
		 /**
		  * Synchronized so that notify() holds the monitor that run() waits on; without it
		  * notify() would throw IllegalMonitorStateException.
		  */
		 public synchronized void setStop(){
			 P.stop = !P.stop;
			 if (!P.stop){
				 notify();
				 Under.button_stop.setText("一時停止");
			 }else
				 Under.button_stop.setText("　再開　");
		 }

		 public void stopRun(){
			 P.stop = true;
		 }
		 public void termination() {
			 // Ignored while paused, because the flag is only read after wait() returns.
			 if (P.exe_ok == 2 && !P.stop){
				 P.f_termination = true;
			 }
		 }
	}

	/**
	 * Re-reads the form, re-enables Start, clears the found markers and counters, and rebuilds the
	 * population so that the next Start begins a new trial.
	 */
	public void push_reset(){
		get_bottun_info();
		P.exe=1;
		P.Switch=-1;
		//Startボタンを有効に
		P.reset_ok=1;
		P.exe_ok=1;
		//回数を０に
		P.irekae_count=0;
		//終了ラベルを黒に
		Under.label_best_fit.setForeground(Color.black);
		//発見ラベルフラグを０に
		P.find=0;
		Output.text_kai.setText("");
		Output.text_kai1.setText("");
		//終了ラベルの文字リセット
		Under.label_best_fit.setText("");
		init();

		if(P.FILE_ON==1) 	File1.file_clear();
		//個体群の初期化
		de.init_pop();
		//表示消し
		repaint();
		Reprint();
		//色反映
		Under.button_color();

	}
	/**
	 * Writes the trial header without a line break. The line is closed when the optimum is logged
	 * in Reprint, or by run() when it is not found.
	 */
	public void textarea_print(){
		log.textArea.setForeground(Color.BLACK);
		log.textArea.append("■試行："+P.SHIKOU+", ");
		log.textArea.append(combo_pro.getSelectedItem()+", ");
		log.textArea.append("モデル："+Upper.combo_model.getSelectedItem()+", ");

	}


}
