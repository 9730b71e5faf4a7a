/*
 * Customer mapper that adds one custom list query to the BaseMapper CRUD methods.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerPagination;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 客户信息
 *
 */
public interface CrmCustomerMapper  extends BaseMapper<CrmCustomerEntity> {

    /**
     * The wrapper is bound as "ew", the name MyBatis-Plus wrapper SQL fragments expect, so its
     * conditions combine with the pagination fields in the mapped statement.
     */
    List<CrmCustomerEntity> getListBySql(@Param("crmCustomerPagination") CrmCustomerPagination crmCustomerPagination,@Param("ew") Wrapper<CrmCustomerEntity> queryWrapper);
}
