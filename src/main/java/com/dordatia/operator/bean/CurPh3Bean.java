package com.dordatia.operator.bean;

/**
 * description: L3 电流
 */

public class CurPh3Bean {
}
