/*
 * Manages profit-accounting detail rows, each tied to a parent profit record through its profit
 * id. Rows can be removed one at a time by id or all at once for a parent. A single row can be
 * looked up by the pair of parent id and option id.
 */
package com.zenrelix.quotation.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.quotation.entity.SaleQuotationProfitDetailEntity;
import com.zenrelix.quotation.mapper.SaleQuotationProfitDetailMapper;
import com.zenrelix.quotation.service.SaleQuotationProfitDetailService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 利润核算明细
 */
@Service
public class SaleQuotationProfitDetailServiceImpl extends ServiceImpl<SaleQuotationProfitDetailMapper, SaleQuotationProfitDetailEntity> implements SaleQuotationProfitDetailService {
    @Override
    public void delete(String id) {
        this.removeById(id);
    }

    /**
     * Deletes every detail row of the given parent in one statement; nothing happens if the parent
     * has no details.
     */
    @Override
    public void deleteByProfitId(String profitId) {
        QueryWrapper<SaleQuotationProfitDetailEntity> qw = new QueryWrapper<>();
        qw.lambda().eq(SaleQuotationProfitDetailEntity::getProfitId,profitId);
        this.remove(qw);
    }

    @Override
    public SaleQuotationProfitDetailEntity queryByProfitAndOptionId(String profitId, String optionId) {
        QueryWrapper<SaleQuotationProfitDetailEntity> qw = new QueryWrapper<>();
        qw.lambda().eq(SaleQuotationProfitDetailEntity::getProfitId,profitId);
        qw.lambda().eq(SaleQuotationProfitDetailEntity::getOptionId,optionId);
        // Both conditions are ANDed. With no ordering, if several rows share the pair, the first
        // row the database returns is used; null is returned when none match.
        List<SaleQuotationProfitDetailEntity> list = this.list(qw);
        if(CollectionUtil.isNotEmpty(list)){
            return list.get(0);
        }
        return null;
    }
}
