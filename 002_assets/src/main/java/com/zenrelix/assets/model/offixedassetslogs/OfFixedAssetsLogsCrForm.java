package com.zenrelix.assets.model.offixedassetslogs;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.Size;

/**
 * 固定资产操作日志
 * 无模型增改表单对象
 *
 */
@Data
public class OfFixedAssetsLogsCrForm{

    /**
     * 资产ID
     */
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;
    /**
     * 新值
     */
    @JsonProperty("newValue")
    private String newValue;
    /**
     * 原值
     */
    @JsonProperty("oldValue")
    private String oldValue;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 所属公司ID
     */
    @Size(max= 50,message="所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
}
