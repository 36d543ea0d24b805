/*
 * Scores a binary chromosome with one of several fitness functions, chosen by P.Func_no in Func.
 * Func copies the first P.Ob genes and passes them to a block score, a bit count, a city-matrix
 * score or a grid score. function1, function2 and function3 read the static Ob and partition, so
 * get_dimension must run before they do. fit_tsp and fit_nurse fill the shared gene matrix, which
 * next_city and first_city then read. The grid scores read their targets from Table's widgets and
 * leave their partial penalties in P's static fields.
 */
package function;

import in.Table;

import para.P;

public class Func_B {

	static int Ob;
	static int partition;
	/**
	 * Shared by fit_nurse and fit_tsp, so fit_tsp needs P.city to be no larger than P.tate or
	 * P.yoko.
	 */
	static int[][] gene = new int[P.tate][P.yoko];
	
	public void get_dimension(int m_ob, int m_partition){
		Ob = m_ob;
		partition = m_partition;
	}
	
	/**
	 * arry must hold at least P.Ob genes. If P.Func_no matches no branch, the result stays 0.
	 */
	public static double Func(int[] arry){
		
		double a = 0;
		int[] arry2 = new int[P.Ob];
		
		for(int j = 0; j < P.Ob; j++){
			arry2[j] = arry[j];
		}
		
		if(P.Func_no == 0){
			a = function1(arry2);
		}
		
		if(P.Func_no == 1){
			a = function2(arry2);
		}
		
		if(P.Func_no == 2){
			a = function3(arry2);
		}
		
		if(P.Func_no == 3){
			a = fit_tsp(arry2);
		}
		
		if(P.Func_no == 4){
			a = fit_nurse2(arry2);
		}
		return a;
	}
	
	
	/**
	 * Each block of partition genes scores its count of ones, but a block with no ones scores
	 * partition+1. With partition 4, 0110 gives 2, 1111 gives 4 and 0000 gives 5. Integer division
	 * drops any genes left after the last full block.
	 */
	static int function1(int[] arry){
		
		double a = 0;
		int all_one_count = 0;
		int[] fit = new int[Ob/partition];
		int total_fit = 0;
		
		for(int i = 0; i < Ob/partition;i++){
			fit[i] = 0;
			int one_count = 0;
			for(int j = 0 ;j < partition;j++){
				if(arry[partition*i +j] == 1){
					fit[i]++;
					one_count++;
					all_one_count++;
				}
				if(j == partition-1 && one_count == 0){
					fit[i] = partition + 1;
				}
			}
			
		}
		
		
		
		for(int i = 0; i < Ob/partition; i++){
			total_fit += fit[i];
		}
		
		return total_fit;
		
		
	}
	
	

