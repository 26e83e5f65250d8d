/*
 * Holds a single Boolean flag from the constructor; getTest turns a null value into false.
 */
package com.dordatia.operator.Event;

public class NewConfigFlexGatewayTestStateEventBus {
    private Boolean isTest;

    public NewConfigFlexGatewayTestStateEventBus(Boolean isTest) {
        this.isTest = isTest;
    }

    public Boolean getTest() {
        return isTest==null?false:isTest;
    }

}
