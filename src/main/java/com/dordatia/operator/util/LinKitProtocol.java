/*
 * Builds and parses the framed byte packets exchanged with a LinKit device and the agent behind
 * it. Every outgoing packet is collected as a list of boxed bytes, then wrapped by addType into
 * start byte, type and a two-byte length, followed by the payload and a fixed two-byte tail from
 * getCrc, and finally unboxed into a byte array. Incoming frames are checked with
 * haveUsefulPackage or isCorrectData, and getDataContent cuts out their payload. Text helpers then
 * decode that payload as UTF-8 and classify replies by the command text they echo. The static
 * state is shared: mHeader and mCRC drive both building and checking, and saveRandomData must
 * store a challenge before getLoginAnswer can produce a packet.
 */
package com.dordatia.operator.util;

import android.text.TextUtils;

import com.dordatia.operator.bean.ModiBean;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.common.Crc16Until;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every member is static, so the class is used without instances, and the mutable statics below
 * are shared by all callers in the process.
 */
public class LinKitProtocol {
    private static final String TAG = "LinKitProtocol";

    /**
     * Values for the type byte at offset 1 of every frame. addType writes one, and getDataType,
     * saveRandomData and isAgentCommand read it back.
     */
    public static final byte TYPE_LOGIN_CHALLENGE = (byte) 0x00;
    public static final byte TYPE_LOGIN_ANSWER = (byte) 0x01;
    public static final byte TYPE_HELLO_MESSAGE = (byte) 0x02;
    public static final byte TYPE_NEGATIVE_LOGIN_RESULT = (byte) 0x0A;
    public static final byte TYPE_MONITORING_PACKET = (byte) 0x10;
    public static final byte TYPE_LINKIT_COMMAND_RESPONSE = (byte) 0x28;
    public static final byte TYPE_AGENT_COMMAND_RESPONSE = (byte) 0x30;

    /**
     * Outgoing command types. Most text commands use TYPE_COMMAND_TO_AGENT, while setssid,
     * resetssid and the getMy and onMy upgrade helpers use TYPE_COMMAND_TO_LINKIT.
     */
    public static final byte TYPE_COMMAND_TO_LINKIT = (byte) 0x29;
    public static final byte TYPE_COMMAND_TO_AGENT = (byte) 0x31;

    /**
     * Written in decimal, unlike the neighbouring constants: 32 is 0x20 and 33 is 0x21.
     * getKeepAlive frames its payload with the second one.
     */
    public static final byte TYPE_KEEP_ALIVE_RESPONSE_FROM_LINKIT = (byte) 32;
    public static final byte TYPE_KEEP_ALIVE_COMMAND_TO_LINKIT = (byte) 33;

    /**
     * 0x80 and 0x81 lie outside the signed byte range, so the casts store -128 and -127.
     * Comparisons still work because they are always made against other byte values, as in
     * isAgentCommand.
     */
    public static final byte TYPE_LINKIT_UPGRADE_RESPONSE = (byte) 0x80;
    public static final byte TYPE_LINKIT_UPGRADE = (byte) 0x81;

    /**
     * getDataType returns this when its input is null or shorter than a header plus tail, so it
     * signals an invalid frame rather than a real type.
     */
    public static final byte TYPE_ERROR = 0x7f;

    /**
     * Reply codes used only as return values of getAgentCommandType. The numbers are not
     * contiguous, so callers must compare against the names rather than rely on ranges.
     */
    public static final int AGENT_GET_ALL = 0;
    public static final int AGENT_VER = 1;
    public static final int AGENT_RESET = 2;
    public static final int AGENT_SAVE = 3;
    public static final int AGENT_FACTORY = 4;
    public static final int AGENT_CLEAR = 5;
    public static final int AGENT_SHOW = 6;
    public static final int AGENT_SET = 7;
    public static final int AGENT_GET = 8;
    public static final int AGENT_GETMODIH = 9;
    public static final int AGENT_SETMODH = 10;
    public static final int AGENT_UPGRADE_TAGGET = 11;
    public static final int AGENT_UPGRADE_FILE = 12;

    public static final int AGENT_GET_CONFIG_TABLE = 23;
    public static final int AGENT_SAVE_CONFIG_TABLE = 24;

    public static final int LINKIT_UPGRADE_STEP1 = 13;
    public static final int LINKIT_UPGRADE_SEND_BIN = 14;
    public static final int LINKIT_UPGRADE_END = 15;

    public static final int TEST_SET_MQTT_INFO = 16;
    public static final int TEST_GET_MQTT_INFO = 17;
    public static final int CONFIG_MODE_CHANGE = 18;
    public static final int B4E_SEND_END = 19;
    public static final int GET_ACTIVATED_STATUS = 20;
    public static final int GET_B4E_STATUS = 21;
    public static final int GET_INVERTER_MODEL = 22;
    public static final int NEW_LINKIT_UPGRADE_STEP1 = 28;
    public static final int NEW_LINKIT_SCAN_ID = 29;

    public static final int CHECK_GATEWAY_STATION_DETAIL = 25;/*获取网关参数*/
    public static final int CHANGE_GATEWAY_STATION_DETAIL = 26;/*设置网关参数*/

    public static final int CHECK_LINK_STATUS = 27;/*检测连接状态*/

    /**
     * getAgentCommandType returns this when the input is null or empty, or when the text matches
     * no known command.
     */
    public static final int AGENT_UNKNOW = -1;

    public static final String GET_ACTIVATED_SUCCESS = "serverReply_true";
    public static final String GET_ACTIVATED_FAILED = "serverReply_flase";
    public static final String B4E_ACTIVATED = "activated_true";
    public static final String B4E_ACTIVATED_FALSE = "activated_false";

