package com.zenrelix.assets.model.fixedassets;

import com.zenrelix.assets.util.QrCodeModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 固定资产台账信息数据结构
 */
@Data
public class OfFixedAssetsInfoVO {

    /**
     * id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 固定资产编号
     */
    @JsonProperty("code")
    private String code;

    /**
     * 固定资产名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 固定资产类型id
     */
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /**
     * 固定资产类型名称
     */
    @JsonProperty("fixedAssetsTypeName")
    private String fixedAssetsTypeName;

    /**
     * RFID编号
     */
    @JsonProperty("rfidCode")
    private String rfidCode;

    /**
     * RFID解码
     */
    @JsonProperty("rfidDecode")
    private String rfidDecode;

    /**
     * 二维码
     */
    private QrCodeModel qrCodeModel;

    /**
     * 固定资产空间id
     */
    @JsonProperty("basSpaceId")
    private String basSpaceId;

    /**
     * 固定资产空间名称
     */
    @JsonProperty("basSpaceName")
    private String basSpaceName;

    /**
     * 固定资产描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 固定资产数量
     */
    @JsonProperty("quantity")
    private Integer quantity;

    /**
     * 固定资产单位
     */
    @JsonProperty("unit")
    private String unit;

    /**
     * 标签情况
     */
    @JsonProperty("labelCase")
    private String labelCase;

    /**
     * 借用情况
     */
    @JsonProperty("borrowCase")
    private String borrowCase;

    /**
     * 使用部门id
     */
    @JsonProperty("baseOrganizeId")
    private String baseOrganizeId;

    /**
     * 使用部门名称
     */
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;

    /**
     * 使用者id
     */
    @JsonProperty("baseUserId")
    private String baseUserId;

    /**
     * 使用者名称
     */
    @JsonProperty("baseUserName")
    private String baseUserName;

    /**
     * 是否是自定义人员
     */
    @JsonProperty("isCustomUser")
    private String isCustomUser;

    /**
     * 借入日期
     */
    @JsonProperty("borrowDate")
    private Long borrowDate;

    /**
     * 归还日期
     */
    @JsonProperty("returnDate")
    private Long returnDate;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * 数据状态
     */
    @JsonProperty("dataState")
    private String dataState;

    /**
     * 是否是固定资产
     */
    @JsonProperty("isFixedAssets")
    private String isFixedAssets;

    /**
     * 是否是固定资产描述
     */
    @JsonProperty("isFixedAssetsDesc")
    private String isFixedAssetsDesc;

    /**
     * 盘存方式
     */
    @JsonProperty("inventoryWay")
    private String inventoryWay;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 有效标志描述
     */
    @JsonProperty("enabledMarkDesc")
    private String enabledMarkDesc;

    /**
     * 入档日期
     */
    @JsonProperty("inDate")
    private Long inDate;

    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private String deleteMark;

    /**
     * 删除标志描述
     */
    @JsonProperty("deleteMarkDesc")
    private String deleteMarkDesc;

    /**
     * 创建用户id
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建用户名称
     */
    @JsonProperty("creatorUser")
    private String creatorUser;

    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建日期（格式化）
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 编辑用户名称
     */
    @JsonProperty("lastModifyUser")
    private String lastModifyUser;

    /**
     * 编辑用户id
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 编辑日期
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 编辑日期（格式化）
     */
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

    /**
     * 资产子类型
     */
    @JsonProperty("typeChild")
    private String typeChild;

    /**
     * 入库年度
     */
    @JsonProperty("inYear")
    private String inYear;

    /**
     * 入库凭证
     */
    @JsonProperty("inCertificate")
    private String inCertificate;

    /**
     * 入库单号
     */
    @JsonProperty("inWarehouseNum")
    private String inWarehouseNum;

    /**
     * 入库经办人
     */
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
    @JsonProperty("access")
    private String access;

    /**
     * 获取方式描述
     */
    @JsonProperty("accessDesc")
    private String accessDesc;

    /**
     * 资产的用途
     */
    @JsonProperty("assetPurpose")
    private String assetPurpose;

    /**
     * 资产的用途描述
     */
    @JsonProperty("assetPurposeDesc")
    private String assetPurposeDesc;

    /**
     * 支出来源
     */
    @JsonProperty("expenditureSource")
    private String expenditureSource;

    /**
     * 支出来源描述
     */
    @JsonProperty("expenditureSourceDesc")
    private String expenditureSourceDesc;

    /**
     * 折旧办法
     */
    @JsonProperty("depreciationMethod")
    private String depreciationMethod;

    /**
     * 折旧办法描述
     */
    @JsonProperty("depreciationMethodDesc")
    private String depreciationMethodDesc;

    /**
     * 折旧年限
     */
    @JsonProperty("depreciationLife")
    private Integer depreciationLife;

    /**
     * 品牌
     */
    @JsonProperty("brand")
    private String brand;

    /**
     * 生产厂家
     */
    @JsonProperty("manufacturer")
    private String manufacturer;

    /**
     * 生产厂家国家
     */
    @JsonProperty("manufacturerCountry")
    private String manufacturerCountry;

    /**
     * 型号
     */
    @JsonProperty("modelNumber")
    private String modelNumber;

    /**
     * 登账日期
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
    @JsonProperty("netWorth")
    private Double netWorth;

    /**
     * 残值
     */
    @JsonProperty("residualWorth")
    private Double residualWorth;

    /**
     * 残值率
     */
    @JsonProperty("residualRatio")
    private BigDecimal residualRatio;

    /**
     * 负责人
     */
    @JsonProperty("personInCharge")
    private String personInCharge;

    /**
     * 固定资产文件路径
     */
    @JsonProperty("files")
    private String files;

    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 所属公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

}
