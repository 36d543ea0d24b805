/*
 * Draws each individual of P.dalvarix_R as a dark gray bar whose length is its g_c, and stores the
 * graphics context in the shared static Dalvarix_panel.dg2D.
 */
package draw;

import in.Dalvarix_panel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import para.P;

public class Draw_dalvarix extends JPanel {
	public void paint_dalvarix(Graphics g){
		// The cast context is published to Dalvarix_panel, so other code reading dg2D uses the
		// context of the latest call.
		Dalvarix_panel.dg2D = (Graphics2D)g;		// g を Graphics2D でキャスト
		g.setColor(Color.white);
        g.fillRect(0, 0, 600, 600); //グラフを白で塗りつぶす
        g.drawString("test", 40, 30) ;

        //一回白で塗り潰す
		Dalvarix_panel.dg2D.setColor(Color.white);
        Dalvarix_panel.dg2D.fillRect(0, 0, 100, 100);
        Dalvarix_panel.dg2D.setColor(Color.black);

        int dalvarix_haba=5;//１点あたりのサイズ

        //各個体のg_cを棒の長さで描画する。
        for(int i=0;i<P.DALVARIX_MAX;i++){
            int c= P.dalvarix_R[i].g_c;
            Rectangle2D.Double ff =
            new Rectangle2D.Double(50, 50+i*dalvarix_haba, c, dalvarix_haba);
            Graphics2D ggg = (Graphics2D)g;
            ggg.setColor(Color.DARK_GRAY);
            ggg.fill(ff);
    	}
	}

}
