/*
 * Holds the program's shared state as static fields: tuning parameters, counters, working vectors
 * sized from the grid dimensions, and populations of binary (B_Dalvarix) and real-valued
 * (R_Dalvarix) individuals. Other code reads and writes these fields directly, so any value
 * changed here is seen everywhere. The population references stay null until make_dalvarix_B or
 * make_dalvarix_R allocates them. combo_set fills the selection lists held in Upper with fixed
 * option labels.
 */
package para;

import in.Upper;

import dalvarix.B_Dalvarix;
import dalvarix.R_Dalvarix;


//B_Kotai型個体を用いた時のパラメータとメインパラメータクラス

public class P{

	public static int G_MAX = 100000;				//世代最大

	public static int H_max = 500000;				//実際呼び出す評価回数最大

	public static int DALVARIX_MAX = 100;			//解個体数

	public static double S = 0.9,CR = 0.9;

	public static int init_KAZOKU_MAX = 20;

	public static int city = 10;  //調整

	public static int tate = 23;	//縦座標数

	public static int yoko = 60;	//横(次元を定義している) *注　tate * yokoは次元
	//注縦チェーンに作用する。 一様なのでわからないが・・
	public static int init_Ob =tate * yoko;	//次元

	public static int init_DALVARIX_MAX = 1000;	//解数

	public static double F_yoko = 0.0;		//横座標1.0マイナス0.204(一様) 0.5 1.0 を用いる

	public static double F_tate = 0.0;		//縦座標1.0

	public static double F_pattern = 0.0;

	public static int X = 2;		//0,1か2か3をいれる

	public static int Y = 2;		//0,2


	public static int KAI_D;						//分割数


	public static double renkin_total = 0.0;
	/**
	 * Sized by yoko (60), one slot per column, while one_count_yoko below is sized by tate (23),
	 * one slot per row.
	 */
	public static int one_count_tate[] = new int[yoko];				//縦の1をチェックする。
	public static int one_count_yoko[] = new int[tate];

	/**
	 * One slot per row, so its length is tate (23).
	 */
	public static int renkin[] = new int[tate];				//連勤状態をチェックする


	public static double delta_kotae = 0.0000001;			//解が存在する精度
	public static int END = 0;						//終了条件

	public static int PROBLEM_NO;					//評価関数

	public static int KAZOKU_MAX = 20;				//家族数 (15-50)

	public static int H_COUNT = 0;					//評価回数

	public static int exe;

	public static int exe_ok = 0;				//動作

	public static int reset_ok = 0;				//FILE1に使う

	public static boolean threadSuspended = false;		//続きからGUI再描画？

	public static boolean stop = false;					//終了時trueにして記録しめる

	public static boolean f_termination = false;				//手法を終了

	public static int Ob;				//次元数

	public static int partition;			//パーティション数　計算のみに使用

	public static int Switch = -1;					//切り替え


	/**
	 * Copies KAZOKU_MAX's value (20) once at class initialization and does not follow later
	 * changes to KAZOKU_MAX.
	 */
	public static int kazoku_max_g = KAZOKU_MAX;			//家族数の保存

	public static int find_G = 0;				//見つけた平均世代
	public static int total_G = 0;

	public static double evo_lv_sum = 0.0;

	public static double fit_sum = 0.0;

	public static int bairitsu = 1; 		//bairitsu*KAZOKU_MAXが実際に使う家族数


	public static double mag = 0.35;					//muのみのとき交差をするときの倍率

	/**
	 * Copies mag (0.35) once at class initialization, so assigning mag later leaves mag_base at
	 * 0.35.
	 */
	public static double mag_base = mag;

	public static double RANGE = 512.0;					//交差範囲　R交差をするとき

	/**
	 * One range per dimension, so its length is init_Ob (1380).
	 */
	public static double RANGE_D[] = new double[init_Ob];	//範囲（次元ごと）

	public static int HIROSA = 0;					//広範囲か0 狭範囲か1

