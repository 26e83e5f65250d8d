/*
 * Groups firmware entries into five lists named after upper-case component names, each list
 * holding FirmBean records that describe one uploaded file. The getters hand back the stored list
 * or null, and nothing here filters, sorts or checks the entries.
 */
package com.dordatia.operator.bean;

import java.util.List;

public class FirmwareInfo {
    /**
     * No copy is taken: the list passed to a setter is the same object that is later returned, so
     * edits made through either reference show up in both.
     */
    private List<FirmBean> FG4E;
    private List<FirmBean> DSP;
    private List<FirmBean> LCD;
    private List<FirmBean> MCU;
    private List<FirmBean> LINKIT;

    public List<FirmBean> getFG4E() {
        return FG4E;
    }

    public void setFG4E(List<FirmBean> FG4E) {
        this.FG4E = FG4E;
    }

    public List<FirmBean> getDSP() {
        return DSP;
    }

    public void setDSP(List<FirmBean> DSP) {
        this.DSP = DSP;
    }

    public List<FirmBean> getLCD() {
        return LCD;
    }

    public void setLCD(List<FirmBean> LCD) {
        this.LCD = LCD;
    }

    public List<FirmBean> getMCU() {
        return MCU;
    }

    public void setMCU(List<FirmBean> MCU) {
        this.MCU = MCU;
    }

    public List<FirmBean> getLINKIT() {
        return LINKIT;
    }

    public void setLINKIT(List<FirmBean> LINKIT) {
        this.LINKIT = LINKIT;
    }

    /**
     * Static nested record for one firmware file: identifying strings plus an upload time and an
     * upgrade count, with no logic beyond its accessors.
     */
    public static class FirmBean {

        private String id;
        private String fileName;
        /**
         * Kept as a long with no unit enforced here. When it is never set, it stays 0 rather than
         * null.
         */
        private long uploadAt;
        private String downloadPath;
        /**
         * The checksum is stored as text and is never computed or compared in this class.
         */
        private String md5;
        private String hardwareModel;
        private String firmwareVersion;
        private String controllerType;
        /**
         * A primitive int, so an unset count reads as 0, whereas the string fields read as null.
         */
        private int upgradingCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public long getUploadAt() {
            return uploadAt;
        }

        public void setUploadAt(long uploadAt) {
            this.uploadAt = uploadAt;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getHardwareModel() {
            return hardwareModel;
        }

        public void setHardwareModel(String hardwareModel) {
            this.hardwareModel = hardwareModel;
        }

        public String getFirmwareVersion() {
            return firmwareVersion;
        }

        public void setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
        }

        public String getControllerType() {
            return controllerType;
        }

        public void setControllerType(String controllerType) {
            this.controllerType = controllerType;
        }

        public int getUpgradingCount() {
            return upgradingCount;
        }

        public void setUpgradingCount(int upgradingCount) {
            this.upgradingCount = upgradingCount;
        }
    }
}
