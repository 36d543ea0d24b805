/*
 * Evaluates one of ten numeric test functions on a vector of P.Ob values and sets the search
 * parameters that go with it, with P.Func_no choosing the function in every public method.
 * range_set writes mag, RANGE, the per-dimension RANGE_D, HIROSA, YOSE and KOTAE into P, then
 * copies mag into mag_base, so it must run after P.Func_no and P.Ob are set. Func copies the first
 * P.Ob inputs and passes them to function1 through function10. get_mag returns the same
 * per-function constant that range_set stores as mag.
 */
package function;

import para.P;

public class Func_R{
  //function設定
  static double mag0=0.35;//Schwefel　±512
  static double mag1=4.00;//Ackley 　 ±32.768
  static double mag2=75.00;//Rosenbrock　±2.048;
  static double mag3=0.35;//Griewank　±512;
  static double mag4=35.00;//Rastrigin ±5.12;
  static double mag5=35.00;//Sphere ±5.12;
  static double mag6=5.00;//±25;
  static double mag7=1.50;//±100.0;
  static double mag8=35.00;//±5.12;
  static double mag9=mag2;//±2.048/(i+1);

  /**
   * Returns 0.0 when P.Func_no is outside 0..9, because no branch matches and mag keeps its
   * initial value.
   */
  public static double get_mag(){
    double mag=0.0;
    if(P.Func_no==0)mag=mag0;
    if(P.Func_no==1)mag=mag1;
    if(P.Func_no==2)mag=mag2;
    if(P.Func_no==3)mag=mag3;
    if(P.Func_no==4)mag=mag4;
    if(P.Func_no==5)mag=mag5;
    if(P.Func_no==6)mag=mag6;
    if(P.Func_no==7)mag=mag7;
    if(P.Func_no==8)mag=mag8;
    if(P.Func_no==9)mag=mag9;
    return mag;
  }

  /**
   * The input must hold at least P.Ob values or the copy throws, and entries past P.Ob are never
   * seen by the functions. Func_no k calls function(k+1), and an unmatched number returns 0.0.
   */
  public static double Func( double arry[]){
    double result=0.0;
    double arry2[]=new double[P.Ob];
    for(int j=0;j<P.Ob;j++){
      arry2[j]=arry[j];
    }

    if(P.Func_no==0) result=function1(arry2);
    if(P.Func_no==1) result=function2(arry2);
    if(P.Func_no==2) result=function3(arry2);
    if(P.Func_no==3) result=function4(arry2);
    if(P.Func_no==4) result=function5(arry2);
    if(P.Func_no==5) result=function6(arry2);
    if(P.Func_no==6) result=function7(arry2);
    if(P.Func_no==7) result=function8(arry2);
    if(P.Func_no==8) result=function9(arry2);
    if(P.Func_no==9) result=function10(arry2);

    return result;
  }


  static double function1(double arry[]){
    double sum=0.0;
    double terms[]=new double[P.Ob];

    // Each term is -x·sin(sqrt|x|); the abs keeps sqrt defined for negative x, and x=0 adds 0.
    for(int i=0;i<P.Ob;i++){
      terms[i]=-arry[i]*Math.sin(Math.sqrt(Math.abs(arry[i])));
    }

    for(int i=0;i<P.Ob;i++){
      sum=sum+terms[i];
    }

    return sum;
  }

  static double function2 (double arry[]){
    double result=0.0;
    double sum=0.0;
    double sum2=0.0;
    double terms[]=new double[P.Ob];
    double terms2[]=new double[P.Ob];


    for(int i=0; i<P.Ob; i++){
      terms[i]=Math.pow(arry[i],2);
    }

    for(int i=0; i<P.Ob; i++){
      sum=sum+terms[i];
    }

    for(int i=0; i<P.Ob; i++){
      terms2[i]=Math.cos(2*Math.PI*arry[i]);
    }

    for(int i=0; i<P.Ob; i++){
      sum2=sum2+terms2[i];
    }

    // With P.Ob=2 and both inputs zero, sum=0 and sum2=2, so the result is 20-20·e^0+e-e^1 = 0.
    result=20-20*Math.exp(-0.2*Math.sqrt(1/(double)(P.Ob)*sum))+Math.E-Math.exp(1/(double)(P.Ob)*sum2);

    return result;

  }

