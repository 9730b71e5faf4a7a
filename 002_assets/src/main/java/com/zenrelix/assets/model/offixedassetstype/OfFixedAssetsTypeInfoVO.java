/*
 * Node of a category tree for JSON output. children holds nodes of this same type, so a whole
 * hierarchy nests recursively under one root, and an empty or null list marks a leaf. enabledMark,
 * globalMark and deleteMark are Strings here, so they serialize as JSON strings rather than
 * numbers. creatorTime and lastModifyTime use the fixed "yyyy-MM-dd HH:mm:ss" GMT+8 pattern.
 * deleteTime has no @JsonFormat, so it follows the mapper's own Date handling instead.
 */
package com.zenrelix.assets.model.offixedassetstype;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 固定资产分类信息
 */
@Data
public class OfFixedAssetsTypeInfoVO {
    /**
     * Node id; other nodes name it in their parentId when they are placed under it in children.
     */
    @JsonProperty("id")
    private String id;
    /**
     * 分类编码
     */
    @JsonProperty("code")
    private String code;
    /**
     * 分类名称
     */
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
    @JsonProperty("description")
    private String description;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    /**
     * 全局标识
     */
    @JsonProperty("globalMark")
    private String globalMark;
    /**
     * 所属组织
     */
    @JsonProperty("organizeTdsTree")
    private String organizeTdsTree;
    /**
     * 所属公司
     */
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
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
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
    private String deleteMark;
    /**
     * 删除用户
     */
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private Date deleteTime;
    /**
     * 子级
     */
    @JsonProperty("children")
    private List<OfFixedAssetsTypeInfoVO> children;
}
