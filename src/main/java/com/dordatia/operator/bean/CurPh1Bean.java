package com.dordatia.operator.bean;

/**
 * description: L1 电流
 */

public class CurPh1Bean {
}
