package dalvarix;

import para.P;



//実数値コード型解個体クラス

public class R_Dalvarix{

	static int init_Ob = P.init_Ob;

	public double vector[] = new double[init_Ob];		//解ベクトル 実数値

	public int R;		//所属地区番号

	public int g_c;		//進化レベル

	public double fitness;		//適応度 (誤差E)




	}
