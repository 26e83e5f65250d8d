/*
 * Batches email checks as a list of BodyInfo entries, each an email paired with a role.
 */
package com.dordatia.operator.httpservice.postParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询邮箱是否已注册: one request per mail.
 */
public class EmailCheckPost {
    /**
     * Starts as an empty ArrayList, so callers can add entries through the getter without calling
     * the setter. The setter stores the reference it is given, and passing null makes the getter
     * return null.
     */
    private List<BodyInfo> mailRequestList = new ArrayList<>();

    public List<BodyInfo> getMailRequestList() {
        return mailRequestList;
    }

    public void setMailRequestList(List<BodyInfo> mailRequestList) {
        this.mailRequestList = mailRequestList;
    }

    public static class BodyInfo {
        private String email;
        private String role;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }
    }
}
