/*
 * Holds query criteria as plain fields on top of the paging state inherited from Pagination, with
 * Lombok's @Data generating the getters, setters, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkContractVerify;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Because callSuper is left at its default, the generated equals and hashCode compare only the
 * fields declared here, not the inherited Pagination ones.
 */
@Data
public class RkContractVerifyPagination extends Pagination {
    private String customerId;
    private String contractType;
    private String contractName;
    private String invoiceType;
    private String menuId;
    private String source;
    private List<String> enableMark;
    private String contractCode;
    private List<Date> signDate;
    private String signMonth;

    private String companyId;

    /**
     * Boxed Integer fields stay null when a value is never set, so readers must handle null as
     * well as a number.
     */
    private Integer isArchived;
    private String agentId;

    private String specialType;
    private List<Date> agentCreateDate;
    private List<Date> customerCreateDate;
    private String grade;
    private Integer isSupplement;

    private String productId;

    /**
     * Each region entry is itself a list of strings, giving a list of lists.
     */
    private List<List<String>> region;
    private String salerId;
    private String industryType;
    private String isHaveAttachment;
    private Integer isOverdue;
    private List<List<String>> customerRegion;
    private List<String> searchCustomerRegion;

    /**
     * Raw HashMap with no key or value types, so entries read from it need casts.
     */
    private HashMap roleSearchMap;
    private Integer isNeedPayAdvance;
    private Integer isStamp;
    private String isStampType;
    private String profitAmount;
    private Integer isSubcontract;
    private List<Date> startContractTime;
    private List<Date> endContractTime;

    /**
     * 合同创建时间
     */
    private Date contractCreatorTime;

    /**
     * 付款方式
     */
    private String paymentMethodType;

    /**
     * 用户id
     */
    private String userId;

    private List<String> salerCompanyIdList;
    private List<String> companyIdList;
    private String isCrossRegion;
}
