package com.zenrelix.demo.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 演示产品
 */
@Data
@TableName("demo_product")
public class DemoProductEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 上级产品
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 产品代码
     */
    @TableField("PRODUCT_CODE")
    private String productCode;

    /**
     * 产品名称
     */
    @TableField("NAME")
    private String name;

    /**
     * 产品类型
     */
    @TableField("TYPE")
    private String type;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 产品状态
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 排序
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
