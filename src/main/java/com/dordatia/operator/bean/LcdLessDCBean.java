/*
 * Groups three name and value string pairs, indexed 0 to 2. Each getter returns "" whenever the
 * stored value is null or empty.
 */
package com.dordatia.operator.bean;

public class LcdLessDCBean {
    //DC 将该DC的三路名字与值放入该类中
    private String name0;
    private String name1;
    private String name2;

    private String value0;
    private String value1;
    private String value2;

    /**
     * All six fields start null, so until a setter runs, each getter reports "".
     */
    public LcdLessDCBean() {
    }

    /**
     * An empty name and an unset one both read back as "", so callers cannot tell them apart
     * through the getter.
     */
    public String getName0() {
        return name0 == null || name0.length() == 0 ? "" : name0;
    }

    public void setName0(String name0) {
        this.name0 = name0;
    }

    public String getName1() {
        return name1 == null || name1.length() == 0 ? "" : name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2 == null || name2.length() == 0 ? "" : name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getValue0() {
        return value0 == null || value0.length() == 0 ? "" : value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }

    public String getValue1() {
        return value1 == null || value1.length() == 0 ? "" : value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2 == null || value2.length() == 0 ? "" : value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
