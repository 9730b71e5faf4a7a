/*
 * Reads, totals and updates invoice detail rows. Most reads and every sum keep only rows whose
 * enabled mark is EnableMarkEnum.NORMAL. Totals are built by replacing the select list with SQL
 * SUM/COUNT expressions and reading the single result row through getMap, with the aliases as map
 * keys. The sales-summary total can narrow rows to contracts returned by
 * RkContractService.getTypeList under the role filter that RoleUtils builds for the current user.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractInvoiceDetailEntity;
import com.zenrelix.contract.entity.RkContractInvoiceEntity;
import com.zenrelix.contract.mapper.RkContractInvoiceDetailMapper;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.service.RkContractInvoiceDetailService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.EnableMarkEnum;
import com.zenrelix.contract.utils.RoleUtils;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkContractInvoiceDetailServiceImpl extends ServiceImpl<RkContractInvoiceDetailMapper, RkContractInvoiceDetailEntity> implements RkContractInvoiceDetailService {

    /**
     * Source of the contract ids used to narrow the sales-summary sum.
     */
    @Autowired
    private RkContractService contractService;

    @Autowired
    private RoleUtils roleUtils;

    @Autowired
    private UserProvider userProvider;

    /**
     * Returns enabled detail rows whose invoice number is any of the given numbers.
     */
    @Override
    public List<RkContractInvoiceDetailEntity> getListByInvoiceNumberIn(List<String> invoiceNumberList) {
        QueryWrapper<RkContractInvoiceDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractInvoiceDetailEntity::getInvoiceNumber, invoiceNumberList).eq(RkContractInvoiceDetailEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    @Override
    public void deleteByInvoceId(String invoiceId) {
        QueryWrapper<RkContractInvoiceDetailEntity> queryWrapper = new QueryWrapper<>();
        // in() with a single id matches like equality; rows are removed whatever their enabled
        // mark.
        queryWrapper.lambda().in(RkContractInvoiceDetailEntity::getInvoiceId, invoiceId);
        this.remove(queryWrapper);
    }

    @Override
    public List<RkContractInvoiceDetailEntity> getListByInvoiceId(String invoiceId) {
        QueryWrapper<RkContractInvoiceDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractInvoiceDetailEntity::getInvoiceId, invoiceId)
                .eq(RkContractInvoiceDetailEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    /**
     * Totals amount, amount excluding tax, tax and row count over the enabled details of the given
     * invoices, matched by invoice id.
     */
    @Override
    public Map<String, Object> countAmount(List<RkContractInvoiceEntity> invoiceEntityList) {
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalAmount", "0");
        map.put("totalExcludingTax", "0");
        map.put("totalTax", "0");
        map.put("invoiceNum", "0");

        // With no invoices the query is skipped and every key keeps its "0" string default.
        if (CollectionUtil.isEmpty(invoiceEntityList)) {
            return map;
        }
        List<String> collect = invoiceEntityList.stream().map(RkContractInvoiceEntity::getId).collect(Collectors.toList());
        QueryWrapper<RkContractInvoiceDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkContractInvoiceDetailEntity::getInvoiceId, collect)
                .eq(RkContractInvoiceDetailEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        queryWrapper.select("sum(invoice_amount) as totalAmount,sum(amount_excluding_tax) as totalExcludingTax,sum(tax_amount) as totalTax,count(*) as invoiceNum");
        Map<String, Object> hashMap = this.getMap(queryWrapper);
        // A returned row replaces the defaults entirely, so values then come from the database
        // under the aliases from the select above.
        if (!ObjectUtil.isEmpty(hashMap)) {
            map = hashMap;
        }
        return map;
    }

    /**
     * Sums invoice amounts for one company over an inclusive invoice-date range.
     */
    @Override
    public Map<String, Object> countAmount(CountAmountVO countAmountVO) {
        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalInvoiceAmount", "0");
        QueryWrapper<RkContractInvoiceDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("sum(invoice_amount) as totalInvoiceAmount ");
        // searchDate must hold at least two elements: index 0 is the start and index 1 is the end;
        // a shorter list fails before any query runs.
        queryWrapper.lambda().eq(RkContractInvoiceDetailEntity::getCompanyId, countAmountVO.getCompanyId())
                .eq(RkContractInvoiceDetailEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark())
                .between(RkContractInvoiceDetailEntity::getInvoiceDate,countAmountVO.getSearchDate().get(0),countAmountVO.getSearchDate().get(1));
        Map<String, Object> resultMap = this.getMap(queryWrapper);
        if (!ObjectUtil.isEmpty(resultMap)) {
            map = resultMap;
        }
        return map;
    }

    /**
     * Sums enabled invoice amounts, optionally bounded by creation time and narrowed to visible
     * contracts.
     */
    @Override
    public Map<String, Object> sumAmountBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo) {
        UserInfo userInfo = userProvider.get();
        Map<String, Object> map = MapUtil.newHashMap();
        QueryWrapper<RkContractInvoiceDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("sum(invoice_amount) as totalInvoiceAmount");
        queryWrapper.lambda().eq(RkContractInvoiceDetailEntity::getEnabledMark,EnableMarkEnum.NORMAL.getEnableMark());
        // Start and end bounds are each optional and inclusive; a null bound leaves that side
        // open.
        if (ObjectUtil.isNotNull(saleDataSummaryVo.getStartDate())) {
            queryWrapper.lambda().ge(RkContractInvoiceDetailEntity::getCreatorTime, saleDataSummaryVo.getStartDate());
        }
        if (ObjectUtil.isNotNull(saleDataSummaryVo.getEndDate())) {
            queryWrapper.lambda().le(RkContractInvoiceDetailEntity::getCreatorTime, saleDataSummaryVo.getEndDate());
        }
        // The contract restriction applies only when userIdList is non-empty; otherwise the sum
        // covers all enabled rows.
        if (CollectionUtil.isNotEmpty(saleDataSummaryVo.getUserIdList())) {
            RkContractPagination contractPagination = new RkContractPagination();
            contractPagination.setCompanyId(userInfo.getOrganizeId());
            HashMap<String, List<String>> roleSearchMap = roleUtils.canSeeUserId(userInfo);
            contractPagination.setRoleSearchMap(roleSearchMap);
            // Asks for every contract, not a page, in the user's organization that the role map
            // allows.
            List<RkContractEntity> all = contractService.getTypeList(contractPagination, "all");
            // With no visible contracts the method returns an empty map, without the
            // totalInvoiceAmount key.
            if (CollectionUtil.isEmpty(all)) {
                return map;
            }
            List<String> collect = all.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            queryWrapper.lambda().in(RkContractInvoiceDetailEntity::getContractId, collect);
        }

        Map<String, Object> resultMap = this.getMap(queryWrapper);
        if (!ObjectUtil.isEmpty(resultMap)) {
            map = resultMap;
        }
        return map;
    }

    /**
     * Sets the agent id on every detail row of the contract, whatever its enabled mark, and
     * reports whether the update succeeded.
     */
    @Override
    public boolean updateByChange(String agentId, String contractId) {
        UpdateWrapper<RkContractInvoiceDetailEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractInvoiceDetailEntity::getAgentId, agentId)
                .eq(RkContractInvoiceDetailEntity::getContractId, contractId);
        return this.update(updateWrapper);
    }
}
