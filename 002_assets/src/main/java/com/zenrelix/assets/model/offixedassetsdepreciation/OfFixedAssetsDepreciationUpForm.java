package com.zenrelix.assets.model.offixedassetsdepreciation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * 折旧方案修改表单
 */
@Data
public class OfFixedAssetsDepreciationUpForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 折旧编号
     */
    @JsonProperty("code")
    @NotBlank(message = "编码不能为空")
    @Size(max = 50, message = "编码最多为50个字符！")
    private String code;
    /**
     * 折旧方案
     */
    @JsonProperty("name")
    @NotBlank(message = "折旧方案不能为空")
    @Size(max = 100, message = "折旧方案最多为100个字符！")
    private String name;
    /**
     * 折旧年限
     */
    @JsonProperty("depreciationLife")
    @Max(value = 100000000, message = "折旧年限最大为100000000！")
    private Integer depreciationLife;
    /**
     * 折旧方法
     */
    @JsonProperty("depreciationMethod")
    @NotBlank(message = "折旧方法不能为空")
    @Size(max = 50, message = "折旧方法最多为50个字符！")
    private String depreciationMethod;
    /**
     * 残值比率
     */
    @JsonProperty("residualRatio")
    private BigDecimal residualRatio;
    /**
     * 残值比率下拉
     */
    @JsonProperty("residualValueSelect")
    @Size(max = 50, message = "折旧方法最多为50个字符！")
    private String residualValueSelect;
    /**
     * 首次折旧方式
     */
    @JsonProperty("firstDepreciationMethod")
    @Size(max = 50, message = "折旧方法最多为50个字符！")
    private String firstDepreciationMethod;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 说明
     */
    @JsonProperty("description")
    @Size(max = 500, message = "备注最多为500个字符！")
    private String description;
    /**
     * 机构ID
     */
    @JsonProperty("companyId")
    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    private String companyId;
    /**
     * 版本号
     */
    @JsonProperty("version")
    private Integer version;

}
