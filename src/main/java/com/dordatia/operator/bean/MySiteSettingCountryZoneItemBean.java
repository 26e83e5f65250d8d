/*
 * Declares an item type with no fields, constructors or methods of its own.
 */
package com.dordatia.operator.bean;

public class MySiteSettingCountryZoneItemBean {
}
