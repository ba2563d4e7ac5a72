/*
 * Holds connection settings (company name, ip, port, nickname, zhangtao and password) as plain
 * Strings, with a getter and setter for each. It is Serializable, so a whole set can be stored or
 * passed as one object.
 */
package com.solrinix.app.bean;

public class IPOrPortBean implements java.io.Serializable {

    private String comName;
    private String ip;
    /**
     * Kept as a String, so any numeric range check on the port has to happen where it is parsed.
     */
    private String port;
    private String nickname;
    private String zhangtao;
    private String password;

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getZhangtao() {
        return zhangtao;
    }

    public void setZhangtao(String zhangtao) {
        this.zhangtao = zhangtao;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
