/*
 * Holds an operator's email and company as text. Both are null until they are set, and neither is
 * checked.
 */
package com.dordatia.operator.bean;

public class SearchOperatorBean {
    private String email;
    private String company;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
