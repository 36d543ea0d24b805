/*
 * Runs one generation of a binary differential evolution over the population held in P. Each
 * member in turn becomes the target. A mutant is built by flipping a third member's bits where two
 * others differ, masked by CR. It is crossed with the target, exponentially or binomially by
 * C_flag, and the better of trial and target goes into P.next_dalvarix_B. After the loop that copy
 * replaces the population, and fitness, bit counts and best/worst/g_c statistics are recomputed.
 * All state is static, so get_parameter must run before main_discrete.
 */
package bde;

import file.File1;

import function.Func_B;

import para.P;

public class Discrete_DE
{
	static int init_Ob=P.init_Ob;
	static int init_DALVARIX_MAX=P.init_DALVARIX_MAX;
	public static int DALVARIX_MAX;
	static int Ob;
	static int partition;
	static int Func_no;
	static double S;//SCALE_FACTOR
	static double CR=0.9;//CROSS_OVER_RATE;
	static int C_flag;
	static int FILE_ON=0;
	static double total_f;
	static int bit_differ;
	static int sabun_zero=0;
	static int total_part=0;
	static int GAP;
	static int DALVARIX_COUNT=0;
	static int p1;
	static int p2;
	static int p3;
	static int Target;
	static Func_B func=new Func_B();
	
	public void get_cnf(int func_no,int file_on)
	{
		Func_no=func_no;
		FILE_ON=file_on;
	}
	
	public void get_init_DALVARIX_SIZE(int i_ob,int i_dalvarix_max)
	{
		init_Ob=i_ob;
		init_DALVARIX_MAX=i_dalvarix_max;
	}
	
	public void get_parameter(int m_ob,int m_partition,int m_dalvarix_max,double m_S,double m_CR,int m_c_flag)
	{
		Ob=m_ob;
		partition=m_partition;
		DALVARIX_MAX=m_dalvarix_max;
		S=m_S;
		CR=m_CR;
		C_flag=m_c_flag;
		
		// func needs the same Ob and partition as this class, so it is updated here whenever they
		// change.
		func.get_dimension(Ob,partition);
	}
	
	public double return_max_fit()
	{
		return P.max_dalvarix_B.fitness;
	}
	
	public void main_discrete()
	{
		//--- main
		total_part=0;
		GAP=0;
		DALVARIX_COUNT=0;
		bit_differ=0;
		
		// Selection writes into next_dalvarix_B, so every target in this loop is compared against
		// the unchanged current population.
		for(int d=0;d<DALVARIX_MAX;d++){
			target_set(d);
			B_mutation();
			if(C_flag==0)crossover_exp();
			if(C_flag==1)crossover_bin();
			P.H_COUNT++;
			comparing_dis();
		}
		
		// Only vectors are copied here, so fit_cal_all must run next, before the best/worst scans
		// read fitness.
		koushin_dis();
		fit_cal_all();
		bit_cal_all();
		max_dalvarix_set();
		worst_dalvarix_set();
		max_g_c_set();
		worst_g_c_set();
		ave_shinka_lv();
		cal_bunsan_g_c();
		
		//--- file
		if(FILE_ON==1)File1.file1();
		
		// one_count_b and sabun_zero are per-generation tallies, cleared only after the optional
		// file output.
		F_init();
	}
	
	public void B_mutation()
	{
		int[] sabun=new int[Ob];
		int[] test=new int[Ob];
		int zero_c=0;
		
		//p1 NO DALVARIX, p2 SABUN1, p3 SABUN2
		do{
			p1=(int)(Math.random()*(DALVARIX_MAX));
		}while(p1==Target);
		do{
			p2=(int)(Math.random()*(DALVARIX_MAX));
		}while(p2==Target||p1==p2);
		do{
			p3=(int)(Math.random()*(DALVARIX_MAX));
		}while(p3==Target||p3==p1||p3==p2);
		
		for(int j=0;j<Ob;j++){
			if(P.dalvarix_B[p2].vector[j]==P.dalvarix_B[p3].vector[j])sabun[j]=0;
			else sabun[j]=1;
		}
		
		for(int j=0;j<Ob;j++)if(sabun[j]==1)zero_c=1;
		// sabun_zero counts mutations where p2 and p3 are identical, giving a mutant equal to p1.
		if(zero_c==0)sabun_zero++;
		
		for(int j=0;j<Ob;j++){
			double d=Math.random();
			// Each differing bit survives with probability CR; with CR=0.9 about one in ten is
			// dropped.
			if(d>CR&&sabun[j]==1)sabun[j]=0;
		}
		// For 0/1 vectors this is XOR: p1 bit 1 with difference 1 gives (1+1)%2=0.
		for(int j=0;j<Ob;j++)P.m_vector[j]=(sabun[j]+P.dalvarix_B[p1].vector[j])%2;
	}
	
