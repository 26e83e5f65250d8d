/*
 * Wraps gateway network settings in one nested DetailInfo held in the setAp field. The
 * eight-argument constructor passes its values straight to DetailInfo. DetailInfo keeps the static
 * IP, gateway and mask only when enDHCP is 0, and the DNS address only when autoDNS is 0, leaving
 * the dropped fields null.
 */
package com.dordatia.g3.bean.blemessage;

public class SaveGatewayinfo {

    private DetailInfo setAp;

    public SaveGatewayinfo(String ssid, String pwd, int enDHCP, String sIp, String sGw, String sMask,int useAutoDNS,String sDns) {
        setAp = new DetailInfo(ssid,pwd,enDHCP,sIp,sGw,sMask,useAutoDNS,sDns);
    }

    /**
     * Leaves setAp null until setSetAp is called.
     */
    public SaveGatewayinfo(){}

    public DetailInfo getSetAp() {
        return setAp;
    }

    public void setSetAp(DetailInfo setAp) {
        this.setAp = setAp;
    }


    /**
     * Private and non-static, so each instance is tied to an enclosing SaveGatewayinfo, and code
     * outside the outer class cannot name this type, though getSetAp still returns it.
     */
    private class  DetailInfo{

            private String ssid;
            private String pwd;
            private int enDHCP;
            private String sIp;
            private String sGw;
            private String sMask;
            private int autoDNS;
            private String sDns;
            /**
             * Copies all six values whatever enDHCP is, and leaves autoDNS at 0 and sDns null.
             */
            public DetailInfo(String ssid, String pwd, int enDHCP, String sIp, String sGw, String sMask) {
                this.ssid = ssid;
                this.pwd = pwd;
                this.enDHCP = enDHCP;
                this.sIp = sIp;
                this.sGw = sGw;
                this.sMask = sMask;
            }

            public DetailInfo(String ssid, String pwd, int enDHCP, String sIp, String sGw, String sMask,int autoDNS,String sDns) {
                this.ssid = ssid;
                this.pwd = pwd;
                this.enDHCP = enDHCP;
                // static addressing only when DHCP is off
                if(enDHCP==0){
                    this.sIp = sIp;
                    this.sGw = sGw;
                    this.sMask = sMask;
                }
                this.autoDNS = autoDNS;
                // For example, enDHCP=1 with autoDNS=0 gives null sIp, sGw and sMask but a stored
                // sDns; any nonzero autoDNS leaves sDns null, while autoDNS itself is always kept.
                if(autoDNS==0){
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

        /**
         * Leaves every field at its default: null strings and 0 ints.
         */
        public DetailInfo(){}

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
