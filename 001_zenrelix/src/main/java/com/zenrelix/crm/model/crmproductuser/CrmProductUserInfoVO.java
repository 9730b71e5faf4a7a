package com.zenrelix.crm.model.crmproductuser;

import lombok.Data;

import java.util.Date;

/**
 * 产品负责人
 */
@Data
public class CrmProductUserInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 分类id
     */
    private String categoryId;
    /**
     * 分类名称
     */
    private String categoryName;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品经理
     */
    private String productManager;
    /**
     * 开发负责人
     */
    private String exploitHead;
    /**
     * 测试负责人
     */
    private String testHead;
    /**
     * 项目问题分类
     */
    private String projectProblemId;
    /**
     * 项目问题分类名称
     */
    private String projectProblemName;
    /**
     * 备注
     */
    private String remark;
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
