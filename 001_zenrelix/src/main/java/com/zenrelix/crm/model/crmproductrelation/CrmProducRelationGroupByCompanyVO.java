package com.zenrelix.crm.model.crmproductrelation;

import lombok.Data;

/**
 * 按公司分组的产品
 */
@Data
public class CrmProducRelationGroupByCompanyVO {
    /**
     * 产品id
     */
    private String id;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 公司id
     */
    private String parentId;
    /**
     * 客户数
     */
    private Integer customerCount;
}