	/**
	 * Only the first three genes of each block set its score, so partition must be at least 3. For
	 * example 111 gives 30, 000 gives 28 and 110 gives 0. The sum over blocks is returned.
	 */
	static int function2(int[] arry){
		
		double a = 0;
		int all_one_count = 0;
		int[] fit = new int[Ob/partition];
		int total_fit = 0;
		
		
		for(int i = 0; i < Ob/partition;i++){
			fit[i] = 0;
			int one_count = 0;
			
			if(arry[partition*i + 0] == 0  && arry[partition*i +1] == 0 && arry[partition*i + 2] == 0){
				fit[i] = 28;
			}
			
			if(arry[partition*i + 0] == 0 && arry[partition*i +1] == 1 && arry[partition*i + 2] == 0){
				fit[i] = 22;
			}
			
			if(arry[partition*i + 0] == 1 && arry[partition*i +1] == 0 && arry[partition*i + 2] == 0){
				fit[i] = 14;
			}
			
			if(arry[partition*i + 0] == 1 && arry[partition*i +1] == 1 && arry[partition*i + 2] == 0){
				fit[i] = 0;
			}
			
			if(arry[partition*i + 0] == 0  && arry[partition*i +1] == 0 && arry[partition*i + 2] == 1){
				fit[i] = 26;
			}
			
			
			if(arry[partition*i +0] == 0 && arry[partition*i +1] == 1 && arry[partition*i + 2] == 1){
				fit[i] = 26;
			}
			
			if(arry[partition*i + 0] == 1 && arry[partition*i +1] == 0 && arry[partition*i + 2] == 1){
				fit[i] = 0;
			}
			
			if(arry[partition*i + 0] == 1 && arry[partition*i +1] == 1 && arry[partition*i + 2] == 1){
				fit[i] = 30;
			}
			
			
			for(int j = 0 ;j < partition;j++){
				if(arry[partition*i +j] == 0){
					all_one_count++;
				}
				
			}
			
		}
		
		
		
		
		for(int i = 0; i < Ob/partition; i++){
			total_fit += fit[i];
		}
		
		return total_fit;
		
		
	}
	
	
	/**
	 * Counts the ones among the first Ob genes, using the static Ob rather than P.Ob.
	 */
	static int function3(int[] arry){
		
		double a = 0;
		int all_one_count = 0;
		int[] fit = new int[Ob/partition];
		int total_fit = 0;
		
		for(int i = 0; i < Ob;i++){
			if(arry[i] == 1){
				total_fit++;
			}
		}
		
		return total_fit;
		
		
	}
	
	public static double fit_nurse(int[] arry) {
		
		int gene_c = 0;
		int[] yoko_seiyaku = new int[P.tate];
		int e_work = 0;
		
		
		// Row targets are set for rows 0 to 8 only. This needs P.tate of at least 9, and any
		// further row keeps a target of 0.
		yoko_seiyaku[0] = 9;
		yoko_seiyaku[1] = 8;
		yoko_seiyaku[2] = 8;
		yoko_seiyaku[3] = 7;
		yoko_seiyaku[4] = 7;
		yoko_seiyaku[5] = 8;
		yoko_seiyaku[6] = 8;
		yoko_seiyaku[7] = 7;
		yoko_seiyaku[8] = 7;
		
		// The P fields are shared statics, so they are cleared before this call adds to them.
		P.F_yoko = 0;
		P.F_tate = 0;
		P.renkin_total = 0;
		
		for (int s = 0; s < P.tate; s++) {
			P.renkin[s] = 0;
			for (int k = 0; k < P.yoko; k++) {
				P.one_count_yoko[s] = 0;
				P.one_count_tate[k] = 0;
			}
		}
		
		
		// Genes are read row-major into a P.tate by P.yoko grid, and the ones in each row and each
		// column are counted.
		for (int s = 0; s < P.tate; s++) {
			for (int k = 0; k < P.yoko; k++) {
				gene[s][k] = arry[gene_c];
				gene_c++;

				// count ones per row and per column
				if (gene[s][k] == 1) {
					P.one_count_yoko[s]++;
					P.one_count_tate[k]++;
				}

			}
		}
		
		// Each run of three columns in a row with n ones adds n-1, so 1,1,0 adds 1 and 1,1,1 adds
		// 2.
		for (int s = 0; s < P.tate; s++) {
			for (int k = 0; k < P.yoko/3; k++) {
				e_work = 0;

				if(gene[s][k*3] == 1){
					e_work++;
				}
				
				if(gene[s][k*3 + 1] == 1){
					e_work++;
				}
				
				if(gene[s][k*3 + 2] == 1){
					e_work++;
				}
				
				if(e_work != 0){
					P.renkin[s] += (e_work - 1);
				}
			}
		}
		
		// Integer.valueOf throws NumberFormatException if a field holds no integer.
		int tate_seiyaku0 = Integer.valueOf(Table.text_tate0.getText());
		int tate_seiyaku1 = Integer.valueOf(Table.text_tate1.getText());
		int tate_seiyaku2 = Integer.valueOf(Table.text_tate2.getText());
		
		// Column k is compared with the target picked by k%3.
		for (int k = 0; k < P.yoko; k++) {
			if(k%3 == 0){
				P.F_tate += Math.abs(tate_seiyaku0 - P.one_count_tate[k]);
			}
			if(k%3 == 1){
				P.F_tate += Math.abs(tate_seiyaku1 - P.one_count_tate[k]);
			}
			if(k%3 == 2){
				P.F_tate += Math.abs(tate_seiyaku2 - P.one_count_tate[k]);
			}
		}
		
		for (int s = 0; s < P.tate; s++) {
			P.F_yoko += Math.abs(yoko_seiyaku[s] - P.one_count_yoko[s]);
		}
		
		for (int s = 0; s < P.tate; s++) {
			P.renkin_total += P.renkin[s];
		}
		// The result is the sum of the row deviations, the column deviations and the run penalty.
		return P.F_yoko + P.F_tate + P.renkin_total;
	}
	
