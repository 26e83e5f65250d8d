/*
 * Groups a list of NewConfigFlexGatewayIndexBean entries under a single title string.
 */
package com.dordatia.operator.bean;

import java.util.ArrayList;

public class ScanDaisyChainBean {
    private String title;
    private ArrayList<NewConfigFlexGatewayIndexBean> list;

    public String getTitle() {
        if(title == null || title.length() == 0){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null list yields a fresh empty one that is not kept; the title getter likewise turns null
     * or empty into "".
     */
    public ArrayList<NewConfigFlexGatewayIndexBean> getList() {
        if(list ==  null){
            return new ArrayList<>();
        }
        return list;
    }

    public void setList(ArrayList<NewConfigFlexGatewayIndexBean> list) {
        this.list = list;
    }
}
