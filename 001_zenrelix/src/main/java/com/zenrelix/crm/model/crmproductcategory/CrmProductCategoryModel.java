package com.zenrelix.crm.model.crmproductcategory;

import com.zenrelix.common.util.treeutil.SumTree;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
* 产品分类Model
*
*/
@Data
public class CrmProductCategoryModel extends SumTree {
    /**
    * 主键
    */
    private String id;

    /**
     * 父级
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 全称
     */
    @JsonProperty("fullName")
    private String fullName;

    /**
     * 分类描述
     */
    @JsonProperty("categoryDescription")
    private String categoryDescription;

    /**
     * 是否显示
     */
    @JsonProperty("ifShow")
    private Boolean ifShow = false;

    /***
     * 分类排序
     */
    @JsonProperty("categorySotr")
    private Integer categorySotr;

}
