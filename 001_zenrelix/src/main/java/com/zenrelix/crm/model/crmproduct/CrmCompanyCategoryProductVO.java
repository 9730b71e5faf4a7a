package com.zenrelix.crm.model.crmproduct;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 公司-分类-产品 选择树节点
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CrmCompanyCategoryProductVO {
    /**
     * 名称
     */
    private String fullName;
    /**
     * 主键
     */
    private String id;
    /**
     * 父级
     */
    private String parentId;
    /**
     * 是否叶子节点
     */
    private Boolean isLeaf;
    /**
     * 节点类型(company/category/product)
     */
    private String type;
    /**
     * 描述
     */
    private String description;
}
