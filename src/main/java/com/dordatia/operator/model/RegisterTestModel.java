/*
 * Stores one register test group taken from a RegisterGroupBean in the LiteOrm table
 * regiser_test_model. getInstance turns the bean's register map list into a Java serialization
 * byte array so that the list fits a single byte[] field, then calls the constructor. Those bytes
 * must be read back with an ObjectInputStream to recover the list.
 */
package com.dordatia.operator.model;

import com.dordatia.operator.bean.RegisterGroupBean;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;

@Table("regiser_test_model")
public class RegisterTestModel {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String model;
    private String name;
    private int num;
    private int regType;
    private int triggerType;

    private byte[] registerMap;

    /**
     * bean must not be null: getRegisterMap is called before the try block, so a null bean throws
     * NullPointerException out of this method.
     */
    public static RegisterTestModel getInstance(RegisterGroupBean bean) {
        byte[] registerMapByteArray = null;
        List<RegisterGroupBean.RegisterMapEntity> registerMap = bean.getRegisterMap();

        // Any failure in here, such as a list element that is not Serializable, is caught and
        // printed. registerMapByteArray then stays null, and the model is still built and returned
        // with a null registerMap.
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            // A null list is written as a null reference, which gives a short non-null byte array
            // that reads back as null.
            oo.writeObject(registerMap);
            // flush pushes the stream's buffered data into bo, so toByteArray on the next line
            // sees the complete serialized list.
            oo.flush();
            registerMapByteArray = bo.toByteArray();
            bo.close();
            oo.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RegisterTestModel registerTestModel = new RegisterTestModel(bean.getId(),
                bean.getModel(), bean.getName(),
                bean.getNum(), bean.getRegType(),
                bean.getTriggerType(), registerMapByteArray);
        return registerTestModel;
    }

    public RegisterTestModel(String id, String model, String name,
                             int num, int regType, int triggerType,
                             byte[] registerMap) {
        this.id = id;
        this.model = model;
        this.name = name;
        this.num = num;
        this.regType = regType;
        this.triggerType = triggerType;
        this.registerMap = registerMap;
    }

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

    public byte[] getRegisterMap() {
        return registerMap;
    }

    public void setRegisterMap(byte[] registerMap) {
        this.registerMap = registerMap;
    }
}
