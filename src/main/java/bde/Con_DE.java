/*
 * Runs one generation step of a binary differential evolution on the population in P.dalvarix_B.
 * It scores the population and picks a target, a base p1 and two difference members p2 and p3,
 * using the rule chosen by P.T_no, P.B_no and P.D_no. It then builds a mutant bit vector, crosses
 * it over and keeps the trial if it beats the target. The picks share the fields Target, p1, p2
 * and p3. The roulette picks divide by P.fit_sum or P.evo_lv_sum, so they depend on those sums
 * being current.
 */
package bde;

import file.File1;

import function.Func_B;

import para.P;

public class Con_DE extends Discrete_DE
{
	/**
	 * The order matters because the base pick rejects Target and the difference picks reject
	 * Target and p1, so each pick must follow the ones it excludes.
	 */
	public void main_con()
	{
		fit_cal_all();
		cal_sum_fit();
		
		//=== discrete
		if(P.T_no==0)target_set_turn();
		if(P.T_no==1)target_set_rand();
		if(P.T_no==2)target_set_roul_fit();
		if(P.T_no==3)target_set_roul_elv();
		if(P.B_no==0)base_set_rand();
		if(P.B_no==1)base_set_roul_fit();
		if(P.B_no==2)base_set_roul_elv();
		if(P.D_no==0)sabun_set_rand();
		if(P.D_no==1)sabun_set_roul_fit();
		if(P.D_no==2)sabun_set_roul_elv();
		//p1 NO DALVARIX, p2 SABUN1, p3 SABUN2
		
		//=== continuous
		B_mutation_con();
		
		//=== common
		if(C_flag==0)crossover_exp();
		if(C_flag==1)crossover_bin();
		
		P.H_COUNT++;
		
		comparing_con();
		
		//---data set
		fit_cal_all();
		bit_cal_all();
		max_dalvarix_set();
		worst_dalvarix_set();
		max_g_c_set();
		worst_g_c_set();
		
		//--- file
		if(FILE_ON==1)File1.file1();
	}
	
	/**
	 * For example, p1=1010, p2=1100 and p3=1001 give the difference 0101, so the mutant is 1111 if
	 * no bit is dropped. Identical p2 and p3 add one to sabun_zero and leave the mutant equal to
	 * p1.
	 */
	public void B_mutation_con()
	{
		int[] sabun=new int[Ob];
		int[] test=new int[Ob];
		int zero_c=0;
		
		for(int j=0;j<Ob;j++){
			if(P.dalvarix_B[p2].vector[j]==P.dalvarix_B[p3].vector[j])sabun[j]=0;
			else sabun[j]=1;
		}
		
		for(int j=0;j<Ob;j++)if(sabun[j]==1)zero_c=1;
		if(zero_c==0)sabun_zero++;
		
		for(int j=0;j<Ob;j++){
			double d=Math.random();
			// Each difference bit survives with probability CR.
			if(d>CR&&sabun[j]==1)sabun[j]=0;
		}
		
		// Adding modulo 2 is a bitwise XOR of p1 with the surviving difference bits.
		for(int j=0;j<Ob;j++)P.m_vector[j]=(sabun[j]+P.dalvarix_B[p1].vector[j])%2;
	}
	
	// roulette selection weighted by fitness+1
	public void target_set_roul_fit()
	{
		double S=0;
		double sum=0;
		double H=0;
		int r=0;
		
		double f=Math.random();
		sum=0;
		// The cumulative share of fitness+1 is compared with f, and the +1 gives members with zero
		// fitness a slot. For example, fitness 0, 1 and 2 with fit_sum 6 give shares 1/6, 3/6 and
		// 1, so f=0.4 selects index 1. If no share reaches f, r stays 0.
		for(int j=0;j<DALVARIX_MAX;j++){
			sum+=P.dalvarix_B[j].fitness+1;
			H=sum/P.fit_sum;
			if(H>=f){
				r=j;
				break;
			}
		}
		Target=r;
		for(int j=0;j<Ob;j++)P.target_vector[j]=P.dalvarix_B[Target].vector[j];
	}
	
	// roulette selection weighted by evolution level (g_c)
	public void target_set_roul_elv()
	{
		double S=0;
		double sum=0;
		double H=0;
		int r=0;
		
		double f=Math.random();
		sum=0;
		for(int j=0;j<DALVARIX_MAX;j++){
			sum+=P.dalvarix_B[j].g_c;
			H=sum/P.evo_lv_sum;
			if(H>=f){
				r=j;
				break;
			}
		}
		Target=r;
		for(int j=0;j<Ob;j++)P.target_vector[j]=P.dalvarix_B[Target].vector[j];
	}
	
