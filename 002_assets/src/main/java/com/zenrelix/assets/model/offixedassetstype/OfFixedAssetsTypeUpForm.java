package com.zenrelix.assets.model.offixedassetstype;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

/**
 * 固定资产分类修改表单
 */
@Data
public class OfFixedAssetsTypeUpForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 分类编码
     */
    @NotBlank(message = "分类编码不能为空")
    @Size(max = 50, message = "分类编码最多为50个字符！")
    @JsonProperty("code")
    private String code;

    /**
     * 分类名称
     */
    @NotBlank(message = "分类名称不能为空")
    @Size(max = 100, message = "分类名称最多为100个字符！")
    @JsonProperty("name")
    private String name;

    /**
     * 上级
     */
    @JsonProperty("parentId")
    private String parentId;

    /**
     * 层级名称
     */
    @JsonProperty("treeNames")
    private String treeNames;

    /**
     * 排序
     */
    @JsonProperty("sortCode")
    private Integer sortCode;

    /**
     * 描述
     */
    @Size(max = 500, message = "描述最多为500个字符！")
    @JsonProperty("description")
    private String description;

    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * 全局标识
     */
    @JsonProperty("globalMark")
    private Integer globalMark;

    /**
     * 所属组织
     */
    @JsonProperty("organizeTdsTree")
    private String organizeTdsTree;

    /**
     * 所属公司
     */
    @Size(max = 50, message = "所属公司ID最多为50个字符！")
    @JsonProperty("companyId")
    private String companyId;
}
