/*
 * Runs a family-based generation whose base is chosen by rank. The population is ranked by
 * fitness, and the target's base is its neighbour one rank higher. Children, family comparison and
 * statistics then follow MGG_TB_DE.
 */
package bde;

import file.File1;

import para.P;

public class Proxi_DE extends MGG_TB_DE {

	
	public void main_proxi_de(){
		

		Rank_set();//ランク設定
		fit_cal_all();
		cal_sum_fit();
		
	//ターゲットコレクション
		if(P.T_no==0)target_set_turn();
		if(P.T_no==1)target_set_rand();	
		if(P.T_no==2)target_set_roul_fit();
		if(P.T_no==3)target_set_roul_elv();	

		
	//ベースセット
		base_set_by_RANKING();
		fit_ta=P.dalvarix_B[Target].fitness;
		fit_base=P.dalvarix_B[p1].fitness;
		
		KO_NO=P.KAZOKU_MAX-1;
		
	
		target_in_family();
	 
// 学習アルゴ**********************
//	D
	 for(int k=0;k<KO_NO;k++){
		if(P.D_no==0)sabun_set_rand();//ランダム
		if(P.D_no==1)sabun_set_roul_fit();//フィットネス比例
		if(P.D_no==2)sabun_set_roul_elv();//エリート選択

	 		
	//変異ベクトル計算
	 mutation_MGG_roul();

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
	
	
	
	
	/**
	 * Rank 0 is the highest fitness, so the base is the next fitter individual, and a top-ranked
	 * target takes rank 1 instead.
	 */
	public void base_set_by_RANKING(){
		
		//ランクが一つ上の個体をベースにする（最上位なら一つ下）
		if(P.dalvarix_B[Target].R!=0)p1=P.rank_sort[P.dalvarix_B[Target].R-1];
		else p1=P.rank_sort[P.dalvarix_B[Target].R+1];
		
		
	}
	
	
	//*****************************フィットネス降順のランク設定*****************************
    public void Rank_set(){
    	// Selection sort where each pass picks the largest remaining fitness, with strict >
    	// keeping the lower index on ties. The picked entry is marked -1 so it is not picked
    	// again, which requires fitness above -1. Example: fitness 3, 7, 5 gives rank_sort 1, 2,
    	// 0.
    	double[]fit=new double[DALVARIX_MAX];

    	fit_cal_all();
    	double max_f;  	
    	int max_no;
  
    	for(int i=0;i<DALVARIX_MAX;i++){
	      fit[i]=P.dalvarix_B[i].fitness;
    	}

    	for(int j=0;j<DALVARIX_MAX;j++){
    		max_f=fit[0];
      	max_no=0;
      
      	for(int i=0;i<DALVARIX_MAX;i++){
      		if(fit[i]>max_f){	
    			max_f=fit[i];
    			max_no=i;
         	} 
      	}
      
      	fit[max_no]=-1;
      	P.dalvarix_B[max_no].R=j;
      	P.rank_sort[j]=max_no;
     }
	}
 }
