/*
 * Holds one product-relation row for a list response. It flattens ids, contact, status and
 * stop/start/inspection details alongside nested product and customer objects. Lombok @Data
 * generates the accessors, equals, hashCode and toString, and Jackson maps each field to a JSON
 * key of the same name.
 */
package com.zenrelix.crm.model.crmproductrelation;

import com.zenrelix.crm.model.crmcustomer.CrmCustomerInfoVO;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class CrmProductRelationListVO {
    private String id; //id
    @JsonProperty("customerId")
    private String customerId; //客户id
    @JsonProperty("projectId")
    private String projectId; //项目id
    @JsonProperty("contractId")
    private String contractId; //合同id
    @JsonProperty("productId")
    private String productId; //产品id
    @JsonProperty("projectManagerId")
    private String projectManagerId; //项目经理id
    @JsonProperty("projectManagerPhone")
    private String projectManagerPhone; //项目经理电话
    @JsonProperty("enabledMark")
    private String enabledMark; //状态
    @JsonProperty("salesmanId")
    private String salesmanId; //业务员id
    /**
     * This is a String rather than a Date, so no date pattern is applied and Jackson writes
     * whatever text was stored.
     */
    @JsonProperty("onlineTime")
    private String onlineTime; //上线日期
    @JsonProperty("operateAuthorize")
    private String operateAuthorize; //操作授权
    @JsonProperty("name")
    private String name; //产品名称

    @JsonProperty("creatorUserId")
    private String creatorUserId; //创建者id
    /**
     * Also a plain String, so its format depends on whoever fills it.
     */
    @JsonProperty("creatorTime")
    private String creatorTime; //创建时间
    /**
     * Serialized as a nested JSON object, not merged into this row's keys.
     */
    @JsonProperty("crmProduct")
    private CrmProductInfoVO crmProduct; //产品信息
    @JsonProperty("crmCustomer")
    private CrmCustomerInfoVO crmCustomer; //客户信息
    @JsonProperty("description")
    private String description;//描述
    @JsonProperty("productVersion")
    private String productVersion;//所属版本

    @JsonProperty("productCompany")
    private String productCompany;//所属公司
    @JsonProperty("companyId")
    private String companyId;//所属公司id
    /**
     * Boxed Integer, so it can stay null when unset, unlike a primitive int that would default to
     * 0.
     */
    @JsonProperty("isStop")
    private Integer isStop;//是否停用
    @JsonProperty("isInspect")
    private Integer isInspect;//是否年检
    /**
     * Only the calendar day is kept, computed in GMT+8. For example, an instant at 20:00 UTC is
     * written as the following day, and the time of day is lost.
     */
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("stopTime")
    private Date stopTime;//停用时间
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("notInspectTime")
    private Date notInspectTime;//非年检时间

    // 停用相关扩展字段
    @JsonProperty("stopRemark")
    private String stopRemark;//停用备注
    @JsonProperty("stopReasonType")
    private String stopReasonType;//停用原因分类
    @JsonProperty("stopUser")
    private String stopUser;//操作人
    @JsonProperty("notInspectReason")
    private String notInspectReason;//非年检原因
    @JsonProperty("notInspectUser")
    private String notInspectUser;//操作人

    // 启用相关扩展字段
    @JsonFormat(pattern="yyyy-MM-dd",timezone = "GMT+8")
    @JsonProperty("startTime")
    private Date startTime;//启用时间
    @JsonProperty("startRemark")
    private String startRemark;//启用备注
    @JsonProperty("startReasonType")
    private String startReasonType;//启用原因分类
    @JsonProperty("startUser")
    private String startUser;//操作人

    @JsonProperty("parentId")
    private String parentId;//父类id
}
