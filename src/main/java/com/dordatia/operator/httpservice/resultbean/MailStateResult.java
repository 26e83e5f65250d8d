/*
 * Holds a list of maps from string keys to integer values.
 */
package com.dordatia.operator.httpservice.resultbean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MailStateResult {

    /**
     * Starts as an empty ArrayList, so getKk returns a usable list even if setKk is never called.
     */
    List<Map<String, Integer>> kk = new ArrayList<>();

    public List<Map<String, Integer>> getKk() {
        return kk;
    }

    public void setKk(List<Map<String, Integer>> kk) {
        this.kk = kk;
    }
}
