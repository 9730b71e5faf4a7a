/*
 * Carries one fixed-asset log row for JSON output through Jackson, with accessors, equals,
 * hashCode and toString generated by Lombok.
 */
package com.zenrelix.assets.model.offixedassetslogs;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * Jackson serializes both Date fields as text in the pattern yyyy-MM-dd HH:mm:ss at GMT+8, so an
 * instant at UTC midnight is written with hour 08; creatorTimeFormat is a separate string beside
 * creatorTime, while lastModifyTime has no such companion.
 */
@Data
public class OfFixedAssetsLogsListVO {

    /**
     * The id field has no JsonProperty, but Jackson finds it through its Lombok getter, so its
     * JSON key is still id.
     */
    private String id;

    /**
     * 固资表id
     */
    @JsonProperty("fixedAssetsId")
    private String fixedAssetsId;

    /**
     * 新值
     */
    @JsonProperty("newValue")
    private String newValue;

    /**
     * 旧值
     */
    @JsonProperty("oldValue")
    private String oldValue;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 所属公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建人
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
     * 创建时间
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    /**
     * 最后修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
}
