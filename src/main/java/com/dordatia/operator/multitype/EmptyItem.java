package com.dordatia.operator.multitype;

/**
 * 空的空数据
 */
public class EmptyItem {
}
