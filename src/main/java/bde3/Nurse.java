/*
 * Builds a Swing window for a differential-evolution search over a grid of P.tate*P.yoko bits, and
 * runs its generations on a background Count thread. The constructor lays out panels from Under
 * and Upper and wires the buttons, checkbox and scrollbar to this frame. It then calls init()
 * before de.init_pop(), so the data and counters are set before the population exists. Start reads
 * parameters through get_bottun_info() and launches Count, which runs the algorithm chosen by
 * P.AL_NO and calls Reprint() each generation. All run state is shared through static fields of P
 * and the in classes.
 */
package bde3;

import bde.Con_DE;
import bde.Discrete_DE;
import bde.MGG_TB_DE;
import bde.MGG_T_DE;
import bde.Proxi_DE;

import draw.Draw_nurse;

import in.Output;
import in.Table;
import in.Under;
import in.Upper;
import in.log;

import java.awt.BorderLayout;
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

//「Nurse Scheduling Problem」
public class Nurse extends JFrame implements ActionListener,ItemListener,AdjustmentListener{

	/**
	 * get_bottun_info() always copies this into P.Ob, because it sets P.Func_no to 4 just before
	 * its check.
	 */
	static int Ob_deceptive = P.tate * P.yoko; //問題のビット数
	static int partition_deceptive = 25;
	/**
	 * Becomes P.KOTAE. Reprint() compares it with the best fitness, and a match sets P.find, which
	 * ends the generation loop.
	 */
	double KOTAE_damashi = -1.0;		//実際の答えではないが完了条件として使用

	static int Ob_kp = 100;
	double KOTAE_kp = 1166;

	public static int draw_dalvarix_size = 0;	//最優個体を表示
	static double E,E_new,E_delta,a_p;
	static double ave_fit,ave_bit;	
	static int max_kazoku_no,r_kazoku_no,M;
	static double RANGE=512;
	static int HIROSA = 15;		//広さ

	static int YOSE = 350;			//中心座標からのズレ

	JPanel UNDER = new JPanel();
	JPanel UPPER = new JPanel();
	JPanel[] under_p = new JPanel[4];

	/**
	 * Its value range is 0 to 8 (max minus extent 0). adjustmentValueChanged copies the value into
	 * draw_dalvarix_size.
	 */
	JScrollBar sb = new JScrollBar(JScrollBar.HORIZONTAL,0,0,0,8);
	static JComboBox combo_pro = new JComboBox();

	/**
	 * This stays null until the first Start. The stop and termination handlers use it only while
	 * P.G is nonzero.
	 */
	Count thread = null;

	static int all_one = 0;
	static boolean dalvarix_draw = false;		

	static  int[] Target_MGG = new int[2];

	public static final double PI = Math.PI; //円周率	

	//** 値の出力桁指定 ************/
	static NumberFormat nf = NumberFormat.getInstance();//norm出力形式
	static NumberFormat nf2 = NumberFormat.getInstance();//norm出力形式
	static DecimalFormat f = new DecimalFormat("00.00000");
	static DecimalFormat f2 = new DecimalFormat("00.00000");

	static Discrete_DE de = new Discrete_DE();

	static Con_DE con_de = new Con_DE(); //連続 DE/rand/1/binを元に作る
	static MGG_TB_DE mgg_de_TB = new MGG_TB_DE();//DE_MGG ベクトル毎に交叉	
	static MGG_T_DE mgg_de_T = new MGG_T_DE();//DE_MGG 数本まとめて交叉	
	static Proxi_DE proxi_de = new Proxi_DE();//proxi mutation

	/********************************************************************/

