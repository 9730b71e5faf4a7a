/*
 * Holds the filter criteria for a paged list of research demonstration records, adding them to the
 * paging fields inherited from Pagination. Single-valued criteria are strings, while the four date
 * and time criteria are lists of strings.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates the accessors, equals, hashCode and toString, and by default its equals and
 * hashCode leave out the inherited Pagination fields.
 */
@Data
public class CrmResearchDemonstrationPagination extends Pagination {
    /**
     * 紧急程度
     */
    private String degreeEmergency;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 所属部门
     */
    private String deptId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 商机
     */
    private String opportunityId;
    /**
     * 项目编号
     */
    private String projectCode;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 参加形式
     */
    private String participationMode;
    /**
     * 开始时间
     */
    private List<String> starttime;
    /**
     * 截止时间
     */
    private List<String> deadline;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * A plain string criterion with no label of its own.
     */
    private String tenderAcceptedPlanRemarks;
    /**
     * 公告连接
     */
    private String announcementLink;
    /**
     * 标书递交截止日期
     */
    private List<String> planFinishDate;
    /**
     * 负责人id
     */
    private String chargeId;
    /**
     * 参与公司
     */
    private String participatingCompany;
    /**
     * 产品类型
     */
    private String productionType;
    /**
     * 备注
     */
    private String description;
    /**
     * 附件
     */
    private String attacheDescription;

    /**
     * A string that is not one of the labelled filter fields above.
     */
    private String menuId;
}