	public static double fit_nurse2(int[]arry){
		
		int gene_c = 0;
		int e_work = 0;
		// Each consecutive pair of genes becomes one cell value from 0 to 3, so arry needs
		// P.tate*(P.yoko/2)*2 genes.
		int[][] h_gene = new int[P.tate][P.yoko/2];
		int[] tate_1 = new int[P.yoko];
		int[] tate_2 = new int[P.yoko];
		int[] tate_3 = new int[P.yoko];
		int[] yoko_1 = new int[P.tate];
		int[] yoko_2 = new int[P.tate];
		int[] yoko_3 = new int[P.tate];
		
		int[] p_point = new int[P.tate];
		
		int[][] yoko_seiyaku = new int[P.tate][3];
		for(int s = 0; s < P.tate; s++){
			yoko_seiyaku[s][0] = 2;
			yoko_seiyaku[s][1] = 2;
			yoko_seiyaku[s][2] = 2;
		}
		
		
		// These values are replaced by the table reads in the column loop further down.
		int tate_seiyaku1 = 2;
		int tate_seiyaku2 = 2;
		int tate_seiyaku3 = 2;
		
		
		
		for(int s = 0; s < P.tate; s++){
			for(int k = 0; k < P.yoko/2; k++){
				
				if(arry[gene_c] == 1 && arry[gene_c + 1] == 1)h_gene[s][k] = 3;
				if(arry[gene_c] == 1 && arry[gene_c + 1] == 0)h_gene[s][k] = 2;
				if(arry[gene_c] == 0 && arry[gene_c + 1] == 1)h_gene[s][k] = 1;
				if(arry[gene_c] == 0 && arry[gene_c + 1] == 0)h_gene[s][k] = 0;
				gene_c += 2;
			}
		}
		
		
		// Per column and per row, counts cells holding 1, 2 and 3. Cells holding 0 are not
		// counted.
		for(int k = 0; k < P.yoko/2; k++){
			for(int s = 0; s < P.tate; s++){
				if(h_gene[s][k] == 1)tate_1[k]++;
				if(h_gene[s][k] == 2)tate_2[k]++;
				if(h_gene[s][k] == 3)tate_3[k]++;
			}
		}
		
		for(int s = 0; s < P.tate; s++){
			for(int k = 0; k < P.yoko/2; k++){
				if(h_gene[s][k] == 1)yoko_1[s]++;
				if(h_gene[s][k] == 2)yoko_2[s]++;
				if(h_gene[s][k] == 3)yoko_3[s]++;
			}
		}
		
		
		// A window of three cells slides along each row, stopping at P.yoko/2-3 so that k+2 stays
		// inside the row. Matching windows add points. For example 0,0,2 adds 7, 3,0,1 adds 1, and
		// 1,3,3 matches two equal checks for 4 in all.
		for(int s = 0; s < P.tate; s++){
			for(int k = 0; k < P.yoko/2-2; k++){
				if(h_gene[s][k] == 1 && h_gene[s][k+1] == 1 && h_gene[s][k+2] == 3)p_point[s] += 0;
				if(h_gene[s][k] == 2 && h_gene[s][k+1] == 0 && h_gene[s][k+2] == 0)p_point[s] += 0;
				if(h_gene[s][k] == 3 && h_gene[s][k+1] == 0 && h_gene[s][k+2] == 1)p_point[s]++;
				if(h_gene[s][k] == 0 && h_gene[s][k+1] == 1 && h_gene[s][k+2] == 3)p_point[s]++;
				if(h_gene[s][k] == 1 && h_gene[s][k+1] == 3 && h_gene[s][k+2] == 3)p_point[s] += 2;;
				if(h_gene[s][k] == 1 && h_gene[s][k+1] == 3 && h_gene[s][k+2] == 3)p_point[s] += 2;;
				if(h_gene[s][k] == 0 && h_gene[s][k+1] == 0 && h_gene[s][k+2] == 2)p_point[s] += 7;;
				if(h_gene[s][k] == 3 && h_gene[s][k+1] == 1 && h_gene[s][k+2] == 0)p_point[s] += 7;;
			}
		}
		
		
		P.F_yoko = 0.0;
		P.F_tate = 0.0;
		P.renkin_total = 0.0;
		P.F_pattern = 0.0;
		
		for(int s = 0; s < P.tate; s++){
			P.F_pattern += p_point[s];
		}
		
		for(int k = 0; k < P.yoko/2; k++){
			// Targets for column k come from table rows P.X+P.tate+7 to +9, at column P.Y+1+k. An
			// empty (null) cell becomes the text "null" and fails to parse.
			tate_seiyaku1 = Integer.valueOf(String.valueOf(Table.tb.getValueAt(P.X+2+5+P.tate,0+P.Y+1+k)));
			tate_seiyaku2 = Integer.valueOf(String.valueOf(Table.tb.getValueAt(P.X+2+6+P.tate,0+P.Y+1+k)));
			tate_seiyaku3 = Integer.valueOf(String.valueOf(Table.tb.getValueAt(P.X+2+7+P.tate,0+P.Y+1+k)));
			
			
			P.F_tate += Math.abs(tate_seiyaku1 - tate_1[k]);
			P.F_tate += Math.abs(tate_seiyaku2 - tate_2[k]);
			P.F_tate += Math.abs(tate_seiyaku3 - tate_3[k]);
		}
			
		
		for(int s = 0; s < P.tate;s++){
			// Targets for row s come from table row P.X+1+s, at columns P.Y+P.yoko/2+6 to +8.
			int yoko_seiyaku1 = Integer.valueOf(String.valueOf(Table.tb.getValueAt(P.X+1+s,P.Y+2+P.yoko/2+4)));
			int yoko_seiyaku2 = Integer.valueOf(String.valueOf(Table.tb.getValueAt(P.X+1+s,P.Y+2+P.yoko/2+5)));
			int yoko_seiyaku3 = Integer.valueOf(String.valueOf(Table.tb.getValueAt(P.X+1+s,P.Y+2+P.yoko/2+6)));
			
			P.F_yoko += Math.abs(yoko_seiyaku1 - yoko_1[s]);
			P.F_yoko += Math.abs(yoko_seiyaku2 - yoko_2[s]);
			P.F_yoko += Math.abs(yoko_seiyaku3 - yoko_3[s]);
		}
		
		// Column deviation is weighted 1.5 against the row deviation and the pattern points.
		return (P.F_yoko + 1.5*P.F_tate + P.F_pattern);
	}
	
	
	
