package dalvarix;

import para.P;



//バイナリーコード型解個体クラス


public class B_Dalvarix{

	static int init_Ob = P.init_Ob;

	public int vector[]  = new int[init_Ob];		//解ベクトル　0,1のみ

	public int R;		//所属地区数

	public int g_c;		//進化レベル

	public double fitness;		//適応度 (誤差E)


	}
