package com.rallalio.security.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes an amount of money in Chinese capital numerals.
 */
public class NumberToCN {
    private static final String[] NUMS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUP_UNITS = {"", "万", "亿", "兆", "京"};
    private static final long[] GROUPS = {1L, 10000L, 100000000L, 1000000000000L, 10000000000000000L};

    /**
     * Rounds to fen (HALF_UP) first: 1234.5 gives 壹仟贰佰叁拾肆元伍角, 100 gives 壹佰元整, 1.05 gives
     * 壹元零伍分, -3 gives 负叁元整, 0 gives 零元整. A 16-digit display may round up to 17 digits
     * as a double, hence the 京 group.
     */
    public static String number2CNMontrayUnit(BigDecimal numberOfMoney) {
        long fen = numberOfMoney.setScale(2, RoundingMode.HALF_UP).movePointRight(2).abs().longValueExact();
        if (fen == 0) {
            return "零元整";
        }
        StringBuilder sb = new StringBuilder();
        long integer = fen / 100;
        // A run of zeros between two written digits is read as a single 零.
        boolean zero = false;
        for (int g = GROUPS.length - 1; g >= 0; g--) {
            int group = (int) (integer / GROUPS[g] % 10000);
            if (group == 0) {
                zero = sb.length() > 0;
                continue;
            }
            for (int d = 3, pow = 1000; d >= 0; d--, pow /= 10) {
                int digit = group / pow % 10;
                if (digit == 0) {
                    zero = sb.length() > 0;
                } else {
                    if (zero) sb.append(NUMS[0]);
                    zero = false;
                    sb.append(NUMS[digit]).append(UNITS[d]);
                }
            }
            sb.append(GROUP_UNITS[g]);
        }
        if (sb.length() > 0) sb.append("元");
        int jiao = (int) (fen / 10 % 10);
        int cent = (int) (fen % 10);
        if (jiao == 0 && cent == 0) {
            sb.append("整");
        } else {
            if (jiao > 0) {
                sb.append(NUMS[jiao]).append("角");
            } else if (sb.length() > 0) {
                sb.append(NUMS[0]);
            }
            if (cent > 0) sb.append(NUMS[cent]).append("分");
        }
        return numberOfMoney.signum() < 0 ? "负" + sb : sb.toString();
    }
}
