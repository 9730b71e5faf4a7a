package com.zenrelix.crm.model.crmcustomercompanyrelation;

import lombok.Data;

import java.util.Date;

/**
 * 客户与公司关系
 */
@Data
public class CrmCustomerCompanyRelationInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 来源
     */
    private String source;
    /**
     * NC编码
     */
    private String ncCode;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
}