	public void target_set(int d)
	{
		Target=d;
		for(int j=0;j<Ob;j++)P.target_vector[j]=P.dalvarix_B[Target].vector[j];
	}
	
	public void max_dalvarix_set()
	{
		P.max_dalvarix_B.fitness=P.dalvarix_B[0].fitness;
		for(int j=0;j<Ob;j++)P.max_dalvarix_B.vector[j]=P.dalvarix_B[0].vector[j];
		
		/*
		 fitnessの最大値を取得
		 */
		for(int i=0;i<DALVARIX_MAX;i++){
			// Strict comparison keeps the lowest index among equal fitnesses.
			if(P.dalvarix_B[i].fitness>P.max_dalvarix_B.fitness){
				P.max_dalvarix_B.fitness=P.dalvarix_B[i].fitness;
				for(int j=0;j<Ob;j++)P.max_dalvarix_B.vector[j]=P.dalvarix_B[i].vector[j];
			}
		}
		
	}
	
	public void max_g_c_set()
	{
		P.max_dalvarix_B.g_c=P.dalvarix_B[0].g_c;
		
		for(int i=0;i<DALVARIX_MAX;i++){
			if(P.dalvarix_B[i].g_c>P.max_dalvarix_B.g_c)P.max_dalvarix_B.g_c=P.dalvarix_B[i].g_c;
		}
	}
	
	public void worst_g_c_set()
	{
		P.worst_dalvarix_B.g_c=P.dalvarix_B[0].g_c;
		
		for(int i=0;i<DALVARIX_MAX;i++){
			if(P.dalvarix_B[i].g_c<P.worst_dalvarix_B.g_c)P.worst_dalvarix_B.g_c=P.dalvarix_B[i].g_c;
		}
	}
	
	public void worst_dalvarix_set()
	{
		P.worst_dalvarix_B.fitness=P.dalvarix_B[0].fitness;
		for(int j=0;j<Ob;j++)P.worst_dalvarix_B.vector[j]=P.dalvarix_B[0].vector[j];
		
		for(int i=0;i<DALVARIX_MAX;i++){
			if(P.dalvarix_B[i].fitness<P.worst_dalvarix_B.fitness){
				P.worst_dalvarix_B.fitness=P.dalvarix_B[i].fitness;
				for(int j=0;j<Ob;j++)P.worst_dalvarix_B.vector[j]=P.dalvarix_B[i].vector[j];
			}
		}
	}
	
	public void crossover_exp()
	{
		//=== crossoverしてtrial_vectorを作るときに
		//target_vector、m_vectorのどちらも0か1を
		//選択し、コピーする
		
		int j=(int)(Math.random()*Ob);
		int l=0;
		for(int i=0;i<Ob;i++)P.trial_vector[i]=P.target_vector[i];
		double d;
		do{
			d=Math.random();
			P.trial_vector[j]=P.m_vector[j];
			
			j=(j+1)%Ob;
			l++;
		} while(l<(Ob)&&d<CR);
	}
	
	public int part0_cal(int[] arry)
	{
		int zero_count=0;
		int h=0;
		
		// Returns 1 if any block of partition consecutive bits is all zero. With Ob=6, partition=3
		// and 100000, the second block gives 1. Bits beyond a whole block are not checked.
		for(int i=0; i<(Ob/partition); i++){
			zero_count=0;
			for( int j=0; j< partition; j++){
				if(arry[i*partition+j]==0){
					zero_count++;       //0(no bit) count
				}
			}
			if( zero_count == partition){
				h=1;
				return h;
			}
			else h=0;
		}
		return h;
	}
	
