/*
 * Serializable type with no members, used as an inverter's attributes value.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;

public class MySiteInfoGatewayInvertersAttributesBean implements Serializable {
}
