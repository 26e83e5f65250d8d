/*
 * Batches code requests the same way as EmailCheckPost. Each BodyInfo here also adds an int type
 * beside the email and role.
 */
package com.dordatia.operator.httpservice.postParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取邮箱验证码: one request per mail.
 */
public class GetEmailCodePost {
    /**
     * Starts as an empty ArrayList, so entries can be added through the getter. The setter stores
     * the given list itself, not a copy.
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
        /**
         * A primitive int, so an entry whose type was never set carries 0.
         */
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
