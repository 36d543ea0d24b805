/*
 * Runs one generation step of real-valued differential evolution on individuals held in the static
 * arrays of P. main_con picks a target and then, in a loop, a base p1 and a head and tail p2, p3.
 * It builds a mutant and crosses it over, retrying until over_range_hantei reports 0. It then
 * compares the trial with the target, writes the trial back if it is better, and refreshes
 * statistics. Target, p1, p2 and p3 are static fields shared between methods, so the target must
 * be chosen before the base, and the base before the difference pair.
 */
package rde;

import file.File1;

import function.Func_R;

import para.P;




//実数値DE方法クラス

public class Con_DE extends Discrete_DE{


	/**
	 * Indices of the base (p1), head (p2) and tail (p3) individuals, read later by R_mutation_con.
	 */
	static int p1,p2,p3;			//base 和headの取り出し指数

	static int Target = 0;				//target


	public void main_con(){

		fit_cal();

		cal_sum_fit();

		if(P.T_no == 0)target_set_turn();

		if(P.T_no == 1)target_set_rand();

		if(P.T_no == 2)target_set_roul_fit();

		if(P.T_no == 3)target_set_roul_elv();


		// Each retry draws a fresh base and difference pair, so an out-of-range trial is discarded
		// rather than repaired.
		do{

			over_range = 0;			//range over flag

			if(P.B_no == 0)base_set_rand();

			if(P.B_no == 1)base_set_roul_fit();

			if(P.B_no == 2)base_set_roul_elv();


			if(P.D_no == 0)sabun_set_rand();

			if(P.D_no == 1)sabun_set_roul_fit();

			if(P.D_no == 2)sabun_set_roul_elv();


			R_mutation_con();				//移動先ベクトル　R

			//bin or exp

			if(P.C_flag == 0)crossover_exp();

			if(P.C_flag == 1)crossover_bin();

			over_range = over_range_hantei();

		}while(over_range == 1);


		P.H_COUNT++;

		comparing_con();					//交差比較

		// Fitness is recomputed because comparing_con may have overwritten the target's vector.
		fit_cal();							//比較の後に行う

		bunsan_cal();	//(g_c)

		max_dalvarix_set();

		worst_dalvarix_set();				//最悪解のみ

		max_g_c_set();

		worst_g_c_set();

		ave_shinka_lv();


		cal_bunsan_g_c();				//平均とのバンサン

		if(P.FILE_ON == 1)File1.file1_R_gnu();


	}



	/**
	 * Writes the mutant into P.m_vector_R. With S_NO 0 it is base + S*(head - tail), e.g. base
	 * 1.0, head 3.0, tail 2.0, S 0.5 gives 1.5.
	 */
	static void R_mutation_con(){

		double sabun[] = new double[P.Ob];

		int over_f = 0;

/** BASE + S_scale(HEAD - TAIL)	*/

		for(int j = 0; j < P.Ob; j++){

			sabun[j] = P.dalvarix_R[p2].vector[j] - P.dalvarix_R[p3].vector[j];

		}

		if(P.S_NO == 0)for(int j = 0; j < P.Ob; j++){

			P.m_vector_R[j] = P.dalvarix_R[p1].vector[j] + P.S * sabun[j];

		}

		if(P.S_NO == 1){for(int j = 0; j < P.Ob; j++){

			double d = Math.random();

			// With S_NO 1, P.S acts as a probability: each difference component is kept unscaled
			// with chance S, or else zeroed.
			if(d < P.S)sabun[j] = sabun[j]; else sabun[j] = 0.0;

		}for(int j = 0; j < P.Ob; j++){

			P.m_vector_R[j] = P.dalvarix_R[p1].vector[j] + sabun[j];

		}}


		// Clips each component to [-RANGE_D[j], RANGE_D[j]], e.g. 7.2 with range 5 becomes 5.0.
		if(P.MU_NO == 1)for(int j = 0; j < P.Ob; j++){			//range check

			if(P.m_vector_R[j] > P.RANGE_D[j]){P.m_vector_R[j] = P.RANGE_D[j]; over_f = 1;}

			if(P.m_vector_R[j] < -P.RANGE_D[j]){P.m_vector_R[j] = -P.RANGE_D[j]; over_f = 1;}

		}


	}



/** =====ターゲット設定======**/


		public void target_set_roul_fit(){				//適者生存

			double S = 0.0;

			double sum = 0.0;

			double H = 0.0;

			int r = 0;

			double f;


			f = Math.random();

			sum = 0.0;

			// Roulette over weights fitness+1, normalised by fit_sum from cal_sum_fit. With
			// fitness 0, 1, 2 and fit_sum 6, the cumulative shares are 1/6, 3/6 and 1, so f=0.4
			// picks index 1. If no share reaches f, r stays 0.
			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].fitness + 1.0;					//sum さしこむ

				H = sum / fit_sum;

