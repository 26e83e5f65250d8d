/*
 * Parses text replies from a connected device and keeps the parsed configuration in one shared
 * instance. Raw byte buffers are cut into packets at each pair of adjacent zero bytes and stripped
 * of a 4-byte head and a 2-byte tail. The remaining text is read as lines of the form "key.attr
 * value". analysis routes each line through saveKeyInfos, which picks a family (system, port,
 * acquisition, report or other) from the key and stores the value in a per-key object held in one
 * of five maps. getKeyValues and setKeyValues then read and write those objects' fields by name
 * through reflection, while separate parsers fill string maps for system info, server info and a
 * JSON config table. Queries such as isB4ED, getAllEnabled and the mqtt0 parts of
 * analysisServerInfo only see what an earlier analysis or analysisAll call stored.
 */
package com.dordatia.operator.util.linkitanalysis;

import android.content.Context;
import android.text.TextUtils;

import com.dordatia.operator.bean.ConfigTableBean;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.linkitanalysis.other.History;
import com.dordatia.operator.util.linkitanalysis.port.Can;
import com.dordatia.operator.util.linkitanalysis.port.Ethernet;
import com.dordatia.operator.util.linkitanalysis.port.Gprs;
import com.dordatia.operator.util.linkitanalysis.port.Serial;
import com.dordatia.operator.util.linkitanalysis.port.Wifi;
import com.dordatia.operator.util.linkitanalysis.protocol.acquisition.Dl645;
import com.dordatia.operator.util.linkitanalysis.protocol.acquisition.Modm;
import com.dordatia.operator.util.linkitanalysis.protocol.report.Mods;
import com.dordatia.operator.util.linkitanalysis.protocol.report.Mqtt;
import com.dordatia.operator.util.linkitanalysis.protocol.report.Suns;
import com.dordatia.operator.util.linkitanalysis.system.SystemKey;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All fields are plain instance state changed by the parse methods, so the result of one parse
 * stays visible to every caller until a later parse overwrites or clears it.
 */
public class Analysis {
    /**
     * Attribute name read by reflection in isB4ED, and written as the suffix of each command built
     * by getAllEnabled.
     */
    public static final String ENABLED = "enabled";
    /**
     * Created lazily by getInstance and static, so every caller shares this one object and its
     * state.
     */
    private static Analysis mAnalysis;

    /**
     * Set only by analyzeSystemConfigByStr from the second token of the reply's second line; it is
     * null until that runs.
     */
    private String agentSN;

    /**
     * Replaced only when analysisConfigTable decodes a non-null list; a failed decode keeps the
     * previous table.
     */
    private List<ConfigTableBean> mConfigTable;

    /**
     * 记录key值对应的可见属性
     */
    List<AttrKeyValues> mLocalAttrs = new ArrayList<>();

    /**
     * Holds the SystemKey stored under the exact key "sys"; filled by saveKeyInfos and emptied by
     * clearAllFirstKeys.
     */
    private HashMap<String, Object> mSystemKeyMap = new HashMap<>();
    /**
     * Port objects (Can, Ethernet, Gprs, Serial, Wifi) keyed by the full key, such as "ser0"; the
     * object type is chosen from the key's prefix.
     */
    private HashMap<String, Object> mPortKeyMap = new HashMap<>();
    /**
     * Dl645 or Modm objects keyed by full keys that start with "dl645" or "modm"; getModbusRange
     * reads the one under "modm0".
     */
    private HashMap<String, Object> mAcquisitionKeyMap = new HashMap<>();
    /**
     * Mods, Mqtt or Suns objects keyed by full keys; getAgentId and analysisServerInfo read the
     * one stored under "mqtt0".
     */
    private HashMap<String, Object> mReportKeyMap = new HashMap<>();
    /**
     * History object, stored by saveKeyInfos only under the exact key "history".
     */
    private HashMap<String, Object> mOtherKeyMap = new HashMap<>();

    //分析结构下，对应的第一层关键字
    private List<String> mSysFirstKey = new ArrayList<>();
    /**
     * Keys are appended in first-seen order, and the contains() checks before each add keep every
     * key in a list only once.
     */
    private List<String> mPortFirstKey = new ArrayList<>();
    private List<String> mAcquisitionFirstKey = new ArrayList<>();
    private List<String> mReportFirstKey = new ArrayList<>();
    private List<String> mOtherFirstKey = new ArrayList<>();

    /**
     * Insertion-ordered, so Model, SN, Hardware Ver and Firmware Ver come first, followed by the
     * extra two-token lines; it is cleared only by analyzeSystemConfigStrs.
     */
    private Map<String, String> mInfoList = new LinkedHashMap<>();
    
    /**
     * Cleared and rebuilt on each analysisServerInfo call.
     */
    private Map<String, String> mServerInfoList = new HashMap<>();
    
    /**
     * This map, wifiList, submoduleList and mqtt0List are filled by analysisServerInfo but never
     * cleared, so keys from earlier replies remain until a later reply overwrites them.
     */
    private Map<String, String> cellularList = new HashMap<>();
    
    private Map<String, String> wifiList = new HashMap<>();

    /**
     * Set together with linKitModel and mLinkitVersion by analysisHelloMessage, from tokens 3, 0
     * and 2 of the hello content.
     */
    private String linKitSN;
    private String linKitModel;
    private String mLinkitVersion;

    private Map<String, String> submoduleList = new HashMap<>();
    private Map<String, String> mqtt0List = new HashMap<>();
    /**
     * Set only by saveKeyInfos on a "time.zone" line; it starts as an empty string and is never
     * set to null here.
     */
    private String mTimeZone = "";

    /**
     * The first call creates the instance; every later call returns that same object.
     */
    public static Analysis getInstance(){
        if (mAnalysis == null){
            mAnalysis = new Analysis();
        }
        return mAnalysis;
    }

    /**
     *
     * @return 查询所有的第一层关键字
     */
    public List<String> getAllEnabled(){
        // System and other keys are left out. Each entry is a command "key.enabled Y"; for
        // example, port key "ser0" gives "ser0.enabled Y". Entries are ordered as port, then
        // acquisition, then report keys, each in first-seen order.
        List<String> enabledList = new ArrayList<>();
        for (int i = 0; i < mPortFirstKey.size(); i++) {
            enabledList.add(mPortFirstKey.get(i) + "." + ENABLED + " Y");
        }

        for (int i = 0; i < mAcquisitionFirstKey.size(); i++) {
            enabledList.add(mAcquisitionFirstKey.get(i) + "." + ENABLED + " Y");
        }

        for (int i = 0; i < mReportFirstKey.size(); i++) {
            enabledList.add(mReportFirstKey.get(i) + "." + ENABLED + " Y");
        }

        return enabledList;
    }

    /**
     * Null until setConfigTable or a successful analysisConfigTable call; the returned list is the
     * stored one itself.
     */
    public List<ConfigTableBean> getConfigTable() {
        return mConfigTable;
    }

    public void setConfigTable(List<ConfigTableBean> configTable) {
        mConfigTable = configTable;
    }

    public String getAgentSN() {
        return agentSN;
    }

