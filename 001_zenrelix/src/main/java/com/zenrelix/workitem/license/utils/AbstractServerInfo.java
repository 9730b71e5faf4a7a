package com.zenrelix.workitem.license.utils;

/**
 * CPU序列号和主板序列号
 *
 */
public abstract class AbstractServerInfo {
    /**
     * 获取CPU序列号
     *
     * @return String CPU序列号
     * @throws Exception
     */
    public abstract String getCPUSerial()throws Exception;

    /**
     * 获取主板序列号
     *
     * @return String 主板序列号
     */
    public abstract String getMainBoardSerial()throws Exception;

}
