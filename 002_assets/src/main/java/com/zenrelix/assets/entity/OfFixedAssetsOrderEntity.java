/*
 * Holds one fixed-asset order row, mapping each field to a column of table OF_FIXED_ASSETS_ORDER
 * so MyBatis-Plus mappers can read and write it. Plural-named columns such as BAS_SPACE_IDS and
 * ASSETS_NAMES each hold a single String, not a list. The deletion columns are ordinary fields
 * with no logical-delete annotation, so reads see deleted rows unless the query itself filters on
 * them.
 */
package com.zenrelix.assets.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("OF_FIXED_ASSETS_ORDER")
public class OfFixedAssetsOrderEntity {
    /**
     * 数据主键
     */
    @TableId("ID")
    private String id;

    /**
     * 单号
     */
    @TableField("ORDER_CODE")
    private String orderCode;

    /**
     * 单号名称
     */
    @TableField("ORDER_NAME")
    private String orderName;

    /**
     * 单号日期
     */
    @TableField("ORDER_DATE")
    private Date orderDate;

    /**
     * 单号结束日期
     */
    @TableField("ORDER_END_DATE")
    private Date orderEndDate;

    /**
     * 资产分类
     */
    @TableField("ASSETS_SORTS")
    private String assetsSorts;

    /**
     * 资产类型
     */
    @TableField("FIXED_ASSETS_TYPE_ID")
    private String fixedAssetsTypeId;

    /**
     * 空间id
     */
    @TableField("BAS_SPACE_IDS")
    private String basSpaceIds;

    /**
     * 资产名称
     */
    @TableField("ASSETS_NAMES")
    private String assetsNames;

    /**
     * 资产类型name
     */
    @TableField(exist = false)
    private String fixedAssetsTypeName;

    /**
     * 实际开始日期
     */
    @TableField("ORDER_SDATE_ACT")
    private Date orderSdateAct;

    /**
     * 实际结束日期
     */
    @TableField("ORDER_EDATE_ACT")
    private Date orderEdateAct;

    /**
     * 点检人员
     */
    @TableField("BASE_USER_ID")
    private String baseUserId;

    /**
     * 单号状态
     */
    @TableField("ORDER_STATE")
    private Integer orderState;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 租户
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建人员
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 修改人员
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 删除人员
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除标记
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
}
