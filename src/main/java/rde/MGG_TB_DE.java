/*
 * Performs one family-based replacement step of differential evolution on the population in P.
 * After fitness is refreshed, a target and a base p1 are chosen by the strategies selected in
 * P.T_no and P.B_no. The family size shrinks with the target's g_c relative to the population
 * maximum. KO_NO children are built into P.kazoku_dalvarix_R[0..KO_NO-1] from the mutant and the
 * target, with a copy of the target at the last index. The lowest-fitness family member then
 * overwrites the target in place, and population statistics are recomputed.
 */
package rde;

import file.File1;

import function.Func_R;

import para.P;

public class MGG_TB_DE extends Con_DE{


	static int KO_NO;
	static double fit_ta,fit_base,g_c_ta,g_c_b,total_f=0;
	//fit_ta -- target fitness
	//fit_base -- base fitness



	public void main_MGG_TB(){

		fit_cal();
		cal_sum_fit();

		if(P.T_no==0)target_set_turn();
		if(P.T_no==1)target_set_rand();
		if(P.T_no==2)target_set_roul_fit();
		if(P.T_no==3)target_set_roul_elv();


		if(P.B_no==0)base_set_rand();
		if(P.B_no==1)base_set_roul_fit();
		if(P.B_no==2)base_set_roul_elv();

		fit_ta=P.dalvarix_R[Target].fitness;
		fit_base=P.dalvarix_R[p1].fitness;

		g_c_ta=P.dalvarix_R[Target].g_c;
		g_c_b=P.dalvarix_R[p1].g_c;

		P.kazoku_max_g=P.KAZOKU_MAX;

		double f=1;

		// Scales P.KAZOKU_MAX by the target's g_c over the maximum g_c held when this call starts,
		// truncates it, and raises it to at least 2. With KAZOKU_MAX=10, a target g_c of 3 and a
		// maximum of 6, f is 0.5, the family size is 5, and 4 children are made. When P.AL_NO is 3
		// the full size is used instead.
		f=g_c_ta/P.max_dalvarix_R.g_c;

		P.kazoku_max_g=(int)(P.kazoku_max_g*f);

		if(P.kazoku_max_g<2)P.kazoku_max_g=2;

		if(P.AL_NO==3)P.kazoku_max_g=P.KAZOKU_MAX;

		KO_NO=P.kazoku_max_g-1;

		P.total_G+=KO_NO;


		// The target copy takes the last slot, which is the slot max_kazoku_dalvarix_cal uses to
		// tell whether a child won.
		target_in_family();//-1

		for(int k=0;k<KO_NO;k++){

			// The difference members are redrawn for each child, and the child is rebuilt until
			// all of its components lie within ±P.RANGE_D.
			do{
				over_range=0;
				if(P.D_no==0)sabun_set_rand();//sabun_set

				if(P.D_no==1)sabun_set_roul_fit();//sabun_set

				if(P.D_no==2)sabun_set_roul_elv();//sabun_set

				mutation_MGG_roul();
				if(P.C_flag==0)crossover_exp_MGG(k);
				if(P.C_flag==1)crossover_bin_MGG(k);
				over_range=over_range_hantei_kazoku(k);


			}while(over_range==1);
			//do over range
			P.H_COUNT++;
		}//k loop

		comparing_family();//target vs kazoku loop

		fit_cal();
		bunsan_cal();
		max_dalvarix_set();
		worst_dalvarix_set();
		max_g_c_set();
		worst_g_c_set();
		ave_shinka_lv();
		cal_bunsan_g_c();

		if(P.FILE_ON==1)File1.file1_R_gnu();


	}

	public void target_in_family(){
		
		for(int i=0;i<P.Ob;i++){
			P.kazoku_dalvarix_R[P.kazoku_max_g-1].vector[i]=P.target_vector_R[i];
		}
	}



	public void base_set_con_MGG_rand(){
		//base_set_rand

		do{
			p1=(int)(Math.random()*P.DALVARIX_MAX);
		}while(p1==Target);
	}



	/**
	 * Uses whatever p1, p2 and p3 currently hold, so the base and difference selectors must run
	 * first; unlike R_mutation it does not clamp the mutant.
	 */
	static void mutation_MGG_roul(){
		//R_mutation for MGG
		//S_no=0 sabun_vector
		//S_no=1 sabun_random
		double[] sabun=new double[P.Ob];
		int[] test=new int[P.Ob];
		int zero_c=0;

		for(int j=0;j<P.Ob;j++){
			sabun[j]=P.dalvarix_R[p2].vector[j]-P.dalvarix_R[p3].vector[j];
		}//sabun

		if(P.S_NO==0){
			for(int j=0;j<P.Ob;j++){
				P.m_vector_R[j]=P.dalvarix_R[p1].vector[j]+P.S*sabun[j];
			}//S_NO=0 sabun_vector
		}
		if(P.S_NO==1){
			for(int j=0;j<P.Ob;j++){
				double d=Math.random();
				if(d<P.S)sabun[j]=sabun[j];
				else sabun[j]=0.0;
			}
			for(int j=0;j<P.Ob;j++){
				P.m_vector_R[j]=P.dalvarix_R[p1].vector[j]+sabun[j];
			}//S_NO=1 sabun_random
		}
	}//RDE_mutation_MGG



