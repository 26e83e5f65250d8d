/*
 * Keeps three string lists, an idclear string and an enabled flag that setKeyInfos fills from
 * key/value pairs named by KeyName. Space-separated values for qint and ids replace those lists,
 * while each List value is added as one more entry. reset empties the fields declared in this
 * class. getAllAttrs reports the KeyForGet subset of names.
 */
package com.dordatia.operator.util.linkitanalysis.protocol.acquisition;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Modm extends BaseLinkitAttr {
    List<String> qint=new ArrayList<>();
    List<String> List=new ArrayList<>();
    List<String> ids=new ArrayList<>();
    String idclear;
    boolean enabled;


    public List<String> getQint() {
        return qint;
    }

    /**
     * The passed list becomes the live field, so setKeyInfos later modifies that same list object.
     */
    public void setQint(List<String> qint) {
        this.qint = qint;
    }

    public List<String> getList() {
        return List;
    }

    public void setList(List<String> list) {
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
        // For example, the result is [qint, List, enabled, alias], in declaration order.
        for (int i = 0; i < KeyForGet.values().length; i++) {
            list.add(KeyForGet.values()[i].name());
        }
        return list;
    }



    public void setKeyInfos(String key, String value) {
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value))
            return;
        // An unrecognised key throws IllegalArgumentException out of this method, because there is
        // no try block here.
        KeyName keyName = KeyName.valueOf(key);
        switch (keyName){
            case qint:
                qint.clear();
                // For example, "a b" gives [a, b]. Earlier entries are dropped by the clear above.
                String[] qintarr = value.split(" ");
                for (int i = 0; i < qintarr.length; i++) {
                    qint.add(qintarr[i]);
                }
                break;
            case List:
                // This appends without splitting, so repeated List keys accumulate entries.
                List.add(value);
                break;
            case ids:
                ids.clear();
                // ids follows the same replace-and-split rule as qint.
                String[] idsarr = value.split(" ");
                for (int i = 0; i < idsarr.length; i++) {
                    ids.add(idsarr[i]);
                }
                break;
            case idclear:
                setIdclear(value);
                break;
            case enabled:
                // Any value other than exactly "Y" stores false.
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

    @Override
    public void reset() {
        qint.clear();
        List.clear();
        ids.clear();
        // The string is blanked to "" rather than null, so getIdclear returns non-null after a
        // reset.
        idclear="";
        enabled=false;
    }

    public enum KeyForGet{
        qint,List,enabled,alias
    }

    public enum KeyName{
        qint,List,ids,idclear,enabled,alias
    }

}
