/*
 * Holds the fields of a fixed-asset update as one Lombok @Data bean, so getters, setters, equals,
 * hashCode and toString come from the annotation and not from written code. Jackson binds JSON
 * keys to the fields through @JsonProperty, and Bean Validation annotations limit them when a
 * validator runs over the object. Only id, name, code, fixedAssetsTypeId and basSpaceId must be
 * non-blank. Every other constrained field accepts null, because @Size and @Max both treat null as
 * valid.
 */
package com.zenrelix.assets.model.fixedassets;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * 固定资产更新表单模型
 *
 */
@Data
public class OfFixedAssetsUpForm {
    @NotBlank(message = "主键ID不能为空")
    @Size(max=50,message="主键ID最多为50个字符！")
    private String id;

    @NotBlank(message = "资产名称不能为空")
    @Size(max=100,message="资产名称最多为100个字符！")
    @JsonProperty("name")
    private String name;

    @NotBlank(message = "资产编码不能为空")
    @Size(max=50,message="资产编码最多为50个字符！")
    @JsonProperty("code")
    private String code;

    @NotBlank(message = "资产类型不能为空")
    @Size(max=50,message="资产类型最多为50个字符！")
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    @Size(max=100,message="rfid编码最多为100个字符！")
    @JsonProperty("rfidCode")
    private String rfidCode;

    @Size(max=100,message="rfid解码最多为100个字符！")
    @JsonProperty("rfidDecode")
    private String rfidDecode;

    @NotBlank(message = "所属空间不能为空")
    @Size(max=50,message="所属空间最多为50个字符！")
    @JsonProperty("basSpaceId")
    private String basSpaceId;

    @Size(max=500,message="规格描述最多为500个字符！")
    @JsonProperty("description")
    private String description;

    /**
     * quantity has no constraint, so null, zero and negative counts all pass validation.
     */
    @JsonProperty("quantity")
    private Integer quantity;

    @Size(max=10,message="计量单位最多为10个字符！")
    @JsonProperty("unit")
    private String unit;

    @Size(max=50,message="标签粘贴情况最多为50个字符！")
    @JsonProperty("labelCase")
    private String labelCase;

    @Size(max=50,message="资产领用/借用说明最多为50个字符！")
    @JsonProperty("borrowCase")
    private String borrowCase;

    @Size(max=50,message="领用/借用部门最多为50个字符！")
    @JsonProperty("baseOrganizeId")
    private String baseOrganizeId;

    @Size(max=50,message="领用/借用部门最多为50个字符！")
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;

    @Size(max=50,message="领用/借用人最多为50个字符！")
    @JsonProperty("baseUserId")
    private String baseUserId;

    @Size(max=50,message="领用/借用人最多为50个字符！")
    @JsonProperty("baseUserName")
    private String baseUserName;

    @Size(max=5,message="isCustomUser最多为5个字符！")
    @JsonProperty("isCustomUser")
    private String isCustomUser;

    /**
     * Date fields are kept as Long values with no range constraint, so any number or null is
     * accepted. The same holds for returnDate, inDate, capitalizationDate, checkDate and
     * enableDate.
     */
    @JsonProperty("borrowDate")
    private Long borrowDate;

    @JsonProperty("returnDate")
    private Long returnDate;

    @Size(max=50,message="资产状态最多为50个字符！")
    @JsonProperty("enabledMark")
    private String enabledMark;

    @Size(max=5,message="台账分类最多为5个字符！")
    @JsonProperty("isFixedAssets")
    private String isFixedAssets;

    @Size(max=5,message="数据状态最多为5个字符！")
    @JsonProperty("dataState")
    private String dataState;

    @Size(max=5,message="是否盘点标识最多为5个字符！")
    @JsonProperty("inventoryWay")
    private String inventoryWay;

    @Size(max=255,message="资产组名称最多为255个字符！")
    @JsonProperty("projectName")
    private String projectName;

    @JsonProperty("inDate")
    private Long inDate;

    @Size(max=50,message="有效标志最多为50个字符！")
    @JsonProperty("deleteMark")
    private String deleteMark;

    @Size(max=50,message="描述最多为50个字符！")
    @JsonProperty("bfremark")
    private String bfremark;

    @Size(max=50,message="资产子类最多为50个字符！")
    @JsonProperty("typeChild")
    private String typeChild;

    @Size(max=50,message="购置年度最多为50个字符！")
    @JsonProperty("inYear")
    private String inYear;

    @Size(max=50,message="采购凭证最多为50个字符！")
    @JsonProperty("inCertificate")
    private String inCertificate;

    @Size(max=50,message="入库单号最多为50个字符！")
    @JsonProperty("inWarehouseNum")
    private String inWarehouseNum;

    @Size(max=50,message="采购人最多为50个字符！")
    @JsonProperty("inAgent")
    private String inAgent;

    /**
     * unitPrice has no bound, so negative and very large prices pass validation.
     */
    @JsonProperty("unitPrice")
    private Double unitPrice;

    @Size(max=50,message="成本中心最多为50个字符！")
    @JsonProperty("costCenter")
    private String costCenter;

    @JsonProperty("capitalizationDate")
    private Long capitalizationDate;

    @Size(max=50,message="获取方式最多为50个字符！")
    @JsonProperty("access")
    private String access;

    @Size(max=50,message="资产用途最多为50个字符！")
    @JsonProperty("assetPurpose")
    private String assetPurpose;

    @Size(max=50,message="经费来源最多为50个字符！")
    @JsonProperty("expenditureSource")
    private String expenditureSource;

    @Size(max=50,message="折旧方法最多为50个字符！")
    @JsonProperty("depreciationMethod")
    private String depreciationMethod;

    @Max(value = 1000,message="残值率最大为999.99！")
    @JsonProperty("depreciationLife")
    private Integer depreciationLife;

    @Size(max=50,message="品牌最多为50个字符！")
    @JsonProperty("brand")
    private String brand;

    @Size(max=50,message="制造商最多为50个字符！")
    @JsonProperty("manufacturer")
    private String manufacturer;

    @Size(max=50,message="制造商国别最多为50个字符！")
    @JsonProperty("manufacturerCountry")
    private String manufacturerCountry;

    @Size(max=50,message="型号最多为50个字符！")
    @JsonProperty("modelNumber")
    private String modelNumber;

    @JsonProperty("checkDate")
    private Long checkDate;

    @JsonProperty("enableDate")
    private Long enableDate;

    /**
     * Values up to 1000000000 pass, cents included. Null skips the check.
     */
    @Max(value = 1000000000,message="净值最大为999999999.99！")
    @JsonProperty("netWorth")
    private Double netWorth;

    @Max(value = 100000000,message="残值最大为99999999.99！")
    @JsonProperty("residualWorth")
    private Double residualWorth;

    @Max(value = 1000,message="残值率最大为999.99！")
    @JsonProperty("residualRatio")
    private BigDecimal residualRatio;

    @Size(max=50,message="责任人最多为50个字符！")
    @JsonProperty("personInCharge")
    private String personInCharge;

    /**
     * files is a single string of up to 1000 characters, so whatever the caller puts in it must
     * fit within that length.
     */
    @Size(max=1000,message="附件最多为1000个字符！")
    @JsonProperty("files")
    private String files;

    @Size(max=255,message="备注最多为255个字符！")
    @JsonProperty("remark")
    private String remark;

    /**
     * companyId is optional like the other trailing text fields: null passes, and a value over 50
     * characters is rejected with the given message.
     */
    @Size(max=50,message="所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

}
