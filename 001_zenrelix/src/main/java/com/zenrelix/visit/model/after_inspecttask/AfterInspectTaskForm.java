/*
 * Holds the data recorded when an inspection is carried out: a note, attachments, the chosen
 * template with its answers, customer contact and address, the site's system details and two
 * dates. Jackson reads and writes it through the accessors that Lombok's @Data generates, using
 * the JSON keys given in the annotations.
 */
package com.zenrelix.visit.model.after_inspecttask;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.visit.model.aftersalestelephonetaskresult.AfterSalesTelephoneTaskTopicListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * The answers arrive under the JSON key answerList but land in the field topicList, so Java code
 * must call getTopicList and setTopicList. The id field has no annotation and binds by its own
 * name. Both dates accept only the yyyy-MM-dd pattern and are read in GMT+8, so each day is stored
 * as midnight of that day in that zone.
 */
@Data
public class AfterInspectTaskForm {

    /**
     *  id
     */
    private String id;

    /**
     *  备注
     */
    @JsonProperty("description")
    private String description;

    /**
     *  附件信息
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;

    /**
     *  模板id
     */
    @JsonProperty("templateId")
    private String templateId;

    /**
     *  模板名称
     */
    @JsonProperty("templateName")
    private String templateName;

    /**
     *  答案列表
     */
    @JsonProperty("answerList")
    private List<AfterSalesTelephoneTaskTopicListVO> topicList;

    /**
     *  联系人姓名
     */
    @JsonProperty("linkmanName")
    private String linkmanName;

    /**
     *  联系人手机号
     */
    @JsonProperty("linkmanPhone")
    private String linkmanPhone;

    /**
     *  客户地址
     */
    @JsonProperty("userAddress")
    private String userAddress;

    /**
     *  巡检方式
     */
    @JsonProperty("businesstripType")
    private String businesstripType;

    /**
     *  操作系统
     */
    @JsonProperty("system")
    private String system;

    /**
     *  终端数量
     */
    @JsonProperty("terminalQuantityType")
    private String terminalQuantityType;

    /**
     *  数据库版本
     */
    @JsonProperty("versionType")
    private String versionType;

    /**
     *  服务器IP
     */
    @JsonProperty("serverIp")
    private String serverIp;

    /**
     *  保修到期时间
     */
    @JsonProperty("warrantyExpirationTime")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date warrantyExpirationTime;

    /**
     *  巡检日期
     */
    @JsonProperty("inspectionDate")
    @JsonFormat(pattern = "yyyy-MM-dd",timezone = "GMT+8")
    private Date inspectionDate;

}
