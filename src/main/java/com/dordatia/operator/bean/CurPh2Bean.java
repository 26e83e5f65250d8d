package com.dordatia.operator.bean;

/**
 * description: L2 电流
 */

public class CurPh2Bean {
}
