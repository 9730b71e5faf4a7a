package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 见票间关系表
 */
@Data
@TableName("rk_procure_invoice_relation")
public class RkProcureInvoiceRelationEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 见票单ID id
     */
    @TableField("INVOICE_ID")
    private String invoiceId;

    /**
     * 采购订货单ID id
     */
    @TableField("PROCURE_ID")
    private String procureId;

    /**
     * 支付单ID id
     */
    @TableField("PAY_ID")
    private String payId;

    /**
     * 拆分单ID id
     */
    @TableField("DETAIL_ID")
    private String detailId;

    /**
     * 最后修改用户Id
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;

    /**
     * 最后修改时间 datetime
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;

    /**
     * 创建用户Id
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;

    /**
     * 创建时间 datetime
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 有效标志
     */
    @TableField("ENABLE_MARK")
    private String enableMark;

}
