/*
 * Adds two customer searches to the inherited CRUD for VisitCustomerEntity. Both take a
 * CustomerSearchPagination and return CustomerSearchDTO rows.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.VisitCustomerEntity;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchDTO;
import com.zenrelix.visit.model.visitcustomer.CustomerSearchPagination;

import java.util.List;

public interface VisitCustomerMapper extends BaseMapper<VisitCustomerEntity> {

    /**
     * With one unannotated parameter, the statement reads the pagination object's properties
     * directly by their own names.
     */
    List<CustomerSearchDTO> selectAll(CustomerSearchPagination customerSearchPagination);

    List<CustomerSearchDTO> selectCrmCustomer(CustomerSearchPagination customerSearchPagination);
}
