/*
 * Opens a 600×600 window. Once P.before_make is nonzero, it draws two bars for each entry of
 * P.dalvarix_R, on rows 5 pixels tall starting at y=50. A dark gray bar of width g_c grows right
 * from x=250. On the same row, a magenta bar grows left from x=250 by the distance between that
 * entry's fitness and P.KOTAE.
 */
package in;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

import para.P;

public class Dalvarix_panel extends JFrame{
	public static Graphics2D dg2D;

  public Dalvarix_panel() {
    setDefaultCloseOperation(
			 JFrame.EXIT_ON_CLOSE);
    setTitle("Individual");
    setSize(600,600);
    setVisible(true);
  }

  public void paint(Graphics g) {
     super.paint(g);
int dalvarix_haba=0;//個体のバーの幅

     // Reassigned on each repaint, so this static field holds the Graphics from the most recent
     // paint call.
     dg2D =(Graphics2D)g;
     g.setColor(Color.white);
     g.fillRect(0,0,600,600);

     g.drawString("test",40,30);
     dg2D.setColor(Color.white);

     dg2D.fillRect(0,0,100,100);
     dg2D.setColor(Color.black);
     dalvarix_haba=5;


    // Until P.before_make is nonzero only the background and label are drawn. After that,
    // P.dalvarix_R needs at least P.DALVARIX_MAX entries.
    if(P.before_make!=0){

      //BAR描画(個体のLv)
     for(int i=0;i<P.DALVARIX_MAX;i++){
      int c=P.dalvarix_R[i].g_c;
      Rectangle2D.Double bar=new Rectangle2D.Double(250,
						    50+i*dalvarix_haba,
						    c,
						    dalvarix_haba);
      Graphics2D g2 = (Graphics2D)g;
       g2.setColor(Color.DARK_GRAY);
      g2.fill(bar);//Barの塗りつぶし
     }

     //BAR描画(個体のfit)
     for(int i=0;i<P.DALVARIX_MAX;i++){
       // With KOTAE 0 and fitness 3.5 the bar spans x=246.5 to 250. Distances above 250 begin left
       // of x=0.
       double c=Math.abs(P.KOTAE-P.dalvarix_R[i].fitness);
       Rectangle2D.Double bar=new Rectangle2D.Double(250-c,
						     50+i*dalvarix_haba,
						     c,
						     dalvarix_haba);
      Graphics2D g2 = (Graphics2D)g;
       g2.setColor(Color.magenta);
      g2.fill(bar);//Barの塗りつぶし
     }
    }
  }

}
