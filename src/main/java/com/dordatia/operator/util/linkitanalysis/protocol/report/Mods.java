/*
 * Stores a List of appended entries, an ids list, an idclear string and an enabled flag, all
 * filled by setKeyInfos from key/value pairs. A pair is ignored when its key or value is empty.
 * Otherwise the key must be a KeyName constant or an exception is thrown. reset clears the fields
 * declared here, and getAllAttrs reports List, enabled and alias.
 */
package com.dordatia.operator.util.linkitanalysis.protocol.report;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Mods extends BaseLinkitAttr {
    List<String> List=new ArrayList<>();
    List<String> ids=new ArrayList<>();
    String idclear;
    boolean enabled;


    @Override
    public void reset() {
        List.clear();
        ids.clear();
        idclear="";
        enabled=false;
    }

    public List<String> getList() {
        return List;
    }

    public void setList(List<String> list) {
        // The caller's list object is kept, so later appends land in it.
        List = list;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getIdclear() {
        return idclear;
    }

    public void setIdclear(String idclear) {
        this.idclear = idclear;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getAllAttrs() {
        List<String> list=new ArrayList<>();
        for (int i = 0; i < KeyForGet.values().length; i++) {
            list.add(KeyForGet.values()[i].name());
        }
        return list;
    }




    /**
     * The two calls are independent of each other, except that List entries accumulate across
     * calls while ids is rebuilt on each ids pair.
     */
    public void setKeyInfos(String key, String value) {
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value))
            return;
        // There is no try here, so a key outside KeyName propagates IllegalArgumentException to
        // the caller.
        KeyName keyName = KeyName.valueOf(key);
        switch (keyName){
            case List:
                List.add(value);
                break;
            case ids:
                ids.clear();
                // For example, "10 20" gives [10, 20].
                String[] idsarr = value.split(" ");
                for (int i = 0; i < idsarr.length; i++) {
                    ids.add(idsarr[i]);
                }
                break;
            case idclear:
                setIdclear(value);
                break;
            case enabled:
                // Exact "Y" means true, and everything else means false.
                if("Y".equals(value))
                    setEnabled(true);
                else
                    setEnabled(false);
                break;
            case alias:
                setAlias(value);
                break;
        }
    }

    public enum KeyForGet{
        List,enabled,alias
    }

    public enum KeyName{
       List,ids,idclear,enabled,alias
    }

}
