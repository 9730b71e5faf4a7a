/*
 * MyBatis-Plus mapper for price-list rows, with generic CRUD from BaseMapper plus one custom query
 * that returns price info view objects.
 */
package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmProductPriceEntity;
import com.zenrelix.crm.model.crmproductprice.CrmProductPriceInfoVO;
import com.zenrelix.crm.model.crmproductprice.CrmProductPricePagination;

import java.util.List;

/**
 * 价目表
 *
 */
public interface CrmProductPriceMapper extends BaseMapper<CrmProductPriceEntity> {

    List<CrmProductPriceInfoVO> getListByProductPrice(CrmProductPricePagination crmProductPricePagination);
}
