package com.dordatia.operator.multitype;

/**
 * 分割线的数据
 */
public class DividerBean {
}
