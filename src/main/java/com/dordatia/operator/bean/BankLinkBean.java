/*
 * Carries one BankLink setting detail: a set of descriptive strings plus a list of
 * BankLinkListBean register rows. Every string getter returns "" for a null or empty field, and
 * getList returns an empty list for a null one, so readers never see null. The setters store what
 * they are given, null included.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

/**
 * description: BankLink Setting Detail
 */

public class BankLinkBean {
    private String model;
    private String sn; // 序列号
    private String detail; // 详情
    private String state;
    private String dsp;
    private String lcd;
    private String within;
    private String abroad;
    private String title; // 提示文本
    /**
     * Stays null until setList is called; nothing creates the list up front.
     */
    private ArrayList<BankLinkListBean> list;

    public String getModel() {
        return null == model || 0 == model.length() ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return null == sn || 0 == sn.length() ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDetail() {
        return null == detail || 0 == detail.length() ? "" : detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getState() {
        return null == state || 0 == state.length() ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDsp() {
        return null == dsp || 0 == dsp.length() ? "" : dsp;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public String getLcd() {
        return null == lcd || 0 == lcd.length() ? "" : lcd;
    }

    public void setLcd(String lcd) {
        this.lcd = lcd;
    }

    public String getWithin() {
        return null == within || 0 == within.length() ? "" : within;
    }

    public void setWithin(String within) {
        this.within = within;
    }

    public String getAbroad() {
        return null == abroad || 0 == abroad.length() ? "" : abroad;
    }

    public void setAbroad(String abroad) {
        this.abroad = abroad;
    }

    public String getTitle() {
        return null == title || 0 == title.length() ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When the field is null, each call builds a new empty list that is not stored. So with the
     * field null, getList().add(row) is lost and a later getList() is empty again; call setList to
     * keep rows.
     */
    public ArrayList<BankLinkListBean> getList() {
        return null == list ? new ArrayList<>() : list;
    }

    public void setList(ArrayList<BankLinkListBean> list) {
        this.list = list;
    }
}
