package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 合同审核文件返回——标的清单
 *
 */
@Data
@TableName("RK_CONTRACT_FILE_RESPONSE_SUBJECT")
public class RkContractFileResponseSubjectEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 主表id
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 标的名称
     */
    @TableField("SUBJECT_NAME")
    private String subjectName;

    /**
     * 规格型号
     */
    @TableField("SPECIFICATION")
    private String specification;

    /**
     * 单位
     */
    @TableField("UNIT")
    private String unit;

    /**
     * 数量
     */
    @TableField("QUANTITY")
    private String quantity;

    /**
     * 单价
     */
    @TableField("UNIT_PRICE")
    private String unitPrice;

    /**
     * 金额
     */
    @TableField("AMOUNT")
    private String amount;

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

}
