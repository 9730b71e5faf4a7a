/*
 * Read-only view of one depreciation plan sent out as JSON, with Lombok @Data supplying the
 * accessors, equals, hashCode and toString. Besides the stored columns it carries display names
 * for the company, creator and last modifier, so the caller fills those separately from the ids.
 * The two audit Dates are written as "yyyy-MM-dd HH:mm:ss" in GMT+8, so an instant at 00:30 UTC
 * comes out as 08:30 on the same day. residualRatio is a BigDecimal, so the ratio keeps its exact
 * decimal digits instead of being rounded through a double.
 */
package com.zenrelix.assets.model.offixedassetsdepreciation;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 折旧方案信息
 */
@Data
public class OfFixedAssetsDepreciationInfoVO {
    /**
     * Primary key of the plan, written under the JSON name "id"; it is the only field here without
     * a doc comment, and its JSON name matches the Java name exactly.
     */
    @JsonProperty("id")
    private String id;
    /**
     * 编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 折旧方案
     */
    @JsonProperty("name")
    private String name;
    /**
     * 折旧年限
     */
    @JsonProperty("depreciationLife")
    private String depreciationLife;
    /**
     * 折旧方法
     */
    @JsonProperty("depreciationMethod")
    private String depreciationMethod;
    /**
     * 残值率
     */
    @JsonProperty("residualRatio")
    private BigDecimal residualRatio;
    /**
     * 残值选择
     */
    @JsonProperty("residualValueSelect")
    private String residualValueSelect;
    /**
     * 首次折旧方式
     */
    @JsonProperty("firstDepreciationMethod")
    private String firstDepreciationMethod;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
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
    /**
     * 版本号
     */
    @JsonProperty("version")
    private Integer version;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建用户名称
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改用户名称
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private Integer deleteMark;
}
