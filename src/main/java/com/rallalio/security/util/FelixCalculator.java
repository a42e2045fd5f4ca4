package com.rallalio.security.util;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates the calculator's expression: decimal numbers (an E exponent allowed) joined by + - * /,
 * with * and / before + and -. Arithmetic is exact in BigDecimal; a division that does not end is
 * cut to 16 significant digits.
 */
public class FelixCalculator {

    /**
     * Returns the value as plain text without trailing zeros ("7/2" gives "3.5", "0.1+0.2" gives
     * "0.3"), or "不能除以0" when something is divided by zero.
     */
    public static String jisuan(String expression) {
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal term = null;
        char addOp = '+';
        char op = '+';
        int i = 0;
        int n = expression.length();
        try {
            while (i < n) {
                int j = i;
                // A sign right after E belongs to the exponent, not to the expression.
                while (j < n && (Character.isDigit(expression.charAt(j)) || expression.charAt(j) == '.'
                        || expression.charAt(j) == 'E'
                        || (j > i && expression.charAt(j - 1) == 'E' && "+-".indexOf(expression.charAt(j)) >= 0))) {
                    j++;
                }
                BigDecimal num = new BigDecimal(expression.substring(i, j));
                if (term == null) {
                    term = num;
                } else if (op == '*') {
                    term = term.multiply(num);
                } else if (op == '/') {
                    term = term.divide(num, MathContext.DECIMAL64);
                } else {
                    sum = addOp == '+' ? sum.add(term) : sum.subtract(term);
                    addOp = op;
                    term = num;
                }
                if (j < n) {
                    op = expression.charAt(j);
                }
                i = j + 1;
            }
        } catch (ArithmeticException e) {
            return "不能除以0";
        }
        sum = addOp == '+' ? sum.add(term) : sum.subtract(term);
        return sum.stripTrailingZeros().toPlainString();
    }
}
