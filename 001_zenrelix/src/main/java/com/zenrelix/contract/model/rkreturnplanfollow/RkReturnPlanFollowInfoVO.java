package com.zenrelix.contract.model.rkreturnplanfollow;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 回款计划跟进
 *
 */
@Data
public class RkReturnPlanFollowInfoVO {
    /**主键**/
    @JsonProperty("id")
    private String id;
    /**计划id**/
    @JsonProperty("planId")
    private String planId;
    /**拜访人**/
    @JsonProperty("contactsId")
    private String contactsId;
    /**拜访人**/
    @JsonProperty("contactsName")
    private String contactsName;
    /**拜访人部门**/
    @JsonProperty("contactsDept")
    private String contactsDept;
    /**拜访人电话**/
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    /**催款金额**/
    @JsonProperty("collectionAmount")
    private String collectionAmount;
    /**计划催款项目**/
    @JsonProperty("product")
    private String product;
    /**沟通情况**/
    @JsonProperty("communication")
    private String communication;
    /**是否有款项执行问题请协助确认跟进**/
    @JsonProperty("isImplementHelp")
    private Integer isImplementHelp;
    /**注意事项**/
    @JsonProperty("precautions")
    private String precautions;
    /**再次拜访时间**/
    @JsonProperty("againDate")
    private Long againDate;
    /**预计回款月份**/
    @JsonProperty("estimatedMonth")
    private String estimatedMonth;
    /**是否已收款**/
    @JsonProperty("isReceive")
    private Integer isReceive;
    /**是否在协议内**/
    @JsonProperty("isAgreement")
    private Integer isAgreement;

    /**
     * 创建者
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
}
