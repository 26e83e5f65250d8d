/*
 * Fills the settings of a serial port from key/value text, one setKeyInfos call per key. enabled
 * is true only for Y, type is kept as a string, and line, dp and rp become lists split on single
 * spaces. alias goes to the inherited setAlias. getAllAttrs and KeyName list the same six names.
 * reset blanks type and the lists before the base reset.
 */
package com.dordatia.operator.util.linkitanalysis.port;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Serial extends BaseLinkitAttr {

    boolean enabled;
    String type;
    List<String> line = new ArrayList<>();
    List<String> dp = new ArrayList<>();
    List<String> rp = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getLine() {
        return line;
    }

    public void setLine(List<String> line) {
        this.line = line;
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

    // 属性获取接口
    public enum KeyForGet {
        enabled,
        type,
        line,
        dp,
        rp,
        alias,
    }
    /**
     * The result is the six KeyForGet names in declaration order: enabled, type, line, dp, rp,
     * alias.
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
        type,
        line,
        dp,
        rp,
        alias,
    }
    public void setKeyInfos(String keyName, String keyValues){
        // An empty name or value returns at once and leaves the field unchanged.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValues))
            return;
        // An unknown or wrongly cased name makes valueOf throw IllegalArgumentException, which is
        // not caught here.
        KeyName key = KeyName.valueOf(keyName);
        String[] value = null;
        switch (key){
            case enabled:
                // Only the exact string Y enables; every other value disables.
                if("Y".equals(keyValues)){
                    setEnabled(true);
                }else{
                    setEnabled(false);
                }
                break;
            case type:
                // type is stored verbatim without splitting.
                setType(keyValues);
                break;
            case line:
                // Each list is cleared first, so a repeated key replaces it. "0 1" becomes two
                // entries.
                line.clear();
                value = keyValues.split(" ");
                for(int i=0; i<value.length;i++){
                    line.add(value[i]);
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
                setAlias(keyValues);
                break;
        }
    }


    @Override
    public void reset() {
        // type becomes an empty string rather than null, and enabled is not changed here.
        type = "";
        line.clear();
        dp.clear();
        rp.clear();
        super.reset();
    }
}
