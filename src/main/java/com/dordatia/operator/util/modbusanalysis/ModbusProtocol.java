/*
 * Builds Modbus request frames as lists of characters and parses the character text of replies,
 * wrapping each outgoing frame in the LinKit envelope. Each builder follows one order: slave
 * address 0xC8, function code, then the request's address, count or data fields, then an LRC
 * computed over the characters gathered so far. After that the ':' header is inserted at the
 * front, and decoByLinkitProtocal turns each character into one byte, appends
 * LinKitProtocol.mEndLine and tags the result with type 0x41. Replies of type 0x40 become char
 * arrays, and the parsing helpers read them at fixed offsets: function code at 3-4, byte count at
 * 5-6, data from 7. getLcdVer reads a version from ProtocolRepository, and getReadChartNum uses it
 * to pick the chart function code.
 */
package com.dordatia.operator.util.modbusanalysis;

import android.text.TextUtils;

import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.util.LinKitProtocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.dordatia.operator.util.CommApi.formatHexStr;
import static com.dordatia.operator.util.InverterUpgrade.int2CharacterList;

public class ModbusProtocol {

    /**
     * Standard Modbus function codes: 3 reads holding registers, 4 reads input registers, 16
     * writes several holding registers and 6 writes a single one; builders place them in the
     * function-code slot with width 1.
     */
    public static final int R_HOLDING_STORAGE_NUM = 3;
    public static final int R_INPUT_STORAGE_NUM = 4;
    public static final int W_HOLDING_STORAGE_NUM = 16;
    public static final int W_HOLDING_STPRAGE_NUM_SINGLE = 6;
    /**
     * Type bytes of the LinKit envelope: getModbusResponse only accepts content tagged 0x40, and
     * decoByLinkitProtocal tags every request built here with 0x41.
     */
    public static final byte TYPE_MODBUS_COMMAND_RESPONSE = 0x40;
    public static final byte TYPE_COMMAND_TO_LINKIT_MODBUS = 0x41;

    /**
     * mobus命令
     */
    public static final char mModHeader = 0x3a;//":";
    /**
     * Slave address 200 (0xC8), written first in every frame built here regardless of any address
     * argument.
     */
    public static final int mModAddress = 0xC8;//"C8";
    public static final int R_BASIC_INFO = 0;
    public static final int R_OPERATOR_INFO = 0x16;
    public static final int R_BANK_HISTORY_RUNNING = 0x2B82;
    public static final int R_PV_STATUS = 0x8200;
    public static final int R_PV_ELECTRIC = 0x8100;
    public static final int R_PV_TEMP = 0x8302;
    public static final int R_GRID_PHASE_VOLTAGE = 0x8003;
    public static final int R_GRID_LINE_VOLTAGE = 0x8000;
    public static final int R_GRID_FREQ = 0x8006;
    public static final int R_GRID_THDV = 0x8013;
    public static final int R_GRID_PMAX = 0x46;
    public static final int R_GRID_SMAX = 0x47;
    public static final int R_PV_COMMAND = 0x8112;
    public static final int R_GRID_THDI = 0x8016;
    public static final int R_GRID_P_REF = 0x8112;
    public static final int R_GRID_Q_REF = 0x8113;
    public static final int R_BANK_HISTORY_ALARM = 0x2C92;
    public static final int R_DSP_USEFUL = 0x2B16;

    /**
     * Function codes outside the standard set: 0x42 reads chart and history data through
     * getChartNumCommand, getRunningStatus with romove false, and getReadChartNum below LCD 2.28.
     * 0x43 requests fault recordings in getFaultRecordingByBag.
     */
    public static final int R_CHART_NUM = 0x42;
    public static final int R_CHART_YEAR = 0x2B92;
    public static final int R_CHART_MONTH = 0x2B6A;
    public static final int R_CHART_DAY = 0x2B48;
    public static final int R_FAULT_RECORDING_NUM = 0x43;
    /**
     * Base addresses for the history and alarm windows: the check methods accept a reply address
     * from the base to base + 128 inclusive, e.g. 0x2C02 (11266) through 11394 for running
     * history. The two alarm bases below are plain decimal values and, not being final, are read
     * at their current value on each check.
     */
    public static final int R_HISTORY_RUNNING = 0x2C02;
    public static int R_HISTORY_ALARM = 11412;
    public static int R_CURRENT_ALARM = 11558;
    /**
     * Version and serial registers are read through getHoldingModbusCommand with counts 3 (DSP), 5
     * (serial), 1 (MINI_MCU and CPLD), and 3 starting at LCD_BOOT_VERSION, which spans 0x2B0B to
     * 0x2B0D and so includes LCD_APP_VERSION.
     */
    public static int R_DSP_VERSION = 0x2901; // dsp版本
    public static int R_SN_NUMBER = 0x2906; // 序列号
    public static int R_MINI_MCU_VERSION = 0x2910; // MINI_MCU 版本号
    public static int R_CPLD_VERSION = 0x2905;// CPLD版本
    public static int LCD_BOOT_VERSION = 0x2B0B; // LCD 启动程序版本
    public static int LCD_APP_VERSION = 0x2B0D; // LCD 应用程序版本

    public static final int R_UPGRADE_FUN1 = 0x6E;
    public static final int R_UPGRADE_FUN2 = 0x6F;

    /**
     * DC
     */

    public static final int DC_ONE = 0x8201;
    /**
     * DC_ONE, DC_U, DC_TWO and DC_I are the start addresses of the input-register reads in
     * getDCOne, getDCU, getDCTwo and getDCI, each built with function 4 and its own register
     * count.
     */
    public static final int DC_U = 0x8202;
    public static final int DC_TWO = 0x8232;
    public static final int DC_I = 0x8244;

    /**
     * 修改
     */