	public static int YOSE = 0;


	public static double KOTAE;					//解

	public static double ave_shinka_lv  = 0.0;				//平均進化レベル

	public static int hikaku_count  = 0;				//解比較回数

	/**
	 * This and the other individual references below default to null until one of the
	 * make_dalvarix methods runs.
	 */
	public static B_Dalvarix dalvarix_B[];					//解個体


	public static B_Dalvarix next_dalvarix_B[];

	public static B_Dalvarix kazoku_dalvarix_B[];

	public static B_Dalvarix max_dalvarix_B;

	public static B_Dalvarix max_kazoku_dalvarix_B;

	public static B_Dalvarix r_kazoku_dalvarix_B;			//代表ベクトルのクラス（家族の）

	public static B_Dalvarix worst_dalvarix_B;									//worst解

	public static B_Dalvarix trial_dalvarix_B[];

	public static R_Dalvarix dalvarix_R[];					//解個体

	public static R_Dalvarix next_dalvarix_R[];

	public static R_Dalvarix kazoku_dalvarix_R[];

	public static R_Dalvarix max_dalvarix_R;

	public static R_Dalvarix max_kazoku_dalvarix_R;

	public static R_Dalvarix r_kazoku_dalvarix_R;			//代表ベクトルのクラス（家族の）

	public static R_Dalvarix worst_dalvarix_R;									//worst解

	public static R_Dalvarix trial_dalvarix_R[];


	/**
	 * Sized by init_DALVARIX_MAX (1000), not DALVARIX_MAX (100).
	 */
	public static int rank_sort[] = new int[init_DALVARIX_MAX];				//fitnessによるランク保存


	public static int m_vector[] = new int[init_Ob];		//最良点からの移動先  b(仮定)

	public static double m_vector_R[] = new double[init_Ob];

	public static int target_vector[] = new int[init_Ob];						//target

	public static double target_vector_R[] = new double[init_Ob];

	public static int target_vector_MGG[][] = new int[2][init_Ob];		//ターゲット　最良個体

	public static int trial_vector[] = new int[init_Ob];					//個体の位置交換解ベクトル

	public static double trial_vector_R[] = new double[init_Ob];

	/**
	 * Allocated at class initialization as 1000 × 1380 = 1,380,000 ints, whether or not it is
	 * used.
	 */
	public static int trial_vector2[][] = new int[init_DALVARIX_MAX][init_Ob];				//子供

	public static int one_count_b[] = new int[init_Ob];

	/**
	 * Always has 100 rows of two coordinates, independent of city (10).
	 */
	public static double CITY_p[][] = new double[100][2];			//都市座標

	public static int before_make = 0;

	public static int find = 0;

	public static int G;




/**########解情報########*/

	public static int max_kazoku_no;


	/**########家族情報########*/

	public static double total_kazoku_f = 0.0;


	public static int FILE_ON = 0;

	public static double ave_evo_lv;			//平均進化レベル



	public static double bunsan;					//バンサン値

	public static double ave_fit;

	public static double ave_bit;

	public static double worst_fit;					//最悪解


	public static int irekae_count = 0;

	public static double bunsan_g_c;

	public static int Func_no;

	public static int AL_NO = 0;

	public static int T_no = 0;
	public static int B_no = 0;

	public static int D_no = 0;

	public static int C_flag;

	public static int S_NO;

	public static int MU_NO;

	public static int SHIKOU = 1;

	public static boolean TRIAL_VIEW = false;




/**########classのインスタンス化########*/

