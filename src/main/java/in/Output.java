/*
 * Builds a three-row result window of labelled text fields and refreshes those fields from the
 * shared statistics in P. The fields are static, so the constructor places them in the frame once.
 * After that, get_value_B or get_value_R can rewrite them from anywhere without a reference to the
 * window. get_value_B reads the _B best and worst individuals and get_value_R reads the _R pair.
 */
package in;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import para.P;

public class Output  extends JFrame{
  JPanel [] under_p=new JPanel[4];

    static Label label_irekae=new Label("総進化Lv");
    static Label label_irekae_par=new Label("進化率");
    static Label label_irekae_b=new Label("進化Lv分散");
    static Label label_ave_evo=new Label("平均進化Lv");
    static Label label_kai=new Label("評価回数");
    static Label label_kai1=new Label("解発見世代");
    static Label label_fit_bunsan=new Label("fit分散");
    static Label label_best=new Label("max_fit");
    static Label label_ave=new Label("ave_fit");
    static Label label_worst=new Label("mini_fit");
    static Label label_g_c_max=new Label("max_Lv");
    static Label label_g_c_worst=new Label("mini_Lv");

    public static JTextField text_ave_evo=new JTextField("0",4);
    public static JTextField text_fit_bunsan=new JTextField("0",6);
    public static JTextField text_ave_fit=new JTextField("0",8);
    public static JTextField text_worst_fit=new JTextField("0",8);
    public static JTextField text_max_fit=new JTextField("0",8);

    public static JTextField text_kai=new JTextField("",6);
    public static JTextField text_kai1=new JTextField("",6);

    public static JTextField text_g_c_bunsan=new JTextField("0",4);
    public static JTextField text_irekae=new JTextField("0",4);
    public static JTextField text_irekae_par=new JTextField("0",4);
    public static JTextField text_max_g_c=new JTextField("0",4);
    public static JTextField text_worst_g_c=new JTextField("0",4);

    /**
     * Default-locale formats; every statistic that get_value_B and get_value_R write, apart from
     * the two irekae fields, goes through nf, so it shows locale digit grouping and is rounded to
     * nf's default of at most three fraction digits.
     */
    static NumberFormat nf = NumberFormat.getInstance();
    static NumberFormat nf2 = NumberFormat.getInstance();
    static java.text.DecimalFormat f = new java.text.DecimalFormat("00.00000000");
    static java.text.DecimalFormat f2 = new java.text.DecimalFormat("00.00000000");



  public Output(){

  for(int i=0;i<4;i++){
    under_p[i]=new JPanel();
  }

  for(int i=0;i<4;i++){
    // If the named font is not installed, Java substitutes its default logical font, so the
    // window's layout can differ between machines.
    under_p[i].setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));

  }
  text_ave_evo.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_irekae.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_irekae_par.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_g_c_bunsan.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
   text_kai1.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
   text_kai.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));


   //fit
  text_ave_fit.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_worst_fit.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_max_fit.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_fit_bunsan.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));


  text_max_g_c.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  text_worst_g_c.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));

  label_ave.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  label_worst.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));
  label_fit_bunsan.setFont(new java.awt.Font("MS UI Gothic",Font.BOLD ,15));



  // Each label is added just before its field, so the panel's default FlowLayout keeps them side
  // by side; row 0 carries the Lv statistics, row 1 the fit statistics, and row 2 the irekae and
  // kai fields.
  under_p[0].add(label_irekae_b);
  under_p[0].add(text_g_c_bunsan);

  under_p[0].add(label_g_c_max);
  under_p[0].add(text_max_g_c);
  under_p[0].add(label_ave_evo);
  under_p[0].add(text_ave_evo);
  under_p[0].add(label_g_c_worst);
  under_p[0].add(text_worst_g_c);

  under_p[1].add(label_fit_bunsan);
  under_p[1].add(text_fit_bunsan);
  under_p[1].add(label_best);
  under_p[1].add(text_max_fit);
  under_p[1].add(label_ave);
  under_p[1].add(text_ave_fit);
  under_p[1].add(label_worst);
  under_p[1].add(text_worst_fit);

  under_p[2].add(label_irekae_par);
  under_p[2].add(text_irekae_par);
  under_p[2].add(label_irekae);
  under_p[2].add(text_irekae);
  under_p[2].add(label_kai1);
  under_p[2].add(text_kai1);
  under_p[2].add(label_kai);
  under_p[2].add(text_kai);



  // Three rows, one per panel added below; each row gets an equal share of the frame's 150-pixel
  // height.
  setLayout(new GridLayout(3,1));

  add(under_p[0]);
  add(under_p[1]);
  add(under_p[2]);
  
  // Closing this window ends the whole program, not just the result view.
  setDefaultCloseOperation(
			   JFrame.EXIT_ON_CLOSE);
  setTitle("Result");
  setSize(800,150);
  setVisible(true);


}

  /**
   * Copies the current _B statistics from P into the fields; it only sets text, so it works
   * whether or not the window is showing.
   */
  public static void get_value_B(){
    text_max_g_c.setText(nf.format(P.max_dalvarix_B.g_c)+"");
    text_worst_g_c.setText(nf.format(P.worst_dalvarix_B.g_c)+"");
    text_ave_evo.setText(nf.format(P.ave_evo_lv)+"");
    text_fit_bunsan.setText(nf.format(P.bunsan)+"");
    text_g_c_bunsan.setText(nf.format(P.bunsan_g_c)+"");
    text_max_fit.setText(nf.format(P.max_dalvarix_B.fitness)+"");
    text_ave_fit.setText(nf.format(P.ave_fit)+"");
    text_worst_fit.setText(nf.format(P.worst_dalvarix_B.fitness)+"");

  // While P.find is 0, irekae_count and the ratio irekae_count/hikaku_count are refreshed, with
  // the ratio shown unformatted; for example, 30/120 shows 0.25. Otherwise both fields keep their
  // last values. The ratio uses double division, so a hikaku_count of 0 shows NaN or Infinity
  // rather than throwing.
  if(P.find==0){
    text_irekae.setText(P.irekae_count+"");
    text_irekae_par.setText(((double)P.irekae_count/P.hikaku_count)+"");
  }
  }

  /**
   * Same steps as get_value_B, but the Lv and fitness extremes come from the _R best and worst
   * individuals; the average and variance fields read the same P values in both.
   */
  public static void get_value_R(){
    text_max_g_c.setText(nf.format(P.max_dalvarix_R.g_c)+"");
    text_worst_g_c.setText(nf.format(P.worst_dalvarix_R.g_c)+"");
    text_ave_evo.setText(nf.format(P.ave_evo_lv)+"");
    text_fit_bunsan.setText(nf.format(P.bunsan)+"");
    text_g_c_bunsan.setText(nf.format(P.bunsan_g_c)+"");
    text_max_fit.setText(nf.format(P.max_dalvarix_R.fitness)+"");
    text_ave_fit.setText(nf.format(P.ave_fit)+"");
    text_worst_fit.setText(nf.format(P.worst_dalvarix_R.fitness)+"");

  if(P.find==0){
    text_irekae.setText(P.irekae_count+"");
    text_irekae_par.setText(((double)P.irekae_count/P.hikaku_count)+"");
  }

  }


}
