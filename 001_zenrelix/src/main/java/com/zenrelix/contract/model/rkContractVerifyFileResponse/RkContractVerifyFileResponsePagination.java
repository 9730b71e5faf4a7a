/*
 * Bundles the paging state inherited from Pagination with one string per contract verification
 * response attribute. Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * for these fields.
 */
package com.zenrelix.contract.model.rkContractVerifyFileResponse;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractVerifyFileResponsePagination extends Pagination {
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
      * Unlike the other fields, creatorTime holds a list of strings, so several values can be
      * passed here.
      */
     private List<String> creatorTime;
     private String menuId;

}
