/*
 * Request parameters for listing recognized-contract records: it inherits paging fields from
 * Pagination and adds one string filter per record column, with Lombok @Data generating the
 * accessors.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 识别合同成功字段表
 *
 */
@Data
public class RkContractVerifyFileResponseListQuery extends Pagination {

    private String responseXml;
    private String attId;
    private String contractName;
    private String contractCode;
    private String contractJia;
    private String customerAddressName;
    private String contractYi;
    private String contractYiAddress;
    private String contractAmount;
    private String paymentDescription;
    private String addressDate;
    private String subjectMatterList;
    private String paymentList;
    private String statusMsg;
    private String errorMsg;

    private String creatorUserId;

    /**
     * Holds a list of strings rather than a single Date, unlike the creatorTime field of the list
     * view object.
     */
    private List<String> creatorTime;
    /**
     * 功能主键
     */
    private String menuId;

}
