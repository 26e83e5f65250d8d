package com.dordatia.operator.bean.systemBean;

/**
 * One device of a system node's configuration; nothing reads its fields here.
 */
public class DevicesBean {
}
