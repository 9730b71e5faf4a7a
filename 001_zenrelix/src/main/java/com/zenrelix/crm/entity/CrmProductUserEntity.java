package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 产品负责人
 */
@Data
@TableName("crm_product_user")
public class CrmProductUserEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 分类id
     */
    @TableField("CATEGORY_ID")
    private String categoryId;
    /**
     * 分类名称
     */
    @TableField("CATEGORY_NAME")
    private String categoryName;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 产品编码
     */
    @TableField("PRODUCT_CODE")
    private String productCode;
    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;
    /**
     * 产品经理
     */
    @TableField("PRODUCT_MANAGER")
    private String productManager;
    /**
     * 开发负责人
     */
    @TableField("EXPLOIT_HEAD")
    private String exploitHead;
    /**
     * 测试负责人
     */
    @TableField("TEST_HEAD")
    private String testHead;
    /**
     * 项目问题分类
     */
    @TableField("PROJECT_PROBLEM_ID")
    private String projectProblemId;
    /**
     * 项目问题分类名称
     */
    @TableField("PROJECT_PROBLEM_NAME")
    private String projectProblemName;
    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
}
