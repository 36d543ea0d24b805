/*
 * Runs one generation of differential evolution over the population in P.dalvarix_R, with all
 * shared state held in static fields of P plus Target. For each member in turn, target_set copies
 * it into P.target_vector_R, R_mutation builds a mutant from three other members, and a crossover
 * mixes mutant and target into P.trial_vector_R; this repeats until the trial lies within
 * ±P.RANGE_D. comparing_simple_de keeps the lower-fitness vector in P.next_dalvarix_R, and
 * koushin_simple_de copies those back only after every target is done. Fitness and population
 * statistics are then recomputed.
 */
package rde;

import file.File1;

import function.Func_R;

import para.P;

public class Discrete_DE {

	static int p1,p2,p3,Target;
	static int over_range=0;
	static double fit_sum=0.0;

	
	/**
	 * The order of the statistics calls matters: fit_cal sets P.ave_fit before bunsan_cal reads
	 * it, and ave_shinka_lv sets P.ave_evo_lv before cal_bunsan_g_c reads it.
	 */
	public void main_discrete(){
	

		for(int d=0;d<P.DALVARIX_MAX;d++){
			target_set(d);
			do{
				over_range=0;
				R_mutation();
				if(P.C_flag==0)crossover_exp();
				if(P.C_flag==1)crossover_bin();
				over_range=over_range_hantei();
			}while(over_range==1);//R_mutation,crossover,over_range_hantei
			P.H_COUNT++;//H_count

			comparing_simple_de();
		}//Target loop
		koushin_simple_de();
		fit_cal();
		bunsan_cal();
		max_dalvarix_set();
		worst_dalvarix_set();
		max_g_c_set();
		worst_g_c_set();
		ave_shinka_lv();
		cal_bunsan_g_c();
		if(P.FILE_ON==1)File1.file1_R();
			
	}//main

	/**
	 * Lower fitness wins, and on a tie the target is kept because the test is strict. Only a
	 * winning trial raises the member's g_c, in place, while the vector goes to next_dalvarix_R so
	 * that later targets in the same generation still mutate from the old population.
	 */
	static void comparing_simple_de(){
		double fu,fx;
		fu=Func_R.Func(P.trial_vector_R);//trial
		fx=Func_R.Func(P.target_vector_R);//target
		for(int j=0;j<P.Ob;j++){
			P.trial_dalvarix_R[Target].vector[j]=P.trial_vector_R[j];//trial dalvarix
		}
		P.hikaku_count++;//hikaku count
		if(fu<fx){
			for(int j=0;j<P.Ob;j++){
				P.next_dalvarix_R[Target].vector[j]=P.trial_vector_R[j];
			}//trial_vector
			P.dalvarix_R[Target].g_c++;//g_c update
			P.irekae_count++;//irekae_count
		}else{
			for(int j=0;j<P.Ob;j++){
				P.next_dalvarix_R[Target].vector[j]=P.target_vector_R[j];
			}//target
		}
	}//comparing_simple_de

	static int over_range_hantei(){
		//over_range_hantei
		int over_f=0;

		for(int j=0;j<P.Ob;j++){
			if(P.trial_vector_R[j]>P.RANGE_D[j])over_f=1;
			if(P.trial_vector_R[j]<-P.RANGE_D[j])over_f=1;
		}
		return over_f;
	}//over_range_hantei

	/**
	 * Picks three members that differ from each other and from Target, which needs P.DALVARIX_MAX
	 * of at least 4 or a redraw loop cannot end. The difference of members p2 and p3 is added to
	 * member p1.
	 */
	static void R_mutation(){
		//R_mutation
		//S_no=0 sabun_vector
		//S_no=1 sabun_random
		//MU_no=1 mutation_range_delete
		double[] sabun=new double[P.Ob];
		int over_f=0;
		int p1;
		do{
			p1=(int)(Math.random()*P.DALVARIX_MAX);//random
		}while(p1==Target);//not Target
		int p2;
		do{
			p2=(int)(Math.random()*P.DALVARIX_MAX);
		}while(p2==Target||p1==p2);
		int p3;
		do{
			p3=(int)(Math.random()*P.DALVARIX_MAX);
		}while(p3==Target||p3==p1||p3==p2);
		//p1,p2,p3
		for(int j=0;j<P.Ob;j++){
			sabun[j]=P.dalvarix_R[p2].vector[j]-P.dalvarix_R[p3].vector[j];
		}//sabun
		if(P.S_NO==0){
			for(int j=0;j<P.Ob;j++){
				P.m_vector_R[j]=P.dalvarix_R[p1].vector[j]+P.S*sabun[j];
			}//S_NO=0 sabun_vector
		}
		// Each component of the difference is kept with probability P.S and added unscaled;
		// otherwise it is zeroed, so the mutant copies p1 there.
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
		// Clamps the mutant into [-R, R] per component; with R=5, a value of 7 becomes 5 and -6
		// becomes -5.
		if(P.MU_NO==1){
			for(int j=0;j<P.Ob;j++){
				if(P.m_vector_R[j]>P.RANGE_D[j]){
					P.m_vector_R[j]=P.RANGE_D[j];
					over_f=1;
				}
				if(P.m_vector_R[j]<-P.RANGE_D[j]){
					P.m_vector_R[j]=-P.RANGE_D[j];
					over_f=1;
				}
			}//P.MU_no=1
		}
	}//R_mutation


