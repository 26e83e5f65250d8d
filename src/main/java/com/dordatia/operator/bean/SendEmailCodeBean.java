/*
 * Carries one email string fixed at construction; the getter turns null or empty into "".
 */
package com.dordatia.operator.bean;

public class SendEmailCodeBean {
    private String email;

    public SendEmailCodeBean(String email) {
        this.email = email;
    }

    public String getEmail() {
        if(email ==null||email.length() == 0){
            return "";
        }
        return email;
    }



}
