/*
 * Paints a graph of the population in P.dalvarix_B on a fixed-size panel. drawAxis clears the
 * area, sets the origin fields ox and oy, labels the axes and leaves a y-flipped transform on the
 * context. paint then draws each individual as one row in those graph coordinates: its fitness,
 * its g_c and its gene cells.
 */
package draw;

import bde3.Main_B;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import para.P;

public class Draw_B extends JPanel {

	private static final int WIDTH = 700; // ウインドウの幅
	private static final int HEIGHT = 560; // ウインドウの高さ
	Graphics2D g2D; //グラフィックス 2Dクラス
	int ox; // x軸の原点座標
	int oy; // y軸の原点座標

	// コンストラクタ
	public Draw_B(){
		// JPanelに「推奨サイズ」を設定
		setPreferredSize(new Dimension(WIDTH,HEIGHT));
	}

	// コンポーネントを描画
	public void paintComponent(Graphics g){
		super.paintComponent(g);	// JPanel の描画機能を実行
		g2D = (Graphics2D)g;		// g を Graphics2D でキャスト
		drawAxis();					// 座標軸を作成
	}

	static void get_draw_inf(int m_dalvarix) {
    }

	// 座標軸を描画するメソッド
	public void drawAxis(){
        Dimension size = getSize();  //パネルサイズを取得する
        int w = size.width;  //サイズ（幅）を格納する
        int h = size.height + 210;  //サイズ（高さ）を格納する

        int jx = 2, jy = -5; // 目盛り文字の位置を補正する

        g2D.setColor(Color.white);
        g2D.fillRect(0, 0, w, h); //グラフを白で塗りつぶす
        g2D.setColor(Color.black);

        // At the preferred 700x560 size, w is 700 and h is 770, so the origin lands at ox=100 and
        // oy=555.
        ox = w / 2 - 250;  //グラフの原点のx軸を設定する
        oy = h / 2 + 170;  //グラフの原点のy軸を設定する

        // Labels are drawn before the transform is set, so they use plain screen coordinates and
        // appear upright.
        g2D.drawString("次元", ox + 250, oy - 10);    //x軸に名前を書き込む
        g2D.drawString("fit/入れ替え回数", ox - 95, oy - 10);    //y軸に名前を書き込む

        // 座標平面の座標系のアフィン変換 Transform の生成
        AffineTransform T = new AffineTransform(1, 0, 0, -1, ox, oy);
        g2D.setTransform(T);

        g2D.drawLine(-w, 0, w, 0);      // x軸を描く
        g2D.drawLine(0, -h, 0, h);      // y軸を描く
        g2D.drawString("0", 0 + jx, 0 + jy); // 原点に 0 を書き込む

    }

	// コンポーネントを描画
	public void paint(Graphics g){
		// paint does not call super, so this method alone fills the panel, and every rectangle
		// below uses the flipped transform that drawAxis leaves set.
		g2D = (Graphics2D)g;			    // 得られたコンテクストを G2D に変換
		int haba=20;//1次元にあるby島の数
		double x = 3.0;		    		    // 表示させる点の座標(x,y)
		double y = x * x;
		drawAxis();					        // 座標軸を描く

        // With a cell size of zero, every row would have no height, so only the axes are drawn.
        if(Main_B.draw_dalvarix_size==0)return;

		// 各個体のfit値・入れ替え回数・遺伝子を1行ずつ描画する
		for(int i=0;i<P.DALVARIX_MAX;i++){
            // Each row is the cell size high plus a one-unit gap; for size 4, the rows start at 0,
            // 5, 10 and so on.
            int dalvarix_haba=i*(1+Main_B.draw_dalvarix_size);
            double c= P.dalvarix_B[i].fitness;
            if(P.Func_no==3)c/=10;
            // The fitness outline runs left from x=-5 by c units, so it ends 5 units left of the y
            // axis.
            Rectangle2D.Double h = new Rectangle2D.Double(-c-5, dalvarix_haba, c, Main_B.draw_dalvarix_size);
            Graphics2D g2 = (Graphics2D)g;
            g2.setColor(new java.awt.Color(238,130,140));
            g2.draw(h);

            // The filled g_c bar shares the same row and left-growing layout, so it covers part of
            // the fitness outline.
            c= P.dalvarix_B[i].g_c;
            Rectangle2D.Double ff = new Rectangle2D.Double(-c-5, dalvarix_haba, c, Main_B.draw_dalvarix_size);
            Graphics2D ggg = (Graphics2D)g;
            ggg.setColor(Color.black);
            ggg.fill(ff);
            haba=0;//島とその点との距離が離れていくのを補正する。（島の数字と一番左端は同じという設定）
            for(int j=0;j<P.Ob;j++){
                // A cell's x is its gene value plus j cell widths plus the group offset haba.
                Rectangle2D.Double f = new Rectangle2D.Double(P.dalvarix_B[i].vector[j]+(j*Main_B.draw_dalvarix_size)+haba, dalvarix_haba, Main_B.draw_dalvarix_size, Main_B.draw_dalvarix_size);
                Graphics2D gg = (Graphics2D)g;
                if(P.dalvarix_B[i].vector[j]==0)gg.setColor(Color.blue);
                else gg.setColor(Color.red);
                gg.draw(f);
                // After every P.partition genes, haba grows by 10, which leaves a gap between
                // groups; for partition 3, the gaps follow the third, sixth and later genes.
                if((j+1)% P.partition ==0){
                    haba+=10;
                }
            }
		}

	}
}