	public void target_set(int d){
		//target_set
		Target=d;//Target
		for(int j=0;j<P.Ob;j++){
			P.target_vector_R[j]=P.dalvarix_R[Target].vector[j];
		}
	}//target_set

	public void max_g_c_set(){
		P.max_dalvarix_R.g_c=P.dalvarix_R[0].g_c;
		for(int i=0;i<P.DALVARIX_MAX;i++){
			if(P.dalvarix_R[i].g_c>P.max_dalvarix_R.g_c){
				P.max_dalvarix_R.g_c=P.dalvarix_R[i].g_c;
			}
		}//max_g_c
	}//max_g_c_set

	public void worst_g_c_set(){
		P.worst_dalvarix_R.g_c=P.dalvarix_R[0].g_c;
		for(int i=0;i<P.DALVARIX_MAX;i++){
			if(P.dalvarix_R[i].g_c<P.worst_dalvarix_R.g_c)
				P.worst_dalvarix_R.g_c=P.dalvarix_R[i].g_c;
		}
	}//worst_g_c_set

	/**
	 * Starts at a random component and copies mutant genes cyclically. The random draw happens
	 * before each copy, so at least one gene is always copied, and the run stops after the first
	 * draw that is not below P.CR or after P.Ob genes. For example, with Ob=4, start 2 and draws
	 * 0.1 and then 0.9 against CR=0.5, components 2 and 3 come from the mutant.
	 */
	public void crossover_exp(){
		//crossover_exp
		int j,l;
		double d;
		j=(int)(Math.random()*P.Ob);
		for(int i=0;i<P.Ob;i++){
			P.trial_vector_R[i]=P.target_vector_R[i];
		}//all vector -> target vector
		l=0;
		do{
			d=Math.random();
			P.trial_vector_R[j]=P.m_vector_R[j];
			j=(j+1)%P.Ob;
			l++;
		}while(l<P.Ob&&d<P.CR);
	}//crossover_exp

	public void crossover_bin(){
		//crossover_bin
		int jr;
		jr=(int)(Math.random()*P.Ob);
		for(int j=0;j<P.Ob;j++){
			double d=Math.random();
			// Component jr always comes from the mutant, so the trial never equals the target
			// exactly.
			if(d<=P.CR||j==jr){
				P.trial_vector_R[j]=P.m_vector_R[j];
			}else{
				P.trial_vector_R[j]=P.target_vector_R[j];
			}
		}
	}//crossover_bin

	public void max_dalvarix_set(){
		P.max_dalvarix_R.fitness=P.dalvarix_R[0].fitness;
		for(int j=0;j<P.Ob;j++){
			P.max_dalvarix_R.vector[j]=P.dalvarix_R[0].vector[j];
		}
		for(int i=0;i<P.DALVARIX_MAX;i++){
			if(P.dalvarix_R[i].fitness>P.max_dalvarix_R.fitness){
				P.max_dalvarix_R.fitness=P.dalvarix_R[i].fitness;
				for(int j=0;j<P.Ob;j++){
					P.max_dalvarix_R.vector[j]=P.dalvarix_R[i].vector[j];
				}
			}
		}//max_dalvarix
	}//max_dalvarix_set

	public void ave_shinka_lv(){
		P.ave_evo_lv=0.0;
		for(int i=0;i<P.DALVARIX_MAX;i++){
			P.ave_evo_lv+=P.dalvarix_R[i].g_c;
		}
		P.ave_evo_lv/=P.DALVARIX_MAX;
	}//ave_shinka_lv

