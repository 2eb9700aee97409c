/*
 * Salary tax arithmetic over progressive brackets, each given as a rate and a fixed deduction.
 * getResult goes from a pre-tax amount to the tax and the take-home pay. getResultAfter and
 * getResultAfterOut work the other way, from a take-home amount back to the pre-tax amount and the
 * tax. All three return two strings formatted by resultLastTwo.
 */
package com.milarix.prj.ciic.common;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Caculate {

	/**
	 * Example: take-home 7655 with outsalary 3500 falls in the 0.20/555 bracket. resultAfter gives
	 * (7655 - 555 - 3500*0.20) / 0.8 = 8000, so back is {"8000.00", "345.00"}: the pre-tax amount
	 * first, then the tax.
	 */
	public String[] getResultAfter(double bftaxation,double outsalary){
		double taxation = 0;
		String[] back = new String[2];
		if (bftaxation >= 61005)
			taxation = resultAfter(bftaxation, 0.45, 13505,outsalary);
		else if (bftaxation >= 44755)
			taxation = resultAfter(bftaxation, 0.35, 5505,outsalary);
		else if (bftaxation >= 30755)
			taxation = resultAfter(bftaxation, 0.30, 2755,outsalary);
		else if (bftaxation >= 11255)
			taxation = resultAfter(bftaxation, 0.25, 1005,outsalary);
		else if (bftaxation >=  7655)
			taxation = resultAfter(bftaxation, 0.20, 555,outsalary);
		else if (bftaxation >=  4955)
			taxation = resultAfter(bftaxation, 0.10, 105,outsalary);
		else
			taxation = resultAfter(bftaxation, 0.03, 0,outsalary);
		double aftertax = taxation-bftaxation;
		back[0] = resultLastTwo(taxation);
		back[1] = resultLastTwo(aftertax);
		return back;
	}
	public double resultnew(double p,int n)
   {
	   // Rounds up to n decimals, e.g. 1.231 with n=2 gives 1.24; an amount already exact to n
	   // decimals but for the double's error (0.02*3430 = 68.60000000000001) stays. With n<=0 it
	   // rounds up to a whole number.
	   if(n<=0)
		   p=Math.ceil(p);               //进位
		else
		   p=Math.ceil(p*Math.pow(10,n)-1e-6)/Math.pow(10,n);
		return p;
    }
	/**
	 * Rounds half up through Math.round: with n=2, 1.236 gives 1.24 and 1.234 gives 1.23. With
	 * n<=0 it rounds to a whole number.
	 */
	public double resultnew1(double p,int n)
	   {
		   if(n<=0)
			   p=Math.round(p);                                                //四舍五入 
			else
			   p=Math.round(p*Math.pow(10,n))/Math.pow(10,n);               
			return p;
	    }
	
	/**
	 * Does the same inversion as getResultAfter, with every bracket threshold 1300 higher.
	 */
	public String[] getResultAfterOut(double bftaxation,double outsalary){
		double taxation = 0;
		String[] back = new String[2];
		if (bftaxation >= 62305)
			taxation = resultAfter(bftaxation, 0.45, 13505,outsalary);
		else if (bftaxation >= 46055)
			taxation = resultAfter(bftaxation, 0.35, 5505,outsalary);
		else if (bftaxation >= 32055)
			taxation = resultAfter(bftaxation, 0.30, 2755,outsalary);
		else if (bftaxation >= 12555)
			taxation = resultAfter(bftaxation, 0.25, 1005,outsalary);
		else if (bftaxation >=  8955)
			taxation = resultAfter(bftaxation, 0.20, 555,outsalary);
		else if (bftaxation >=  6255)
			taxation = resultAfter(bftaxation, 0.10, 105,outsalary);
		else
			taxation = resultAfter(bftaxation, 0.03, 0,outsalary);
		double aftertax = taxation-bftaxation;
		back[0] = resultLastTwo(taxation);
		back[1] = resultLastTwo(aftertax);
		return back;
	}
	
	/**
	 * Example: finallyMoney 8000 and startpay 3500 give a taxable 4500. That is not above 4500, so
	 * the 0.10/105 bracket applies: 450 - 105 = 345 tax, and {"345.00", "7655.00"} is returned.
	 * The thresholds are exclusive, and a negative taxable amount means no tax.
	 */
	public String[] getResult(double finallyMoney,double startpay)
	{
		double taxation = 0.0;
		String[] back = new String[2];
		double bftaxation = finallyMoney - startpay;
		if (bftaxation > 80000)
			taxation = result(bftaxation, 0.45, 13505);
		else if (bftaxation > 55000)
			taxation = result(bftaxation, 0.35, 5505);
		else if (bftaxation > 35000)
			taxation = result(bftaxation, 0.30, 2755);
		else if (bftaxation > 9000)
			taxation = result(bftaxation, 0.25, 1005);
		else if (bftaxation > 4500)
			taxation = result(bftaxation, 0.20, 555);
		else if (bftaxation > 1500)
			taxation = result(bftaxation, 0.10, 105);
		else if (bftaxation < 0)
			taxation = 0;
		else
			taxation = result(bftaxation, 0.03, 0);
		double aftertax = finallyMoney - taxation;
		back[0] = resultLastTwo(taxation);
		back[1] = resultLastTwo(aftertax);
		return back;
	}
	
	/**
	 * Returns a*b - c. The BigDecimals are built from doubles, so they carry each double's binary
	 * value (0.45 is not exact), and the result is only as precise as a double.
	 */
	public double result(double a, double b, double c)
	{
		BigDecimal bg1 = new BigDecimal(a);
		BigDecimal bg2 = new BigDecimal(b);
		BigDecimal bg3 = new BigDecimal(c);
		return bg1.multiply(bg2).subtract(bg3).doubleValue();
	}

	/**
	 * For a of 2599 or less, including 2599 itself, it returns the fixed 12.99 instead of a*b - c.
	 */
	public double result1(double a, double b, double c)
	{
		if (a > 2599) {
			BigDecimal bg1 = new BigDecimal(a);
			BigDecimal bg2 = new BigDecimal(b);
			BigDecimal bg3 = new BigDecimal(c);
			return bg1.multiply(bg2).subtract(bg3).doubleValue();
		} else {
			return 12.99;
		}
	}
	
	/**
	 * When the net amount does not exceed outsalay, it is returned unchanged, so the caller's tax
	 * comes out as 0.00.
	 */
	private double resultAfter(double bftaxation,double outprep,double outminuse,double outsalay){
		if ((bftaxation-outsalay) <=0) 
			return bftaxation;
		else 
			return (bftaxation - outminuse - outsalay * outprep) / (1 - outprep);
	}
	
	public double result(double a, double b, double c,double d,double e)
	{
		BigDecimal bg1 = new BigDecimal(a);
		BigDecimal bg2 = new BigDecimal(b);
		BigDecimal bg3 = new BigDecimal(c);
		BigDecimal bg4 = new BigDecimal(d);
		BigDecimal bg5 = new BigDecimal(e);
		return bg1.subtract(bg2).subtract(bg3).subtract(bg4).subtract(bg5).doubleValue();
	}
	
	/**
	 * Always gives two decimals and no grouping, rounded half-even by DecimalFormat's default. The
	 * decimal mark follows the default locale.
	 */
	public String resultLastTwo(double ds)
	{
	      DecimalFormat df = new DecimalFormat("######0.00");   
	      return df.format(ds).toString();   
	}
}
