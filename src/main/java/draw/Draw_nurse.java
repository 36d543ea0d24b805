/*
 * Shows the state of a genetic search over shift rosters in two places: this Swing panel and the
 * shared table Table.tb. On each paint the panel clears, draws axes under a y-flipped transform,
 * and fills the table from the bit vector of P.worst_dalvarix_B. It then draws one band per
 * individual of P.dalvarix_B. The table step decodes bit pairs into daily shift codes and writes
 * per-person and per-day counts, pattern scores and gap totals. It also calls mini_seiyaku, which
 * refills the static gene grid and count arrays held by this class.
 */
package draw;

import bde3.Nurse;

import in.Table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import para.P;

public class Draw_nurse extends JPanel 
{

	/**
	 * Count of 1 bits per gene column, filled by mini_seiyaku, so it is sized by P.yoko while the
	 * per-row array below is sized by P.tate.
	 */
	public static int mini_one_count_tate[] = new int [P.yoko];
	public static int mini_one_count_yoko[] = new int [P.tate];
	
	/**
	 * Per-row score from mini_seiyaku: for each block of three columns, the number of 1 bits minus
	 * one.
	 */
	public static int mini_renkin[] = new int [P.tate];
	
	private static final Font FONT = new Font("", Font.PLAIN, 14);

	private static final int WIDTH = 700;
	private static final int HEIGHT = 560;

	// 変更可能な遺伝子
	static int gene[][] = new int[P.tate][P.yoko];

	Graphics2D g2D;
	/**
	 * Device-pixel origin set by drawAxis and used as the translation of the flipped transform.
	 */
	int ox, oy;

	public Draw_nurse() 
	{  
		// 描画域のパネル設定
		this.setPreferredSize(new Dimension(WIDTH, HEIGHT));
	}

	@Override
	public void paintComponent(Graphics g) 
	{
		super.paintComponent(g);
		g2D = (Graphics2D) g;  
		
		
		// 軸を描く
		this.drawAxis();
	}

	static void get_draw_inf(int m_dalvarix)
	{

	}

	/**
	 * Rebuilds the whole roster sheet in Table.tb on every call. Later steps read back cells
	 * written earlier, so the order of the blocks matters.
	 */
	public static void table_mini_dalvarix()
	{
		int gene_c = 0;
		int X = 2; int Y = 2;
		
		int [] tate_1 = new int[P.yoko];//日
		int [] tate_2 = new int[P.yoko];//深
		int [] tate_3 = new int[P.yoko];//準
		
		int [] yoko_1 = new int[P.tate];//日
		int [] yoko_2 = new int[P.tate];//深
		int [] yoko_3 = new int[P.tate];//準
		
		
		int [] p_point = new int [P.tate];//パ

		int wa = 0;

		// Two bits make one day, so each person has P.yoko/2 days and the vector must hold at
		// least P.tate*P.yoko entries.
		int h_gene[][] = new int[P.tate][P.yoko/2];

		Table.tb.setFont(FONT);

		//横の数字を入れる
		for(int s = 0 ; s < P.tate ;s++)
		{
			// With X=Y=2, person s lands in row s+3 and day k in column k+3, leaving row 2 and
			// column 2 for headings.
			Table.tb.setValueAt((s + 1) +"",s+X+1, 0+Y);
		}
		//縦の数字を入れる
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			Table.tb.setValueAt((k + 1) +"",X,k+Y+1);
		}

		for(int s = 0 ; s < P.tate ;s++)
		{
			for(int k = 0 ; k < P.yoko/2 ;k++)
			{
				// Pair mapping: 11→3 準, 10→2 深, 01→1 shown blank but counted as 日, 00→0 休. For
				// example vector[0]=1 and vector[1]=0 give 2, so cell (3,3) shows 深.
				if(P.worst_dalvarix_B.vector[gene_c] == 1 && P.worst_dalvarix_B.vector[gene_c+1] ==1){h_gene[s][k] = 3; }
				if(P.worst_dalvarix_B.vector[gene_c] == 1 && P.worst_dalvarix_B.vector[gene_c+1] ==0){h_gene[s][k] = 2; }
				if(P.worst_dalvarix_B.vector[gene_c] == 0 && P.worst_dalvarix_B.vector[gene_c+1] ==1){h_gene[s][k] = 1; }
				if(P.worst_dalvarix_B.vector[gene_c] == 0 && P.worst_dalvarix_B.vector[gene_c+1] ==0){h_gene[s][k] = 0; }

				if(h_gene[s][k] == 0)
				{
					Table.tb.setValueAt("休",s+X+1, k+Y+1);
				}
				if(h_gene[s][k] == 1)
				{
					Table.tb.setValueAt("",s+X+1, k+Y+1);
				}
				if(h_gene[s][k] == 2)
				{
					Table.tb.setValueAt("深",s+X+1, k+Y+1);
				}
				if(h_gene[s][k] == 3)
				{
					Table.tb.setValueAt("準",s+X+1, k+Y+1);
				}
				gene_c +=2;
			}
		}

