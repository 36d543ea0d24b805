/*
 * Builds the lower control area as two filled panels: u_p[0] with the generation and evaluation
 * counters, the trial field and the run, reset, pause, end and trial buttons, and u_p[1] with the
 * parameter fields and the exp/bin choice. Every widget is static, so other code reads the inputs
 * and writes progress through the class without holding an instance, but the panels exist only
 * after one Under has been built. button_color reads P.exe_ok, P.reset_ok and P.stop only when
 * called, so it must be called again after those values change.
 */
package in;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import para.P;

public class Under {
	/**
	 * The constructor creates four panels, but only the first two receive components.
	 */
	public static JPanel[] u_p = new JPanel[4] ;
	/**
	 * Unlike the other labels this one is created in the constructor, so it stays null until an
	 * Under has been built.
	 */
	static Label label_shikou;
	public static Label label_best_fit = new Label("           .");
	public static Label label_best_vector = new Label("\t\tvector");
	public static Label label_G = new Label(" G");
	public static Label label_hyouka = new Label(" 評価数");
	public static Label label_T = new Label(" T");
	public static Label label_kazoku = new Label("家族数(MGG)");
	public static Label label_dalvarix = new Label("個体数(max:" + P.init_DALVARIX_MAX +")");
	public static Label label_E = new Label(" E");
    public static Label label_CR = new Label(" CR");
    public static Label label_S = new Label("S");
	public static Label label_G_MAX = new Label("G_MAX");
	public static Label label_H_MAX = new Label("E_MAX");
	
	public static JTextField text_hyouka = new JTextField("0",5);	
	public static JTextField text_shikou_now = new JTextField("0",3);	
	public static JTextField text_G = new JTextField("0",5);	
	/**
	 * Defaults are copied from P when the class loads; changing those P values later does not
	 * update the fields.
	 */
	public static JTextField text_H = new JTextField(P.H_max+"",6);	
	public static JTextField text_T = new JTextField("0",5);	
	public static JTextField text_E = new JTextField("0",5);	
	public static JTextField text_dalvarix = new JTextField(P.DALVARIX_MAX+"",3);	
	public static JTextField text_kazoku = new JTextField(P.init_KAZOKU_MAX+"",3);	
	public static JTextField text_CR = new JTextField( P.CR + "",3);	
	public static JTextField text_S = new JTextField( P.S + "",3);	
	public static JTextField text_init_G = new JTextField( P.G_MAX + "",6);	

	public static JButton button_start = new JButton("実行");
	public static JButton button_reset1 = new JButton("Reset1");
	public static JButton button_reset2 = new JButton("Reset2");
	public static JButton button_stop = new JButton("一時停止");
	public static JButton button_termination = new JButton("終了");
	public static JButton button_trial = new JButton("Trial表示");
	
	public static JRadioButton radio1 = new JRadioButton("exp",true);
	public static JRadioButton radio2 = new JRadioButton("bin");

	/**
	 * Grouping makes exp and bin mutually exclusive, with exp selected at start.
	 */
	static ButtonGroup group1 = new ButtonGroup();

	public Under(){
    	label_shikou = new Label("試行");
	    // Each construction replaces the panels; since a Swing component has only one parent,
	    // adding the static widgets again moves them out of any earlier panels.
	    for (int i=0; i<4; i++) {
	    	u_p[i] = new JPanel();
	    }
    	
    	text_dalvarix.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_kazoku.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_H.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_T.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_G.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_hyouka.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_E.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_CR.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_S.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_init_G.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_shikou_now.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_G.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_hyouka.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_kazoku.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_dalvarix.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_G_MAX.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_best_fit.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_shikou.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_S.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_CR.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_best_fit.setForeground(Color.blue);
    	label_H_MAX.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	
    	button_trial.setForeground(Color.gray);

    	
    	u_p[0].setBackground(new Color(125, 141, 203));
        group1.add(radio1);
        group1.add(radio2);
    	
    	u_p[0].add(label_G);
        u_p[0].add(text_G);
        u_p[0].add(label_hyouka);
        u_p[0].add(text_hyouka);
        u_p[0].add(label_shikou);
        u_p[0].add(text_shikou_now);
        u_p[0].add(button_start);
        u_p[0].add(button_reset1);
        u_p[0].add(button_reset2);
        u_p[0].add(button_stop);
        u_p[0].add(button_termination);
        u_p[0].add(button_trial);

        u_p[1].add(label_G_MAX);
        u_p[1].add(text_init_G);
        u_p[1].add(label_H_MAX);
        u_p[1].add(text_H);
        u_p[1].add(label_dalvarix);
        u_p[1].add(text_dalvarix);
        u_p[1].add(label_kazoku);
        u_p[1].add(text_kazoku);
        u_p[1].add(label_S);
        u_p[1].add(text_S);
        u_p[1].add(label_CR);
        u_p[1].add(text_CR);
        u_p[1].add(radio1);
        u_p[1].add(radio2);
	}
	
	/**
	 * Colors depend on P.exe_ok: 1 only marks start as active, 0 enables both resets and grays
	 * pause and end, 2 grays start and both resets and enables pause. Any other value leaves every
	 * button unchanged, and button_trial is never recolored here.
	 */
	public static void button_color()
	{
		int normal_R = 135;
		int normal_G = 206;
		int normal_B = 235;
		int active_R = 188;
		int active_G = 113;
		int active_B = 238;

		if(P.exe_ok == 1) 
		{
			button_start.setBackground(new Color(active_R,active_G,active_B));
    	}
		if (P.exe_ok == 0) 
		{
			button_reset1.setBackground(new Color( normal_R, normal_G, normal_B));
			button_reset2.setBackground(new Color( normal_R, normal_G, normal_B));
			button_stop.setBackground(Color.gray);
			button_termination.setBackground(Color.gray);

			// In state 0 start looks active only when P.reset_ok is nonzero, so with reset_ok 0
			// start, pause and end all appear gray.
			if(P.reset_ok == 0) 
			{
				button_start.setBackground(Color.gray);
			}else{
				button_start.setBackground(new Color(active_R,active_G,active_B));
			}
		}
		if (P.exe_ok == 2) 
		{
			button_reset1.setBackground(Color.gray);
			button_reset2.setBackground(Color.gray);
			button_start.setBackground(Color.gray);
			button_termination.setBackground(new Color( normal_R, normal_G, normal_B));
			// When P.stop is true the end button is grayed right after being enabled, so only
			// pause stays enabled.
			if(P.stop) {
				button_termination.setBackground(Color.gray);				
			}
			button_stop.setBackground(new Color( normal_R, normal_G, normal_B));
		}
	}
}
