/*
 * Request body for updating a department record, with name, code, manager, description and creator
 * fields. Creation time is a single string here, not the list used in the pagination models.
 */
package com.zenrelix.meeting.model.otmeetingstatisticsdepartment;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class OtMeetingStatisticsDepartmentUpForm {
    private  String   id;
    /**
     * Fixes the camel-case key fullName. The other annotated keys stay all lowercase, such as
     * managerid and creatortime.
     */
    @JsonProperty("fullName")
    private String fullName;
    /**
     *机构编码
     */
    @JsonProperty("encode")
    private String encode;
    /**
     * 负责人id
     */
    @JsonProperty("managerid")
    private String managerid;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String  description;

    /**
     * 创建人
     */
    @JsonProperty("creatoruserid")
    private String creatoruserid;
    /**
     * 创建时间
     */
    @JsonProperty("creatortime")
    private String creatortime;
}
