/*
 * Declares an empty type with no fields or methods.
 */
package com.dordatia.operator.bean;

public class FirmwareReleasedTypeHttpBean {
}
