package com.zenrelix.visit.model.rkMarketLog;

import lombok.Data;

/**
 * 工作日志抄送人
 *
 */
@Data
public class RkMarketLogCopyTo {
    /**
     * 工作日志抄送id
     */
    private String id;
    /**
     * 抄送人
     */
    private String userIdCopyAll;
}
