/*
 * Holds one product category row for list output, with getters, setters, equals and toString
 * generated by Lombok and every JSON key fixed by annotation. Sort order and the creation and
 * modification times are carried as strings. The show and has-children flags start as false, while
 * the other fields, including the child list, stay null until set.
 */
package com.zenrelix.crm.model.crmproductcategory;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
* 产品分类Model
*
*/
@Data
public class CrmProductCategoryListVO{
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
     * 祖级列表
     */
    @JsonProperty("parentIds")
    private String parentIds;

    /**
     * 全称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /***
     * 分类排序
     */
    @JsonProperty("sort")
    private String sort;

    /***
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /***
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /***
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /***
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * The list is raw, so it takes elements of any type and Jackson writes each one out as it
     * finds it.
     */
    @JsonProperty("child")
    private List child;

    /**
     * 是否显示
     */
    @JsonProperty("ifShow")
    private Boolean ifShow = false;

    /**
     * 是否有子集
     */
    @JsonProperty("ifParent")
    private Boolean ifParent = false;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

}
