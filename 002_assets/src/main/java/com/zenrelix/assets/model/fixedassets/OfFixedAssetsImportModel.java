/*
 * Describes one row of an asset import spreadsheet: easypoi binds each @Excel field to the column
 * whose header equals its name, Lombok's @Data supplies getters and setters, and Pagination
 * contributes paging fields. Fields without @Excel, namely companyId, baseOrganizeId and
 * baseUserId plus list and errorMessage, are bound to no column.
 */
package com.zenrelix.assets.model.fixedassets;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.zenrelix.common.base.Pagination;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * As a Pagination subclass, each imported row also carries whatever paging fields that base class
 * declares.
 */
@Data
public class OfFixedAssetsImportModel  extends Pagination {

    /**
     * 获取方式字典
     **/
    @Excel(name = "获取方式")
    private String access;

    /**
     * 是否另列固定资产
     **/
    @Excel(name = "台账分类")
    private String isFixedAssets;

    /**
     * 盘点方式
     **/
    @Excel(name = "盘点标识")
    private String inventoryWay;

    /**
     * 编号
     **/
    @Excel(name = "资产编码")
    private String code;

    /**
     * 设备名称
     **/
    @Excel(name = "资产名称")
    private String name;

    /**
     * 资产类型
     **/
    @Excel(name = "资产类型")
    private String fixedAssetsTypeId;

    /**
     * 单位价格
     **/
    @Excel(name = "单价")
    private Double unitPrice;

    /**
     * 所属空间
     **/
    @Excel(name = "所属空间")
    private String basSpaceId;

    /**
     * 采购日期
     **/
    @Excel(name = "采购日期")
    private Date inDate;

    /**
     * 品牌
     **/
    @Excel(name = "品牌")
    private String brand;

    /**
     * 品牌型号
     **/
    @Excel(name = "品牌型号")
    private String modelNumber;

    /**
     * 规格描述
     **/
    @Excel(name = "规格描述")
    private String description;

    /**
     * 数量
     **/
    @Excel(name = "数量")
    private Integer quantity;

    /**
     * 单位
     **/
    @Excel(name = "单位")
    private String unit;

    /**
     * 标签粘贴情况
     **/
    @Excel(name = "标签粘贴情况")
    private String labelCase;

    /**
     * 领用借用说明
     **/
    @Excel(name = "领用/借用说明")
    private String borrowCase;

    /**
     * 资产组名称
     **/
    @Excel(name = "资产组名称")
    private String projectName;

    /**
     * 公司
     **/
    private String companyId;

    /**
     * 公司
     **/
    @Excel(name = "所属公司")
    private String companyName;

    /**
     * 状态(字典状态)
     **/
    @Excel(name = "资产状态")
    private String enabledMark;

    /**
     * 启用日期
     **/
    @Excel(name = "启用日期")
    private Date enableDate;

    /**
     * 所属部门
     **/
    private String baseOrganizeId;
    /**
     * The department comes from the sheet as a name only; the id field beside it has no column.
     */
    @Excel(name = "领用部门")
    private String baseOrganizeName;
    /**
     * 领用人
     **/
    private String baseUserId;
    /**
     * Same split as the department: the user is read by name, and baseUserId stays unbound.
     */
    @Excel(name = "领用人")
    private String baseUserName;

    @Excel(name = "RFID编号")
    private String rfidCode;
    /**
     * 备注
     **/
    @Excel(name = "备注")
    private String remark;


    /**
     * A list of this same type, so one model can hold many row models.
     */
    private List<OfFixedAssetsImportModel> list;
    /**
     * A per-model message text that is not filled from any column.
     */
    private String errorMessage;
}
