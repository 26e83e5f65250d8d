/*
 * Carries sn, email and password as strings fixed at construction, with getters that turn null or
 * empty into "".
 */
package com.dordatia.operator.bean;

public class NewRegisterBean {
    private String sn;
    private String password;
    private String email;

    /**
     * Parameter order is sn, email, password, which differs from the field declaration order;
     * swapping the last two still compiles since both are strings.
     */
    public NewRegisterBean(String sn, String email, String password) {
        this.sn = sn;
        this.email = email;
        this.password = password;
    }


    public String getSn() {
        if(sn == null || sn.length() == 0){
            return "";
        }
        return sn;
    }

    public String getEmail() {
        if(email == null|| email.length() == 0){
            return "";
        }
        return email;
    }

    public String getPassword() {
        if(password == null|| password.length() == 0){
            return "";
        }
        return password;
    }
}
