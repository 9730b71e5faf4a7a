/*
 * Carries the same inherited paging state and response attribute fields as
 * RkContractVerifyFileResponsePagination, minus menuId, plus three extra strings. Lombok's @Data
 * supplies the accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractVerifyFileResponsePaginationExportModel extends Pagination {
     /**
      * selectKey, json and dataType are the fields this model adds over the other pagination
      * model. They are plain strings and are not validated here.
      */
     private String selectKey;
     private String json;
     private String dataType;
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
     private List<String> creatorTime;
}
