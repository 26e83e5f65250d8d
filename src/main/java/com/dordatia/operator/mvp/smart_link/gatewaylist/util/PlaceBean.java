/*
 * Holds a place's display name and an optional id, and exposes the display name as its filter
 * text.
 */
package com.dordatia.operator.mvp.smart_link.gatewaylist.util;

public class PlaceBean implements BaseFilter {

    private String showName;
    private String id;

    /**
     * This constructor leaves id null.
     */
    public PlaceBean(String showName){
        this.showName = showName;
    }
    public PlaceBean(String showName,String id){
        this.showName = showName;
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * Filtering matches on the display name only, never on the id.
     */
    @Override
    public String getFilterStr() {
        return showName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
