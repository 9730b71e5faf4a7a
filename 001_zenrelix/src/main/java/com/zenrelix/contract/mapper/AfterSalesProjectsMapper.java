package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface AfterSalesProjectsMapper extends BaseMapper<AfterSalesProjectsEntity> {

    /**
     * Returns one row per customer of the company with its earliest contract sign date there; only
     * customerId and contractSignDate are filled.
     */
    @Select("select customer_id customerId,MIN(contract_sign_date) as contractSignDate from after_sales_projects where company_id = #{companyId} GROUP BY customer_id")
    List<AfterSalesProjectsEntity> getCustomerGroupBy(String companyId);
}
