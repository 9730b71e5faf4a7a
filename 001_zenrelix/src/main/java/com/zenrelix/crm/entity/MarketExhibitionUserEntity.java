package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 展会登记人员
 */
@Data
@TableName("market_exhibition_user")
public class MarketExhibitionUserEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 展会id
     */
    @TableField("EXHIBITION_ID")
    private String exhibitionId;
    /**
     * 展会名称
     */
    @TableField("EXHIBITION_NAME")
    private String exhibitionName;
    /**
     * 姓名
     */
    @TableField("NAME")
    private String name;
    /**
     * 手机号
     */
    @TableField("USER_PHONE")
    private String userPhone;
    /**
     * 所在医院/单位
     */
    @TableField("NOSOCOMIUM")
    private String nosocomium;
    /**
     * 所在科室/部门
     */
    @TableField("ADMINISTRATIVE_OFFICE")
    private String administrativeOffice;
    /**
     * 省份
     */
    @TableField("PROVINCE")
    private String province;
    /**
     * 关注产品
     */
    @TableField("PRODUCT_ID")
    private String productId;
    /**
     * 关注产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;
    /**
     * 微信openid
     */
    @TableField("OPENID")
    private String openid;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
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
