/*
 * Bundles the operate type, email, password and auth code for a password-change request. All four
 * are fixed by the constructor and there are no setters; each getter returns "" in place of null
 * or empty.
 */
package com.dordatia.operator.bean;

/**
 * description: 修改密码操作实体类
 */

public class ChangePasswordBean {
    /**
     * Null constructor arguments are kept as null; only the getters substitute "".
     */
    private String operateType; // 操作类型
    private String email; // 邮箱
    private String password; // 密码
    private String authCode; // 验证码

    /**
     * 修改密码
     *
     * @param operateType 操作类型
     * @param email       邮箱
     * @param password    密码
     * @param authCode    验证码
     */
    public ChangePasswordBean(String operateType, String email, String password, String authCode) {
        this.operateType = operateType;
        this.email = email;
        this.password = password;
        this.authCode = authCode;
    }

    public String getOperateType() {
        return null == operateType || 0 == operateType.length() ? "" : operateType;
    }

    public String getEmail() {
        return null == email || 0 == email.length() ? "" : email;
    }

    public String getPassword() {
        return null == password || 0 == password.length() ? "" : password;
    }

    public String getAuthCode() {
        return null == authCode || 0 == authCode.length() ? "" : authCode;
    }
}
