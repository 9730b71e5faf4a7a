/*
 * Carries one fixed-asset repair record for list responses as a Lombok-generated bean that Jackson
 * serializes to JSON. Each annotated field keeps its Java name as its JSON key. The finish dates
 * are written as yyyy-MM-dd, and the creation and modification times as yyyy-MM-dd HH:mm:ss, all
 * in GMT+8. The class holds only data; callers fill it and the serializer reads it.
 */
package com.zenrelix.assets.model.offixedassetsrepair;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, and Jackson
 * reads the values through these getters.
 */
@Data
public class OfFixedAssetsRepairListVO {
    private String id;
    /**
     * 固定资产
     */
    @JsonProperty("assetsId")
    private String assetsId;
    /**
     * 业务编码
     */
    @JsonProperty("businessCode")
    private String businessCode;
    /**
     * 维护名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 维护状态
     */
    @JsonProperty("status")
    private String status;
    /**
     * 维护完成状态
     */
    @JsonProperty("repairStatus")
    private String repairStatus;
    /**
     * 维护类别
     */
    @JsonProperty("type")
    private String type;
    /**
     * 计划完成时间
     */
    @JsonProperty("planFinishDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date planFinishDate;
    /**
     * 实际完成时间
     */
    @JsonProperty("actualFinishDate")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date actualFinishDate;
    /**
     * 维护描述
     */
    @JsonProperty("content")
    private String content;
    /**
     * 上报人
     */
    @JsonProperty("reportUserId")
    private String reportUserId;
    /**
     * 上报人
     */
    @JsonProperty("reportUserName")
    private String reportUserName;
    /**
     * 附件列表
     */
    @JsonProperty("pictures")
    private String pictures;
    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;
    /**
     * 删除标志
     */
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    /**
     * Is un-annotated and gets the key "deleteMarkDesc" from its getter. Nothing in this class
     * derives it from the numeric deleteMark, so it stays null unless a caller sets it.
     */
    private String deleteMarkDesc;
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
     * 组织Id
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 所属公司名称
     */
    @JsonProperty("companyName")
    private String companyName;
    /**
     * 版本
     */
    @JsonProperty("version")
    private Integer version;


}
