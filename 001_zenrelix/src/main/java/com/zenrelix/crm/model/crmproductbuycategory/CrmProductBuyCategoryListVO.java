package com.zenrelix.crm.model.crmproductbuycategory;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 外购产品分类
 */
@Data
public class CrmProductBuyCategoryListVO {
    /**
     * 主键
     */
    private String id;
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
    /**
     * 公司id
     */
    private String companyId;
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
    /**
     * 是否有子集
     */
    private Boolean ifParent;
    /**
     * 是否内置
     */
    private Boolean internal;
    /**
     * 子集
     */
    private List<CrmProductBuyCategoryListVO> child;
}
