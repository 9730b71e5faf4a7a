package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 产品授权
 */
@Data
@TableName("crm_product_carry")
public class CrmProductCarryEntity {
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
     * 是否默认
     */
    @TableField("IS_DEFAULT")
    private String isDefault;
    /**
     * 授权模块
     */
    @TableField("AUTHORIZATION_MODULE")
    private String authorizationModule;
    /**
     * 医院等级
     */
    @TableField("HOSPITAL_GRADE")
    private String hospitalGrade;
    /**
     * 合同类型
     */
    @TableField("CONTRACT_TYPE")
    private String contractType;
    /**
     * 最短天数
     */
    @TableField("MINIMUM_DAYS")
    private Integer minimumDays;
    /**
     * 标准天数
     */
    @TableField("STANDARD_DAYS")
    private Integer standardDays;
    /**
     * 开始日期
     */
    @TableField("START_DATE")
    private Date startDate;
    /**
     * 结束日期
     */
    @TableField("END_DATE")
    private Date endDate;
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
