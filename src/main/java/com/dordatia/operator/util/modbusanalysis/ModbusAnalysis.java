/*
 * Turns Modbus replies, given as hex characters or raw bytes, into display strings and beans, and
 * keeps the latest results in one shared singleton. Most register-reading methods fetch the
 * current protocol's register layout from ProtocolRepository, using the protocol number from
 * ProtocolManager. They pick the register definitions whose start addresses fall in a fixed or
 * given range, step through the reply in that order, and replace the map held by a lazily created
 * ModbusOperatorInfoMaps, so each such call discards the previous call's map. Basic device data
 * lands in modbusBasicInfoBean and running and alarm histories in modbusRunningConfig.
 * Fault-recording frames are cut from raw bytes, and three JSON assets supply grid-code, register
 * and alarm-code tables; only the alarm table is cached.
 */
package com.dordatia.operator.util.modbusanalysis;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.operator.bean.AlarmHistoryBean;
import com.dordatia.operator.bean.AlarmJsonBean;
import com.dordatia.operator.bean.ChartBean;
import com.dordatia.operator.bean.FaultRecordingIndexBean;
import com.dordatia.operator.bean.FaultRecordingWayBean;
import com.dordatia.operator.bean.LcdLessRegisterConfig;
import com.dordatia.operator.bean.ModbusConfigBean;
import com.dordatia.operator.bean.RegisterConfigBean;
import com.dordatia.operator.bean.RunningHistoryBean;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 解析modbus协议工具类型
 */

public class ModbusAnalysis {
    /**
     * 单例模式获取该工具类
     *
     * @return
     */