		/*****3日連続の勤務パターンによるパの点数****/
		for(int s = 0 ; s < P.tate ;s++)
		{
			// Slides a three-day window, so the last start is day P.yoko/2-3; overlapping windows
			// each add their weight.
			for(int k = 0 ; k < P.yoko/2-2 ;k++)
			{
				if(h_gene[s][k] == 1 && h_gene[s][k+1] == 1 && h_gene[s][k+2] ==3)
				{
					p_point[s] += 0;//日日準
				}
				if(h_gene[s][k] == 2 && h_gene[s][k+1] == 0 && h_gene[s][k+2] ==0)
				{
					p_point[s] += 0;//深休休
				}

				if(h_gene[s][k] == 3 && h_gene[s][k+1] ==0 && h_gene[s][k+2] ==1)
				{
					p_point[s] += 1;//準休日
				}
				if(h_gene[s][k] == 0 && h_gene[s][k+1] ==1 && h_gene[s][k+2] ==3)
				{
					p_point[s] += 1;//休日準
				}
				if(h_gene[s][k] == 1 && h_gene[s][k+1] ==3 && h_gene[s][k+2] ==3)
				{
					p_point[s] += 2;//日準準
				}
				if(h_gene[s][k] == 1 && h_gene[s][k+1] ==3 && h_gene[s][k+2] ==3)
				{
					p_point[s] += 2;//日準準
				}
				
				
				
				if(h_gene[s][k] == 0 && h_gene[s][k+1] == 0 && h_gene[s][k+2] ==2)
				{
					p_point[s] += 7;//休休深
				}
				
				if(h_gene[s][k] == 3 && h_gene[s][k+1] ==1 && h_gene[s][k+2] ==0)
				{
					p_point[s] += 7;//準日休
				}
			}
		}

