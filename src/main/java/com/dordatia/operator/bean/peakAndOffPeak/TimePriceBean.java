package com.dordatia.operator.bean.peakAndOffPeak;

/**
 * One time span of a tariff with its price; nothing reads its fields here.
 */
public class TimePriceBean {
}