	public void koushin_dis()
	{
		for(int d=0;d<DALVARIX_MAX;d++){
			for(int j=0;j<Ob;j++)P.dalvarix_B[d].vector[j]=P.next_dalvarix_B[d].vector[j];
		}
	}
	
	public void crossover_bin()
	{
		// Position jr always takes the mutant bit, so the trial differs from the target wherever
		// the mutant does there.
		int jr=(int)(Math.random()*Ob);
		for(int j=0;j<Ob;j++){
			double d=Math.random();
			if(d<=CR||j==jr)P.trial_vector[j]=P.m_vector[j];
			else P.trial_vector[j]=P.target_vector[j];
		}
	}
	
	public void sort_by_fit()
	{
		double max=0.0;
		int max_no=0;
		int c=0;
		double temp=0.0;
		int y=0;
		double[] ally=new double[DALVARIX_MAX];
		
		for(int j=0;j<DALVARIX_MAX;j++)ally[j]=P.dalvarix_B[j].fitness;
		c=0;
		// Selection sort into descending fitness; youso_sort swaps whole members so vector and g_c
		// stay with their fitness.
		for(int i=0;i<DALVARIX_MAX;i++){
			max=ally[c];
			max_no=c;
			for(int j=c;j<DALVARIX_MAX;j++){
				if (max<ally[j]){
					max=ally[j];
					max_no=j;
				}
			}
			temp=ally[c];
			ally[c]=ally[max_no];
			ally[max_no]=temp;
			youso_sort(c,max_no);
			c++;
		}
	}
	
	public void youso_sort(int c,int max_no)
	{
		double temp=0;
		int tempi=0;
		temp=P.dalvarix_B[c].fitness;
		P.dalvarix_B[c].fitness=P.dalvarix_B[max_no].fitness;
		P.dalvarix_B[max_no].fitness=temp;
		
		for(int j=0;j<Ob;j++){
			tempi=P.dalvarix_B[c].vector[j];
			P.dalvarix_B[c].vector[j]=P.dalvarix_B[max_no].vector[j];
			P.dalvarix_B[max_no].vector[j]=tempi;
		}
		tempi=P.dalvarix_B[c].g_c;
		P.dalvarix_B[c].g_c=P.dalvarix_B[max_no].g_c;
		P.dalvarix_B[max_no].g_c=tempi;
	}
	
	public void comparing_dis()
	{
		double fu=0.0;
		double fx=0.0;
		
		fu=func.Func(P.trial_vector);
		fx=func.Func(P.target_vector);
		
		bit_differ+=bit_sa();
		// GAP accumulates the Hamming distance between each target and its trial.
		for(int j=0;j<Ob;j++)GAP+=Math.abs(P.dalvarix_B[Target].vector[j]-P.trial_vector[j]);
		
		P.hikaku_count++;
		// KAI_D 0 minimises and 1 maximises; a tie keeps the target.
		if(P.KAI_D==0){
			if(fu<fx){
				for(int j=0;j<Ob;j++)P.next_dalvarix_B[Target].vector[j]=P.trial_vector[j];
				if(P.find==0)P.irekae_count++;
				// g_c is raised on the current member, which koushin_dis does not overwrite, so it
				// persists across generations.
				if(P.find==0)P.dalvarix_B[Target].g_c++;
			}
			else {
				for(int j=0;j<Ob;j++)P.next_dalvarix_B[Target].vector[j]=P.target_vector[j];
			}
		}
		if(P.KAI_D==1){
			if(fu>fx){
				for(int j=0;j<Ob;j++)P.next_dalvarix_B[Target].vector[j]=P.trial_vector[j];
				if(P.find==0)P.irekae_count++;
				if(P.find==0)P.dalvarix_B[Target].g_c++;
			}
			else {
				for(int j=0;j<Ob;j++)P.next_dalvarix_B[Target].vector[j]=P.target_vector[j];
			}
		}
	}
	
