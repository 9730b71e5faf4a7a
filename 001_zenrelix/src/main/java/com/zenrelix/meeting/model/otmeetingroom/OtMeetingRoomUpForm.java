/*
 * Holds the request body for a meeting-room update; Jackson binds each JSON key to the field of
 * the same name.
 */
package com.zenrelix.meeting.model.otmeetingroom;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OtMeetingRoomUpForm {

    /**
     * Has no annotation, but Jackson still binds "id" through the getter and setter that Lombok
     * generates.
     */
    private String id;
    @JsonProperty("companyId")
    private String companyId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("responsibleUserId")
    private List<String> responsibleUserId;
    @JsonProperty("devices")
    private String devices;
    /**
     * Capacity arrives as a string, so nothing here checks that it is numeric.
     */
    @JsonProperty("capacity")
    private String capacity;
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("description")
    private String description;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Creation and modification times stay as raw strings, while the delete time below is bound as
     * a Date.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    @JsonProperty("roomAddress")
    private String roomAddress;
    /**
     * Boxed Integer, so it is null when the JSON leaves it out.
     */
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    @JsonProperty("deleteTime")
    private Date deleteTime;

}
