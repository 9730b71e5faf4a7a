/*
 * Carries the audit fields of a single returned record: raw creator and modifier ids and Long
 * times next to their name and formatted-string forms. Lombok @Data generates accessors, equals,
 * hashCode and toString, and each @JsonProperty pins the JSON key, so renaming a field leaves the
 * wire format unchanged.
 */
package com.zenrelix.assets.util;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 获取单个数据返回类
 */
@Data
public class BaseOutputModel {

    @JsonProperty("id")
    private String id;

    @JsonProperty("creatorUser")
    private String creatorUser;

    @JsonProperty("creatorTime")
    private Long creatorTime;

    @JsonProperty("lastModifyUser")
    private String lastModifyUser;

    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;

    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;

    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;

}
