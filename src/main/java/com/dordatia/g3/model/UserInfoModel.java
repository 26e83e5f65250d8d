/*
 * Maps one row of the g3_user_info_model table through the litesuits ORM annotations: @Table names
 * the table and @PrimaryKey marks id as the auto-increment key. Every other column is a String and
 * is stored as given. Nothing in the class checks a column's format.
 */
package com.dordatia.g3.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * The signed-in user's profile and privileges, kept in the user's database; one row per role,
 * found by token.
 */
@Table("g3_user_info_model")
public class UserInfoModel {
    /**
     * The ORM assigns this on insert.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String email;
    private String userName;
    private String mobile;
    private String userId;
    private String role;
    private String token;
    private String companyName;
    /**
     * "read,write,event,firmware,settingGateway" as true/false words.
     */
    private String userPrivileges;

    /**
     * Fills every column except id, which stays 0 in a new object until the ORM assigns it. The
     * arguments are stored as given, nulls included.
     */
    public UserInfoModel(String email, String userName, String mobile, String userId, String role,
                         String token, String companyName, String userPrivileges) {
        this.email = email;
        this.userName = userName;
        this.mobile = mobile;
        this.userId = userId;
        this.role = role;
        this.token = token;
        this.companyName = companyName;
        this.userPrivileges = userPrivileges;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getToken() {
        return token;
    }

    /**
     * Only changes this object's field; the database row is not touched by this setter.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getUserPrivileges() {
        return userPrivileges;
    }

    /**
     * Stores the text unchanged; nothing here checks that it holds the five true/false words in
     * order.
     */
    public void setUserPrivileges(String userPrivileges) {
        this.userPrivileges = userPrivileges;
    }
}
