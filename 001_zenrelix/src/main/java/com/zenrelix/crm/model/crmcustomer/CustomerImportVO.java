/*
 * Holds an import's success and failure counts, a result code, and the customer entities that
 * failed.
 */
package com.zenrelix.crm.model.crmcustomer;

import com.zenrelix.crm.entity.CrmCustomerEntity;
import lombok.Data;

import java.util.List;

@Data
public class CustomerImportVO {
    private int snum;//成功的条数
    private int fnum;//失败的条数
    private int resultType;
    private List<CrmCustomerEntity> failResult;
}
