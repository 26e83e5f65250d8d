/*
 * Gathers data for a system's nodes into one mutable bean: an int INTERVAL, a
 * PeakAndOffPeakTemplateBean under TIMES, a String SCENE, and four nested beans for the PV, LOAD,
 * STORAGE and GRID nodes. Callers build it by setting each part and read it back part by part. The
 * outer bean only holds references, so each nested bean is null until its setter runs and must be
 * checked before its getters are called. The nested beans store doubles and one int with no units,
 * ranges or derived values, so any relation between their fields is up to the code that fills
 * them.
 */
package com.dordatia.operator.bean.systemBean;

import com.dordatia.operator.bean.peakAndOffPeak.PeakAndOffPeakTemplateBean;

public class SystemNodesBrief {

    /**
     * The fields are all caps, and each getter name such as getINTERVAL or getSTORAGE begins with
     * two capitals. JavaBeans introspection therefore keeps the property names INTERVAL, STORAGE
     * and so on unchanged, matching the fields.
     */
    private int INTERVAL;
    /**
     * Holds the PeakAndOffPeakTemplateBean reference it is given, so changes made to that object
     * elsewhere show through getTIMES.
     */
    private PeakAndOffPeakTemplateBean TIMES;
    private PVBean PV;
    private LOADBean LOAD;
    private STORAGEBean STORAGE;
    private GRIDBean GRID;
    private String SCENE;


    public STORAGEBean getSTORAGE() {
        return STORAGE;
    }

    public void setSTORAGE(STORAGEBean STORAGE) {
        this.STORAGE = STORAGE;
    }

    public int getINTERVAL() {
        return INTERVAL;
    }

    public void setINTERVAL(int INTERVAL) {
        this.INTERVAL = INTERVAL;
    }

    public PeakAndOffPeakTemplateBean getTIMES() {
        return TIMES;
    }

    public void setTIMES(PeakAndOffPeakTemplateBean TIMES) {
        this.TIMES = TIMES;
    }

    public LOADBean getLOAD() {
        return LOAD;
    }

    public void setLOAD(LOADBean LOAD) {
        this.LOAD = LOAD;
    }

    public PVBean getPV() {
        return PV;
    }

    public void setPV(PVBean PV) {
        this.PV = PV;
    }

    public GRIDBean getGRID() {
        return GRID;
    }

    public void setGRID(GRIDBean GRID) {
        this.GRID = GRID;
    }

    public String getSCENE() {
        return SCENE;
    }

    public void setSCENE(String SCENE) {
        this.SCENE = SCENE;
    }

    /**
     * Three doubles that default to 0.0. Nothing checks currentPower against ratedPower, so a
     * currentPower above ratedPower is stored as given.
     */
    public static class PVBean {
        private double ratedPower;
        private double dailyEnergy;
        private double currentPower;

        public double getRatedPower() {
            return ratedPower;
        }

        public void setRatedPower(double ratedPower) {
            this.ratedPower = ratedPower;
        }


        public double getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(double currentPower) {
            this.currentPower = currentPower;
        }

        public double getDailyEnergy() {
            return dailyEnergy;
        }

        public void setDailyEnergy(double dailyEnergy) {
            this.dailyEnergy = dailyEnergy;
        }
    }

    /**
     * maxPower is not kept as the largest currentPower seen, because the setters are independent:
     * after setMaxPower(5) then setCurrentPower(8), getMaxPower still returns 5.
     */
    public static class LOADBean {
        private double todayElectricity;
        private double maxPower;
        private double currentPower;

        public double getTodayElectricity() {
            return todayElectricity;
        }

        public void setTodayElectricity(double todayElectricity) {
            this.todayElectricity = todayElectricity;
        }

        public double getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(double currentPower) {
            this.currentPower = currentPower;
        }

        public double getMaxPower() {
            return maxPower;
        }

        public void setMaxPower(double maxPower) {
            this.maxPower = maxPower;
        }
    }

