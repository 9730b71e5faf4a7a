/*
 * Describes one project question as a flat Lombok @Data bean. Raw values such as processedUser,
 * state and type sit beside text fields named processedUserName, stateName and typeName. Nothing
 * in the class fills or checks those name fields, so whatever code builds the object must set both
 * halves. Date fields such as estimatedTime, expectEndTime and actualEndTime are independent
 * java.util.Date values, and no ordering between them is enforced. Lombok getters return the
 * stored Date instance, so changing a returned Date changes this object.
 */
package com.zenrelix.contract.model.rkprojectquestion;

import lombok.Data;

import java.util.Date;

/**
 * 列表
 */
@Data
public class RkProjectQuestionListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 提出人
     */
    private String assigneeId;

    /**
     * 开发状态
     */
    private String developState;

    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 版本号
     */
    private String productVersionId;

    /**
     * 问题单编号
     */
    private String questionCode;

    /**
     * 版本号
     */
    private String productVersionName;

    /**
     * 所属项目
     */
    private String projectId;

    /**
     * 项目负责人
     */
    private String projectHeader;

    /**
     * 大区负责人
     */
    private String regionalHead;

    /**
     * 客户编号
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 类别
     */
    private String type;

    /**
     * 提出时间
     */
    private Date startDate;

    /**
     * 紧急程度
     */
    private String priority;

    /**
     * 状态
     */
    private String state;

    /**
     * 处理人
     */
    private String processedUser;

    /**
     * 协助人
     */
    private String assistantsUser;

    /**
     * 处理结果
     */
    private String dealUser;

    /**
     * 处理时间
     */
    private Date dealTime;

    /**
     * 处理过程
     */
    private String dealDesc;

    /**
     * 所属公司
     */
    private String companyId;

    /**
     * 删除标记
     */
    private Integer deleteFlag;

    /**
     * 是否解决
     */
    private Integer isResolved;

    /**
     * 解决方案
     */
    private String solution;

    /**
     * 删除用户
     */
    private String deleteUserId;

    /**
     * 删除时间
     */
    private Date deleteTime;

    /**
     * 最后修改用户
     */
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 状态
     */
    private Integer enabledMark;

    /**
     * 描述
     */
    private String description;

    /**
     * 审批时间
     */
    private Date approvedTime;

    /**
     * 预计解决时间
     */
    private Date estimatedTime;

    /**
     * 产品分类
     */
    private String productCatagory;

    /**
     * 问题标题
     */
    private String questionSummary;

    /**
     * 协助部门
     */
    private String assistantsDepartment;

    /**
     * 客户经理
     */
    private String salerId;

    /**
     * 受影响版本
     */
    private String affectedVersion;

    /**
     * 问题是否在合同内（1：是；0：否）
     */
    private Integer isContractInner;

    /**
     * 预计开发开始时间
     */
    private Date expectStartTime;

    /**
     * 预计解决时间
     */
    private Date expectEndTime;

    /**
     * 实际开发开始时间
     */
    private Date actualStartTime;

    /**
     * 实际解决时间
     */
    private Date actualEndTime;

    /**
     * 发布版次
     */
    private String releaseVersion;

    /**
     * 测试结果
     */
    private Integer testResult;

    /**
     * 流程状态
     */
    private Integer flowState;

    /**
     * 受影响模块
     */
    private String affectedModule;

    /**
     * 开发负责人id
     */
    private String exploitHead;

    /**
     * 测试负责人id
     */
    private String testHead;

    /**
     * 产品负责人id
     */
    private String productHead;

    /**
     * 产品名称
     */
    private String productId;

    /**
     * 主管审核
     */
    private String leadAudit;

    /**
     * 开发协助人
     */
    private String exploitAssist;

    /**
     * 是否由重点客户台账生成
     */
    private String isGenerate;

    /**
     * This stays null unless set, and nothing here derives it from creatorUserId.
     */
    private String creatorUserName;

    /**
     * It pairs by name with dealUser and is set separately.
     */
    private String dealUserName;

    /**
     * It pairs by name with the String developState and is never computed from it here.
     */
    private String developStateName;

    /**
     * It pairs by name with priority and is set separately.
     */
    private String priorityName;

    /**
     * It pairs by name with processedUser, not with assistantsUser or exploitAssist.
     */
    private String processedUserName;

    /**
     * It keeps the same spelling as productCatagory, so code that refers to either property must
     * use that spelling.
     */
    private String productCatagoryName;

    /**
     * It is separate from productId, and nothing here derives one from the other.
     */
    private String productName;

    /**
     * It pairs by name with projectHeader and is set separately.
     */
    private String projectHeaderName;

    /**
     * It pairs with projectId and is not looked up by this class.
     */
    private String projectName;

    /**
     * It pairs with the String state, which is distinct from the Integer flowState and
     * enabledMark.
     */
    private String stateName;

    /**
     * It pairs by name with type and is set separately.
     */
    private String typeName;
}
