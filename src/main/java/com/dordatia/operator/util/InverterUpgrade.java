/*
 * Builds the byte frames that query an inverter and push a firmware image to one of its MCUs, in
 * the style of Modbus ASCII. Each builder collects hex characters (address C8, function, register
 * address, then either a fixed count or a length field plus data), computes a two's-complement LRC
 * over them, prefixes ':' and passes the list to decoByLinkitProtocal, which turns each character
 * into one byte and adds LinKitProtocol's end line and type 0x41. The upgrade steps share static
 * state. getNewChooseMcuData records the target in mCurrentMcuId. getLocalBinInfo or
 * getNewLocalBinInfo loads the image into mBinArray and sets mBinLength and mTotalPackage.
 * getBinPartData, isLastPartSent and getExitBootloaderData read those values, so a loader must
 * succeed before parts are requested.
 */
package com.dordatia.operator.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class InverterUpgrade {

    /**
     * Type byte handed to LinKitProtocol.addType for every frame built in this class.
     */
    public static final byte TYPE_COMMAND_TO_LINKIT_MODBUS = 0x41;
    public static final byte TYPE_MODBUS_COMMAND_RESPONSE = 0x40;

    /**
     * Names accepted by getNewChooseMcuData; LCD and DSP are also the subfolder names under the
     * app files directory that getLocalBinInfo reads from.
     */
    public static final String MCU_LCD = "LCD";
    public static final String MCU_DSP = "DSP";
    public static final String EX_HMI = "EXHMI";

    /**
     * Start character, inserted only after the LRC is computed, so it never counts toward the
     * checksum.
     */
    public static final char mModHeader = ':';

    /**
     * Overwritten by getNewChooseMcuData. getLocalBinInfo reads the DSP folder only when this
     * equals DSP, and getBinPartData uses the LCD start address only when it equals LCD.
     */
    public static String mCurrentMcuId = MCU_LCD; // default value is LCD

    /**
     * All of these arrays are hex text: each pair of characters is one byte on the wire, so
     * 'C','8' is 0xC8 and a four-character register address is two bytes.
     */
    public static final char[] mModAddress = new char[]{'C', '8'};
    public static final char[] mChooseMcuFunc = new char[]{'6', 'F'};
    public static final char[] mChooseMcuAddr = new char[]{'F', 'F', '0', 'F'};
    public static final char[] mInverter07Type = new char[]{'0', '7'};
    public static final char[] mInverter08Type = new char[]{'0', '8'};
    public static final char[] mInverter09Type = new char[]{'0', '9'};
    public static final char[] mInverter0BType = new char[]{'0', 'B'};
    public static final char[] mInverter0CType = new char[]{'0', 'C'};
    public static final char[] mInverter0DType = new char[]{'0', 'D'};
    public static final char[] mInverter0EType = new char[]{'0', 'E'};
    public static final char[] mDSPMcuID = new char[]{'0', '1'};
    public static final char[] mLCDMcuID = new char[]{'0', '3'};
    public static final char[] mEX_HMIMcuID = new char[]{'0', '5'};
    public static final char[] mGetVersionFunc = new char[]{'6', 'E'};
    public static final char[] mGetVersionAddr = new char[]{'F', 'F', '0', '0'};
    public static final char[] mGetVersionLen = new char[]{'0', 'B'};

    public static final char[] mChangeToBootStatusFunc = new char[]{'6', 'E'};
    public static final char[] mChangeToBootStatusAddr = new char[]{'F', 'F', '0', 'A'};
    public static final char[] mChangeToBootStatusLen = new char[]{'0', '3'};

    public static final char[] mIsBootloaderFunc = new char[]{'6', 'E'};
    public static final char[] mIsBootloaderAddr = new char[]{'F', 'F', '0', 'D'};
    public static final char[] mIsBootloaderLen = new char[]{'0', '1'};

    public static final char[] mReadBinInfoFunc = new char[]{'6', 'F'};
    public static final char[] mReadBinInfoAddr = new char[]{'F', 'D', '0', '0'};

    public static final char[] mSendBinFunc = new char[]{'6', 'F'};
    public static final char[] mSendBinAddr = new char[]{'F', 'E', '0', '0'};

    public static final char[] mExitBootloaderFunc = new char[]{'6', 'E'};
    public static final char[] mExitBootloaderAddr = new char[]{'F', 'F', '0', 'E'};

    /**
     * Flash address of the first part for any target other than LCD; getBinPartData adds (part -
     * 1) * 128 to it.
     */
    public static final int mDSPStartAddr = 540672;
    public static final int mLCDStartAddr = 0;

    /**
     * Count of 128-byte parts, set by the loaders as ceil(mBinLength / 128), e.g. 1000 bytes gives
     * 8; zeroed when a load fails.
     */
    public static int mTotalPackage = 0;
    public static int mBinLength = 0;

    /**
     * Whole image as read from the file; getBinPartData slices it, and resetBinNumbers leaves it
     * unchanged.
     */
    public static byte[] mBinArray = new byte[]{};


    /**
     * Select-MCU frame. The data is the first two characters of inverterTypeId followed by the MCU
     * id (DSP 01, EXHMI 05, anything else 03), four characters in all, so the length field is 01.
     * inverterTypeId needs at least two characters or substring throws.
     */
    public static byte[] getNewChooseMcuData(String mcuId, String inverterTypeId) {
        byte[] res = new byte[]{};
        List<Character> desNowList = new ArrayList<>();
        desNowList.addAll(charArray2List(mModAddress));
        desNowList.addAll(charArray2List(mChooseMcuFunc));
        desNowList.addAll(charArray2List(mChooseMcuAddr));
        List<Character> selectMcuData = new ArrayList<>();
        // Stored exactly as passed, even when the name falls through to the LCD id, because later
        // folder and start-address choices compare against this string.
        mCurrentMcuId = mcuId;
        if (MCU_DSP.equals(mcuId)) {
            selectMcuData = charArray2List(mDSPMcuID);
        } else if (EX_HMI.equals(mcuId)) {
            selectMcuData = charArray2List(mEX_HMIMcuID);
        } else {
            selectMcuData = charArray2List(mLCDMcuID);
        }
        // The type goes in front of the MCU id, e.g. type "0B..." with LCD gives the data 0B03.
        selectMcuData.addAll(0, charArray2List(inverterTypeId.substring(0, 2).toCharArray()));
        // The length field must precede the data, and it is computed from the data alone.
        desNowList.addAll(getDataLen(selectMcuData));
        desNowList.addAll(selectMcuData);
        String dataStr = charList2String(desNowList);
        int lrcResult = getLrcData(dataStr);
        String lrcResultStr = Integer.toHexString(lrcResult);
        desNowList.addAll(charArray2List(Integer.toHexString(lrcResult).toUpperCase().toCharArray()));
        // Index 0 puts ':' ahead of the address after the checksum has been appended.
        desNowList.add(0, mModHeader);
        String binListStr = charList2String(desNowList);
        return decoByLinkitProtocal(res, desNowList);
    }

    /**
     * Fixed request with no data block. The LRC of C8 6E FF 00 0B is the negated byte sum:
     * 200+110+255+0+11 = 576, and -576 & 0xFF = 0xC0, so the text sent is :C86EFF000BC0.
     */
    public static byte[] getInverterVersionData() {
        byte[] res = new byte[]{};
        List<Character> desNowList = new ArrayList<>();
        desNowList.addAll(charArray2List(mModAddress));
        desNowList.addAll(charArray2List(mGetVersionFunc));
        desNowList.addAll(charArray2List(mGetVersionAddr));
        desNowList.addAll(charArray2List(mGetVersionLen));
        String dataStr = charList2String(desNowList);
        int lrcResult = getLrcData(dataStr);
        String lrcResultStr = Integer.toHexString(lrcResult);
        desNowList.addAll(charArray2List(Integer.toHexString(lrcResult).toUpperCase().toCharArray()));
        desNowList.add(0, mModHeader);
        String binListStr = charList2String(desNowList);
        return decoByLinkitProtocal(res, desNowList);
    }

    /**
     * Same fixed shape as the version request, with register FF0A and count 03.
     */
    public static byte[] changeInverterToBootStatus() {
        byte[] res = new byte[]{};
        List<Character> desNowList = new ArrayList<>();
        desNowList.addAll(charArray2List(mModAddress));
        desNowList.addAll(charArray2List(mChangeToBootStatusFunc));
        desNowList.addAll(charArray2List(mChangeToBootStatusAddr));
        desNowList.addAll(charArray2List(mChangeToBootStatusLen));
        String dataStr = charList2String(desNowList);
        int lrcResult = getLrcData(dataStr);
        String lrcResultStr = Integer.toHexString(lrcResult);
        desNowList.addAll(charArray2List(Integer.toHexString(lrcResult).toUpperCase().toCharArray()));
        desNowList.add(0, mModHeader);
        String binListStr = charList2String(desNowList);
        return decoByLinkitProtocal(res, desNowList);
    }

    /**
     * Same fixed shape, with register FF0D and count 01.
     */
    public static byte[] isBootloaderStatus() {
        byte[] res = new byte[]{};
        List<Character> desNowList = new ArrayList<>();
        desNowList.addAll(charArray2List(mModAddress));
        desNowList.addAll(charArray2List(mIsBootloaderFunc));
        desNowList.addAll(charArray2List(mIsBootloaderAddr));
        desNowList.addAll(charArray2List(mIsBootloaderLen));
        String dataStr = charList2String(desNowList);
        int lrcResult = getLrcData(dataStr);
        String lrcResultStr = Integer.toHexString(lrcResult);
        desNowList.addAll(charArray2List(Integer.toHexString(lrcResult).toUpperCase().toCharArray()));
        desNowList.add(0, mModHeader);
        String binListStr = charList2String(desNowList);
        return decoByLinkitProtocal(res, desNowList);
    }

    /**
     * Loads binName from the DSP folder when mCurrentMcuId is DSP and from the LCD folder
     * otherwise. Builds the announce frame: part count (2 bytes), image length (4 bytes) and 32
     * zero bytes. Returns null if the folder is missing. A missing or unreadable file is caught,
     * zeroes the counters and returns the empty array instead.
     */
    public static byte[] getLocalBinInfo(Context context, String binName) {
        byte[] res = new byte[]{};
        InputStream in = null;
        String absolutePath = context.getFilesDir().getAbsolutePath();
        File firmwareDsp = null;
        if (MCU_DSP.equals(mCurrentMcuId)) {
            firmwareDsp = new File(absolutePath, MCU_DSP);
        } else {
            firmwareDsp = new File(absolutePath, MCU_LCD);
        }
        List<Character> desNowList = new ArrayList<>();
        if (!firmwareDsp.exists()) {
            return null;
        }
        File sFilesA = new File(firmwareDsp.getAbsoluteFile() + "/" + binName);
        try {
            in = new FileInputStream(sFilesA);
            // available() is taken as the image length and sizes mBinArray.
            mBinLength = in.available();
            mBinArray = new byte[mBinLength];
            // Dividing by 128.0 lets the ceiling count a partial last part: 1000 / 128.0 = 7.8125,
            // rounded up to 8.
            double ceil = Math.ceil((mBinLength) / 128.0);
            mTotalPackage = (int) ceil;
            in.read(mBinArray);
            in.close();
            desNowList.addAll(charArray2List(mModAddress));
            desNowList.addAll(charArray2List(mReadBinInfoFunc));
            desNowList.addAll(charArray2List(mReadBinInfoAddr));
            List<Character> selectMcuData = new ArrayList<>();
            selectMcuData.addAll(int2CharacterList((int)ceil, 2));
            selectMcuData.addAll(int2CharacterList(mBinLength, 4));
            // 64 '0' characters are 32 zero bytes, bringing the data to 4 + 8 + 64 = 76
            // characters, so getDataLen writes 76 / 4 = 19, i.e. 13.
            char[] charArray = new char[64];
            for(int i = 0; i < 64;i++) {
                charArray[i] = '0';
            }
            selectMcuData.addAll(charArray2List(charArray));
            desNowList.addAll(getDataLen(selectMcuData));
            desNowList.addAll(selectMcuData);
            String dataStr = charList2String(desNowList);
            int lrcResult = getLrcData(dataStr);
            String lrcResultStr = Integer.toHexString(lrcResult);
            // Here the LRC is zero-padded to exactly two hex digits, e.g. 0x05 becomes 05.
            desNowList.addAll(int2CharacterList(lrcResult, 1));
            desNowList.add(0, mModHeader);
            String binListStr = charList2String(desNowList);
            res = decoByLinkitProtocal(res, desNowList);
        } catch (Exception e) {
            resetBinNumbers();
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Builds the same announce frame as getLocalBinInfo, but from an explicit path and without
     * reading mCurrentMcuId. Returns null when the file does not exist and the empty array when
     * reading fails.
     */
    public static byte[] getNewLocalBinInfo(String pathname) {
        byte[] res = new byte[]{};
        InputStream in = null;
        File sFilesA = new File(pathname);
        List<Character> desNowList = new ArrayList<>();
        if (!sFilesA.exists()) {
            return null;
        }
        try {
            in = new FileInputStream(sFilesA);
            mBinLength = in.available();
            mBinArray = new byte[mBinLength];
            double ceil = Math.ceil((mBinLength) / 128.0);
            mTotalPackage = (int) ceil;
            in.read(mBinArray);
            in.close();
            desNowList.addAll(charArray2List(mModAddress));
            desNowList.addAll(charArray2List(mReadBinInfoFunc));
            desNowList.addAll(charArray2List(mReadBinInfoAddr));
            List<Character> selectMcuData = new ArrayList<>();
            selectMcuData.addAll(int2CharacterList((int)ceil, 2));
            selectMcuData.addAll(int2CharacterList(mBinLength, 4));
            char[] charArray = new char[64];
            for(int i = 0; i < 64;i++) {
                charArray[i] = '0';
            }
            selectMcuData.addAll(charArray2List(charArray));
            desNowList.addAll(getDataLen(selectMcuData));
            desNowList.addAll(selectMcuData);
            String dataStr = charList2String(desNowList);
            int lrcResult = getLrcData(dataStr);
            String lrcResultStr = Integer.toHexString(lrcResult);
            desNowList.addAll(int2CharacterList(lrcResult, 1));
            desNowList.add(0, mModHeader);
            String binListStr = charList2String(desNowList);
            res = decoByLinkitProtocal(res, desNowList);
        } catch (Exception e) {
            resetBinNumbers();
            e.printStackTrace();
        }
        return res;
    }


    /**
     * Frame for one 1-based part: part number (2 bytes), target address (4 bytes) and the part's
     * bytes as hex. Part 0, a part above mTotalPackage, or a call with no image loaded makes
     * arraycopy read out of range and throw.
     */
    public static byte[] getBinPartData(int currentPart) {

        byte[] res = new byte[]{};
        List<Character> desNowList = new ArrayList<>();

        desNowList.addAll(charArray2List(mModAddress));
        desNowList.addAll(charArray2List(mSendBinFunc));
        desNowList.addAll(charArray2List(mSendBinAddr));
        List<Character> selectMcuData = new ArrayList<>();
        int startAddr = 0;
        // Only LCD starts at 0; DSP, EXHMI and any other stored name use mDSPStartAddr.
        if (MCU_LCD.equals(mCurrentMcuId)) {
            startAddr = mLCDStartAddr;
        } else {
            startAddr = mDSPStartAddr;
        }
        selectMcuData.addAll(int2CharacterList(currentPart, 2));

        int binZise = 0;
        // Each part before the last is 128 bytes, and the last takes the remainder: for 1000
        // bytes, part 8 is 1000 - 7 * 128 = 104. A length that is an exact multiple of 128 makes
        // the last part a full 128.
        if (currentPart < mTotalPackage) {
            binZise = 128;
        } else {
            binZise = mBinLength - (mTotalPackage - 1) * 128;
        }
        // Address of the part's first byte, e.g. part 3 on LCD is 0 + 2 * 128 = 256, written as
        // 00000100.
        selectMcuData.addAll(int2CharacterList(startAddr + (currentPart - 1) * 128, 4));

        byte[] bins = new byte[binZise];
        System.arraycopy(mBinArray, (currentPart - 1) * 128, bins, 0, bins.length);

        // Hex text doubles the size: a full part is 256 characters, plus 12 for the number and
        // address, so the length field is 268 / 4 = 67 (43 hex).
        char[] charArray = byteArrayToCharArray(bins);
        selectMcuData.addAll(charArray2List(charArray));
        desNowList.addAll(getDataLen(selectMcuData));
        desNowList.addAll(selectMcuData);
        String dataStr = charList2String(desNowList);
        int lrcResult = getLrcData(dataStr);
        desNowList.addAll(int2CharacterList(lrcResult, 1));
        desNowList.add(0, mModHeader);
        String binListStr = charList2String(desNowList);
        res = decoByLinkitProtocal(res, desNowList);
        return res;
    }

    public static int getTotalPackage() {
        return mTotalPackage;
    }

    public static int getBinLength() {
        return mBinLength;
    }

    /**
     * True once the counter has moved past the last part. With 8 parts it is false for 8 and true
     * for 9, so the check only works after the counter has been advanced.
     */
    public static boolean isLastPartSent(int currentPart) {
        return currentPart > mTotalPackage;
    }

    /**
     * Exit frame whose only data is mTotalPackage as 4 characters, giving a length field of 01.
     * After a failed load the count sent is 0.
     */
    public static byte[] getExitBootloaderData() {

        byte[] res = new byte[]{};
        List<Character> desNowList = new ArrayList<>();
        desNowList.addAll(charArray2List(mModAddress));
        desNowList.addAll(charArray2List(mExitBootloaderFunc));
        desNowList.addAll(charArray2List(mExitBootloaderAddr));
        List<Character> selectMcuData = new ArrayList<>();
        selectMcuData = int2CharacterList(mTotalPackage, 2);
        desNowList.addAll(getDataLen(selectMcuData));
        desNowList.addAll(selectMcuData);
        String dataStr = charList2String(desNowList);
        int lrcResult = getLrcData(dataStr);
        String lrcResultStr = Integer.toHexString(lrcResult);
        desNowList.addAll(int2CharacterList(lrcResult, 1));
        desNowList.add(0, mModHeader);
        String binListStr = charList2String(desNowList);
        res = decoByLinkitProtocal(res, desNowList);
        return res;
    }

    /**
     * Clears only the two counters; the image buffer keeps whatever was last assigned to it.
     */
    private static void resetBinNumbers() {
        mBinLength = 0;
        mTotalPackage = 0;
    }

    /**
     * Casts each character to one byte, merges them into res through LinKitProtocol.byteMerger,
     * then merges LinKitProtocol.mEndLine and tags the result with type 0x41 through addType.
     */
    public static byte[] decoByLinkitProtocal(byte[] res, List<Character> desNowList) {
        for (int i = 0; i < desNowList.size(); i++) {
            res = LinKitProtocol.byteMerger(res, charToByte(desNowList.get(i)));
        }
        res = LinKitProtocol.byteMerger(res, LinKitProtocol.mEndLine);
        res = LinKitProtocol.addType(res, TYPE_COMMAND_TO_LINKIT_MODBUS);
        return res;
    }

    /**
     * Four hex characters make two bytes, i.e. one 16-bit register, so the field holds registers:
     * 76 characters give 19. The remainder is dropped, the value is written as one byte (above 255
     * only the low byte is kept), and null counts as 0.
     */
    private static List<Character> getDataLen(List<Character> desNowList) {
        int len = 0;
        if (desNowList != null) {
            len = desNowList.size();
        }
        List<Character> hexStr = int2CharacterList(len / 4, 1);
        return hexStr;
    }

    public static String charList2String(List<Character> desNowList) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < desNowList.size(); i++) {
            data.append(desNowList.get(i));
        }
        return data.toString();
    }

    /**
     * Reads the string two hex digits at a time and concatenates each byte's 8-bit binary form,
     * e.g. "A5" gives 10100101. An odd length makes charAt(++i) throw.
     */
    public static String hexStr2Byte(String str) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            int index = Integer.parseInt(str.charAt(i) + "" + str.charAt(++i) + "", 16);

            byte b = (byte) index;
            sb.append(getBinaryStrFromByte(b));
        }
        return sb.toString();
    }

    /**
     * Masks with 0xFF so negative bytes count as 0..255, then takes the low bit eight times while
     * halving, prepending each one. 5 gives 00000101 and -1 gives 11111111; the result is always 8
     * characters.
     */
    public static String getBinaryStrFromByte(byte b) {
        String result = "";
        int a = b & 0xFF;
        for (int i = 0; i < 8; i++) {
            int c = a;
            a = a / 2;
            a = a * 2;
            result = (c - a) + result;
            a = a / 2;
        }
        return result;
    }

    private static List<Character> charArray2List(char[] charArray) {
        List<Character> mCharacterList = new ArrayList<>();
        for (int i = 0; i < charArray.length; i++) {
            mCharacterList.add(charArray[i]);
        }
        return mCharacterList;
    }

    /**
     * Uppercase hex of data, left-padded with '0' to length * 2 characters, or cut to its last
     * length * 2. 300 with length 2 gives 012C, and with length 1 gives 2C. Negative values start
     * from eight F-led digits and are cut the same way.
     */
    public static List<Character> int2CharacterList(int data, int length) {
        char[] charArray = Integer.toHexString(data).toUpperCase().toCharArray();
        List<Character> charlist = new ArrayList<>();
        charlist.addAll(charArray2List(charArray));
        for (int i = 0; i < (length * 2) - charArray.length; i++) {
            charlist.add(i, '0');
        }
        if (charlist.size() > (length * 2)) {
            charlist = charlist.subList(charlist.size() - (length * 2), charlist.size());
        }
        return charlist;
    }

    /**
     * Pads or cuts the given text the same way, without any hex conversion.
     */
    public static List<Character> int2CharacterList(String data, int length) {
        char[] charArray = data.toCharArray();
        List<Character> charlist = new ArrayList<>();
        charlist.addAll(charArray2List(charArray));
        for (int i = 0; i < (length * 2 - charArray.length); i++) {
            charlist.add(i, '0');
        }
        if (charlist.size() > (length * 2)) {
            charlist = charlist.subList(charlist.size() - (length * 2), charlist.size());
        }
        return charlist;
    }

    /**
     * Keeps the low 8 bits of the char, so the hex digits and ':' used here each become their
     * ASCII byte.
     */
    public static byte[] charToByte(char c) {
        byte[] b = new byte[]{(byte) c};
        return b;
    }

    /**
     * Negated 8-bit sum of the bytes the hex text encodes. The text must have even length or
     * substring throws. Character.getNumericValue maps 0-9 to 0..9 and A-F in either case to
     * 10..15.
     */
    public static int getLrcData(String data) {
        int len = data.length();
        int data1;
        int[] charsec = new int[len / 2];
        String blockstr = "";
        for (int i = 0; i < len; i += 2) {
            blockstr = data.substring(i, i + 2);
            char block0 = blockstr.charAt(0);
            char block1 = blockstr.charAt(1);
            data1 = (Character.getNumericValue(block0) * 16 + Character.getNumericValue(block1)) & 0xFF;
            charsec[i / 2] = data1;
        }
        int sum = 0;
        for (int f = 0; f < charsec.length; f++) {
            sum += charsec[f];
        }
        // ~sum + 1 equals -sum, so adding the LRC to the byte sum gives 0 modulo 256.
        data1 = (~sum + 1) & 0xFF;
        return data1;
    }

    /**
     * Two uppercase hex characters per byte, adding a leading zero below 16, e.g. {0x0A, 0xFF}
     * gives 0AFF. Null gives null.
     */
    public static char[] byteArrayToCharArray(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int bt = (bytes[i]) & 0xFF;
            sb.append(((16 > bt) ? "0" : "") + Integer.toHexString(bt).toUpperCase());
        }
        return sb.toString().toCharArray();
    }
}
