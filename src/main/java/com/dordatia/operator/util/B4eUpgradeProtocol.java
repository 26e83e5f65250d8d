/*
 * Builds the byte messages for pushing an upgrade file to a device: a text header line describing
 * the target, the file body split into 1024-byte packages, and an end marker, each wrapped by
 * LinKitProtocol.addType with type byte 49. getTargetByte or getG2TargetByte must run first,
 * because they read the whole file into the static buffer and set the file size and package count
 * that getBinPartData, getBinPartDataBrief and getPackageSize depend on. All of this state is
 * static, so only one upgrade can be prepared at a time, and each header call replaces the
 * previous file. UpgradeTarget carries the values that go into the header.
 */
package com.dordatia.operator.util;

import android.text.TextUtils;

import com.dordatia.operator.common.Crc16Until;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 升级信息发送协议
 */
public class B4eUpgradeProtocol {

    /** 每个包的大小 */
    public static final int PACKAGE_SIZE = 1024;
    /** 总包数 */
    public static int mTotalPackage;

    public static final String HEADER_CHAR = "";

    /**
     * Holds the whole upgrade file once a header method has read it, and stays empty until then.
     */
    private static byte[] mFileBytes = new byte[0];

    /** 文件大小 */
    private static int mFileSize;

    /**
     * 获取转换后的基本数据
     */
    public static byte[] getTargetByte(UpgradeTarget target) {
        // A null target, a missing path and a read failure all return null, so the caller cannot
        // tell these cases apart.
        if (target == null) return null;
            // 获取产品型号Model
            String model = target.getModel();
            // 获取Id列表
            String idStrList = "";
            // Ids are joined with commas, so ["A", "B"] becomes "A,B". An empty list leaves the
            // string empty, and the id field is then left out of the header.
            List<String> idList = target.getIdList();
            if (idList.size() != 0) {
                for (int i = 0; i < idList.size(); i++) {
                    if (i == 0) {
                        idStrList += idList.get(i);
                    } else {
                        idStrList += "," + idList.get(i);
                    }
                }
            }
            String fileName = target.getFileName();
            if (!TextUtils.isEmpty(fileName)) {
                // Caps the name at 32 characters. A 40-character name keeps its first 32, while a
                // name of exactly 32 is unchanged.
                if (31 < fileName.length()) {
                    fileName = fileName.substring(0, 32);
                }
            }
            String path = target.getFilePath();
            if(path == null) return null;
            File file = new File(path);
            try {
                InputStream fis = new FileInputStream(file.getAbsolutePath());
                // The file size is taken from available() and stored, because the package methods
                // compute offsets and lengths from it.
                mFileBytes = new byte[mFileSize = fis.available()];
                fis.read(mFileBytes);
                fis.close();
                // Rounds up so that a partial tail still gets its own package. For example, 2500
                // bytes gives ceil(2.44) = 3 packages.
                mTotalPackage = (int) Math.ceil(mFileSize / 1024.0);
                // 获取CRC32
                String crc32 = target.getCrc32();
                // 获取PR码
                String prCode = target.getPrCode();
                // 获取UG码
                String ugCode = target.getUgCode();
                String targetStr;
                // Header format: "ug <model> [<ids>] <fileName> <crc32> <size> <prCode> <ugCode>"
                // ending in CRLF and separated by spaces. Empty getters leave an empty slot
                // between two spaces.
                targetStr = UpgradeTarget.TARGET_HEADER + " " + model;
                if (!TextUtils.isEmpty(idStrList)) targetStr += " " + idStrList;
                targetStr += " " + fileName + " " + crc32 + " " + mFileSize + " " + prCode + " " + ugCode + "\r\n";
                // The text is encoded with the platform default charset before being framed with
                // type 49.
                return LinKitProtocol.addType(targetStr.getBytes(), (byte) 49);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
    }

    /**
     * 获取转换后的基本数据
     */
    public static byte[] getG2TargetByte(UpgradeTarget target) {
        // Same flow as getTargetByte, but the header carries deviceModel and md5 and has no crc32,
        // PR or UG fields.
        if (target == null) return null;
        // 获取产品型号Model
        String deviceModel = target.getDeviceModel();
        // 获取Id列表
        String idStrList = "";
        List<String> idList = target.getIdList();
        if (idList.size() != 0) {
            for (int i = 0; i < idList.size(); i++) {
                if (i == 0) {
                    idStrList += idList.get(i);
                } else {
                    idStrList += "," + idList.get(i);
                }
            }
        }
        String fileName = target.getFileName();
        if (!TextUtils.isEmpty(fileName)) {
            if (31 < fileName.length()) {
                fileName = fileName.substring(0, 32);
            }
        }
        String path = target.getFilePath();
        if (path == null) return null;
        File file = new File(path);
        try {
            InputStream fis = new FileInputStream(file);
            mFileBytes = new byte[mFileSize = fis.available()];
            fis.read(mFileBytes);
            fis.close();
            mTotalPackage = (int) Math.ceil(mFileSize / 1024.0);
            // 获取MD5
            String md5 = target.getMd5();
            String targetStr;
            targetStr = UpgradeTarget.TARGET_HEADER + " " + deviceModel;
            if (!TextUtils.isEmpty(idStrList)) targetStr += " " + idStrList;
            // Header format: "ug <deviceModel> [<ids>] <fileName> <md5> <size>" ending in CRLF.
            targetStr += " " + fileName + " " + md5 + " " + mFileSize  + "\r\n";
            return LinKitProtocol.addType(targetStr.getBytes(), (byte) 49);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * packageIndex is 1-based: index 1 copies from offset 0. Every index below the package count
     * gets a full 1024 bytes, and the last gets the remainder. For a 2500-byte file, index 3
     * copies 2500 - 2*1024 = 452 bytes from offset 2048.
     */
    public static byte[] getBinPartData(int packageIndex) {
        // 当前包的大小
        int lastPackageSize;
        // 不是最后一个包,大小即为数组最大的长度
        if (packageIndex < mTotalPackage) {
            lastPackageSize = PACKAGE_SIZE;
        } else {
            lastPackageSize = mFileSize - (mTotalPackage - 1) * PACKAGE_SIZE;
        }
        byte[] partByte = new byte[lastPackageSize];
        System.arraycopy(mFileBytes, (packageIndex - 1) * PACKAGE_SIZE, partByte, 0, lastPackageSize);
        return LinKitProtocol.addType(partByte, (byte) 49);
    }

    /**
     * Sends a text command describing a package instead of its bytes: "file <length> <index>
     * <checksum>" ending in CRLF. The checksum comes from Crc16Until.getCrc3 over the same slice
     * getBinPartData would send, written as lowercase hex, so index 1 of a 2500-byte file yields
     * "file 1024 1 <checksum>".
     */
    public static byte[] getBinPartDataBrief(int packageIndex) {
        // 当前包的大小
        int lastPackageSize;
        // 不是最后一个包,大小即为数组最大的长度
        if (packageIndex < mTotalPackage) {
            lastPackageSize = PACKAGE_SIZE;
        } else {
            lastPackageSize = mFileSize - (mTotalPackage - 1) * PACKAGE_SIZE;
        }
        byte[] sendByte = new byte[lastPackageSize];
        String command = "file" + " " + lastPackageSize + " " + (packageIndex);
        System.arraycopy(mFileBytes, (packageIndex - 1) * PACKAGE_SIZE, sendByte, 0, lastPackageSize);

        String crc = CommApi.getHexFromInt(Crc16Until.getCrc3(sendByte)).toLowerCase();
        command += " " + crc + "\r\n";
        return LinKitProtocol.addType(command.getBytes(), (byte) 49);
    }

    /**
     * Marks the end of the transfer once all packages have been sent.
     */
    public static byte[] sendEndCommand() {
        String msg = "ugFileTransEnd\r\n";
        byte[] sendByte = msg.getBytes();
        return LinKitProtocol.addType(sendByte, (byte) 49);
    }

    /**
     * Returns the package count computed by the last header call, not PACKAGE_SIZE.
     */
    public static int getPackageSize() {
        return mTotalPackage;
    }

    /**
     * 升级过程数据所属目标信息
     */
    public static class UpgradeTarget {
        /**
         * First token of every header line built above.
         */
        public static final String TARGET_HEADER = "ug";
        public static final String INV_DSP = "InvDSP";
        public static final String INV_LCD = "InvLCD";
        public static final String B4E = "CPS-FG4E-US";
        /** 升级目标Id列表，拼接时每个Id之间以','隔开 */
        private List<String> idList = new ArrayList<String>();
        /** 升级目标名称 */
        private String fileName;

        private String model;

        private String deviceModel;
        /** 升级文件的路径 */
        private String filePath;

        private String md5;

        private String crc32;

        private String prCode;

        private String ugCode;

        /**
         * The model, PR code, UG code and CRC32 getters turn null or empty values into "", so the
         * header gets an empty slot rather than the text "null". The other getters return the
         * stored value as it is.
         */
        public String getModel() {
            return model == null || model.length() == 0 ? "" : model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getPrCode() {
            return prCode == null || prCode.length() == 0 ? "" : prCode;
        }

        public void setPrCode(String prCode) {
            this.prCode = prCode;
        }

        public String getUgCode() {
            return ugCode == null || ugCode.length() == 0 ? "" : ugCode;
        }

        public void setUgCode(String ugCode) {
            this.ugCode = ugCode;
        }

        public String getCrc32() {
            return crc32 == null || crc32.length() == 0 ? "" : crc32;
        }

        public void setCrc32(String crc32) {
            this.crc32 = crc32;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public List<String> getIdList() {
            return idList;
        }

        /**
         * Stores the caller's list itself, so later changes to that list appear in the id field of
         * the header.
         */
        public void setIdList(List<String> idList) {
            this.idList = idList;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * Returns a new array holding byte_1 followed by byte_2. For example, 3 bytes and 2 bytes give
     * a 5-byte array with byte_2 starting at index 3.
     */
    public static byte[] byteMerger(byte[] byte_1, byte[] byte_2) {
        byte[] byte_3 = new byte[byte_1.length+byte_2.length];
        System.arraycopy(byte_1, 0, byte_3, 0, byte_1.length);
        System.arraycopy(byte_2, 0, byte_3, byte_1.length, byte_2.length);
        return byte_3;
    }

}
