/*
 * Static helpers for decimal arithmetic and formatting on double values. The arithmetic methods
 * turn each operand into BigDecimal through Double.toString, compute there and convert the result
 * back to double. round and roundUp build on multiply and divide: they scale by a power of ten,
 * floor or ceil, then divide back. The formatting helpers pick a DecimalFormat pattern from a
 * scale raised to at least two and set a rounding mode, then either return the text or parse it
 * back to a number. No state is kept between calls.
 */
package com.braravel.my_library.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * 因为java中的浮点数是不精确的
 * BigDecimal定义了保留小数位数的规则
 * 调用divide方法时需要指定保留小数位数和舍入规则
 * 否则运行时有可能报ArithmeticException异常
 */
public class DoubleUtil {
    /**
     * 向下取整，保留scale位小数的double
     */
    public static double round(double v, int scale) {
        // Scales by 10^scale, floors, then divides back at the same scale: round(3.14159, 2) gives
        // 314.159, which floors to 314.0 and divides to 3.14. Math.floor moves negatives down, so
        // -1.235 gives -1.24.
        int scaleBei = (int) Math.pow(10, scale);//放大的倍数
        double scaleTmp = multiply(v, scaleBei);
        double ceilTmp = Math.floor(scaleTmp);//向下取整
        double divideTmp = divide(ceilTmp, scaleBei, scale);//本来指定的精度也要使用
        return divideTmp;
    }

