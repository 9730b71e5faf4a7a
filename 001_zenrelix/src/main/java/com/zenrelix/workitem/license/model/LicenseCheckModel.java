/*
 * Collects the current server's CPU and mainboard serials from an AbstractServerInfo into a model
 * used for license checks.
 */
package com.zenrelix.workitem.license.model;

import com.zenrelix.workitem.license.utils.AbstractServerInfo;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

/**
 * 证书校验的服务器硬件信息
 */
@Slf4j
@Data
public class LicenseCheckModel {

    /**
     * CPU序列号
     */
    private String cpuSerial;

    /**
     * 主板序列号
     */
    private String mainBoardSerial;

    /**
     * 获取当前服务器的硬件信息
     */
    public static LicenseCheckModel installServerInfo(AbstractServerInfo serverInfo) {
        LicenseCheckModel model = new LicenseCheckModel();
        // A failure is logged, not thrown: the model is still returned, and any serial not yet
        // read stays null.
        try {
            model.setCpuSerial(serverInfo.getCPUSerial());
            model.setMainBoardSerial(serverInfo.getMainBoardSerial());
        } catch (Exception e) {
            log.error("获取服务器硬件信息失败", e);
        }
        return model;
    }
}
