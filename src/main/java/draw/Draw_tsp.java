/*
 * Swing panel that repaints a white canvas with flipped axes and draws one row per individual in
 * P.dalvarix_B: an outlined bar for fitness, a filled bar for g_c, and one square per gene. Each
 * paint also refills Table.tb with the genes of P.worst_dalvarix_B as a city-by-city matrix.
 * drawAxis must run before the bars, because it sets g2D and the transform they are drawn in.
 */
package draw;

import bde3.TSP;

import in.Table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import para.P;

public class Draw_tsp extends JPanel 
{
	private static final int WIDTH = 700;
	private static final int HEIGHT = 560;
	
	Graphics2D g2D;
	int ox, oy;

	public Draw_tsp() 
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




	public static void table_mini_dalvarix()
	{
		int gene_c = 0;
		for(int s = 0 ; s < P.city ;s++)
		{
			// Row 0 and column 0 hold city indices as headers; cell (0,0) is never written.
			Table.tb.setValueAt(s +"",s+1, 0);
		}
		for(int k = 0 ; k < P.city ;k++)
		{
			Table.tb.setValueAt(k +"",0,k+1);
		}
	
		// 対角成分を除いて遺伝子を並べる
		for(int s = 0 ; s < P.city ;s++)
		{
			for(int k = 0 ; k < P.city ;k++)
			{
				// The diagonal is skipped, so the vector is read in row order with
				// P.city*(P.city-1) genes; for 4 cities, row 1 takes genes 3, 4 and 5.
				if(s != k)
				{
					Table.tb.setValueAt(P.worst_dalvarix_B.vector[gene_c]+"",s+1,k+1);
					gene_c++;
				}
			}
		}
	}

	public void drawAxis() 
	{  
		Dimension size = this.getSize();
		int w = size.width;

		int h = size.height + 210;

		int jx = 2, jy = -5;

		g2D.setColor(Color.white);
		g2D.fillRect(0, 0, w, h);

		g2D.setColor(Color.black);

		ox = w / 2 - 150; 
		oy = h / 2 + 170;
		g2D.drawString("次元", ox + 250, oy - 10);
		g2D.drawString("fit/入れ替え回数", ox - 95, oy - 10);

		// The labels are drawn above first so they stay upright; after this, y grows upward from
		// the origin at (ox, oy).
		AffineTransform T = new AffineTransform(1.0F, 0.0F, 0.0F, -1.0F, ox, oy);
		g2D.setTransform(T);

		g2D.drawLine(-w, 0, w, 0);//X軸
		g2D.drawLine(0, -h,0, h);//Y軸

		g2D.drawString("0", 0 + jx, 0+ jy);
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

		Draw_tsp.table_mini_dalvarix();

		//個体の表示サイズが0の場合は描画しない
		if(TSP.draw_dalvarix_size == 0)
		{
			return;
		}
		for(int i = 0; i < P.DALVARIX_MAX; i++)
		{
			// Rows are stacked with a 1-pixel gap, so a size of 5 puts row i at y = 6i.
			int dalvarix_haba = i * (1+TSP.draw_dalvarix_size);
			double c = P.dalvarix_B[i].fitness;
			// Bars extend left of the Y axis, ending 5 pixels from it, with width equal to the
			// value.
			Rectangle2D.Double h = new Rectangle2D.Double(-c - 5, dalvarix_haba, c, TSP.draw_dalvarix_size);
			Graphics2D g2 = (Graphics2D) g;
			g2.setColor(new Color(238, 130, 140));//ピンク
			g2.draw(h);

			//黒表示
			c = P.dalvarix_B[i].g_c;
			Rectangle2D.Double ff = new Rectangle2D.Double(-c - 5, dalvarix_haba, c, TSP.draw_dalvarix_size);
			Graphics2D ggg= (Graphics2D) g;
			ggg.setColor(Color.black);
			ggg.fill(ff);
			haba = 0;
			for(int j = 0; j < P.Ob; j++)
			{
				// A gene's value is added to its column offset, so nonzero genes are shifted right
				// of their slot.
				Rectangle2D.Double f = new Rectangle2D.Double(P.dalvarix_B[i].vector[j] +j*TSP.draw_dalvarix_size  +haba , 
						dalvarix_haba, TSP.draw_dalvarix_size, TSP.draw_dalvarix_size);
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
