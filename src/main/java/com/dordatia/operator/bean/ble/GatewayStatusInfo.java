/*
 * Holds a gateway's reported status and network settings as one flat bean, with two static nested
 * value types: a three-field Baudrate held in bd and a list of ModbusStatus held in modSta. Most
 * fields are boxed Integers or Strings, so null marks a value never set, while cusd is a primitive
 * int that reads 0 when unset. The static-address fields sDns, sIp, sGw and sMask start with fixed
 * default addresses rather than null. Only getSsid and getPwd replace a null; every other getter
 * returns the field as stored.
 */
package com.dordatia.operator.bean.ble;

import java.util.List;

public class GatewayStatusInfo {

    private String ssid;
    private String pwd;
    private Integer apSta;
    private Integer enDHCP;
    /**
     * These four defaults survive the no-arg constructor. The ten-argument constructor replaces
     * sIp, sGw and sMask with its arguments, even null, but keeps sDns.
     */
    private String sDns = "192.168.1.1";
    private String sIp = "192.168.1.100";
    private String sGw = "192.168.1.1";
    private String sMask = "255.255.255.0";
    /**
     * Both the setter and the constructor store the list by reference, not as a copy, and it may
     * be null.
     */
    private List<ModbusStatus> modSta;
    private Integer mqSta;
    private String fwVer;
    private String mqHost;
    private String mqPort;
    private Integer cus;
    private String cgmr;
    private String imei;
    private String iccid;
    private String imsi;
    private Integer simt;
    private String act;
    private String band;
    private String oper;
    private String ip;
    private Integer rssi;
    private Integer ber;
    private Integer css;
    private Integer psgs;
    private Integer pses;
    private Integer autoApn;
    private Integer r;
    private Integer autoDNS;
    /**
     * Primitive, unlike its neighbours, so it can never be null and reads 0 until set.
     */
    private int cusd;
    private String sApnn;
    private String sApnu;
    private String sApnp;
    private Integer sApna;
    private String sn;

    /**
     * Stays null unless setBd runs, since neither constructor sets it.
     */
    private Baudrate bd;
    private String mdl;
    private String adv;

    /**
     * Leaves every field at its initial value: nulls, the four address defaults, and 0 for cusd.
     */
    public GatewayStatusInfo() {
    }

