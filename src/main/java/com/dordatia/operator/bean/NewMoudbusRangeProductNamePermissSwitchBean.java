/*
 * Declares no fields or methods, so instances hold no data; getPermissionSwitch returns a fresh
 * one as its fallback.
 */
package com.dordatia.operator.bean;

public class NewMoudbusRangeProductNamePermissSwitchBean {
}
