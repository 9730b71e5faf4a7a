package com.zenrelix.crm.model.crmcustomerremark;

import lombok.Data;

import java.util.Date;

/**
 * 客户备注
 */
@Data
public class CrmCustomerRemarkUpForm {
    /**
     * Primary key in column ID. No id type is set here, so MyBatis-Plus global configuration
     */
    private String id;
    /**
     * customerId
     */
    private String customerId;
    /**
     * remarkType
     */
    private String remarkType;
    /**
     * inspectId
     */
    private String inspectId;
    /**
     * DELETE_USER_ID and DELETE_TIME have no fill, so the code that removes a remark must set both
     */
    private String deleteUserId;
    /**
     * deleteTime
     */
    private Date deleteTime;
    /**
     * 修改者id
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
     * 有效标志
     */
    private Integer enabledMark;
    /**
     * 描述
     */
    private String description;
}
