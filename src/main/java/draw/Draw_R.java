/*
 * Plots a population of search points in a Swing panel as two views side by side: a 2D scatter of
 * each point's first two coordinates, and, to its left, one column per dimension showing every
 * point's value in that dimension. paint first calls drawAxis, which clears the panel to white,
 * writes range labels and sets the origin ox/oy, then installs a y-up transform around that origin
 * and draws axes, ticks and points from the static arrays in P. Trial points are magenta, current
 * points red and the worst point blue. The static draw_d instead blacks out a 500×500 area on the
 * graphics held by Dalvarix_panel.
 */
package draw;

import in.Dalvarix_panel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JPanel;

import para.P;

public class Draw_R extends JPanel {
	private static final int WIDTH = 850; // ウインドウの幅
	private static final int HEIGHT = 500; // ウインドウの高さ
	Graphics2D g2D; //グラフィックス 2Dクラス
	/**
	 * Set by drawAxis and read by paint's transform, so drawAxis must run before the transform is
	 * built.
	 */
	int ox; // x軸の原点座標
	int oy; // y軸の原点座標

	//数値表示する時の小数形式を指定します。
	static NumberFormat nf = NumberFormat.getInstance();
	static NumberFormat nf2 = NumberFormat.getInstance();

	//整数部2桁以上・小数部3桁で表示する形式
	static DecimalFormat f = new DecimalFormat("00.000");
	static DecimalFormat f2 = new DecimalFormat("00.000");


	// コンストラクタ
	public Draw_R(){
		// JPanelに「推奨サイズ」を設定
		setPreferredSize(new Dimension(WIDTH,HEIGHT));
	}

	// コンポーネントを描画
	public void paintComponent(Graphics g){
		super.paintComponent(g);	// JPanel の描画機能を実行
		g2D = (Graphics2D)g;		// g を Graphics2D でキャスト
		drawAxis();					// 座標軸を作成
	}

	/**
	 * Uses Dalvarix_panel.dg2D directly, so that context must already be assigned before this is
	 * called.
	 */
	public static void draw_d(){
        Dalvarix_panel.dg2D.setColor(Color.black);
        Dalvarix_panel.dg2D.fillRect(0, 0, 500, 500);//一回黒で塗り潰す

        int dalvarix_haba=5;


	}

	// 座標軸を描画するメソッド
	public void drawAxis(){
        Dimension size = getSize();  //パネルサイズを取得する
        int w = size.width;  //サイズ（幅）を格納する
        // With the preferred 850×500 size, h is 770, so oy becomes 385-100 = 285 and ox becomes
        // 425+200 = 625.
        int h = size.height + 270;  //サイズ（高さ）を格納する

        int jx = 2, jy =  -5; // 目盛り文字の位置を補正する

        g2D.setColor(Color.white);
        // paint does not call super, so this white fill is what erases the previous frame.
        g2D.fillRect(0, 0, w, h); //グラフを白で塗りつぶす
        g2D.setColor(Color.black);

        ox = w/2+200;  //グラフの原点のx軸を設定する
        oy = h/2-100;  //グラフの原点のy軸を設定する

        DecimalFormat df = new DecimalFormat();
        df.applyPattern("0");
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(1);
        // Shows 1 to 2 fraction digits, e.g. a RANGE/bairitsu of 5.12 gives "5.12" and 5 gives
        // "5.0".
        String label = df.format(P.RANGE/P.bairitsu);


        // Labels sit RANGE*mag_base pixels from the origin, beside the tick marks that paint draws
        // at the same distance.
        g2D.drawString(label, ox-35, -45+oy -(int)(P.RANGE*P.mag_base)) ;  //x軸の上側の点の座標を書く
        g2D.drawString(label, ox-35, -20+oy +(int)(P.RANGE*P.mag_base)) ;  //x軸の下側の点の座標を書く
        g2D.drawString(label, -30+ox -(int)(P.RANGE*P.mag_base), oy-10) ;  //y軸の左側の点の座標を書く
        g2D.drawString(label, ox +(int)(P.RANGE*P.mag_base), oy-10) ;  //y軸の右側の点の座標を書く

        // The same labels are repeated 540 pixels left of the origin for the per-dimension strip.
        g2D.drawString(label, ox-540, -45+oy -(int)(P.RANGE*P.mag_base)) ;  //x軸の上側の点の座標を書く
        g2D.drawString(label, ox-540, -20+oy +(int)(P.RANGE*P.mag_base)) ;  //x軸の下側の点の座標を書く

        for(int j=0;j<P.Ob;j++){
            // Dimension j is labelled at ox-495+12j, the same x offset paint uses for that
            // dimension's column of points.
            g2D.drawString((j+1)+"", ox-(int)(495-(30*j*(0.4))), (int)(oy*0.9)+(int)(P.RANGE*P.mag_base)+15);
        }

	}

