/*
 * Performs one generation of binary differential evolution with family selection on the population
 * P.dalvarix_B. A target and a base are chosen. A family of bitwise mutant children, plus the
 * target in its last slot, is scored with Func_B.Func, and the best member's vector replaces the
 * target's. A winning child raises the target's g_c, which sizes that target's next family
 * relative to the best g_c.
 */
package bde;

import file.File1;

import function.Func_B;

import para.P;

public class MGG_TB_DE extends Con_DE {
	/**
	 * Children per family, one less than the family size because the last slot holds the target.
	 */
	static int KO_NO;
    static double fit_ta;
    static double fit_base;
    static double g_c_ta;
    static double g_c_b;

	public void main_MGG_TB(){


		fit_cal_all();
		cal_sum_fit();

	//ターゲットコレクション
		if(P.T_no==0)target_set_turn();
		if(P.T_no==1)target_set_rand();
		if(P.T_no==2)target_set_roul_fit();
		if(P.T_no==3)target_set_roul_elv();


	//ベースコレクション
	if(P.B_no==0)base_set_rand();//ランダム
	if(P.B_no==1)base_set_roul_fit();//フィットネス比例
	if(P.B_no==2)base_set_roul_elv();//エリート選択

	fit_ta=P.dalvarix_B[Target].fitness;
	fit_base=P.dalvarix_B[p1].fitness;
	g_c_ta=P.dalvarix_B[Target].g_c;
	g_c_b=P.dalvarix_B[p1].g_c;


	//ファミリー内 ターゲットの子供作成ループ
	//家族数はターゲットのg_cと最良個体のg_cの比で縮める
	P.kazoku_max_g=P.KAZOKU_MAX;
	// Example: KAZOKU_MAX 10, target g_c 3 and best g_c 6 give f 0.5, 5 slots and 4 children. A
	// best g_c of 0 makes f NaN, which casts to 0 and is then raised to 2.
	double f=1.0;
	f=g_c_ta/P.max_dalvarix_B.g_c;
	P.kazoku_max_g=(int)(P.kazoku_max_g*f);
	if(P.kazoku_max_g<2)P.kazoku_max_g=2;
	//g_c最大で0の時
	if(P.kazoku_max_g==0)P.kazoku_max_g=2;


	if(P.AL_NO==3)P.kazoku_max_g=P.KAZOKU_MAX;

	KO_NO=P.kazoku_max_g-1;



	P.total_G=P.total_G+KO_NO;


	// Must run before the loop, because children fill slots 0 to KO_NO-1 and the target occupies
	// the last slot, which the comparison treats as the incumbent.
	target_in_family();

	for(int k=0;k<KO_NO;k++){

//学習アルゴ**********************

	//D
	if(P.D_no==0)sabun_set_rand();//ランダム
	if(P.D_no==1)sabun_set_roul_fit();//フィットネス比例
	if(P.D_no==2)sabun_set_roul_elv();//エリート選択


	//変異ベクトル計算
	mutation_MGG_roul();

	//交叉
	if(C_flag==0)crossover_exp_MGG(k);
	if(C_flag==1)crossover_bin_MGG(k);


	P.H_COUNT++;

	}

	comparing_family();

	// Needed because comparing_family rewrote the target's vector but not its fitness.
	fit_cal_all();
	bit_cal_all();

	max_dalvarix_set();
	worst_dalvarix_set();
	max_g_c_set();
	worst_g_c_set();

	if(FILE_ON==1)File1.file1();


	}

	public void target_in_family(){
		for(int i=0;i<Ob;i++){
			P.kazoku_dalvarix_B[P.kazoku_max_g-1].vector[i]=P.target_vector[i];
		}
	}


public void base_set_con_MGG_rand(){
	do{
		p1=(int)(Math.random()*DALVARIX_MAX);
	}while(p1==Target);
}

	/**
	 * Bits where p2 and p3 differ form a mask. Each mask bit survives with probability CR, and the
	 * mask is XORed onto base p1 into P.m_vector. sabun_zero counts pairs with no differing bit,
	 * whose mutant equals the base.
	 */
	static void mutation_MGG_roul(){

		int[]sabun=new int[Ob];
		int[]test=new int[Ob];
		int zero_c=0;

		for(int j=0;j<Ob;j++){
			if(P.dalvarix_B[p2].vector[j]==P.dalvarix_B[p3].vector[j])sabun[j]=0;
			else sabun[j]=1;
		}

		for(int j=0;j<Ob;j++){
		if(sabun[j]==1)zero_c=1;
		}

		if(zero_c==0)sabun_zero++;


	//差分ビットをCRの確率で残す
	for(int j=0;j<Ob;j++){
		double d=Math.random();
		if(d>CR){
			if(sabun[j]==1)sabun[j]=0;
		}
	}

	for(int j=0;j<Ob;j++){
		P.m_vector[j]=(sabun[j]+P.dalvarix_B[p1].vector[j])%2;
	}

	}

