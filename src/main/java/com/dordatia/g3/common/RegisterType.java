/*
 * Holds String codes for register value kinds: decimal text from "1" to "12", plus "21". Because
 * they are String constants, any match against them is a string comparison, not an int one.
 */
package com.dordatia.g3.common;

public class RegisterType {
    public final static String UDEC = "1";
    public final static String SDEC = "2";
    public final static String HEX_STR = "3";
    public final static String TIME_HEX_STR = "4";
    public final static String ENUM = "5";
    public final static String IP_ADDRESS = "6";
    public final static String ASCII = "7";
    public final static String FLOAT = "8";
    public final static String HEX_STR_NUM_TIME = "9";
    public final static String UDEC_MIDDLE = "10";
    public final static String SDEC_MIDDLE = "11";
    public final static String BIT = "12";
    public final static String IEEE754 = "21";
}
