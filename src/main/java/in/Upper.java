/*
 * Builds the top control panel upper_p[0] holding the end-condition, model and Ta/B/D selectors,
 * the drawing speed field and the File checkbox, and keeps them static so other code can fill and
 * read them. The combo boxes start empty, so their items must be added elsewhere before a
 * selection can be read; the other three panels are created but left empty.
 */
package in;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Upper {
	public static JPanel[] upper_p = new JPanel[4] ;

	static Label label_model = new Label("Model");
	static Label label_cT = new Label("Ta");
	static Label label_cB = new Label("B");
	static Label label_cD = new Label("D");
	static Label label_speed = new Label("描写speed");
	static Label label_end = new Label("終了条件");
	
	public static JTextField text_speed = new JTextField("1",5);
	public static Checkbox check1 = new Checkbox("File");
	/**
	 * These are raw JComboBox types that accept any item type, so reading a selection needs a
	 * cast.
	 */
	public static JComboBox combo_end = new JComboBox();
    public static JComboBox combo_model = new JComboBox();
    public static JComboBox combo_T = new JComboBox();
    public static JComboBox combo_B = new JComboBox();
    public static JComboBox combo_D = new JComboBox();

    public Upper() {
	    // Each construction replaces the panels, and adding the static widgets again moves them
	    // into the new first panel.
	    for (int i=0; i<4; i++) {
	    	upper_p[i] = new JPanel();
	    }

    	label_end.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_model.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_cT.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_cB.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_cD.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_speed.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	check1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_speed.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	
    	upper_p[0].setBackground(new Color(250, 240, 210));
		
    	upper_p[0].add(label_end);
    	upper_p[0].add(combo_end);

    	upper_p[0].add(label_model);
    	upper_p[0].add(combo_model);
        
    	upper_p[0].add(label_cT);
    	upper_p[0].add(combo_T);
        
    	upper_p[0].add(label_cB);
        upper_p[0].add(combo_B);
        
    	upper_p[0].add(label_cD);
        upper_p[0].add(combo_D);
        
        upper_p[0].add(label_speed);
        upper_p[0].add(text_speed);
        upper_p[0].add(check1);
	}
}