	/**
	 * Population variance of fitness divided by N, not N-1; it uses the P.ave_fit from the latest
	 * fit_cal.
	 */
	public void bunsan_cal(){
		double b=0.0;
		for(int i=0;i<P.DALVARIX_MAX;i++){
			b+=Math.pow(P.ave_fit-(P.dalvarix_R[i].fitness),2.0);
		}
		b/=P.DALVARIX_MAX;
		P.bunsan=b;
	}//bunsan_cal

	public void cal_bunsan_g_c(){
		double b=0.0;
		for(int i=0;i<P.DALVARIX_MAX;i++){
			b+=Math.pow((P.ave_evo_lv)-(P.dalvarix_R[i].g_c),2.0);
		}
		b/=P.DALVARIX_MAX;
		P.bunsan_g_c=b;
	}//cal_bunsan_g_c

	public void worst_dalvarix_set(){
		P.worst_dalvarix_R.fitness=P.dalvarix_R[0].fitness;
		for(int j=0;j<P.Ob;j++){
			P.worst_dalvarix_R.vector[j]=P.dalvarix_R[0].vector[j];
		}
		for(int i=0;i<P.DALVARIX_MAX;i++){
			if(P.dalvarix_R[i].fitness<P.worst_dalvarix_R.fitness){
				P.worst_dalvarix_R.fitness=P.dalvarix_R[i].fitness;
				for(int j=0;j<P.Ob;j++){
					P.worst_dalvarix_R.vector[j]=P.dalvarix_R[i].vector[j];
				}
			}
		}
	}//worst_dalvarix_set

	/**
	 * Sets only the first P.init_Ob components of each member and resets g_c to 1.
	 */
	public void init_pop(){
		for(int i=0;i<P.DALVARIX_MAX;i++){
			P.dalvarix_R[i].g_c=1;

			for(int j=0;j<P.init_Ob;j++){
				//-R<x<R
				int f=(int)(Math.random()*2);
				double k=Math.random();
				if(f==0)P.dalvarix_R[i].vector[j]=k*P.RANGE_D[j];
				if(f==1)P.dalvarix_R[i].vector[j]=-k*P.RANGE_D[j];

				// For a non-negative P.Switch, one of these four lines always overwrites the
				// signed value drawn just above; remainders 0 and 1 shift by -P.YOSE, and 2 and 3
				// shift by +P.YOSE.
				if(P.Switch%4==0)P.dalvarix_R[i].vector[j]=k*P.RANGE_D[j]/P.HIROSA-P.YOSE;
				if(P.Switch%4==1)P.dalvarix_R[i].vector[j]=k*P.RANGE_D[j]/P.HIROSA-P.YOSE;
				if(P.Switch%4==2)P.dalvarix_R[i].vector[j]=k*P.RANGE_D[j]/P.HIROSA+P.YOSE;
				if(P.Switch%4==3)P.dalvarix_R[i].vector[j]=k*P.RANGE_D[j]/P.HIROSA+P.YOSE;
			}
		}
	}//initialize_population

	public void fit_cal(){
		//fitness calculation

		P.ave_fit=0.0;

		for(int i=0;i<P.DALVARIX_MAX;i++){
			P.dalvarix_R[i].fitness=Func_R.Func(P.dalvarix_R[i].vector);
		}
		for(int i=0;i<P.DALVARIX_MAX;i++){
			P.ave_fit+=P.dalvarix_R[i].fitness;
		}
		P.ave_fit=P.ave_fit/P.DALVARIX_MAX;


	}//fit_cal

	/**
	 * Each member adds its fitness plus 1.0, so fit_sum exceeds the plain fitness total by
	 * P.DALVARIX_MAX.
	 */
	public void cal_sum_fit(){
		fit_sum=0.0;
		P.evo_lv_sum=0.0;
		for(int j=0;j<P.DALVARIX_MAX;j++){
			fit_sum+=P.dalvarix_R[j].fitness+1.0;
			P.evo_lv_sum+=P.dalvarix_R[j].g_c;
		}
	}//cal_sum_fit

	/**
	 * Copies only vectors; g_c counts were already updated in place during comparison.
	 */
	static void koushin_simple_de(){
		//koushin_simple_de

		for(int d=0;d<P.DALVARIX_MAX;d++){
			for(int j=0;j<P.Ob;j++){
				P.dalvarix_R[d].vector[j]=P.next_dalvarix_R[d].vector[j];
			}//next_dalvarix_vector to dalvarix_vector
		}
	}//koushin_simple_de

}
