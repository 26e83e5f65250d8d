/*
 * Fills the settings of a CAN port from key/value text, one setKeyInfos call per key. enabled
 * becomes a boolean, and line, dp and rp become lists of space-separated tokens. alias goes to the
 * inherited setAlias. getAllAttrs lists the key names callers may ask for, and reset empties the
 * lists after the base reset.
 */
package com.dordatia.operator.util.linkitanalysis.port;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Can  extends BaseLinkitAttr {

    boolean enabled;
    List<String> line = new ArrayList<>();
    List<String> dp = new ArrayList<>();
    List<String> rp = new ArrayList<>();
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
    public enum KeyForGet{
        enabled,
        line,
        dp,
        rp,
        alias
    }
    public List<String> getAllAttrs(){
        List<String> attrKeyList = new ArrayList<>();
        // values() follows declaration order, so the result is enabled, line, dp, rp, alias.
        for(int i=0;i<KeyForGet.values().length;i++){
            attrKeyList.add(KeyForGet.values()[i].name());
        }
        return attrKeyList;
    }

    public enum KeyName {
        enabled,
        line,
        dp,
        rp,
        alias,
    }
    public void setKeyInfos(String keyName, String keyValues) {

        // An empty name or value is ignored silently, and the field keeps its previous content.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(keyValues))
            return;
        // Names are case-sensitive and must match a constant; any other name throws
        // IllegalArgumentException out of this method.
        KeyName key = KeyName.valueOf(keyName);
        String[] value = null;
        switch (key) {
            case enabled:
                // Only the exact string Y enables; y, 1 or N all disable.
                if ("Y".equals(keyValues)) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }
                break;
            case line:
                // Clearing first makes a repeated key replace the list instead of appending to it.
                // Split on one space turns "1 2" into two entries, while "1  2" keeps an empty
                // middle entry.
                line.clear();
                value = keyValues.split(" ");
                for (int i = 0; i < value.length; i++) {
                    line.add(value[i]);
                }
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
        // reset leaves enabled untouched here; only the lists are emptied.
        super.reset();
        line.clear();
        dp.clear();
        rp.clear();
    }
}