		/****日深準の個数を数える****/
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			for(int s = 0 ; s < P.tate ;s++)
			{
				// Per-day tallies of codes 1, 2 and 3; 休 is not counted.
				if(h_gene[s][k] == 1){tate_1[k]++;}
				if(h_gene[s][k] == 2){tate_2[k]++;}
				if(h_gene[s][k] == 3){tate_3[k]++;}
			}
		}

		for(int s = 0 ; s < P.tate ;s++)
		{
			for(int k = 0 ; k < P.yoko/2 ;k++)
			{
				if(h_gene[s][k] == 1){yoko_1[s]++;}
				if(h_gene[s][k] == 2){yoko_2[s]++;}
				if(h_gene[s][k] == 3){yoko_3[s]++;}
			}
		}

		Table.text_mini_fit.setText(P.worst_dalvarix_B.fitness+"");
		// mini_seiyaku reads the same vector one bit per cell, so gene holds raw bits, not the
		// decoded codes.
		mini_seiyaku(P.worst_dalvarix_B.vector);

		/*****日深準の記号を入れる****/
		Table.tb.setValueAt("日",X, 0+Y+2+P.yoko/2);
		Table.tb.setValueAt("深",X, 0+Y+2+P.yoko/2 + 1);
		Table.tb.setValueAt("準",X, 0+Y+2+P.yoko/2 + 2);
		Table.tb.setValueAt("パ",X, 0+Y+2+P.yoko/2 + 10);
	
		/*****日深準の個数を入れる****/
		for(int s = 0 ; s < P.tate ;s++)
		{
			Table.tb.setValueAt(yoko_1[s]+"",s+X+1, 0+Y+2+P.yoko/2);
		}
		for(int s = 0 ; s < P.tate ;s++)
		{
			Table.tb.setValueAt(yoko_2[s]+"",s+X+1, 0+Y+2+P.yoko/2 + 1);
		}
		for(int s = 0 ; s < P.tate ;s++)
		{
			Table.tb.setValueAt(yoko_3[s]+"",s+X+1, 0+Y+2+P.yoko/2 + 2);
		}
		/*****パの値を代入****/
		for(int s = 0 ; s < P.tate ;s++)
		{
			Table.tb.setValueAt(p_point[s]+"",s+X+1, 0+Y+2+P.yoko/2 + 10);
		}
		
		// Per-day count rows start at X+2+P.tate, one row below the last person row.
		Table.tb.setValueAt("日",	X + 2 + P.tate, 0+Y);
		Table.tb.setValueAt("深",	X + 3 + P.tate, 0+Y);
		Table.tb.setValueAt("準",	X + 4 + P.tate, 0+Y);
	
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			Table.tb.setValueAt(tate_1[k]+"",X + 2 + P.tate,k+Y+1);
		}
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			Table.tb.setValueAt(tate_2[k]+"", X + 3 + P.tate, k+Y+1);
		}
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			Table.tb.setValueAt(tate_3[k]+"",X + 4 + P.tate,  k+Y+1);
		}

		/****不公平度の表示****/
		Table.tb.setValueAt("差",X + 11 + P.tate, 0+Y);
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			// Counts are compared with the rows five further down (X+7..X+9+P.tate), which this
			// method only reads. Each cell read must hold integer text, or Integer.valueOf throws
			// NumberFormatException; String.valueOf turns a null cell into "null", which also
			// fails.
			int sa = Math.abs(
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 2 + P.tate, 0+Y+1+k)))-
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 7 + P.tate, 0+Y+1+k)))
					);
			sa=sa+Math.abs(
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 3 + P.tate, 0+Y+1+k)))-
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 8 + P.tate, 0+Y+1+k)))
					);
			sa=sa+Math.abs(
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 4 + P.tate, 0+Y+1+k)))-
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 9 + P.tate, 0+Y+1+k)))
					);

			// sa is already non-negative as a sum of absolute values.
			Table.tb.setValueAt(Math.abs(sa)+"",X + 11 + P.tate, 0+Y+1+k);
		}
		for(int k = 0 ; k < P.yoko/2 ;k++)
		{
			// The day gaps are summed from the cells just written and placed beside the 差 label.
			wa += Integer.valueOf(String.valueOf(Table.tb.getValueAt(X + 11 + P.tate, 0+Y+1+k)));
		}
		Table.tb.setValueAt(wa+"",X + 12 + P.tate, 0+Y);
		
		/****準深不公平度の表示****/
		Table.tb.setValueAt("差",X, 0+Y+2+P.yoko/2 + 8);
		for(int s = 0 ; s < P.tate ;s++)
		{
			// Same gap check per person, comparing the count columns with the columns four further
			// right (+4..+6), which must also hold integers.
			int sa = Math.abs(
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2)))-
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2 + 4)))
					);
			
			sa=sa+Math.abs(
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2 + 1)))-
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2 + 5)))
					);
			sa=sa+Math.abs(
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2 + 2)))-
					Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2 + 6)))
					);
			
		

			Table.tb.setValueAt(Math.abs(sa)+"",s+X+1, 0+Y+2+P.yoko/2+8);
		}
		wa=0;
		for(int s = 0 ; s < P.tate ;s++)
		{
			wa += Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2+8)));
		}
		Table.tb.setValueAt(wa+"",X + 2 + P.tate, 0+Y+2+P.yoko/2+8);
		
		
		wa=0;
		for(int s = 0 ; s < P.tate ;s++)
		{
			// Totals the パ column by reading back the scores written above.
			wa += Integer.valueOf(String.valueOf(Table.tb.getValueAt(s+X+1, 0+Y+2+P.yoko/2+10)));
		}
		Table.tb.setValueAt(wa+"",X + 2 + P.tate, 0+Y+2+P.yoko/2+10);
	}

	
	/**
	 * Paints the background and axes and leaves the flipped transform on g2D for the drawing that
	 * follows in paint.
	 */
	public void drawAxis() 
	{  
		Dimension size = this.getSize();
		int w = size.width;

		// Height is padded by 210 so the white fill and the y-axis reach past the panel's own
		// height.
		int h = size.height + 210;

		int jx = 2, jy = -5;

		g2D.setColor(Color.white);
		g2D.fillRect(0, 0, w, h);

		g2D.setColor(Color.black);

		ox = w / 2 - 150; 
		oy = h / 2 + 170;
		// These labels are drawn before the transform, in device coordinates.
		g2D.drawString("次元", ox + 250, oy - 10);
		g2D.drawString("fit/入れ替え回数", ox - 95, oy - 10);

		// The matrix (1,0,0,-1,ox,oy) maps (x,y) to (ox+x, oy-y), so positive y goes up.
		// setTransform replaces the current transform rather than adding to it.
		AffineTransform T = new AffineTransform(1.0F, 0.0F, 0.0F, -1.0F, ox, oy);
		g2D.setTransform(T);

		g2D.drawLine(-w, 0, w, 0);//X軸
		g2D.drawLine(0, -h,0, h);//Y軸

		g2D.drawString("0", 0 + jx, 0+ jy);
	}

	
	
	/**
	 * Copies the bit vector row-major into gene, counts 1s per row and column, and scores each row
	 * in blocks of three. Blocks 1,1,0 add 1, 1,1,1 add 2, and 0,0,0 add nothing. Columns past the
	 * last full block are ignored; with P.yoko=10, column 9 is skipped.
	 */
	public static void mini_seiyaku(int arry[])
	{
		int gene_c = 0;
		int e_work = 0;
		for(int s = 0; s < P.tate; s++)
		{
			mini_renkin[s] = 0;

			for(int k = 0; k < P.yoko; k++)
			{
				mini_one_count_yoko[s] = 0; 
				mini_one_count_tate[k] = 0;
			}
		}

		for(int s = 0; s < P.tate; s++)
		{
			for(int k = 0; k < P.yoko; k++)
			{
				gene[s][k] = arry[gene_c];
			gene_c++;
				if(gene[s][k] == 1)
				{
					mini_one_count_yoko[s]++;
					mini_one_count_tate[k]++;
				}
			}
		}

		// 3つずつ区切り、その中の1の数から1を引いた値を連勤として加算する
		for(int s = 0; s < P.tate; s++)
		{
			for(int k = 0; k < P.yoko/3; k++)
			{
				e_work = 0;
				if(gene[s][k*3] == 1){e_work++;}

				if(gene[s][k*3+1] == 1){e_work++;}

				if(gene[s][k*3+2] == 1){e_work++;}

				if(e_work != 0)
				{
					mini_renkin[s] = mini_renkin[s] + e_work - 1; 
				}
			}
		}
	}
	
	



	@Override
	public void paint(Graphics g) 
	{
		g2D = (Graphics2D) g;
		int haba = 20;
		double x = 3.0;
		double y = x * x;

		//軸の表示
		this.drawAxis();

		// The table is rebuilt on every paint, before the population is drawn.
		Draw_nurse.table_mini_dalvarix();

		//個体の表示サイズが0の場合は描画しない
		if(Nurse.draw_dalvarix_size == 0)
		{
			return;
		}
		for(int i = 0; i < P.DALVARIX_MAX; i++)
		{
			// Bands stack upward, size+1 pixels apart; for example, size 4 puts band i=3 at y=15.
			int dalvarix_haba = i * (1+Nurse.draw_dalvarix_size);
			double c = P.dalvarix_B[i].fitness;
			// The outline spans x from -c-5 to -5, so larger fitness extends further left with a
			// 5-pixel gap from the y-axis.
			Rectangle2D.Double h = new Rectangle2D.Double(-c - 5, dalvarix_haba, c, Nurse.draw_dalvarix_size);
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(new Color(238, 130, 140));//ピンク
			g2.draw(h);

			//黒表示
			c = P.dalvarix_B[i].g_c;
			// g_c is filled black over the same band, from the same right edge.
			Rectangle2D.Double ff = new Rectangle2D.Double(-c - 5, dalvarix_haba, c, Nurse.draw_dalvarix_size);
			Graphics2D ggg= (Graphics2D) g;
			ggg.setColor(Color.black);
			ggg.fill(ff);
			haba = 0;
			for(int j = 0; j < P.Ob; j++)
			{
				// x is the gene value plus j*size, so a 1 bit shifts its square one pixel right.
				// With size 4, j=2 and value 1, x is 9. Squares are blue for 0 and red otherwise.
				Rectangle2D.Double f = new Rectangle2D.Double(P.dalvarix_B[i].vector[j] +j*Nurse.draw_dalvarix_size  +haba , 
						dalvarix_haba, Nurse.draw_dalvarix_size, Nurse.draw_dalvarix_size);
				Graphics2D gg = (Graphics2D) g;
				if(P.dalvarix_B[i].vector[j] == 0)
				{
					gg.setColor(Color.blue);
				}
				else
				{
					gg.setColor(Color.red);
				}
				gg.draw(f);
			}
		}
	}
}