	public void crossover_bin_MGG(int k){
		//k is family dalvarix number
		//crossover_bin_MGG

		int jr=(int)(Math.random()*P.Ob);

		for(int j=0;j<P.Ob;j++){
			double d=Math.random();
			if(d<=P.CR||j==jr){
				P.kazoku_dalvarix_R[k].vector[j]=P.m_vector_R[j];
			}else{
				P.kazoku_dalvarix_R[k].vector[j]=P.target_vector_R[j];
			}

		}

	}//crossover_bin_MGG


	static void crossover_exp_MGG(int k){
		//k is family dalvarix number
		//crossover_exp

		int j,l;
		double d;
		j=(int)(Math.random()*P.Ob);

		for(int i=0;i<P.Ob;i++){
			P.kazoku_dalvarix_R[k].vector[i]=P.target_vector_R[i];
		}

		l=0;
		do{
			d=Math.random();
			P.kazoku_dalvarix_R[k].vector[j]=P.m_vector_R[j];
			j=(j+1)%P.Ob;
			l++;
		}while(l<P.Ob&&d<P.CR);

	}



	static void fit_call_kazoku(){
		P.total_kazoku_f=0.0;
		for(int j=0;j<P.kazoku_max_g;j++){
			P.kazoku_dalvarix_R[j].fitness=Func_R.Func(P.kazoku_dalvarix_R[j].vector);
			P.total_kazoku_f+=P.kazoku_dalvarix_R[j].fitness;
		}

	}



	/**
	 * Evaluates every family member, including the target copy, and then copies the lowest-fitness
	 * vector into the target's slot; when the target itself wins, it is rewritten with its own
	 * values.
	 */
	public void comparing_family(){

		double fu,fx;

		fu=0.0;
		fx=0.0;

		total_f=0.0;

		for(int k=0;k<P.kazoku_max_g;k++){
			P.kazoku_dalvarix_R[k].fitness=Func_R.Func(P.kazoku_dalvarix_R[k].vector);
			total_f+=P.kazoku_dalvarix_R[k].fitness;
		}

		fit_call_kazoku();//fit_call for family

		max_kazoku_dalvarix_cal();//find max family

		P.hikaku_count++;//hikaku count

		for(int j=0;j<P.Ob;j++){
			P.dalvarix_R[Target].vector[j]=P.max_kazoku_dalvarix_R.vector[j];//best family dalvarix
		}
	}//comparing_family


	static int over_range_hantei_kazoku(int k){
		//over_range_hantei
		//kazoku dalvarix

		int over_f=0;

		for(int j=0;j<P.Ob;j++){
			if(P.kazoku_dalvarix_R[k].vector[j]>P.RANGE_D[j])over_f=1;
			if(P.kazoku_dalvarix_R[k].vector[j]<-P.RANGE_D[j])over_f=1;
		}
		return over_f;
	}//over_range_hantei_kazoku

	public void max_kazoku_dalvarix_cal(){

		P.max_kazoku_dalvarix_R.fitness=P.kazoku_dalvarix_R[0].fitness;
		P.max_kazoku_no=0;

		for(int j=0;j<P.Ob;j++){
			P.max_kazoku_dalvarix_R.vector[j]=P.kazoku_dalvarix_R[0].vector[j];
		}

		for(int i=0;i<P.kazoku_max_g;i++){
			// With <=, the last of several equal minima is chosen, so a child that only ties the
			// target, which sits at the last index, does not count as a win.
			if(P.kazoku_dalvarix_R[i].fitness<=P.max_kazoku_dalvarix_R.fitness){
				P.max_kazoku_dalvarix_R.fitness=P.kazoku_dalvarix_R[i].fitness;
				P.max_kazoku_no=i;
				for(int j=0;j<P.Ob;j++){
					P.max_kazoku_dalvarix_R.vector[j]=P.kazoku_dalvarix_R[i].vector[j];
				}
			}
		}

		//the target sits at the last index, so a smaller index means a child won
		if(P.max_kazoku_no<P.kazoku_max_g-1){
			P.irekae_count++;
			P.dalvarix_R[Target].g_c++;
		}

	}//max_kazoku_dalvarix_cal




}
