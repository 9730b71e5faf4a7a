/*
 * Maps one row of BEFORE_SALE_BIDDING_SUPPLIERS through MyBatis-Plus, with Lombok's @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

@Data
@TableName("BEFORE_SALE_BIDDING_SUPPLIERS")
public class BeforeSaleBiddingSuppliersEntity {

    /**
     * No id type is given, so the global MyBatis-Plus id strategy decides how this key is
     * assigned.
     */
    @TableId(value = "ID")
    private String id;
    @TableField("DESCRIPTION")
    private String description;
    /**
     * These audit columns are declared here rather than inherited from BaseEntity and have no fill
     * setting, so callers must set them themselves.
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;

    @TableField("SUPPLIER_NAME")
    private String supplierName;
    @TableField("NC_CODE")
    private String ncCode;
    @TableField(value = "COMPANY_ID")
    private String companyId;
}
