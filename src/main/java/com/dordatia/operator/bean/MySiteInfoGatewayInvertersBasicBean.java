/*
 * Serializable type with no members, used as an inverter's basic information.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;

public class MySiteInfoGatewayInvertersBasicBean implements Serializable {
}