    /**
     * Sets ten fields in argument order. The remaining fields, including mqHost, mqPort, bd and
     * cusd, keep their initial values, and sDns keeps its default.
     */
    public GatewayStatusInfo(String ssid, String pwd, Integer apSta, Integer enDHCP, String sIp, String sGw, String sMask, List<ModbusStatus> modSta, Integer mqSta, String fwVer) {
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

    /**
     * Accessors for fields starting with a lowercase s keep that letter lowercase after get or
     * set, as in getsApnn; new fields of this kind follow the same spelling.
     */
    public String getsApnn() {
        return sApnn;
    }

    public void setsApnn(String sApnn) {
        this.sApnn = sApnn;
    }

    public String getsApnu() {
        return sApnu;
    }

    public void setsApnu(String sApnu) {
        this.sApnu = sApnu;
    }

    public String getsApnp() {
        return sApnp;
    }

    public void setsApnp(String sApnp) {
        this.sApnp = sApnp;
    }

    public Integer getsApna() {
        return sApna;
    }

    public void setsApna(Integer sApna) {
        this.sApna = sApna;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Boxed here, while SaveGatewayinfo's DetailInfo holds autoDNS and enDHCP as primitive ints. A
     * null from this getter therefore throws NullPointerException if it is passed straight to the
     * SaveGatewayinfo constructor.
     */
    public Integer getAutoDNS() {
        return autoDNS;
    }

    public void setAutoDNS(Integer autoDNS) {
        this.autoDNS = autoDNS;
    }

    public String getsDns() {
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

    /**
     * Returns an empty string while ssid is null, so callers never get null.
     */
    public String getSsid() {
        if (ssid == null)
            return "";
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Returns an empty string while pwd is null, so callers never get null.
     */
    public String getPwd() {
        if (pwd == null)
            return "";
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Integer getApSta() {
        return apSta;
    }

    public void setApSta(Integer apSta) {
        this.apSta = apSta;
    }

    /**
     * Carries the same unboxing risk as getAutoDNS when the value feeds an int parameter.
     */
    public Integer getEnDHCP() {
        return enDHCP;
    }

    public void setEnDHCP(Integer enDHCP) {
        this.enDHCP = enDHCP;
    }

    /**
     * Returns the default address until it is replaced; the ten-argument constructor can replace
     * it with null.
     */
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

    /**
     * Returns the stored list itself, so callers that modify it change this object's state.
     */
    public List<ModbusStatus> getModSta() {
        return modSta;
    }

    public void setModSta(List<ModbusStatus> modSta) {
        this.modSta = modSta;
    }

    public Integer getMqSta() {
        return mqSta;
    }

    public void setMqSta(Integer mqSta) {
        this.mqSta = mqSta;
    }

    public String getFwVer() {
        return fwVer;
    }

    public void setFwVer(String fwVer) {
        this.fwVer = fwVer;
    }

    public String getMqHost() {
        return mqHost;
    }

    public void setMqHost(String mqHost) {
        this.mqHost = mqHost;
    }

    /**
     * The port is kept as a String, so any numeric check or parsing is left to the caller.
     */
    public String getMqPort() {
        return mqPort;
    }

    public void setMqPort(String mqPort) {
        this.mqPort = mqPort;
    }

    public Integer getCus() {
        return cus;
    }

    public void setCus(Integer cus) {
        this.cus = cus;
    }

    public String getCgmr() {
        return cgmr;
    }

    public void setCgmr(String cgmr) {
        this.cgmr = cgmr;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public Integer getSimt() {
        return simt;
    }

    public void setSimt(Integer simt) {
        this.simt = simt;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getRssi() {
        return rssi;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public Integer getBer() {
        return ber;
    }

    public void setBer(Integer ber) {
        this.ber = ber;
    }

    public Integer getCss() {
        return css;
    }

    public void setCss(Integer css) {
        this.css = css;
    }

    public Integer getPsgs() {
        return psgs;
    }

    public void setPsgs(Integer psgs) {
        this.psgs = psgs;
    }

    public Integer getPses() {
        return pses;
    }

    public void setPses(Integer pses) {
        this.pses = pses;
    }

    public Integer getAutoApn() {
        return autoApn;
    }

    public void setAutoApn(Integer autoApn) {
        this.autoApn = autoApn;
    }

    public Integer getR() {
        return r;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    /**
     * Groups three boxed Integers, b, p and s, which the three-argument constructor sets together;
     * the no-arg form leaves all three null.
     */
    public static class Baudrate {
        private Integer b;
        private Integer p;
        private Integer s;

        public Baudrate(Integer b, Integer p, Integer s) {
            this.b = b;
            this.p = p;
            this.s = s;
        }

        public Baudrate() {
        }

        public Integer getB() {
            return b;
        }

        public void setB(Integer b) {
            this.b = b;
        }

        public Integer getP() {
            return p;
        }

        public void setP(Integer p) {
            this.p = p;
        }

        public Integer getS() {
            return s;
        }

        public void setS(Integer s) {
            this.s = s;
        }
    }

    /**
     * Pairs an id with a sta value. Each entry in modSta is a separate object, so nothing here
     * stops two entries from sharing the same id.
     */
    public static class ModbusStatus {
        private Integer id;
        private Integer sta;

        public ModbusStatus(Integer id, Integer sta) {
            this.id = id;
            this.sta = sta;
        }

        public ModbusStatus() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getSta() {
            return sta;
        }

        public void setSta(Integer sta) {
            this.sta = sta;
        }

    }

    /**
     * Returns 0 rather than null when never set, because the field is a primitive int.
     */
    public int getCusd() {
        return cusd;
    }

    public void setCusd(int cusd) {
        this.cusd = cusd;
    }
}
