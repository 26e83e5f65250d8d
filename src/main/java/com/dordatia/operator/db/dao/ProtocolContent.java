package com.dordatia.operator.db.dao;

/**
 * 协议内容表: where the content (register map JSON) of one protocol is kept on disk. The key is
 * the id of the protocol in the PROTOCOLS table.
 */
public class ProtocolContent {

    //数据库主键, the protocol's id
    private String id;
    /**
     * 协议号
     */
    private String protocolNumber;
    /**
     * 协议内容文件的本地路径
     */
    private String protocolContentPath;

    public ProtocolContent(String id, String protocolNumber, String protocolContentPath) {
        this.id = id;
        this.protocolNumber = protocolNumber;
        this.protocolContentPath = protocolContentPath;
    }

    public ProtocolContent() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolNumber() {
        return this.protocolNumber;
    }

    public void setProtocolNumber(String protocolNumber) {
        this.protocolNumber = protocolNumber;
    }

    public String getProtocolContentPath() {
        return this.protocolContentPath;
    }

    public void setProtocolContentPath(String protocolContentPath) {
        this.protocolContentPath = protocolContentPath;
    }
}
