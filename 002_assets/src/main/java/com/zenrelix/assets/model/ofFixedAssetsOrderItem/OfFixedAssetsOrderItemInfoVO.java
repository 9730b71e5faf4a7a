/*
 * Holds one line of a fixed-assets order as a flat record for JSON output and input: the order and
 * asset it links, the asset's user, state, codes, repair report, planned and actual location,
 * action type and the usual audit fields. Most IDs sit beside a matching name or description
 * field, so a reader can show labels without further lookups. The class has no logic of its own;
 * Lombok supplies the accessors.
 */
package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so two
 * instances with equal field values compare equal and a new field joins all of these at once.
 */
@Data
public class OfFixedAssetsOrderItemInfoVO {
    /**
     * Each field's JSON key is fixed by its annotation and not by accessor naming, so renaming a
     * Java field keeps the JSON contract while editing an annotation string changes it. The Date
     * fields (reportTime, creatorTime, lastModifyTime) are rendered by the mapper's date settings.
     * Their Format siblings carry separate ready-made strings. reportJson and files are plain
     * Strings, so any structure inside them passes through as unparsed text. fixedAssetsState is
     * the only Integer field, and fixedAssetsStateName carries its label.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 资产单ID
     */
    @JsonProperty("fixedAssetsOrderId")
    private String fixedAssetsOrderId;

    /**
     * 资产单名称
     */
    @JsonProperty("fixedAssetsOrderName")
    private String fixedAssetsOrderName;

    /**
     * 资产单编码
     */
    @JsonProperty("fixedAssetsOrderCode")
    private String fixedAssetsOrderCode;

    /**
     * 资产ID
     */
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;

    /**
     * 资产名称
     */
    @JsonProperty("fixedAssetsName")
    private String fixedAssetsName;

    /**
     * 资产类型ID
     */
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /**
     * 资产类型名称
     */
    @JsonProperty("fixedAssetsTypeDesc")
    private String fixedAssetsTypeDesc;

    /**
     * 使用者ID
     */
    @JsonProperty("baseUserId")
    private String baseUserId;

    /**
     * 使用者名称
     */
    @JsonProperty("baseUserName")
    private String baseUserName;

    /**
     * 使用者部门
     */
    @JsonProperty("baseOrganizeName")
    private String baseOrganizeName;

    /**
     * 是否自定义使用者
     */
    @JsonProperty("isCustomUser")
    private String isCustomUser;

    /**
     * 规格型号
     */
    @JsonProperty("specification")
    private String specification;

    /**
     * 资产状态
     */
    @JsonProperty("fixedAssetsState")
    private Integer fixedAssetsState;

    /**
     * 资产状态名称
     */
    @JsonProperty("fixedAssetsStateName")
    private String fixedAssetsStateName;

    /**
     * 编码
     */
    @JsonProperty("code")
    private String code;

    /**
     * rfid编码
     */
    @JsonProperty("rfidCode")
    private String rfidCode;

    /**
     * rfid解码
     */
    @JsonProperty("rfidDecode")
    private String rfidDecode;

    /**
     * 报修状态
     */
    @JsonProperty("reportState")
    private String reportState;

    /**
     * 报修ID
     */
    @JsonProperty("reportId")
    private String reportId;

    /**
     * 报修名称
     */
    @JsonProperty("reportName")
    private String reportName;

    /**
     * 报修时间
     */
    @JsonProperty("reportTime")
    private Date reportTime;

    /**
     * 报修json
     */
    @JsonProperty("reportJson")
    private String reportJson;

    /**
     * 附件
     */
    @JsonProperty("files")
    private String files;

    /**
     * 资产所在地点ID
     */
    @JsonProperty("basSpaceId")
    private String basSpaceId;

    /**
     * 资产所在地点名称
     */
    @JsonProperty("basSpaceName")
    private String basSpaceName;

    /**
     * 资产实际所在地点ID
     */
    @JsonProperty("basSpaceIdAct")
    private String basSpaceIdAct;

    /**
     * 资产实际所在地点名称
     */
    @JsonProperty("basSpaceIdActName")
    private String basSpaceIdActName;

    /**
     * 操作类型
     */
    @JsonProperty("actionType")
    private String actionType;

    /**
     * 操作类型名称
     */
    @JsonProperty("actionTypeName")
    private String actionTypeName;

    /**
     * 常规字段-描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 常规字段-所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 常规字段-所属公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 常规字段-创建人员
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 常规字段-创建人员名称
     */
    @JsonProperty("creatorUser")
    private String creatorUser;

    /**
     * 常规字段-创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 常规字段-创建时间格式化
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 常规字段-最后修改人员
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 常规字段-最后修改人员名称
     */
    @JsonProperty("lastModifyUser")
    private String lastModifyUser;

    /**
     * 常规字段-最后修改时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 常规字段-最后修改时间格式化
     */
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;
}
