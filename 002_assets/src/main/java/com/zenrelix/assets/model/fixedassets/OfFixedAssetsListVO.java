/*
 * Carries one fixed asset's data as a flat view object with no logic of its own. Lombok @Data
 * generates the getters, setters, equals, hashCode and toString, and Jackson uses the
 * @JsonProperty names as the JSON keys. Raw ids sit beside their display names (type, space,
 * organize, user, company), and raw values sit beside preformatted strings (enabledMark and
 * enabledMarkDesc, inDate and inDateFormat). Nothing here derives one from the other, so whoever
 * fills the object must set both. Fields that carry a @JsonFormat yyyy-MM-dd GMT+8 pattern are
 * written as date-only strings in that zone.
 */
package com.zenrelix.assets.model.fixedassets;

import com.zenrelix.assets.util.QrCodeModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 固定资产信息
 *
 */
@Data
public class OfFixedAssetsListVO {
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;
    /**
     * This description is a separate field from fixedAssetsTypeId; setting the id alone leaves it
     * null in the output.
     */
    @JsonProperty("fixedAssetsTypeDesc")
    private String fixedAssetsTypeDesc;
    @JsonProperty("rfidCode")
    private String rfidCode;
    @JsonProperty("rfidDecode")
    private String rfidDecode;
    //二维码
    private QrCodeModel qrCodeModel;
    @JsonProperty("basSpaceId")
    private String basSpaceId;
    @JsonProperty("basSpaceName")
    private String basSpaceName;
    @JsonProperty("description")
    private String description;
    @JsonProperty("quantity")
    private Integer quantity;
    @JsonProperty("unit")
    private String unit;
    @JsonProperty("labelCase")
    private String labelCase;
    @JsonProperty("borrowCase")
    private String borrowCase;
    @JsonProperty("baseOrganizeId")
    private String baseOrganizeId;
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;
    @JsonProperty("baseUserId")
    private String baseUserId;
    @JsonProperty("baseUserName")
    private String baseUserName;
    /**
     * isCustomUser is a String rather than a boolean, so Lombok generates getIsCustomUser and
     * setIsCustomUser, and the annotation fixes the key as "isCustomUser".
     */
    @JsonProperty("isCustomUser")
    private String isCustomUser;
    @JsonProperty("borrowDate")
    private Long borrowDate;
    @JsonProperty("returnDate")
    private Long returnDate;
    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("enabledMarkDesc")
    private String enabledMarkDesc;
    @JsonProperty("isFixedAssets")
    private String isFixedAssets;
    @JsonProperty("dataState")
    private String dataState;

    @JsonProperty("inventoryWay")
    private String inventoryWay;

    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("inDate")
    private Long inDate;
    /**
     * inDateFormat is filled independently of the numeric inDate; no code here converts between
     * the two.
     */
    @JsonProperty("inDateFormat")
    private String inDateFormat;
    @JsonProperty("deleteMark")
    private String deleteMark;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    @JsonProperty("creatorUser")
    private String creatorUser;
    @JsonProperty("creatorTime")
    private Date creatorTime;
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyUser")
    private String lastModifyUser;
    /**
     * lastModifyTime follows the same rule as creatorTime: no pattern of its own, with
     * lastModifyTimeFormat as its separately set display string.
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

    //子分类字段
    @JsonProperty("typeChild")
    private String typeChild;

    //入库日期年份
    @JsonProperty("inYear")
    private String inYear;
    //入库凭证号
    @JsonProperty("inCertificate")
    private String inCertificate;
    //入库单号
    @JsonProperty("inWarehouseNum")
    private String inWarehouseNum;
    //入库经办人
    @JsonProperty("inAgent")
    private String inAgent;
    //单价
    @JsonProperty("unitPrice")
    private Double unitPrice;
    //成本中心
    @JsonProperty("costCenter")
    private String costCenter;
    //资产化日期
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("capitalizationDate")
    private Date capitalizationDate;
    //权属
    @JsonProperty("access")
    private String access;
    //资产用途
    @JsonProperty("assetPurpose")
    private String assetPurpose;
    //支出来源
    @JsonProperty("expenditureSource")
    private String expenditureSource;
    //折旧方法
    @JsonProperty("depreciationMethod")
    private String depreciationMethod;
    //折旧寿命
    @JsonProperty("depreciationLife")
    private Integer depreciationLife;
    //品牌
    @JsonProperty("brand")
    private String brand;
    //制造商
    @JsonProperty("manufacturer")
    private String manufacturer;
    //制造商国家
    @JsonProperty("manufacturerCountry")
    private String manufacturerCountry;
    //型号
    @JsonProperty("modelNumber")
    private String modelNumber;
    //质检日期
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("checkDate")
    private Date checkDate;
    //启用日期
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("enableDate")
    private Date enableDate;
    //启用日期
    @JsonProperty("enableDateStr")
    private String enableDateStr;
    //净值
    @JsonProperty("netWorth")
    private Double netWorth;
    //净残值
    @JsonProperty("residualWorth")
    private Double residualWorth;
    //净残值率
    @JsonProperty("residualRatio")
    private BigDecimal residualRatio;
    //责任人
    @JsonProperty("personInCharge")
    private String personInCharge;
    //附件
    @JsonProperty("files")
    private String files;
    //备注
    @JsonProperty("remark")
    private String remark;

    /**
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;
}
