/*
 * Request body for changing a project cost record: id selects the record, state carries its
 * status, and attachments arrive as creation forms rather than as the view type. Lombok's @Data
 * generates the accessors that Jackson binds against.
 */
package com.zenrelix.contract.model.rkContractCost;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class RkContractProjectCostUpForm {

    private String id;
    /**
     * 状态
     */
    @JsonProperty("state")
    private String state;
    /**
     * 所属客户
     */
    @JsonProperty("customerId")
    private  String  customerId;
    /**
     * 项目ID
     */
    @JsonProperty("projectCode")
    private  String  projectCode;
    /**
     * 费用类型
     */
    @JsonProperty("costType")
    private  String  costType;
    /**
     * 场景
     */
    @JsonProperty("isScene")
    private  String  isScene;
    /**
     * 价格
     */
    @JsonProperty("price")
    private  String  price;
    /**
     * 备注
     */
    @JsonProperty("content")
    private  String  content;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private  String  creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private  Long  creatorTime;

    /**
     *附件
     */

    @JsonProperty("attachmentEntityList")
    List<RkAttachmentCrForm>  attachmentEntityList;

}