    /**
     * Returns an empty string when no "time.zone" line has been parsed.
     */
    public String getTimeZone() {
        return mTimeZone;
    }
    public List<String> formatAgentConfig(String datas){
        // Null or empty input gives null rather than an empty list.
        if (TextUtils.isEmpty(datas))
            return null;
        List<String> list = new ArrayList<>();
        // Lines are split on CRLF only; blank lines are dropped after trimming, before the indexes
        // used below are counted.
        String[] s = datas.split("\r\n");
        for (int i = 0;i<s.length;i++){
            String s1 = s[i].trim();
            if (!"".equals(s1)){
                list.add(s1);
            }
        }

        List<String> list1 = new ArrayList<>();
        // The bound size()-1 leaves the last kept line out of the output.
        for (int i = 0;i<list.size()-1;i++){
            String action = list.get(i);
            int obj = action.indexOf(".");
            // Every processed line needs a dot and, after it, a space; otherwise substring throws
            // StringIndexOutOfBoundsException, which is not caught here. Every ">" is removed from
            // the key part.
            String key = action.substring(0, obj).replace(">", "");
            action = action.substring(obj+1);
            int key1 = action.indexOf(" ");
            String key2 = action.substring(0, key1);
            String value = action.substring(key1+1);
            // Lines with key "sys", lines with value "none", and the listed ser0, ser1 and eth0
            // attributes produce no output; the empty branches act as skips.
            if (key.equals("sys")||value.equals("none")) {
            }else if (key.equals("ser0")&&key2.equals("type")) {
            }else if (key.equals("ser0")&&key2.equals("dp")) {
            }else if (key.equals("ser0")&&key2.equals("rp")) {
            }else if (key.equals("ser1")&&key2.equals("type")) {
            }else if (key.equals("ser1")&&key2.equals("dp")) {
            }else if (key.equals("ser1")&&key2.equals("rp")) {
            }else if (key.equals("eth0")&&key2.equals("dp")) {
            }else if (key2.equals("List")) {
                // A "List" attribute becomes two commands; for example, "modm0.List 1 10" yields
                // "modm0.ids 1 10" and then "modm0.idclear".
                list1.add(key + ".ids " + value);
                list1.add(key + ".idclear");
            }else {
                // Everything else is rebuilt as "key.attr value"; the value keeps any inner spaces
                // after the first one.
                list1.add(key + "." + key2 + " " + value);
            }
        }
        return list1;
    }
    public String getLinkitSN(){
        return linKitSN;
    }

    public String getLinKitModel() {
        return linKitModel;
    }

    public String getLinkitVersion() {
        return mLinkitVersion;
    }

    /**
     * The content is split on single spaces, and token 1 is not used. With fewer than four tokens,
     * ArrayIndexOutOfBoundsException reaches the caller, and any field assigned before the throw
     * keeps its new value.
     */
    public void analysisHelloMessage(byte[] hello) {
        String tempString = LinKitProtocol.getDataContentString(hello);
        String[] data = tempString.split(" ");
        linKitModel = data[0];
        mLinkitVersion = data[2];
        linKitSN = data[3];
    }
    /**
     * Reads by reflection the "user" field of the report object stored under "mqtt0". A missing
     * object or field gives null, which becomes "" just as an empty value does.
     */
    public String getAgentId(){
        String id = (String) getInstance().getKeyValues("mqtt0", "user");
        if (TextUtils.isEmpty(id))id = "";
        return id;
    }

    /**
     * These getters hand out the live lists, so callers see later parses, and changes made by
     * callers alter this store.
     */
    public List<String> getSysFirstKey() {
        return mSysFirstKey;
    }

    public List<String> getPortFirstKey() {
        return mPortFirstKey;
    }

    public List<String> getAcquisitionFirstKey() {
        return mAcquisitionFirstKey;
    }

    public List<String> getReportFirstKey() {
        return mReportFirstKey;
    }

    public List<String> getOtherFirstKey() {
        return mOtherFirstKey;
    }

    public Object getObjectBySystemKey(String key){
        if (key == null){
            return null;
        }
        return mSystemKeyMap.get(key);
    }

    /**
     * A null key is ignored; any other key is stored as given, without checking it against the
     * system names.
     */
    public void setObjectBySystemKey(String key, Object obj){
        if (key == null){
            return;
        }
        mSystemKeyMap.put(key, obj);
    }

    /**
     * 判断端口、采集、上报是否都未启用
     */
    public boolean isB4ED(){
        // Collects String.valueOf of each port, acquisition and report object's "enabled" field; a
        // missing field gives the text "null". Only the exact text "true" counts as enabled, so
        // the result is true when nothing matches, including when all three maps are empty. System
        // and other objects are not checked.
        List<String> enabledList = new ArrayList<>();

        for (Map.Entry<String, Object> portEntry : mPortKeyMap.entrySet()) {
            enabledList.add(String.valueOf(getKeyValues(portEntry.getKey(), ENABLED)));
        }

        for (Map.Entry<String, Object> acquistionEntry : mAcquisitionKeyMap.entrySet()) {
            enabledList.add(String.valueOf(getKeyValues(acquistionEntry.getKey(), ENABLED)));
        }

        for (Map.Entry<String, Object> reportEntry : mReportKeyMap.entrySet()) {
            enabledList.add(String.valueOf(getKeyValues(reportEntry.getKey(), ENABLED)));
        }

        for (String enabled : enabledList) {
            if (enabled.equals(String.valueOf(true))){
                return false;
            }
        }

        return true;
    }

    /**
     * Set only by analysis when isGetAll is true. It holds the accepted lines joined with CRLF,
     * without lines containing both "mqtt" and "user".
     */
    private String mCurrentGetAllData;

    public String getConfigString(){
        // Needs a prior analysis call with isGetAll true; before that the field is null and trim()
        // throws NullPointerException.
        return mCurrentGetAllData.trim();
    }

