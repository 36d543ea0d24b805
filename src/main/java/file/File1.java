/*
 * Appends per-generation statistics, read from static fields of P, to text files as one row per
 * call. file_clear empties file1.txt, file2.txt and file3.txt by reopening them in overwrite mode.
 * file1, file1_R and file1_R_gnu each open a file in append mode, write one row and close it, so
 * no state is held between calls. file1 and file1_R write comma-separated rows and add a header
 * row when P.G is 0, while file1_R_gnu writes space-separated rows with no header. Only file1
 * writes to a file that file_clear empties, so the files written by file1_R and file1_R_gnu keep
 * rows from earlier runs.
 */
package file;

import bde.Discrete_DE;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import para.P;

public class File1 extends Discrete_DE {
	
	//ファイルの中身を空にする
	public static void file_clear(){
		String fileName1 = "file1.txt",
				fileName2 = "file2.txt",
				fileName3 = "file3.txt",
				func_s = "",
				al_s = "";
		
		/**=============================================================
		 * ファイル名の変更
		 ==============================================================*/
		if(P.Func_no == 0)			func_s = "damashi_";
		if(P.Func_no == 2)			func_s = "om_";
		
		if(P.AL_NO == 0)			al_s = "discrete_";
		if(P.AL_NO == 1)			al_s = "renzoku_";
		if(P.AL_NO == 2)			al_s = "renzoku_rand_";
		if(P.AL_NO == 3)			al_s = "renzoku_roul_";
		if(P.AL_NO == 4)			al_s = "mgg_roul_rand_";
		if(P.AL_NO == 5)			al_s = "mgg_roul_roul_";
		if(P.AL_NO == 6)			al_s = "mgg_turn_";
		if(P.AL_NO == 7)			al_s = "mgg_rand_";
		
		if(P.AL_NO == 0)			al_s = "discrete_";
		if(P.AL_NO == 1)			al_s = "renzoku_";
		if(P.AL_NO == 2)			al_s = "MGG_";
		if(P.AL_NO == 3)			al_s = "MGG_fkotei";
		
		fileName1 = al_s + "_" + "file1.txt";
		fileName1 = "file1.txt";
		/**========================================================
		 * 1世代ごとの結果の保持
		 =========================================================*/
		try{
			//上書きモードで開いて空にする
			PrintWriter pw = new PrintWriter(
					new BufferedWriter(new FileWriter(fileName1)));
			// Closing right after opening leaves a zero-length file, since a FileWriter opened
			// without the append flag truncates an existing file or creates a new one.
			pw.close();
		}catch(IOException e){
			// A failure is only printed to standard output, and the method goes on to the next
			// file.
			System.out.print("error");
		}
		// Each file has its own try block, so a failure on one file still lets the others be
		// emptied.
		try{
			//上書きモードで開いて空にする
			PrintWriter pw = new PrintWriter(
					new BufferedWriter(new FileWriter(fileName2)));
			pw.close();
		}catch(IOException e){
			System.out.print("error");
		}
		try{
			//上書きモードで開いて空にする
			PrintWriter pw = new PrintWriter(
					new BufferedWriter(new FileWriter(fileName3)));
			pw.close();
		}catch(IOException e){
			System.out.print("error");
		}
	}
	
	public static void file1(){
		String fileName1 = "file1.txt";
		String al_s = fileName1,
			func_s = fileName1;
		
		/**=============================================================
		 * ファイル名の変更
		 ==============================================================*/
		if(P.Func_no == 0)			func_s = "damashi_";
		if(P.Func_no == 2)			func_s = "om_";
		
		if(P.AL_NO == 0)			al_s = "discrete_";
		if(P.AL_NO == 1)			al_s = "renzoku_";
		if(P.AL_NO == 2)			al_s = "renzoku_rand_";
		if(P.AL_NO == 3)			al_s = "renzoku_roul_";
		if(P.AL_NO == 4)			al_s = "mgg_roul_rand_";
		if(P.AL_NO == 5)			al_s = "mgg_roul_roul_";
		if(P.AL_NO == 6)			al_s = "mgg_turn_";
		if(P.AL_NO == 7)			al_s = "mgg_rand_";
		
		fileName1 = al_s + func_s+ "_" + "file1.txt";		//alg + func
		// The row always goes to file1.txt, the same file file_clear empties, whatever P.AL_NO and
		// P.Func_no are.
		fileName1 = "file1.txt";
		/**========================================================
		 * 1世代ごとの結果の保持
		 =========================================================*/
		try{
			//追加書きモードでファイルを開く
			PrintWriter pw = new PrintWriter(
					new BufferedWriter(new FileWriter(fileName1, true)));
			// The header appears only when P.G is 0, so runs must number their first generation 0
			// for the file to start with column names.
			if(P.G==0) {
				pw.print(",評価回数,max_fit,平均fit,mini_fit,総進化LV,fit_分散,進化LV分散,max_LV,平均進化LV,mini_LV,進化率,平均親子bit差,差分ゼロ,");
				pw.print("\n");
			}
			
			
			// Evaluation-count column: for AL_NO 0 it is (1+P.G)*DALVARIX_MAX, so P.G = 4 with
			// DALVARIX_MAX = 50 gives 250. AL_NO 1 writes 1+P.G, and AL_NO 2 and 3 write
			// P.total_G. For other values nothing is printed, so every later value moves one
			// column left.
			if(P.AL_NO == 0)		pw.print("," + (((1+P.G)*Discrete_DE.DALVARIX_MAX)));
			if(P.AL_NO == 1)		pw.print("," + (1+P.G));
			if(P.AL_NO == 2)		pw.print("," + P.total_G);
			if(P.AL_NO == 3)		pw.print("," + P.total_G);
			
			pw.print("," + P.max_dalvarix_B.fitness);
			pw.print("," + P.ave_fit);
			pw.print("," + P.worst_dalvarix_B.fitness);
					
			pw.print("," + P.irekae_count);
	
			pw.print("," + P.bunsan);
			pw.print("," + P.bunsan_g_c);
			pw.print("," + P.max_dalvarix_B.g_c);
			pw.print("," + P.ave_evo_lv);
			pw.print("," + P.worst_dalvarix_B.g_c);
			
			// Both counts are cast to double so the division keeps its fraction, so 3 and 12 give
			// 0.25. A zero P.hikaku_count prints NaN or Infinity instead of throwing.
			pw.print("," + ((double)P.irekae_count/(double)P.hikaku_count));
				
			pw.print("\n");
			// Closing flushes the BufferedWriter, and without it the row may never reach the file.
			pw.close();
		}catch(IOException e){
			System.out.println("error_b");
		}
	}
	