    /**
     * 传递过来的金额表示的是分
     * 根据对分求模来判断是否需要保留两位小数点
     */
    public static String getPrice(int price) {
        String priceStr = "";
        // The price is in fen. Whole units get a literal ".00", so 300 gives "3.00", and a
        // remainder below ten gets a padding zero, so 1205 gives "12.05".
        if (price % 100 == 0) {
            priceStr = (price / 100) + ".00";
        } else if (price % 100 < 10) {
            priceStr = (price / 100) + ".0" + (price % 100);
        } else {
            // Two-digit remainders go through round, so 1234 gives 12.34 and the text "12.34".
            double temp = price / 100d;
            priceStr = round(temp, 2) + "";
        }

        return priceStr;
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal that identifies the double, so 0.1 plus 0.2
        // is summed as exactly 0.1 and 0.2 and returns 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double subtract(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static double subtractT(double v1, double v2, double v3) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        BigDecimal b3 = new BigDecimal(Double.toString(v3));
        // v2 and then v3 are subtracted in exact decimal, so only the final conversion to double
        // rounds.
        return b1.subtract(b2).subtract(b3).doubleValue(); // 以基础类型返回运算结果
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static double multiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，
     * 由scale参数指定保留的小数位数，以后的数字四舍五入
     * BigDecimal.ROUND_UP 　 　  进位处理（就是直接加1）
     * BigDecimal.ROUND_DOWN 　　舍取 　直接把尾数舍去
     * BigDecimal.ROUND_HALF_UP 四舍五入
     * BigDecimal.ROUND_HALF_DOWN 五舍六入
     * ROUND_HALF_UP是BigDecimal的一个常量，表示进行四舍五入的操作
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divide(double v1, double v2, int scale) {
        // HALF_UP rounds ties away from zero at the given scale: divide(2, 3, 2) is 0.67 and
        // divide(0.5, 100, 2) is 0.01. A zero divisor still throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        /**
         * BigDecimal 为每个数除均提供了两个方法。
         * 一个方法强制要求设定商的小数位。
         * 一个方法仅需要被除数和除数两个参数。
         * 但是当除不尽时，它就会抛出一个异常： ArithmeticException
         * 因为 DoubleUtil中的 divide方法 就是调用 BigDecimal 的divide的，
         * 所以在编写DoubleUtil的divide方法时，必须强制要求调用者提供 精度。经过这样修改后，该divide方法就不会发生异常了。
         * BigDecimal divide(BigDecimal divisor, int decimals, int mode) b2表示除数 decimals表示保留几位小数 mode表示舍入模式
         * */
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精  确的除法运算，当发生除不尽的情 况时，由 scale参数指
     * 定精度，以后的数字朝正无穷大方向取整。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以 后几位。
     * @return 两个参数的商
     */
    //向上取整 如果5.0001 则保留三位后则是 5.001
    public static double divideUp(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_CEILING rounds toward positive infinity, so divideUp(1, 3, 2) is 0.34 while
        // divideUp(-1, 3, 2) is -0.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_CEILING).doubleValue();
    }

    //向上取整 如果5.0001 则保留三位后则是 5.001
    public static double roundUp(double v, int scale) {
        // Same scaling as round but with Math.ceil: roundUp(2.301, 2) scales to 230.1, ceils to
        // 231.0 and divides back to 2.31, while -2.309 ceils to -230.0 and gives -2.3.
        int scaleBei = (int) Math.pow(10, scale);//放大的倍数
        double scaleTmp = multiply(v, scaleBei);
        double ceilTmp = Math.ceil(scaleTmp);//向上取整
        double divideTmp = divide(ceilTmp, scaleBei, scale);//本来指定的精度也要使用
        return divideTmp;
    }

    /**
     * 取浮点小数点后位数，不四舍五入
     *
     * @param doubleValue 原double 值
     * @param newScale     保留的小数点位数
     * @throws ParseException
     */
    public static Double getFloorDouble(Double doubleValue, int newScale) throws ParseException {
        DecimalFormat format;
        // Scales below two are raised to two, and scales above four fall to the default two-place
        // pattern, so the output always has two to four places.
        int minScale = newScale < 2 ? 2 : newScale;
        switch (minScale) {
            case 2:
                format = new DecimalFormat("0.00");
                break;
            case 3:
                format = new DecimalFormat("0.000");
                break;
            case 4:
                format = new DecimalFormat("0.0000");
                break;
            default:
                format = new DecimalFormat("0.00");
                break;
        }

        format.setRoundingMode(RoundingMode.FLOOR);//这种方式可以取2位小数--注意和round(2)的区别
        // FLOOR rounds toward negative infinity, so 1.239 gives "1.23" but -1.231 gives "-1.24".
        // Parsing with the same format turns the text back into a number.
        String formatStr = format.format(doubleValue);//先格式化金额
        Number number = format.parse(formatStr);
        return number.doubleValue();
    }

    /**取浮点小数点后位数，不四舍五入
     * @param doubleValue 原double 值
     * @param newScale  保留的小数点位数
     * */
    public static String getFloorDoubleToString(Double doubleValue, int newScale)  {
        DecimalFormat format;
        int minScale = newScale < 2 ? 2 : newScale;
        switch (minScale) {
            case 2:
                format = new DecimalFormat("0.00");
                break;
            case 3:
                format = new DecimalFormat("0.000");
                break;
            case 4:
                format = new DecimalFormat("0.0000");
                break;
            default:
                format = new DecimalFormat("0.00");
                break;
        }

        format.setRoundingMode(RoundingMode.FLOOR);//这种方式可以取2位小数--注意和round(2)的区别
        // Same truncation as getFloorDouble, but the text keeps its fixed places, so 2.5 gives
        // "2.50".
        String formatStr = format.format(doubleValue);//先格式化金额

        return formatStr;
    }


    /**
     * 格式化保留小数并向上取整，舍去小数末尾的0
     */
    public static Double getUpDouble(Double doubleValue, int newScale) throws ParseException {
        DecimalFormat format;
        //最少保留两位小数
        int minScale = newScale < 2 ? 2 : newScale;
        switch (minScale) {
            case 2:
                // With '#' digits, trailing zeros and a zero integer part are dropped: 0.5 formats
                // as ".5", and 1.201 at two places rounds away from zero to "1.21".
                format = new DecimalFormat(".##");
                break;
            case 3:
                format = new DecimalFormat(".###");
                break;
            case 4:
                format = new DecimalFormat(".####");
                break;
            default:
                format = new DecimalFormat(".##");
                break;
        }
        format.setRoundingMode(RoundingMode.UP);//远离零方向取整
        String formatStr= format.format(doubleValue);
            // Parsing accepts the text without an integer part, so ".5" reads back as 0.5.
            Number number = format.parse(formatStr);
            return  number.doubleValue();
    }

    public static String  getThousandPoints(Double doubleValue){
        String result = "";
        DecimalFormat format = new DecimalFormat("#,##0.00"); //千分位并保留两位小数
        // The mandatory integer digit makes 0.5 format as "0.50" and -0.5 as "-0.50". For
        // example, 1234.5 gives "1,234.50".
        if (doubleValue.doubleValue() == 0) {
            result = "0.00";
        } else if (doubleValue >= 1.0) {
            result = format.format(doubleValue);
        } else {
            result = format.format(doubleValue);
        }
        return result;
    }
    //获取上取整小数
    public static String getUpString(Double doubleValue, int newScale) throws ParseException {
        DecimalFormat format;
        //最少保留两位小数
        int minScale = newScale < 2 ? 2 : newScale;
        switch (minScale) {
            case 2:
                format = new DecimalFormat(".##");
                break;
            case 3:
                format = new DecimalFormat(".###");
                break;
            case 4:
                format = new DecimalFormat(".####");
                break;
            default:
                format = new DecimalFormat(".##");
                break;
        }
        format.setRoundingMode(RoundingMode.UP);//远离零方向取整
        // Returns the away-from-zero text without parsing it back, so 0.121 at two places gives
        // ".13".
        String formatStr= format.format(doubleValue);
        return  formatStr;
    }


    /**
     * 经BigDecimal转换后返回double值
     */
    public static Double clearUpTail(Double doubleValue) {
        // The BigDecimal(double) constructor keeps the double's exact binary value, so converting
        // back returns a double equal to the input. A null argument throws NullPointerException on
        // unboxing, and NaN or infinity throws NumberFormatException.
        BigDecimal decimal = new BigDecimal(doubleValue);
        return decimal.doubleValue();
    }


    /**
     * 判断两数是否相等，忽略尾部的0
     */
    public static boolean cutPoint(double dataD, double dataF) {
        // The double constructor takes the exact binary value and compareTo ignores scale, so the
        // result matches numeric equality of the two doubles, with 0.0 and -0.0 counted as equal.
        // NaN or infinity throws NumberFormatException.
        BigDecimal data1 = new BigDecimal(dataD);
        BigDecimal data2 = new BigDecimal(dataF);
        int m = data1.compareTo(data2);
        boolean isEquls = false;
        if (m == 0) {
            isEquls = true;
        }
        return isEquls;
    }

    /**
     * 分为元保留两位小数
     */
    public static double fenToYuan(double fen){
        // 不大于0时，元的数字是 0
        double yuan;
        // Double.compare puts -0.0 below zero, so zero, negative zero and negatives all give 0.
        // Positives are divided by 100 at two places with HALF_UP, so 1234 gives 12.34 and 0.5
        // gives 0.01.
        if (Double.compare(fen, 0) > 0) {
            yuan = DoubleUtil.divide(fen, 100, 2);
        } else {
            yuan = 0;
        }
        return yuan;
    }

    public static void main(String[] args) throws Exception {
        // Prints 3.00, since setScale with ROUND_DOWN pads 3 to two places.
        BigDecimal b = new BigDecimal("3");
        //直接舍去保留两位
        System.out.println(b.setScale(2, BigDecimal.ROUND_DOWN));

    }

}