    public static final int RW_LANGUAGE = 0x2B01;
    public static final int RW_SYNC_TIME = 0x2B02;
    public static final int RW_PV_CONNECTION = 0x290E;//10510光伏连接方式
    public static final int RW_GRID_CODE = 0x290C;//10508        电网标准代码 gridcode
    public static final int RW_NEUTRAL_LINE = 0x290D;//10509       中线选项 neutral line selection
    public static final int RW_MODBUS_ADDR = 0x2B06;//modbus地址
    public static final int RW_MODBUS_RATE = 0x2B07;

    public static final int WO_RESTORE_FACTORY = 0x2B10;
    public static final int WO_CLEAR_RUNNING_LOG = 0x2B0E;
    public static final int WO_CLEAR_ELECTRICITY_DATA = 0x2B0F;
    public static int RW_ON_OFF = 0x2700;
    public static int RW_PASSWORD = 0x2B08;
    public static final int RW_RS485 = 0x2B07;//Modbus波特率
    public static final int RW_PV_IN_MODE = 0xFD80;

    /**
     * 分箱
     */
    public static final int RW_HAND_STOP_FAULT_RECORDING = 0x8A00;
    public static final int RW_AUTO_FAULT_RECORDING = 0x8A10;
    public static final int RW_TRIGGER_FAULT_RECORDING = 0x8A20;
    public static final int RW_MOD_SETTING = 0xFD82;

    /**
     * 修改
     */
    public static final int PV_INPUT_MODE = 0x290E;
    /**
     * Input register 47 (0x2F), read by getMode with a count of one.
     */
    private static int RO_MODE = 47;

    public static int PV_CODE = 0x2914;

