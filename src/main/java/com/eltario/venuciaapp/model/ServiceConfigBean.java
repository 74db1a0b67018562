/*
 * Describes where one service function lives: a server code, a function code, and the IP and port
 * to reach it. Instances are Serializable so they can be passed or stored whole, and toString
 * gives one underscore-joined key for the set of values.
 */
package com.eltario.venuciaapp.model;

import java.io.Serializable;

/**
 * 服务配置信息对象
 */
public class ServiceConfigBean implements Serializable {
    private String serverCode;
    private String functionCode;
    private String ip;
    private String port;

    /** 服务配置信息对象 */
    public ServiceConfigBean() {
        super();
    }

    /**
     * 服务配置信息对象
     */
    public ServiceConfigBean(String serverCode, String functionCode) {
        // Sets only the two codes; ip and port stay null until their setters are called.
        super();
        this.serverCode = serverCode;
        this.functionCode = functionCode;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public String toString() {
    	return ip+"_"+port+"_"+serverCode+"_"+functionCode;
    }
}
