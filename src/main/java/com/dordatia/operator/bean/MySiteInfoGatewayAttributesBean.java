/*
 * Declares no fields or methods and only marks itself Serializable.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;

public class MySiteInfoGatewayAttributesBean implements Serializable {
}