	static double fit_tsp(int[] arry){
		
		
	
			int[][] stock = new int[P.city*P.city][2];
			int[] one_count_tate = new int[P.city];
			int[] one_count_yoko = new int[P.city];
			
			int gene_c = 0;
			int not_taisyou = 0;
			int r_count = 0;
			
			int skip = 0;
			int len = 0;
			int city_no;
			int b_city = 0;
			
			double f_yoko = 0;
			double f_tate = 0;
			double f_len = 0;
			double p = 0;
			double a, b;
			
			 // Genes fill only the off-diagonal cells, row by row, so arry needs P.city*(P.city-1)
			 // genes. Cells on the diagonal are 0.
			 for(int s = 0; s < P.city; s++){
					for(int k = 0; k < P.city; k++){
						if(s != k){
							gene[s][k] = arry[gene_c];
							gene_c++;
						}
						else{
							gene[s][k] = 0;
						}
						
					}
				}
			 
			 
			 for(int s = 0; s < P.city; s++){
					for(int k = 0; k < P.city; k++){
						if (gene[s][k] == 1){
							one_count_yoko[s]++;
						}
					}
				}
				
				
				for(int k = 0; k < P.city; k++){
					for(int s = 0; s < P.city; s++){
						if (gene[s][k] == 1){
							one_count_tate[k]++;
						}
					}
				}
				
			 
			 // Every city is meant to have exactly two edges. Each deviation from 2 in a row or
			 // column adds to the penalty.
			 for(int k = 0; k < P.city; k++){
				 f_tate += Math.abs(2 - one_count_tate[k]);
			 }
			 
			 for(int s = 0; s < P.city; s++){
				 f_yoko += Math.abs(2 - one_count_yoko[s]);
			 }
			 
			// count entries that break the matrix symmetry
				for(int s = 0; s < P.city; s++){
					for(int k = 0; k < P.city; k++){
						if(gene[s][k] != gene[k][s]){
							not_taisyou++;
						}
					}
				}
				
				// sum the length of each edge, skipping its reverse direction
				for(int s = 0; s < P.city; s++){
					for(int k = 0; k < P.city ; k++){
						if(gene[s][k] == 1){
							skip = 0;
							
							// This is a linear search of the edges already stored. If (k,s) was
							// added, (s,k) is skipped, so a symmetric edge counts once. For points
							// (0,0) and (3,4) the edge adds 5.
							for(int t = 0; t < r_count; t++){
								if(stock[t][0] == k && stock[t][1] == s){
									skip = 1;
								}
							}
							
							if(skip != 1){
								a = Math.abs(P.CITY_p[s][0] - P.CITY_p[k][0]);
								b = Math.abs(P.CITY_p[s][1] - P.CITY_p[k][1]);
								a = Math.pow(a, 2);
								b = Math.pow(b, 2);
								p = p + Math.sqrt(a + b);
								
								stock[r_count][0] = s;
								stock[r_count][1] = k;
								r_count++;
							}
						}
					}
				}
			 
				
				// walk the tour from city 0 when all degree and symmetry constraints hold
				if(f_yoko + f_tate + not_taisyou == 0){
					b_city = 0;
					city_no = first_city();
					
					len = 1;
					
					for(int i = 0; i < P.city-1 ; i++){
						int temp = city_no;
						city_no = next_city(city_no, b_city);
						b_city = temp;
						len++;
						
						if(city_no == 0)break;
					}
					
					f_len = city_no - len;
				}
			 
			 
				
				
				
		// Degree deviation is weighted 20, asymmetry 10, the walk term 5 and the summed edge
		// length 4.
		return (f_yoko + f_tate)*20 + (not_taisyou * 10) + f_len*5  + p*4  ;
	}

		/**
		 * Returns the highest-numbered neighbour of c1 other than b_city, or 0 if there is none.
		 */
		static int next_city(int c1, int b_city){
			
			int c2 = 0;
			
			for(int k = 0; k < P.city; k++){
				if(gene[c1][k] == 1 && k != b_city){
					c2 = k;
				}
			}
			
			return c2;
		}
		
		/**
		 * Returns the highest-numbered neighbour of city 0, or 0 if city 0 has no edge.
		 */
		static int first_city(){
			int c2 = 0;
			
			for(int k = 0; k < P.city; k++){
				if(gene[0][k] == 1){
					c2 = k;
				}
			}
			
			return c2;
		}
}
