/*
 * Groups an alarm code and a high number with a list of LowContent entries, each pairing a low
 * number with alarm text. Values come in through the constructor or the setters and are returned
 * unchanged, with no substitution for null.
 */
package com.dordatia.operator.bean;

import java.util.List;

/**
 * 报警信息 Json 转换 bean
 */
public class AlarmJsonBean {
    private int highNum;
    private String code; // 报警的 Code 值
    List<LowContent> list; // 列表数据

    public AlarmJsonBean(int highNum, String code, List<LowContent> list) {
        this.highNum = highNum;
        this.code = code;
        this.list = list;
    }

    /**
     * This is a non-static inner class, so each LowContent keeps a reference to an enclosing
     * AlarmJsonBean and cannot be created without one.
     */
    public class LowContent {
        private int lowNum;
        private String content; // 报警内容

        public int getLowNum() {
            return lowNum;
        }

        public void setLowNum(int lowNum) {
            this.lowNum = lowNum;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getHighNum() {
        return highNum;
    }

    public void setHighNum(int highNum) {
        this.highNum = highNum;
    }

    public List<LowContent> getList() {
        return list;
    }

    public void setList(List<LowContent> list) {
        this.list = list;
    }
}
