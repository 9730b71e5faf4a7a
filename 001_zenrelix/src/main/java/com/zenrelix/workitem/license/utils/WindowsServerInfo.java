/*
 * Reads hardware serials on Windows from wmic, whose output begins with a header line, so the
 * value is the second non-blank line.
 */
package com.zenrelix.workitem.license.utils;

import cn.hutool.core.util.RuntimeUtil;
import cn.hutool.core.util.StrUtil;

/**
 * Windows服务器硬件信息
 */
public class WindowsServerInfo extends AbstractServerInfo {

    @Override
    public String getCPUSerial() throws Exception {
        return secondLine(RuntimeUtil.execForStr("wmic", "cpu", "get", "processorid"));
    }

    @Override
    public String getMainBoardSerial() throws Exception {
        return secondLine(RuntimeUtil.execForStr("wmic", "baseboard", "get", "serialnumber"));
    }

    /**
     * 首行为表头，取第二个非空行
     */
    private String secondLine(String result) {
        String[] lines = StrUtil.splitToArray(StrUtil.nullToEmpty(result), '\n');
        int n = 0;
        for (String line : lines) {
            // Blank lines are not counted: "ProcessorId", "", "X1" yields X1. trim drops a
            // trailing carriage return, and fewer than two non-blank lines gives an empty string.
            if (StrUtil.isNotBlank(line) && ++n == 2) {
                return line.trim();
            }
        }
        return "";
    }
}
