/*
 * Describes one group of registers: id, model, name, three integer settings (num, regType,
 * triggerType) and the list of register entries. Plain getters and setters with no checks. The
 * integers default to 0 and the strings and list to null until they are set.
 */
package com.dordatia.operator.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一组可测试的暂存器
 */
public class RegisterGroupBean {
    private String id;
    private String model;
    private String name;
    /**
     * Stored as given; nothing here ties it to the size of registerMap.
     */
    private int num;
    /**
     * An integer code, 0 until it is set.
     */
    private int regType;
    /**
     * An integer code, 0 until it is set.
     */
    private int triggerType;
    /**
     * Null until set; a reader must check it before iterating.
     */
    private List<RegisterMapEntity> registerMap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRegType() {
        return regType;
    }

    public void setRegType(int regType) {
        this.regType = regType;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public List<RegisterMapEntity> getRegisterMap() {
        return registerMap;
    }

    public void setRegisterMap(List<RegisterMapEntity> registerMap) {
        this.registerMap = registerMap;
    }

    /**
     * The entries implement Serializable but the group does not, so only single entries, not the
     * whole group, can go through Java serialization.
     */
    public static class RegisterMapEntity implements Serializable {
    }
}