				if(H >= f){r = j; break;}

			}

			Target = r;

			for(int j = 0; j < P.Ob; j++){

				P.target_vector_R[j] = P.dalvarix_R[Target].vector[j];

			}

		}



		public void target_set_roul_elv(){				//適者生存



			double S = 0.0;

			double sum = 0.0;

			double H = 0.0;

			int r = 0;

			double f;


			f = Math.random();

			sum = 0.0;

			// Same roulette weighted by g_c over P.evo_lv_sum, so individuals with more successful
			// replacements are chosen more often.
			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].g_c ;					//sum さしこむ

				H = sum / P.evo_lv_sum;

				if(H >= f){r = j; break;}

			}

			Target = r;

			for(int j = 0; j < P.Ob; j++){

				P.target_vector_R[j] = P.dalvarix_R[Target].vector[j];

			}

		}

		public void target_set_turn(){

			// Steps through individuals in order as the generation counter G grows.
			Target = P.G % P.DALVARIX_MAX;

			for(int j = 0; j < P.Ob; j++){

				P.target_vector_R[j] = P.dalvarix_R[Target].vector[j];

			}

		}

		public void target_set_rand(){

			Target = (int)(Math.random() * P.DALVARIX_MAX);

			for(int j = 0; j < P.Ob; j++){

				P.target_vector_R[j] = P.dalvarix_R[Target].vector[j];

			}

		}




/** =====base設定====**/

	public void base_set_rand(){

		// Redraws until the base differs from the target, which needs at least two individuals to
		// terminate.
		do{

			p1 = (int)(Math.random() * P.DALVARIX_MAX);

		}while(p1 == Target);


	}


	public void base_set_roul_fit(){

		double S = 0.0;

		double sum = 0.0;

		double H = 0.0;

		int r = 0;

		double f;


		do{

			f = Math.random();

			sum = 0.0;

			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].fitness + 1.0;					//sum さしこむ

				H = sum / fit_sum;

				if(H >= f){r = j; break;}

			}

			p1 = r;

		}while(p1 == Target);

	}

	public void base_set_roul_elv(){

		double S = 0.0;

		double sum = 0.0;

		double H = 0.0;

		int r = 0;

		double f;


		do{

			f = Math.random();

			sum = 0.0;

			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].g_c ;					//sum さしこむ

				H = sum / P.evo_lv_sum;

				if(H >= f){r = j; break;}

			}

			p1 = r;

		}while(p1 == Target);

	}


/**======sabun_set====**/


	public void sabun_set_rand(){

		// p2 must differ from Target and p1, and p3 from all three, so at least four individuals
		// are needed or these loops never end.
		do{

			p2 = (int)(Math.random() * P.DALVARIX_MAX);

		}while(p2 == Target || p1 == p2);


		do{

			p3 = (int)(Math.random() * P.DALVARIX_MAX);

		}while(p3 == Target || p3 == p1 || p3 == p2);



	}


	public void sabun_set_roul_fit(){

		double S = 0.0;

		double sum = 0.0;

		double H = 0.0;

		int r = 0;

		double f;


		do{

			f = Math.random();

			sum = 0.0;

			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].fitness + 1.0;					//sum さしこむ

				H = sum / fit_sum;

				if(H >= f){r = j; break;}

			}

			p2 = r;

		}while(p2 == Target || p1 == p2);


		do{

			f = Math.random();				//tail p3

			sum = 0.0;

			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].fitness + 1.0;					//sum さしこむ

				H = sum / fit_sum;

				if(H >= f){r = j; break;}

			}

			p3 = r;

		}while(p3 == Target || p3 == p1 || p3 == p2);


	}



	public void sabun_set_roul_elv(){

		double S = 0.0;

		double sum = 0.0;

		double H = 0.0;

		int r = 0;

		double f;


		do{

			f = Math.random();

			sum = 0.0;

			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].g_c ;					//sum さしこむ

				H = sum / P.evo_lv_sum;

				if(H >= f){r = j; break;}

			}

			p2 = r;

		}while(p2 == Target || p1 == p2);


		do{

			f = Math.random();				//tail p3

			sum = 0.0;

			for(int j = 0; j < P.DALVARIX_MAX; j++){

				sum = sum + P.dalvarix_R[j].g_c ;					//sum さしこむ

				H = sum / P.evo_lv_sum;

				if(H >= f){r = j; break;}

			}

			p3 = r;

		}while(p3 == Target || p3 == p1 || p3 == p2);


	}



/** ########################### 比較 ########################## **/

	public void comparing_con(){

		double fu = 0.0,fx = 0.0,fb = 0.0;

		// trial_vector_R is the crossover result produced inside the retry loop.
		fu = Func_R.Func(P.trial_vector_R);

		fx = Func_R.Func(P.target_vector_R);

		P.hikaku_count++;

		// Strict less-than means lower values win and ties keep the target; g_c counts the
		// target's successful replacements.
		if(fu < fx) {

				for(int j = 0; j < P.Ob; j++){

					P.dalvarix_R[Target].vector[j] = P.trial_vector_R[j];

				}

				P.irekae_count++;

			P.dalvarix_R[Target].g_c++;

		}


	}






}
