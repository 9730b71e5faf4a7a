/*
 * Reads hardware serials on Linux by running dmidecode pipelines through /bin/sh, which the pipes
 * need, and keeps the first trimmed line of output.
 */
package com.zenrelix.workitem.license.utils;

import cn.hutool.core.util.RuntimeUtil;
import cn.hutool.core.util.StrUtil;

/**
 * Linux服务器硬件信息
 */
public class LinuxServerInfo extends AbstractServerInfo {

    @Override
    public String getCPUSerial() throws Exception {
        return firstValue(RuntimeUtil.execForStr("/bin/sh", "-c", "dmidecode -t processor | grep 'ID' | awk -F ':' '{print $2}' | head -n 1"));
    }

    @Override
    public String getMainBoardSerial() throws Exception {
        return firstValue(RuntimeUtil.execForStr("/bin/sh", "-c", "dmidecode | grep 'Serial Number' | awk -F ':' '{print $2}' | head -n 1"));
    }

    private String firstValue(String result) {
        // Blank output gives an empty string; otherwise only the first line is kept, trimmed.
        return StrUtil.isBlank(result) ? "" : StrUtil.trim(result.split("\n")[0]);
    }
}
