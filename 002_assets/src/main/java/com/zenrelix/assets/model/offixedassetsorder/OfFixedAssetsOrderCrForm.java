/*
 * Carries the input for creating a fixed-assets order as a plain Jackson-mapped bean with Bean
 * Validation constraints. Jackson fills the fields from JSON keys of the same names. The
 * constraints apply only when a caller validates the object, for example through @Valid. The start
 * and end dates are the only required values besides the name, and both are held as Long.
 */
package com.zenrelix.assets.model.offixedassetsorder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Data
public class OfFixedAssetsOrderCrForm {
    /**
     * 菜单Id
     */

    private String menuId;

    /**
     * 计划开始日期
     */

    @NotNull(message = "计划开始日期不能为空")
    @JsonProperty("orderDate")
    private Long orderDate;

    /**
     * 计划结束日期
     */

    @NotNull(message = "计划结束日期不能为空")
    @JsonProperty("orderEndDate")
    @JsonFormat(locale = "zh", timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Long orderEndDate;

    /**
     * 资产类别
     */

    @JsonProperty("assetsSorts")
    private String assetsSorts;

    /**
     * 固定资产类
     */

    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;

    /**
     * 存放地点
     */

    @JsonProperty("basSpaceIds")
    private String basSpaceIds;

    /**
     * 资产名称
     */

    @Size(max = 500, message = "资产名称最多为500个字符！")
    @JsonProperty("assetsNames")
    private String assetsNames;

    /**
     * 描述
     */

    @Size(max = 500, message = "描述最多为500个字符！")
    @JsonProperty("description")
    private String description;

    /**
     * 盘点人
     */

    @Size(max = 50, message = "盘点人最多为50个字符！")
    @JsonProperty("baseUserId")
    private String baseUserId;

    /**
     * 计划状态
     */

    @Size(max = 10, message = "计划状态最多为10个字符！")
    @JsonProperty("orderState")
    private String orderState;

    /**
     * 计划编码
     */

    @Size(max = 50, message = "计划编码最多为50个字符！")
    @JsonProperty("orderCode")
    private String orderCode;

    /**
     * 计划名称
     */

    @NotBlank(message = "计划名称不能为空")
    @Size(max = 255, message = "计划名称最多为255个字符！")
    @JsonProperty("orderName")
    private String orderName;

    /**
     * 计划结束日期(实际)
     */

    @JsonProperty("orderEdateAct")
    private Long orderEdateAct;

    /**
     * 计划开始日期(实际)
     */

    @JsonProperty("orderSdateAct")
    private Long orderSdateAct;

    /**
     * 所属公司ID
     */

    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 删除人
     */

    @JsonProperty("deleteUserId")
    private String deleteUserId;

    /**
     * 删除时间
     */

    @JsonProperty("deleteTime")
    private String deleteTime;

    /**
     * 删除标志
     */

    @JsonProperty("deleteMark")
    private String deleteMark;
}