	public Nurse(){   

 
		new Table();
		P.PROBLEM_NO = 0;//kp,kp_last

  
		// Under and Upper are built before their static buttons and panels are read below.
		new Under();
		new Upper();   

		//*****************問題に関係のない部分*******************/
		P.make_dalvarix_B();
		Under.button_start.addActionListener(this);
		Under.button_reset1.addActionListener(this);
		Under.button_reset2.addActionListener(this);
		Under.button_stop.addActionListener(this);
		Under.button_termination.addActionListener(this);	

		Upper.check1.addItemListener(this);
		sb.addAdjustmentListener(this); 
		sb.setPreferredSize(new Dimension(100, 17));
		Upper.upper_p[1].add(sb);
		Upper.upper_p[1].add(combo_pro);

		setLayout(new BorderLayout()); 

		//下段
		add("South",UNDER);//下段

		//上段
		add("North",Upper.upper_p[0]); 
		// BorderLayout keeps one component per region, so UPPER replaces upper_p[0] in North.
		// Adding upper_p[0] into UPPER then moves it there.
		add("North",UPPER); 

		UPPER.setLayout(new GridLayout(2,1));
		UPPER.add(Upper.upper_p[0]);
		UPPER.add(Upper.upper_p[1]);

		UNDER.setLayout(new GridLayout(2,1));
		UNDER.add(Under.u_p[0]);
		UNDER.add(Under.u_p[1]);

		setTitle("The Masterplan for Nurse    "+"("+ (P.tate*P.yoko) +") dimension");
		setResizable(false);

		Draw_nurse panel = new Draw_nurse();// コンポーネントの生成

		Container c = getContentPane();	
		c.add(panel); 			//コンテナに追加

		pack();


		// init() fills the demand data and resets the counters before de.init_pop() builds the
		// first population.
		de.get_init_DALVARIX_SIZE(P.init_Ob, P.init_DALVARIX_MAX);
		init();

		de.init_pop();	


		new Output();
		new log();		


	}//Nurse

	public static void main(String[] args) {
		P.combo_set();

		combo_pro.addItem("Nurse");

 
		Nurse frame = new Nurse();	
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		frame.setVisible(true);	


		Under.button_color();	


	}//Main

	/**
	 * Writes ten demand pairs into P.CITY_p and zeroes the search counters. The constructor calls
	 * it, and so does push_reset() before each new population.
	 */
	static void init(){
 

		/***** データセット a *********************************************************************/ 
		//需要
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

		P.max_dalvarix_B.g_c = 1;
		P.worst_dalvarix_B.g_c = 1;
		P.total_G = 0;
		P.find_G = -1;
		P.G = 0;
		P.irekae_count = 0;//挿入し換え回数
		P.find = 0;
		P.hikaku_count = 0;//比較回数
		P.H_COUNT = 0;//適応度評価回数
	}
	/**
	 * Refreshes the trial and generation labels. The first time the best fitness equals P.KOTAE,
	 * it records and logs the discovery and sets P.find to 1.
	 */
	public void Reprint(){
		Under.text_shikou_now.setText( P.SHIKOU + "");
		Under.text_G.setText(nf.format(P.G)+ "");


		Output.get_value_B();

		//*** 最大値表示 *********************************/
		if(P.KOTAE == P.max_dalvarix_B.fitness){
			Under.label_best_fit.setForeground(Color.red);
			if(P.find == 0){
				P.find_G = P.G;	
				System.out.print("発見G:"+ P.find_G );
				// The printed evaluation count depends on the model. For AL_NO 0 with G=9 and
				// DALVARIX_MAX=50 it is (1+9)*50=500. For AL_NO 1 it is 1+G, and for 2 or 3 it is
				// total_G.
				if(P.AL_NO == 0)System.out.println("評価回数:" + ((1+P.G)*Discrete_DE.DALVARIX_MAX));
				if(P.AL_NO == 1)System.out.println("評価回数:" + (1+P.G));
				if(P.AL_NO == 2)System.out.println("評価回数:" + P.total_G );
				if(P.AL_NO == 3)System.out.println("評価回数:" + P.total_G );

				Output.text_kai1.setForeground(Color.red);
				Output.text_kai1.setText(""+ P.find_G );

				//*******ログ ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊//

				log.textArea.append("発見G:"+ P.find_G +" ");

				log.textArea.append("評価回数:"+ P.H_COUNT );	
				// This is double division. With hikaku_count at 0 it yields NaN, or Infinity if
				// irekae_count is nonzero, and NumberFormat prints that.
				log.textArea.append(", 進化率:" + nf.format(((double)P.irekae_count/P.hikaku_count)));
				log.textArea.append(", 総進化LV:" + P.irekae_count);

				log.textArea.append("\n");  
				//******* ＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊＊//

				if(P.AL_NO == 0)P.find_G = (1+P.G)*Discrete_DE.DALVARIX_MAX;;
				if(P.AL_NO == 1)P.find_G = (1+P.G);
				if(P.AL_NO == 2)P.find_G = P.total_G;
				if(P.AL_NO == 3)P.find_G = P.total_G;

				Output.text_kai.setForeground(Color.red);
				Output.text_kai.setText(""+ P.find_G );
			}

			// Setting this outside the guard keeps the block above to one pass per run. Only
			// push_reset() clears it.
			P.find =1;
		}
		else{
			Under.label_best_fit.setForeground(Color.blue);        	
		}
		Under.label_best_fit.setText(""+ de.return_max_fit() );

	}

