/*
 * Holds one APN row's id, apn, user and password as read from the carriers provider. Setters store
 * null as an empty string, and isValid treats id -1 as no row; a new object has id 0 and so counts
 * as valid.
 */
package com.landicorp.android.finance.transaction.communicate;

class WirelessInfo {
    private int id;
    private String apn;
    private String user;
    private String password;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = (apn == null ? "" : apn);
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = (user == null ? "" : user);
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = (password == null ? "" : password);
    }

    public boolean isValid() {
        return id != -1;
    }

    /**
     * Compares apn, user and password case-insensitively and ignores id, so two rows with the same
     * settings but different ids are equal. Two null fields also count as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WirelessInfo)) {
            return false;
        }
        WirelessInfo info = (WirelessInfo) o;
        if (user != info.user
                && (user == null || info.user == null || !info.user
                        .equalsIgnoreCase(user))) {
            return false;
        }
        if (apn != info.apn
                && (apn == null || info.apn == null || !info.apn
                        .equalsIgnoreCase(apn))) {
            return false;
        }
        if (password != info.password
                && (password == null || info.password == null || !info.password
                        .equalsIgnoreCase(password))) {
            return false;
        }
        return true;
    }
}
