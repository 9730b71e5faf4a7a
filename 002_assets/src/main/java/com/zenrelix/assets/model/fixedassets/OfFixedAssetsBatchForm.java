package com.zenrelix.assets.model.fixedassets;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import javax.validation.constraints.Max;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 批量更新
 */
@Data
public class OfFixedAssetsBatchForm {

    /**
     * 主键ID
     */
    @Size(max = 50, message = "主键ID最多为50个字符！")
    private String id;

    /**
     * 资产名称
     */
    @Size(max = 100, message = "资产名称最多为100个字符！")
    @JsonProperty("name")
    private String name;

    /**
     * 资产编码
     */
    @Size(max = 50, message = "资产编码最多为50个字符！")
    @JsonProperty("code")
    private String code;

    /**
     * 资产类型
     */
    @Size(max = 50, message = "资产类型最多为50个字符！")
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /**
     * rfid编码
     */
    @Size(max = 100, message = "rfid编码最多为100个字符！")
    @JsonProperty("rfidCode")
    private String rfidCode;

    /**
     * rfid解码
     */
    @Size(max = 100, message = "rfid解码最多为100个字符！")
    @JsonProperty("rfidDecode")
    private String rfidDecode;

    /**
     * 所属空间id
     */
    @Size(max = 50, message = "所属空间最多为50个字符！")
    @JsonProperty("basSpaceId")
    private String basSpaceId;

    /**
     * 规格描述
     */
    @Size(max = 500, message = "规格描述最多为500个字符！")
    @JsonProperty("description")
    private String description;

    /**
     * 计量数量
     */
    @JsonProperty("quantity")
    private Integer quantity;

    /**
     * 计量单位
     */
    @Size(max = 10, message = "计量单位最多为10个字符！")
    @JsonProperty("unit")
    private String unit;

    /**
     * 标签粘贴情况
     */
    @Size(max = 50, message = "标签粘贴情况最多为50个字符！")
    @JsonProperty("labelCase")
    private String labelCase;

    /**
     * 领用/借用说明
     */
    @Size(max = 50, message = "资产领用/借用说明最多为50个字符！")
    @JsonProperty("borrowCase")
    private String borrowCase;

    /**
     * 领用/借用部门
     */
    @Size(max = 50, message = "领用/借用部门最多为50个字符！")
    @JsonProperty("baseOrganizeId")
    private String baseOrganizeId;

    /**
     * 领用/借用部门
     */
    @Size(max = 50, message = "领用/借用部门最多为50个字符！")
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;

    /**
     * 领用/借用人
     */
    @Size(max = 50, message = "领用/借用人最多为50个字符！")
    @JsonProperty("baseUserId")
    private String baseUserId;

    /**
     * 领用/借用人
     */
    @Size(max = 50, message = "领用/借用人最多为50个字符！")
    @JsonProperty("baseUserName")
    private String baseUserName;

    /**
     * 是否自定义领用/借用人
     */
    @Size(max = 5, message = "isCustomUser最多为5个字符！")
    @JsonProperty("isCustomUser")
    private String isCustomUser;

    /**
     * 借用时间
     */
    @JsonProperty("borrowDate")
    private Long borrowDate;

    /**
     * 归还时间
     */
    @JsonProperty("returnDate")
    private Long returnDate;

    /**
     * 资产状态
     */
    @Size(max = 50, message = "资产状态最多为50个字符！")
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 台账分类
     */
    @Size(max = 5, message = "台账分类最多为5个字符！")
    @JsonProperty("isFixedAssets")
    private String isFixedAssets;

    /**
     * 数据状态
     */
    @Size(max = 5, message = "数据状态最多为5个字符！")
    @JsonProperty("dataState")
    private String dataState;

    /**
     * 是否盘点标识
     */
    @Size(max = 5, message = "是否盘点标识最多为5个字符！")
    @JsonProperty("inventoryWay")
    private String inventoryWay;

    /**
     * 资产组名称
     */
    @Size(max = 255, message = "资产组名称最多为255个字符！")
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 入库日期
     */
    @JsonProperty("inDate")
    private Long inDate;

    /**
     * 有效标志
     */
    @Size(max = 50, message = "有效标志最多为50个字符！")
    @JsonProperty("deleteMark")
    private String deleteMark;

