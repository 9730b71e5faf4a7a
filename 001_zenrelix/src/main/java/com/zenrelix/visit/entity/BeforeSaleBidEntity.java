/*
 * Maps one row of the before_sale_bid table to a Java object that MyBatis-Plus reads and writes,
 * covering a pre-sale bid application from request through outcome. Each field is bound to its
 * column by an explicit name in @TableId or @TableField, so renaming a Java field leaves the
 * column unchanged, but changing an annotation value points the field at another column. Column
 * names mix upper and lower case (for example "ID" beside "is_agent"), and each annotation holds
 * the exact name in use. Money values (tender fee, margin, budget, winning amount) are BigDecimal,
 * which keeps decimal amounts exact. Most yes/no answers are kept as String, while the enabled
 * mark and sort code are Integer, so callers must compare each with the matching type.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("before_sale_bid")
public class BeforeSaleBidEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 创建人公司ID
     */
    @TableField("CREATOR_COMPANY_ID")
    private String creatorCompanyId;
    /**
     * 是否是代理商
     */
    @TableField("is_agent")
    private String isAgent;
    /**
     * 代理名称
     */
    @TableField("agent_name")
    private String agentName;
    /**
     * 是否技术人员配合
     */
    @TableField("is_exploit_support")
    private String isExploitSupport;
    /**
     * 招标单位
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 招标名称
     */
    @TableField("TENDER_NAME")
    private String tenderName;
    /**
     * 关联产品
     */
    @TableField("ASSOCIATION_PRODUCT")
    private String associationProduct;
    /**
     * 关联销售机会
     */
    @TableField("ASSOCIATION_SALE_CHANCE")
    private String associationSaleChance;
    /**
     * 关联CIC
     */
    @TableField("ASSOCIATION_REPORT_ID")
    private String associationReportId;
    /**
     * CIC大类
     */
    @TableField("ASSOCIATION_REPORT")
    private String associationReport;
    /**
     * 申请类型
     */
    @TableField("APPLICATION_TYPE")
    private String applicationType;
    /**
     * 投标类型
     */
    @TableField("BID_CATAGORY")
    private String bidCatagory;
    /**
     * 标书费金额
     */
    @TableField("TENDER_FEE")
    private BigDecimal tenderFee;
    /**
     * 保证金金额
     */
    @TableField("BID_MARGIN")
    private BigDecimal bidMargin;
    /**
     * 项目预算
     */
    @TableField("PROJECT_BUDGET")
    private BigDecimal projectBudget;
    /**
     * 中标机率
     */
    @TableField("BIDDING_ODDS")
    private String biddingOdds;
    /**
     * 招标类型
     */
    @TableField("BID_TYPE")
    private String bidType;
    /**
     * 获取招标文件开始时间
     */
    @TableField("START_TIME")
    private Date startTime;
    /**
     * 获取招标文件截止时间
     */
    @TableField("END_TIME")
    private Date endTime;
    /**
     * 信息来源
     */
    @TableField("INFO_RESOURCE")
    private String infoResource;
    /**
     * 投标交付方式
     */
    @TableField("BID_DELIVERY")
    private String bidDelivery;
    /**
     * 投标次数
     */
    @TableField("BID_NUMBER")
    private Integer bidNumber;
    /**
     * 申请人说明
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 申请人ID
     */
    @TableField("APPLY_USERID")
    private String applyUserid;
    /**
     * 申请人所在部门
     */
    @TableField("APPLY_USER_DEPARTMENT")
    private String applyUserDepartment;
    /**
     * 呈报到工程技术部时间
     */
    @TableField("SUCCESSFUL_BIDDER_TIME")
    private Date successfulBidderTime;
    /**
     * 呈报情况说明
     */
    @TableField("SUCCESSFUL_BIDDER_DESCRIPTION")
    private String successfulBidderDescription;
    /**
     * 配合工程
     */
    @TableField("SUPPORT_USERID")
    private String supportUserid;
    /**
     * 配合投标
     */
    @TableField("COLLABORATIVE_PERSON")
    private String collaborativePerson;
    /**
     * 中标
     */
    @TableField("WIN_BID")
    private String winBid;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Integer sortCode;
    /**
     * 删除用户ID
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 最近修改用户ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最近修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户ID
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 审核意见
     */
    @TableField("VERIFY_OPINION")
    private String verifyOpinion;
    /**
     * 是否有了解维修/投标的风险
     */
    @TableField("wether_know")
    private String wetherKnow;
    /**
     * 是否已启用商机
     */
    @TableField("enabled_business")
    private String enabledBusiness;
    /**
     * 售前申请标书附件
     */
    @TableField("before_attachments")
    private String beforeAttachments;
    /**
     * 投标信息附件
     */
    @TableField("offer_attachments")
    private String offerAttachments;
    /**
     * 招标文件附件
     */
    @TableField("tender_attachments")
    private String tenderAttachments;
    /**
     * 标书编号
     */
    @TableField("TENDER_CODE")
    private String tenderCode;
    /**
     * AGENT_ID
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 第几册
     */
    @TableField("SECTION_NUMBER")
    private String sectionNumber;
    /**
     * 标包
     */
    @TableField("BID_SUBJECT")
    private String bidSubject;
    /**
     * 资质要求
     */
    @TableField("QUALIFICATIONS_DETAIL")
    private String qualificationsDetail;
    /**
     * 是否价格小于最高控制价的95%
     */
    @TableField("IS_SMALL_COMPANY_PRICE")
    private String isSmallCompanyPrice;
    /**
     * 配关内容
     */
    @TableField("RELATED_CONTENT")
    private String relatedContent;
    /**
     * 废标说明
     */
    @TableField("LOST_DESCRIPTION")
    private String lostDescription;
    /**
     * 评审说明
     */
    @TableField("REVIEW_DESCRIPTION")
    private String reviewDescription;
    /**
     * 中标金额
     */
    @TableField("WINNING_BID_AMOUNT")
    private BigDecimal winningBidAmount;

}
