/*
 * Checks Caculate's tax brackets against a table. Each row gives a threshold, pre-tax pay, tax and
 * after-tax pay. The forward test gives pre-tax pay and threshold and expects tax and after-tax
 * pay. The reverse test gives after-tax pay and expects pre-tax pay and tax. For example, at
 * threshold 3500 a pay of 4950 leaves 1450 taxable, so tax is 1450 × 3% = 43.5 and after-tax pay
 * is 4906.5.
 */
package com.milarix.prj.ciic.hrservice;

import static org.junit.Assert.assertArrayEquals;

import com.milarix.prj.ciic.common.Caculate;

import org.junit.Test;

/** The tax brackets of Caculate, 50 of taxable pay below and above each bound, both ways. */
public class HrCaculateTest {
	/** {threshold, pre-tax, tax, after-tax}. */
	private static final double[][] ROWS = {
			{3500, 3400, 0, 3400}, {3500, 3600, 3, 3597},
			{3500, 4950, 43.5, 4906.5}, {3500, 5050, 50, 5000},
			{3500, 7950, 340, 7610}, {3500, 8050, 355, 7695},
			{3500, 12450, 1235, 11215}, {3500, 12550, 1257.5, 11292.5},
			{3500, 38450, 7732.5, 30717.5}, {3500, 38550, 7760, 30790},
			{3500, 58450, 13730, 44720}, {3500, 58550, 13762.5, 44787.5},
			{3500, 83450, 22477.5, 60972.5}, {3500, 83550, 22517.5, 61032.5},
			{4800, 4700, 0, 4700}, {4800, 4900, 3, 4897},
			{4800, 6250, 43.5, 6206.5}, {4800, 6350, 50, 6300},
			{4800, 9250, 340, 8910}, {4800, 9350, 355, 8995},
			{4800, 13750, 1235, 12515}, {4800, 13850, 1257.5, 12592.5},
			{4800, 39750, 7732.5, 32017.5}, {4800, 39850, 7760, 32090},
			{4800, 59750, 13730, 46020}, {4800, 59850, 13762.5, 46087.5},
			{4800, 84750, 22477.5, 62272.5}, {4800, 84850, 22517.5, 62332.5} };

	/**
	 * Gives the two-decimal text the results are compared to, so 43.5 becomes "43.50".
	 */
	private static String f(double v) {
		return String.format("%.2f", v);
	}

	@Test
	public void forwardBracketsTaxPreTaxPay() {
		Caculate c = new Caculate();
		for (double[] r : ROWS) {
			// The result array is {tax, after-tax}, in that order.
			assertArrayEquals("pre-tax " + r[1], new String[] { f(r[2]), f(r[3]) },
					c.getResult(r[1], r[0]));
		}
	}

	@Test
	public void reverseBracketsGiveBackPreTaxPayAndTax() {
		Caculate c = new Caculate();
		for (double[] r : ROWS) {
			// Rows above the 3500 threshold, here 4800, go through getResultAfterOut; the others
			// go through getResultAfter.
			String[] back = r[0] > 3500 ? c.getResultAfterOut(r[3], r[0])
					: c.getResultAfter(r[3], r[0]);
			// The reverse result array is {pre-tax, tax}.
			assertArrayEquals("after-tax " + r[3] + " at " + r[0],
					new String[] { f(r[1]), f(r[2]) }, back);
		}
	}
}
