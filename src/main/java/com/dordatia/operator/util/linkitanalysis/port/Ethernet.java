/*
 * Fills the settings of an Ethernet port from key/value text, one setKeyInfos call per key.
 * Address, DNS, dp and rp values become lists split on single spaces; mac and Status are kept as
 * strings; enabled is true only for Y. Unlike the other port classes, a bad key name is caught and
 * logged instead of thrown. getAllAttrs lists the key names callers may ask for. reset blanks the
 * strings and lists after the base reset.
 */
package com.dordatia.operator.util.linkitanalysis.port;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Ethernet extends BaseLinkitAttr {

    boolean enabled;
    List<String> ip = new ArrayList<>();
    List<String> dns = new ArrayList<>();
    String mac;
    /**
     * The capitalised name matches the KeyName constant Status exactly.
     */
    String Status;
    List<String> dp = new ArrayList<>();
    List<String> rp = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getIp() {
        return ip;
    }

    public void setIp(List<String> ip) {
        this.ip = ip;
    }

    public List<String> getDns() {
        return dns;
    }

    public void setDns(List<String> dns) {
        this.dns = dns;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<String> getDp() {
        return dp;
    }

    public void setDp(List<String> dp) {
        this.dp = dp;
    }

    public List<String> getRp() {
        return rp;
    }

    public void setRp(List<String> rp) {
        this.rp = rp;
    }

    /**
     * The set of readable keys differs from KeyName: it adds no Status entry but includes
     * reconnSta.
     */
    public enum KeyForGet {
        enabled,
        ip,
        dns,
        mac,
        dp,
        rp,
        alias,
        reconnSta,
    }

    public List<String> getAllAttrs() {
        List<String> attrKeyList = new ArrayList<>();
        // The result is the eight KeyForGet names in declaration order, from enabled to reconnSta.
        for (int i = 0; i < KeyForGet.values().length; i++) {
            attrKeyList.add(KeyForGet.values()[i].name());
        }
        return attrKeyList;
    }

    /**
     * Matching is case-sensitive, so status (lower case) is not recognised.
     */
    public enum KeyName {
        enabled,
        ip,
        dns,
        mac,
        Status,
        dp,
        rp,
        alias,
        reconnSta,
    }

    public void setKeyInfos(String keyName, String keyValues) {
        // An empty name or value returns before the try, leaving the field unchanged.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValues))
            return;
        // The catch covers the IllegalArgumentException from valueOf, so an unknown name prints a
        // stack trace and the call returns with nothing changed.
        try {
            KeyName key = KeyName.valueOf(keyName);
            String[] value = null;
            // reconnSta is a valid constant with no case, so it passes valueOf and then changes
            // nothing.
            switch (key) {
                case enabled:
                    if ("Y".equals(keyValues)) {
                        setEnabled(true);
                    } else {
                        setEnabled(false);
                    }
                    break;
                case dns:
                    dns.clear();
                    value = keyValues.split(" ");
                    for (int i = 0; i < value.length; i++) {
                        dns.add(value[i]);
                    }
                    break;
                case ip:
                    ip.clear();
                    value = keyValues.split(" ");
                    for (int i = 0; i < value.length; i++) {
                        ip.add(value[i]);
                    }
                    break;
                case mac:
                    // mac and Status are stored verbatim, including any spaces.
                    setMac(keyValues);
                    break;
                case Status:
                    setStatus(keyValues);
                    break;
                case dp:
                    dp.clear();
                    value = keyValues.split(" ");
                    for (int i = 0; i < value.length; i++) {
                        dp.add(value[i]);
                    }
                    break;
                case rp:
                    rp.clear();
                    value = keyValues.split(" ");
                    for (int i = 0; i < value.length; i++) {
                        rp.add(value[i]);
                    }
                    break;
                case alias:
                    setAlias(keyValues);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        // mac and Status become empty strings rather than null. This override itself does not
        // touch enabled.
        super.reset();
        ip.clear();
        dns.clear();
        mac = "";
        Status = "";
        dp.clear();
        rp.clear();
    }


}