	public static void file1_R(){
		String fileName1 = "file1.txt";
		String al_s = fileName1,
			func_s = fileName1;
		
		/**=============================================================
		 * ファイル名の変更
		 ==============================================================*/
		if(P.Func_no == 0)			func_s = "damashi_";
		if(P.Func_no == 2)			func_s = "om_";
		
		if(P.AL_NO == 0)			al_s = "discrete_";
		if(P.AL_NO == 1)			al_s = "renzoku_";
		if(P.AL_NO == 2)			al_s = "MGG_";
		if(P.AL_NO == 3)			al_s = "MGG_fkotei_";
		
		// AL_NO 2 gives MGG__file1.txt. For AL_NO outside 0 to 3, al_s keeps its starting value
		// and the name becomes file1.txt_file1.txt.
		fileName1 = al_s + "_" + "file1.txt";
		
		/**========================================================
		 * 1世代ごとの結果の保持
		 =========================================================*/
		try{
			//追加書きモードでファイルを開く
			PrintWriter pw = new PrintWriter(
					new BufferedWriter(new FileWriter(fileName1, true)));
			if(P.G==0) {
				pw.print(",評価回数,max_fit,平均fit,mini_fit,総進化LV,fit_分散,進化LV分散,max_LV,平均進化LV,mini_LV,進化率,,");
				pw.print("\n");
			}

			// The first value is P.H_COUNT for every algorithm, and the statistics come from the
			// _R individuals instead of the _B ones.
			pw.print("," + (P.H_COUNT));
			
			pw.print("," + P.max_dalvarix_R.fitness);
			pw.print("," + P.ave_fit);
			pw.print("," + P.worst_dalvarix_R.fitness);
					
			pw.print("," + P.irekae_count);
	
			pw.print("," + P.bunsan);
			pw.print("," + P.bunsan_g_c);
			pw.print("," + P.max_dalvarix_R.g_c);
			pw.print("," + P.ave_evo_lv);
			pw.print("," + P.worst_dalvarix_R.g_c);
			
			pw.print("," + ((double)P.irekae_count/(double)P.hikaku_count));
				
			pw.print("\n");
			pw.close();
		}catch(IOException e){
			System.out.println("error_b");
		}
	}
	
	//gnuplot用に空白区切りで書き出す
	public static void file1_R_gnu(){
		String fileName1 = "file1.txt";
		String al_s = fileName1,
			func_s = fileName1;
		
		/**=============================================================
		 * ファイル名の変更
		 ==============================================================*/
		if(P.Func_no == 0)			func_s = "damashi_";
		if(P.Func_no == 2)			func_s = "om_";
		
		if(P.AL_NO == 0)			al_s = "discrete_";
		if(P.AL_NO == 1)			al_s = "renzoku_";
		if(P.AL_NO == 2)			al_s = "MGG_";
		if(P.AL_NO == 3)			al_s = "MGG_fkotei";
		
		fileName1 = al_s + "_" + "file1.txt";
		// This is the file actually opened: the prefix joined with P.SHIKOU, so AL_NO 1 with a
		// SHIKOU of 3 gives renzoku_3.txt.
		fileName1 = al_s + P.SHIKOU + ".txt";
		
		/**========================================================
		 * 1世代ごとの結果の保持
		 =========================================================*/
		try{
			//追加書きモードでファイルを開く
			PrintWriter pw = new PrintWriter(
					new BufferedWriter(new FileWriter(fileName1, true)));
			int generation =P.G;
			
			// Values are separated by single spaces and no header is written, so each line is one
			// data point with P.H_COUNT in the first column.
			pw.print("" + (P.H_COUNT));
			
			pw.print(" " + P.max_dalvarix_R.fitness);
			pw.print(" " + P.ave_fit);
			pw.print(" " + P.worst_dalvarix_R.fitness);
					
			pw.print(" " + P.irekae_count);
	
			pw.print(" " + P.bunsan);
			pw.print(" " + P.bunsan_g_c);
			pw.print(" " + P.max_dalvarix_R.g_c);
			pw.print(" " + P.ave_evo_lv);
			pw.print(" " + P.worst_dalvarix_R.g_c);
			
			pw.print(" " + ((double)P.irekae_count/(double)P.hikaku_count));
				
			pw.print("\n");
			pw.close();
		}catch(IOException e){
			System.out.println("error_b");
		}
	}
}
