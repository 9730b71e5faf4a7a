package com.zenrelix.crm.model.crmcompetitor;

import lombok.Data;

/**
 * 竞争对手
 */
@Data
public class CrmCompetitorUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 竞争对手
     */
    private String competitorName;
    /**
     * 优势状态
     */
    private String advantageState;
    /**
     * 描述
     */
    private String description;
    /**
     * 备注
     */
    private String remark;
}
