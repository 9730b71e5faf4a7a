/*
 * Carries paging settings inherited from Pagination plus optional filter values for a list export,
 * held as strings, with time ranges held as lists of strings; Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmresearchdemonstration;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Generated equals and hashCode compare only this class's own fields, not the inherited paging
 * fields, since Lombok leaves out the superclass by default.
 */
@Data
public class CrmResearchDemonstrationPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    //数据权限类型
    private String dataType;
    //紧急程度
    private String degreeEmergency;
    //创建人
    private String creatorUserId;
    //部门
    private String deptId;
    //创建时间
    private List<String> creatorTime;
    //二级销售机会单id
    private String opportunityId;
    //二级商机编号
    private String projectCode;
    //二级销售商机标题
    private String projectName;
    //二级参与方式
    private String participationMode;
    //二级标书发起
    private List<String> starttime;
    //二级时间倒计时
    private List<String> deadline;
    //二级产品名称
    private String productName;
    //二级是否接受投标/风险等级
    private String tenderAcceptedPlanRemarks;
    //二级公告链接
    private String announcementLink;
    //二级所需资料整齐完成时间
    private List<String> planFinishDate;
    //二级负责人
    //属性负责人
    private String chargeId;
    //二级合作单位
    private String participatingCompany;
    //二级生产类型
    private String productionType;
    //二备注
    private String description;

    /**
     * Like every field here, it stays null until set.
     */
    private String attacheDescription;

}