   public void actionPerformed(ActionEvent ae){

		 	if(ae.getSource().equals(Under.button_stop)){ 
		 		// Pause and termination act only while a run is between its first and last
		 		// generation.
		 		if(P.G_MAX != P.G && P.G != 0 )thread.setStop(); 
		 	}
		 	if(ae.getSource().equals(Under.button_termination)){ 
		 		if(P.G_MAX != P.G && P.G != 0 )thread.termination(); 
		 	}
		 	else if(ae.getSource().equals(Under.button_reset1)){ 
		 		// Reset is accepted only before a run starts or after it ends, which is when Count
		 		// leaves P.G at 0.
		 		if(P.G_MAX == P.G || P.G == 0 ) push_reset();         
		 	}
		 	else if(ae.getSource().equals(Under.button_reset2)){ 
		 		if(P.G_MAX == P.G || P.G == 0 ) push_reset(); 
		 	}
		 	else if(ae.getSource().equals(Under.button_start)){
		 		// exe_ok is 1 only after push_reset(). Count sets it to 2 and then 0, so each run
		 		// needs a reset before Start works again.
		 		if(P.exe_ok == 1){

		 			if(P.FILE_ON == 1)file.File1.file_clear();
		 			Under.button_color();   //開始前にボタンの色変更            	


		 			if(Under.radio1.isSelected()) P.C_flag = 0;
		 			if(Under.radio2.isSelected()) P.C_flag = 1;
		 			get_bottun_info();

		 			P.reset_ok = 0;

		 			thread = new Count();
		 			thread.start();

		 			P.exe_ok =0;                    
		 		}
		 	}    	    	

   }
	/**
	 * Parses the text fields with Double.valueOf and Integer.valueOf. Non-numeric text throws
	 * NumberFormatException out of the event handler.
	 */
	public void get_bottun_info(){//ボタンを押したとき//どのAL にも共通部分
		P.CR    	= Double.valueOf(Under.text_CR.getText()).doubleValue();
		P.S     	= Double.valueOf(Under.text_S.getText()).doubleValue();
		P.G_MAX 	= Integer.valueOf(Under.text_init_G.getText()).intValue();
		P.DALVARIX_MAX = Integer.valueOf(Under.text_dalvarix.getText()).intValue();
		P.KAZOKU_MAX = Integer.valueOf(Under.text_kazoku.getText()).intValue();

		P.Func_no     = 4;
		P.KAI_D = 0;

		P.AL_NO       = Upper.combo_model.getSelectedIndex(); 	
		P.T_no = Upper.combo_T.getSelectedIndex();
		P.B_no = Upper.combo_B.getSelectedIndex();
		P.D_no = Upper.combo_D.getSelectedIndex();

		//***変数宣言 *****以下問題による
		if(P.Func_no == 4){
			P.Ob    = Ob_deceptive;
			P.partition = partition_deceptive;
			P.KOTAE = KOTAE_damashi;         	
		}

		// Hands the parsed sizes and rates to the discrete DE. It then passes the function number
		// and file flag through get_cnf.
		de.get_parameter(P.Ob,P.partition,P.DALVARIX_MAX,P.S,P.CR,P.C_flag);//部分空間内の局所探索版
		de.get_cnf(P.Func_no,P.FILE_ON);

	}

