package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.model.crmproductrelation.CrmProducRelationGroupByCompanyVO;
import com.zenrelix.crm.model.crmproductrelation.CrmProductRelationPagination;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 产品关联关系
 */
public interface CrmProductRelationMapper extends BaseMapper<CrmProductRelationEntity> {
    // 根据公司获取客户ID
    List<Map> getCustomerIdByCompanyId(@Param("companyId") String companyId);
    // 按公司分组查询
    List<CrmProducRelationGroupByCompanyVO> getListGroupByCompany(CrmProductRelationPagination crmProductRelationPagination);
}
