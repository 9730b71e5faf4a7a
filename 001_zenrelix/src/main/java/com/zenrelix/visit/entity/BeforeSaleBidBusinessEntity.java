package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 售前协助-投标商机
 */
@Data
@TableName("BEFORE_SALE_BID_BUSINESS")
public class BeforeSaleBidBusinessEntity {

    /**主键*/
    @TableId("ID")
    private String id;
    /**是否代理*/
    @TableField("is_agent")
    private String isAgent;
    /**代理人名称*/
    @TableField("agent_name")
    private String agentName;
    /**是否需要合作伙伴支持*/
    @TableField("is_exploit_support")
    private String isExploitSupport;
    /**客户名称*/
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**标书名称*/
    @TableField("TENDER_NAME")
    private String tenderName;
    /**关联产品*/
    @TableField("ASSOCIATION_PRODUCT")
    private String associationProduct;
    /**关联商机*/
    @TableField("ASSOCIATION_SALE_CHANCE")
    private String associationSaleChance;
    /**关联报备*/
    @TableField("ASSOCIATION_REPORT")
    private String associationReport;
    /**申请类型*/
    @TableField("APPLICATION_TYPE")
    private String applicationType;
    /**招标类别*/
    @TableField("BID_CATAGORY")
    private String bidCatagory;
    /**招标费*/
    @TableField("TENDER_FEE")
    private BigDecimal tenderFee;
    /**投标保证金*/
    @TableField("BID_MARGIN")
    private BigDecimal bidMargin;
    /**项目预算*/
    @TableField("PROJECT_BUDGET")
    private BigDecimal projectBudget;
    /**中标机会*/
    @TableField("BIDDING_ODDS")
    private String biddingOdds;
    /**投标方式*/
    @TableField("BID_TYPE")
    private String bidType;
    /**报名开始时间*/
    @TableField("START_TIME")
    private Date startTime;
    /**报名截止时间*/
    @TableField("END_TIME")
    private Date endTime;
    /**信息来源*/
    @TableField("INFO_RESOURCE")
    private String infoResource;
    /**投标寄送方式*/
    @TableField("BID_DELIVERY")
    private String bidDelivery;
    /**投标份数*/
    @TableField("BID_NUMBER")
    private Integer bidNumber;
    /**申请说明*/
    @TableField("DESCRIPTION")
    private String description;
    /**申请用户*/
    @TableField("APPLY_USERID")
    private String applyUserid;
    /**申请用户部门*/
    @TableField("APPLY_USER_DEPARTMENT")
    private String applyUserDepartment;
    /**是否中标*/
    @TableField("WIN_BID")
    private String winBid;
    /**中标时间*/
    @TableField("SUCCESSFUL_BIDDER_TIME")
    private Date successfulBidderTime;
    /**中标说明*/
    @TableField("SUCCESSFUL_BIDDER_DESCRIPTION")
    private String successfulBidderDescription;
    /**支持用户*/
    @TableField("SUPPORT_USERID")
    private String supportUserid;
    /**协办人*/
    @TableField("COLLABORATIVE_PERSON")
    private String collaborativePerson;
    /**有效标志*/
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**排序*/
    @TableField("SORT_CODE")
    private Integer sortCode;
    /**公司Id*/
    @TableField("COMPANY_ID")
    private String companyId;
    /**删除人*/
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**删除时间*/
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**最后修改人*/
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**上次修改时间*/
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**创建人*/
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**创建时间*/
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**注意事项*/
    @TableField("VERIFY_OPINION")
    private String verifyOpinion;
    /**是否知晓*/
    @TableField("WETHER_KNOW")
    private String wetherKnow;
    /**启用该业务*/
    @TableField("enabled_business")
    private String enabledBusiness;
    /**流程状态*/
    @TableField("flow_state")
    private Integer flowState;
    /**前期资料附件*/
    @TableField("before_attachments")
    private String beforeAttachments;
    /**项目报价附件*/
    @TableField("offer_attachments")
    private String offerAttachments;
    /**标书材料附件*/
    @TableField("tender_attachments")
    private String tenderAttachments;
    /**标书编号*/
    @TableField("TENDER_CODE")
    private String tenderCode;
    /**代理人id*/
    @TableField("AGENT_ID")
    private String agentId;
    /**申请人公司id*/
    @TableField("CREATOR_COMPANY_ID")
    private String creatorCompanyId;
    /**失标说明*/
    @TableField("LOST_DESCRIPTION")
    private String lostDescription;
    /**复盘说明*/
    @TableField("REVIEW_DESCRIPTION")
    private String reviewDescription;
    /**中标金额*/
    @TableField("WINNING_BID_AMOUNT")
    private BigDecimal winningBidAmount;

}