	public int bit_cal(int[] arry)
	{
		int one_count=0;
		
		for(int i=0;i<Ob;i++){
			if(arry[i]==1){
				one_count++;//1(bit) count
				// one_count_b accumulates per-position counts over every member until F_init
				// clears it.
				P.one_count_b[i]++;
			}
		}
		return one_count;
	}
	
	public void bit_cal_all()
	{
		double total=0;
		
		for(int i=0;i<DALVARIX_MAX;i++)total+=bit_cal(P.dalvarix_B[i].vector);
		// total_part counts members having at least one all-zero block.
		for(int i=0;i<DALVARIX_MAX;i++)total_part+=part0_cal(P.dalvarix_B[i].vector);
		P.ave_bit=total/DALVARIX_MAX;
	}
	
	public int bit_sa()
	{
		int t1=0;//bit_differのtarget側
		int t2=0;//bit_differのtrial側
		
		for(int j=0;j<Ob;j++){
			if(P.target_vector[j]==1){
				t1++;
			}
			if(P.trial_vector[j]==1){
				t2++;
			}
		}
		// Positive when the trial has fewer 1 bits than the target.
		return t1-t2;
	}
	
	public void F_init()
	{
		for(int i=0;i<Ob;i++)P.one_count_b[i]=0;
		sabun_zero=0;
	}
	
	public void fit_cal_all()
	{
		total_f=0;
		for(int i=0;i<DALVARIX_MAX;i++){
			P.dalvarix_B[i].fitness=func.Func(P.dalvarix_B[i].vector);
			total_f+=P.dalvarix_B[i].fitness;
		}
		P.ave_fit=total_f/DALVARIX_MAX;
		// bunsan_cal must follow the ave_fit assignment because it reads P.ave_fit.
		P.bunsan_g_c=cal_bunsan_g_c();
		P.bunsan=bunsan_cal();
	}
	
	public void cal_sum_fit()
	{
		P.fit_sum=0.0;
		P.evo_lv_sum=0.0;
		for(int j=0;j<P.DALVARIX_MAX;j++){
			// Each fitness is shifted by 1.0 before summing, so two members with fitness 0 give
			// fit_sum 2.0.
			P.fit_sum+=P.dalvarix_B[j].fitness+1.0;
			P.evo_lv_sum+=P.dalvarix_B[j].g_c;
		}
	}
	
	public double bunsan_cal()
	{
		double b=0.0;
		
		// Population variance dividing by N: fitnesses 1 and 3 give mean 2 and variance 1.
		for(int i=0;i<DALVARIX_MAX;i++)b+=Math.pow(P.ave_fit-P.dalvarix_B[i].fitness, 2);
		b=b/DALVARIX_MAX;
		return b;
	}
	
	public double cal_bunsan_g_c()
	{
		double total=0;
		double b=0.0;
		
		for(int d=0;d<DALVARIX_MAX;d++)total+=P.dalvarix_B[d].g_c;
		P.ave_evo_lv=total/DALVARIX_MAX;
		for(int i=0;i<DALVARIX_MAX;i++)b+=Math.pow(P.ave_evo_lv-P.dalvarix_B[i].g_c, 2);
		b=b/DALVARIX_MAX;
		return b;
	}
	
	public void ave_shinka_lv()
	{
		P.ave_evo_lv=0;
		for(int i=0;i<P.DALVARIX_MAX;i++)P.ave_evo_lv+=P.dalvarix_B[i].g_c;
		P.ave_evo_lv/=P.DALVARIX_MAX;
	}
	
	public void init_pop()
	{
		for(int i=0;i<init_Ob;i++)P.one_count_b[i]=0;
		
		// Loop bounds use the init sizes while each vector is filled up to Ob, so Ob must already
		// be set.
		for(int i=0;i<init_DALVARIX_MAX;i++){
			P.dalvarix_B[i].g_c=1;
			P.dalvarix_B[i].fitness=0;
			P.max_dalvarix_B.fitness=0;
			
			for(int j=0;j<Ob;j++){
				int f=(int)(Math.random()*2);
				if(f==0)P.dalvarix_B[i].vector[j]=0;
				if(f==1)P.dalvarix_B[i].vector[j]=1;
			}
		}
	}
	
};
