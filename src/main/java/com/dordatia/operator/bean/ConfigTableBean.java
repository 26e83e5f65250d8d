/*
 * Holds a device configuration table: six int settings, lists of IDL and AFC entries, and two AC
 * entries. It can be carried either as Serializable or as an Android Parcelable. The Parcel
 * constructor and writeToParcel mirror each other field by field, and the nested IDL, AFC and AC
 * classes do the same for their own ints, so a Parcel round trip rebuilds the table. Any field
 * added to one side must be added at the same position on the other.
 */
package com.dordatia.operator.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 逆变器端配置文件
 */

public class ConfigTableBean implements Serializable, Parcelable {
    /**
     * These ints default to 0 and are not checked; the lists and AC fields stay null until set.
     */
    int type;
    int rspT;
    int sIntv;
    int dIntv;
    int pId;
    int jsonUp;
    List<IDL> idL; // IDL 类型
    List<AFC> info; // AFC 类型
    List<AFC> biz; // AFC 类型
    List<AFC> cust; // AFC 类型
    AC sn; // AC 类型
    AC evt; // AC 类型

    public static class IDL implements Serializable, Parcelable {
        int s;
        int e;

        public int getS() {
            return s;
        }

        public void setS(int s) {
            this.s = s;
        }

        public int getE() {
            return e;
        }

        public void setE(int e) {
            this.e = e;
        }

        public IDL() {}


        /**
         * Reads s then e, the order writeToParcel writes them; swapping either side would exchange
         * the two values.
         */
        protected IDL(Parcel in) {
            s = in.readInt();
            e = in.readInt();
        }

        /**
         * Lets Parcel.readList and readParcelable rebuild an IDL; newArray supplies a typed array
         * of the requested size.
         */
        public static final Creator<IDL> CREATOR = new Creator<IDL>() {
            @Override
            public IDL createFromParcel(Parcel in) {
                return new IDL(in);
            }

            @Override
            public IDL[] newArray(int size) {
                return new IDL[size];
            }
        };

        /**
         * Returning 0 declares that the object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(s);
            dest.writeInt(e);
        }
    }

    /**
     * Four ints a, f, c and m, parceled in that order.
     */
    public static class AFC implements Serializable, Parcelable {
        int a;
        int f;
        int c;
        int m;

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        public AFC() {}

        public int getA() {
            return a;
        }

        public void setA(int a) {
            this.a = a;
        }

        public int getF() {
            return f;
        }

        public void setF(int f) {
            this.f = f;
        }

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }

        /**
         * The order a, f, c, m must match writeToParcel below; reading out of order shifts each
         * value into the wrong field.
         */
        protected AFC(Parcel in) {
            a = in.readInt();
            f = in.readInt();
            c = in.readInt();
            m = in.readInt();
        }

        public static final Creator<AFC> CREATOR = new Creator<AFC>() {
            @Override
            public AFC createFromParcel(Parcel in) {
                return new AFC(in);
            }

            @Override
            public AFC[] newArray(int size) {
                return new AFC[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(a);
            dest.writeInt(f);
            dest.writeInt(c);
            dest.writeInt(m);
        }
    }

    /**
     * Two ints a and c, parceled in that order.
     */
    public static class AC implements Serializable, Parcelable {
        int a;
        int c;

        public int getA() {
            return a;
        }

        public void setA(int a) {
            this.a = a;
        }

        public int getC() {
            return c;
        }

        public void setC(int c) {
            this.c = c;
        }

        public AC() {

        }

        /**
         * Reads a then c to match writeToParcel.
         */
        protected AC(Parcel in) {
            a = in.readInt();
            c = in.readInt();
        }

        public static final Creator<AC> CREATOR = new Creator<AC>() {
            @Override
            public AC createFromParcel(Parcel in) {
                return new AC(in);
            }

            @Override
            public AC[] newArray(int size) {
                return new AC[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(a);
            dest.writeInt(c);
        }
    }

    /**
     * Leaves every int at 0 and the lists and AC fields null.
     */
    public ConfigTableBean() {}

    public List<AFC> getCust() {
        return cust;
    }

    public void setCust(List<AFC> cust) {
        this.cust = cust;
    }

    public AC getSn() {
        return sn;
    }

    public void setSn(AC sn) {
        this.sn = sn;
    }

    public AC getEvt() {
        return evt;
    }

    public void setEvt(AC evt) {
        this.evt = evt;
    }

    public List<IDL> getIdL() {
        return idL;
    }

    public void setIdL(List<IDL> idL) {
        this.idL = idL;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getRspT() {
        return rspT;
    }

    public void setRspT(int rspT) {
        this.rspT = rspT;
    }

    public int getsIntv() {
        return sIntv;
    }

    public void setsIntv(int sIntv) {
        this.sIntv = sIntv;
    }

    public int getdIntv() {
        return dIntv;
    }

    public void setdIntv(int dIntv) {
        this.dIntv = dIntv;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public int getJsonUp() {
        return jsonUp;
    }

    public void setJsonUp(int jsonUp) {
        this.jsonUp = jsonUp;
    }

    public List<AFC> getInfo() {
        return info;
    }

    public void setInfo(List<AFC> info) {
        this.info = info;
    }

    public List<AFC> getBiz() {
        return biz;
    }

    public void setBiz(List<AFC> biz) {
        this.biz = biz;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the six ints, then idL, info,
     * biz and cust, then sn and evt.
     */
    protected ConfigTableBean(Parcel in) {
        type = in.readInt();
        rspT = in.readInt();
        sIntv = in.readInt();
        dIntv = in.readInt();
        pId = in.readInt();
        jsonUp = in.readInt();
        // Each list is created empty and then filled by readList, so a list that was written as
        // null comes back empty rather than null.
        idL = new ArrayList();
        // The class loader lets Parcel find the nested class's CREATOR when it reads each element.
        in.readList(idL, IDL.class.getClassLoader());
        info = new ArrayList();
        in.readList(info, AFC.class.getClassLoader());
        biz = new ArrayList();
        in.readList(biz, AFC.class.getClassLoader());
        cust = new ArrayList();
        in.readList(cust, AFC.class.getClassLoader());
        // readParcelable returns null when null was written, so a null sn or evt stays null across
        // the round trip.
        sn = in.readParcelable(AC.class.getClassLoader());
        evt = in.readParcelable(AC.class.getClassLoader());
    }

    /**
     * Rebuilds a ConfigTableBean through the Parcel constructor.
     */
    public static final Creator<ConfigTableBean> CREATOR = new Creator<ConfigTableBean>() {
        @Override
        public ConfigTableBean createFromParcel(Parcel in) {
            return new ConfigTableBean(in);
        }

        @Override
        public ConfigTableBean[] newArray(int size) {
            return new ConfigTableBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads. Changing this order without the same
        // change there assigns every later field the wrong value.
        dest.writeInt(type);
        dest.writeInt(rspT);
        dest.writeInt(sIntv);
        dest.writeInt(dIntv);
        dest.writeInt(pId);
        dest.writeInt(jsonUp);
        // writeList writes each element through writeValue, which takes the Parcelable path for
        // IDL and AFC because they implement Parcelable.
        dest.writeList(idL);
        dest.writeList(info);
        dest.writeList(biz);
        dest.writeList(cust);
        dest.writeParcelable(sn, 1);
        dest.writeParcelable(evt, 1);
    }
}
