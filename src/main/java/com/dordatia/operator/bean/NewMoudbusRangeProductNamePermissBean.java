/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dordatia.operator.bean;

public class NewMoudbusRangeProductNamePermissBean {
}
