/*
 * Builds a window showing a 40-row by 100-column table in a scroll pane, and keeps the table, the
 * scroll pane and several input fields in static fields so other code can read and write them
 * directly. Construction sets fonts, fixes column widths, writes fixed constraint values into the
 * grid through init_table, then shows the frame. The renderer reads the grid itself on every
 * paint, so a value written into the marker row recolors that whole column on the next repaint.
 */
package in;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import para.P;

public class Table extends JFrame {
	/**
	 * The marker row index is P.X+11+P.tate, and the test uses "0".equals, so an empty (null) cell
	 * or an Integer 0 keeps the normal color; only the exact string "0" turns the column blue.
	 */
	public static JTable tb = new JTable(40,100) {
		@Override
		public Component prepareRenderer(TableCellRenderer tcr, int row, int column) {
			Component c = super.prepareRenderer(tcr, row, column);

			// columns whose marker row holds "0" are drawn in blue
			if ("0".equals(getValueAt(P.X+11+P.tate, column))) {
				c.setForeground(Color.blue);
			} else {
				c.setForeground(getForeground());
			}
			return c;
		}
	};
	
	public static JScrollPane sp = new JScrollPane (tb);
	/**
	 * The text is built once when the class loads; P.yoko/2 uses integer division, so a value of
	 * 61 would show as 30.
	 */
	static Label label_data = new Label("人数"+P.tate+"　日数"+P.yoko/2);
	static Label label_tate = new Label("縦の制約");
	static Label label_yoko = new Label("横の制約 ");
	public static JTextField text_tate0 = new JTextField("3",4);
	public static JTextField text_tate1 = new JTextField("2",4);
	public static JTextField text_tate2 = new JTextField("2",4);
	public static JTextField text_yoko = new JTextField("8",4);

	static Label label_fit = new Label("fitness");
	public static JTextField text_mini_fit = new JTextField("",4);
	JPanel[] panel = new JPanel[4] ;	
	JPanel[] panel_mini = new JPanel[4];	
	
    public Table() {
    	label_data.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_tate.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_yoko.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	label_fit.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_tate0.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_tate1.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_tate2.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_yoko.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	text_mini_fit.setFont(new Font("MS UI Gothic", Font.BOLD, 15));
    	
    	for (int i=0; i<4; i++) {
    		panel[i] = new JPanel();
    	}
    	for (int i=0; i<4; i++) {
    		panel_mini[i] = new JPanel();
    	}
    	
		// Without AUTO_RESIZE_OFF the table would squeeze every column into the viewport and
		// ignore the preferred widths; 100 columns at 20 pixels need 2000 pixels, so the
		// 1000-pixel scroll pane scrolls sideways.
		tb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    DefaultTableColumnModel columnModel = (DefaultTableColumnModel) tb.getColumnModel();
	    TableColumn column = null;
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            column = columnModel.getColumn(i);
            column.setPreferredWidth(20);
        }
        // Column 2 holds the row headings written by init_table, so it and columns 42 and 44 are
        // widened to 35 pixels.
        column = columnModel.getColumn(2);
        column.setPreferredWidth(35);
        column = columnModel.getColumn(42);
        column.setPreferredWidth(35);
        column = columnModel.getColumn(44);
        column.setPreferredWidth(35);
    	
        init_table();
        
    	panel[0].add(label_data);
    	panel[0].add(label_tate);
    	panel[0].add(text_tate0);
    	panel[0].add(text_tate1);
    	panel[0].add(text_tate2);
    	panel[0].add(label_yoko);
    	panel[0].add(text_yoko);
    	panel[0].add(label_fit);
    	panel[0].add(text_mini_fit);
    	
    	getContentPane().setLayout(new GridLayout(1, 1));
        sp.setPreferredSize(new Dimension(1000, 1000));
        getContentPane().add(sp);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Best Fitness");
        setSize(1000, 1000);
        setVisible(true);
    }
    
    /**
     * Writes a block whose top is row 8+P.tate: headings in column 2, one row of 30 values in
     * columns 3 to 32, and two rows of "3". A second block has its headings in row 2 at column
     * 8+P.yoko/2 and fills three columns for P.tate rows. For P.tate=5 and P.yoko=60 the first
     * block fills rows 13 to 16 and the second fills columns 38 to 40 in rows 3 to 7; rows or
     * columns past 40 and 100 fall outside the model.
     */
    void init_table() {
    	int X=2;
    	int Y=2;
    	tb.setValueAt("制約", X+1+5+P.tate, 0+Y);
    	tb.setValueAt("日", X+2+5+P.tate, 0+Y);
    	tb.setValueAt("深", X+3+5+P.tate, 0+Y);
    	tb.setValueAt("準", X+4+5+P.tate, 0+Y);
    	tb.setValueAt("6", X+2+5+P.tate, 0+Y+1);
    	tb.setValueAt("5", X+2+5+P.tate, 0+Y+2);
    	tb.setValueAt("5", X+2+5+P.tate, 0+Y+3);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+4);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+5);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+6);
    	tb.setValueAt("12", X+2+5+P.tate, 0+Y+7);
    	tb.setValueAt("6", X+2+5+P.tate, 0+Y+8);
    	tb.setValueAt("5", X+2+5+P.tate, 0+Y+9);
    	tb.setValueAt("11", X+2+5+P.tate, 0+Y+10);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+11);
    	tb.setValueAt("9", X+2+5+P.tate, 0+Y+12);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+13);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+14);
    	tb.setValueAt("6", X+2+5+P.tate, 0+Y+15);
    	tb.setValueAt("6", X+2+5+P.tate, 0+Y+16);
    	tb.setValueAt("9", X+2+5+P.tate, 0+Y+17);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+18);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+19);
    	tb.setValueAt("9", X+2+5+P.tate, 0+Y+20);
    	tb.setValueAt("13", X+2+5+P.tate, 0+Y+21);
    	tb.setValueAt("6", X+2+5+P.tate, 0+Y+22);
    	tb.setValueAt("5", X+2+5+P.tate, 0+Y+23);
    	tb.setValueAt("5", X+2+5+P.tate, 0+Y+24);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+25);
    	tb.setValueAt("10", X+2+5+P.tate, 0+Y+26);
    	tb.setValueAt("11", X+2+5+P.tate, 0+Y+27);
    	tb.setValueAt("9", X+2+5+P.tate, 0+Y+28);
    	tb.setValueAt("6", X+2+5+P.tate, 0+Y+29);
    	tb.setValueAt("5", X+2+5+P.tate, 0+Y+30);
    	for ( int i=0;i<30;i++) {
    		tb.setValueAt("3", X+3+5+P.tate, 0+Y+1+i);
    	}
    	for ( int i=0;i<30;i++) {
    		tb.setValueAt("3", X+4+5+P.tate, 0+Y+1+i);
    	}
    	
    	tb.setValueAt("日", X, Y+2+P.yoko/2+4);
    	tb.setValueAt("深", X, Y+2+P.yoko/2+5);
    	tb.setValueAt("準", X, Y+2+P.yoko/2+6);
    	for ( int i=0;i<P.tate;i++) {
    		tb.setValueAt("10", X+1+i, Y+2+P.yoko/2+4);
    	}
    	for ( int i=0;i<P.tate;i++) {
    		tb.setValueAt("4", X+1+i, Y+2+P.yoko/2+5);
    	}
    	for ( int i=0;i<P.tate;i++) {
    		tb.setValueAt("4", X+1+i, Y+2+P.yoko/2+6);
    	}
    }
}
