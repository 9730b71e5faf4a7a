package com.zenrelix.supplier.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 供应商产品信息表
 *
 */
@Data
@TableName("crm_supperli_product")
public class SupplierProductEntity {
    /**
     * 产品名称
     */
    @TableField("PRODUCT_NAME")
    private String productName;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 修改人
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 排序号
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 产品介绍
     */
    @TableField("PRODUCT_INTRO")
    private String productIntro;

    /**
     * 代理级别
     */
    @TableField("PROXY_LEVEL")
    private String proxyLevel;

    /**
     * 销售区域
     */
    @TableField("SALES_AREA")
    private String salesArea;

    /**
     * 供应商id
     */
    @TableField("SUPPLIER_ID")
    private String supplierId;

    /**
     * 区域负责人
     */
    @TableField("REGIONAL_LEADER")
    private String regionalLeader;

    /**
     * 区域负责人电话
     */
    @TableField("REGIONAL_LEADER_TEL")
    private String regionalLeaderTel;
}
