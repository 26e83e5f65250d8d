/*
 * Builds a settings object whose only field, setAp, wraps the values in a nested DetailInfo. The
 * eight-argument constructor passes its values straight to DetailInfo. DetailInfo drops the static
 * address fields when enDHCP is nonzero and drops the DNS value when autoDNS is nonzero, leaving
 * them null. The no-arg constructor leaves setAp null.
 */
package com.dordatia.operator.bean.ble;

public class SaveGatewayinfo {

    private DetailInfo setAp;

    public SaveGatewayinfo(String ssid, String pwd, int enDHCP, String sIp, String sGw, String sMask, int autoDNS, String sDns) {

        setAp = new DetailInfo(ssid, pwd, enDHCP, sIp, sGw, sMask, autoDNS, sDns);
    }

    public SaveGatewayinfo() {
    }

    public DetailInfo getSetAp() {
        return setAp;
    }

    public void setSetAp(DetailInfo setAp) {
        this.setAp = setAp;
    }

    /**
     * A non-static inner class, so an instance needs an enclosing SaveGatewayinfo, as the outer
     * constructor supplies. Being private, the type cannot be named outside this class.
     */
    private class DetailInfo {
        /**
         * Stores every value as given and leaves autoDNS at 0 and sDns null.
         */
        public DetailInfo(String ssid, String pwd, int enDHCP, String sIp, String sGw, String sMask) {
            this.ssid = ssid;
            this.pwd = pwd;
            this.enDHCP = enDHCP;
            this.sIp = sIp;
            this.sGw = sGw;
            this.sMask = sMask;
        }

        public DetailInfo(String ssid, String pwd, int enDHCP, String sIp, String sGw, String sMask, int autoDNS, String sDns) {
            this.ssid = ssid;
            this.pwd = pwd;
            this.enDHCP = enDHCP;
            // Static address settings are only kept when DHCP is off
            if (enDHCP == 0) {
                // For example, with enDHCP 1 these three stay null whatever was passed; with 0
                // they are copied, even if null.
                this.sIp = sIp;
                this.sGw = sGw;
                this.sMask = sMask;
            }
            this.autoDNS = autoDNS;
            // With autoDNS 1 the sDns argument is discarded; with 0 it is stored, even if null.
            if (autoDNS == 0) {
                this.sDns = sDns;
            }
        }

        public int getAutoDNS() {
            return autoDNS;
        }

        public void setAutoDNS(int autoDNS) {
            this.autoDNS = autoDNS;
        }

        public String getsDns() {
            return sDns;
        }

        public void setsDns(String sDns) {
            this.sDns = sDns;
        }

        private String ssid;
        private String pwd;
        private int enDHCP;
        private String sIp;
        private String sGw;
        private String sMask;
        private int autoDNS;//1-自动配置DNS；0-手动配置DNS
        private String sDns;

        /**
         * Leaves enDHCP and autoDNS at 0, the values under which the other constructors keep the
         * static fields, but every string is null.
         */
        public DetailInfo() {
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
    }
}
