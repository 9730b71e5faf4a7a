/*
 * Form for creating a project cost record. It carries company, project and customer ids and names,
 * cost type, price, content and confirmation details. Attachments can come either as a single
 * attachment id or as a list of attachment create forms.
 */
package com.zenrelix.contract.model.rkContractCost;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import lombok.Data;

/**
 * 新建
 */
@Data
public class RkContractProjectCostCrForm {
    /**
     * 组织id
     */
    private String companyId;

    /**
     * 区域负责人
     */
    private String regionalHead;

    /**
     * 项目主管
     */
    private String projectHeader;

    /**
     * 合同状态
     */
    private Boolean state;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 客户主键
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 项目编码
     */
    private String projectCode;

    /**
     * 费用类型
     */
    private String costType;

    /**
     * 是否现场
     */
    private String isScene;

    /**
     * 费用价格
     */
    private BigDecimal price;

    /**
     * 费用内容
     */
    private String content;

    /**
     * 确认人
     */
    private String affirmUserId;

    /**
     * 确认时间
     */
    private Date affirmTime;

    /**
     * 附件id
     */
    private String rkAttachmentId;

    /**
     * Attachments to create with this cost; the field is null until set, so code reading it should
     * handle null as well as an empty list.
     */
    private List<RkAttachmentCrForm> attachmentEntityList;

    /**
     * A second project-related id, separate from projectId; nothing in this form links the two
     * values.
     */
    private String rkContractProjectId;
}
