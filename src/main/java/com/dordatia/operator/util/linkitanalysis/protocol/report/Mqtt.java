/*
 * Holds connection-style settings: two space-split lists (server, subserver), several text fields,
 * and two three-state Boolean flags, all set by setKeyInfos from key/value pairs. Unlike plain
 * booleans, enabled and silent can stay null, meaning no recognised value was given, and isEnabled
 * folds null into false while getEnabled exposes the null. Parsing runs inside a try block, so an
 * unknown key is printed and ignored rather than thrown. getAllAttrs returns the KeyForGet names,
 * which leave out passwd. reset empties both lists, blanks every text field to "" and sets both
 * flags back to null.
 */
package com.dordatia.operator.util.linkitanalysis.protocol.report;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Mqtt extends BaseLinkitAttr {
    List<String> subserver=new ArrayList<>();
    String auth;
    String pp;
    String hb;
    String uinterval;
    String user;
    String passwd;
    List<String> server=new ArrayList<>();
    /**
     * null means not set, as distinct from an explicit "N".
     */
    Boolean enabled;
    Boolean silent;




    @Override
    public void reset() {
        subserver.clear();
        server.clear();
        auth="";
        pp="";
        hb="";
        uinterval="";
        user="";
        passwd="";
        // The flags return to null, not false, so after reset getEnabled and getSilent return null
        // and isEnabled returns false.
        enabled=null;
        silent=null;
    }

    public List<String> getServer() {
        return server;
    }

    public void setServer(List<String> server) {
        // The given list becomes the field itself, and a server pair later clears and refills it
        // in place.
        this.server = server;
    }

    public List<String> getSubserver() {
        return subserver;
    }

    public void setSubserver(List<String> subserver) {
        this.subserver = subserver;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getHb() {
        return hb;
    }

    public void setHb(String hb) {
        this.hb = hb;
    }

    public String getUinterval() {
        return uinterval;
    }

    public void setUinterval(String uinterval) {
        this.uinterval = uinterval;
    }

    public String getUser() {
        return user;
    }

    public Boolean getSilent() {
        return silent;
    }

    /**
     * This can return null. Callers that only need a yes/no answer can use isEnabled instead.
     */
    public Boolean getEnabled() {
        return enabled;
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

    /**
     * Boolean.TRUE.equals returns false for both false and null, so this never throws on an unset
     * flag.
     */
    public boolean isEnabled() {
        return Boolean.TRUE.equals(enabled);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setSilent(Boolean silent) {
        this.silent = silent;
    }

    public List<String> getAllAttrs() {
        List<String> list=new ArrayList<>();
        for (int i = 0; i < KeyForGet.values().length; i++) {
            list.add(KeyForGet.values()[i].name());
        }
        return list;
    }



    public void setKeyInfos(String key, String value) {
        // An empty key or value leaves every field untouched, including the three-state flags.
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value))
            return;
        try {

            // An unknown key throws IllegalArgumentException here. The catch below prints it and
            // returns with no field changed.
            KeyName keyName = KeyName.valueOf(key);
            switch (keyName) {
                case subserver:
                    subserver.clear();
                    // For example, "s1 s2" gives [s1, s2], replacing whatever the list held
                    // before.
                    String[] subserverarr = value.split(" ");
                    for (int i = 0; i < subserverarr.length; i++) {
                        subserver.add(subserverarr[i]);
                    }
                    break;
                case auth:
                    setAuth(value);
                    break;
                case pp:
                    setPp(value);
                    break;
                case user:
                    setUser(value);
                    break;
                case passwd:
                    setPasswd(value);
                    break;
                case enabled:
                    // This uses the same three-way mapping as silent. A value such as "y" leaves
                    // enabled null, and isEnabled then reports false.
                    if ("Y".equals(value))
                        setEnabled(true);
                    else if ("N".equals(value))
                        setEnabled(false);
                    else setEnabled(null);
                    break;
                case hb:
                    setHb(value);
                    break;
                case silent:
                    // Stored as the device gives it: "Y" gives true, "N" false, anything else null.
                    if("Y".equals(value)){
                        setSilent(true);
                    }else if("N".equals(value)){
                        setSilent(false);
                    }else setSilent(null);
                    break;
                case uinterval:
                    setUinterval(value);
                    break;
                case server:
                    // The server list is replaced on each server pair and split on single spaces,
                    // for example "h1 h2" gives [h1, h2].
                    server.clear();
                    String[] serverarr = value.split(" ");
                    for (int i = 0; i < serverarr.length; i++) {
                        server.add(serverarr[i]);
                    }
                    break;
                case alias:
                    setAlias(value);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This names the readable attributes. passwd is absent here, although KeyName accepts it.
     */
    public enum KeyForGet{
        uinterval,
        subserver,
        auth,
        pp,
        hb,
        user,
        enabled,
        alias,
        reconnSta,
        server,
        silent
    }

    public enum KeyName{
        uinterval,
        subserver,
        auth,
        pp,
        hb,
        user,
        passwd,
        enabled,
        alias,
        /**
         * reconnSta passes valueOf but no switch case matches it, so a reconnSta pair changes
         * nothing.
         */
        reconnSta,
        server,
        silent
    }

}