    /**
     * The capacity, energy and charge figures are separate doubles with no link between them; for
     * example, a residualCapacity larger than energyCapacity is accepted.
     */
    public static class STORAGEBean {

        private double currentPower;
        private double maxInEnergy;
        private double todayChargeQuantity;
        private double todayDischargeCapacity;
        private double maxOutEnergy;
        private double energyCapacity;
        private double residualCapacity;
        /**
         * status is a bare int with no defined set of values here, and it reads as 0 until set.
         */
        private int status;

        public double getCurrentPower() {
            return currentPower;
        }

        public void setCurrentPower(double currentPower) {
            this.currentPower = currentPower;
        }

        public double getMaxInEnergy() {
            return maxInEnergy;
        }

        public void setMaxInEnergy(double maxInEnergy) {
            this.maxInEnergy = maxInEnergy;
        }

        public double getTodayChargeQuantity() {
            return todayChargeQuantity;
        }

        public void setTodayChargeQuantity(double todayChargeQuantity) {
            this.todayChargeQuantity = todayChargeQuantity;
        }

        public double getTodayDischargeCapacity() {
            return todayDischargeCapacity;
        }

        public void setTodayDischargeCapacity(double todayDischargeCapacity) {
            this.todayDischargeCapacity = todayDischargeCapacity;
        }

        public double getMaxOutEnergy() {
            return maxOutEnergy;
        }

        public void setMaxOutEnergy(double maxOutEnergy) {
            this.maxOutEnergy = maxOutEnergy;
        }

        public double getEnergyCapacity() {
            return energyCapacity;
        }

        public void setEnergyCapacity(double energyCapacity) {
            this.energyCapacity = energyCapacity;
        }

        public double getResidualCapacity() {
            return residualCapacity;
        }

        public void setResidualCapacity(double residualCapacity) {
            this.residualCapacity = residualCapacity;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Getter names decide the JavaBeans property names. getHz, getEvt, getW and getTotWh give hz,
     * evt, w and totWh, while getVAR, getPF, getDWhImp and getDWhExp keep VAR, PF, DWhImp and
     * DWhExp, so some mapped names differ in case from the fields.
     */
    public static class GRIDBean {
        private double TotWhImp;
        private double TotWhExp;
        private double Hz;
        private double Evt;
        private double DWhImp;
        private double VAR;
        private double PF;
        private double W;
        private double TotWh;
        /**
         * TotWh is stored on its own and is not computed from TotWhImp and TotWhExp; DWhImp and
         * DWhExp likewise stand apart from the totals.
         */
        private double DWhExp;

        public double getTotWhImp() {
            return TotWhImp;
        }

        public void setTotWhImp(double TotWhImp) {
            this.TotWhImp = TotWhImp;
        }

        public double getTotWhExp() {
            return TotWhExp;
        }

        public void setTotWhExp(double TotWhExp) {
            this.TotWhExp = TotWhExp;
        }

        public double getHz() {
            return Hz;
        }

        public void setHz(double Hz) {
            this.Hz = Hz;
        }

        public double getEvt() {
            return Evt;
        }

        public void setEvt(double Evt) {
            this.Evt = Evt;
        }

        public double getDWhImp() {
            return DWhImp;
        }

        public void setDWhImp(double DWhImp) {
            this.DWhImp = DWhImp;
        }

        public double getVAR() {
            return VAR;
        }

        public void setVAR(double VAR) {
            this.VAR = VAR;
        }

        public double getPF() {
            return PF;
        }

        public void setPF(double PF) {
            this.PF = PF;
        }

        public double getW() {
            return W;
        }

        public void setW(double W) {
            this.W = W;
        }

        public double getTotWh() {
            return TotWh;
        }

        public void setTotWh(double TotWh) {
            this.TotWh = TotWh;
        }

        public double getDWhExp() {
            return DWhExp;
        }

        public void setDWhExp(double DWhExp) {
            this.DWhExp = DWhExp;
        }
    }
}
