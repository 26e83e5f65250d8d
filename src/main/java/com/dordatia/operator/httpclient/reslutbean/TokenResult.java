/*
 * Maps a login result. The outer object holds only a User, which carries the token, user id, role,
 * parentRole and the privileges typed as StaticCache.UserPermissions. Nothing here fills or checks
 * the fields, and getUser() returns null until setUser is called.
 */
package com.dordatia.operator.httpclient.reslutbean;

import com.dordatia.common.constantandcache.StaticCache;

/**
 * 登录结果
 */
public class TokenResult {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Static nested, so a User can be built and set without first creating a TokenResult.
     */
    public static class User {
        private String token;
        private String userId;
        private String role;
        private String parentRole;
        /**
         * Typed as StaticCache.UserPermissions, so the value can be handed to code expecting that
         * type without conversion.
         */
        private StaticCache.UserPermissions userPrivileges;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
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

        public String getParentRole() {
            return parentRole;
        }

        public void setParentRole(String parentRole) {
            this.parentRole = parentRole;
        }

        public StaticCache.UserPermissions getUserPrivileges() {
            return userPrivileges;
        }

        public void setUserPrivileges(StaticCache.UserPermissions userPrivileges) {
            this.userPrivileges = userPrivileges;
        }
    }
}
