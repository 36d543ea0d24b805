/*
 * Runs the same family-based generation as MGG_TB_DE, but with a fixed family of KAZOKU_MAX slots
 * and a fresh base drawn for each child, so siblings share a target yet may differ in base.
 */
package bde;

import file.File1;

import para.P;

public class MGG_T_DE extends MGG_TB_DE {
	
	public void main_MGG_T(){


		fit_cal_all();
		cal_sum_fit();
		
	//ターゲットコレクション
		if(P.T_no==0)target_set_turn();
		if(P.T_no==1)target_set_rand();	
		if(P.T_no==2)target_set_roul_fit();
		if(P.T_no==3)target_set_roul_elv();	


	fit_ta=P.dalvarix_B[Target].fitness;
	fit_base=P.dalvarix_B[p1].fitness;
	g_c_ta=P.dalvarix_B[Target].g_c;
	g_c_b=P.dalvarix_B[p1].g_c;


	//ファミリー内 ターゲットの子供作成ループ
	//KAZOKU_MAX=10とすると9個の子供ができる。
	P.kazoku_max_g=P.KAZOKU_MAX;
	double f=1;
	P.kazoku_max_g=(int)(P.kazoku_max_g*f);
	// A KAZOKU_MAX of 0 falls back to two slots, giving one child.
	if(P.kazoku_max_g==0)P.kazoku_max_g=2;
	KO_NO=P.kazoku_max_g-1;


	P.total_G=P.total_G+KO_NO;


	target_in_family();

	// Base selection sits inside this loop, so every child is built from its own base p1.
	for(int k=0;k<KO_NO;k++){

		//ベースコレクション
		if(P.B_no==0)base_set_rand();//ランダム
		if(P.B_no==1)base_set_roul_fit();//フィットネス比例
		if(P.B_no==2)base_set_roul_elv();//エリート選択


//学習アルゴ**********************
	
	//D
	if(P.D_no==0)sabun_set_rand();//ランダム
	if(P.D_no==1)sabun_set_roul_fit();//フィットネス比例
	if(P.D_no==2)sabun_set_roul_elv();//エリート選択



	//変異ベクトル計算
	mutation_MGG_roul();  //MGG


	//交叉
	if(C_flag==0)crossover_exp_MGG(k);//MGG
	if(C_flag==1)crossover_bin_MGG(k);//MGG


	}

	comparing_family();

	fit_cal_all();
	bit_cal_all();

	max_dalvarix_set();
	worst_dalvarix_set();
	max_g_c_set();
	worst_g_c_set();

	if(FILE_ON==1)File1.file1();


	}

}