  static double function3 (double arry[]){
    double sum=0.0;
    double terms[]=new double[P.Ob];

    // Builds P.Ob-1 terms that pair arry[0] with each later element arry[i+1]. With P.Ob=1 the
    // loop does not run and the sum is 0, and with all ones every term is 100·(1-1)²+(1-1)² = 0.
    for(int i=0;i<P.Ob-1;i++){
      terms[i]=100.0*Math.pow((arry[0]-Math.pow(arry[i+1],2)),2)+Math.pow((1-arry[i+1]),2);
    }

    for(int i=0;i<P.Ob-1;i++){
      sum=sum+terms[i];
    }

    return sum;

  }

  static double function4 (double arry[]){
    double sum=0.0;
    // Starts at 1.0 because it collects a product of cosines, not a sum.
    double sum2=1.0;
    double result=0.0;
    double terms[]=new double[P.Ob];
    double terms2[]=new double[P.Ob];

    for(int i=0;i<P.Ob;i++){
      terms[i]=Math.pow(arry[i],2)/4000.0;
    }

    for(int i=0;i<P.Ob;i++){
      sum=sum+terms[i];
    }

    for(int i=0;i<P.Ob;i++){
      // Divides by the square root of the 1-based index, so element 0 is divided by 1 and element
      // 3 by 2.
      terms2[i]=Math.cos(arry[i]/Math.sqrt(i+1));
    }

    for(int i=0;i<P.Ob;i++){
      sum2=sum2*terms2[i];
    }

    result=1+sum-sum2;

    return result;

  }

  static double function5 (double arry[]){
    double sum1=0.0;
    double sum2=1.0;
    double sum=0.0;

    for(int i=0;i<P.Ob;i++){
      sum1=Math.pow(arry[i],2)-10.0*Math.cos(2*Math.PI*arry[i]);
      sum=sum+sum1;
    }

    // With all zeros each element adds 0-10·cos(0) = -10, and 10·P.Ob cancels that, giving 0.
    double result=10*P.Ob+sum;

    return result;
  }

  static double function6 (double arry[]){
    double sum=0.0;

    for(int i=0;i<P.Ob;i++){
      sum=sum+Math.pow(arry[i],2);
    }

    return sum;
  }

  static double function7 (double arry[]){
    double result=0.0;
    double sum=0.0;
    double sum2=0.0;
    double sum3=0.0;

    // Starts at 1, so arry[0] enters only through sum2 and sum3 below. Each later element adds at
    // most 1/P.Ob.
    for(int i=1;i<P.Ob;i++){
      sum=sum+1/(double)(P.Ob)*Math.exp(-Math.pow((arry[i]/P.Ob),2)/100.0);
    }

    sum2=Math.exp(-Math.pow(arry[0],2)/100.0);
    // Because of the -1000 factor, this term is 1 at arry[0]=10 and falls close to 0 a short
    // distance from it.
    sum3=1.0*Math.exp(-1000.0*Math.pow((arry[0]-10),2));

    // The total is negated, so larger exponential terms give a lower result.
    result=-(sum+sum2+sum3);

    return result;
  }

  static double function8 (double arry[]){
    double p1=0.0;
    double p2=0.0;
    double r2=0.0;
    double total=0.0;

    // Each adjacent pair adds r2^0.25·(sin²(50·r2^0.1)+1), which is 0 when both elements are zero.
    for(int i=0;i<P.Ob-1;i++){
      r2=(arry[i])*(arry[i])+(arry[i+1])*(arry[i+1]);
      p1=Math.pow(r2,0.25);
      p2=Math.pow(Math.sin(50.0*Math.pow(r2,0.1)),2);
      total=total+p1*(p2+1.0);
    }

    return total;
  }

