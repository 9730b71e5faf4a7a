package com.zenrelix.crm.model.crmproductcategory;

import lombok.Data;

import java.util.Date;

/**
 * 产品分类
 */
@Data
public class CrmProductCategoryInfoVO {
    /**
     * 主键
     */
    private String id;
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
    /**
     * 删除标识
     */
    private Integer deleteFlag;
    /**
     * 删除人id
     */
    private String deleteUserId;
    /**
     * 删除时间
     */
    private Date deleteTime;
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
