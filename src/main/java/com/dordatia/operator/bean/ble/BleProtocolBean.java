package com.dordatia.operator.bean.ble;

import java.util.List;

/**
 * One entry of the dongle gateway's protocol list (the JSON array answering data type 32): the
 * device type, the protocol number and the Modbus id ranges it polls, e.g.
 * {"type":517,"pId":20040818,"idL":[{"s":1,"e":1}]}.
 */
public class BleProtocolBean {

    private int type;
    /**
     * Sent as a number; kept as text because protocols are looked up by their number as text.
     */
    private String pId;
    private List<IdL> idL;

    public int getType() {
        return type;
    }

    public String getpId() {
        return pId;
    }

    public List<IdL> getIdL() {
        return idL;
    }

    /**
     * A Modbus id range; s is its first id.
     */
    public static class IdL {
        private int s;

        public int getS() {
            return s;
        }
    }
}
