/*
 * Holds the input fields of a fixed-assets repair record as received in JSON, with each field
 * bound by the key named in its JsonProperty annotation. Bean Validation annotations declare the
 * rules a validator enforces: business code, name and reporter must be non-blank, and each string
 * has a maximum length. The two completion times are plain Long numbers with no range check.
 */
package com.zenrelix.assets.model.offixedassetsrepair;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a no-argument constructor,
 * which Jackson can use to build and fill the object.
 */
@Data
public class OfFixedAssetsRepairCrForm {

    /**
     * 资产台账
     */
    @Size(max = 500, message = "资产台账最多为500个字符！")
    @JsonProperty("assetsId")
    private String assetsId;

    /**
     * 业务编号
     */
    @NotBlank(message = "业务编号不能为空")
    @Size(max = 50, message = "业务编号最多为50个字符！")
    @JsonProperty("businessCode")
    private String businessCode;

    /**
     * 业务名称
     */
    @NotBlank(message = "业务名称不能为空")
    @Size(max = 100, message = "业务名称最多为100个字符！")
    @JsonProperty("name")
    private String name;

    /**
     * 办理状态
     */
    @Size(max = 50, message = "办理状态最多为50个字符！")
    @JsonProperty("status")
    private String status;

    /**
     * 维修状态
     */
    @Size(max = 50, message = "维修状态最多为50个字符！")
    @JsonProperty("repairStatus")
    private String repairStatus;

    /**
     * 报修类型
     */
    @Size(max = 50, message = "报修类型最多为50个字符！")
    @JsonProperty("type")
    private String type;

    /**
     * 计划完成时间
     */
    @JsonProperty("planFinishDate")
    private Long planFinishDate;

    /**
     * 实际完成时间
     */
    @JsonProperty("actualFinishDate")
    private Long actualFinishDate;

    /**
     * 报修内容
     */
    @Size(max = 500, message = "报修内容最多为500个字符！")
    @JsonProperty("content")
    private String content;

    /**
     * 报修人
     */
    @NotBlank(message = "报修人不能为空")
    @Size(max = 50, message = "报修人最多为50个字符！")
    @JsonProperty("reportUserId")
    private String reportUserId;

    /**
     * 物品图片
     */
    @Size(max = 1000, message = "物品图片最多为1000个字符！")
    @JsonProperty("pictures")
    private String pictures;

    /**
     * 备注
     */
    @Size(max = 500, message = "备注最多为500个字符！")
    @JsonProperty("description")
    private String description;

    /**
     * 所属公司ID
     */
    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

    /**
     * This field has no constraint, so null or any integer passes validation.
     */
    @JsonProperty("version")
    private Integer version;

}
