package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * An action on a gateway logged offline and not yet sent; a non-empty table means there is a log
 * to send.
 */
@Table("action_log_model")
public class ActionLogModel {
    /**
     * The ORM assigns this on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    public int getId() {
        return id;
    }
}
