/*
 * Records a gateway serial number and gateway id pair in the LiteOrm table reset_factory_model.
 * The constructor sets both values, and id stays 0 until the database assigns it on insert.
 */
package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("reset_factory_model")
public class ResetFactoryModel {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String gatewaySn;
    private String gatewayId;

    public ResetFactoryModel(String gatewaySn, String gatewayId) {
        this.gatewaySn = gatewaySn;
        this.gatewayId = gatewayId;
    }

    public String getGatewaySn() {
        return gatewaySn;
    }

    public void setGatewaySn(String gatewaySn) {
        this.gatewaySn = gatewaySn;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }
}