	public void target_set_turn()
	{
		// Cycles the target through the population using the generation counter P.G.
		Target=P.G%DALVARIX_MAX;
		for(int j=0;j<Ob;j++)P.target_vector[j]=P.dalvarix_B[Target].vector[j];
	}
	
	public void target_set_rand()
	{
		Target=(int)(Math.random()*(DALVARIX_MAX));
		for(int j=0;j<Ob;j++)P.target_vector[j]=P.dalvarix_B[Target].vector[j];
	}
	
	public void base_set_rand()
	{
		// This rejection loop needs at least two members or it never ends.
		do{
			p1=(int)(Math.random()*(DALVARIX_MAX));
		}while(p1==Target);
	}
	
	public void base_set_roul_fit()
	{
		double S=0;
		double sum=0;
		double H=0;
		int r=0;
		// The roulette is repeated until it lands off Target, so a target holding most of the
		// weight causes many retries.
		do{
			double f=Math.random();
			sum=0;
			for(int j=0;j<DALVARIX_MAX;j++){
				sum+=P.dalvarix_B[j].fitness+1;
				H=sum/P.fit_sum;
				if(H>=f){
					r=j;
					break;
				}
			}
			p1=r;
		}while(p1==Target);
	}
	
	public void base_set_roul_elv()
	{
		double S=0;
		double sum=0;
		double H=0;
		int r=0;
		do{
			double f=Math.random();
			sum=0;
			for(int j=0;j<DALVARIX_MAX;j++){
				sum+=P.dalvarix_B[j].g_c;
				H=sum/P.evo_lv_sum;
				if(H>=f){
					r=j;
					break;
				}
			}
			p1=r;
		}while(p1==Target);
	}
	
	public void sabun_set_rand()
	{
				//p1 NO DALVARIX, p2 SABUN1, p3 SABUN2
		do{
			p2=(int)(Math.random()*(DALVARIX_MAX));
		}while(p2==Target||p1==p2);
		do{
			p3=(int)(Math.random()*(DALVARIX_MAX));
		}while(p3==Target||p3==p1||p3==p2);
	}
	
	public void sabun_set_roul_fit()
	{
		//p1 NO DALVARIX, p2 SABUN1, p3 SABUN2
		double S=0;
		double sum=0;
		double H=0;
		int r=0;
		double f;
		do{	f=Math.random();
			sum=0;
			for(int j=0;j<DALVARIX_MAX;j++){
				sum+=P.dalvarix_B[j].fitness+1;
				H=sum/P.fit_sum;
				if(H>=f){
					r=j;
					break;
				}
			}
			p2=r;
		}while(p2==Target||p1==p2);
		do{
			f=Math.random();
			sum=0;
			for(int j=0;j<DALVARIX_MAX;j++){
				sum+=P.dalvarix_B[j].fitness+1;
				H=sum/P.fit_sum;
				if(H>=f){
					r=j;
					break;
				}
			}
			p3=r;
		}while(p3==Target||p3==p1||p3==p2);
	}
	
	public void sabun_set_roul_elv()
	{
		//p1 NO DALVARIX, p2 SABUN1, p3 SABUN2
		double S=0;
		double sum=0;
		double H=0;
		int r=0;
		double f;
		do{
			f=Math.random();
			sum=0;
			for(int j=0;j<DALVARIX_MAX;j++){
				sum+=P.dalvarix_B[j].g_c;
				H=sum/P.evo_lv_sum;
				if(H>=f){
					r=j;
					break;
				}
			}
			p2=r;
		}while(p2==Target||p1==p2);
		do{	
			f=Math.random();
			sum=0;
			for(int j=0;j<DALVARIX_MAX;j++){
				sum+=P.dalvarix_B[j].g_c;
				H=sum/P.evo_lv_sum;
				if(H>=f){
					r=j;
					break;
				}
			}
			p3=r;
		}while(p3==Target||p3==p1||p3==p2);
	}
	
	public void comparing_con()
	{
		double fu=0;
		double fx=0;
		double fb=0;
		
		fu=func.Func(P.trial_vector);
		fx=func.Func(P.target_vector);
		
		P.hikaku_count++;
		// With KAI_D 0 a smaller value wins and with KAI_D 1 a larger one, and ties keep the
		// target. The counters change only while P.find is 0.
		if(P.KAI_D==0&&fu<fx){
			for(int j=0;j<Ob;j++)P.dalvarix_B[Target].vector[j]=P.trial_vector[j];
			if(P.find==0)P.irekae_count++;
			if(P.find==0)P.dalvarix_B[Target].g_c++;
		}
		if(P.KAI_D==1&&fu>fx){
			for(int j=0;j<Ob;j++)P.dalvarix_B[Target].vector[j]=P.trial_vector[j];
			if(P.find==0)P.irekae_count++;
			if(P.find==0)P.dalvarix_B[Target].g_c++;
		}
	}
	
}
