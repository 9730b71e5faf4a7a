/*
 * Looks up quotation-product link rows by one of three keys: the quotation id, the quotation
 * template id or the product id. Each lookup builds a fresh lambda query with a single equality
 * condition and returns every matching row through the inherited MyBatis-Plus list call, with no
 * paging or ordering.
 */
package com.zenrelix.quotation.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.quotation.entity.SaleQuotationProductEntity;
import com.zenrelix.quotation.mapper.SalequotationproductMapper;
import com.zenrelix.quotation.service.SaleQuotationProductService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 报价单-产品关联关系
 *
 */
@Service
public class SaleQuotationProductServiceImpl extends ServiceImpl<SalequotationproductMapper, SaleQuotationProductEntity> implements SaleQuotationProductService {

    /**
     * Returns every link row for one quotation; with no match the result is an empty list.
     */
    @Override
    public List<SaleQuotationProductEntity> getListByQuotationId(String quotationId) {
        QueryWrapper<SaleQuotationProductEntity> queryWrapper = new QueryWrapper<>();
        //使用sql条件构造器构造查询条件（quotationId等于 参数）
        queryWrapper.lambda().eq(SaleQuotationProductEntity::getQuotationId, quotationId);
        return this.list(queryWrapper);
    }

    /**
     * Same single-condition lookup as above, keyed on the template id instead.
     */
    @Override
    public List<SaleQuotationProductEntity> getListByQuotationTemplateId(String quotationTemplateId) {
        QueryWrapper<SaleQuotationProductEntity> queryWrapper = new QueryWrapper<>();
        //使用sql条件构造器构造查询条件（quotationTemplateId等于 参数）
        queryWrapper.lambda().eq(SaleQuotationProductEntity::getQuotationTemplateId, quotationTemplateId);
        return this.list(queryWrapper);
    }

    /**
     * Returns all link rows that reference the given product, in database order.
     */
    @Override
    public List<SaleQuotationProductEntity> getListByProductId(String productId) {
        QueryWrapper<SaleQuotationProductEntity> queryWrapper = new QueryWrapper<>();
        //使用sql条件构造器构造查询条件（productId等于 参数）
        queryWrapper.lambda().eq(SaleQuotationProductEntity::getProductId, productId);
        return this.list(queryWrapper);
    }

}
