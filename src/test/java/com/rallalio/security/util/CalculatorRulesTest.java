/*
 * Checks two helpers with plain JUnit and no Android runtime. FelixCalculator.jisuan evaluates an
 * expression string to a text result. NumberToCN.number2CNMontrayUnit writes a BigDecimal as
 * capital money text.
 */
package com.rallalio.security.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/** The arithmetic and money-text rules behind the calculator screen. */
public class CalculatorRulesTest {
    @Test
    public void jisuanKeepsPrecedenceOrderAndExactDecimals() {
        // Multiplication binds before addition: 2*3 gives 6, then 1+6 gives 7.
        assertEquals("7", FelixCalculator.jisuan("1+2*3"));
        // Subtraction and division group from the left: (2-3)-4 is -5 and (8/2)/2 is 2.
        assertEquals("-5", FelixCalculator.jisuan("2-3-4"));
        assertEquals("2", FelixCalculator.jisuan("8/2/2"));
        assertEquals("-6", FelixCalculator.jisuan("0-3*2"));
        // Exact decimal arithmetic: 0.1+0.2 comes out as 0.3 with no binary rounding tail.
        assertEquals("0.3", FelixCalculator.jisuan("0.1+0.2"));
        assertEquals("3.5", FelixCalculator.jisuan("7/2"));
        // A non-terminating quotient is cut to 16 decimal places.
        assertEquals("0.3333333333333333", FelixCalculator.jisuan("1/3"));
        // "1E+3" is read as one number, 1000, so the "+" inside the exponent is not an operator;
        // the sum is 1001.
        assertEquals("1001", FelixCalculator.jisuan("1E+3+1"));
        assertEquals("0.002", FelixCalculator.jisuan("2E-3*1"));
        // A zero divisor anywhere yields the division-by-zero message instead of a number.
        assertEquals("不能除以0", FelixCalculator.jisuan("5+8/0"));
    }

    @Test
    public void number2CNMontrayUnitWritesCapitalMoneyText() {
        assertEquals("壹仟贰佰叁拾肆元伍角", NumberToCN.number2CNMontrayUnit(new BigDecimal("1234.5")));
        // With no fraction the text ends in 整. A negative value starts with 负. Zero gives 零元整, and
        // a value below one yields only the jiao part.
        assertEquals("壹佰元整", NumberToCN.number2CNMontrayUnit(new BigDecimal("100")));
        assertEquals("负叁元整", NumberToCN.number2CNMontrayUnit(new BigDecimal("-3")));
        // Skipped places become a single 零: 1005.05 has empty hundreds and tens and no jiao,
        // giving 零伍元 and 零伍分.
        assertEquals("壹仟零伍元零伍分", NumberToCN.number2CNMontrayUnit(new BigDecimal("1005.05")));
        assertEquals("壹亿零壹元整", NumberToCN.number2CNMontrayUnit(new BigDecimal("100000001")));
        assertEquals("壹拾万零壹佰元整", NumberToCN.number2CNMontrayUnit(new BigDecimal("100100")));
        assertEquals("零元整", NumberToCN.number2CNMontrayUnit(BigDecimal.ZERO));
        assertEquals("伍角", NumberToCN.number2CNMontrayUnit(new BigDecimal("0.5")));
    }
}
