/*
 * Holds a gateway's reported status as plain fields with getters and setters: the ssid and pwd
 * strings, the apSta, enDHCP and autoDNS ints, static IP, gateway, mask and DNS strings, a list of
 * ModbusStatus entries, an mqSta int, firmware version, sn, mdl, adv and one Baudrate record. The
 * two nested static classes, ModbusStatus and Baudrate, are built on their own and attached
 * through setModSta and setBd. Nothing is checked or derived here; every value is stored and
 * returned as given.
 */
package com.dordatia.g3.bean.blemessage;

import java.util.List;

public class GatewayStatusInfo {


    private String ssid;
    private String pwd;
    private int apSta;
    private int enDHCP;
    /**
     * The static address fields start at these defaults, which the no-arg constructor keeps and
     * the ten-argument constructor overwrites, null included.
     */
    private String sIp="192.168.1.100";
    private String sDns="192.168.1.1";
    private int autoDNS;
    private String sGw="192.168.1.1";
    private String sMask="255.255.255.0";
    /**
     * Stored by reference and null until set; no copy is made.
     */
    private List<ModbusStatus> modSta;
    private int mqSta;
    private String fwVer;
    private String sn;
    private String mdl;
    private String adv;
    private Baudrate bd;


    public GatewayStatusInfo() {
    }

    public GatewayStatusInfo(String ssid, String pwd, int apSta, int enDHCP, String sIp, String sGw, String sMask, List<ModbusStatus> modSta, int mqSta, String fwVer) {
        this.ssid = ssid;
        this.pwd = pwd;
        this.apSta = apSta;
        this.enDHCP = enDHCP;
        this.sIp = sIp;
        this.sGw = sGw;
        this.sMask = sMask;
        this.modSta = modSta;
        this.mqSta = mqSta;
        this.fwVer = fwVer;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getAutoDNS() {
        return autoDNS;
    }

    public void setAutoDNS(int autoDNS) {
        this.autoDNS = autoDNS;
    }

    /**
     * Accessor names keep the field's lowercase s right after get, as in getsIp and getsGw.
     */
    public  String getsDns() {
        return sDns;
    }

    public void setsDns(String sDns) {
        this.sDns = sDns;
    }

    public String getMdl() {
        return mdl;
    }

    public void setMdl(String mdl) {
        this.mdl = mdl;
    }

    public String getAdv() {
        return adv;
    }

    public void setAdv(String adv) {
        this.adv = adv;
    }

    public Baudrate getBd() {
        return bd;
    }

    public void setBd(Baudrate bd) {
        this.bd = bd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getApSta() {
        return apSta;
    }

    public void setApSta(int apSta) {
        this.apSta = apSta;
    }

    public int getEnDHCP() {
        return enDHCP;
    }

    public void setEnDHCP(int enDHCP) {
        this.enDHCP = enDHCP;
    }

    public String getsIp() {
        return sIp;
    }

    public void setsIp(String sIp) {
        this.sIp = sIp;
    }

    public String getsGw() {
        return sGw;
    }

    public void setsGw(String sGw) {
        this.sGw = sGw;
    }

    public String getsMask() {
        return sMask;
    }

    public void setsMask(String sMask) {
        this.sMask = sMask;
    }

    public List<ModbusStatus> getModSta() {
        return modSta;
    }

    public void setModSta(List<ModbusStatus> modSta) {
        this.modSta = modSta;
    }

    public int getMqSta() {
        return mqSta;
    }

    public void setMqSta(int mqSta) {
        this.mqSta = mqSta;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    /**
     * Pairs an id with a sta value, one per element of modSta.
     */
    public static class ModbusStatus {
        public ModbusStatus() {
        }

        public ModbusStatus(int id, int sta) {
            this.id = id;
            this.sta = sta;
        }

        private int id;
        private int sta;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSta() {
            return sta;
        }

        public void setSta(int sta) {
            this.sta = sta;
        }
    }

    /**
     * Groups three ints, b, p and s, that the three-argument constructor sets together; the no-arg
     * constructor leaves all three at 0.
     */
    public static class Baudrate{
        private int b;
        private int p;
        private int s;
        public Baudrate(int b,int p,int s){
            this.b=b;
            this.p=p;
            this.s=s;
        }

        public Baudrate(){}

        public int getB() {
            return b;
        }

        public void setB(int b) {
            this.b = b;
        }

        public int getP() {
            return p;
        }

        public void setP(int p) {
            this.p = p;
        }

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }
    }
}
