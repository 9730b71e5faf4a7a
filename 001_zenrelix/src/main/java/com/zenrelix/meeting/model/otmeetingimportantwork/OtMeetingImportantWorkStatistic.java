/*
 * Holds five Integer counts for key-work management statistics, serialized to JSON under the same
 * field names, with Lombok supplying setters, equality and toString.
 */
package com.zenrelix.meeting.model.otmeetingimportantwork;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 重点工作管理统计
 *
 */
@Data
public class OtMeetingImportantWorkStatistic {
    /**
     * The counts are boxed Integers, so a field left unset stays null and is written as null, not
     * zero.
     */
    @JsonProperty("addNumber")
    private Integer addNumber;
    @JsonProperty("updateNumber")
    private Integer updateNumber;
    @JsonProperty("completedNumber")
    private Integer completedNumber;
    @JsonProperty("delayNumber")
    private Integer delayNumber;
    @JsonProperty("normalNumber")
    private Integer normalNumber;

    /**
     * Lombok generates no getter where one of the same name already exists, so these hand-written
     * getters are the ones used.
     */
    public Integer getAddNumber() {
        return addNumber;
    }

    public Integer getUpdateNumber() {
        return updateNumber;
    }

    public Integer getCompletedNumber() {
        return completedNumber;
    }

    public Integer getDelayNumber() {
        return delayNumber;
    }

    public Integer getNormalNumber() {
        return normalNumber;
    }
}
