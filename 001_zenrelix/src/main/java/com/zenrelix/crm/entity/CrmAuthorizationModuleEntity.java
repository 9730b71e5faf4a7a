package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 授权模块
 */
@Data
@TableName("crm_authorization_module")
public class CrmAuthorizationModuleEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 产品
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 模块名称
     */
    @TableField("MODULE_NAME")
    private String moduleName;
    /**
     * 编码
     */
    @TableField("ENCODE")
    private String encode;
    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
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
