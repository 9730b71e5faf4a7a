package com.zenrelix.crm.model.crmcompetitor;

import lombok.Data;

import java.util.Date;

/**
 * 竞争对手
 */
@Data
public class CrmCompetitorInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 竞争对手名称
     */
    private String competitorName;
    /**
     * 优劣势状态
     */
    private String advantageState;
    /**
     * 分析报告
     */
    private String description;
    /**
     * 备注
     */
    private String remark;
    /**
     * 删除人id
     */
    private String deleteUserId;
    /**
     * 删除时间
     */
    private Date deleteTime;
    /**
     * 最后修改人id
     */
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    private Date lastModifyTime;
    /**
     * 创建人id
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 有效标志
     */
    private Integer enabledMark;
    /**
     * 删除标识
     */
    private Integer deleteFlag;
    /**
     * 公司id
     */
    private String companyId;
}
