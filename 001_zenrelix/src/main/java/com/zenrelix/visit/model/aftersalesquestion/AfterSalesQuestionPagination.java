/*
 * Holds the filter and paging parameters for a paged after-sales question query, extending the
 * shared Pagination base. Lombok's @Data generates accessors, equals, hashCode and toString for
 * every field declared here. Some fields start with defaults (relatedNum "0", isDeal 0, isAuth 1),
 * so they read as those values rather than null until set. Because the field is named isManage and
 * is a primitive boolean, Lombok names its accessors isManage() and setManage().
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesQuestionPagination extends Pagination {
    /**
     * 关联单号
     */
    private String relatedNum = "0";
    /**
     * 关联单类型 1代表来自处理中心
     */
    private Integer connectType;
    /**
     * 转岗人员id
     */
    private String departureTransferUserId;
    /**
     * 开发状态
     */
    private String developState;

    /**
     * Unlike the enum-like Integer filters further down, this state filter is kept as a String.
     */
    private String applyState;
    /**
     * 支持类型
     */
    private String supportType;
    /** 问题编号 */
    private String questionNumber;
    /** 所属公司 */
    private  String companyId;
    /** 重新分配说明 */
    private  String assignRemark;

    /**
     * A list filter beside the single Integer category field, so a query can carry one or many
     * categories.
     */
    private List<Integer> categoryList;

    private String id;
    private String enabledMark;

    /** 客户名称 */
    private String customerName;
    /** 项目名称 */
    private String projectName;
    /** 跟进状态 */
    private List enabledMarkList;
    /** 四阶段状态 */
    private String fourState;
    /**
     * Raw List like enabledMarkList, so element types are not checked at compile time.
     */
    private List fourStateList;
    /** 问题类型 */
    private String type;
    /** 实施主题 */
    private String title;
    /** 计划开始时间 */
    private List<String> startTime;
    /** 创建时间 */
    private List<String> creatorTime;
    /** 派发时间 */
    private List<String> dealTime;
    /** 归档时间 */
    private List<String> closeTime;

    /** 产品id */
    private String productId;
    /** 客户id */
    private String customerId;
    /** 联系人id */
    private String contactsId;
    /** 实施目标 */
    private String description;
    /** 优先级 */
    private String priority;
    /** 单据详情ID */
    private String menuId;
    /** 审核标志 */
    private Integer isAudit;
    /** 来源 */
    private String source;
    /** 是否处理 */
    private Integer isDeal = 0;
    /** 创建人id */
    private String creatorUserId;
    /** 处理人 */
    private String processedBy;
    /** 跟进人 */
    private String dealUser;
    private List<String> companyIdList;
    /** 是否是管理员 */
    private boolean isManage;

    /**
     * A list of user ids, distinct from the single-valued creatorUserId, processedBy and dealUser
     * fields.
     */
    private List<String> canSeeUserIdList;

    private String openid;

    private String contactsPhone;
    /**
     * 反馈来源搜索主键 getIndex
     */
    private Integer feedbackSource;
    /** 反馈来源搜索主键 getIndex*/
    private List<Integer> feedbackSourceIndexList;
    /** 反馈来源搜数据 getValue*/
    private List<Integer> feedbackSourceList;
    /**
     * 问题分类
     */
    private Integer category;
    /**
     * 是否需要电话联系
     */
    private Integer isTelephone;
    /**
     * 是否解决
     */
    private Integer isResolved;
    /**项目id*/
    private String projectId;

    /**
     * 是否授权
     */
    private Integer isAuth = 1;

    /**
     * 客诉总表列表ids
     */
    List<String> ids;
    /**
     *解决是否逾期
     */
    private String isOverdueSolve;

    /**
     *完成是否逾期
     */
    private String isOverdueComplete;

}
