/*
 * Holds one line of a fixed-asset order, together with its asset, user, space, company,
 * disposal-process and audit details, as a flat object that Jackson writes to JSON under the key
 * named in each field's @JsonProperty. There is no logic or validation, and every field starts as
 * null, including the boxed unitPrice, quantity and fixedAssetsState. Several values come in
 * pairs: a raw value beside a display string, such as enableDate with enableDateStr, creatorTime
 * with creatorTimeFormat, and an id with its name. This class fills neither side from the other,
 * so whoever builds the object must set both. Only enableDate carries a @JsonFormat, so it is
 * written as yyyy-MM-dd in GMT+8. An instant at 20:00 UTC therefore shows as the following
 * calendar day, because 20 + 8 passes midnight. reportTime, creatorTime and lastModifyTime follow
 * the ObjectMapper's default Date handling instead.
 */
package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OfFixedAssetsOrderItemListVO{

    /**
     * id is a free-form string with no format enforced here. A null id is passed through to the
     * JSON as is, unless the mapper is set to skip nulls.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 固定资产单ID
     */
    @JsonProperty("fixedAssetsOrderId")
    private String fixedAssetsOrderId;

    /**
     * 固定资产单名称
     */
    @JsonProperty("fixedAssetsOrderName")
    private String fixedAssetsOrderName;

    /**
     * 固定资产单编号
     */
    @JsonProperty("fixedAssetsOrderCode")
    private String fixedAssetsOrderCode;

    /**
     * 固定资产编号
     */
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;

    /**
     * 固定资产名称
     */
    @JsonProperty("fixedAssetsName")
    private String fixedAssetsName;

    /**
     * 启用日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd" , timezone = "GMT+8")
    @JsonProperty("enableDate")
    private Date enableDate;

    /**
     * 启用日期
     */
    @JsonProperty("enableDateStr")
    private String enableDateStr;

    /**
     * 型号
     */
    @JsonProperty("modelNumber")
    private String modelNumber;

    /**
     * 单价
     */
    @JsonProperty("unitPrice")
    private Double unitPrice;

    /**
     * 固定资产状态
     */
    @JsonProperty("assetsEnabledMark")
    private String assetsEnabledMark;

    /**
     * 数量
     */
    @JsonProperty("quantity")
    private Integer quantity;

    /**
     * 计量单位
     */
    @JsonProperty("unit")
    private String unit;

    /**
     * 标签案例号
     */
    @JsonProperty("labelCase")
    private String labelCase;

    /**
     * 是否自定义使用人
     */
    @JsonProperty("isCustomUser")
    private String isCustomUser;

    /**
     * 是否固定资产
     */
    @JsonProperty("isFixedAssets")
    private String isFixedAssets;

    /**
     * 盘点方式
     */
    @JsonProperty("inventoryWay")
    private String inventoryWay;

    /**
     * 固定资产类型
     */
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /**
     * 固定资产类型名称
     */
    @JsonProperty("fixedAssetsTypeDesc")
    private String fixedAssetsTypeDesc;

    /**
     * 使用人
     */
    @JsonProperty("baseUserId")
    private String baseUserId;

    /**
     * 使用人名称
     */
    @JsonProperty("baseUserName")
    private String baseUserName;

    /**
     * 使用部门
     */
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;

    /**
     * 固定资产状态
     */
    @JsonProperty("fixedAssetsState")
    private Integer fixedAssetsState;

    /**
     * 固定资产状态名称
     */
    @JsonProperty("fixedAssetsStateName")
    private String fixedAssetsStateName;

    /**
     * 条码编号
     */
    @JsonProperty("code")
    private String code;

    /**
     * 固定资产编号
     */
    @JsonProperty("rfidCode")
    private String rfidCode;

    /**
     * 条码解码实体
     */
    @JsonProperty("rfidDecode")
    private String rfidDecode;

    /**
     * 报废处置状态
     */
    @JsonProperty("reportState")
    private String reportState;

    /**
     * 流程实例ID
     */
    @JsonProperty("reportId")
    private String reportId;

    /**
     * 流程发起时间
     */
    @JsonProperty("reportTime")
    private Date reportTime;

    /**
     * 流程表单JSON字段
     */
    @JsonProperty("reportJson")
    private String reportJson;

    /**
     * 固定资产图片
     */
    @JsonProperty("files")
    private String files;

    /**
     * 所在空间
     */
    @JsonProperty("basSpaceId")
    private String basSpaceId;

    /**
     * 所在空间名称
     */
    @JsonProperty("basSpaceName")
    private String basSpaceName;

    /**
     * 执行后所在空间
     */
    @JsonProperty("basSpaceIdAct")
    private String basSpaceIdAct;

    /**
     * 执行后所在空间名称
     */
    @JsonProperty("basSpaceIdActName")
    private String basSpaceIdActName;

    /**
     * 固定资产状态处置类型
     */
    @JsonProperty("actionType")
    private String actionType;

    /**
     * 固定资产状态处置类型中文
     */
    @JsonProperty("actionTypeName")
    private String actionTypeName;

    /**
     * 规格
     */
    @JsonProperty("specification")
    private String specification;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 所属企业
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 所属企业名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 创建者ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建者
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建日期中文
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 修改者ID
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改者
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;

    /**
     * 修改日期
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 修改日期中文
     */
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

    /**
     * way is written as a raw string under the key "way". Nothing in this class limits its values,
     * so the code that sets it decides what it holds.
     */
    @JsonProperty("way")
    private String way;

}