    private void getFirstKeyString(StringBuilder sb, List<String> firstKeys){

        for (int i = 0; i < firstKeys.size() ; i++) {
            String key = firstKeys.get(i);
            try {
                Field f = key.getClass().getDeclaredField("value");
                f.setAccessible(true);
                char[] value = (char[]) f.get(key);
                sb.append(String.valueOf(value));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Takes the first element of modm0's "List" field, read as "start end", and returns "start ~
     * end"; for example, "1 100" gives "1 ~ 100". A missing object, an empty list or a non-numeric
     * part is caught and leaves the unparsed ends at 0, so "5" alone gives "5 ~ 0".
     */
    public static String getModbusRange(){
        int rangeStart = 0;
        int rangeEnd = 0;
        try {
            List<String> lists = (List<String>) getInstance().getKeyValues("modm0", "List");
            String start = lists.get(0);
            String[] split = start.split(" ");
            rangeStart = Integer.parseInt(split[0]);
            rangeEnd = Integer.parseInt(split[1]);
        }catch (Exception e){
            e.printStackTrace();
        }
        return  rangeStart + " ~ " + rangeEnd;
    }


    /**
     * 系统信息，包括model号，SN号，固件版本，硬件版本
     */
    public Map<String, String> analyzeSystemConfigStrs(byte[] data) {
        // The map is cleared here, not in analyzeSystemConfigByStr, so direct calls to that method
        // add to the existing entries.
        mInfoList.clear();
        byte[] bytes = LinKitProtocol.getDataContent(data);
        try {
            // The content is decoded as UTF-8 and trimmed before line parsing; the returned map is
            // the shared field itself.
            String dataString = new String(bytes,"UTF-8");
            analyzeSystemConfigByStr(dataString.trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mInfoList;
    }

    public void analyzeSystemConfigByStr(String dataString) {
        // Only one leading CRLF is removed; trimmed input from analyzeSystemConfigStrs never
        // starts with one.
        if (dataString.startsWith("\r\n")){
            dataString = dataString.substring(2);
        }
        String[] AllLineStrs = dataString.split("\r\n");
        // When the first line is empty, none of the four fixed keys is written.
        if (!TextUtils.isEmpty(AllLineStrs[0])){
            String[] dataLine = AllLineStrs[0].split(" ");
            // A line of only spaces splits into an empty array, which also skips the four fixed
            // keys.
            if (dataLine.length > 0) {
                try {
                    String model = dataLine[0];
                    mInfoList.put("Model",model);
                }catch (Exception e){
                    e.printStackTrace();
                    mInfoList.put("Model","--");
                }
                try {
                    // agentSN is assigned only when the second line has at least two tokens;
                    // otherwise it keeps its earlier value and SN is stored as "--".
                    agentSN = AllLineStrs[1].split(" ")[1];
                    String sn = AllLineStrs[1].split(" ")[1];
                    mInfoList.put("SN", sn);
                } catch (Exception e){
                    e.printStackTrace();
                    mInfoList.put("SN", "--");
                }
                try {
                    // Tokens 2 and 3 of the first line become the hardware and firmware versions;
                    // for example, "M x H F" gives Hardware Ver "H" and Firmware Ver "F".
                    String hardVersion = dataLine[2];
                    mInfoList.put("Hardware Ver", hardVersion);
                }catch (Exception e){
                    e.printStackTrace();
                    mInfoList.put("Hardware Ver", "--");
                }

                try {
                    String softVersion = dataLine[3];
                    mInfoList.put("Firmware Ver", softVersion);
                }catch (Exception e){
                    e.printStackTrace();
                    mInfoList.put("Firmware Ver", "--");
                }
            }
        }

        if (AllLineStrs.length >1) {
            for (int i = 1; i < AllLineStrs.length; i++) {
                String uploadtime = AllLineStrs[i];
                String[] split = uploadtime.split(" ");

                // Every line after the first, including the SN line, is copied when it splits into
                // exactly two tokens. Lines with one token, or with three or more, are dropped,
                // and a repeated key keeps its last value.
                if (split.length == 2) {
                    mInfoList.put(split[0], split[1]);
                }
            }
        }
    }

    /**
     * 设置以太网信息， 包括以太网状态，以太网Mac地址，当前IP地址，以太网类型，掩码，网关，DNS1，DNS2
     */
    public Map<String, String> analysisServerInfo(byte[] data) {

        mServerInfoList.clear();
        byte[] bytes = LinKitProtocol.getDataContent(data);
        try {
            String dataString = new String(bytes,"UTF-8");


            // Lines are split on CRLF after trimming, and the loop below stops before the last
            // line.
            String[] splits = dataString.trim().split("\r\n");
            for (int i = 0; i< splits.length - 1; i ++){
                try {
                    String[] lines = splits[i].split(" ");
                    // The part of the first token before its first dot picks the target map,
                    // tested by substring in the order mqtt0, submodule, cellular, wifi. The map
                    // key is the second dot-separated part, or the whole token when there is no
                    // dot, and the value is token 1 or "" when absent. For example, "wifi.ssid
                    // abc" puts ssid to abc in wifiList.
                    String[] lines_0 = lines[0].split("\\.");
                    if (lines_0[0].contains("mqtt0")){
                        mqtt0List.put(lines_0.length<2?lines_0[0]:lines_0[1], lines.length<2?"":lines[1]);
                    }else if (lines_0[0].contains("submodule")){
                        submoduleList.put(lines_0.length<2?lines_0[0]:lines_0[1], lines.length<2?"":lines[1]);
                    }else if (lines_0[0].contains("cellular")){
                        cellularList.put(lines_0.length<2?lines_0[0]:lines_0[1], lines.length<2?"":lines[1]);
                    }else if (lines_0[0].contains("wifi")){
                        wifiList.put(lines_0.length<2?lines_0[0]:lines_0[1], lines.length<2?"":lines[1]);
                    }
                }catch (Exception e){
                    // A malformed line is reported and skipped, and the remaining lines are still
                    // read.
                    e.printStackTrace();
                    continue;
                }
            }
            
            if (!TextUtils.isEmpty(splits[0])){
                String[] dataLine = splits[0].split(" ");
                if (dataLine.length > 0) {
                    try {
                        String moel = dataLine[1];
                        mServerInfoList.put("Ethernet",moel);
                    }catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Ethernet","--");
                    }

                    // Each field has its own try, so one missing or colon-less token only puts
                    // that entry's fallback text. An empty token leaves the entry unset.
                    try {
                        if (!TextUtils.isEmpty(dataLine[8])){
                            String[] split = dataLine[8].split(":");
                            mServerInfoList.put("Mac", split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Mac", "Unknown");
                    }

                    try {
                        if (!TextUtils.isEmpty(dataLine[2])){
                            String[] split = dataLine[2].split(":");
                            mServerInfoList.put("DHCP", split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("DHCP", "NONE");
                    }

                    try {
                        if (!TextUtils.isEmpty(dataLine[3])){
                            String[] split = dataLine[3].split(":");
                            mServerInfoList.put("Ip Address", split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Ip Address", "--");
                    }

                    try {
                        if (!TextUtils.isEmpty(dataLine[4])){
                            String[] split = dataLine[4].split(":");
                            mServerInfoList.put("Mask", split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Mask", "--");
                    }

                    try {
                        if (!TextUtils.isEmpty(dataLine[5])){
                            String[] split = dataLine[5].split(":");
                            mServerInfoList.put("Gateway",  split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Gateway", " --");
                    }

                    try {
                        if (!TextUtils.isEmpty(dataLine[6])){
                            String[] split = dataLine[6].split(":");
                            mServerInfoList.put("DNS1",  split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("DNS1", " --");
                    }

                    try {
                        if (!TextUtils.isEmpty(dataLine[7])){
                            String[] split = dataLine[7].split(":");
                            mServerInfoList.put("DNS2", split[1]);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("DNS2", "--");
                    }
                }
            }

            if (splits.length > 1 && !TextUtils.isEmpty(splits[1])){
                String[] dataLine = splits[1].split(" ");

                if (dataLine.length > 0) {
                    try {
                        String server1 = dataLine[1];
                        mServerInfoList.put("Server1", server1);
                    }catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Server1", "--");
                    }

                    try {
                        // This value comes from the parsed config rather than this reply. With no
                        // mqtt0 object, getKeyValues returns null and forMatterStr turns it into
                        // the text "null".
                        Object server = getInstance().getKeyValues("mqtt0", "server");
                        String s = forMatterStr(server);
                        mServerInfoList.put("Server 1 address", s);
                    } catch (Exception e){
                        mServerInfoList.put("Server 1 address", "--");
                    }

                    try {
                        String dayAll = dataLine[2].split(":")[1];
                        mServerInfoList.put("Runtime", CommApi.formatSecond(Integer.valueOf(dayAll)));
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Runtime", "--");
                    }

                    try {
                        Object interval = getInstance().getKeyValues("mqtt0", "uinterval");
                        // Integer division by 60; for example, "300" gives "5Minutes" and "90"
                        // gives "1Minutes". A null or non-numeric value throws
                        // NumberFormatException and falls back to "--".
                        int i = Integer.parseInt((String) interval);
                        int minute = i/60;
                        String mString1 = String.valueOf(minute) + "Minutes";
                        mServerInfoList.put("Upload interval", mString1);
                    } catch (Exception e){
                        e.printStackTrace();
                        mServerInfoList.put("Upload interval", "--");
                    }

                    mServerInfoList.put("Server2", "None");
                }
            }
            return mServerInfoList;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A String is returned unchanged. A List is joined with a space after each element, the last
     * included, so [a, b] gives "a b ". Anything else, null included, goes through String.valueOf,
     * which gives "null" for null.
     */
    private String forMatterStr(Object server) {
        if (server instanceof String){
            return String.valueOf(server);
        }else if (server instanceof List){
            StringBuilder sb = new StringBuilder();
            List<?> severs = (List<?>) server;
            for (Object s :severs ) {
                sb.append(String.valueOf(s) + " ");
            }
            return sb.toString();
        }
        return String.valueOf(server);
    }

    public Map<String, String> getServerInfoList(){
        return mServerInfoList;
    }

    public Map<String, String> getCellularList() {
        return cellularList;
    }

    public Map<String, String> getWifiList() {
        return wifiList;
    }

    public Map<String, String> getSubmoduleList() {
        return submoduleList;
    }

    public Map<String, String> getMqtt0List() {
        return mqtt0List;
    }

    public Map<String, String> getInfoList(){
        return mInfoList;
    }

    /**
     * Each family has a get/set pair like this one: a null key reads as null and is ignored on
     * write, and other keys are used exactly as given.
     */
    public Object getObjectByPortKey(String key){
        if (key == null){
            return null;
        }
        return mPortKeyMap.get(key);
    }

    public void setObjectByPortKey(String key, Object obj){
        if (key == null){
            return;
        }
        mPortKeyMap.put(key, obj);
    }

    public Object getObjectByAcquistionKey(String key){
        if (key == null){
            return null;
        }
        return mAcquisitionKeyMap.get(key);
    }

    public void setObjectByAcquistionKey(String key, Object obj){
        if (key == null){
            return;
        }
        mAcquisitionKeyMap.put(key, obj);
    }

    public Object getObjectByReportKey(String key){
        if (key == null){
            return null;
        }
        return mReportKeyMap.get(key);
    }

    public void setObjectByReportKey(String key, Object obj){
        if (key == null){
            return;
        }
        mReportKeyMap.put(key, obj);
    }
    public Object getObjectByOtherSettingKey(String key){
        if (key == null){
            return null;
        }
        return mOtherKeyMap.get(key);
    }

    public void setObjectByOtherSettingKey(String key, Object obj){
        if (key == null){
            return;
        }
        mOtherKeyMap.put(key, obj);
    }

    /**
     * These enums are the key families. In saveKeyInfos, the system and other names must equal the
     * key exactly, while port, acquisition and report names need only be a prefix, so "ser0" and
     * "ser1" both map to Serial.
     */
    public enum SystemMainKey {
        sys
    }

    public enum PortMainKey {
        ser,
        can,
        gprs,
        eth,
        wifi
    }

    public enum AcquisitionMainKey {
        modm,
        dl645
    }

    public enum ReportMainKey {
        mqtt,
        suns,
        mods
    }

    public enum  OtherMainKey {
        history
    }

    /**
     * Returns the SystemKey attribute list only for the exact key "sys"; any other key, a missing
     * object, or an object of another type gives null.
     */
    public List<String> getSystemShowAttrs(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }
        SystemMainKey[] values = SystemMainKey.values();
        for (int i = 0; i < values.length; i++) {
            if (key.equals(values[i].name())){
                Object objectBySystemKey = getObjectBySystemKey(key);
                if (objectBySystemKey == null)
                    return null;
                if (objectBySystemKey instanceof SystemKey){
                    SystemKey systemKey = (SystemKey) objectBySystemKey;
                    return systemKey.getAllAttrs();
                }
            }
        }
        return null;
    }

    /**
     * Prefix-matches the key against the port names, then calls getAllAttrs according to the
     * stored object's runtime type rather than the matched name.
     */
    public List<String> getPortShowAttrs(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }
        PortMainKey[] values = PortMainKey.values();
        for (int i = 0; i < values.length; i++) {
            if (key.startsWith(values[i].name())){
                // The lookup uses the full key, so "ser0" reads the object stored under "ser0",
                // not under "ser".
                Object objectByPortKey = getObjectByPortKey(key);
                if (objectByPortKey == null)
                    return null;
                if (objectByPortKey instanceof Can){
                    Can can = (Can) objectByPortKey;
                    return can.getAllAttrs();
                }else if (objectByPortKey instanceof Ethernet){
                    Ethernet systemKey = (Ethernet) objectByPortKey;
                    return systemKey.getAllAttrs();
                }else if(objectByPortKey instanceof Gprs){
                    Gprs systemKey = (Gprs) objectByPortKey;
                    return systemKey.getAllAttrs();
                }else if(objectByPortKey instanceof Serial){
                    Serial systemKey = (Serial) objectByPortKey;
                    return systemKey.getAllAttrs();
                }else if(objectByPortKey instanceof Wifi){
                    Wifi systemKey = (Wifi) objectByPortKey;
                    return systemKey.getAllAttrs();
                }
            }
        }
        return null;
    }

    /**
     * Same pattern for acquisition keys: the key's prefix gates the lookup, and the stored
     * object's type picks Dl645 or Modm.
     */
    public List<String> getAcquisitionShowAttrs(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }
        AcquisitionMainKey[] values = AcquisitionMainKey.values();
        for (int i = 0; i < values.length; i++) {
            if (key.startsWith(values[i].name())){
                Object objectByPortKey = getObjectByAcquistionKey(key);
                if (objectByPortKey == null)
                    return null;
                if (objectByPortKey instanceof Dl645){
                    Dl645 can = (Dl645) objectByPortKey;
                    return can.getAllAttrs();
                }else if (objectByPortKey instanceof Modm){
                    Modm systemKey = (Modm) objectByPortKey;
                    return systemKey.getAllAttrs();
                }
            }
        }
        return null;
    }

    /**
     * Same pattern for report keys, returning the attributes of a Mods, Mqtt or Suns object, or
     * null.
     */
    public List<String> getReportShowAttrs(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }
        ReportMainKey[] values = ReportMainKey.values();
        for (int i = 0; i < values.length; i++) {
            if (key.startsWith(values[i].name())){
                Object objectByPortKey = getObjectByReportKey(key);
                if (objectByPortKey == null)
                    return null;
                if (objectByPortKey instanceof Mods){
                    Mods can = (Mods) objectByPortKey;
                    return can.getAllAttrs();
                }else if (objectByPortKey instanceof Mqtt){
                    Mqtt systemKey = (Mqtt) objectByPortKey;
                    return systemKey.getAllAttrs();
                }else if (objectByPortKey instanceof Suns){
                    Suns systemKey = (Suns) objectByPortKey;
                    return systemKey.getAllAttrs();
                }
            }
        }
        return null;
    }
    /**
     * saveKeyInfos stores History only under the exact key "history"; this check accepts any key
     * starting with that word, but the map lookup still needs the exact key.
     */
    public List<String> getOtherShowAttrs(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }
        OtherMainKey[] values = OtherMainKey.values();
        for (int i = 0; i < values.length; i++) {
            if (key.startsWith(values[i].name())){
                Object objectByPortKey = getObjectByOtherSettingKey(key);
                if (objectByPortKey == null)
                    return null;
                if (objectByPortKey instanceof History){
                    History can = (History) objectByPortKey;
                    return can.getAllAttrs();
                }
            }
        }
        return null;
    }
    /**
     * 数据分析,传入数据包content域内容，第一层分析
     * @param isGetAll 命令中是否为All命令
     */
    public boolean analysisAll(byte[] data, boolean isGetAll) {
        // Clearing first makes keys that are absent from this reply disappear; calling analysis
        // directly instead merges the reply into the existing maps.
        clearAllFirstKeys();
        return analysis(data, isGetAll);
    }

    public boolean analysisConfigTable(byte[] data){
        List<byte[]> PacketList = new ArrayList<>();
        int state = 0;
        int start = 0;
        // A nonzero byte after a single zero resets the state, so only two adjacent zeros close a
        // packet, and bytes after the last pair are dropped. For example, bytes A B 0 0 C 0 0 give
        // packets [A B 0 0] and [C 0 0].
        for (int i=0; i < data.length; i++) {
            if (data[i] == 0){
                if (state == 0){
                    //第一个0，等待下一个字节确认
                    state = 1;
                    continue;
                }
                //连续两个0表示一个命令包结束，截取从上一个包结尾到当前位置的数据
                byte[] b1 = new byte[i - start + 1];
                System.arraycopy(data, start, b1, 0, b1.length);
                //加入到命令包List
                PacketList.add(b1);
                //下一个包的起始位置
                start = i + 1;
            }else if (state == 0){
                continue;
            }
            state = 0;
        }
        try {
            //去掉每个包的头尾后拼装
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < PacketList.size(); i++) {
                byte[] src = PacketList.get(i);
                // Drops 4 head bytes and 2 tail bytes, the tail being the closing zeros. A packet
                // shorter than six bytes throws NegativeArraySizeException, which the outer catch
                // turns into false.
                byte[] dest = new byte[src.length-6];
                System.arraycopy(src, 4, dest, 0, src.length-6);
                String s = new String(dest, "UTF-8");
                sb.append(s);
            }
            //按回车换行拆分
            String [] split = sb.toString().split(new String(new byte[]{(byte) 0x0d , (byte) 0x0a},"UTF-8"));
            String result = "";
            // The first non-blank line that contains neither "$" nor ">" is taken as the JSON
            // payload, and later lines are ignored.
            for (String s : split) {
                if (TextUtils.isEmpty(s.trim())){
                    continue;
                }
                if (s.contains("$") || s.contains(">")){
                    continue;
                }
                result = s;
                break;
            }
            
            if (TextUtils.isEmpty(result)){
                return false;
            }

            // Gson parses a JSON array of ConfigTableBean. Malformed JSON throws, the exception is
            // swallowed, and false is returned with the old table kept.
            Gson gson = new GsonBuilder().create();
            List<ConfigTableBean> list = gson.fromJson(result, new TypeToken<List<ConfigTableBean>>(){}.getType());
            if (list != null){
                mConfigTable = list;
                return true;
            }
            return false;
        }catch (Exception e){
        }
        return false;
    }

    public boolean analysis(byte[] data, boolean isGetAll){
        // Returns false only for null data; every other outcome, including a caught parse
        // exception, returns true.
        if (data == null)
            return false;
        List<byte[]> PacketList = new ArrayList<>();
        int state = 0;
        int start = 0;
        for (int i=0; i < data.length; i++) {
            if (data[i] == 0){
                if (state == 0){
                    //第一个0，等待下一个字节确认
                    state = 1;
                    continue;
                }
                //连续两个0表示一个命令包结束，截取从上一个包结尾到当前位置的数据
                byte[] b1 = new byte[i - start + 1];
                System.arraycopy(data, start, b1, 0, b1.length);
                //加入到命令包List
                PacketList.add(b1);
                //下一个包的起始位置
                start = i + 1;
            }else if (state == 0){
                continue;
            }
            state = 0;
        }

        // Content is split on LF only, then each piece is trimmed and has its CR removed, so both
        // LF and CRLF line ends work.
        byte[] split = new byte[]{'\n'};
        try {
            String da = new String(split, "UTF-8");
            List<String> dataFill = new ArrayList<>();
            for (int i = 0; i < PacketList.size(); i++) {
                byte[] src = PacketList.get(i);
                // Same 4-byte head and 2-byte tail as in analysisConfigTable. A packet shorter
                // than six bytes throws before any line is stored and leaves mCurrentGetAllData
                // unchanged, yet true is still returned.
                byte[] dest = new byte[src.length-6];
                System.arraycopy(src, 4, dest, 0, src.length-6);
                String s = new String(dest, "UTF-8");
                String [] datas = s.split(da);
                for (int i1 = 0; i1 < datas.length; i1++) {
                    String s1 = datas[i1].trim();
                    if ("".equals(s1)){
                        continue;
                    }
                    dataFill.add(s1.replace("\r",""));
                }
            }
            String data1 = "";
            // The last non-empty line is neither parsed nor added to data1.
            for (int i = 0;i<dataFill.size()-1;i++){
                String action = dataFill.get(i);
                // Lines containing both "mqtt" and "user" are left out of the saved text, but they
                // are still parsed into the store below.
                if (!(action.contains("mqtt") && action.contains("user"))) {
                    data1 += action + "\r\n";
                }
                int obj = action.indexOf(".");
                // Lines without a dot are kept in the text but not parsed.
                if (obj >= 0){
                    String key = action.substring(0, obj);
                    action = action.substring(obj+1);
                    int key1 = action.indexOf(" ");

                    // A line with no space, such as "eth0.dhcp", gets attr "dhcp" and an empty
                    // value, which saveKeyInfos then ignores.
                    if (key1 <0){
                        key1 = action.length();
                        action += " ";
                    }
                    String key2 = "";
                    if (!TextUtils.isEmpty(action))
                        key2 = action.substring(0, key1);
                    // For example, "ser0.baud 9600" gives key "ser0", attr "baud" and value
                    // "9600"; values keep their inner spaces, so "modm0.List 1 10" gives value "1
                    // 10".
                    String value = action.substring(key1+1);                    
                    // Only the key of the first line is passed to resetObjData; keys of later
                    // lines go straight to saveKeyInfos.
                    if (i == 0){
                        //对新的key进行相关属性落地
                        resetObjData(key);
                    }
                    
                    saveKeyInfos(key, key2, value);
                }

            }
            if (isGetAll){
                // The text is kept only for get-all replies, so getConfigString reflects the
                // latest full reply.
                mCurrentGetAllData = data1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Empties all five object maps as well as the key lists. mLocalAttrs, the info maps, mTimeZone
     * and mConfigTable are left as they are.
     */
    private void clearAllFirstKeys(){
        mSysFirstKey.clear();
        mPortFirstKey.clear();
        mAcquisitionFirstKey.clear();
        mReportFirstKey.clear();
        mOtherFirstKey.clear();
        mSystemKeyMap.clear();
        mPortKeyMap.clear();
        mAcquisitionKeyMap.clear();
        mReportKeyMap.clear();
        mOtherKeyMap.clear();
    }

    /**
     * Registers the key in its family's first-key list and calls reset() on the object stored for
     * it, or on a new instance when none is stored; nothing is put into a map here. Keys of the
     * other family, such as "history", match no branch and are ignored.
     */
    private void resetObjData(String key){
        SystemMainKey[] systemValues = SystemMainKey.values();
        for (int i = 0; i < systemValues.length; i++) {
            if (key.equals(systemValues[i].name())){
                if (!mSysFirstKey.contains(key)){
                    mSysFirstKey.add(key);
                }

                SystemKey systemKey = (SystemKey) mSystemKeyMap.get(key);

                if (systemKey == null){
                    systemKey = new SystemKey();
                }

                systemKey.reset();
                return;
            }
        }

        PortMainKey[] portValues = PortMainKey.values();
        for (int i = 0; i < portValues.length; i++) {
            PortMainKey portKey = portValues[i];
            if (key.startsWith(portKey.name())){
                if (!mPortFirstKey.contains(key)){
                    mPortFirstKey.add(key);
                }

                switch (portKey){
                    case can:
                        Can can = (Can) mPortKeyMap.get(key);
                        if (can == null){
                            can = new Can();
                        }
                        can.reset();
                        break;
                    case eth:
                        Ethernet ethernet = (Ethernet) mPortKeyMap.get(key);
                        if (ethernet == null){
                            ethernet = new Ethernet();
                        }
                        ethernet.reset();
                        break;
                    case gprs:
                        Gprs gprs = (Gprs) mPortKeyMap.get(key);
                        if (gprs == null){
                            gprs = new Gprs();
                        }
                        gprs.reset();
                        break;
                    case ser:
                        Serial serial = (Serial) mPortKeyMap.get(key);
                        if (serial == null){
                            serial = new Serial();
                        }
                        serial.reset();
                        break;
                    case wifi:
                        Wifi wifi = (Wifi) mPortKeyMap.get(key);
                        if (wifi == null){
                            wifi = new Wifi();
                        }
                        wifi.reset();
                        break;
                }
                return;
            }
        }

        AcquisitionMainKey[] acquisitionValues = AcquisitionMainKey.values();
        for (int i = 0; i < acquisitionValues.length; i++) {
            AcquisitionMainKey acquisitionKey = acquisitionValues[i];
            if (key.startsWith(acquisitionKey.name())){
                if (!mAcquisitionFirstKey.contains(key)){
                    mAcquisitionFirstKey.add(key);
                }
                switch (acquisitionKey){
                    case dl645:
                        Dl645 dl645 = (Dl645) mAcquisitionKeyMap.get(key);
                        if (dl645 == null){
                            dl645 = new Dl645();
                        }
                        dl645.reset();
                        break;
                    case modm:
                        Modm modm = (Modm) mAcquisitionKeyMap.get(key);
                        if (modm == null){
                            modm = new Modm();
                        }
                        modm.reset();
                        break;
                }
                return;
            }
        }

        ReportMainKey[] reportValues = ReportMainKey.values();
        for (int i = 0; i < reportValues.length; i++) {
            ReportMainKey reporMainKey = reportValues[i];
            if (key.startsWith(reporMainKey.name())){
                if (!mReportFirstKey.contains(key)){
                    mReportFirstKey.add(key);
                }
                switch (reporMainKey){
                    case mods:
                        Mods mods = (Mods) mReportKeyMap.get(key);
                        if (mods == null){
                            mods = new Mods();
                        }
                        mods.reset();
                        break;
                    case mqtt:
                        Mqtt mqtt = (Mqtt) mReportKeyMap.get(key);
                        if (mqtt == null){
                            mqtt = new Mqtt();
                        }
                        mqtt.reset();
                        break;
                    case suns:
                        Suns suns = (Suns) mReportKeyMap.get(key);
                        if (suns == null){
                            suns = new Suns();
                        }
                        suns.reset();
                        break;
                }
            }
        }

    }



    /**
     * 保存关键字对应的信息，根据第一层关键字，和属性以及对应的值决定，例如传入 sys hwVer 20200106
     * @param mainKey 第一层关键字，例如 sys
     * @param attrs 属性，例如 hwVer
     * @param value 属性值，例如 20200106
     */
    public void saveKeyInfos(String mainKey, String attrs, String value){
        // Any empty argument drops the line, so attributes without a value are never stored.
        if (TextUtils.isEmpty(attrs) || TextUtils.isEmpty(value) || TextUtils.isEmpty(mainKey) ){
            return;
        }

        // time.zone is kept in mTimeZone instead of in a family object.
        if ("time".equals(mainKey) && "zone".equals(attrs)){
            mTimeZone = value;
            return;
        }

        SystemMainKey[] systemValues = SystemMainKey.values();
        for (int i = 0; i < systemValues.length; i++) {
            // The system family needs an exact match, so "sys" matches; "sys1" falls through to
            // the prefix checks below, matches none of them, and is dropped.
            if (mainKey.equals(systemValues[i].name())){
                if (!mSysFirstKey.contains(mainKey)){
                    mSysFirstKey.add(mainKey);
                }

                // Fetch-or-create followed by put keeps one object per key, and each call passes a
                // single attribute and value to that object's setKeyInfos.
                SystemKey systemKey = (SystemKey) mSystemKeyMap.get(mainKey);

                if (systemKey == null){
                    systemKey = new SystemKey();
                }


                systemKey.setKeyInfos(attrs, value);

                mSystemKeyMap.put(mainKey, systemKey);


                return;
            }
        }

        PortMainKey[] portValues = PortMainKey.values();
        for (int i = 0; i < portValues.length; i++) {
            PortMainKey portKey = portValues[i];
            // Port keys match by prefix, so "ser0" and "ser1" get separate Serial objects under
            // their own keys.
            if (mainKey.startsWith(portKey.name())){
                if (!mPortFirstKey.contains(mainKey)){
                    mPortFirstKey.add(mainKey);
                }

                switch (portKey){
                    case can:
                        Can can = (Can) mPortKeyMap.get(mainKey);
                        if (can == null){
                            can = new Can();
                        }
                        can.setKeyInfos(attrs, value);
                        mPortKeyMap.put(mainKey, can);
                        break;
                    case eth:
                        Ethernet ethernet = (Ethernet) mPortKeyMap.get(mainKey);
                        if (ethernet == null){
                            ethernet = new Ethernet();
                        }
                        ethernet.setKeyInfos(attrs, value);
                        mPortKeyMap.put(mainKey, ethernet);
                        break;
                    case gprs:
                        Gprs gprs = (Gprs) mPortKeyMap.get(mainKey);
                        if (gprs == null){
                            gprs = new Gprs();
                        }
                        gprs.setKeyInfos(attrs, value);
                        mPortKeyMap.put(mainKey, gprs);
                        break;
                    case ser:
                        Serial serial = (Serial) mPortKeyMap.get(mainKey);
                        if (serial == null){
                            serial = new Serial();
                        }
                        serial.setKeyInfos(attrs, value);
                        mPortKeyMap.put(mainKey, serial);
                        break;
                    case wifi:
                        Wifi wifi = (Wifi) mPortKeyMap.get(mainKey);
                        if (wifi == null){
                            wifi = new Wifi();
                        }
                        wifi.setKeyInfos(attrs, value);
                        mPortKeyMap.put(mainKey, wifi);
                        break;
                }
                return;
            }
        }

        AcquisitionMainKey[] acquisitionValues = AcquisitionMainKey.values();
        for (int i = 0; i < acquisitionValues.length; i++) {
            AcquisitionMainKey acquisitionKey = acquisitionValues[i];
            if (mainKey.startsWith(acquisitionKey.name())){
                if (!mAcquisitionFirstKey.contains(mainKey)){
                    mAcquisitionFirstKey.add(mainKey);
                }
                switch (acquisitionKey){
                    case dl645:
                        Dl645 dl645 = (Dl645) mAcquisitionKeyMap.get(mainKey);
                        if (dl645 == null){
                            dl645 = new Dl645();
                        }
                        dl645.setKeyInfos(attrs, value);
                        mAcquisitionKeyMap.put(mainKey, dl645);
                        break;
                    case modm:
                        Modm modm = (Modm) mAcquisitionKeyMap.get(mainKey);
                        if (modm == null){
                            modm = new Modm();
                        }
                        modm.setKeyInfos(attrs, value);
                        mAcquisitionKeyMap.put(mainKey, modm);
                        break;
                }
                return;
            }
        }

        ReportMainKey[] reportValues = ReportMainKey.values();
        for (int i = 0; i < reportValues.length; i++) {
            ReportMainKey reporMainKey = reportValues[i];
            if (mainKey.startsWith(reporMainKey.name())){
                if (!mReportFirstKey.contains(mainKey)){
                    mReportFirstKey.add(mainKey);
                }
                switch (reporMainKey){
                    case mods:
                        Mods mods = (Mods) mReportKeyMap.get(mainKey);
                        if (mods == null){
                            mods = new Mods();
                        }
                        mods.setKeyInfos(attrs, value);
                        mReportKeyMap.put(mainKey, mods);
                        break;
                    case mqtt:
                        Mqtt mqtt = (Mqtt) mReportKeyMap.get(mainKey);
                        if (mqtt == null){
                            mqtt = new Mqtt();
                        }
                        mqtt.setKeyInfos(attrs, value);
                        mReportKeyMap.put(mainKey, mqtt);
                        break;
                    case suns:
                        Suns suns = (Suns) mReportKeyMap.get(mainKey);
                        if (suns == null){
                            suns = new Suns();
                        }
                        suns.setKeyInfos(attrs, value);
                        mReportKeyMap.put(mainKey, suns);
                        break;
                }
                return;
            }
        }

        // A key reaching this point that is not exactly "history" matches nothing and is dropped
        // without error.
        OtherMainKey[] otherValues = OtherMainKey.values();
        for (int i = 0; i < otherValues.length; i++) {
            OtherMainKey otherKey = otherValues[i];
            if (mainKey.equals(otherKey.name())){
                if (!mOtherFirstKey.contains(mainKey)){
                    mOtherFirstKey.add(mainKey);
                }
                switch (otherKey){
                    case history:
                        History history = (History) mOtherKeyMap.get(mainKey);
                        if (history == null){
                            history = new History();
                        }
                        history.setKeyInfos(attrs, value);
                        mOtherKeyMap.put(mainKey, history);
                        break;
                }
                return;
            }
        }
    }

    /**
     * 根据二级关键字以及第三层属性，获得对应的属性值
     */
    public Object getKeyValues(String mainKey, String attrs){
        if (TextUtils.isEmpty(mainKey) || TextUtils.isEmpty(attrs)){
            return null;
        }
        // Every family loop runs, and a later match overwrites an earlier one; with the names
        // shown, no key matches two families. Unlike saveKeyInfos, every family here, system and
        // other included, matches by prefix.
        Object retrunObject = null;
        try {
            SystemMainKey[] systemValues = SystemMainKey.values();
            for (int i = 0; i < systemValues.length; i++) {
                if (mainKey.startsWith(systemValues[i].name())){
                    retrunObject = getObjectBySystemKey(mainKey);
                }
            }

            PortMainKey[] portValues = PortMainKey.values();
            for (int i = 0; i < portValues.length; i++) {
                if (mainKey.startsWith(portValues[i].name())){
                    retrunObject = getObjectByPortKey(mainKey);
                }
            }

            AcquisitionMainKey[] acquisitionValues = AcquisitionMainKey.values();
            for (int i = 0; i < acquisitionValues.length; i++) {
                if (mainKey.startsWith(acquisitionValues[i].name())){
                    retrunObject = getObjectByAcquistionKey(mainKey);
                }
            }

            ReportMainKey[] reportValues = ReportMainKey.values();
            for (int i = 0; i < reportValues.length; i++) {
                if (mainKey.startsWith(reportValues[i].name())){
                    retrunObject = getObjectByReportKey(mainKey);
                }
            }

            OtherMainKey[] otherValues = OtherMainKey.values();
            for (int i = 0; i < otherValues.length; i++) {
                if (mainKey.startsWith(otherValues[i].name())){
                    retrunObject = getObjectByOtherSettingKey(mainKey);
                }
            }

            if (retrunObject != null){
                // alias is read through BaseLinkitAttr.getAlias. A stored object of another type
                // throws ClassCastException, which is caught below and gives null.
                if ("alias".equals(attrs)){
                    BaseLinkitAttr base = (BaseLinkitAttr) retrunObject;
                    return base.getAlias();
                }else {
                    // getDeclaredField sees only fields declared on the object's own class, not
                    // inherited ones, and an unknown name throws NoSuchFieldException, giving
                    // null. The field's current object is returned as it is; callers cast it, for
                    // example to String in getAgentId or List in getModbusRange.
                    Field field = retrunObject.getClass().getDeclaredField(attrs);
                    field.setAccessible(true);
                    Object object = field.get(retrunObject);
                    return object;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public void setKeyValues(String mainKey, String attrs, Object value){
        if (TextUtils.isEmpty(mainKey) || TextUtils.isEmpty(attrs)){
            return;
        }
        // Uses the same prefix lookup as getKeyValues and writes the field in place on the stored
        // object, so no map update is needed.
        Object retrunObject = null;
        try {
            SystemMainKey[] systemValues = SystemMainKey.values();
            for (int i = 0; i < systemValues.length; i++) {
                if (mainKey.startsWith(systemValues[i].name())){
                    retrunObject = getObjectBySystemKey(mainKey);
                }
            }

            PortMainKey[] portValues = PortMainKey.values();
            for (int i = 0; i < portValues.length; i++) {
                if (mainKey.startsWith(portValues[i].name())){
                    retrunObject = getObjectByPortKey(mainKey);
                }
            }

            AcquisitionMainKey[] acquisitionValues = AcquisitionMainKey.values();
            for (int i = 0; i < acquisitionValues.length; i++) {
                if (mainKey.startsWith(acquisitionValues[i].name())){
                    retrunObject = getObjectByAcquistionKey(mainKey);
                }
            }

            ReportMainKey[] reportValues = ReportMainKey.values();
            for (int i = 0; i < reportValues.length; i++) {
                if (mainKey.startsWith(reportValues[i].name())){
                    retrunObject = getObjectByReportKey(mainKey);
                }
            }

            OtherMainKey[] otherValues = OtherMainKey.values();
            for (int i = 0; i < otherValues.length; i++) {
                if (mainKey.startsWith(otherValues[i].name())){
                    retrunObject = getObjectByOtherSettingKey(mainKey);
                }
            }

            if (retrunObject != null){
                if ("alias".equals(attrs)){
                    BaseLinkitAttr base = (BaseLinkitAttr) retrunObject;
                    //alias属性做自身维护
                }else {
                    Field field = retrunObject.getClass().getDeclaredField(attrs);
                    field.setAccessible(true);
                    // A value whose type does not fit the field throws IllegalArgumentException,
                    // which is printed, and the field keeps its old value.
                    field.set(retrunObject,value);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<String> getAttrsNameForShow(String mainKey, String attrs){
        if (TextUtils.isEmpty(mainKey) || TextUtils.isEmpty(attrs)){
            return null;
        }

        // auth is shared by mqtt and suns keys, so it is renamed by the key's prefix: key "mqtt0"
        // looks up "mqttAuth", and any other key looks up "sunsAuth".
        if ("auth".equals(attrs)){
            if (mainKey.startsWith("mqtt")){
                attrs = "mqttAuth";
            }else {
                attrs = "sunsAuth";
            }
        }

        // Returns the valueName list of the first entry with that key name, as the live list
        // itself, or null when no entry matches.
        for (int i = 0; i < mLocalAttrs.size(); i++) {
            AttrKeyValues attrKeyValues = mLocalAttrs.get(i);
            if (attrKeyValues.getKeyName().equals(attrs)){
                return attrKeyValues.getValueName();
            }
        }

        return null;
    }

    public ArrayList<String> getAttrValues(String key, String attr, String attrName) {
        // The key is not checked for null, so a null key with attr "auth" throws
        // NullPointerException.
        if ("auth".equals(attr)){
            if (key.startsWith("mqtt")){
                attr = "mqttAuth";
            }else {
                attr = "sunsAuth";
            }
        }
        
        for (int i = 0; i < mLocalAttrs.size(); i++) {
            AttrKeyValues attrKeyValues = mLocalAttrs.get(i);
            // Only the first entry named attr is checked. If attrName is among its names, the list
            // stored for attrName in valueAttrs is returned, or null when there is none; otherwise
            // null.
            if (attrKeyValues.getKeyName().equals(attr)){
                ArrayList<String> stringArrayList = attrKeyValues.getValueName();
                if (stringArrayList.contains(attrName)){
                    ArrayList<String> strings = (ArrayList<String>) attrKeyValues.getValueAttrs().get(attrName);
                    return strings;
                }else {
                    return null;
                }
            }
        }
        return null;
    }

    public void parseLocalAttrs(Context context){
        // Reads the asset "attrs" and joins its lines without separators. The JSON needs a "keys"
        // array whose elements map a name to an object holding an "attrName" array and an
        // "attrValue" object of string arrays.
        try (InputStreamReader isr = new InputStreamReader(context.getResources().getAssets().open("attrs"));
             BufferedReader br = new BufferedReader(isr)) {
            String line = "";
            String result = "";
            while ((line=br.readLine())!=null){
                result+=line;
            }
            // An empty asset returns before mLocalAttrs is cleared, so earlier entries stay. A
            // JSON error after clear() leaves a partly filled list.
            if (TextUtils.isEmpty(result))
                return;
            JSONObject jsonObject = new JSONObject(result);
            JSONArray keys = jsonObject.getJSONArray("keys");

            mLocalAttrs.clear();
            for (int i = 0; i<keys.length(); i++){
                // One AttrKeyValues is made per array element. If an element has several keys, the
                // last key's name and attrName list win, while the attrValue lists of all its keys
                // are merged.
                AttrKeyValues attrKeyValues = new AttrKeyValues();

                JSONObject jsonObject1 = keys.getJSONObject(i);
                Iterator<String> iterator = jsonObject1.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    if (TextUtils.isEmpty(key)){
                        continue;
                    }
                    attrKeyValues.setKeyName(key);

                    JSONObject jsonObject2 = jsonObject1.getJSONObject(key);
                    JSONArray attrName = jsonObject2.getJSONArray("attrName");
                    attrKeyValues.getValueName().clear();
                    for (int j = 0; j<attrName.length(); j++){
                        String name = attrName.getString(j);
                        attrKeyValues.getValueName().add(name);
                    }


                    JSONObject attrValues = jsonObject2.getJSONObject("attrValue");
                    Iterator<String> iterator1 = attrValues.keys();
                    while (iterator1.hasNext()){
                        String n = iterator1.next();
                        JSONArray values = attrValues.getJSONArray(n);
                        ArrayList<String> values1 = new ArrayList<>();
                        for (int j = 0; j< values.length();j++){
                            String value = values.getString(j);
                            values1.add(value);
                        }
                        // Each attrValue list is copied into a new ArrayList, which getAttrValues
                        // later casts back to ArrayList.
                        attrKeyValues.getValueAttrs().put(n, values1);
                    }
                }

                mLocalAttrs.add(attrKeyValues);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String packageValues(String key, String[] args){
        // Returns null for an empty key or for a null or empty args array.
        if (TextUtils.isEmpty(key) || args == null || args.length == 0){
            return null;
        }
        
        String values = "";
        // Joins args with single spaces, except that for key "line" the args after the first are
        // glued together. For example, {"9600","8","N","1"} gives "9600 8N1" for "line" and "9600
        // 8 N 1" for other keys. The final trim removes the trailing space and any leading spaces
        // of the first arg.
        for (int i =0;i< args.length ;i++){
            String arg = args[i];
            if (i == 0){
                values += arg + " ";
            }else {
                if ("line".equals(key)){
                    values += arg;
                }else {
                    values += arg + " ";
                }
            }
            if (i == args.length -1){
                values = values.trim();
            }
        }
        return values;
    }

    public String[] splitAttrValues(String attr, String values){
        if (TextUtils.isEmpty(values) || TextUtils.isEmpty(attr)){
            return null;
        }

        String[] split = null;

        // Reverses packageValues for "line": "9600 8N1" gives ["9600","8","N","1"]. The input
        // needs a space, and the second token needs at least three characters, or an uncaught
        // exception is thrown; characters after the third are ignored.
        if ("line".equals(attr)){
            split = new String[4];
            String[] dd = values.split(" ");
            split[0] = dd[0];
            split[1] = dd[1].substring(0, 1);
            split[2] = dd[1].substring(1, 2);
            split[3] = dd[1].substring(2, 3);
        }else{
            // Other attributes split on single spaces, so adjacent spaces give empty strings in
            // between.
            split = values.split(" ");
        }
        return split;
    }

    public String getAliasByKey(String key){
        if (TextUtils.isEmpty(key)){
            return null;
        }

        // Searches the system, acquisition, report and then port maps by exact key and takes the
        // first hit; the other-settings map is not searched.
        Object retrunObject = getObjectBySystemKey(key);
        if (retrunObject == null){
            retrunObject = getObjectByAcquistionKey(key);
            if (retrunObject == null){
                retrunObject = getObjectByReportKey(key);
                if (retrunObject == null){
                    retrunObject = getObjectByPortKey(key);
                }
            }
        }

        if (retrunObject == null){
            return null;
        }

        try {
            // An object that is not a BaseLinkitAttr fails the cast, is reported, and gives null.
            BaseLinkitAttr base = (BaseLinkitAttr) retrunObject;
            return  base.getAlias();
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }
    }

    public boolean supportListAttr(String key) {
        if (TextUtils.isEmpty(key)){
            return false;
        }

        // True for any key starting with an acquisition name (modm, dl645) or with "mods". mqtt
        // and suns keys, port, system and other keys, and empty input give false.
        AcquisitionMainKey[] acquisitionMainKeys = AcquisitionMainKey.values();
        for (int i = 0; i< acquisitionMainKeys.length;i++){
            if (key.startsWith(acquisitionMainKeys[i].name())){
                return true;
            }
        }

        ReportMainKey[] reportMainKeys = ReportMainKey.values();
        for (int i = 0; i< reportMainKeys.length;i++){
            ReportMainKey reportMainKey = reportMainKeys[i];
            if (key.startsWith(reportMainKey.name())){
                if (reportMainKey == ReportMainKey.mods){
                    return true;
                }else if (reportMainKey == ReportMainKey.mqtt){
                    return false;
                }else if (reportMainKey == ReportMainKey.suns){
                    return false;
                }
            }
        }
        return false;
    }
}
