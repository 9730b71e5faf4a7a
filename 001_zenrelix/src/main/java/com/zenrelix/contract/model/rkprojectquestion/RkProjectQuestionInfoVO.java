/*
 * Carries the full detail of one project question as a plain Jackson-mapped bean with no logic of
 * its own. It holds the question's own fields, the extra fields used when the question is inside a
 * contract, and the fields of a linked work item. Every field starts as null until a caller sets
 * it. Most dates travel as Date, but startDate and dealTime are Long values, so callers must
 * convert them separately. Only creatorTime has an explicit JSON date pattern; the other Date
 * fields use whatever default the ObjectMapper is configured with.
 */
package com.zenrelix.contract.model.rkprojectquestion;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkProjectQuestionInfoVO {
    @JsonProperty("id")
    private String id;
    //是否自动生成单号
    @JsonProperty("isGenerate")
    private String isGenerate;
    //研发状态
    @JsonProperty("developState")
    private String developState;
    /**
     * This field has no annotation, so its JSON key comes from the Lombok getter and is
     * "developStateName". It sits next to developState and is filled independently; nothing in
     * this class keeps the two in step.
     */
    private String developStateName;
    //范例编号
    @JsonProperty("templateName")
    private String templateName;
    //描述
    @JsonProperty("descriptionText")
    private String descriptionText;
    //问题编号
    @JsonProperty("questionCode")
    private String questionCode;
    //产品版本ID
    @JsonProperty("productVersionId")
    private String productVersionId;
    //产品版本
    @JsonProperty("productVersionName")
    private String productVersionName;
    //负责人（技术）
    @JsonProperty("leadAudit")
    private String leadAudit;
    //所属区域负责人
    @JsonProperty("exploitAssist")
    private String exploitAssist;
    //项目产品ID
    @JsonProperty("productId")
    private String productId;
    //项目产品名称
    private String productName;
    //客户ID
    @JsonProperty("customerId")
    private String customerId;
    //项目id
    @JsonProperty("projectId")
    private String projectId;
    //项目名称
    @JsonProperty("projectName")
    private String projectName;
    //项目负责人ID
    @JsonProperty("projectHeader")
    private String projectHeader;
    //项目负责人名字
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;
    //问题类型
    @JsonProperty("type")
    private String type;
    //期望处理时间
    @JsonProperty("startDate")
    private Long startDate;
    //问题描述
    @JsonProperty("description")
    private String description;
    //优先级
    @JsonProperty("priority")
    private String priority;
    //处理人
    @JsonProperty("processedUser")
    private String processedUser;
    //处理人
    @JsonProperty("dealUser")
    private String dealUser;
    //处理日期
    @JsonProperty("dealTime")
    private Long dealTime;
    //处理说明
    @JsonProperty("dealDesc")
    private String dealDesc;
    //客户名称
    @JsonProperty("customerName")
    private String customerName;
    //公司ID
    @JsonProperty("companyId")
    private String companyId;
    //是否删除标记
    @JsonProperty("deleteFlag")
    private String deleteFlag;
    //解决/关闭
    @JsonProperty("isResolved")
    private String isResolved;
    //失效/生效
    @JsonProperty("enabledMark")
    private String enabledMark;
    //状态
    @JsonProperty("state")
    private String state;
    /**
     * This field is paired with state just above it, and neither one is derived from the other
     * inside this class. Whoever builds the object must set both, or the JSON will show one of
     * them as null.
     */
    @JsonProperty("stateName")
    private String stateName;
    //处理人姓名
    @JsonProperty("dealUserName")
    private String dealUserName;
    //负责人
    @JsonProperty("processedUserName")
    private String processedUserName;
    //创建人ID
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建人姓名
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    //创建日期
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * The attachments are serialized as nested entity objects with all of their fields. The list
     * is null, not empty, when no attachments were set, so readers should check for null before
     * iterating.
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;
    //产品类别
    @JsonProperty("productCatagory")
    private String productCatagory;
    //产品类别名称
    private String productCatagoryName;

    //问题摘要
    @JsonProperty("questionSummary")
    private String questionSummary;

    //上游研发团队ID
    @JsonProperty("assistantsDepartment")
    private String assistantsDepartment;
    //申请人
    @JsonProperty("salerId")
    private String salerId;

    //影响版本
    @JsonProperty("affectedVersion")
    private String affectedVersion;

    //是否合同内:1-合同内，2-合同外
    @JsonProperty("isContractInner")
    private Integer isContractInner;

    //合同内的字段
    //期望开始时间
    @JsonProperty("expectStartTime")
    private Date expectStartTime;

    //期望结束时间
    @JsonProperty("expectEndTime")
    private Date expectEndTime;

    //实际开始时间
    @JsonProperty("actualStartTime")
    private Date actualStartTime;

    //实际结束时间
    @JsonProperty("actualEndTime")
    private Date actualEndTime;

    //发布版本
    @JsonProperty("releaseVersion")
    private String releaseVersion;

    //测试结果:1-通过，2-不通过
    @JsonProperty("testResult")
    private Integer testResult;

    //解决情况:1-已解决，2-未解决
    @JsonProperty("flowState")
    private Integer flowState;

    //影响模块
    @JsonProperty("affectedModule")
    private String affectedModule;

    //关联工作项名称
    private String workitemName;

    //关联工作项ID
    private String workitemId;

    //负责人
    private String personInCharge;

    //当前活动
    private String workitemState;

    //项目类型
    private String workType;

    //优先级
    private String workPriority;

    //计划开始时间
    private Date startDateWorkitem;

    //计划结束时间
    private Date endDate;

    //实际开始时间
    private Date actualStartDate;

    //实际结束时间
    private Date actualEndDate;
}
