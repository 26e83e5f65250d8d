/*
 * Holds three string lists, ip, dns and line, behind getters that never return null.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class NewConfigFlexGatewayBean {
    private ArrayList<String> ip;
    private ArrayList<String> dns;
    private ArrayList<String> line;

    /**
     * When unset, a fresh empty list is returned on each call and is not stored, so additions to
     * it are lost. Once set, the stored list itself comes back and edits to it show through.
     * getDns and getLine behave the same way.
     */
    public ArrayList<String> getIp() {
        if(ip == null){
            return new ArrayList<>();
        }
        return ip;
    }

    public void setIp(ArrayList<String> ip) {
        this.ip = ip;
    }

    public ArrayList<String> getDns() {
        if(dns == null){
            return new ArrayList<>();
        }
        return dns;
    }

    public void setDns(ArrayList<String> dns) {
        this.dns = dns;
    }

    public ArrayList<String> getLine() {
        if(line == null){
            return new ArrayList<>();
        }
        return line;
    }

    public void setLine(ArrayList<String> line) {
        this.line = line;
    }
}
