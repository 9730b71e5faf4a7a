/*
 * Holds one work-item log record for JSON output or input on a detail view, with Lombok generating
 * getters, setters, equals, hashCode and toString. Each field is bound to a JSON key spelled the
 * same as the field.
 */
package com.zenrelix.workitem.model.crmworkitemlogs;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class CrmWorkitemLogsInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("workitemId")
    private String workitemId;

    @JsonProperty("description")
    private String description;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Read and written as text to the second in the fixed GMT+8 zone, so the output does not
     * depend on the server's zone; deleteTime has no pattern and uses the mapper's default date
     * handling.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    @JsonProperty("opraterType")
    private String opraterType;

    @JsonProperty("filePath")
    private String filePath;

    @JsonProperty("picture")
    private String picture;

    @JsonProperty("noticeUser")
    private String noticeUser;

    @JsonProperty("deleteMark")
    private Integer deleteMark;

    @JsonProperty("deleteUserId")
    private String deleteUserId;

    @JsonProperty("deleteTime")
    private Date deleteTime;

}
