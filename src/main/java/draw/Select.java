/*
 * cal_fit ignores PROBLEM_NO and always returns 0.0.
 */
package draw;

public class Select 
{
	public static double cal_fit(int PROBLEM_NO)
	{
		double f = 0;
		return  f;
		
	}
	
}
