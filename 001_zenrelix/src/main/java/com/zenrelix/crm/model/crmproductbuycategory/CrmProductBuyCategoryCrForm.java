package com.zenrelix.crm.model.crmproductbuycategory;

import lombok.Data;

/**
 * 外购产品分类
 */
@Data
public class CrmProductBuyCategoryCrForm {
    /**
     * 父级
     */
    private String parentId;
    /**
     * 名称
     */
    private String name;
    /**
     * 编码
     */
    private String enCode;
    /**
     * 描述
     */
    private String description;
    /**
     * 排序
     */
    private Integer sort;
}
