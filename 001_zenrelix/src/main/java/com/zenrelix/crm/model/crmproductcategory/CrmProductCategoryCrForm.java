package com.zenrelix.crm.model.crmproductcategory;

import lombok.Data;

/**
 * 产品分类
 */
@Data
public class CrmProductCategoryCrForm {
    /**
     * 父级
     */
    private String parentId;
    /**
     * 祖级列表
     */
    private String parentIds;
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
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 公司id
     */
    private String companyId;
}