    /**
     * 描述
     */
    @Size(max = 50, message = "描述最多为50个字符！")
    @JsonProperty("bfremark")
    private String bfremark;

    /**
     * 资产子类
     */
    @Size(max = 50, message = "资产子类最多为50个字符！")
    @JsonProperty("typeChild")
    private String typeChild;

    /**
     * 购置年度
     */
    @Size(max = 50, message = "购置年度最多为50个字符！")
    @JsonProperty("inYear")
    private String inYear;

    /**
     * 采购凭证
     */
    @Size(max = 50, message = "采购凭证最多为50个字符！")
    @JsonProperty("inCertificate")
    private String inCertificate;

    /**
     * 入库单号
     */
    @Size(max = 50, message = "入库单号最多为50个字符！")
    @JsonProperty("inWarehouseNum")
    private String inWarehouseNum;

    /**
     * 采购人
     */
    @Size(max = 50, message = "采购人最多为50个字符！")
    @JsonProperty("inAgent")
    private String inAgent;

    /**
     * 单价
     */
    @JsonProperty("unitPrice")
    private Double unitPrice;

    /**
     * 成本中心
     */
    @Size(max = 50, message = "成本中心最多为50个字符！")
    @JsonProperty("costCenter")
    private String costCenter;

    /**
     * 资本化日期
     */
    @JsonProperty("capitalizationDate")
    private Long capitalizationDate;

    /**
     * 获取方式
     */
    @Size(max = 50, message = "获取方式最多为50个字符！")
    @JsonProperty("access")
    private String access;

    /**
     * 资产用途
     */
    @Size(max = 50, message = "资产用途最多为50个字符！")
    @JsonProperty("assetPurpose")
    private String assetPurpose;

    /**
     * 经费来源
     */
    @Size(max = 50, message = "经费来源最多为50个字符！")
    @JsonProperty("expenditureSource")
    private String expenditureSource;

    /**
     * 折旧方法
     */
    @Size(max = 50, message = "折旧方法最多为50个字符！")
    @JsonProperty("depreciationMethod")
    private String depreciationMethod;

    /**
     * 折旧年限
     */
    @Max(value = 1000, message = "残值率最大为999.99！")
    @JsonProperty("depreciationLife")
    private Integer depreciationLife;

    /**
     * 品牌
     */
    @Size(max = 50, message = "品牌最多为50个字符！")
    @JsonProperty("brand")
    private String brand;

    /**
     * 制造商
     */
    @Size(max = 50, message = "制造商最多为50个字符！")
    @JsonProperty("manufacturer")
    private String manufacturer;

    /**
     * 制造商国别
     */
    @Size(max = 50, message = "制造商国别最多为50个字符！")
    @JsonProperty("manufacturerCountry")
    private String manufacturerCountry;

    /**
     * 型号
     */
    @Size(max = 50, message = "型号最多为50个字符！")
    @JsonProperty("modelNumber")
    private String modelNumber;

    /**
     * 检验日期
     */
    @JsonProperty("checkDate")
    private Long checkDate;

    /**
     * 启用日期
     */
    @JsonProperty("enableDate")
    private Long enableDate;

    /**
     * 净值
     */
    @Max(value = 1000000000, message = "净值最大为999999999.99！")
    @JsonProperty("netWorth")
    private Double netWorth;

    /**
     * 残值
     */
    @Max(value = 100000000, message = "残值最大为99999999.99！")
    @JsonProperty("residualWorth")
    private Double residualWorth;

    /**
     * 残值率
     */
    @Max(value = 1000, message = "残值率最大为999.99！")
    @JsonProperty("residualRatio")
    private BigDecimal residualRatio;

    /**
     * 责任人
     */
    @Size(max = 50, message = "责任人最多为50个字符！")
    @JsonProperty("personInCharge")
    private String personInCharge;

    /**
     * 附件
     */
    @Size(max = 1000, message = "附件最多为1000个字符！")
    @JsonProperty("files")
    private String files;

    /**
     * 备注
     */
    @Size(max = 255, message = "备注最多为255个字符！")
    @JsonProperty("remark")
    private String remark;

    /**
     * 所属公司ID
     */
    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

}