	// コンポーネントを描画
	public void paint(Graphics g){

        g2D = (Graphics2D)g;			    // 得られたコンテクストを G2D に変換

        Dimension size = getSize();		    // パネルサイズを取得
		int w = size.width;	    		    // サイズ（幅）を格納
		int h = size.height + 210;     		// サイズ（高さ）を格納
		double x = 3.0;		    		    // 表示させる点の座標(x,y)
		double y = x * x;
		int sx = (int)(x * P.mag);
		int sy = (int)(y * P.mag);
		drawAxis();					        // 座標軸を描く
		// 座標平面の座標系のアフィン変換 Transform の生成
        AffineTransform T = new AffineTransform(1, 0, 0, -1, ox, oy);
        g2D.setTransform(T);

		g2D.drawString("0", 5, -5); // 原点に 0 を書き込む

		// paint uses size.height+210 here, not the +270 of drawAxis, so at height 500 the axis
		// spans ±202 pixels.
		g2D.drawLine(0, -h/4-25, 0, h/4+25);      // y軸を描く
		g2D.drawLine(-w/4, 0, w/4, 0);          // x軸を描く

		g2D.drawString("0", -515, -5); // 原点に 0 を書き込む

		g2D.drawLine( -10,(int)(P.RANGE*P.mag_base)+5, 10,(int)(P.RANGE*P.mag_base)+5);
		g2D.drawLine( -10,-(int)(P.RANGE*P.mag_base), 10,-(int)(P.RANGE*P.mag_base));
        g2D.drawLine( -(int)(P.RANGE*P.mag_base),-10, -(int)(P.RANGE*P.mag_base),10);
		g2D.drawLine( (int)(P.RANGE*P.mag_base)+5,-10, (int)(P.RANGE*P.mag_base)+5,10);

		// Reference lines for the left strip: its upper and lower range bounds and zero, with its
		// vertical axis at x = -500.
		g2D.drawLine( -515,(int)(P.RANGE*P.mag_base)+5, -360,(int)(P.RANGE*P.mag_base)+5);
		g2D.drawLine( -515,-(int)(P.RANGE*P.mag_base), -360,-(int)(P.RANGE*P.mag_base));
        g2D.drawLine( -515,0, -360,0);
        g2D.drawLine( -500,-h/4-25, -500,h/4+25);

		//試行個体をピンク色で表示する

        if(P.G!=0&&P.TRIAL_VIEW){
            //個体群モデルを用いる時の個体群の描画

            if(P.AL_NO==0){
                for(int i=0;i<P.DALVARIX_MAX;i++){
                    Rectangle2D.Double f =
                    new Rectangle2D.Double(P.trial_dalvarix_R[i].vector[0] *P.mag,
                                            P.trial_dalvarix_R[i].vector[1]*P.mag,5, 5);
                    Graphics2D gg = (Graphics2D)g;
                    gg.setColor(java.awt.Color.MAGENTA);
                    gg.draw(f);
                }
            }

            //kotaiが一個体の処理
            if(P.AL_NO==1){

            Rectangle2D.Double f =
            new Rectangle2D.Double(P.trial_vector_R[0] *P.mag,
                                    P.trial_vector_R[1]*P.mag,5, 5);
            Graphics2D gg = (Graphics2D)g;
            gg.setColor(java.awt.Color.MAGENTA);
            gg.draw(f);

            }

            if(P.AL_NO==2||P.AL_NO==3){
                for(int i=0;i<P.kazoku_max_g;i++){
                Rectangle2D.Double f =
                new Rectangle2D.Double(P.kazoku_dalvarix_R[i].vector[0] *P.mag,
                                        P.kazoku_dalvarix_R[i].vector[1]*P.mag,5, 5);
                Graphics2D gg = (Graphics2D)g;
                gg.setColor(java.awt.Color.MAGENTA);
                gg.draw(f);
                }
            }
        }

		//各個体の点を描画する
		for(int i=0;i<P.DALVARIX_MAX;i++){
			// Each point is a 5×5 outline whose corner, not centre, lies at its first two
			// coordinates scaled by P.mag.
			Rectangle2D.Double f = new Rectangle2D.Double(P.dalvarix_R[i].vector[0] * P.mag,P.dalvarix_R[i].vector[1]*P.mag,5, 5);
			Graphics2D gg = (Graphics2D)g;
			gg.setColor(java.awt.Color.red);
			gg.draw(f);
		}



		// Drawn after the red points so the worst point shows on top of them.
		Rectangle2D.Double ff =
		new Rectangle2D.Double(P.worst_dalvarix_R.vector[0] * P.mag,P.worst_dalvarix_R.vector[1]*P.mag,5, 5);
		Graphics2D ggg = (Graphics2D)g;
		ggg.setColor(java.awt.Color.blue);//最悪個体を色を変えて表示する
		ggg.draw(ff);

        //ここからはパート毎の点の描画

        for(int j=0;j<P.Ob;j++){
            for(int i=0;i<P.DALVARIX_MAX;i++){
            // Column j is at x = -495+12j, e.g. dimension 2 at -471, with height given by that
            // dimension's value times P.mag.
            Rectangle2D.Double f = new Rectangle2D.Double((-495)+(30*j*(0.4)),P.dalvarix_R[i].vector[j]*P.mag,5, 5);
            Graphics2D gg = (Graphics2D)g;
            gg.setColor(java.awt.Color.red);
            gg.draw(f);
            }
        }
		for(int j=0;j<P.Ob;j++){						//最悪個体の各次元を表示
            Rectangle2D.Double f = new Rectangle2D.Double((-495)+(30*j*(0.4)),P.worst_dalvarix_R.vector[j]*P.mag,5, 5);
			Graphics2D gg = (Graphics2D)g;
			gg.setColor(java.awt.Color.BLUE);
			gg.draw(f);
		}

	}
}