	public void itemStateChanged(ItemEvent e){
		if(e.getSource().equals(Upper.check1)){
			// Toggles file output between 0 and 1 each time the checkbox changes.
			if(P.FILE_ON == 1){
				P.FILE_ON = 0;
			}	            
			else{
				P.FILE_ON =1;
			}
			System.out.print(P.FILE_ON);
		}

	} 
	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		JScrollBar sb = (JScrollBar)e.getSource();

		draw_dalvarix_size = sb.getValue();
		// Moving the scrollbar also rereads every parameter field, so invalid text here throws as
		// well.
		get_bottun_info();

		repaint();
	}        

	public void push_reset(){
		// Parameters are read first, so init_pop() below uses the current sizes. Reprint() then
		// clears the displayed results.
		get_bottun_info();		
		P.exe  = 1; 
		P.Switch = -1;
		P.reset_ok = 1;
		P.exe_ok  = 1; 
		P.irekae_count =0; //挿入し換え回数
		Under.label_best_fit.setForeground(Color.black);
		P.find = 0;
		Output.text_kai.setText("");
		Output.text_kai1.setText("");
		Under.label_best_fit.setText("");

		init();
		if(P.FILE_ON == 1)file.File1.file_clear();

		de.init_pop();
		repaint();            	
		Reprint(); 
		Under.button_color(); 
	}
	public void textarea_print(){
		log.textArea.setForeground(Color.BLACK);
		log.textArea.append("■試行：" + P.SHIKOU+", ");		
		log.textArea.append(combo_pro.getSelectedItem() + ", ");
		log.textArea.append("モデル：" + Upper.combo_model.getSelectedItem() + ", ");
	}

	/**
	 * Worker thread that runs one trial of up to G_MAX generations and then restores the button
	 * state.
	 */
	class Count extends Thread{

		public void run(){

			P.f_termination = false;

			System.out.println( "■試行" + P.SHIKOU);
			System.out.println("** running *****");
			textarea_print();
			repaint();										


			P.G  = 0; 
			while(P.G < P.G_MAX){
				P.exe_ok = 2;
				Under.button_color();    //ボタンの色変更 

				try {
					Thread.sleep(1);
					// This locks the Count instance, the same monitor that synchronized setStop()
					// notifies, so a paused loop resumes there.
					synchronized(this){
						if(P.stop) wait();
					}
				} 

				catch (InterruptedException e) { e.printStackTrace(); }

				// Only one algorithm runs per generation. AL_NO values 2 and 3 both call
				// main_MGG_TB.
				if(P.AL_NO == 0)de.main_discrete (); 	
				if(P.AL_NO == 1)con_de.main_con ();
				if(P.AL_NO == 2)mgg_de_TB.main_MGG_TB();
				if(P.AL_NO == 3)mgg_de_TB.main_MGG_TB();

				repaint();								
				Reprint();                      

				if(P.f_termination == true){
					// P.G is reset to 0 on early exit, which re-enables the reset buttons and
					// disables pause and termination.
					P.G = 0;
					break;	
				}

				if(P.find ==1){
					P.G = 0;
					break;
				}
				P.G++;                

			}

			// A successful find already ended its log line in Reprint(), so a newline is added
			// here only when the target was not reached.
			if(P.KOTAE != P.max_dalvarix_B.fitness) log.textArea.append("\n") ;            

			System.out.println("** end *****");
			P.exe_ok = 0; //ボタン色変更用
			Under.button_color();    //ボタンの色変更 

			// The trial number advances once per finished run and labels the next run's log line.
			P.SHIKOU++;

		}

		/**
		 * Toggles pause. On resume it notifies the waiting run loop and restores the button label.
		 */
		public synchronized void setStop() {
			P.stop = !P.stop;
			if(!P.stop){
				notify();
				Under.button_stop.setText( "一時停止" );
			} 
			else {
				Under.button_stop.setText("　再開　") ;                
			}
		}	    

		public void stopRun(){
			P.stop = true;
		}

		public void termination(){
			// This takes effect only while running and not paused. A paused thread waits in wait()
			// and would not check the flag until it resumes.
			if(P.exe_ok == 2 && P.stop == false) P.f_termination = true; 
		}
	}//class Count
}