	public void crossover_bin_MGG(int k){
		// jr forces at least one mutant bit into the child even if every draw exceeds CR.
		int jr=(int)(Math.random()*Ob);
    	for(int j=0;j<Ob;j++){
    		double d=Math.random();
    		if(d<=CR|| (j==jr)){
    			P.kazoku_dalvarix_B[k].vector[j]=P.m_vector[j];
    		}
    		else P.kazoku_dalvarix_B[k].vector[j]=P.target_vector[j];

    	}
	}

    static void crossover_exp_MGG(int k){
    	// Copies a run of mutant bits from a random start, wrapping around the vector. At least
    	// one bit is copied, the run continues while draws stay below CR, and it stops after at
    	// most Ob bits.
    	int j=(int)(Math.random()*Ob);
    	for(int i=0;i<Ob;i++)P.kazoku_dalvarix_B[k].vector[i]=P.target_vector[i];

    	int l=0;
       	double d;
    	do{
    		d=Math.random();
    		P.kazoku_dalvarix_B[k].vector[j]=P.m_vector[j];
    		j=(j+1)%Ob;
    		l++;
    	}while((l<Ob)&&(d<CR));

    }

    static void fit_call_kazoku(){
    	P.total_kazoku_f=0;
    	for(int j=0;j<P.kazoku_max_g;j++){
    		P.kazoku_dalvarix_B[j].fitness=Func_B.Func(P.kazoku_dalvarix_B[j].vector);
    		P.total_kazoku_f=P.total_kazoku_f+P.kazoku_dalvarix_B[j].fitness;
    	}

    }

	public void comparing_family(){

		double fu,fx;
		fu=0;
		fx=0;
		total_f=0;

	   	for(int k=0;k<P.kazoku_max_g;k++){
	    	P.kazoku_dalvarix_B[k].fitness=Func_B.Func(P.kazoku_dalvarix_B[k].vector);
	    	total_f=total_f+P.kazoku_dalvarix_B[k].fitness;
	    }
	    fit_call_kazoku();

	    max_kazoku_dalvarix_cal();
		P.hikaku_count++;

		for(int j=0;j<Ob;j++){
			P.dalvarix_B[Target].vector[j]=P.max_kazoku_dalvarix_B.vector[j];
		}


	}



    /**
     * With <= and >= later indices win ties, so the target, kept last, loses only to a strictly
     * better child. KAI_D 0 prefers lower fitness and KAI_D 1 prefers higher.
     */
    public void max_kazoku_dalvarix_cal(){
    	P.max_kazoku_dalvarix_B.fitness=P.kazoku_dalvarix_B[0].fitness;
    	P.max_kazoku_no=0;
    	for(int j=0;j<Ob;j++)P.max_kazoku_dalvarix_B.vector[j]=P.kazoku_dalvarix_B[0].vector[j];
    	for(int i=0;i<P.kazoku_max_g;i++){
    		if((P.KAI_D==0)&&(P.kazoku_dalvarix_B[i].fitness<=P.max_kazoku_dalvarix_B.fitness)){
	    		P.max_kazoku_dalvarix_B.fitness=P.kazoku_dalvarix_B[i].fitness;
	    		P.max_kazoku_no=i;
	    		for(int j=0;j<Ob;j++)P.max_kazoku_dalvarix_B.vector[j]=P.kazoku_dalvarix_B[i].vector[j];
    		}
    		if((P.KAI_D==1)&&(P.kazoku_dalvarix_B[i].fitness>=P.max_kazoku_dalvarix_B.fitness)){
	    		P.max_kazoku_dalvarix_B.fitness=P.kazoku_dalvarix_B[i].fitness;
	    		P.max_kazoku_no=i;
	    		for(int j=0;j<Ob;j++)P.max_kazoku_dalvarix_B.vector[j]=P.kazoku_dalvarix_B[i].vector[j];
    		}
    	}

    	if(P.max_kazoku_no<P.kazoku_max_g-1){
    		P.irekae_count++;
    		P.dalvarix_B[Target].g_c++;
    	}

    }

}
