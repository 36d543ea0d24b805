/*
 * Draws the city layout and one stored individual's route: paint marks each city from P.CITY_p,
 * unpacks P.worst_dalvarix_B.vector into a city-by-city link matrix, shows the count of links
 * below the diagonal in Table.text_yoko, and draws every set link in blue.
 */
package in;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;

import para.P;

public class CITY extends JFrame{
  Graphics2D g2D;
  int ox,oy;

  public CITY() {
    super("CITY");
    setSize(500, 500);
  }
  public void paint(Graphics g) {
    super.paint(g);

    int gene[][]=new int[P.tate][P.yoko];

    int gene_c=0;


    int ue=0;//上の経路の数
    int shita=0;//下の経路の数

    g2D = (Graphics2D)g;

    /*都市の表示*/
    for(int i=0;i<P.city;i++){
      // Each coordinate unit maps to 20 pixels after a 50-pixel margin, so a city at (2,3) gets
      // its 5x5 box at (90,110) and its index label 3 pixels above, at y 107.
      Rectangle2D.Double bar=new Rectangle2D.Double(
                                                    50+20.0*P.CITY_p[i][0],
                                                    50+20.0*P.CITY_p[i][1],
                                                    5.0,5.0);
      Graphics2D g2 = (Graphics2D)g;
      g2.setColor(new Color(238,130,140));
      g2.draw(bar);//Barの枠
      g.setColor(Color.black);
      g2D.drawString(i+"",
                     50+(int)(20.0*P.CITY_p[i][0]),
                     50-3+(int)(20.0*P.CITY_p[i][1]));
    }



    /*個体の経路の表示*/

    //個体の成形
    for(int s=0;s<P.city;s++){
      for(int k=0;k<P.city;k++){
        if(s!=k){
          // The vector holds only the off-diagonal cells, in row-major order, so gene_c advances
          // only here; with 3 cities, vector[2] lands in gene[1][0] and vector[5] in gene[2][1].
          gene[s][k]=P.worst_dalvarix_B.vector[gene_c];
          gene_c++;
        }
        else {
          gene[s][k]=0;
        }
      }
    }

    //経路数を数える
    for(int s=0;s<P.city;s++){
      for(int k=0;k<P.city;k++){
        if(gene[s][k]==1&&k>s){
          ue++;
        }
        if(gene[s][k]==1&&k<s){
          shita++;
        }
      }
    }
    //シタの数を表示する
    Table.text_yoko.setText(shita+"");

    for(int s=0;s<P.city;s++){
      for(int k=0;k<P.city;k++){
        g.setColor(Color.blue);
        if(gene[s][k]==1){
          g.drawLine(50+(int)(20.0*P.CITY_p[s][0]),
                     50+(int)(20.0*P.CITY_p[s][1]),
                     50+(int)(20.0*P.CITY_p[k][0]),
                     50+(int)(20.0*P.CITY_p[k][1]));
        }
      }
    }


  }

  public static void R_paint(){
  }
}//class
