package com.dorvinix.shoppingguide.util.format;

import java.text.DecimalFormat;

/**
 * Amounts with at most two decimals and no trailing zeros.
 */
public class MoneyFormatter {
    public static String format(double value) {
        // DecimalFormat rounds half-even: 12.50 gives "12.5", 3.0 gives "3"; the separator follows
        // the default locale.
        return new DecimalFormat("0.##").format(value);
    }
}
