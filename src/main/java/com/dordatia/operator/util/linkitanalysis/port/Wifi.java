/*
 * Fills the settings of a Wi-Fi port from key/value text, one setKeyInfos call per key. enabled is
 * true only for Y. user, passwd, mac and Status are stored as strings, and ip, dns, dp and rp
 * become lists split on single spaces. Several KeyName constants have no matching case, so those
 * keys are accepted but have no effect. reset blanks every string and list before the base reset.
 */
package com.dordatia.operator.util.linkitanalysis.port;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Wifi extends BaseLinkitAttr {

    boolean enabled;
    String user;
    String passwd;
    List<String> ip = new ArrayList<>();
    List<String> dns = new ArrayList<>();
    String mac;
    String Status;
    List<String> dp = new ArrayList<>();
    List<String> rp = new ArrayList<>();

    /**
     * The lists are already created by the field initialisers, so a new instance starts with empty
     * lists and null strings.
     */
    public Wifi() {

    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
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


    /* 属性获取接口*/
    public enum KeyForGet {
        enabled,
        user,
        ip,
        dns,
        mac,
        dp,
        rp,
    }

    /**
     * The seven KeyForGet names come back in order from enabled to rp. passwd, Status and alias
     * can be set but are not listed.
     */
    public List<String> getAllAttrs() {
        List<String> attrKeyList = new ArrayList<>();
        for (int i = 0; i < KeyForGet.values().length; i++) {
            attrKeyList.add(KeyForGet.values()[i].name());
        }
        return attrKeyList;
    }

    /**
     * ssid, pwd, dhcp, mask, gw, dns0 and dns1 pass valueOf but have no case below, so setting
     * them changes nothing.
     */
    public enum KeyName {
        enabled,
        user,
        passwd,
        ip,
        dns,
        mac,
        Status,
        dp,
        rp,
        alias,
        ssid,
        pwd,
        dhcp,
        mask,
        gw,
        dns0,
        dns1
    }

    public void setKeyInfos(String keyName, String keyValues) {
        // An empty name or value is ignored, and the field keeps its previous content.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValues))
            return;
        // Any name outside KeyName throws IllegalArgumentException, which is not caught here.
        KeyName key = KeyName.valueOf(keyName);
        String[] value = null;
        switch (key) {
            case enabled:
                // Only the exact string Y enables; every other value disables.
                if ("Y".equals(keyValues)) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
                break;
            case user:
                // user and passwd are stored verbatim, spaces included.
                setUser(keyValues);
                break;
            case passwd:
                setPasswd(keyValues);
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
    }

    @Override
    public void reset() {
        // The strings become empty rather than null, and enabled is left as it was by this
        // override.
        user = "";
        passwd = "";
        ip.clear();
        dns.clear();
        mac = "";
        Status = "";
        dp.clear();
        rp.clear();
        super.reset();
    }
}
