// Stand-in for com.j1adong.library's MathUtil: a fraction as a percent text (0.125 -> "12.5%").
package com.j1adong.library.utils;

import java.text.DecimalFormat;

public class MathUtil {

    public static String doubleToPercent(double fraction) {
        return new DecimalFormat("0.##%").format(fraction);
    }
}