    private boolean mUseSuperPassword = false;//是否使用超级密码寄存器地址写密码 true：使用超级密码 false：使用普通密码 默认为false
    /**
     * Fixed value handed out by getSuperPasswd.
     */
    private static final String SUPER_PASSWD = "0000";
    /**
     * Returns the one shared instance; the JVM builds it once, when this method first touches
     * SingletonHolder, so every caller sees the same fields and caches.
     */
    public static ModbusAnalysis getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ModbusAnalysis INSTANCE = new ModbusAnalysis();
    }

    /**
     * Filled in place by analyseBaseInfo and read back through getModbusBasicInfoBean; it starts
     * non-null, and analyseBaseInfo rebuilds it if it has been set to null.
     */
    ModbusBasicInfoBean modbusBasicInfoBean = new ModbusBasicInfoBean();
    /**
     * Shared result holder for the register-reading methods; created on demand by
     * getModbusOperatorInfoBean, and each analyse call swaps in a fresh map instead of adding to
     * the old one.
     */
    ModbusOperatorInfoMaps modbusOperatorInfoBean;
    /**
     * Receives the lists built by analyseRunningHistory and analyseAlarmHistory, so screens can
     * read the last parsed history without parsing again.
     */
    private ModbusRunningConfig modbusRunningConfig = new ModbusRunningConfig();
    /**
     * Used only by analyseTest, which hands it each register's hex text and then reads the value
     * and unit string back from the bean.
     */
    private LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();

    /**
     * Filled on the first getAlarmJsonList call; if parseAlarmConfig returns null the field stays
     * null, so the next call reads the asset again.
     */
    private List<AlarmJsonBean> mAlarmConfigList; // 电网最新码表缓存

    /**
     * Source-only marker with no elements; it is discarded at compile time and has no effect at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Chart_Type {
    }


    /**
     * 电网各运行阶段实时状态信息
     */
    public void analysePvInputStatus(Context context, char[] pvInputStatusChars) {
        // A null or empty reply returns at once and leaves the previous map in the holder
        // untouched.
        if (pvInputStatusChars == null || pvInputStatusChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        // Null when the repository holds no layout for the current protocol number; the method
        // then returns without touching the shared map.
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        List<RegisterBean> registerBeans = new ArrayList<>();
        // Registers are gathered in group order and then list order for start addresses 0x8200 to
        // 0x8207 inclusive; the reply must list their values in that same order, because the reply
        // is read front to back with no address lookup.
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                if ((0x8200 <= startAddr) && (0x8207 >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }

        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Index into the reply; each register takes getSize() * 2 characters, so a register of
        // size 2 takes four characters and moves pos from 0 to 4.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                // If the reply is too short, arraycopy throws, the catch logs it and pos does not
                // move, so the next register is tried at the same place.
                System.arraycopy(pvInputStatusChars, pos, hex, 0, hex.length);
                pos += hex.length;
                // The integer from CommApi.getIntByHexstr is scaled by the register's offset and
                // rounded to one decimal; for example 2305 with an offset of 0.1 gives "230.5".
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());
                // Keyed by the register's English name; two registers with the same name keep only
                // the later value.
                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Ensures the holder exists, then replaces its whole map with this call's result.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }


    /**
     * 只作为刷新数据
     */
    public void analyseDCOne(Context context, char[] pvInputStatusChars) {
        // Same empty-reply rule as the other readers: nothing is parsed and the old map stays.
        if (pvInputStatusChars == null || pvInputStatusChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // Same walk as analysePvInputStatus, but the window is shifted by one address,
                // covering 0x8201 to 0x8208 inclusive.
                if ((0x8201 <= startAddr) && (0x8208 >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Moves forward size * 2 characters per register and only after a successful copy.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(pvInputStatusChars, pos, hex, 0, hex.length);
                pos += hex.length;
                // Scaled and rounded in the same way as the other readers: the integer times the
                // offset, formatted to one decimal.
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());

                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Overwrites whatever map the previous analyse call left in the shared holder.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 设备状态机
     * @param context
     * @param pvInputStatusChars
     */
    public void analysePVInputMode(Context context, String pvInputStatusChars) {
        // Unlike the char-array readers, this one takes the state code as a single string of hex
        // digits.
        if (pvInputStatusChars == null || pvInputStatusChars.length() == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // Only register definitions starting at 0x290E or 0x290F are picked, and every one
                // of them is matched against the same input code.
                if ((0x290E <= startAddr) && (0x290F >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }

        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                String value = "";
                String desc = "";
                desc = bean.getUsName();
                List<RegisterBean.EnumValue> list = bean.getEnumValues();
                for (RegisterBean.EnumValue enumValue : list) {
                    // The whole input is read as hex and compared in decimal form, so "000A" is
                    // matched against an enum value of "10"; with no break, the last matching
                    // entry wins.
                    if (enumValue.getValue().equals((String.valueOf(Integer.parseInt(pvInputStatusChars, 16))))) {
                        value = enumValue.getName();
                    }
                }

                // If no enum entry matches, the name maps to an empty string; if the input is not
                // valid hex, the exception is caught and this register is left out of the map.
                map.put(desc, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Swaps the holder's map for the state names found in this call.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }


    /**
     * 逆变单元二运行状态
     */
    public void analyseDCTwo(Context context, char[] pvInputStatusChars) {
        if (pvInputStatusChars == null || pvInputStatusChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        // Returns with no change when the protocol layout is missing.
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        RegisterGroup registerGroup = registersList.get(5);
        String value = (new Gson()).toJson(registerGroup);
        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // The window here is 0x8232 to 0x8244 inclusive; 0x8244 also lies in the windows
                // of analyseDCU and analyseDCI.
                if ((0x8232 <= startAddr) && (0x8244 >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Consumes size * 2 characters per chosen register, in the order the registers were
        // gathered.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(pvInputStatusChars, pos, hex, 0, hex.length);
                pos += hex.length;
                // Same scaling as elsewhere: integer times offset, one decimal.
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());
                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the shared map; earlier keys from other readers are gone after this.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 只作为刷新数据
     */
    public void analyseDCU(Context context, char[] pvInputStatusChars) {
        if (pvInputStatusChars == null || pvInputStatusChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        RegisterGroup registerGroup = registersList.get(5);
        String value = (new Gson()).toJson(registerGroup);
        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // Widest fixed window of these readers, 0x8202 to 0x8244 inclusive, so the reply
                // must hold every register in that span, in layout order.
                if ((0x8202 <= startAddr) && (0x8244 >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // The character cursor moves only when a copy works, so a short reply leaves the remaining
        // registers unread.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(pvInputStatusChars, pos, hex, 0, hex.length);
                pos += hex.length;
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());
                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only the registers decoded in this call end up in the holder's map.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 只作为刷新数据
     */
    public void analyseDCI(Context context, char[] pvInputStatusChars) {
        if (pvInputStatusChars == null || pvInputStatusChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        RegisterGroup registerGroup = registersList.get(5);
        String value = (new Gson()).toJson(registerGroup);
        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // Covers 0x8244 to 0x825C inclusive; the lower end is shared with the two readers
                // above.
                if ((0x8244 <= startAddr) && (0x825C >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Same front-to-back read, size * 2 characters per register.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(pvInputStatusChars, pos, hex, 0, hex.length);
                pos += hex.length;
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());
                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the holder's map with this call's values.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 只作为刷新数据
     *
     *
     * @param context
     */
    public void analyseMenu(Context context, String pvInputStatusChars) {
        // A null or empty code returns early and keeps the old map.
        if (pvInputStatusChars == null || pvInputStatusChars.length() == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        //获取运行时相关寄存器类
        RegisterGroup registerGroup = registersList.get(5);
        String value = (new Gson()).toJson(registerGroup);
        List<RegisterBean> registerBeans = new ArrayList<>();
        // Start and end are both ModbusProtocol.PV_CODE, so the window is that single address.
        int startAddr1 = ModbusProtocol.PV_CODE;
        int endAddr = ModbusProtocol.PV_CODE;
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                if ((startAddr1 <= startAddr) && (endAddr >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            try {
                String value1 = "";
                String desc = "";
                desc = bean.getUsName();
                List<RegisterBean.EnumValue> list = bean.getEnumValues();
                for (RegisterBean.EnumValue enumValue : list) {
                    // Here the code is parsed as a decimal number, not as hex: "12" matches an
                    // enum value of "12", while "0A" throws, is caught, and the register is left
                    // out of the map.
                    if (enumValue.getValue().equals((String.valueOf(Integer.parseInt(pvInputStatusChars))))) {
                        value1 = enumValue.getName();
                    }
                }

                // With no match, the name maps to an empty string; with several matches, the last
                // one is kept.
                map.put(desc, value1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the holder's map with the single name-to-state entry, or with an empty map if
        // no register was found.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 电网各运行阶段实时状态信息
     */
    public void analyseLineVoltage(Context context, char[] lineVoltageChars) {
        // Empty or null input returns at once.
        if (lineVoltageChars == null || lineVoltageChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();

        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // Only the three definitions starting at 0x8000 to 0x8002 are decoded.
                if ((0x8000 <= startAddr) && (0x8002 >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Each register uses size * 2 characters of the reply, in layout order.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(lineVoltageChars, pos, hex, 0, hex.length);
                pos += hex.length;
                // Value equals the integer times the offset, shown to one decimal.
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());
                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The holder's map now holds only these three voltage entries, if all three were decoded.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 相电压
     */
    public void analysePhaseVoltage(Context context, char[] lineVoltageChars) {
        // Same empty-input guard as the line-voltage reader.
        if (lineVoltageChars == null || lineVoltageChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();
        String value = (new Gson()).toJson(registersList);
        List<RegisterBean> registerBeans = new ArrayList<>();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                // Window 0x8003 to 0x8005 inclusive; it directly follows the line-voltage window.
                if ((0x8003 <= startAddr) && (0x8005 >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Front-to-back cursor into the reply, size * 2 characters per register.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(lineVoltageChars, pos, hex, 0, hex.length);
                pos += hex.length;
                // Integer times offset, one decimal.
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());
                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the shared map with the phase values.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }


    /**
     * 电网各运行阶段实时状态信息
     */
    public void analyseTest(Context context, char[] lineVoltageChars, int start, int j) {
        // Returns with no change on a null or empty reply.
        if (lineVoltageChars == null || lineVoltageChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();
        String value = (new Gson()).toJson(registersList);
        List<RegisterBean> registerBeans = new ArrayList<>();
        // The window is inclusive at both ends, so j counts extra addresses: start 0x8000 with j 2
        // covers 0x8000, 0x8001 and 0x8002.
        int end = start + j;
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                if ((start <= startAddr) && (end >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Walks the reply in layout order with size * 2 characters per register, as the
        // fixed-window readers do.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(lineVoltageChars, pos, hex, 0, hex.length);
                pos += hex.length;
                String desc = "";
                desc = bean.getUsName();
                // The delegate is given the register's hex text and the bean itself, and the
                // bean's getValue is read on the next line, so the number comes from the delegate
                // rather than from the offset scaling used elsewhere.
                linKitDataHandleDelegate.setValue2RegisterBeanByHexValue(ModbusProtocol.charsArr2String(hex), bean);
                // The unit shown comes from the delegate's getUnitStr, not straight from the bean.
                map.put(desc, String.format("", bean.getValue(), linKitDataHandleDelegate.getUnitStr(bean.getUnits())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the holder's map with the values from this window.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 解析modbus查询基本信息,赋值给内部对象modbusBasicInfoBean
     *
     * @param data
     */
    public void analyseBaseInfo(char[] data) {
        // Returns with no change when there are fewer than 40 characters; the fields read below
        // reach up to character 88.
        if (data.length < 20 * 2) {
            return;
        }

        // Layout by character offset: four each for device, LCD boot version, LCD version,
        // register count, protocol version and minor version (0 to 23), sixteen for SN (24 to 39),
        // forty for model (40 to 79), then four for ARC status (80 to 83) and four for the
        // read-write register address (84 to 87).
        char[] deviceChars = new char[4];
        System.arraycopy(data, 0, deviceChars, 0, 4);

        char[] lcdBootVerChars = new char[4];
        System.arraycopy(data, 4, lcdBootVerChars, 0, 4);

        char[] lcdVerChars = new char[4];
        System.arraycopy(data, 8, lcdVerChars, 0, 4);

        char[] regountChars = new char[4];
        System.arraycopy(data, 12, regountChars, 0, 4);

        char[] proVerChars = new char[4];
        System.arraycopy(data, 16, proVerChars, 0, 4);

        char[] minorVerChars = new char[4];
        System.arraycopy(data, 20, minorVerChars, 0, 4);

        char[] SNChars = new char[16];
        System.arraycopy(data, 24, SNChars, 0, 16);

        char[] modelChars = new char[40];
        System.arraycopy(data, 40, modelChars, 0, 40);

        char[] arcStatusChars = new char[4];
        System.arraycopy(data, 80, arcStatusChars, 0, 4);

        char[] rWRegAddChars = new char[4];
        System.arraycopy(data, 84, rWRegAddChars, 0, 4);

        // Recreates the info bean if it was cleared, so the setters below always have a target.
        if (modbusBasicInfoBean == null) {
            modbusBasicInfoBean = new ModbusBasicInfoBean();
        }
        // The raw four hex characters are kept as the device number, and the bean's static helpers
        // derive the device name and type from them.
        modbusBasicInfoBean.setDeviceNumber(String.valueOf(deviceChars));
        modbusBasicInfoBean.setDevice(ModbusBasicInfoBean.getDeiveString(deviceChars));
        modbusBasicInfoBean.setDeviceType(ModbusBasicInfoBean.getDeviceType(deviceChars));
        String value = ModbusProtocol.charsArr2String(lcdBootVerChars);
        modbusBasicInfoBean.setLCDBoot(value);
        String values = ModbusProtocol.charsArr2String(lcdVerChars);
        modbusBasicInfoBean.setLCDVer(values);
        modbusBasicInfoBean.setARCStatus(ModbusProtocol.charsArr2String(arcStatusChars));

        String regountValue = ModbusProtocol.charsArr2String(regountChars);
        //16进制字符串转10进制
        regountValue = String.valueOf(Integer.parseInt(regountValue, 16));
        modbusBasicInfoBean.setRegNum(regountValue);

        String proValue = ModbusProtocol.charsArr2String(proVerChars);
        //16进制字符串转10进制并乘以0.01
        proValue = String.valueOf(Integer.parseInt(proValue, 16) * 0.01);
        modbusBasicInfoBean.setProVer(proValue);

        String lcdValue = ModbusProtocol.charsArr2String(minorVerChars);
        //16进制字符串转10进制并乘以0.01
        lcdValue = String.valueOf(Integer.parseInt(lcdValue, 16) * 0.01);
        modbusBasicInfoBean.setMinorVer(lcdValue);

        String snValue = ModbusProtocol.charsArr2String(SNChars);
        modbusBasicInfoBean.setSN(snValue);

        // The forty model characters are taken as twenty hex byte pairs and decoded as UTF-8; for
        // example "4142" gives the bytes 0x41 and 0x42 and so "AB", and zero bytes stay in the
        // string as NUL characters.
        try {
            byte[] modelByte = new byte[20];
            for (int i = 0; i < 20; i++) {
                char[] temp = new char[2];
                temp[0] = modelChars[i * 2];
                temp[1] = modelChars[i * 2 + 1];
                // Each pair is parsed as 0 to 255 and cast to a byte, so values above 127 wrap to
                // negative byte values before decoding.
                modelByte[i] = (byte) Integer.parseInt(String.valueOf(temp), 16);
            }
            // Only UnsupportedEncodingException is caught; a pair that is not valid hex throws
            // NumberFormatException out of the method, after the earlier fields have already been
            // set.
            String modelValue = new String(modelByte, "utf-8");
            modbusBasicInfoBean.setModel(modelValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String addr = ModbusProtocol.charsArr2String(regountChars);
        //16进制字符串转10进制
        addr = String.valueOf(Integer.parseInt(addr, 16));
        modbusBasicInfoBean.setRegNum(addr);

        addr = ModbusProtocol.charsArr2String(rWRegAddChars);
        //16进制字符串转10进制
        addr = String.valueOf(Integer.parseInt(addr, 16));
        modbusBasicInfoBean.setRWRegAdd(addr);
    }

    /**
     * Returns the shared bean filled by analyseBaseInfo.
     */
    public ModbusBasicInfoBean getModbusBasicInfoBean(){
        return modbusBasicInfoBean;
    }

    public ModbusOperatorInfoMaps getModbusOperatorInfoBean() {
        // Built on the first call; later calls return the same holder, and analyse methods replace
        // only its map.
        if (null == modbusOperatorInfoBean) {
            modbusOperatorInfoBean = new ModbusOperatorInfoMaps();
        }
        return modbusOperatorInfoBean;
    }


    /*故障录波报文解析*/

    public List<FaultRecordingWayBean> parseFaultRecordingMessage(byte[] data) throws Exception{
        // Expects exactly six fault-recording frames back to back in data, each a whole
        // Modbus-style frame.
        List<FaultRecordingWayBean> list = new ArrayList<>();
        List<byte[]> byteLists = new ArrayList<>();
        //1、将6路故障录波报文分开
        int first_length = getByteLength(data,0);
        byte[] first_way = new byte[first_length+6];
        System.arraycopy(data,0,first_way,0,first_way.length);

        // Each start is the sum of the earlier frame sizes, so a wrong length field shifts every
        // later frame; if data is too short, arraycopy throws out of the declared Exception.
        int second_start = 0 + first_way.length;
        int second_length = getByteLength(data,second_start);
        byte[] second_way = new byte[second_length+6];
        System.arraycopy(data,second_start,second_way,0,second_way.length);

        int third_start = second_start + second_way.length;
        int third_length = getByteLength(data,third_start);
        byte[] third_way = new byte[third_length+6];
        System.arraycopy(data,third_start,third_way,0,third_way.length);

        int four_start = third_start + third_way.length;
        int four_length = getByteLength(data,four_start);
        byte[] four_way = new byte[four_length+6];
        System.arraycopy(data,four_start,four_way,0,four_way.length);

        int five_start = four_start + four_way.length;
        int five_length = getByteLength(data,five_start);
        byte[] five_way = new byte[five_length+6];
        System.arraycopy(data,five_start,five_way,0,five_way.length);

        int six_start = five_start + five_way.length;
        int six_length = getByteLength(data,six_start);
        byte[] six_way = new byte[six_length+6];
        System.arraycopy(data,six_start,six_way,0,six_way.length);

        byteLists.add(first_way);
        byteLists.add(second_way);
        byteLists.add(third_way);
        byteLists.add(four_way);
        byteLists.add(five_way);
        byteLists.add(six_way);


        //2、每一路解析帧数据
        for (int j = 0; j < 6; j++) {
            FaultRecordingWayBean bean = new FaultRecordingWayBean();
            byte[] datas = byteLists.get(j);
            int start=0;
            // Offsets are in bytes from the frame start: byte 0 address, byte 1 function code,
            // bytes 2 and 3 length, then the recording settings up to byte 31.
            bean.setAddr(getFaultRecordingBytesStr(datas,start,1));
            bean.setFunCode(getFaultRecordingBytesStr(datas,start+1,1));
            bean.setFrameLength(getFaultRecordingBytesStr(datas,start+2,2));
            bean.setnWayMessage(getFaultRecordingBytesStr(datas,start+4,1));
            bean.setGetMessageFunc(getFaultRecordingBytesStr(datas,start+5,1));
            bean.setPostMessageMode(getFaultRecordingBytesStr(datas,start+6,1));
            bean.setMessageMode(getFaultRecordingBytesStr(datas,start+7,1));
            bean.setLaohaoAddr(getFaultRecordingBytesStr(datas,start+8,4));

            bean.setTakeLoop(getFaultRecordingBytesStr(datas,start+12,2));
            bean.setDataType(getFaultRecordingBytesStr(datas,start+14,1));
            bean.setDataScaleFlag(getFaultRecordingBytesStr(datas,start+15,1));
            bean.setDataScaleMulti(getFaultRecordingBytesStr(datas,start+16,2));
            bean.setDelayMsRead(getFaultRecordingBytesStr(datas,start+18,2));
            bean.setTriggerVariableMode(getFaultRecordingBytesStr(datas,start+20,1));
            bean.setTriggerRelation(getFaultRecordingBytesStr(datas,start+21,1));
            bean.setTriggerDataType(getFaultRecordingBytesStr(datas,start+22,1));
            bean.setTriggerDataScale(getFaultRecordingBytesStr(datas,start+23,1));
            bean.setTriggerVariableAddr(getFaultRecordingBytesStr(datas,start+24,4));
            bean.setTriggerVariableRange(getFaultRecordingBytesStr(datas,start+28,2));
            bean.setTriggerScaleMulti(getFaultRecordingBytesStr(datas,start+30,2));

            // Six bytes of timestamp, then seven two-byte fault and warning words (bytes 38 to
            // 51), the DSP and CPLD versions, and an eight-byte SN ending at byte 63.
            bean.setTimeStamp(getFaultRecordingBytesStr(datas,start+32,6));

            bean.setFault0(getFaultRecordingBytesStr(datas,start+38,2));
            bean.setFault1(getFaultRecordingBytesStr(datas,start+40,2));
            bean.setFault2(getFaultRecordingBytesStr(datas,start+42,2));
            bean.setFault3(getFaultRecordingBytesStr(datas,start+44,2));
            bean.setFault4(getFaultRecordingBytesStr(datas,start+46,2));
            bean.setpFault(getFaultRecordingBytesStr(datas,start+48,2));
            bean.setWarn(getFaultRecordingBytesStr(datas,start+50,2));

            bean.setDspVer(getFaultRecordingBytesStr(datas,start+52,2));
            bean.setCpldVer(getFaultRecordingBytesStr(datas,start+54,2));
            bean.setSn(getFaultRecordingBytesStr(datas,start+56,8));

            // The payload runs from byte 64 up to the last two bytes; a 70-byte frame gives 4
            // payload bytes, and a frame shorter than 66 bytes gives a negative size and throws.
            bean.setAvailableData(getFaultRecordingBytesStr(datas,start+64,datas.length-66));
            // The last two bytes of every frame are kept as the CRC text; they are not checked
            // here.
            bean.setCrc(getFaultRecordingBytesStr(datas,datas.length-2,2));
            list.add(bean);
        }

        // The list always holds six beans in frame order, unless an exception ends the method
        // first.
        return list;

    }

    /**
     * 根据索引和长度获取数据
     * @param bytes
     * @param start
     * @param length
     * @return
     */
    private String getFaultRecordingBytesStr(byte[] bytes,int start,int length){
        // Copies length bytes from start and turns them into hex text; a range past the end of
        // bytes throws.
        byte[] data = new byte[length];
        System.arraycopy(bytes,start,data,0,data.length);
        return CommApi.byteToHexWithoutSpace(data);
    }


    /**
     * 获取帧长度
     * @param data
     * @param start
     * @return
     */
    private int getByteLength(byte[] data,int start){
        // The length field sits two bytes after the frame start (after address and function code),
        // and its value is whatever CommApi.bytesToInt makes of those two bytes.
        byte[] lengthByte = new byte[2];
        System.arraycopy(data,start+2,lengthByte,0,lengthByte.length);
        return CommApi.bytesToInt(lengthByte);
    }

    /**
     * 解析运行模式
     */
    public static String parseMode(char[] modbusModelChars) {
        // Only the first four characters are used; fewer than four throws.
        char[] modbusModel = new char[4];
        System.arraycopy(modbusModelChars, 0, modbusModel, 0, 4);
        if (Arrays.equals(modbusModel, new char[]{})) {
            return "Fault";
        } else if (Arrays.equals(modbusModel, new char[]{})) {
            return "Check";
        } else if (Arrays.equals(modbusModel, new char[]{})) {
            return "Standby";
        } else if (Arrays.equals(modbusModel, new char[]{})) {
            return "Running";
        } else if (Arrays.equals(modbusModel, new char[]{})) {
            return "Derate";
        } else {
            return "Unknow";
        }
    }

    public void analyseOperatorInfo(Context context, char[] infoChars) {
        // No null check on infoChars; a null reply throws once a register is reached.
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();
        List<RegisterBean> registerBeans = new ArrayList<>();
        // Picks template entries 10 to 34 of group 8, 25 registers by position rather than by
        // address; the layout must have at least nine groups and 35 entries in group 8, or get
        // throws.
        for (int i = 10; i < 10 + 25; i++) {
            RegisterBean bean = registersList.get(8).getTemplateList().get(i);
            registerBeans.add(bean);
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            // This reader takes size * 4 characters per register, twice what the address-range
            // readers use.
            char[] hex = new char[size * 4];
            // Once the reply runs out, the method returns before setMaps, so a reply shorter than
            // the 25 registers leaves the previous map in place.
            if (pos >= infoChars.length) {
                return;
            }
            // Not inside a try; a reply that ends partway through a register throws out of the
            // method.
            System.arraycopy(infoChars, pos, hex, 0, hex.length);
            pos += hex.length;
            String desc;
            String value;
            desc = bean.getUsName();

            // A register named "Time" is kept as its raw hex text; every other register is parsed
            // as unsigned hex and scaled.
            if (desc.equals("Time")) {
                value = ModbusProtocol.charsArr2String(hex);
            } else {
                // For example "00FA" is 250, and with a scale factor of 0.1 it becomes "25.0".
                double rate = Integer.parseInt(ModbusProtocol.charsArr2String(hex), 16) * bean.getScaleFactor();
                value = String.valueOf(df.format(rate));

                value = String.format("", value, bean.getUnits());
            }
            map.put(desc, value);
        }

        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * LCDBOOT Version	Modbus Lcd版本(无LCD默认0xFFFF),此条指令集常与该版本号一起发送，直到
     * 收到该版本号，说明LCD已启动
     * LCD Version	LCD版本(无LCD默认0xFFFF)
     */
    public void analyseBasicVersion(char[] versionChars) {
        // Both versions are four hex characters; the first seven characters of the reply are
        // skipped.
        char[] lcdBootVersion = new char[4];
        char[] lcdVersion = new char[4];

        System.arraycopy(versionChars, 7, lcdBootVersion, 0, 4);
        System.arraycopy(versionChars, 11, lcdVersion, 0, 4);

        DecimalFormat df = new DecimalFormat("0.0");
        // The hex value is divided by ten and shown to one decimal; for example "0017" is 23 and
        // becomes "2.3".
        String lcdBootVersionValue = df.format(Integer.parseInt(String.valueOf(lcdBootVersion), 16) / 10.0);

        String lcdVersionValue = df.format(Integer.parseInt(String.valueOf(lcdVersion), 16) / 10.0);

        HashMap<String, String> map = new HashMap<>();
        map.put("LCD_BOOT_VERSION", lcdBootVersionValue);
        map.put("LCD_VERSION", lcdVersionValue);

        // The holder's map is replaced by a map with only the two LCD version keys.
        getModbusOperatorInfoBean().setMaps(map);

    }

    public void analyseDspVer(char[] versionChars) {
        char[] dspVersion = new char[4];

        // Four hex characters starting after the seven-character prefix, as in
        // analyseBasicVersion.
        System.arraycopy(versionChars, 7, dspVersion, 0, 4);

        DecimalFormat df = new DecimalFormat("0.0");
        // Same rule: hex value divided by ten, one decimal; "0064" is 100 and becomes "10.0".
        String dspVersionValue = df.format(Integer.parseInt(String.valueOf(dspVersion), 16) / 10.0);


        HashMap<String, String> map = new HashMap<>();
        map.put("DSP_VERSION", dspVersionValue);

        // Leaves only the DSP_VERSION key in the shared map.
        getModbusOperatorInfoBean().setMaps(map);


    }


    /**
     * Modbus同步时间
     */
    public static String parseModbusSyncTime(char[] timeChars) {
        // Characters 7 to 20 are copied as they are, not converted from hex, and joined as
        // year-month-day hour:minute:second; a reply shorter than 21 characters throws.
        char[] year = new char[4];
        System.arraycopy(timeChars, 7, year, 0, 4);
        char[] month = new char[2];
        System.arraycopy(timeChars, 11, month, 0, 2);
        char[] day = new char[2];
        System.arraycopy(timeChars, 13, day, 0, 2);
        char[] hour = new char[2];
        System.arraycopy(timeChars, 15, hour, 0, 2);
        char[] minute = new char[2];
        System.arraycopy(timeChars, 17, minute, 0, 2);
        char[] second = new char[2];
        System.arraycopy(timeChars, 19, second, 0, 2);
        String modbusSyncTimeValue = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day) + " " + String.valueOf(hour) + ":" + String.valueOf(minute) + ":" + String.valueOf(second);
        return modbusSyncTimeValue;
    }

    /**
     * 解析历史记录条数
     */
    public String analyseRegisterValue(String record) {
        String result;
        // Null or empty input is returned unchanged, so a null record gives null.
        if (TextUtils.isEmpty(record)) {
            result = record;
        } else {
            try {
                // Characters 7 to 10 are a hex count turned into decimal text, for example "0014"
                // becomes "20"; bad hex gives "Unknown", and a record shorter than 11 characters
                // throws StringIndexOutOfBoundsException, which is not caught.
                result = String.valueOf(Integer.parseInt(record.substring(7, 11), 16));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                result = "Unknown";
            }
        }
        return result;
    }

    /**
     * 解析故障录波索引表
     */
    public FaultRecordingIndexBean analyseFaultRecordingIndex(String index) {
        // Three four-character hex fields at character offsets 7, 11 and 15 give the trigger way,
        // the trigger point and the packet count; no exception is caught here.
        int tigger_way = Integer.parseInt(index.substring(7, 11), 16);
        int tigger_point = Integer.parseInt(index.substring(11, 15), 16);
        int packge_num = Integer.parseInt(index.substring(15, 19), 16);
        return new FaultRecordingIndexBean(tigger_way, tigger_point, packge_num);
    }

    public String analyseFaultRecordingBagItem(String bagdata) {
        // Characters 5 and 6 give a byte count N in hex, and the result is the next 2N characters;
        // for example "10" means 16 bytes, so characters 7 to 38.
        int addCount = Integer.parseInt(bagdata.substring(5, 7), 16);
        return bagdata.substring(7, addCount * 2 + 7);
    }

    /**
     * Chart kinds passed in as typeOfChart: 0 day, 1 month, 2 year.
     */
    public static final int DAY_CHART = 0;//日
    public static final int MONTH_CHART = 1;//月
    public static final int YEAR_CHART = 2;//年

    /**
     * Real Power	功率精度：0.1
     *
     * @param charsList
     */
    public List<ChartBean> analyseChart(final int typeOfChart, char[] charsList) {
        DecimalFormat df = new DecimalFormat("0.0");
        char[] total_historical_record;
        // A null or empty reply gives null, not an empty list.
        if (charsList == null || charsList.length == 0) {
            return null;
        } else {
            List<ChartBean> list = new ArrayList<>();
            total_historical_record = new char[2];
            System.arraycopy(charsList, 5, total_historical_record, 0, 2);
            // Characters 5 and 6 are a hex byte count, and each record is 12 bytes, or 24
            // characters; a count of 0x30 (48) gives four records, and any remainder bytes are
            // ignored.
            int record_num = Integer.parseInt(String.valueOf(total_historical_record), 16);//一条记录的工作数据是12个字节
            for (int i = 0; i < record_num / 12; i++) {
                char[] realpower = new char[8];
                // Power is the eight hex characters at 23 + 24i; for example "000003E8" is 1000,
                // times 0.1 gives 100.0, and values above 0x7FFFFFFF throw NumberFormatException.
                System.arraycopy(charsList, 23 + i * 24, realpower, 0, 8);
                int realPowerValue = Integer.parseInt(String.valueOf(realpower), 16);
                // Rounded to one decimal through the formatter and parsed back, so the stored
                // double carries at most one decimal.
                double realPower = Double.valueOf(df.format(realPowerValue * 0.1));//取出实际功率 不是实时功率！！

                char[] timelong = new char[16];
                // The sixteen-character timestamp at 7 + 24i is passed on in raw form as the
                // ChartBean time.
                System.arraycopy(charsList, 7 + i * 24, timelong, 0, 16);
                String time = new String(timelong);
                String year = time.substring(0, 4);
                String month = time.substring(4, 6);
                String day = time.substring(6, 8);
                String hour = time.substring(8, 10);
                String minute = time.substring(10, 12);
                String seconds = time.substring(12, 14);
                // If ModbusProtocol.isCharsZero reports the timestamp, the whole call returns null
                // and drops the records already parsed.
                if (ModbusProtocol.isCharsZero(timelong)) {
                    return null;
                }
                ChartBean bean = new ChartBean(realPower, time);
                list.add(bean);
            }
            return list;
        }
    }

    public boolean isSettingCommand(Context context, char[] infoChars) {
        // The reply is read as one hex address; the result is true only when some register in the
        // current layout starts exactly at that address.
        int addr = Integer.parseInt(ModbusProtocol.charsArr2String(infoChars), 16);
        LcdLessRegisterConfig registerConfig = ProtocolRepository.INSTANCE.takeProtocolContent(getProtocolNumber());
        // With no layout for the current protocol, no address counts as a setting.
        if (registerConfig == null) return false;
        List<RegisterGroup> registersList = registerConfig.getList();
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                if (addr == bean.getStartAddr()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 运行状态变化历史记录
     *
     * @param charsList
     * @return
     */
    public List<RunningHistoryBean> analyseRunningHistory(char[] charsList) {
        char[] total_historical_record;
        total_historical_record = new char[2];
        System.arraycopy(charsList, 5, total_historical_record, 0, 2);
        // The count from ModbusProtocol.charArr2Int is divided by 10 because each record is 10
        // bytes (20 characters) long; a count of 40 gives four records starting at characters 7,
        // 27, 47 and 67.
        int record_num = ModbusProtocol.charArr2Int(total_historical_record) / 10;
        List<RunningHistoryBean> list = new ArrayList<>();

        for (int i = 0; i < record_num; i++) {
            char[] current_record = new char[20];
            System.arraycopy(charsList, 7 + i * 20, current_record, 0, 20);

            // Records that ModbusProtocol.isCharsZero reports are skipped, so the list can hold
            // fewer entries than record_num.
            if (!ModbusProtocol.isCharsZero(current_record)) {
                char[] time = new char[16];
                System.arraycopy(current_record, 0, time, 0, 16);
                char[] runningDesc = new char[2];
                // The status code is the last two characters of the record; characters 16 and 17
                // are not read.
                System.arraycopy(current_record, 18, runningDesc, 0, 2);

                String timeStr = new String(time);
                String year = timeStr.substring(0, 4);
                String month = timeStr.substring(4, 6);
                String day = timeStr.substring(6, 8);
                String hour = timeStr.substring(8, 10);
                String minute = timeStr.substring(10, 12);
                String seconds = timeStr.substring(12, 14);

                // Only the first 14 of the 16 time characters are used, joined as year-month-day
                // hour:minute:second.
                timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + seconds;

                int runStatusNo = ModbusProtocol.charArr2Int(runningDesc);
                String runningMode = "";
                // Status codes are single bits: 8 Derate, 16 Running, 32 Standby, 64 Check, 128
                // Fault; any other value, including combinations, gives "Unkown".
                switch (runStatusNo) {
                    case 8:
                        runningMode = "Derate";
                        break;
                    case 16:
                        runningMode = "Running";
                        break;
                    case 32:
                        runningMode = "Standby";
                        break;
                    case 64:
                        runningMode = "Check";
                        break;
                    case 128:
                        runningMode = "Fault";
                        break;
                    default:
                        runningMode = "Unkown";
                        break;
                }
                RunningHistoryBean runningHistoryBean = new RunningHistoryBean(timeStr, runningMode);
                list.add(runningHistoryBean);
            }
        }
        // The parsed list replaces the running history stored in the shared config, and is also
        // returned.
        ModbusAnalysis.getInstance().getModbusRunningConfig().setRunningHistoryBeanList(list);
        return list;
    }

    /**
     * 告警历史或现在
     *
     * @param charsList
     * @return
     */
    public List<AlarmHistoryBean> analyseAlarmHistory(Context context, char[] charsList, boolean isCurrent) {
        char[] total_historical_record;
        total_historical_record = new char[2];
        System.arraycopy(charsList, 5, total_historical_record, 0, 2);
        // Same header and record size as the running history: a count divided by 10, one
        // 20-character record per 10 bytes from character 7.
        int record_num = ModbusProtocol.charArr2Int(total_historical_record) / 10;
        List<AlarmHistoryBean> list = new ArrayList<>();

        for (int i = 0; i < record_num; i++) {
            char[] current_record = new char[20];
            System.arraycopy(charsList, 7 + i * 20, current_record, 0, 20);

            if (!ModbusProtocol.isCharsZero(current_record)) {
                char[] time = new char[16];
                System.arraycopy(current_record, 0, time, 0, 16);
                char[] alarmState = new char[2];
                // Characters 16 and 17 hold the alarm state and 18 and 19 the alarm code; the
                // first 16 are the time.
                System.arraycopy(current_record, 16, alarmState, 0, 2);
                char[] alarmDesc = new char[2];
                System.arraycopy(current_record, 18, alarmDesc, 0, 2);

                String timeStr = new String(time);
                String year = timeStr.substring(0, 4);
                String month = timeStr.substring(4, 6);
                String day = timeStr.substring(6, 8);
                String hour = timeStr.substring(8, 10);
                String minute = timeStr.substring(10, 12);
                String seconds = timeStr.substring(12, 14);

                timeStr = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + seconds;

                String alarmStateStr = "";
                int alarmStateNo = ModbusProtocol.charArr2Int(alarmState);
                // 0x0F means the alarm occurred and 0xF0 that it cleared; any other value leaves
                // the state as an empty string.
                switch (alarmStateNo) {
                    case 0x0F:
                        alarmStateStr = "Occur";
                        break;
                    case 0xF0:
                        alarmStateStr = "Recover";
                        break;
                }

                //处理最新电网编码表，具体功能是根据告警高4位匹配故障主码，根据告警低4位匹配故障码
                char codeH = alarmDesc[0];
                char codeL = alarmDesc[1];
                int codeHInt = Integer.parseInt(Character.toString(codeH), 16);
                int codeLInt = Integer.parseInt(Character.toString(codeL), 16);
                String fcode = "";
                String alarmDescStr = "";
                // Loaded from the AlarmHistory.json asset on first use and cached in
                // mAlarmConfigList after that.
                List<AlarmJsonBean> alarmJsonList = getAlarmJsonList(context);
                for (AlarmJsonBean each : alarmJsonList) {
                    // Every entry with the same high number is checked, so a later match
                    // overwrites fcode; the description changes only when the low number is also
                    // found.
                    if (codeHInt == each.getHighNum()) {
                        fcode = each.getCode();
                        for (AlarmJsonBean.LowContent lowContent : each.getList()) {
                            if (codeLInt == lowContent.getLowNum()) {
                                alarmDescStr = lowContent.getContent();
                                break;
                            }
                        }
                    }
                }

                // When nothing matches, the code and description stay empty strings.
                AlarmHistoryBean alarmHistoryBean = new AlarmHistoryBean(timeStr, fcode, alarmStateStr, alarmDescStr);
                list.add(alarmHistoryBean);
            }
        }
        // The flag chooses which shared list the result replaces: current alarms or alarm history.
        if (isCurrent) {
            ModbusAnalysis.getInstance().getModbusRunningConfig().setAlarmCurrentBeanList(list);
        } else {
            ModbusAnalysis.getInstance().getModbusRunningConfig().setAlarmHistoryBeanList(list);
        }
        return list;
    }


    /**
     * 解析Modbus离线配置
     */
    public static List<ModbusConfigBean.KeysEntity> parseModbusGridCodeConfig(Context context) {
        try {
            List<ModbusConfigBean.KeysEntity> result = new ArrayList<>();
            // Reads gridCodeConfig.json from the app assets and joins the lines with no separator.
            InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("gridCodeConfig.json"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            String jsonString = "";
            while ((line = reader.readLine()) != null) {
                jsonString += line;
            }
            // An empty asset gives null, as does any read or parse exception caught below.
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Gson gson = new GsonBuilder().create();
            ModbusConfigBean bean = gson.fromJson(jsonString, new TypeToken<ModbusConfigBean>() {
            }.getType());
            List<ModbusConfigBean.KeysEntity> keys = bean.getKeys();
            // Copies the keys into a new list, so the caller's list is separate from the bean's.
            result.addAll(keys);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private List<RegisterConfigBean> parseRegistersConfig(Context context) {
        try {
            // Reads registersConfig.json from the assets as one JSON object whose keys are hex
            // addresses.
            InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("registersConfig.json"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            String jsonString = "";
            while ((line = reader.readLine()) != null) {
                jsonString += line;
            }
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
            List<RegisterConfigBean> registerArray = new ArrayList<>();
            // Entries come in the JSON object's order; each value becomes a RegisterConfigBean,
            // and its key is stored as the hex address.
            for (Map.Entry<String, JsonElement> entry : entries) {
                RegisterConfigBean bean = gson.fromJson(entry.getValue(), new TypeToken<RegisterConfigBean>() {
                }.getType());
                bean.setHexAddr(entry.getKey());
                registerArray.add(bean);
            }
            return registerArray;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a malformed entry, makes the whole result null rather than a
            // partial list.
            return null;
        }
    }

    public List<AlarmJsonBean> parseAlarmConfig(Context context) {
        try {
            // The alarm asset is one object: each key is a decimal high-nibble number, and each
            // value has a "code" string and a "list" of low-nibble entries.
            InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("AlarmHistory.json"));
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            String jsonString = "";
            while ((line = reader.readLine()) != null) {
                jsonString += line;
            }
            if (TextUtils.isEmpty(jsonString)) {
                return null;
            }
            Gson gson = new GsonBuilder().create();
            JsonObject jsonObject = new JsonParser().parse(jsonString).getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> entries = jsonObject.entrySet();
            List<AlarmJsonBean> alarmArray = new ArrayList<>();
            for (Map.Entry<String, JsonElement> entry : entries) {
                List<AlarmJsonBean.LowContent> lowContentList = gson.fromJson(entry.getValue().getAsJsonObject().get("list"), new TypeToken<List<AlarmJsonBean.LowContent>>() {
                }.getType());
                String code = entry.getValue().getAsJsonObject().get("code").getAsString();
                // A key that is not a decimal integer throws NumberFormatException, and the catch
                // turns the whole result into null.
                AlarmJsonBean alarm = new AlarmJsonBean(Integer.parseInt(entry.getKey()), code, lowContentList);
                alarmArray.add(alarm);
            }
            return alarmArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private List<AlarmJsonBean> getAlarmJsonList(Context context) {
        // Parses only while the cache is empty, so later calls reuse the same list.
        if (mAlarmConfigList == null) {
            mAlarmConfigList = parseAlarmConfig(context);
        }
        return mAlarmConfigList;
    }

    public LcdLessRegisterConfig getRegisterConfig() {
        // Looked up again on every call from the repository with the current protocol number;
        // nothing is cached in this class.
        return ProtocolRepository.INSTANCE.takeProtocolContent(getProtocolNumber());
    }

    public HashMap<Integer, RegisterBean> getRegisterMap() {
        // Address-keyed register map for the current protocol, fetched from the repository each
        // time.
        return ProtocolRepository.INSTANCE.getRegisterMap(getProtocolNumber());
    }

    private String currentProtocolNumber = null;

    public void setCurrentProtocolNumber(final String protocolNumber) {
        this.currentProtocolNumber = protocolNumber;
    }

    public String getProtocolNumber() {
        // Text form of ProtocolManager's current number, built by string concatenation; this is
        // the key used for every layout lookup above.
        return ProtocolManager.INSTANCE.getCurrentProtocolNumber() + "";
    }

    public ModbusRunningConfig getModbusRunningConfig() {
        return modbusRunningConfig;
    }


    /**
     * 设置modbus 密码输入类型是超级密码还是普通密码，默认为false：普通密码
     * @param useSuperPassword true：使用超级密码 false：使用普通密码
     */
    public void setPasswordType(boolean useSuperPassword) {
        // Sets the flag that isSuperPasswordInput reports; it stays until set again, because the
        // instance is shared.
        if(useSuperPassword){//使用超级密码寄存器地址写密码地址
            mUseSuperPassword = true;
        } else {//使用普通密码寄存器地址写密码地址
            mUseSuperPassword = false;
        }
    }

    /**
     * true ：超级密码 false：普通密码
     * @return
     */
    public boolean isSuperPasswordInput() {
        // Tells callers which password register to write: true for the super password, false for
        // the normal one.
        return mUseSuperPassword;
    }

    /*
     * 载波,lcd-less 和 lcd 使用同一套协议,但是解析方式不同,重新抽成函数
     */
    public void newAnalyseRegisterByAddress(Context context, char[] infoChars, int start, int j) {
        // Null or empty input returns without changing the shared map.
        if (infoChars == null || infoChars.length == 0) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();
        List<RegisterBean> registerBeans = new ArrayList<>();
        // The window start to start + j is inclusive at both ends and is searched across all
        // groups.
        int end = start + j;
        for (RegisterGroup group : registersList) {
            for (RegisterBean bean : group.getTemplateList()) {
                int startAddr = bean.getStartAddr();
                if ((start <= startAddr) && (end >= startAddr)) {
                    //valueChanged实时状态更新,更新数据
                    registerBeans.add(bean);
                }
            }
        }
        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        // Reads size * 2 characters per register, in layout order, as the fixed-window readers do.
        int pos = 0;
        for (int i = 0; i < registerBeans.size(); i++) {
            RegisterBean bean = registerBeans.get(i);
            int size = bean.getSize();
            char[] hex = new char[size * 2];
            try {
                System.arraycopy(infoChars, pos, hex, 0, hex.length);
                pos += hex.length;
                // Integer times offset, shown to one decimal; a failure for one register is logged
                // and the walk goes on.
                String rate = df.format(CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex)) * bean.getOffset());

                map.put(bean.getUsName(), String.format("", rate, bean.getUnits()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the holder's map with this window's values.
        modbusOperatorInfoBean = getModbusOperatorInfoBean();
        modbusOperatorInfoBean.setMaps(map);
    }

    /**
     * 新的解析
     *
     * @param context
     * @param infoChars
     * @param start
     * @param j
     */
    public void analyseRegisterByAddress(Context context, char[] infoChars, int start, int j) {
        if (infoChars == null || infoChars.length == 0) {
            return;
        }
        // A missing layout returns with no change.
        LcdLessRegisterConfig bean1 = getRegisterConfig();
        if (bean1 == null) {
            return;
        }
        List<RegisterGroup> registersList = bean1.getList();
        List<RegisterBean> registerBeans = new ArrayList<>();
        int end = start + j;

        // Only group 5 is searched here; the layout must have at least six groups or get(5)
        // throws.
        RegisterGroup registerGroup = registersList.get(5);

        for (RegisterBean bean : registerGroup.getTemplateList()) {
            int startAddr = bean.getStartAddr();
            if ((start <= startAddr) && (end >= startAddr)) {
                //valueChanged实时状态更新,更新数据
                registerBeans.add(bean);
            }
        }

        //获取需要的信息
        HashMap<String, String> map = new HashMap<>();
        RegisterBean bean;
        int pos = 0;
        // Walks address by address, 4 characters per address: start 0x100 with j 3 and registers
        // of size 2 at 0x100 and size 1 at 0x103 reads characters 0 to 7, skips 8 to 11 for empty
        // 0x102, then reads 12 to 15.
        while (start <= end) {
            bean = null;
            for (int i = 0; i < registerBeans.size(); i++) {
                if (registerBeans.get(i).getStartAddr() == start) {
                    bean = registerBeans.get(i);
                    break;
                }
            }
            // An address with no register still uses four characters of the reply, so the
            // positions of later registers stay correct.
            if (bean == null) {
                //该地址无对应寄存器,跳过一个寄存器
                pos += 4;
                start++;
            } else {

                int size = bean.getSize();
                int len = size * 4;
                char[] hex = new char[len];
                // No try here; a reply shorter than the walk needs throws out of the method, after
                // earlier entries have already been placed in the holder.
                System.arraycopy(infoChars, pos, hex, 0, hex.length);
                String desc = bean.getUsName();

                int valueNum = 0;//解析出来的value
                boolean isNegative = false;

                // Only one-address registers (four characters) can be signed: a value range with a
                // negative minimum, or a type of "int16", sends the text to
                // CommApi.getIntByHexstr; otherwise "FFFF" is read as 65535.
                if (4 == hex.length) {//16进制,需要判断是否负值以及正常解析

                    // When a value range exists, it alone decides the sign, and the type field is
                    // not checked.
                    if (bean.getValueRange() != null) {

                        for (int i = 0; i < bean.getValueRange().size(); i++) {
                            if (0 > bean.getValueRange().get(i).getMinValue()) {
                                isNegative = true;
                                break;
                            }
                        }

                        if (isNegative) {

                            valueNum = CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex));
                        } else {

                            valueNum = Integer.parseInt(ModbusProtocol.charsArr2String(hex), 16);
                        }
                    } else if (!TextUtils.isEmpty(bean.getType()) && bean.getType().equals("int16")) {

                        valueNum = CommApi.getIntByHexstr(ModbusProtocol.charsArr2String(hex));
                    } else {

                        valueNum = Integer.parseInt(ModbusProtocol.charsArr2String(hex), 16);
                    }

                } else {

                    // Wider registers are always read as unsigned hex; eight characters above
                    // 7FFFFFFF throw NumberFormatException.
                    valueNum = Integer.parseInt(ModbusProtocol.charsArr2String(hex), 16);
                }

                // For "PF Ref", a value outside every listed range is replaced by 1000 before
                // scaling.
                if ("PF Ref".equals(desc)) {//电网无功功率因数,如果不在预设范围,则默认为1000

                    boolean isOmit = false;
                    List<RegisterBean.Range> valueRangeList = bean.getValueRange();
                    for (int i = 0; i < valueRangeList.size(); i++) {

                        RegisterBean.Range valueRange = valueRangeList.get(i);
                        float minValue = valueRange.getMinValue();
                        float maxValue = valueRange.getMaxValue();

                        if ((minValue <= valueNum) && (valueNum <= maxValue)) {
                            isOmit = true;
                            break;
                        }
                    }
                    if (!isOmit) {
                        valueNum = 1000;
                    }
                }

                float scaleFactor = bean.getScaleFactor();//寄存器的scale_factor
                // Both operands go through Float.toString and BigDecimal, so 2305 times 0.1 gives
                // exactly 230.5 instead of a float product such as 230.50000x.
                BigDecimal rateBigDecimal = new BigDecimal(Float.toString(valueNum));//值,float-->BigDecimal(String)
                BigDecimal scaleFactorBigDecimal = new BigDecimal(Float.toString(scaleFactor));

                // The number of decimals follows the scale factor: 0.1 gives one decimal and 0.01
                // gives two.
                String decimalFormatString = getDecimalFormatStr(scaleFactor);

                DecimalFormat df = new DecimalFormat(decimalFormatString);
                float rate = rateBigDecimal.multiply(scaleFactorBigDecimal).floatValue();//值 * 比例

                map.put(desc, String.format("", df.format(rate), bean.getUnits()));

                // Moves past the whole register: four characters and one address for each unit of
                // size.
                pos += len;
                start += size;
            }
            // The map is set on every pass through the loop; it is the same map object each time,
            // so the holder sees the entries as they build up.
            modbusOperatorInfoBean = getModbusOperatorInfoBean();
            modbusOperatorInfoBean.setMaps(map);
        }

    }


    private String getDecimalFormatStr(float scaleFactor) {
        int decimalFormatLength;//小数点格式化长度

        // Counts the digits after the point in the float's text form: 0.01 prints as "0.01",
        // giving two decimals and "######0.00".
        String[] temp = String.valueOf(scaleFactor).split("\\.");
        // A scale of exactly 1 gives whole numbers; other whole scales such as 10.0 print as
        // "10.0" and so get one decimal.
        if (1.0 == scaleFactor) {
            decimalFormatLength = 0;
        } else if (0 < temp.length && 1 != temp.length) {
            decimalFormatLength = temp[1].length();
        } else {
            decimalFormatLength = 0;
        }

        // Pattern with no decimal part, used for a scale of 1 or when the text has no point.
        if (0 == decimalFormatLength) return "######0";

        String decimalFormatStr = "######0.";
        for (int i = 0; i < decimalFormatLength; i++) {
            decimalFormatStr += "0";
        }
        return decimalFormatStr;
    }

    /**
     * Returns the SUPER_PASSWD constant unchanged.
     */
    public String getSuperPasswd() {
        return SUPER_PASSWD;
    }
}
