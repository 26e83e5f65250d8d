package com.dordatia.operator.Event;

/**
 * Carries the text result of a gateway test to the gateway screens.
 */
public class EventRefreshTestResult {
    private String result;

    public EventRefreshTestResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