    /**
     * Returns 0.0 whenever the register map, the bean or its text is missing or unparsable, which
     * makes getReadChartNum fall back to function 0x42. With isModbus the value of register 0x0A02
     * is parsed as a float; otherwise register 0x2B0D is read from the map for the current
     * protocol number of the ModbusAnalysis singleton, using its original text.
     */
    public static float getLcdVer(boolean isModbus) {
        if (isModbus) {
            HashMap<Integer, RegisterBean> map = ProtocolRepository.INSTANCE.getRegisterMap("");
            if (map == null) return 0.0F;
            RegisterBean bean = map.get(0x0A02);
            if (bean == null) return 0.0F;
            String strVer = bean.getValue();
            float ver = 0.0F;
            if (strVer != null) {
                try {
                    ver = Float.parseFloat(strVer);
                } catch (NumberFormatException e) {
                    // 版本号无法解析时返回 0
                }
            }
            return ver;
        } else {
            HashMap<Integer, RegisterBean> map = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber());
            if (map == null) return 0.0F;
            RegisterBean bean = map.get(0x2B0D);
            if (bean == null) return 0.0F;
            String strVer = bean.getOriginalValue();
            // At least four characters are required although only indexes 0 and 2 are read: index
            // 0 gives the whole part and index 2 the hundredths, so "1234" yields 1 + 3 / 100 =
            // 1.03.
            if (strVer == null || strVer.length() < 4) return 0.0F;
            float ver = 0.0F;
            try {
                ver = Integer.parseInt(strVer.substring(0, 1)) + (float) Integer.parseInt(strVer.substring(2, 3)) / 100.0F;
            } catch (NumberFormatException e) {
                // 版本号无法解析时返回 0
            }
            return ver;
        }
    }

    /**
     * Writes the grid code and then the neutral line option as two 2-byte values with function 16;
     * the register address and count fields come from fixed character arrays, so the arguments
     * decide only the data words.
     */
    public static byte[] getSetGridCodeNeutralLine(int gridCode, int neutralLine) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(charArray2List(new char[]{}));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //data 2
        list.addAll(int2CharacterList(gridCode, 2));
        //control word
        list.addAll(int2CharacterList(neutralLine, 2));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        // The header goes in only after the LRC is computed, so ':' stays out of the checksum;
        // getLrcData would read it through Character.getNumericValue as -1 and also shift every
        // following pair.
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Splits time on single spaces into year, month, day, hour, minute and second and appends each
     * field's characters unchanged, so they enter both the frame and the LRC as given. Fewer than
     * six fields throws ArrayIndexOutOfBoundsException; an empty or null string returns null.
     */
    public static byte[] getSetSyncTime(String time) {
        if (TextUtils.isEmpty(time)) return null;
        String strArr[] = time.split(" ");
        char CharYear[] = strArr[0].toCharArray();
        char CharMonth[] = strArr[1].toCharArray();
        char CharDay[] = strArr[2].toCharArray();
        char CharHour[] = strArr[3].toCharArray();
        char CharMinute[] = strArr[4].toCharArray();
        char CharSecond[] = strArr[5].toCharArray();
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_SYNC_TIME, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //R-data1~  byte
        list.addAll(charArray2List(CharYear));
        list.addAll(charArray2List(CharMonth));
        list.addAll(charArray2List(CharDay));
        list.addAll(charArray2List(CharHour));
        list.addAll(charArray2List(CharMinute));
        list.addAll(charArray2List(CharSecond));
        list.addAll(charArray2List(new char[]{}));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);

        decode = decoByLinkitProtocal(decode, list);
        return decode;

    }

    /**
     * Function 16 write whose address, counts and value all come from fixed character arrays;
     * isEnglish only selects which array supplies the value.
     */
    public static byte[] getSetlanguage(boolean isEnglish) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(charArray2List(new char[]{}));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //data
        if (isEnglish)
            list.addAll(charArray2List(new char[]{}));
        else
            list.addAll(charArray2List(new char[]{}));

        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * 设置modbus地址
     *
     * @param mobusAddr
     * @return
     */
    public static byte[] getSetModbusAddress(int mobusAddr) {
        // Writes the new slave address as a 2-byte value to RW_MODBUS_ADDR (0x2B06) with function
        // 16; the frame itself is still addressed to 0xC8, not to mobusAddr.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_MODBUS_ADDR, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //data 1
        list.addAll(int2CharacterList(mobusAddr, 2));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);

        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Holding-register read (function 3) whose address and count come from fixed character arrays;
     * only the LRC is computed from them.
     */
    public static byte[] getRedStayStorageNumModbus() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(charArray2List(new char[]{}));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);

        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Each char becomes one byte by a narrowing cast that keeps only the low 8 bits. Bytes are
     * merged one at a time, then LinKitProtocol.mEndLine is appended and addType tags the whole
     * with 0x41. Every caller in this class passes an empty array as the starting buffer.
     */
    private static byte[] decoByLinkitProtocal(byte[] decode, List<Character> list) {
        //字符数组转字节数组
        for (int i = 0; i < list.size(); i++) {
            byte[] newChar = charToByte(list.get(i));
            decode = LinKitProtocol.byteMerger(decode, newChar);
        }
        decode = LinKitProtocol.byteMerger(decode, LinKitProtocol.mEndLine);
        decode = LinKitProtocol.addType(decode, TYPE_COMMAND_TO_LINKIT_MODBUS);

        return decode;
    }

    /**
     * Function 16 frame whose fields, apart from slave address, function code and LRC, all come
     * from fixed character arrays.
     */
    public static byte[] getWriteStayStorageNumModbus() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(charArray2List(new char[]{}));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));

        list.addAll(charArray2List(new char[]{}));
        list.addAll(charArray2List(new char[]{}));
        list.addAll(charArray2List(new char[]{}));
        list.addAll(charArray2List(new char[]{}));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads RW_GRID_CODE (0x290C) with function 3; the register count comes from a fixed character
     * array.
     */
    public static byte[] getGridCode() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_GRID_CODE, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads input registers from address 0 with R_OPERATOR_INFO (22) as the count, so registers 0
     * to 21; pvBriefInfo continues at register 22.
     */
    public static byte[] getBasicInfo() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_BASIC_INFO, 2));
        //寄存器数目
        list.addAll(int2CharacterList(R_OPERATOR_INFO, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Same request as getBasicInfo but with a count of one, so only register 0 is read.
     */
    public static byte[] getBankBasicInfo() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_BASIC_INFO, 2));
        //寄存器数目
        list.addAll(int2CharacterList(1, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 41 input registers starting at 0x16 (22), covering 22 to 62; getOperatorMessage builds
     * the same frame because 0x29 is 41.
     */
    public static byte[] pvBriefInfo() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_OPERATOR_INFO, 2));
        //寄存器数目
        list.addAll(int2CharacterList(41, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 8 input registers, 0x8200 to 0x8207.
     */
    public static byte[] getPvInputStatus() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_PV_STATUS, 2));
        //寄存器数目
        list.addAll(int2CharacterList(8, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 7 input registers from DC_ONE, 0x8201 to 0x8207.
     */
    public static byte[] getDCOne() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(DC_ONE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(7, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * 读取 光伏连接方式
     *
     * @return
     */
    public static byte[] getPVInputMode() {
        // Reads one holding register at PV_INPUT_MODE (0x290E), the same address as
        // RW_PV_CONNECTION, so the frame equals the one getPvConnection builds.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(PV_INPUT_MODE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(1, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 66 input registers from 0x8202, ending at 0x8243, the register just before DC_I
     * (0x8244).
     */
    public static byte[] getDCU() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(DC_U, 2));
        //寄存器数目
        list.addAll(int2CharacterList(66, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 24 input registers from 0x8244 up to 0x825B.
     */
    public static byte[] getDCI() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(DC_I, 2));
        //寄存器数目
        list.addAll(int2CharacterList(24, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 18 input registers from 0x8232 up to 0x8243, a span that lies inside the one getDCU
     * reads.
     */
    public static byte[] getDCTwo() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(DC_TWO, 2));
        //寄存器数目
        list.addAll(int2CharacterList(18, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 2 input registers, 0x8302 and 0x8303.
     */
    public static byte[] getPvTemp() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_PV_TEMP, 2));
        //寄存器数目
        list.addAll(int2CharacterList(2, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * modbus
     *
     * @return
     */
    public static byte[] getRS485() {
        // Reads one holding register at RW_MODBUS_ADDR (0x2B06), giving the same frame as
        // getModbusAddress.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_MODBUS_ADDR, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads one holding register at 0x2B07, the value of both RW_MODBUS_RATE and RW_RS485, so the
     * frame matches getRs485.
     */
    public static byte[] getRS485Rate() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(0x2B07, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 3 input registers, 0x8112 to 0x8114; R_GRID_P_REF shares the start address and
     * R_GRID_Q_REF is the second of the three.
     */
    public static byte[] getPvCommand() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_PV_COMMAND, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 3 input registers, 0x8000 to 0x8002; the phase voltage and frequency reads follow at
     * 0x8003 and 0x8006, each also three long.
     */
    public static byte[] getGridLineVoltage() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_LINE_VOLTAGE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * 读取电网相电压
     *
     * @return
     */
    public static byte[] getGridPhaseVoltage() {
        // Reads 3 input registers, 0x8003 to 0x8005, between the line voltage and frequency
        // blocks.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_PHASE_VOLTAGE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 3 input registers, 0x8006 to 0x8008.
     */
    public static byte[] getGridFreq() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_FREQ, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 3 input registers, 0x8013 to 0x8015; getGridThdi continues at 0x8016.
     */
    public static byte[] getGridThdv() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_THDV, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 3 input registers, 0x8016 to 0x8018.
     */
    public static byte[] getGridThdi() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_THDI, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads the single input register 0x8112, the first of the three getPvCommand reads.
     */
    public static byte[] getGridPRef() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_P_REF, 2));
        //寄存器数目
        list.addAll(int2CharacterList(1, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads the single input register 0x8113.
     */
    public static byte[] getGridQRef() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_GRID_Q_REF, 2));
        //寄存器数目
        list.addAll(int2CharacterList(1, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 3 input registers, 0x8100 to 0x8102.
     */
    public static byte[] getPvElectric() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_PV_ELECTRIC, 2));
        //寄存器数目
        list.addAll(int2CharacterList(3, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Builds the same frame as pvBriefInfo: 0x29 is 41 registers starting at 0x16.
     */
    public static byte[] getOperatorMessage() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(R_OPERATOR_INFO, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x29, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Function 16 write to RW_GRID_CODE (0x290C) whose count and value fields come from fixed
     * character arrays.
     */
    public static byte[] getSystemInitialConfig() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_GRID_CODE, 2));
        //寄存器数目
        list.addAll(charArray2List(new char[]{}));
        list.addAll(charArray2List(new char[]{}));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;

    }

    /**
     * Function 16 write whose address, counts and data all come from fixed character arrays.
     */
    public static byte[] getSetEEPROMPage() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(charArray2List(new char[]{}));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //R-data1~  byte
        list.addAll(charArray2List(new char[]{}));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);

        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Function 3 read whose address and count come from fixed character arrays.
     */
    public static byte[] getEEPROMPPageData() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(charArray2List(new char[]{}));
        //寄存器数目
        list.addAll(charArray2List(new char[]{}));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * 字符数组转字符串
     *
     * @param charList
     * @return
     */
    public static String charList2String(List<Character> charList) {
        // Joins the characters in list order and upper-cases the result. The list itself is left
        // unchanged, so the upper-casing only reaches the string handed to getLrcData, where
        // Character.getNumericValue reads either case the same.
        StringBuilder builder = new StringBuilder();
        for (int j = 0; j < charList.size(); j++) {
            builder.append(charList.get(j));
        }
        return builder.toString().toUpperCase();
    }


    /**
     * 字符数组转字符串
     *
     * @param text
     * @return
     */
    public static String charsArr2String(char[] text) {
        // Array counterpart of charList2String; an empty array gives an empty string and a null
        // array throws NullPointerException.
        StringBuilder builder = new StringBuilder();
        for (char a : text) {
            builder.append(String.valueOf(a));
        }
        return builder.toString().toUpperCase();
    }

    /**
     * 字符数组转10进制整数
     * 16进制字符串转10进制
     *
     * @param hex
     * @return
     */
    public static int charArr2Int(char[] hex) {
        // Parses the characters as one hexadecimal number, e.g. {'2','B'} gives 43. An empty
        // array, a non-hex character or a value above 0x7FFFFFFF throws NumberFormatException.
        String string = charsArr2String(hex);
        int i = Integer.parseInt(string, 16);

        return i;
    }

    /**
     * 字符数组 转 list字符数组
     *
     * @param chars
     * @return
     */
    private static List<Character> charArray2List(char[] chars) {
        // Boxes each char into a new list in order; an empty array gives an empty list, which adds
        // nothing to a frame.
        List<Character> list = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            list.add(chars[i]);
        }
        return list;
    }

    /**
     * @param changeModbus
     * @return
     */
    public static char[] getModbusResponse(byte[] changeModbus) {
        // Returns null for null or empty input or for any LinKit type other than 0x40; otherwise
        // each content byte becomes a char. The byte count and the 4-character items are parsed
        // before returning, so a reply that is too short or has non-hex digits at those offsets
        // throws here.
        if (changeModbus == null || changeModbus.length == 0) return null;
        int dataType = LinKitProtocol.getDataType(changeModbus);
        if (dataType != TYPE_MODBUS_COMMAND_RESPONSE) return null;
        byte[] data = LinKitProtocol.getDataContent(changeModbus);
        char[] text = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            text[i] = byteToChar(data[i]);
        }
        int storage = checkNumberModbusResponseByte(text);
        List<char[]> item = getModbusItemList(text);
        List<byte[]> itemBytes = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            byte[] bytes = chars2bytes(item.get(i));
            itemBytes.add(bytes);
        }

        return text;
    }

    /**
     * 判断功能码
     *
     * @param text
     * @return
     */
    public static int checkNumberModbusResponseByte(char[] text) {
        // Reads the byte-count field at text[5] and text[6] as two hex digits, e.g. '0' and 'C'
        // give 0 * 16 + 12 = 12. Null or empty input returns 0; text shorter than 7 characters
        // throws.
        if (text == null || text.length == 0) return 0;
        byte[] length = new byte[]{Byte.parseByte(String.valueOf(text[5]), 16), Byte.parseByte(String.valueOf(text[6]), 16)};

        return length[0] * 16 + length[1];
    }

    /**
     * 获取各item
     *
     * @param text
     * @return
     */
    public static List<char[]> getModbusItemList(char[] text) {
        // Splits the data area into 4-character items, one per 16-bit register: half the byte
        // count gives the number of items, and item i starts at offset 7 + 4i. A byte count of 4
        // yields two items, characters 7-10 and 11-14; an odd count drops the trailing half
        // register.
        if (text == null || text.length == 0) return null;

        int storageCount = checkNumberModbusResponseByte(text);
        int count = storageCount / 2;
        List<char[]> list = new ArrayList<>();
        char[] fourChar;
        int step = 0;
        for (int i = 0; i < count; ++i) {
            fourChar = new char[4];
            step = i * 4;// 得到步数
            System.arraycopy(text, 7 + step, fourChar, 0, 4);//这样只得到
            list.add(fourChar);
        }

        return list;
    }

    /**
     * @param array
     * @return
     */
    public static byte[] chars2bytes(char[] array) {
        // Turns each character into the value of that single hex digit, 0-15, not into its
        // character code; e.g. {'2','B'} gives {2, 11}. Any non-hex character throws
        // NumberFormatException.
        byte[] bytes = new byte[array.length];
        for (int i = 0; i < array.length; i++) {
            bytes[i] = Byte.parseByte(String.valueOf(array[i]), 16);
        }
        return bytes;
    }

    /**
     * LRC校验
     *
     * @param modStr
     * @return
     */
    public static int getLrcData(String modStr) {
        // Reads the string two characters at a time as hex bytes, adds them and returns the two's
        // complement of the low byte of the sum. For C8 04 00 00 00 01 the sum is 205 (0xCD) and
        // the result is 0x33, since 0x33 + 0xCD is 0x100. An odd length throws
        // StringIndexOutOfBoundsException on the last pair; an empty string gives 0.
        int length = modStr.length();
        int byteNum = length / 2;
        int[] intt = new int[byteNum];
        int index = 0;
        for (int i = 0; i < length; i += 2) {
            String key = modStr.substring(i, i + 2);
            char high = key.charAt(0);
            char low = key.charAt(1);
            // Character.getNumericValue maps 0-9 and A-F in either case to 0-15, so each pair
            // gives 0-255; other characters give -1 or larger digit values and skew the sum.
            int num = 0x00FF & (Character.getNumericValue(high) * 16 + Character.getNumericValue(low));
            intt[i / 2] = num;
        }

        int sum = 0;
        for (int i = 0; i < byteNum; i++) {
            sum += intt[i];
        }

        // Unary ~ and + bind tighter than &, so this is 0xFF & (-sum): the low byte that brings
        // the total to a multiple of 256.
        int result = 0x00FF & ~sum + 1;//取反加1
        return result;
    }

    /**
     * Reads the function code from characters 3 and 4 as hex, e.g. '0','3' gives 3.
     */
    public static int getType(char text[]) {
        int length = charArr2Int(new char[]{text[3], text[4]});
        return length;
    }

    /**
     * Accepts only a function 3 reply that holds exactly one register, i.e. byte count 02. The
     * value is parsed as hex and stored as a decimal string under GRID_STANDARD in the shared
     * ModbusAnalysis operator info, even when it is 0; any non-zero value returns true, so "0005"
     * stores "5" and returns true.
     */
    public static boolean checkIsInitConfig(char[] text) {
        int type = getType(text);
        if (type != 0x03) return false;

        int num = getResponseStorageNum(text);
        if (num != 1) return false;

        String[] items = getResponseStorageItem(text);
        int value = Integer.parseInt(items[0], 16);
        ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("GRID_STANDARD", Integer.toString(value));
        return value != 0;
    }

    /**
     * 获取返回的item内容
     *
     * @param text
     * @return
     */
    private static String[] getResponseStorageItem(char[] text) {
        // Builds one 4-character string per register counted by getResponseStorageNum, item i
        // taken from offsets 7 + 4i to 10 + 4i. Text shorter than the byte count implies throws
        // ArrayIndexOutOfBoundsException.
        int num = getResponseStorageNum(text);
        String[] items = new String[num];
        char[] fourChar;
        int step;
        for (int i = 0; i < items.length; i++) {
            fourChar = new char[4];
            step = i * 4;

            fourChar[0] = text[7 + step];
            fourChar[1] = text[8 + step];
            fourChar[2] = text[9 + step];
            fourChar[3] = text[10 + step];

            items[i] = String.valueOf(fourChar);
        }

        return items;
    }

    /**
     * 获取response内容个数
     *
     * @param text
     * @return
     */
    private static int getResponseStorageNum(char[] text) {
        // Parses the two byte-count characters as one hex number and halves it, e.g. "0A" is 10
        // bytes, so 5 registers.
        char[] num = new char[]{text[5], text[6]};
        int i = Integer.parseInt(String.valueOf(num), 16) / 2;

        return i;
    }

    /**
     * 是否是设置语言命令
     *
     * @param text
     * @return
     */
    public static boolean checkIsLanguageCommand(char[] text) {
        char[] arr = new char[]{};
        if (Arrays.equals(text, arr)) return true;

        return false;
    }

    /**
     * 开始寄存器地址
     *
     * @param text
     * @return
     */
    public static char[] getAddrStartChars(char[] text) {
        // Copies the four characters at offsets 5 to 8, where request frames built here carry the
        // register address; text shorter than nine characters throws.
        char[] addrs = new char[4];
        System.arraycopy(text, 5, addrs, 0, 4);

        return addrs;
    }

    /**
     * 是否是相同的modbus 地址
     *
     * @param addr
     * @param cmd
     * @return
     */
    public static boolean isSameAddress(int addr, String cmd) {
        // Compares the hex value at characters 5-8 of cmd with addr, e.g. characters 2B06 match
        // 11014 (RW_MODBUS_ADDR). A string shorter than ten characters returns false without
        // parsing; non-hex characters there throw NumberFormatException.
        if (TextUtils.isEmpty(cmd)) return false;
        int A = 5;
        int B = 9;
        if (B < cmd.length()) {
            int target = Integer.parseInt(cmd.substring(A, B), 16);
            if (target == addr) return true;
        }

        return false;
    }

    /**
     * 读取波形图开始余寄存器和累加值到的
     *
     * @param text
     * @return
     */
    public static int getAddrSumCharts(char[] text) {

        // Reads the four characters at offsets 9-12, the count field in request frames built here,
        // as a hex number, e.g. "0040" gives 64; shorter text throws.
        char[] addrs = new char[4];
        System.arraycopy(text, 9, addrs, 0, 4);
        String string = String.valueOf(addrs);
        int i = Integer.parseInt(string, 16);

        return i;
    }

    /**
     * 检查是否是同步时间命令
     *
     * @param text
     * @return
     */
    public static boolean checkIsSyncTimeCommand(char[] text) {
        char[] arr = new char[]{};
        if (Arrays.equals(text, arr)) return true;

        return false;
    }

    /**
     * 是否是设置modbus配置命令
     *
     * @param text
     * @return
     */
    public static boolean checkIsSetModbusConfig(char[] text) {
        // Takes the four characters at offsets 5 to 8 and compares them with a fixed array; text
        // shorter than nine characters throws.
        char[] arr = new char[4];
        System.arraycopy(text, 5, arr, 0, 4);
        if (Arrays.equals(arr, new char[]{})) return true;

        return false;
    }

    /**
     * Writes rate as one 2-byte value to RW_RS485 (0x2B07) with function 16; the count and
     * byte-count fields come from fixed character arrays.
     */
    public static byte[] getSetRs485(int rate) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_RS485, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        //data
        list.addAll(int2CharacterList(rate, 2));

        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }


    /**
     * @param storageCount 读取寄存器数目
     * @return
     */
    public static byte[] getInputModbusCommand(List<Character> registerAddress, int storageCount) {
        // Generic input-register read: registerAddress is appended unchanged, with no conversion,
        // and storageCount is written with width 2.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(registerAddress);
        //寄存器数目
        list.addAll(int2CharacterList(storageCount, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Same layout as the overload above, except that modAddr is parsed as a decimal integer and
     * written in the function-code slot; a non-numeric string throws NumberFormatException.
     */
    public static byte[] getInputModbusCommand(String modAddr, List<Character> registerAddress, int storageCount) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(Integer.parseInt(modAddr), 1));
        //寄存器地址
        list.addAll(registerAddress);
        //寄存器数目
        list.addAll(int2CharacterList(storageCount, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * @param storageCount 读取寄存器数目
     * @return
     */
    public static byte[] getHoldingModbusCommand(List<Character> registerAddress, int storageCount) {
        // Generic holding-register read with function 3; getLcdVersion, getDspVer, getSnNumber,
        // getMiniMcuVer, getCPLDVer and getOnOffStatus build their frames through it.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(registerAddress);
        //寄存器数目
        list.addAll(int2CharacterList(storageCount, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * modbus
     *
     * @return
     */
    public static byte[] getLanguage() {
        // Reads one holding register at RW_LANGUAGE (0x2B01).
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_LANGUAGE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * modbus
     *
     * @return
     */
    public static byte[] getRs485() {
        // Reads one holding register at RW_RS485 (0x2B07), the same frame as getRS485Rate.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_RS485, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 4 holding registers from RW_SYNC_TIME, 0x2B02 to 0x2B05.
     */
    public static byte[] getSyncTime() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_SYNC_TIME, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x04, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads one holding register at RW_PV_CONNECTION (0x290E).
     */
    public static byte[] getPvConnection() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_PV_CONNECTION, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads one holding register at RW_NEUTRAL_LINE (0x290D).
     */
    public static byte[] getNeutralLine() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_NEUTRAL_LINE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads one holding register at RW_MODBUS_ADDR (0x2B06).
     */
    public static byte[] getModbusAddress() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_MODBUS_ADDR, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads 2 holding registers from RW_PASSWORD, 0x2B08 and 0x2B09.
     */
    public static byte[] getPassword() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_PASSWORD, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x02, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads one holding register at PV_CODE (0x2914).
     */
    public static byte[] getPVCode() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_HOLDING_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(PV_CODE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Writes to RW_PASSWORD (0x2B08) with function 16: the decimal text of password goes through
     * formatHexStr with width 4, and the resulting characters are appended as the data.
     */
    public static byte[] getSetModbusPassword(int password) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID

        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_PASSWORD, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //R-data1~n byte
        // 密码处理
        String pwd = String.valueOf(password);
        pwd = formatHexStr(pwd, 4);
        list.addAll(charArray2List(pwd.toCharArray()));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }


    /**
     * Writes to R_SN_NUMBER (0x2906) with function 16; sn goes through formatHexStr with width 20
     * before its characters are appended. getSnNumber reads this address with a count of 5.
     */
    public static byte[] getSetInveterSN(String sn) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(R_SN_NUMBER, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //R-data1~n byte
        sn = formatHexStr(sn, 20);
        list.addAll(charArray2List(sn.toCharArray()));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads one input register at RO_MODE (47).
     */
    public static byte[] getMode() {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_INPUT_STORAGE_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RO_MODE, 2));
        //寄存器数目
        list.addAll(int2CharacterList(0x01, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Writes value as one 2-byte word to RW_PV_CONNECTION (0x290E) with function 16.
     */
    public static byte[] getSetPvConnection(int value) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_PV_CONNECTION, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        //data
        list.addAll(int2CharacterList(value, 2));

        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Single-register write with the literal function code 6 to RW_ON_OFF (0x2700); text is
     * appended unchanged as the value field, so it also enters the LRC as given.
     */
    public static byte[] getSetOnOff(char[] text) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(6, 1));
        //寄存器地址
        list.addAll(int2CharacterList(RW_ON_OFF, 2));
        //设置值
        list.addAll(charArray2List(text));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * @param registerAddress 寄存器地址
     * @param storageCount    读取寄存器数目
     * @return
     */
    public static byte[] getChartNumCommand(List<Character> registerAddress, int storageCount) {
        // Like getInputModbusCommand, but with function 0x42 in the function-code slot.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(R_CHART_NUM, 1));
        //寄存器地址
        list.addAll(registerAddress);
        //寄存器数目
        list.addAll(int2CharacterList(storageCount, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);

        return decode;
    }

    /**
     * @param startAddr 寄存器开始地址
     * @param storageCount    读取寄存器数目
     * @return
     */
    public static byte[] getChartCommand(int startAddr, int storageCount) {
        // The function code is picked from the LCD version on every call: getLcdVer(true) reads
        // register 0x0A02, so version 2.28 or above gives 0x49, and anything lower gives 0x42,
        // including an unreadable version, which comes back as 0.0.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(getReadChartNum(getLcdVer(true)), 1));
        //寄存器地址
        list.addAll(int2CharacterList(startAddr, 2));
        //寄存器数目
        list.addAll(int2CharacterList(storageCount, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);

        return decode;
    }

    /**
     * Same conversion as decoByLinkitProtocal, except that the envelope is tagged 0x40, the type
     * getModbusResponse accepts.
     */
    private static byte[] decoByEmuProtocal(byte[] decode, List<Character> list) {
        //字符数组转字节数组
        for (int i = 0; i < list.size(); i++) {
            byte[] newChar = charToByte(list.get(i));
            decode = LinKitProtocol.byteMerger(decode, newChar);
        }
        decode = LinKitProtocol.byteMerger(decode, LinKitProtocol.mEndLine);
        decode = LinKitProtocol.addType(decode, TYPE_MODBUS_COMMAND_RESPONSE);

        return decode;
    }

    /**
     * Function 16 write of gridCode as one 2-byte value; the address, count and byte-count fields
     * come from fixed character arrays.
     */
    public static byte[] getSetGridCode(int gridCode) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(charArray2List(new char[]{}));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));
        //R-data1~n byte
        list.addAll(int2CharacterList(gridCode, 2));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Writes neutralLine as one 2-byte value to RW_NEUTRAL_LINE (0x290D) with function 16.
     */
    public static byte[] getSetNeutralLine(int neutralLine) {
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(RW_NEUTRAL_LINE, 2));
        //Number of registers
        list.addAll(charArray2List(new char[]{}));
        //Number of bytes
        list.addAll(charArray2List(new char[]{}));  //R-data1~n byte
        list.addAll(int2CharacterList(neutralLine, 2));

        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }


    /**
     * 设置寄存器
     *
     * @param registerAddress
     * @param value
     * @return
     */
    public static byte[] getSetRegister(int registerAddress, int value, boolean isSingle) {
        // isSingle chooses between function 6, whose frame carries only the address and value, and
        // function 16, which adds count and byte-count fields from fixed character arrays. value
        // is written with width 2 in both cases.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        if (isSingle)
            list.addAll(int2CharacterList(W_HOLDING_STPRAGE_NUM_SINGLE, 1));
        else
            list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(registerAddress, 2));
        if (!isSingle) {
            //线圈数量
            list.addAll(charArray2List(new char[]{}));
            //字节数目
            list.addAll(charArray2List(new char[]{}));
        }
        // 设置值
        list.addAll(int2CharacterList(value, 2));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * 设置寄存器值
     *
     * @param start
     * @param storageNum
     * @param cmd
     * @return
     */
    public static byte[] getWriteStrValueCmdByteArray(int start, int storageNum, String cmd) {
        // A storageNum of 1 picks function 6 and leaves out the count fields; any other value uses
        // function 16. cmd is written with width storageNum * 2, two bytes per register, so 3
        // registers take a 6-byte value.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        if (storageNum == 1)
            list.addAll(int2CharacterList(W_HOLDING_STPRAGE_NUM_SINGLE, 1));
        else
            list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(start, 2));
        if (storageNum != 1) {
            //线圈数量
            list.addAll(int2CharacterList(String.format("", storageNum), 2));
            //字节数目
            list.addAll(int2CharacterList(String.format("", storageNum * 2), 1));
        }

        // 设置值
        list.addAll(int2CharacterList(cmd, storageNum * 2));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }


    /**
     * 设置寄存器
     *
     * @param registerAddress
     * @param value
     * @return
     */
    public static byte[] getSetRegister(int registerAddress, String value, boolean isSingle, int length) {
        // Same function choice as the int overload, but the string value is written with width
        // length / 2, so length counts characters: 8 gives a width of 4, and an odd length drops
        // the remainder.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        if (isSingle)
            list.addAll(int2CharacterList(W_HOLDING_STPRAGE_NUM_SINGLE, 1));
        else
            list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(int2CharacterList(registerAddress, 2));
        if (!isSingle) {
            //线圈数量
            list.addAll(charArray2List(new char[]{}));
            //字节数目
            list.addAll(charArray2List(new char[]{}));
        }
        // 设置值
        list.addAll(int2CharacterList(value, length / 2));
        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * 设置寄存器
     *
     * @param registerAddress
     * @param values
     * @return
     */
    public static byte[] getSetHoldingCommands(List<Character> registerAddress, List<Character> values) {
        // Function 16 write where registerAddress and values are both appended unchanged, around
        // count and byte-count fields taken from fixed character arrays.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(W_HOLDING_STORAGE_NUM, 1));
        //Register address
        list.addAll(registerAddress);
        //线圈数量
        list.addAll(charArray2List(new char[]{}));
        //字节数目
        list.addAll(charArray2List(new char[]{}));
        // 设置值
        list.addAll(values);

        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }


    /**
     * 历史运行每日数据
     *
     * @param address 累加起始地址    addrSum
     * @param dataNumver
     * @param romove
     * @return
     */
    public static byte[] getRunningStatus(int address, int dataNumver, boolean romove) {

        // With romove true the function code comes from getReadChartNum(getLcdVer(true)), which is
        // 0x49 from LCD 2.28 on and 0x42 below; romove false always uses 0x42. address and
        // dataNumver are each written with width 2.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //主机地址
        list.addAll(int2CharacterList(mModAddress, 1));
        //功能码
        list.addAll(int2CharacterList(romove ? getReadChartNum(getLcdVer(romove)) : R_CHART_NUM, 1));
        //寄存器地址
        list.addAll(int2CharacterList(address, 2));
        //寄存器数目
        list.addAll(int2CharacterList(dataNumver, 2));
        //lrc效验位
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Reads boot and application version in one request: 3 holding registers starting at
     * LCD_BOOT_VERSION.
     */
    public static byte[] getLcdVersion() {
        return getHoldingModbusCommand(int2CharacterList(LCD_BOOT_VERSION, 2), 3);
    }


    /**
     * Reads the single input register 0x46.
     */
    public static byte[] getPMax() {
        return getInputModbusCommand(int2CharacterList(R_GRID_PMAX, 2), 1);
    }

    /**
     * Reads the single input register 0x47.
     */
    public static byte[] getSMax() {
        return getInputModbusCommand(int2CharacterList(R_GRID_SMAX, 2), 1);
    }

    /**
     * 寄存器数值是否都是0
     *
     * @param text
     * @return
     */
    public static boolean isCharsZero(char[] text) {
        // True when every character is '0'; an empty array is also true, and a null one throws
        // NullPointerException.
        for (int j = 0; j < text.length; j++) {
            if (text[j] != '0')
                return false;
        }
        return true;
    }

    /**
     * Decodes the envelope content with the platform default charset, takes characters 5-8 as the
     * hex register address, and accepts 0x2C02 (11266) up to 11394 inclusive. Content shorter than
     * nine characters throws StringIndexOutOfBoundsException.
     */
    public static boolean checkIsGetRunningHistory(byte[] data) {
        byte[] dataContent = LinKitProtocol.getDataContent(data);
        String s = new String(dataContent);
        String substring = s.substring(5, 9);
        int parseInt = Integer.parseInt(substring, 16);
        if (parseInt >= R_HISTORY_RUNNING && parseInt <= (R_HISTORY_RUNNING + 128)) {
            return true;
        }
        return false;
    }

    /**
     * Same check against R_HISTORY_ALARM, accepting 11412 to 11540 inclusive.
     */
    public static boolean checkIsGetAlarmHistory(byte[] data) {
        byte[] dataContent = LinKitProtocol.getDataContent(data);
        String s = new String(dataContent);
        String substring = s.substring(5, 9);
        int parseInt = Integer.parseInt(substring, 16);
        if (parseInt >= R_HISTORY_ALARM && parseInt <= (R_HISTORY_ALARM + 128)) {
            return true;
        }
        return false;
    }

    /**
     * Same check against R_CURRENT_ALARM, accepting 11558 to 11686 inclusive.
     */
    public static boolean checkIsGetAlarmCurrnt(byte[] data) {
        byte[] dataContent = LinKitProtocol.getDataContent(data);
        String s = new String(dataContent);
        String substring = s.substring(5, 9);
        int parseInt = Integer.parseInt(substring, 16);
        if (parseInt >= R_CURRENT_ALARM && parseInt <= (R_CURRENT_ALARM + 128)) {
            return true;
        }
        return false;
    }

    /**
     * Reads 3 holding registers, 0x2901 to 0x2903.
     */
    public static byte[] getDspVer() {
        return getHoldingModbusCommand(int2CharacterList(R_DSP_VERSION, 2), 3);
    }

    /**
     * Reads 5 holding registers, 0x2906 to 0x290A.
     */
    public static byte[] getSnNumber() {
        return getHoldingModbusCommand(int2CharacterList(R_SN_NUMBER, 2), 5);
    }

    /**
     * Reads one holding register at 0x2910.
     */
    public static byte[] getMiniMcuVer() {
        return getHoldingModbusCommand(int2CharacterList(R_MINI_MCU_VERSION, 2), 1);
    }

    /**
     * Reads one holding register at 0x2905.
     */
    public static byte[] getCPLDVer() {
        return getHoldingModbusCommand(int2CharacterList(R_CPLD_VERSION, 2), 1);
    }

    /**
     * @param distinguishZone 第一索引区域
     * @param year
     * @param month
     * @param day
     * @param hour
     * @return
     */
    public static byte[] getFaultRecordingByBag(int distinguishZone, int year, int month, int day, int hour) {
        // Function 0x43 request: the zone, then year, month, day and hour are each written with
        // width 2 in that order, followed by a zero field of width 4.
        byte[] decode = new byte[0];
        List<Character> list = new ArrayList<>();
        //slave ID
        list.addAll(int2CharacterList(mModAddress, 1));
        //function code
        list.addAll(int2CharacterList(R_FAULT_RECORDING_NUM, 1));
        //数据区域和起始地址
        list.addAll(int2CharacterList(distinguishZone, 2));

        list.addAll(int2CharacterList(year, 2));

        list.addAll(int2CharacterList(month, 2));

        list.addAll(int2CharacterList(day, 2));

        list.addAll(int2CharacterList(hour, 2));
        // 当前
        list.addAll(int2CharacterList(0, 4));

        //lrc效验码
        list.addAll(int2CharacterList(getLrcData(charList2String(list)), 1));
        list.add(0, mModHeader);
        decode = decoByLinkitProtocal(decode, list);
        return decode;
    }

    /**
     * Returns the data characters for num registers, 4 per register, starting at offset 7, so num
     * 2 gives characters 7-14. Null or empty text returns null; text too short for that range, or
     * a negative num, prints the stack trace and returns "error".
     */
    public static String getValue(String text, int num) {
        if (TextUtils.isEmpty(text)) return null;
        int end = 7 + 4 * num;
        String string = "error";
        try {
            string = text.substring(7, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * Reads one holding register at RW_ON_OFF (0x2700), the register getSetOnOff writes.
     */
    public static byte[] getOnOffStatus() {
        return getHoldingModbusCommand(int2CharacterList(RW_ON_OFF, 2), 1);
    }

    /**
     * Casting a byte to char sign-extends first, so bytes 0x00-0x7F keep their code while
     * 0x80-0xFF become 0xFF80-0xFFFF.
     */
    public static char byteToChar(byte b) {

        return (char) b;
    }

    /**
     * Keeps the low 8 bits of the char in a one-element array; decoByLinkitProtocal merges these
     * one at a time.
     */
    public static byte[] charToByte(char c) {
        byte[] b = new byte[1];
        b[0] = (byte) c;
        return b;
    }

    /**
     * LCD 版本不低于 2.28 时使用 0x49 功能码，否则使用 0x42
     *
     * @param lcdVersion
     * @return
     */
    public static int getReadChartNum(float lcdVersion) {
        // The threshold is compared as a float: 2.3 gives 0x49, while 2.27 and the 0.0 that
        // getLcdVer returns on failure give 0x42.
        int historyAlarmNum = 0x42;
        if (lcdVersion >= 2.28F) {
            historyAlarmNum = 0x49;
        }
        return historyAlarmNum;
    }

}
