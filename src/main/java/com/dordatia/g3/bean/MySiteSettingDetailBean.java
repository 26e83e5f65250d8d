/*
 * Groups a list of ConfigTableBean entries with HTTPS and baud-rate sub-objects. Every getter
 * replaces a null field with a fresh empty value that is never stored in the bean.
 */
package com.dordatia.g3.bean;

import com.dordatia.operator.bean.ConfigTableBean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySiteSettingDetailBean implements Serializable {

    private ArrayList<ConfigTableBean> modbusConfigList;
    private MySiteSettingDetailHttpsBean httpsConfig;
    private MySiteSettingDetailBaudRateBean baudRate;

    public ArrayList<ConfigTableBean> getModbusConfigList() {
        // While the field is null, each call returns a new empty list, so
        // getModbusConfigList().add(x) is lost. Call setModbusConfigList first, after which the
        // stored list itself is returned and additions stay.
        return modbusConfigList == null ? new ArrayList<>() : modbusConfigList;
    }

    public void setModbusConfigList(ArrayList<ConfigTableBean> modbusConfigList) {
        this.modbusConfigList = modbusConfigList;
    }

    public MySiteSettingDetailHttpsBean getHttpsConfig() {
        return httpsConfig == null ? new MySiteSettingDetailHttpsBean() : httpsConfig;
    }

    public void setHttpsConfig(MySiteSettingDetailHttpsBean httpsConfig) {
        this.httpsConfig = httpsConfig;
    }

    public MySiteSettingDetailBaudRateBean getBaudRate() {
        // As with the list above, a null field yields a new MySiteSettingDetailBaudRateBean on
        // each call, and changes to it are not kept.
        return baudRate == null ? new MySiteSettingDetailBaudRateBean() : baudRate;
    }

    public void setBaudRate(MySiteSettingDetailBaudRateBean baudRate) {
        this.baudRate = baudRate;
    }
}
