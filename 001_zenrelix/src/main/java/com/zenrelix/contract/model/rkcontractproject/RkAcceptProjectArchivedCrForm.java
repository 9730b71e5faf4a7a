/*
 * Input form for archiving an accepted project: the project id, who archived it and when, the
 * physical storage position (location, box, cupboard, volume) and a remark.
 */
package com.zenrelix.contract.model.rkcontractproject;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * No validation annotations are present, so any field may arrive null. The remark's JSON key is
 * archivedRemark, without the accept prefix the other archive fields carry.
 */
@Data
public class RkAcceptProjectArchivedCrForm {

    /**
     * 项目ID
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 归档人员
     */
    @JsonProperty("acceptArchivedBy")
    private String acceptArchivedBy;

    /**
     * 归档时间
     */
    @JsonProperty("acceptArchivedTime")
    private Date acceptArchivedTime;

    /**
     * 合同保存地点
     */
    @JsonProperty("acceptArchivedLocation")
    private String acceptArchivedLocation;

    /**
     * 合同保存盒号
     */
    @JsonProperty("acceptArchivedBoxNumber")
    private String acceptArchivedBoxNumber;

    /**
     * 合同保存柜号
     */
    @JsonProperty("acceptArchivedCupboard")
    private String acceptArchivedCupboard;

    /**
     * 卷宗号
     */
    @JsonProperty("acceptArchivedVolume")
    private String acceptArchivedVolume;

    /**
     * 备注
     */
    @JsonProperty("archivedRemark")
    private String archivedRemark;
}
