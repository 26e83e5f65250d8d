/*
 * Fills the settings of a GPRS port from key/value text, one setKeyInfos call per key. enabled is
 * true only for Y, Status is kept as a string, and ops, Minfo, SSurvey, Ip, dp and rp each become
 * a list split on single spaces. alias goes to the inherited setAlias. getAllAttrs exposes only
 * four key names. reset empties this class's fields first and then calls the base reset.
 */
package com.dordatia.operator.util.linkitanalysis.port;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Gprs extends BaseLinkitAttr {

    boolean enabled;
    List<String> ops = new ArrayList<>();
    /**
     * The capitalised names Minfo, SSurvey, Status and Ip must match their KeyName constants
     * exactly, including case.
     */
    List<String> Minfo = new ArrayList<>();
    List<String> SSurvey = new ArrayList<>();
    String Status;
    List<String> Ip = new ArrayList<>();
    List<String> dp = new ArrayList<>();
    List<String> rp = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getOps() {
        return ops;
    }

    public void setOps(List<String> ops) {
        this.ops = ops;
    }

    public List<String> getMinfo() {
        return Minfo;
    }

    public void setMinfo(List<String> minfo) {
        Minfo = minfo;
    }

    public List<String> getSSurvey() {
        return SSurvey;
    }

    public void setSSurvey(List<String> sSurvey) {
        SSurvey = sSurvey;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public List<String> getIp() {
        return Ip;
    }

    public void setIp(List<String> ip) {
        Ip = ip;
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
        ops,
        dp,
        rp,
    }
    /**
     * Only the four KeyForGet names come back, in order: enabled, ops, dp, rp. Minfo, SSurvey,
     * Status, Ip and alias can be set but are not listed.
     */
    public List<String> getAllAttrs(){
        List<String> attrKeyList = new ArrayList<>();
        for(int i=0;i<KeyForGet.values().length;i++){
            attrKeyList.add(KeyForGet.values()[i].name());
        }
        return attrKeyList;
    }
    public enum KeyName {
        enabled,
        ops,
        Minfo,
        SSurvey,
        Status,
        Ip,
        dp,
        rp,
        alias,
    }

    public void setKeyInfos(String keyName, String keyValues) {
        // An empty name or value is ignored, and the field keeps its previous content.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValues))
            return;
        // There is no try here, so an unknown or wrongly cased name throws
        // IllegalArgumentException to the caller.
        KeyName key = KeyName.valueOf(keyName);
        String[] value = null;
        switch (key){
            case enabled:
                // Only the exact string Y enables; any other value, such as N or y, disables.
                if("Y".equals(keyValues)){
                    setEnabled(true);
                }else{
                    setEnabled(false);
                }
                break;
            case ops:
                // Each list case clears before adding, so a repeated key replaces the old tokens.
                // "a b c" gives three entries, and a double space adds an empty entry.
                ops.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    ops.add(value[i]);
                }
                break;
            case Minfo:
                Minfo.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    Minfo.add(value[i]);
                }
                break;
            case SSurvey:
                SSurvey.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    SSurvey.add(value[i]);
                }
                break;
            case Status:
                // Status is stored verbatim with no splitting.
                setStatus(keyValues);
                break;
            case Ip:
                Ip.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    Ip.add(value[i]);
                }
                break;
            case dp:
                dp.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    dp.add(value[i]);
                }
                break;
            case rp:
                rp.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    rp.add(value[i]);
                }
                break;
            case alias:
                // alias is kept by the inherited setAlias, not by a field of this class.
                setAlias(keyValues);
                break;
        }
    }

    @Override
    public void reset() {
        // Own fields are reset before super.reset(), the reverse of Can and Ethernet. Status
        // becomes an empty string, and enabled is left as it was.
        ops.clear();
        Minfo.clear();
        SSurvey.clear();
        Status ="";
        Ip.clear();
        dp.clear();
        rp.clear();
        super.reset();
    }
}
