/*
 * Formats a double with one decimal; zero returns "0", since the pattern would print ".0".
 */
package cn.com.jalnenor.module_index

import java.text.DecimalFormat

object DataUtil {
    fun format(d: Double): String {
        if (d == 0.0) {
            return "0"
        }
        val decimalFormat = DecimalFormat("#.0")
        return decimalFormat.format(d)
    }
}