  static double function9 (double arry[]){
    double sum1=0.0;
    double sum2=1.0;
    double sum=0.0;

    for(int i=0;i<P.Ob;i++){
      // Same form as function5 but shifted by 1, so with all ones the sum is -10·P.Ob and the
      // result is 0.
      sum1=Math.pow((arry[i]-1),2)-10.0*Math.cos(2*Math.PI*(arry[i]-1));
      sum=sum+sum1;
    }

    double result=10*P.Ob+sum;

    return result;
  }

  static double function10 (double arry[]){
    double sum=0.0;
    double terms[]=new double[P.Ob];

    for(int i=0;i<P.Ob-1;i++){
      // Element i+1 is scaled by i+2 first. With P.Ob=3, the input {1, 0.5, 1/3} makes every
      // scaled value 1, so each term and the sum are 0.
      terms[i]=100.0*Math.pow((arry[0]-Math.pow((i+2)*arry[i+1],2)),2)+Math.pow((1-(i+2)*arry[i+1]),2);
    }

    for(int i=0;i<P.Ob-1;i++){
      sum=sum+terms[i];
    }

    return sum;

  }

  /**
   * P.RANGE_D must hold at least P.Ob entries. If P.Func_no matches no branch, every field keeps
   * its value except mag_base, which is copied from the current P.mag.
   */
  public static void range_set(){
    if(P.Func_no==0){ //func0_Schewefel
      P.mag=mag0;
      P.RANGE=512.0;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=15;
      P.YOSE=350;
      // This target grows with dimension, so P.Ob=2 gives -837.96577454.
      P.KOTAE=-418.98288727*P.Ob;

    }
    if(P.Func_no==1){ //func1_Ackley
      P.mag=mag1;
      P.RANGE=32.768;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=50;
      P.YOSE=30;
      P.KOTAE=0.0;
    }
    if(P.Func_no==2){ //func2_Rosenbrock
      P.mag=mag2;
      P.RANGE=2.048;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=30;
      P.YOSE=1;
      P.KOTAE=0.0;
    }
    if(P.Func_no==3){ //func3_Griewank
      P.mag=mag3;
      P.RANGE=512.0;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=10;
      P.YOSE=450;
      P.KOTAE=0.0;
    }
    if(P.Func_no==4){ //func4_Rastrigin
      P.mag=mag4;
      P.RANGE=5.12;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=20;
      P.YOSE=4;
      P.KOTAE=0.0;
    }
    if(P.Func_no==5){ //func5_Sphere
      P.mag=mag5;
      P.RANGE=5.12;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=20;
      P.YOSE=4;
      P.KOTAE=0.0;
    }
    if(P.Func_no==6){ //func6
      P.mag=mag6;
      P.RANGE=25.0;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=20;
      P.YOSE=20;
      P.KOTAE=-2.26788079453;
    }
    if(P.Func_no==7){ //func7
      P.mag=mag7;
      P.RANGE=100.0;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=20;
      P.YOSE=4;
      P.KOTAE=0.0;
    }
    if(P.Func_no==8){ //func8
      P.mag=mag8;
      P.RANGE=5.12;
      for(int i=0;i<P.Ob;i++){
        P.RANGE_D[i]=P.RANGE;
      }
      P.HIROSA=20;
      P.YOSE=4;
      P.KOTAE=0.0;
    }
    if(P.Func_no==9){ //func9
      P.mag=mag9;
      P.RANGE=2.048;
      for(int i=0;i<P.Ob;i++){
        // Only this case narrows each dimension, to 2.048/(i+1): 2.048, then 1.024, then about
        // 0.683. This matches function10's scaling, which multiplies element j by j+1 for j≥1.
        P.RANGE_D[i]=P.RANGE/(i+1);
      }
      P.HIROSA=30;
      P.YOSE=1;
      P.KOTAE=0.0;
    }

    // Runs after whichever branch matched, so mag_base takes the mag chosen above.
    P.mag_base=P.mag;
  }//range_set()end


}//class end
