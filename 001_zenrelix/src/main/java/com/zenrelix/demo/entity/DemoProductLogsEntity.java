package com.zenrelix.demo.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 产品访问记录
 */
@Data
@TableName("demo_product_logs")
public class DemoProductLogsEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 产品主键
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 产品标识
     */
    @TableField("PRODUCT_CODE")
    private String productCode;

    /**
     * 来源ip
     */
    @TableField("CLIENT_IP")
    private String clientIp;

    /**
     * 验证码
     */
    @TableField("CODE")
    private String code;

    /**
     * 描述
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 过期时间
     */
    @TableField("EXPIRE_TIME")
    private Date expireTime;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 发送时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 登录用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 成功时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
