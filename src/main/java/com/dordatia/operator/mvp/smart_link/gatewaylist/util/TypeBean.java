/*
 * Holds a type's display name and a checked flag, and exposes the display name as its filter text.
 */
package com.dordatia.operator.mvp.smart_link.gatewaylist.util;

public class TypeBean implements BaseFilter{

    private String showName;
    /**
     * This is a boxed Boolean, so it stays null under the one-argument constructor; unboxing
     * getChecked() to a boolean then throws.
     */
    private Boolean checked;

    public TypeBean(String showName){
        this.showName = showName;
    }
    public TypeBean(String showName, Boolean checked){
        this.showName = showName;
        this.checked = checked;
    }



    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Filtering matches on the display name only; the checked flag plays no part.
     */
    @Override
    public String getFilterStr() {
        return showName;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

}
