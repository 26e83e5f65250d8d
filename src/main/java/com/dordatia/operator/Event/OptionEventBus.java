/*
 * Carries one Boolean option flag; getOption reports a null flag as false.
 */
package com.dordatia.operator.Event;

public class OptionEventBus {
    private Boolean isOption;

    public OptionEventBus(Boolean isOption) {
        this.isOption = isOption;
    }

    public Boolean getOption() {
        return isOption==null?false:isOption;
    }

}
