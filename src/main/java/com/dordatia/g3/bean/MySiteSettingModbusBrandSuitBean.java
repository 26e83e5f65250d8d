/*
 * Declares an empty class with no fields or methods.
 */
package com.dordatia.g3.bean;

public class MySiteSettingModbusBrandSuitBean {
}
