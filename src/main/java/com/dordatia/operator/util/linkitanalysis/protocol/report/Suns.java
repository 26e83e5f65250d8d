/*
 * Holds a space-split server list, several text fields (url, auth, uinterval, user, passwd) and a
 * boolean enabled flag, filled by setKeyInfos from key/value pairs. Pairs with an empty key or
 * value are skipped, and the others are matched against KeyName, where an unknown name throws.
 * reset empties the list, sets each text field to "" and turns the flag off. getAllAttrs lists the
 * KeyForGet names, which include neither passwd nor alias, even though both can be set.
 */
package com.dordatia.operator.util.linkitanalysis.protocol.report;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class Suns extends BaseLinkitAttr {
    List<String> server=new ArrayList<>();
    String auth;
    String url;
    String uinterval;
    String user;
    String passwd;
    boolean enabled;




    @Override
    public void reset() {
        server.clear();
        // Text fields become "" instead of null, so their getters return non-null after reset.
        url="";
        auth="";
        uinterval="";
        user="";
        passwd="";
        enabled=false;
    }

    public List<String> getServer() {
        return server;
    }

    public void setServer(List<String> server) {
        // The list passed in is stored as is, so a later server pair clears and refills that same
        // object.
        this.server = server;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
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

    public void setUser(String user) {
        this.user = user;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getAllAttrs() {
        List<String> list=new ArrayList<>();
        // For example, this yields [server, url, auth, uinterval, user, enabled].
        for (int i = 0; i < KeyForGet.values().length; i++) {
            list.add(KeyForGet.values()[i].name());
        }
        return list;
    }



    public void setKeyInfos(String key, String value) {
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value))
            return;
        // Matching is case-sensitive. For example, "Server" is not a constant, so valueOf throws
        // IllegalArgumentException, and no catch exists in this method.
        KeyName keyName = KeyName.valueOf(key);
        switch (keyName){
            case server:
                server.clear();
                // For example, "a b c" gives [a, b, c]. Leading or doubled spaces add empty
                // entries.
                String[] serverarr = value.split(" ");
                for (int i = 0; i < serverarr.length; i++) {
                    server.add(serverarr[i]);
                }
                break;
            case auth:
                setAuth(value);
                break;
            case url:
                setUrl(value);
                break;
            case user:
                setUser(value);
                break;
            case passwd:
                setPasswd(value);
                break;
            case enabled:
                // Only exact "Y" gives true, and "N" or any other non-empty text gives false.
                if("Y".equals(value))
                    setEnabled(true);
                else
                    setEnabled(false);
                break;
            case uinterval:
                setUinterval(value);
                break;
            case alias:
                // The alias is stored through the base class setter.
                setAlias(value);
                break;
        }
    }

    public enum KeyForGet{
        server,url,auth,uinterval,user,enabled
    }

    /**
     * These are the keys setKeyInfos accepts. A name outside this set makes it throw.
     */
    public enum KeyName{
        server,url,auth,uinterval,user,passwd,enabled,alias
    }

}