    public static final  int B4E_UPGRADING_STATUS = 31;

    /**
     * Fixed two-byte tail appended to every built frame, and the only pair isCrcCorrect accepts.
     * It is never computed from the payload. getCrc hands out this same array, so writing into it
     * changes both building and checking.
     */
    private static byte[] mCRC = new byte[]{0x00, 0x00};

    /**
     * Start byte of every frame. It is public and not final, so changing it alters both what
     * addType writes and what haveUsefulPackage, getLength and isCorrectData accept.
     */
    public static byte mHeader = 0x50;

    /**
     * CR LF, which byteMerger appends after most command strings. Because this is a public mutable
     * array, any write to it changes every later command.
     */
    public static byte[] mEndLine = new byte[]{0x0D, 0x0A};
    /**
     * Four challenge bytes captured by saveRandomData and echoed by getLoginAnswer. It stays null
     * until a valid challenge arrives and is reset to null after any rejected one.
     */
    private static byte[] mLoginCheckRandom;
    /**
     * Marker byte that isAgentCommandEnded expects just before the final character of an agent
     * reply payload.
     */
    private static byte[] mAgentResponseEndLine = new byte[]{0x1A};

    /**
     * Wraps an eight-byte payload as TYPE_LOGIN_CHALLENGE, giving a 14-byte frame: 4 header bytes,
     * 8 payload bytes and 2 tail bytes. That is exactly the length saveRandomData accepts.
     */
    public static byte[] getLoginChallenge() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = new Byte[]{0x00, 0x00, 0x00, 0x00, 0x01, 0x02, 0x03, 0x04};
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, TYPE_LOGIN_CHALLENGE);

        // Unboxes the list into a primitive array. Every builder below repeats this same loop,
        // which Byte2byte also performs.
        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Echoes the four stored challenge bytes as a TYPE_LOGIN_ANSWER frame of 4 + 4 + 2 = 10 bytes.
     * saveRandomData must have accepted a challenge first; otherwise the stored value is null and
     * this returns null.
     */
    public static byte[] getLoginAnswer() {
        byte[] mRandom = getLoginCheckRandom();
        if (mRandom == null) {
            return null;
        }
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = LinKitProtocol.byteToByteObj(mRandom);
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, TYPE_LOGIN_ANSWER);
        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Frames a fixed two-byte payload with type 33, producing an 8-byte keep-alive frame whose
     * length field is 0x00 0x02.
     */
    public static byte[] getKeepAlive() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(new byte[]{0x21, 0x12});
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, TYPE_KEEP_ALIVE_COMMAND_TO_LINKIT);
        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Returns the bytes between the 4-byte header and the 2-byte tail, judged by array size alone;
     * the length field is not consulted. Null input or fewer than 6 bytes gives null, exactly 6
     * bytes gives an empty array, and a 10-byte buffer gives indices 4 to 7.
     */
    public static byte[] getDataContent(byte[] source) {
        if (source == null) {
            return null;
        }
        if (HEADER_LENGTH + CRC_TAIL_LENGTH > source.length) {
            return null;
        }
        byte[] retData = new byte[source.length - HEADER_LENGTH - CRC_TAIL_LENGTH];
        System.arraycopy(source, 4, retData, 0, source.length - HEADER_LENGTH - CRC_TAIL_LENGTH);
        return retData;
    }

    /**
     * Like getDataContent, but also drops the last four payload bytes, so at least 10 bytes are
     * needed. For a 16-byte frame the payload spans indices 4 to 13, and the result holds indices
     * 4 to 9.
     */
    public static byte[] getAgentData(byte[] source) {
        if (source == null) {
            return null;
        }
        if (HEADER_LENGTH + CRC_TAIL_LENGTH + 4 > source.length) {
            return null;
        }
        byte[] retData = new byte[source.length - HEADER_LENGTH - CRC_TAIL_LENGTH - 4];
        System.arraycopy(source, 4, retData, 0, source.length - HEADER_LENGTH - CRC_TAIL_LENGTH - 4);
        return retData;
    }

    /**
     * Treats the first input byte as the frame type and the rest as the payload, then frames them
     * with addType. Input of two bytes or fewer returns null. For {0x31, 'a', 'b'} the result is
     * start byte, 0x31, 0x00, 0x02, 'a', 'b' and then the tail.
     */
    public static byte[] getUserTestData(byte[] source) {
        if (CRC_TAIL_LENGTH >= source.length) {
            return null;
        }
        byte type = source[0];
        byte[] content = new byte[source.length - 1];
        System.arraycopy(source, 1, content, 0, source.length - 1);
        Byte[] license = byteToByteObj(content);
        List<Byte> mByteSum = new ArrayList<>();
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, type);
        return Byte2byte(mByteSum);
    }

    /**
     * Builds seven ASCII fields, each ending in CR LF, and frames them as TYPE_HELLO_MESSAGE. The
     * order of the addAll calls fixes the field order inside the payload.
     */
    public static byte[] getHelloMessage() {
        byte[] mMsg = byteMerger("MON".getBytes(), mEndLine);
        byte[] mIp = byteMerger("002017031313400001".getBytes(), mEndLine);
        byte[] mChannel = byteMerger("0001".getBytes(), mEndLine);
        byte[] mSN = byteMerger("123456789".getBytes(), mEndLine);
        byte[] mMode = byteMerger("3".getBytes(), mEndLine);
        byte[] mBaudrate = byteMerger("115200".getBytes(), mEndLine);
        byte[] mProgrammname = byteMerger("zeninTestAgent".getBytes(), mEndLine);

        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(mMsg);
        mByteSum.addAll(Arrays.asList(license));
        Byte[] license1 = byteToByteObj(mIp);
        mByteSum.addAll(Arrays.asList(license1));
        Byte[] license2 = byteToByteObj(mChannel);
        mByteSum.addAll(Arrays.asList(license2));
        Byte[] license3 = byteToByteObj(mSN);
        mByteSum.addAll(Arrays.asList(license3));
        Byte[] license4 = byteToByteObj(mMode);
        mByteSum.addAll(Arrays.asList(license4));
        Byte[] license5 = byteToByteObj(mBaudrate);
        mByteSum.addAll(Arrays.asList(license5));
        Byte[] license6 = byteToByteObj(mProgrammname);
        mByteSum.addAll(Arrays.asList(license6));

        addType(mByteSum, TYPE_HELLO_MESSAGE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Frames the text OK MON, without CR LF, as TYPE_LINKIT_COMMAND_RESPONSE; the payload is 6
     * bytes, so the frame is 12.
     */
    public static byte[] getLinkitResponse() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj("OK MON".getBytes());
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_LINKIT_COMMAND_RESPONSE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Frames a fixed acknowledgement text ending in CR LF as TYPE_AGENT_COMMAND_RESPONSE.
     */
    public static byte[] getAgentPartResponse() {
        byte[] mMsg = byteMerger("Agent Do Success".getBytes(), mEndLine);

        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(mMsg);
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_AGENT_COMMAND_RESPONSE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Appends CR LF to raw bytes without adding a header or tail; null input returns null.
     */
    public static byte[] addEndLineSymbol(byte[] source) {
        if (source == null) {
            return null;
        }
        source = byteMerger(source, mEndLine);
        return source;
    }

    /**
     * Stores the challenge bytes from a received frame, or clears them to null on any mismatch.
     * Only a 14-byte TYPE_LOGIN_CHALLENGE frame is accepted. Since the payload starts at index 4,
     * bytes 8 to 11 are the last four of its eight payload bytes.
     */
    public static void saveRandomData(byte[] data) {
        if (data == null) {
            setLoginCheckRandom(null);
            return;
        }
        byte type = getDataType(data);
        if (TYPE_LOGIN_CHALLENGE != type) {
            setLoginCheckRandom(null);
            return;
        }
        // 14 = 4 header bytes + 8 payload bytes + 2 tail bytes, the size getLoginChallenge
        // produces.
        int length = 14;
        if (length != data.length) {
            setLoginCheckRandom(null);
            return;
        }
        byte[] mCheckRandom = new byte[4];
        System.arraycopy(data, 8, mCheckRandom, 0, 4);
        setLoginCheckRandom(mCheckRandom);
    }

    /**
     * Validates a whole frame in order: minimum size, start byte, the declared length fitting in
     * the buffer, and the tail bytes at the position the length field points to. For a length of
     * 5, the tail is read from indices 9 and 10, so at least 11 bytes are needed. Extra bytes
     * after the tail are allowed.
     */
    public static boolean haveUsefulPackage(byte[] data) {
        if (data == null) {
            return false;
        }
        if (HEADER_LENGTH + CRC_TAIL_LENGTH > data.length) {
            return false;
        }
        if (mHeader != data[0]) {
            return false;
        }
        int mLength = getLength(data);
        if (data.length < mLength + HEADER_LENGTH + CRC_TAIL_LENGTH) {
            return false;
        }
        boolean mRet;
        // The tail sits at 4 + length because the payload starts right after the 4-byte header.
        if (isCrcCorrect(data[4 + mLength], data[5 + mLength])) {
            mRet = true;
        } else {
            mRet = false;
        }
        return mRet;
    }

    /**
     * 包头中校验位
     */
    private static boolean isCrcCorrect(byte mCrcHigh, byte mCrcLow) {
        // Compares the two received tail bytes against the fixed mCRC pair, high byte first; no
        // checksum is computed over the payload.
        boolean mRet = false;
        if ((mCRC[0] == mCrcHigh) && (mCRC[1] == mCrcLow)) {
            mRet = true;
        }
        return mRet;
    }

    /**
     * 数据长度
     */
    public static int getLength(byte[] source) {
        // Reads the big-endian payload length from bytes 2 and 3. It returns 0 for null input,
        // short input or a wrong start byte, so 0 can mean either an empty payload or an invalid
        // frame.
        if (source == null) {
            return 0;
        }
        if (HEADER_LENGTH + CRC_TAIL_LENGTH > source.length) {
            return 0;
        }
        if (mHeader != source[0]) {
            return 0;
        }
        // Masking after the shift removes the sign extension of a negative byte. For bytes 0x01
        // and 0x2C the result is 0x0100 | 0x2C = 300.
        int mLength = 0xFF00 & (source[2] << 8);
        int mLeft = 0xFF & source[3];
        mLength = mLength | mLeft;
        return mLength;
    }

    /**
     * Returns the byte at offset 1 without checking the start byte, so any buffer of at least 6
     * bytes yields a type.
     */
    public static byte getDataType(byte[] source) {
        if (source == null) {
            return TYPE_ERROR;
        }
        if (HEADER_LENGTH + CRC_TAIL_LENGTH > source.length) {
            return TYPE_ERROR;
        }
        return source[1];
    }

    /**
     * Concatenates two arrays into a new one, first then second; neither argument may be null.
     */
    public static byte[] byteMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Boxes each byte so the array can be added to a List<Byte> through Arrays.asList; null input
     * returns null.
     */
    private static Byte[] byteToByteObj(byte[] content) {
        if (content == null) return null;
        Byte[] contentObj = new Byte[content.length];
        for (int i = 0; i < content.length; i++) {
            contentObj[i] = content[i];
        }
        return contentObj;
    }

    /**
     * Unboxes a list of bytes. A null element would throw when it is unboxed.
     */
    private static byte[] Byte2byte(List<Byte> list) {
        if (list == null) return null;
        byte[] contentObj = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            contentObj[i] = list.get(i);
        }
        return contentObj;
    }

    /**
     * Same unboxing as Byte2byte, limited to ArrayList arguments.
     */
    private static byte[] ByteListToByteArray(ArrayList<Byte> list) {
        if (list == null) return null;
        byte[] contentObj = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            contentObj[i] = list.get(i);
        }
        return contentObj;
    }

    /**
     * Array form of framing: boxes the content, frames it in a list and unboxes the result. The
     * cast at the return holds because the list is created here as an ArrayList.
     */
    public static byte[] addType(byte[] content, byte type) {
        if (content == null) {
            return null;
        }
        Byte[] contentObj = byteToByteObj(content);
        List<Byte> mByteSum = new ArrayList<>();
        mByteSum.addAll(Arrays.asList(contentObj));

        addType(mByteSum, type);
        return ByteListToByteArray((ArrayList<Byte>) mByteSum);
    }

    /**
     * Frames the list in place. It inserts the start byte, type and 16-bit payload size at the
     * front, then appends the tail. The size is read before any insertion, so it counts only the
     * payload. Only its low 16 bits are written, so a 70000-byte payload would be labelled 4464.
     */
    private static void addType(List<Byte> source, byte type) {
        if (source == null) {
            return;
        }
        int length = source.size();
        source.add(0, mHeader);
        source.add(1, type);
        source.add(2, (byte) ((length & 0xFF00) >> 8));
        source.add(3, (byte) ((length & 0x00FF)));

        byte[] mCrcTail = getCrc();
        Byte[] license = byteToByteObj(mCrcTail);
        source.addAll(Arrays.asList(license));
    }

    /**
     * Detects the final frame of an agent reply. After haveUsefulPackage passes, the two bytes
     * just before the tail must be 0x1A followed by $ or >. The loop covers only
     * mAgentResponseEndLine's single byte, so the return checks the second byte separately.
     */
    public static boolean isAgentCommandEnded(byte[] data) {
        if (data == null) {
            return false;
        }
        if (!haveUsefulPackage(data)) {
            return false;
        }
        byte[] lastBytes = new byte[2];
        // data.length - 4 points at the two bytes before the 2-byte tail. This assumes the frame
        // ends exactly at its tail; in a 12-byte buffer these are indices 8 and 9.
        System.arraycopy(data, data.length - 4, lastBytes, 0, 2);
        boolean isZe = false;
        for (int i = 0; i < mAgentResponseEndLine.length; i++) {
            if (lastBytes[i] != mAgentResponseEndLine[i]) {
                isZe = false;
                break;
            }
            isZe = true;
        }
        return isZe && ('$' == lastBytes[1] || '>' == lastBytes[1]);
    }

    /**
     * Checks only the minimum size and the start byte, without the length field or tail, so it
     * accepts more than haveUsefulPackage does.
     */
    public static boolean isCorrectData(byte[] data) {
        if (data == null || data.length < HEADER_LENGTH + CRC_TAIL_LENGTH) {
            return false;
        }
        return mHeader == data[0];
    }

    /**
     * Size of the start byte, the type byte and the two length bytes; the payload always begins at
     * this offset.
     */
    private static final int HEADER_LENGTH = 4;
    /**
     * Size of the fixed tail that follows the payload.
     */
    private static final int CRC_TAIL_LENGTH = 2;

    /**
     * Overwrites the shared challenge; passing null makes getLoginAnswer return null.
     */
    public static void setLoginCheckRandom(byte[] mLoginCheckRandom) {
        LinKitProtocol.mLoginCheckRandom = mLoginCheckRandom;
    }

    public static byte[] getLoginCheckRandom() {
        return mLoginCheckRandom;
    }

    /**
     * Returns the shared mCRC array itself rather than a copy.
     */
    public static byte[] getCrc() {
        return mCRC;
    }

    /**
     * The agent command builders from here on follow one pattern: append CR LF to the command
     * text, frame it as TYPE_COMMAND_TO_AGENT, then unbox. For ver the payload is 5 bytes, so the
     * frame is 4 + 5 + 2 = 11 bytes with length field 0x00 0x05.
     */
    public static byte[] getVerCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("ver").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * If no earlier branch matches, a reply containing activated is classified by
     * getAgentCommandType as GET_ACTIVATED_STATUS.
     */
    public static byte[] getActivatedStatusCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("activated").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * If no earlier branch matches, a reply containing newest is classified as GET_B4E_STATUS.
     */
    public static byte[] getB4eStatusCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("newest").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Puts the model type after a single space. A null type becomes the text null through string
     * concatenation.
     */
    public static byte[] getInverterModelCommand(String type) {
        List<Byte> mList = new ArrayList<>();
        String command = "qrymodel" + " " + type;
        Byte[] license = byteToByteObj(byteMerger((command).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with mget all maps to AGENT_GET_ALL, because that test comes before the
     * plain mget test in getAgentCommandType.
     */
    public static byte[] getMgetAllCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mget all").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with mreset maps to AGENT_RESET.
     */
    public static byte[] getResetCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mreset").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply payload starting with g3getcfg is classified as AGENT_GET_CONFIG_TABLE.
     */
    public static byte[] getConfigTable() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("g3getcfg").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Joins a text prefix, the raw table bytes and then CR LF, so data goes out unescaped and must
     * not be null. For width 10 and offsets 2 and 3, the prefix is g3savecfg 10 2 3 with a
     * trailing space before the data.
     */
    public static byte[] setConfigTable(byte[] data, int width, int leftOffset, int topOffset) {
        String command = String.format("g3savecfg %d %d %d ", width, leftOffset, topOffset);
        byte[] head = command.getBytes();
        byte[] finalCommand = new byte[head.length + data.length];
        System.arraycopy(head, 0, finalCommand, 0, head.length);
        System.arraycopy(data, 0, finalCommand, head.length, data.length);

        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(finalCommand, mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with mfactory maps to AGENT_FACTORY.
     */
    public static byte[] getFactoryCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mfactory").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with mconf maps to CONFIG_MODE_CHANGE, and setIsConfStatus reads the
     * resulting mode from the reply's last byte.
     */
    public static byte[] getConfCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mconf ze").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with mshow maps to AGENT_SHOW, unless it contains the eth0 status query,
     * which is tested first.
     */
    public static byte[] getShowCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mshow all").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with clear maps to AGENT_CLEAR.
     */
    public static byte[] getClearCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("clear").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply starting with msave maps to AGENT_SAVE; it is tested after mset and mget, which do
     * not share its prefix.
     */
    public static byte[] getSaveCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("msave").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Reports the mode from the last payload byte: $ gives true, and > gives false. Any other
     * byte, an empty payload or a null payload also gives false.
     */
    public static boolean setIsConfStatus(byte[] data) {
        byte[] resp = getDataContent(data);
        if (resp == null || resp.length == 0) {
            return false;
        }
        if (resp[resp.length - 1] == '>') {
            return false;
        } else if (resp[resp.length - 1] == '$') {
            return true;
        }
        return false;
    }

    /**
     * There is no empty check here, unlike getGetCommand, so an empty argument yields mset
     * followed by a single space.
     */
    public static byte[] getSetCommand(String command) {
        String finalCommand = "mset" + " " + command;

        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((finalCommand).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Returns null for a null or empty key instead of sending a bare mget; otherwise it sends
     * mget, a space and the key.
     */
    public static byte[] getGetCommand(String command) {
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        String finalCommand = "mget" + " " + command;

        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((finalCommand).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * The bare text mrestore matches no branch of getAgentCommandType, which then returns
     * AGENT_UNKNOW for its echo.
     */
    public static byte[] getRestoreCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mrestore").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply containing mshow eth0.Status is classified as CHECK_LINK_STATUS, ahead of the
     * general mshow branch.
     */
    public static byte[] onCheckLinkStatus() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mshow eth0.Status").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Classifies a reply by the command text echoed in its UTF-8 payload. Branch order matters
     * because several prefixes overlap: mgetmodi and mgetmodh are tested before mgetmod, msetmodh
     * before mset, mget all before mget, and ugE, ugD, ugFileTransEnd and ugStatus before the
     * plain ug. For example, mgetmodi 3 37 2 yields NEW_LINKIT_SCAN_ID, not AGENT_GETMODIH.
     */
    public static int getAgentCommandType(byte[] resp) {
        int ret = AGENT_UNKNOW;
        if (resp == null || resp.length == 0) {
            return ret;
        }
        String respStr = null;
        try {
            byte[] newResp = getDataContent(resp);
            respStr = new String(newResp, "UTF-8");
            if (respStr.startsWith("ver")) {
                ret = AGENT_VER;
            } else if (respStr.contains("mgetmodi") || respStr.contains("mgetmodh")) {
                ret = NEW_LINKIT_SCAN_ID;
            } else if (respStr.startsWith("mconf")) {
                ret = CONFIG_MODE_CHANGE;
            } else if (respStr.startsWith("mgetmod")) {
                ret = AGENT_GETMODIH;
            } else if (respStr.startsWith("msetmodh")) {
                ret = AGENT_SETMODH;
            } else if (respStr.startsWith("mget all")) {
                ret = AGENT_GET_ALL;
            } else if (respStr.startsWith("g3getcfg")) {
                ret = AGENT_GET_CONFIG_TABLE;
            } else if (respStr.contains("mshow eth0.Status")) {
                ret = CHECK_LINK_STATUS;
            } else if (respStr.startsWith("g3savecfg")) {
                ret = AGENT_SAVE_CONFIG_TABLE;
            } else if (respStr.startsWith("mshow")) {
                ret = AGENT_SHOW;
            } else if (respStr.startsWith("mfactory")) {
                ret = AGENT_FACTORY;
            } else if (respStr.startsWith("clear")) {
                ret = AGENT_CLEAR;
            } else if (respStr.contains("reconnect")) {
                ret = TEST_SET_MQTT_INFO;
            } else if (respStr.contains("reconnSta")) {
                ret = TEST_GET_MQTT_INFO;
            } else if (respStr.startsWith("mset")) {
                ret = AGENT_SET;
            } else if (respStr.startsWith("mget")) {
                ret = AGENT_GET;
            } else if (respStr.startsWith("msave")) {
                ret = AGENT_SAVE;
            } else if (respStr.startsWith("mreset")) {
                ret = AGENT_RESET;
            } else if (respStr.startsWith("file")) {
                ret = AGENT_UPGRADE_FILE;
            } else if (respStr.startsWith("ugE")) {
                ret = LINKIT_UPGRADE_STEP1;
            } else if (respStr.startsWith("bin")) {
                ret = LINKIT_UPGRADE_SEND_BIN;
            } else if (respStr.startsWith("ugD")) {
                ret = LINKIT_UPGRADE_END;
            } else if (respStr.contains("ugFileTransEnd")) {
                ret = B4E_SEND_END;
            } else if (respStr.startsWith("ugStatus")) {
                ret = B4E_UPGRADING_STATUS;
            } else if (respStr.startsWith("ug")) {
                ret = AGENT_UPGRADE_TAGGET;
            } else if (respStr.contains("activated")) {
                ret = GET_ACTIVATED_STATUS;
            } else if (respStr.contains("newest")) {
                ret = GET_B4E_STATUS;
            } else if (respStr.contains("qrymodel")) {
                ret = GET_INVERTER_MODEL;
            } else if (respStr.contains("msinfo")) {
                ret = CHECK_GATEWAY_STATION_DETAIL;
            } else if (respStr.contains("minfo")) {
                ret = CHANGE_GATEWAY_STATION_DETAIL;
            }else if (respStr.contains("ugStatus")) {
                ret = B4E_UPGRADING_STATUS;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Fixed-address and fixed-length form of the register read; id 5 sends mgetmodi 5 37 2.
     */
    public static byte[] getGetModi(int id) {
        String command = String.format("mgetmodi %d 37 2", id);
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((command).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Chooses the command by cmd: exactly 4 gives mgetmodi, and any other value gives mgetmodh. id
     * 3, addr 100, len 2 and cmd 4 send mgetmodi 3 100 2.
     */
    public static byte[] getModiModel(int id, int addr, int len,int cmd) {
        String command;
        if(cmd == 4){
            command = String.format("mgetmodi %d %d %d", id, addr, len);
        }else {
            command = String.format("mgetmodh %d %d %d", id, addr, len);
        }
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((command).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * String overload. The arguments are inserted verbatim, so a null becomes the text null.
     */
    public static byte[] getGetModi(String id, String addr, String len) {
        String command = String.format("mgetmodi %s %s %s", id, addr, len);

        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((command).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Same layout as the String getGetModi, but with the mgetmodh command word.
     */
    public static byte[] getGetModh(String id, String addr, String len) {
        String command = String.format("mgetmodh %s %s %s", id, addr, len);

        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((command).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * True when the trimmed payload starts with mmod; isGetmodih applies the identical test.
     */
    public static boolean isQueryInverter(byte[] data) {
        byte[] resp = getDataContent(data);
        boolean isFixed = false;
        try {
            String str = new String(resp, "UTF-8").trim();
            if (str.startsWith("mmod")) {
                isFixed = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return isFixed;
    }

    public static boolean isGetmodih(byte[] data) {
        byte[] resp = getDataContent(data);
        boolean isFixed = false;
        try {
            String str = new String(resp, "UTF-8").trim();
            if (str.startsWith("mmod")) {
                isFixed = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return isFixed;
    }

    /**
     * Splits the trimmed reply on single spaces: token 1 is the id, and token 4 holds two 4-digit
     * hex fields, each scaled by 0.1. For token 4 0FA00032, 0x0FA0 = 4000 gives PV Voltage:400.0V
     * and 0x0032 = 50 gives PV Current:5.0A. Any exception, such as too few tokens or non-hex
     * digits, is caught and null is returned.
     */
    public static ModiBean getParseModi(byte[] data) {
        ModiBean modi = null;
        byte[] resp = getDataContent(data);
        DecimalFormat df = new DecimalFormat("0.0");
        try {
            String str = new String(resp, "UTF-8").trim();
            String[] arrays = str.split(" ");
            String id = arrays[1];
            String voltage = "PV Voltage:" + df.format(Integer.parseInt(arrays[4].substring(0,4),16)*0.1)+"V";
            String current = "PV Current:" + df.format(Integer.parseInt(arrays[4].substring(4,8),16)*0.1)+"A";
            modi = new ModiBean(id, "1111", voltage+"/"+current);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modi;
    }

    /**
     * Maps a result code to display text. Only 0000 has its own message, and every other code
     * returns UnSupport. A null result throws, as any switch on a null String does.
     */
    public static String getModiResultStr(String result) {
        switch (result) {
            case "0000":
                return "Communication error";
            default:
                return "UnSupport";
        }
    }

    /**
     * The bare text mquit matches no prefix in getAgentCommandType.
     */
    public static byte[] getQuitCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("mquit").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Decodes the payload as UTF-8. If the payload's last four bytes begin with CR, LF and 0x1A,
     * they are dropped first, which also removes the final character checked by
     * isAgentCommandEnded. A payload ending in ver 1.0, CR, LF, 0x1A and $ becomes ver 1.0.
     * Payloads of four bytes or fewer are decoded whole.
     */
    public static String getDataContentString(byte[] data) {
        String str = null;
        try {
            byte[] resp = getDataContent(data);
            byte[] resp2 = null;
            // Requiring more than four bytes guarantees at least one byte remains after the four
            // are cut.
            if (resp.length > 4) {
                if (resp[resp.length - 4] == 0x0D && resp[resp.length - 3] == 0x0A && resp[resp.length - 2] == 0x1A) {
                    resp2 = new byte[resp.length - 4];
                    System.arraycopy(resp, 0, resp2, 0, resp.length - 4);
                }
            }

            if (resp2 == null) {
                str = new String(resp, "utf-8");
            } else {
                str = new String(resp2, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns the text after the only colon of an error reply, trimmed and cut at the first CR LF.
     * It returns null when the payload does not split into exactly two parts. Err: bad, CR LF,
     * usage gives bad, while a payload with two colons gives null.
     */
    public static String getErrInfo(byte[] data) {
        String ret = null;
        if (data == null) {
            return ret;
        }
        byte[] content = getDataContent(data);
        try {
            String respStr = new String(content, "utf-8");
            String[] errStr = respStr.split(":");
            if (2 == errStr.length) {
                String info = errStr[1].trim();
                byte[] endLine = new byte[]{0x0D, 0x0A};
                String[] helpInfo = info.split(new String(endLine, "UTF-8"));
                if (helpInfo.length > 0) {
                    ret = helpInfo[0];
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * True when the trimmed payload starts with Err; getErrInfo extracts the message from such
     * replies.
     */
    public static boolean isErrorResponse(byte[] data) {
        boolean ret = false;
        if (data == null) {
            return false;
        }
        byte[] content = getDataContent(data);
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.startsWith("Err")) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Looks for the phrase back to query mode anywhere in the trimmed payload; null input returns
     * false before any parsing.
     */
    public static boolean isConfigTimeout(byte[] data) {
        boolean ret = false;
        if (data == null) {
            return ret;
        }
        byte[] content = getDataContent(data);
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.contains("back to query mode")) {
                ret = true;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Matches Restarting anywhere in the trimmed payload; the match is case-sensitive.
     */
    public static boolean isStartRestart(byte[] data) {
        boolean ret = false;
        byte[] content = getDataContent(data);
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.contains("Restarting")) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Accepts both Started and started, anywhere in the payload.
     */
    public static boolean isStarted(byte[] data) {
        boolean ret = false;
        byte[] content = getDataContent(data);
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.contains("Started") || respStr.contains("started")) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Null content from a frame shorter than 6 bytes returns false here, before any decoding.
     */
    public static boolean isOkResponse(byte[] data) {
        boolean ret = false;
        byte[] content = getDataContent(data);
        if (content == null) {
            return false;
        }
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.startsWith("OK")) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Matches the phrase File Already Existed anywhere in the trimmed payload.
     */
    public static boolean isFileExistedResponse(byte[] data) {
        boolean ret = false;
        byte[] content = getDataContent(data);
        if (content == null) {
            return false;
        }
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.contains("File Already Existed")) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Matches Note anywhere in the trimmed payload, with the same case-sensitive test.
     */
    public static boolean isNoteResponse(byte[] data) {
        boolean ret = false;
        byte[] content = getDataContent(data);
        if (content == null) {
            return false;
        }
        try {
            String respStr = new String(content, "UTF-8").trim();
            if (respStr.contains("Note")) {
                ret = true;
            } else {
                ret = false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The argument order in the text is id, addr, val, len. A reply starting with msetmodh maps to
     * AGENT_SETMODH, since it is tested before the plain mset.
     */
    public static byte[] getSetModh(String id, String addr, String val, String len) {
        String command = String.format("msetmodh %s %s %s %s", id, addr, val, len);

        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((command).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Framed as TYPE_COMMAND_TO_LINKIT, so the type byte is 0x29 instead of the agent type 0x31.
     */
    public static byte[] getSetSSID(String command) {
        String finalCommand = String.format("setssid %s", command);
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger((finalCommand).getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_LINKIT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Fixed resetssid text, also framed with the LinKit command type.
     */
    public static byte[] getResetSSID() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("resetssid").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_LINKIT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Sends ugE, a space and the length in decimal, then CR LF, framed as TYPE_LINKIT_UPGRADE; a
     * length of 1024 sends ugE 1024. A reply starting with ugE maps to LINKIT_UPGRADE_STEP1.
     */
    public static byte[] getLinkitUpgradeStep1(int length) {
        //ugE len
        String command = "ugE" + " " + length;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_LINKIT_UPGRADE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Builds the same frame as getLinkitUpgradeStep1, but the caller supplies the text after ugE
     * as a string.
     */
    public static byte[] getLinkitUpgradeStep1cnm(String command) {
        //ugE len
        command = "ugE" + " " + command;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_LINKIT_UPGRADE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Sends ug plus the argument as an agent command. getB4EUpgradeStep1cnm builds an identical
     * frame, while getMyLinkitUpgrade uses the LinKit command type.
     */
    public static byte[] getMyLinkitUpgradeStep1cnm(String command) {
        command = "ug" + " " + command;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * A reply containing ugFileTransEnd maps to B4E_SEND_END. onSendB4EEndFirmware builds the same
     * frame.
     */
    public static byte[] onSendLinkitEndFirmware() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger("ugFileTransEnd".getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * The text holds id, length and the data's checksum in hex, ending with a space before CR LF.
     * data is used only to compute that checksum through Crc16Until.getCrc3 and
     * CommApi.getHexFromInt; the bytes themselves are not placed in the frame.
     */
    public static byte[] getMyFileLinkitUpgradeBin(int id, int length, byte[] data) {
        //file id len crc
        String command = "file" + " " + id + " " + length + " " + CommApi.getHexFromInt(Crc16Until.getCrc3(data)) + " ";
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Frames raw bytes as an agent command, with no text and no CR LF. A null data array would
     * throw in Arrays.asList.
     */
    public static byte[] onSendLinkitFirmware(byte[] data) {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(data);
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Same bytes as getMyLinkitUpgradeStep1cnm: ug, a space and the argument, framed as an agent
     * command.
     */
    public static byte[] getB4EUpgradeStep1cnm(String command) {
        command = "ug" + " " + command;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * ug plus the argument, framed as TYPE_COMMAND_TO_LINKIT.
     */
    public static byte[] getMyLinkitUpgrade(String command) {
        command = "ug" + " " + command;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_LINKIT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Unlike the file helpers, this frame carries the data itself. The text bin, id, length,
     * checksum and a trailing space is followed directly by the raw bytes, with no CR LF, under
     * TYPE_LINKIT_UPGRADE. The length field therefore counts the text plus the data.
     */
    public static byte[] getLinkitUpgradeBin(int id, int length, byte[] data) {
        //bin id len crc data
        String command = "bin" + " " + id + " " + length + " " + CommApi.getHexFromInt(Crc16Until.getCrc3(data)) + " ";
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), data));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_LINKIT_UPGRADE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Same qryInvModVers text as getQryInvModVersCommand, but framed with the LinKit command type.
     */
    public static byte[] getMyLinkitQryInvModVersCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("qryInvModVers").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_LINKIT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Builds a frame identical to getMyFileLinkitUpgradeBin: only the header text and the data's
     * checksum go into it.
     */
    public static byte[] getFileLinkitUpgradeBin(int id, int length, byte[] data) {
        //file id len crc
        String command = "file" + " " + id + " " + length + " " + CommApi.getHexFromInt(Crc16Until.getCrc3(data)) + " ";
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));

        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    //让LinkIt发
    public static byte[] getMyFileLinkitUpgrade(int id, int length, byte[] data) {
        //file id len crc
        String command = "file" + " " + id + " " + length + " " + CommApi.getHexFromInt(Crc16Until.getCrc3(data)) + " ";
        // Same file announcement as getFileLinkitUpgradeBin, but framed as TYPE_COMMAND_TO_LINKIT.
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));

        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_LINKIT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Builds the same frame as onSendLinkitFirmware: raw data under the agent command type.
     */
    public static byte[] onSendB4EFirmware(byte[] data) {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(data);
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    //让my linkit发
    public static byte[] onMyLinkitSendFirmware(byte[] data) {
        // Raw data framed as TYPE_COMMAND_TO_LINKIT, with no text or CR LF added.
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(data);
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_LINKIT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Builds the same bytes as onSendLinkitEndFirmware.
     */
    public static byte[] onSendB4EEndFirmware() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger("ugFileTransEnd".getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * ugFileTransEnd framed as TYPE_COMMAND_TO_LINKIT, the counterpart of onSendB4EEndFirmware.
     */
    public static byte[] onMySendEndFirmware() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger("ugFileTransEnd".getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_COMMAND_TO_LINKIT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Sends ugD under TYPE_LINKIT_UPGRADE; a reply starting with ugD maps to LINKIT_UPGRADE_END.
     */
    public static byte[] getLinkitUpgradeEnd() {
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger("ugD".getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));

        addType(mByteSum, TYPE_LINKIT_UPGRADE);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * True for frames typed as agent commands or LinKit upgrades; the start byte is not checked.
     */
    public static boolean isAgentCommand(byte[] source) {
        if (source == null) {
            return false;
        }
        if (HEADER_LENGTH + CRC_TAIL_LENGTH > source.length) {
            return false;
        }
        byte type = source[1];
        return TYPE_COMMAND_TO_AGENT == type || TYPE_LINKIT_UPGRADE == type;
    }


    /**
     * Sets the device clock from CommonUtil.getUTC(), rendered as text by String.valueOf, after
     * mset time.utc and a space.
     */
    public static byte[] getMSetTimeUtc() {
        String mTime = String.valueOf(CommonUtil.getUTC());
        String command = "mset time.utc " + mTime;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    /**
     * Sends the value of CommonUtil.getLocalTimeZone() as text after mset time.zone and a space.
     */
    public static byte[] getMSetTimeZone() {
        String mTime = String.valueOf(CommonUtil.getLocalTimeZone());
        String command = "mset time.zone " + mTime;
        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

    public static byte[] getQryInvModVersCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("qryInvModVers").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }
    /**
     * Frames qryInvModVers as TYPE_COMMAND_TO_AGENT, which gives the same bytes as
     * getQryInvModVersCommand; getMyLinkitQryInvModVersCommand is the LinKit-typed form.
     */
    public static byte[] getLinkitQryInvModVersCommand() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("qryInvModVers").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * A reply containing msinfo is classified as CHECK_GATEWAY_STATION_DETAIL.
     */
    public static byte[] getmsInfo() {
        List<Byte> mList = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(("msinfo").getBytes(), mEndLine));
        mList.addAll(Arrays.asList(license));
        addType(mList, TYPE_COMMAND_TO_AGENT);
        byte[] retData = new byte[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            retData[i] = mList.get(i);
        }
        return retData;
    }

    /**
     * Sends minfo, a space and the caller's text; a reply containing minfo maps to
     * CHANGE_GATEWAY_STATION_DETAIL.
     */
    public static byte[] changeStationDetail(String commond) {
        String command = "minfo" + " " + commond;

        List<Byte> mByteSum = new ArrayList<>();
        Byte[] license = byteToByteObj(byteMerger(command.getBytes(), mEndLine));
        mByteSum.addAll(Arrays.asList(license));
        addType(mByteSum, TYPE_COMMAND_TO_AGENT);

        byte[] retByte = new byte[mByteSum.size()];
        for (int i = 0; i < mByteSum.size(); i++) {
            retByte[i] = mByteSum.get(i);
        }
        return retByte;
    }

}