	public static void make_dalvarix_B(){

		// Flags that allocation has happened. make_dalvarix_R sets the same flag, so it does not
		// record which kind was built.
		before_make = 1;

		dalvarix_B   = new B_Dalvarix[init_DALVARIX_MAX];

		next_dalvarix_B = new B_Dalvarix[init_DALVARIX_MAX];

		kazoku_dalvarix_B = new B_Dalvarix[init_DALVARIX_MAX];					//家族の数

		trial_dalvarix_B = new B_Dalvarix[init_DALVARIX_MAX];

		// Each slot of all four arrays gets its own new object, so no element is null. Each
		// B_Dalvarix allocates its own 1380-int vector, so one call creates 4 × 1000 + 4
		// individuals. Calling again replaces every earlier object and discards its values.
		for(int i = 0; i < init_DALVARIX_MAX; i++){

			dalvarix_B[i] = new B_Dalvarix();

		}

		for(int i = 0; i < init_DALVARIX_MAX; i++){

			kazoku_dalvarix_B[i] = new B_Dalvarix();				//家族の個体のインスタンス

		}

		for(int i = 0; i < init_DALVARIX_MAX; i++){

				next_dalvarix_B[i] = new B_Dalvarix();

		}


		for(int i = 0; i < init_DALVARIX_MAX; i++){

				trial_dalvarix_B[i] = new B_Dalvarix();

		}

		// Single holders for the worst, best, family best and family representative individuals,
		// each created fresh on every call.
		worst_dalvarix_B = new B_Dalvarix();

		max_dalvarix_B = new B_Dalvarix();

		max_kazoku_dalvarix_B = new B_Dalvarix();		//家族中のmax　＝　r_value

		r_kazoku_dalvarix_B = new B_Dalvarix();

	}


	/**
	 * Same allocation as make_dalvarix_B for real-valued individuals, whose vectors, R, g_c and
	 * fitness start at zero.
	 */
	public static void make_dalvarix_R(){

		before_make = 1;

		dalvarix_R   = new R_Dalvarix[init_DALVARIX_MAX];

		next_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];

		kazoku_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];					//家族の数

		trial_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];

		for(int i = 0; i < init_DALVARIX_MAX; i++){

			dalvarix_R[i] = new R_Dalvarix();

		}

		for(int i = 0; i < init_DALVARIX_MAX; i++){

			kazoku_dalvarix_R[i] = new R_Dalvarix();				//家族の個体のインスタンス

		}

		for(int i = 0; i < init_DALVARIX_MAX; i++){

				next_dalvarix_R[i] = new R_Dalvarix();

		}

		for(int i = 0; i < init_DALVARIX_MAX; i++){

				trial_dalvarix_R[i] = new R_Dalvarix();

		}

		worst_dalvarix_R = new R_Dalvarix();

		max_dalvarix_R = new R_Dalvarix();

		max_kazoku_dalvarix_R = new R_Dalvarix();		//家族中のmax　＝　r_value

		r_kazoku_dalvarix_R = new R_Dalvarix();

	}


	/**
	 * Appends fixed labels to the lists in Upper. A label's index is its position in insertion
	 * order; for example combo_T gets turn = 0, rand = 1, roul_f = 2 and roul_E = 3, while combo_B
	 * and combo_D start at rand = 0.
	 */
	public static void combo_set(){

		Upper.combo_model.addItem("全体入れ替えDE");

		Upper.combo_model.addItem("限定入れ替えDE");

		Upper.combo_model.addItem("MGG型 (家族変化)");

		Upper.combo_model.addItem("MGG型 (家族一定)");


		// Two end conditions: index 0 runs until a solution is found, and index 1 runs up to the
		// evaluation limit.
		Upper.combo_end.addItem("解発見まで");

		Upper.combo_end.addItem("E_MAXまで");


		Upper.combo_T.addItem("turn");

		Upper.combo_T.addItem("rand");

		Upper.combo_T.addItem("roul_f");

		Upper.combo_T.addItem("roul_E");


		Upper.combo_B.addItem("rand");

		Upper.combo_B.addItem("roul_f");

		Upper.combo_B.addItem("roul_E");


		Upper.combo_D.addItem("rand");

		Upper.combo_D.addItem("roul_f");

		Upper.combo_D.addItem("roul_E");

	}

}
