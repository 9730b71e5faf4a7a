/*
 * Holds one invoice row for list responses, as a Lombok @Data bean that Jackson turns into JSON
 * under the names given by @JsonProperty. Apply and invoice dates go out as yyyy-MM-dd strings in
 * the GMT+8 zone, while the creation and last-modify times stay raw Long values. One field is
 * serialized under a name that differs from its Java name: applyDepartmentTree appears as
 * "applyOrganizeIdTree", so callers that read JSON must use that key. The last three fields nest
 * related data in the same response: detail relation rows, procurement records and a project view.
 */
package com.zenrelix.contract.model.rkprocureinvoice;

import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 发票管理
 */
@Data
public class RkProcureInvoiceListVO {

    private String id;

    /**
     * 申请日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd" , timezone = "GMT+8")
    @JsonProperty("applyDate")
    private Date applyDate;

    /**
     * 发票号码
     */
    @JsonProperty("invoiceCode")
    private String invoiceCode;

    /**
     * 发票日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd" , timezone = "GMT+8")
    @JsonProperty("invoiceDate")
    private Date invoiceDate;

    /**
     * 发票金额
     */
    @JsonProperty("invoiceAmount")
    private String invoiceAmount;

    /**
     * 公司主体编码
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司主体字典名称
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 申请人
     */
    @JsonProperty("applyId")
    private String applyId;

    /**
     * 申请人姓名
     */
    @JsonProperty("applyName")
    private String applyName;

    /**
     * 申请部门
     */
    @JsonProperty("applyDepartment")
    private String applyDepartment;

    /**
     * 申请部门名称
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;

    /**
     * 一级申请部门
     */
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;

    /**
     * 一级申请部门名称
     */
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;

    /**
     * 申请部门树
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;

    /**
     * 申请部门树名称
     */
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;

    /**
     * 单据编号
     */
    @JsonProperty("billNumber")
    private String billNumber;

    /**
     * 税率
     */
    @JsonProperty("invoiceTax")
    private String invoiceTax;

    /**
     * 税率名称
     */
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;

    /**
     * 开票状态
     */
    @JsonProperty("invoiceStatus")
    private String invoiceStatus;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceType")
    private String invoiceType;

    /**
     * 发票类型
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;

    /**
     * 管理模式
     */
    @JsonProperty("invoicePattern")
    private String invoicePattern;

    /**
     * 管理模式
     */
    @JsonProperty("invoicePatternName")
    private String invoicePatternName;


    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 是否有效
     */
    @JsonProperty("enableMark")
    private String enableMark;

    /**
     * Boxed Integer, so an unset value is written as JSON null rather than 0.
     */
    @JsonProperty("flowState")
    private Integer flowState;

    /**
     * Entity objects are serialized as they are under the getter-derived key "invoiceDetailList";
     * a null list is written as null, not as an empty array.
     */
    private List<RkProcureInvoiceDetailRelEntity> invoiceDetailList;
    /**
     * Serialized under the key "procureInfoList", with the same null handling as the detail list.
     */
    private List<RkProcureManageEntity> procureInfoList;
    /**
     * Written as one nested object under "projectInfo", or null when no project is set.
     */
    private RkContractProjectListVO projectInfo;
}
