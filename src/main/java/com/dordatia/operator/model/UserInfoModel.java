/*
 * Database row for a user profile, mapped by LiteOrm annotations to table user_info_model with an
 * auto-increment id. Every field except id has a getter and setter, with no checks.
 */
package com.dordatia.operator.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The signed-in user's profile, kept in the user's database; rows are found by sub.
 */
@Table("user_info_model")
public class UserInfoModel {
    /**
     * The ORM assigns this on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String email;
    private String name;
    /**
     * UserProfileResult has no phone field; it holds mobile instead.
     */
    private String phone;
    private String userId;
    private String role;
    /**
     * sub is not a constructor argument, so it stays null until setSub is called. It should be set
     * before the row is saved, since rows are found by it.
     */
    private String sub;

    /**
     * The argument order is email, name, phone, userId, role. Swapping two of the strings compiles
     * without error, so call sites must keep this order.
     */
    public UserInfoModel(String email, String name, String phone, String userId, String role) {
        this.email = email;
        this.name = name;
        this.phone = phone;
        this.userId = userId;
        this.role = role;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
