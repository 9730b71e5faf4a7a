package com.zenrelix.crm.model.crmcustomercompanyrelation;

import lombok.Data;

/**
 * 客户与公司关系
 */
@Data
public class CrmCustomerCompanyRelationCrForm {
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
}
