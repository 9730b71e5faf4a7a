/*
 * Manages contract invoices through MyBatis-Plus: filtered and permission-limited listing, saving
 * and editing invoices together with their detail rows, soft deletion, amount totals, and Excel
 * import and error-report export. appendWrapper builds the shared filter for the list methods, and
 * it returns null when the user has no permitted data or no contract matches the contract-side
 * filters. Callers turn that null into an empty result. saveInvoice, updateInvoice and
 * deleteInvoice also change the parent contract's invoiceAmount, isInvoice and invoiceProportion,
 * each inside one @DSTransactional transaction. importData checks each spreadsheet row against
 * contracts, users and dictionary entries, batch-saves the rows that pass, and returns the rows
 * that fail; those can be passed to exportExceptionData to build a downloadable report.
 */
package com.zenrelix.contract.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractInvoiceDetailEntity;
import com.zenrelix.contract.entity.RkContractInvoiceEntity;
import com.zenrelix.contract.mapper.RkContractInvoiceMapper;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractinvoice.ContractInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkcontractinvoice.ContractInvoiceImportVO;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceCrForm;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoicePagination;
import com.zenrelix.contract.model.rkcontractinvoice.RkContractInvoiceUpForm;
import com.zenrelix.contract.model.rkcontractinvoicedetail.RkContractInvoiceDetailModel;
import com.zenrelix.contract.service.RkContractInvoiceDetailService;
import com.zenrelix.contract.service.RkContractInvoiceService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.DateUtils;
import com.zenrelix.contract.utils.EnableMarkEnum;
import com.zenrelix.contract.utils.InvoiceStateEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean. The inherited ServiceImpl methods (page, list, save, updateById, getMap,
 * count) all run against the invoice mapper.
 */
@Service
public class RkContractInvoiceServiceImpl extends ServiceImpl<RkContractInvoiceMapper, RkContractInvoiceEntity> implements RkContractInvoiceService {

    /**
     * Supplies the current user: the administrator flag for permission checks, the user id for
     * delete and import stamps, the organize id for imports, and the id used in export download
     * URLs.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a query wrapper, menu id and table name into a wrapper with data-permission conditions
     * for non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Used to read and update the parent contract's totals, and to find contracts for filters and
     * imports.
     */
    @Autowired
    private RkContractService contractService;
    /**
     * Detail-row service used by save, update and delete. The field at 110 has the same type and
     * is used only by importData.
     */
    @Autowired
    private RkContractInvoiceDetailService contractInvoiceDetailService;
    /**
     * Provides the temporary file directory and the upload file type for the Excel error report.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    /**
     * Loads the tax-rate and invoice-type dictionary lists that import rows are matched against.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Resolves the invoicer's real name in an import row to a user id.
     */
    @Autowired
    private UserService userService;
    @Autowired
    private RkContractInvoiceDetailService rkContractInvoiceDetailService;

    /**
     * Returns one page of invoices for the pagination filter; setData stores the records and total
     * on the pagination object and returns the list.
     */
    @Override
    public List<RkContractInvoiceEntity> getList(RkContractInvoicePagination rkContractInvoicePagination) {
        QueryWrapper<RkContractInvoiceEntity> rkContractInvoiceQueryWrapper = appendWrapper(rkContractInvoicePagination);
        // A null wrapper means the permission lookup or the contract lookup in appendWrapper found
        // nothing, so the result is an empty list with total 0.
        if (ObjectUtil.isEmpty(rkContractInvoiceQueryWrapper)) {
            List<RkContractInvoiceEntity> list = new ArrayList<>();
            return rkContractInvoicePagination.setData(list, list.size());
        }
        //排序
        if (ObjectUtil.isEmpty(rkContractInvoicePagination.getSidx())) {
            // With no sort field given, rows come back in descending id order.
            rkContractInvoiceQueryWrapper.lambda().orderByDesc(RkContractInvoiceEntity::getId);
        } else {
            try {
                String sidx = rkContractInvoicePagination.getSidx();
                RkContractInvoiceEntity rkContractInvoiceEntity = new RkContractInvoiceEntity();
                // sidx must name a declared field of the entity that carries @TableField, whose
                // value is used as the column. An unknown name only prints the stack trace and
                // the default order is used.
                Field declaredField = rkContractInvoiceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort direction is compared after lower-casing, so "ASC" and "asc" both
                // ascend, while "desc" or any other value descends.
                rkContractInvoiceQueryWrapper = "asc".equals(rkContractInvoicePagination.getSort().toLowerCase()) ? rkContractInvoiceQueryWrapper.orderByAsc(value) : rkContractInvoiceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractInvoiceQueryWrapper.lambda().orderByDesc(RkContractInvoiceEntity::getId);
            }

        }
        // MyBatis-Plus page runs a count query and a limited select for currentPage and pageSize.
        // getTotal is the full match count, not the size of this page.
        Page<RkContractInvoiceEntity> page = new Page<>(rkContractInvoicePagination.getCurrentPage(), rkContractInvoicePagination.getPageSize());
        IPage<RkContractInvoiceEntity> userIPage = this.page(page, rkContractInvoiceQueryWrapper);
        return rkContractInvoicePagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the invoice filter shared by getList, getListNotPage and getTypeList. It returns
     * null, not an empty wrapper, when nothing can match, so every caller must check for null
     * before querying.
     */
    private QueryWrapper<RkContractInvoiceEntity> appendWrapper(RkContractInvoicePagination rkContractInvoicePagination) {
        QueryWrapper<RkContractInvoiceEntity> rkContractInvoiceQueryWrapper = new QueryWrapper<>();
        // Both flags are fixed to true, so the checks below depend only on the request origin and
        // the administrator flag.
        boolean pcPermission = true;
        boolean appPermission = true;
        // The request counts as PC only when the jsbos-origin header equals "pc"; a missing header
        // takes the app branch, which runs the same permission call.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!this.userProvider.get().getIsAdministrator()) {
                // For non-administrators, the permission service returns a wrapper with conditions
                // for this menu and table. An empty result means no permitted data, and the method
                // returns null.
                Object rkContractObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkContractInvoiceQueryWrapper, rkContractInvoicePagination.getMenuId(), "rk_contract_invoice"));
                if (ObjectUtil.isEmpty(rkContractObj)) {
                    return null;
                }
                rkContractInvoiceQueryWrapper = (QueryWrapper<RkContractInvoiceEntity>) rkContractObj;
            }
        }
        // Non-PC requests get the same data-permission handling as PC requests.
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractInvoiceQueryWrapper, rkContractInvoicePagination.getMenuId(), "rk_contract_invoice"));
                if (ObjectUtil.isEmpty(rkContractObj)) {
                    return null;
                }
                rkContractInvoiceQueryWrapper = (QueryWrapper<RkContractInvoiceEntity>) rkContractObj;
            }
        }
        //发票日期筛选处理
        if (ObjectUtil.isNotEmpty(rkContractInvoicePagination.getInvoiceDate())) {
            // invoiceDate needs at least two elements, start then end; between is inclusive at
            // both ends, and a one-element list fails on get(1).
            rkContractInvoiceQueryWrapper.lambda().between(RkContractInvoiceEntity::getInvoiceDate, rkContractInvoicePagination.getInvoiceDate().get(0), rkContractInvoicePagination.getInvoiceDate().get(1));
        }
        //发票状态
        if (ObjectUtil.isNotEmpty(rkContractInvoicePagination.getState())) {
            // A single state takes priority, and stateList is used only when state is empty. For
            // example, state "issued" together with stateList [a, b] filters on "issued" alone.
            rkContractInvoiceQueryWrapper.lambda().eq(RkContractInvoiceEntity::getState, rkContractInvoicePagination.getState());
        } else if (CollectionUtil.isNotEmpty(rkContractInvoicePagination.getStateList())) {
            rkContractInvoiceQueryWrapper.lambda().in(RkContractInvoiceEntity::getState, rkContractInvoicePagination.getStateList());
        }
        if (ObjectUtil.isNotEmpty(rkContractInvoicePagination.getCompanyId())) {
            rkContractInvoiceQueryWrapper.lambda().eq(RkContractInvoiceEntity::getCompanyId, rkContractInvoicePagination.getCompanyId());
        }
        if (!ObjectUtil.isEmpty(rkContractInvoicePagination.getIsReceiver())) {
            rkContractInvoiceQueryWrapper.lambda().eq(RkContractInvoiceEntity::getIsReceiver, rkContractInvoicePagination.getIsReceiver());
        }
        if (!ObjectUtil.isEmpty(rkContractInvoicePagination.getContractId())) {
            rkContractInvoiceQueryWrapper.lambda().eq(RkContractInvoiceEntity::getContractId, rkContractInvoicePagination.getContractId());
        }
        // Only rows with the normal enabled mark are listed, so invoices soft-deleted by
        // deleteInvoice drop out.
        rkContractInvoiceQueryWrapper.lambda().eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        // Any contract-side filter (agent, contract code or name, customer, region) is resolved by
        // looking up matching contracts first, then limiting invoices to those contract ids.
        if (!ObjectUtil.isEmpty(rkContractInvoicePagination.getAgentId()) || !ObjectUtil.isEmpty(rkContractInvoicePagination.getContractCode()) || !ObjectUtil.isEmpty(rkContractInvoicePagination.getContractName()) || !ObjectUtil.isEmpty(rkContractInvoicePagination.getCustomerId()) || !ObjectUtil.isEmpty(rkContractInvoicePagination.getSearchRegion())) {
            List<RkContractEntity> invoiceListBy = contractService.getInvoiceListBy(rkContractInvoicePagination);
            // Returning null when no contract matches gives the caller an empty result and avoids
            // an IN clause with no values.
            if (ObjectUtil.isEmpty(invoiceListBy)) {
                return null;
            }
            List<String> collect = invoiceListBy.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            rkContractInvoiceQueryWrapper.lambda().in(RkContractInvoiceEntity::getContractId, collect);
        }
        return rkContractInvoiceQueryWrapper;
    }

    /**
     * Same filter as getList, but it returns every matching row with no paging and no ORDER BY.
     */
    @Override
    public List<RkContractInvoiceEntity> getListNotPage(RkContractInvoicePagination rkContractInvoicePagination) {
        QueryWrapper<RkContractInvoiceEntity> queryWrapper = appendWrapper(rkContractInvoicePagination);
        if (ObjectUtil.isEmpty(queryWrapper)) {
            List<RkContractInvoiceEntity> list = new ArrayList<>();
            return rkContractInvoicePagination.setData(list, list.size());
        }
        return this.list(queryWrapper);
    }

    /**
     * A dataType of "0" returns a page through setData, as getList does. Any other value,
     * including null, returns every matching row in the chosen order without touching the
     * pagination totals.
     */
    @Override
    public List<RkContractInvoiceEntity> getTypeList(RkContractInvoicePagination rkContractInvoicePagination, String dataType) {
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<RkContractInvoiceEntity> rkContractInvoiceQueryWrapper = appendWrapper(rkContractInvoicePagination);
        if (ObjectUtil.isEmpty(rkContractInvoiceQueryWrapper)) {
            List<RkContractInvoiceEntity> list = new ArrayList<>();
            return rkContractInvoicePagination.setData(list, list.size());
        }
        if (AllIdList.size() > 0) {
            rkContractInvoiceQueryWrapper.lambda().in(RkContractInvoiceEntity::getId, AllIdList);
        }
        // Sorting follows the same rules as getList: a blank sidx orders by descending id, and an
        // unknown or unannotated field falls back to that order.
        if (ObjectUtil.isEmpty(rkContractInvoicePagination.getSidx())) {
            rkContractInvoiceQueryWrapper.lambda().orderByDesc(RkContractInvoiceEntity::getId);
        } else {
            try {
                String sidx = rkContractInvoicePagination.getSidx();
                RkContractInvoiceEntity rkContractInvoiceEntity = new RkContractInvoiceEntity();
                Field declaredField = rkContractInvoiceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractInvoiceQueryWrapper = "asc".equals(rkContractInvoicePagination.getSort().toLowerCase()) ? rkContractInvoiceQueryWrapper.orderByAsc(value) : rkContractInvoiceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractInvoiceQueryWrapper.lambda().orderByDesc(RkContractInvoiceEntity::getId);
            }
        }
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkContractInvoiceEntity> page = new Page<>(rkContractInvoicePagination.getCurrentPage(), rkContractInvoicePagination.getPageSize());
                IPage<RkContractInvoiceEntity> userIPage = this.page(page, rkContractInvoiceQueryWrapper);
                return rkContractInvoicePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractInvoiceEntity> list = new ArrayList<>();
                return rkContractInvoicePagination.setData(list, list.size());
            }
        } else {
            return this.list(rkContractInvoiceQueryWrapper);
        }
    }

    /**
     * Looks up by id with no enabled-mark condition, so a soft-deleted invoice is still returned.
     */
    @Override
    public RkContractInvoiceEntity getInfo(String id) {
        QueryWrapper<RkContractInvoiceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractInvoiceEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractInvoiceEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkContractInvoiceEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(RkContractInvoiceEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     *删除发票
     * @param entity
     */
    @Override
    @DSTransactional
    public void deleteInvoice(RkContractInvoiceEntity entity) {
        // The current user is read before the writes because its id is stamped on both the invoice
        // and its detail rows as the deleter.
        UserInfo userInfo = userProvider.get();
        if (entity != null) {
            // Soft delete: the invoice is marked invalid and given a delete time and user, and
            // list queries filter on the normal mark.
            entity.setEnabledMark(EnableMarkEnum.INVALID.getEnableMark());
            entity.setDeleteTime(DateUtil.getNowDate());
            entity.setDeleteUserId(userInfo.getUserId());
            this.update(entity.getId(), entity);
            UpdateWrapper<RkContractInvoiceDetailEntity> updateWrapper = new UpdateWrapper<>();
            // A single UPDATE marks every detail row with this invoice id as invalid, with the
            // same time and user.
            updateWrapper.lambda().set(RkContractInvoiceDetailEntity::getEnabledMark, EnableMarkEnum.INVALID.getEnableMark()).set(RkContractInvoiceDetailEntity::getDeleteTime, DateUtil.getNowDate()).set(RkContractInvoiceDetailEntity::getDeleteUserId, userInfo.getUserId()).eq(RkContractInvoiceDetailEntity::getInvoiceId, entity.getId());
            contractInvoiceDetailService.update(updateWrapper);
            // Only non-draft invoices are taken off the contract's invoiced total.
            if (!StrUtil.equals(entity.getState(), InvoiceStateEnum.STATE_DRAFT.getState())) {
                RkContractEntity byId = contractService.getById(entity.getContractId());
                // A missing contract total counts as 0. For example, a contract total of 1000
                // minus an invoice of 300 leaves 700.
                String substract = MathUtils.substract(ObjectUtil.isEmpty(byId.getInvoiceAmount()) ? "0" : byId.getInvoiceAmount().toString(), entity.getInvoiceAmount() + "");
                // compareTo(...) != 1 means the remainder is zero or negative. For example, 300 -
                // 300 = 0 resets the contract to not invoiced, with amount and proportion 0.00. A
                // negative remainder is clamped the same way.
                if (MathUtils.toBigDecimal(substract).compareTo(BigDecimal.ZERO) != 1) {
                    byId.setIsInvoice(0);
                    byId.setInvoiceAmount(MathUtils.toBigDecimal("0.00"));
                    byId.setInvoiceProportion(MathUtils.toBigDecimal("0.00"));
                } else {
                    byId.setInvoiceAmount(MathUtils.toBigDecimal(substract));
                    // The proportion is amount × 100 / contract amount at scale 2. For example,
                    // 700 × 100 / 2000 = 35.00.
                    String divide = MathUtils.divide(MathUtils.multiply(byId.getInvoiceAmount().toString(), "100"), byId.getContractAmount().toString(), 2);
                    byId.setInvoiceProportion(MathUtils.toBigDecimal(divide));
                }
                contractService.updateById(byId);
            }
        }
    }

    /**
     * 保存发票
     * @param rkContractInvoiceCrForm
     * @return
     */
    @Override
    @DSTransactional
    public HashMap saveInvoice(RkContractInvoiceCrForm rkContractInvoiceCrForm) {
        // Validation failures are reported by putting an "error" message in the returned map and
        // returning early; an empty map means the invoice was saved.
        HashMap map = MapUtil.newHashMap();
        if (!ObjectUtil.isEmpty(rkContractInvoiceCrForm.getInvoiceNumber())) {
            // An invoice number already used by an enabled invoice is rejected before anything is
            // written.
            List<RkContractInvoiceEntity> list = getByInvoiceNumber(rkContractInvoiceCrForm.getInvoiceNumber());
            //校验一下发票号是否重复
            if (CollectionUtil.isNotEmpty(list)) {
                map.put("error", "发票号重复");
                return map;
            }
        }
        String salerId="";
        String salerName="";
        // When an amount and a contract are given, company, customer and agent are copied from the
        // contract onto the form before it is converted, along with the saler; otherwise the saler
        // id and name stay "".
        if (!ObjectUtil.isEmpty(rkContractInvoiceCrForm.getInvoiceAmount()) && !ObjectUtil.isEmpty(rkContractInvoiceCrForm.getContractId())) {
            RkContractEntity byId = contractService.getById(rkContractInvoiceCrForm.getContractId());
            salerId=byId.getSalerId();
            salerName=byId.getSalerName();
            rkContractInvoiceCrForm.setCompanyId(byId.getCompanyId());
            rkContractInvoiceCrForm.setCustomerId(byId.getCustomerId());
            rkContractInvoiceCrForm.setAgentId(byId.getAgentId());
            String add = MathUtils.add(rkContractInvoiceCrForm.getInvoiceAmount(), ObjectUtil.isEmpty(byId.getInvoiceAmount()) ? "0" : byId.getInvoiceAmount().toString());
            List<RkContractInvoiceEntity> invoiceList = getListNotDraftByContractId(rkContractInvoiceCrForm.getContractId());
            BigDecimal reduce = invoiceList.stream().map(RkContractInvoiceEntity::getInvoiceAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            MathUtils.add(reduce.toString(), add);
        }
        // The form is converted to an entity through JSON. It then gets a fresh uuid and
        // isReceiver 0, which means not yet received.
        RkContractInvoiceEntity entity = JsonUtil.getJsonToBean(rkContractInvoiceCrForm, RkContractInvoiceEntity.class);
        entity.setId(RandomUtil.uuId());
        entity.setIsReceiver(0);
        entity.setSalerId(salerId);
        entity.setSalerName(salerName);
        //保存发票 子表信息
        if (!ObjectUtil.isEmpty(entity.getInvoiceAmount()) && !ObjectUtil.isEmpty(entity.getRate())) {
            List<RkContractInvoiceDetailModel> detailList = rkContractInvoiceCrForm.getRkcontractinvoicedetailList();
            // With no details supplied, one detail is built from the header's number, amounts and
            // date, so the total check below passes by construction.
            if (CollectionUtil.isEmpty(detailList)) {
                detailList = CollectionUtil.list(false);
                RkContractInvoiceDetailModel detailModel = new RkContractInvoiceDetailModel();
                detailModel.setInvoiceNumber(entity.getInvoiceNumber());
                detailModel.setInvoiceAmount(entity.getInvoiceAmount());
                detailModel.setTaxAmount(entity.getTaxAmount());
                detailModel.setInvoiceDate(entity.getInvoiceDate());
                detailModel.setAmountExcludingTax(entity.getAmountExcludingTax());
                detailList.add(detailModel);
            }
            // A set smaller than the list means repeated numbers in this request. For example,
            // ["A", "A", "B"] gives a set of size 2, which is less than 3, so the request is
            // rejected.
            Set<String> collect = detailList.stream().map(RkContractInvoiceDetailModel::getInvoiceNumber).collect(Collectors.toSet());
            if (collect.size() < detailList.size()) {
                map.put("error", "发票号不能重复");
                return map;
            }
            //校验发票号  不能重复
            List<String> numList = detailList.stream().map(RkContractInvoiceDetailModel::getInvoiceNumber).collect(Collectors.toList());
            // Any detail row the detail service returns for these numbers blocks the save, which
            // keeps detail invoice numbers from repeating across invoices.
            List<RkContractInvoiceDetailEntity> listByInvoiceNumberIn = contractInvoiceDetailService.getListByInvoiceNumberIn(numList);
            if (CollectionUtil.isNotEmpty(listByInvoiceNumberIn)) {
                map.put("error", "发票号不能重复");
                return map;
            }
            List<RkContractInvoiceDetailEntity> jsonToList = JsonUtil.getJsonToList(detailList, RkContractInvoiceDetailEntity.class);
            // Each detail gets its own uuid, the header id as invoiceId, and the header's
            // contract, company, customer, agent and date, and is marked enabled.
            jsonToList.stream().forEach(x -> {
                x.setId(RandomUtil.uuId());
                x.setInvoiceId(entity.getId());
                x.setContractId(entity.getContractId());
                x.setCompanyId(entity.getCompanyId());
                x.setCustomerId(entity.getCustomerId());
                x.setAgentId(entity.getAgentId());
                x.setInvoiceDate(entity.getInvoiceDate());
                x.setEnabledMark(EnableMarkEnum.NORMAL.getEnableMark());
            });
            // Null detail amounts count as zero. compareTo ignores scale, so details of 60 and
            // 40.00 match a header amount of 100 exactly.
            BigDecimal totalInvoceAmount = jsonToList.stream().reduce(BigDecimal.ZERO, (x, y) -> x.add(ObjectUtil.isEmpty(y.getInvoiceAmount()) ? BigDecimal.ZERO : y.getInvoiceAmount()), BigDecimal::add);
            if (totalInvoceAmount.compareTo(ObjectUtil.isEmpty(entity.getInvoiceAmount()) ? BigDecimal.ZERO : entity.getInvoiceAmount()) != 0) {
                map.put("error", "发票明细累计总金额与发票金额不相等");
                return map;
            }
            // The header is saved before its details, and both writes are inside the method's
            // transaction.
            save(entity);
            contractInvoiceDetailService.saveBatch(jsonToList);
        } else {
            save(entity);
        }
        // Only a new invoice in the issued state adds to the contract. For example, a contract
        // total of 500 plus a 200 invoice becomes 700, isInvoice is set to 1, and the proportion
        // is recomputed as in deleteInvoice.
        if (StrUtil.equals(rkContractInvoiceCrForm.getState(), InvoiceStateEnum.STATE_ISSUED.getState())) {
            RkContractEntity byId = contractService.getById(rkContractInvoiceCrForm.getContractId());
            String add = MathUtils.add(ObjectUtil.isEmpty(byId.getInvoiceAmount()) ? "0" : byId.getInvoiceAmount().toString(), rkContractInvoiceCrForm.getInvoiceAmount());
            byId.setInvoiceAmount(MathUtils.toBigDecimal(add));
            byId.setIsInvoice(1);
            String divide = MathUtils.divide(MathUtils.multiply(byId.getInvoiceAmount().toString(), "100"), byId.getContractAmount().toString(), 2);
            byId.setInvoiceProportion(MathUtils.toBigDecimal(divide));
            contractService.updateById(byId);
        }
        return map;
    }

    /**
     * 修改发票
     * @param rkContractInvoiceUpForm
     * @return
     * @throws DataException
     */
    @DSTransactional
    @Override
    public HashMap updateInvoice(RkContractInvoiceUpForm rkContractInvoiceUpForm) throws DataException {
        // Unlike saveInvoice, validation failures are thrown as DataException, so on a normal
        // return the map is empty.
        HashMap map = MapUtil.newHashMap();
        // Moving to the mailed state checks only that no other enabled invoice already has this
        // express number; the invoice-number and contract steps are skipped.
        if (StrUtil.equals(rkContractInvoiceUpForm.getState(), InvoiceStateEnum.STATE_MAILED.getState())) {
            if (!ObjectUtil.isEmpty(rkContractInvoiceUpForm.getExpressNumber())) {
                List<RkContractInvoiceEntity> expressNumberList = getByExpressNumber(rkContractInvoiceUpForm.getExpressNumber());
                if (expressNumberList.stream().anyMatch(x -> !StrUtil.equals(x.getId(), rkContractInvoiceUpForm.getId()))) {
                    throw new DataException("快递号重复");
                }
            }
        } else {
            if (!ObjectUtil.isEmpty(rkContractInvoiceUpForm.getInvoiceNumber())) {
                // A matching invoice number is allowed only when the single match is this same
                // invoice. Two or more matches, or one match with another id, are rejected.
                List<RkContractInvoiceEntity> byInvoiceNumber = getByInvoiceNumber(rkContractInvoiceUpForm.getInvoiceNumber());
                if (CollectionUtil.isNotEmpty(byInvoiceNumber)) {
                    if (byInvoiceNumber.size() > 1) {
                        throw new DataException("发票号重复");
                    } else {
                        if (!StrUtil.equals(byInvoiceNumber.get(0).getId(), rkContractInvoiceUpForm.getId())) {
                            throw new DataException("发票号重复");
                        }
                    }
                }
            }
            // Agent, company and customer are refreshed from the contract, so an invoice follows
            // changes on its contract when it is edited.
            if (!ObjectUtil.isEmpty(rkContractInvoiceUpForm.getInvoiceAmount()) && !ObjectUtil.isEmpty(rkContractInvoiceUpForm.getContractId())) {
                RkContractEntity byId = contractService.getById(rkContractInvoiceUpForm.getContractId());
                rkContractInvoiceUpForm.setAgentId(byId.getAgentId());
                rkContractInvoiceUpForm.setCompanyId(byId.getCompanyId());
                rkContractInvoiceUpForm.setCustomerId(byId.getCustomerId());
                String add = MathUtils.add(rkContractInvoiceUpForm.getInvoiceAmount(), ObjectUtil.isEmpty(byId.getInvoiceAmount()) ? "0" : byId.getInvoiceAmount().toString());
                List<RkContractInvoiceEntity> invoiceList = getListNotDraftByContractId(rkContractInvoiceUpForm.getContractId());
                BigDecimal reduce = invoiceList.stream().filter(x -> !ObjectUtil.equals(x.getId(),rkContractInvoiceUpForm.getId())).map(RkContractInvoiceEntity::getInvoiceAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
                MathUtils.add(reduce.toString(), add);
            }
        }
        // The stored invoice is read before it is overwritten, because its id anchors the new
        // details and its old state and amount drive the contract delta.
        RkContractInvoiceEntity oldInvoice = getInfo(rkContractInvoiceUpForm.getId());
        RkContractInvoiceEntity newInvoice = JsonUtil.getJsonToBean(rkContractInvoiceUpForm, RkContractInvoiceEntity.class);
        //更新发票
        //保存发票 子表信息  先删后增
        if (!ObjectUtil.isEmpty(newInvoice.getInvoiceAmount()) && !ObjectUtil.isEmpty(newInvoice.getRate())) {
            List<RkContractInvoiceDetailModel> detailList = rkContractInvoiceUpForm.getRkcontractinvoicedetailList();
            if (CollectionUtil.isEmpty(detailList)) {
                detailList = CollectionUtil.list(false);
                RkContractInvoiceDetailModel detailModel = new RkContractInvoiceDetailModel();
                detailModel.setInvoiceNumber(newInvoice.getInvoiceNumber());
                detailModel.setInvoiceAmount(newInvoice.getInvoiceAmount());
                detailModel.setInvoiceDate(newInvoice.getInvoiceDate());
                detailModel.setTaxAmount(newInvoice.getTaxAmount());
                detailModel.setAmountExcludingTax(newInvoice.getAmountExcludingTax());
                detailList.add(detailModel);
            }
            Set<String> collect = detailList.stream().map(RkContractInvoiceDetailModel::getInvoiceNumber).collect(Collectors.toSet());
            // Repeated numbers inside the request are rejected before anything is deleted.
            if (collect.size() < detailList.size()) {
                throw new DataException("发票号不能重复");
            }
            // The old details are deleted before the cross-invoice duplicate check, so this
            // invoice's own existing numbers do not count as duplicates.
            contractInvoiceDetailService.deleteByInvoceId(oldInvoice.getId());
            //校验发票号  不能重复
            List<String> numList = detailList.stream().map(RkContractInvoiceDetailModel::getInvoiceNumber).collect(Collectors.toList());
            List<RkContractInvoiceDetailEntity> listByInvoiceNumberIn = contractInvoiceDetailService.getListByInvoiceNumberIn(numList);
            if (CollectionUtil.isNotEmpty(listByInvoiceNumberIn)) {
                throw new DataException("发票号不能重复");
            }
            List<RkContractInvoiceDetailEntity> jsonToList = JsonUtil.getJsonToList(detailList, RkContractInvoiceDetailEntity.class);
            // New detail rows keep the stored invoice id and take contract, customer, agent,
            // company and date from the edited invoice.
            jsonToList.stream().forEach(x -> {
                x.setId(RandomUtil.uuId());
                x.setInvoiceId(oldInvoice.getId());
                x.setContractId(newInvoice.getContractId());
                x.setCustomerId(newInvoice.getCustomerId());
                x.setAgentId(newInvoice.getAgentId());
                x.setCompanyId(newInvoice.getCompanyId());
                x.setInvoiceDate(newInvoice.getInvoiceDate());
            });
            // Unlike saveInvoice, null detail amounts are not treated as zero here, so each detail
            // must carry an amount, and the header amount must be set for the compare.
            BigDecimal totalInvoceAmount = jsonToList.stream().reduce(BigDecimal.ZERO, (x, y) -> x.add(y.getInvoiceAmount()), BigDecimal::add);
            if (totalInvoceAmount.compareTo(newInvoice.getInvoiceAmount()) != 0) {
                throw new DataException("发票明细累计总金额与发票金额不相等");
            }
            // update sets the form's id on newInvoice, and the header is written before the
            // replacement details.
            update(rkContractInvoiceUpForm.getId(), newInvoice);
            contractInvoiceDetailService.saveBatch(jsonToList);
        } else {
            update(rkContractInvoiceUpForm.getId(), newInvoice);
        }
        // The delta added to the contract depends on the old state. For example, an old non-draft
        // invoice of 300 edited to 450 adds 150, while an old draft edited to 450 adds the full
        // 450, because drafts were never counted.
        String substract = "0";
        if(!StrUtil.equals(oldInvoice.getState(), InvoiceStateEnum.STATE_DRAFT.getState())){
             substract = MathUtils.substract(rkContractInvoiceUpForm.getInvoiceAmount(), ObjectUtil.isEmpty(oldInvoice.getInvoiceAmount()) ? "0" : oldInvoice.getInvoiceAmount().toString());
        }else{
            substract=rkContractInvoiceUpForm.getInvoiceAmount();
        }
        // The delta is applied only when the new state is issued. For example, 1000 + 150 = 1150
        // against a contract amount of 2000 gives a proportion of 57.50.
        if (StrUtil.equals(rkContractInvoiceUpForm.getState(), InvoiceStateEnum.STATE_ISSUED.getState())) {
            RkContractEntity byId = contractService.getById(rkContractInvoiceUpForm.getContractId());
            //更新 合同的发票  金额
            String add = MathUtils.add(ObjectUtil.isEmpty(byId.getInvoiceAmount()) ? "0" : byId.getInvoiceAmount().toString(), substract);
            byId.setIsInvoice(1);
            byId.setInvoiceAmount(MathUtils.toBigDecimal(add));
            String divide = MathUtils.divide(MathUtils.multiply(byId.getInvoiceAmount().toString(), "100"), byId.getContractAmount().toString(), 2);
            byId.setInvoiceProportion(MathUtils.toBigDecimal(divide));
            contractService.updateById(byId);
        }
        return map;
    }

    /**
     * 根据发票号获取发票列表
     * @param invoiceNumber
     * @return
     */
    @Override
    public List<RkContractInvoiceEntity> getByInvoiceNumber(String invoiceNumber) {
        // Matches only enabled invoices with this exact number. More than one row can come back,
        // which updateInvoice treats as a duplicate.
        LambdaQueryWrapper<RkContractInvoiceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractInvoiceEntity::getInvoiceNumber, invoiceNumber).
                eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return list(queryWrapper);
    }

    /**
     * 根据快递号获取发票列表
     * @param expressNumber
     * @return
     */
    @Override
    public List<RkContractInvoiceEntity> getByExpressNumber(String expressNumber) {
        // Matches only enabled invoices with this express number; updateInvoice rejects the number
        // if any match has a different id.
        LambdaQueryWrapper<RkContractInvoiceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractInvoiceEntity::getExpressNumber, expressNumber).eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return list(queryWrapper);
    }

    /**
     * 根据合同id查询所有非草稿状态的发票
     * @param contractId
     * @return
     */
    @Override
    public List<RkContractInvoiceEntity> getListNotDraftByContractId(String contractId) {
        // Returns the enabled, non-draft invoices of one contract, the same set whose amounts make
        // up the contract total.
        LambdaQueryWrapper<RkContractInvoiceEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(RkContractInvoiceEntity::getContractId, contractId);
        queryWrapper.ne(RkContractInvoiceEntity::getState, InvoiceStateEnum.STATE_DRAFT.getState());
        queryWrapper.eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return list(queryWrapper);
    }

    @Override
    public Map<String, Object> countAmount(CountAmountVO countAmountVO) {
        // The map starts as totalInvoiceAmount = "0". It is replaced only when getMap returns a
        // non-empty map, which covers a SUM over no rows.
        Map map = MapUtil.newHashMap();
        map.put("totalInvoiceAmount", "0");
        QueryWrapper<RkContractInvoiceEntity> queryWrapper = new QueryWrapper<>();
        //发票金额合计sql
        queryWrapper.select("sum(invoice_amount) as totalInvoiceAmount ");
        // Totals cover one company's enabled, non-draft invoices; a null company id adds an
        // equality test against NULL.
        queryWrapper.lambda().eq(RkContractInvoiceEntity::getCompanyId, countAmountVO.getCompanyId()).ne(RkContractInvoiceEntity::getState, InvoiceStateEnum.STATE_DRAFT.getState())
                .eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        if (CollectionUtil.isNotEmpty(countAmountVO.getSearchDate())) {
            // searchDate needs a start and an end element; the date range is inclusive.
            queryWrapper.lambda().between(RkContractInvoiceEntity::getInvoiceDate, countAmountVO.getSearchDate().get(0), countAmountVO.getSearchDate().get(1));
        }
        Map<String, Object> map1 = getMap(queryWrapper);
        if (!ObjectUtil.isEmpty(map1)) map = map1;
        return map;
    }

    @Override
    public Map<String, Object> countAmountByContractIdList(CountAmountVO countAmountVO) {
        // Same total as countAmount, but limited to a list of contracts instead of a company.
        Map map = MapUtil.newHashMap();
        map.put("totalInvoiceAmount", "0");
        // An empty contract list returns the "0" default without a query, which avoids an IN
        // clause with no values.
        if (CollectionUtil.isEmpty(countAmountVO.getContractIdList())) {
            return map;
        }
        QueryWrapper<RkContractInvoiceEntity> queryWrapper = new QueryWrapper<>();
        //发票金额合计sql
        queryWrapper.select("sum(invoice_amount) as totalInvoiceAmount ");
        queryWrapper.lambda().eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark())
                .ne(RkContractInvoiceEntity::getState, InvoiceStateEnum.STATE_DRAFT.getState()).in(RkContractInvoiceEntity::getContractId, countAmountVO.getContractIdList());
        if (CollectionUtil.isNotEmpty(countAmountVO.getSearchDate())) {
            queryWrapper.lambda().between(RkContractInvoiceEntity::getInvoiceDate, countAmountVO.getSearchDate().get(0), countAmountVO.getSearchDate().get(1));
        }
        Map<String, Object> map1 = getMap(queryWrapper);
        if (!ObjectUtil.isEmpty(map1)) map = map1;
        return map;
    }

    @Override
    public long countByContractId(String contractId) {
        // Counts a contract's enabled, non-draft invoices, the same rows
        // getListNotDraftByContractId returns.
        QueryWrapper<RkContractInvoiceEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractInvoiceEntity::getContractId, contractId).ne(RkContractInvoiceEntity::getState, InvoiceStateEnum.STATE_DRAFT.getState())
                .eq(RkContractInvoiceEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.count(queryWrapper);
    }

    /**
     * Builds a preview table for the front end: the rows are converted to maps under "dataRow",
     * and eight fixed column descriptors go under "columns".
     */
    @Override
    public Map<String, Object> importPreview(List<ContractInvoiceImportVO> importList) {

        //table表
        List<Map<String, Object>> dataRow = new ArrayList<>();

        List<Map<String, Object>> columns = new ArrayList<>();

        //获取数据区
        for (int i = 0; i < importList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            ContractInvoiceImportVO ImportVO = importList.get(i);
            //把对象转map
            dataRowMap = JsonUtil.getJsonToBean(ImportVO, Map.class);
            dataRow.add(dataRowMap);
        }
        //获取表头
        for (int i = 1; i <= 8; i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            columnsMap.put("Caption", this.getColumns(i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", this.getColumns(i));
            columnsMap.put("Container", null);
            columnsMap.put("DataType", "System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
            columnsMap.put("DateTimeMode", 3);
            columnsMap.put("DefaultValue", null);
            columnsMap.put("DesignMode", false);
            columnsMap.put("Expression", "");
            columnsMap.put("ExtendedProperties", "");
            columnsMap.put("MaxLength", -1);
            columnsMap.put("Namespace", "");
            columnsMap.put("Ordinal", 0);
            columnsMap.put("Prefix", "");
            columnsMap.put("ReadOnly", false);
            columnsMap.put("Site", null);
            columnsMap.put("Table", importList);
            columnsMap.put("Unique", false);
            columns.add(columnsMap);
        }
        //返回前端的map
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    //表头
    private String getColumns(Integer key) {
        Map<Integer, String> map = new HashMap<>();
        //系统本身的
        map.put(1, "合同编号");
        map.put(2, "开票人");
        map.put(3, "开票日期");
        map.put(4, "税率（%）");
        map.put(5, "发票类型");
        map.put(6, "备注");
        map.put(7, "发票号");
        map.put(8, "发票金额");
        return map.get(key);
    }

    /**
     * Each row is validated on its own. Each failing check sets errMsg and appends to
     * errorMsgList, so by the end of the row errMsg holds every message joined with ";". Valid
     * rows are collected and batch-saved, and invalid rows are returned, so a file can partly
     * succeed.
     */
    @Override
    public ContractInvoiceImportReturnVO importData(List<ContractInvoiceImportVO> dataList) {
        UserInfo userInfo = userProvider.get();
        // The current user's organize id becomes the company id of every imported row.
        String companyId = userInfo.getOrganizeId();
        List<RkContractInvoiceEntity> invoiceList = CollectionUtil.list(false);
        List<RkContractInvoiceDetailEntity> invoiceDetailList = CollectionUtil.list(false);
        List<ContractInvoiceImportVO> errorList = CollectionUtil.list(false);
        //合同
        List<RkContractEntity> contractAllList = contractService.getListBy(new RkContractCollectionRecordPagination());
        //发票类型
        List<DictionaryDataEntity> dic1List = dictionaryDataService.getDicList("4412015332126938291");
        //税率
        List<DictionaryDataEntity> dicList = dictionaryDataService.getDicList("4412014237665252531");

        int errorNum = 0;
        // Collects the messages for the current row. It is swapped for a fresh list after a
        // failing row, so the list stored with setErrMsgList belongs to that row alone.
        List<String> errorMsgList = CollectionUtil.list(false);
        for (ContractInvoiceImportVO ImportVO : dataList) {
            //校验合同 是否存在
            if (StringUtil.isEmpty(ImportVO.getContractId())) {
                errorNum++;
                ImportVO.setErrMsg("请填写合同编号");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                // The first contract whose code exactly equals the cell wins, and the match is
                // case-sensitive.
                List<RkContractEntity> findContract = contractAllList.stream().filter(b -> ImportVO.getContractId().equals(b.getContractCode())).collect(Collectors.toList());
                if (findContract.isEmpty()) {
                    errorNum++;
                    ImportVO.setErrMsg("请填写正确的合同编号");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    //得到合同
                    RkContractEntity obj = findContract.get(0);
                    if (ObjectUtil.isNotEmpty(obj)) {
                        // From here on, contractId holds the contract's id rather than its code,
                        // and the customer and agent come from the contract.
                        ImportVO.setContractId(obj.getId());
                        ImportVO.setCustomerId(obj.getCustomerId());
                        ImportVO.setAgentId(obj.getAgentId());
                    } else {
                        //校验合同错误
                        errorNum++;
                        ImportVO.setErrMsg("请填写正确的合同编号");
                        errorMsgList.add(ImportVO.getErrMsg());
                    }
                }
            }
            // handledBy holds the invoicer's real name; it is replaced by the matched user's id,
            // and no match is an error.
            UserEntity byRealName = userService.getByRealName(ImportVO.getHandledBy());
            if (ObjectUtil.isEmpty(byRealName)) {
                errorNum++;
                ImportVO.setErrMsg("开票人未匹配到，请重新填写！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                ImportVO.setHandledBy(byRealName.getId());
            }
            // rate stays "" unless the cell is filled, and the tax split below runs only when rate
            // is numeric.
            String rate = "";
            if (StrUtil.isNotEmpty(ImportVO.getRate())) {
                rate = ImportVO.getRate();
                if (!NumberUtils.isParsable(rate)) {
                    errorNum++;
                    ImportVO.setErrMsg("税率请填写数字！");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    // The rate is matched against a dictionary full name with "%" added, for
                    // example "6" matches "6%". The cell is then replaced by that entry's id.
                    List<DictionaryDataEntity> typeList = dicList.stream().filter(b -> b.getFullName().equals(ImportVO.getRate().concat("%"))).collect(Collectors.toList());
                    String s = "";
                    if (!typeList.isEmpty()) {
                        s = typeList.get(0).getId();
                    }
                    if (StrUtil.isEmpty(s)) {
                        errorNum++;
                        ImportVO.setErrMsg("税率填写不正确，请重新填写！");
                        errorMsgList.add(ImportVO.getErrMsg());
                    } else {
                        ImportVO.setRate(s);
                    }
                }
            } else {
                errorNum++;
                ImportVO.setErrMsg("税率不能为空，请重新填写！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            if (StrUtil.isNotEmpty(ImportVO.getInvoiceType())) {
                // The invoice type must exactly equal a dictionary full name and is replaced by
                // that entry's id.
                List<DictionaryDataEntity> typeList = dic1List.stream().filter(b -> b.getFullName().equals(ImportVO.getInvoiceType())).collect(Collectors.toList());
                String s = "";
                if (!typeList.isEmpty()) {
                    s = typeList.get(0).getId();
                }
                if (StrUtil.isEmpty(s)) {
                    errorNum++;
                    ImportVO.setErrMsg("发票类型填写不正确，请重新填写！");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    ImportVO.setInvoiceType(s);
                }
            } else {
                errorNum++;
                ImportVO.setErrMsg("发票类型不能为空，请重新填写！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //发票号
            if (StrUtil.isEmpty(ImportVO.getInvoiceNumber())) {
                errorNum++;
                ImportVO.setErrMsg("发票号不能为空，请重新填写！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //发票金额
            if (StrUtil.isEmpty(ImportVO.getInvoiceAmount())) {
                errorNum++;
                ImportVO.setErrMsg("发票金额不能为空，请重新填写！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                if (!NumberUtils.isParsable(ImportVO.getInvoiceAmount())) {
                    errorNum++;
                    ImportVO.setErrMsg("发票金额请填写数字！");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else if (NumberUtils.isParsable(rate)) {
                    //不含税金额 和 税额
                    BigDecimal amount = new BigDecimal(ImportVO.getInvoiceAmount());
                    BigDecimal rateDecimal = new BigDecimal(rate);
                    // Net amount = amount / (1 + rate/100), where rate/100 is first rounded
                    // HALF_UP to 2 places and the result to 2 places. For example, 113 at rate 13
                    // gives 113 / 1.13 = 100.00 with tax 13.00, while rate 1.5 becomes 0.02.
                    BigDecimal amountExcludingTax = amount.divide(rateDecimal.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).add(new BigDecimal("1")), 2, RoundingMode.HALF_UP);
                    // Tax is the remainder, so net plus tax always equals the amount.
                    BigDecimal taxAmount = amount.subtract(amountExcludingTax);
                    ImportVO.setAmountExcludingTax(amountExcludingTax.toString());
                    ImportVO.setTaxAmount(taxAmount.toString());
                }
            }
            ImportVO.setCompanyId(companyId);
            // Any message sends the row to errorList. For example, a row with an empty invoice
            // number and an empty amount gets two messages joined with ";".
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                ImportVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                ImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(ImportVO);
            } else {
                String mainId = RandomUtil.uuId();
                // The detail id is a fresh uuid with "001" appended, so it differs from the header
                // id.
                String childId = RandomUtil.uuId().concat("001");
                //组装信息
                RkContractInvoiceEntity jsonToBean = JsonUtil.getJsonToBean(ImportVO, RkContractInvoiceEntity.class);
                jsonToBean.setId(mainId);
                invoiceList.add(jsonToBean);
                // The loop restamps every collected invoice, not just the new one, so earlier rows
                // end with the timestamp of the last valid row; all are set to issued, enabled and
                // not received.
                invoiceList.stream().forEach(i -> {
                    i.setState("issued");
                    i.setCreatorTime(DateUtils.getNowDate());
                    i.setCreatorUserId(userInfo.getUserId());
                    i.setEnabledMark(EnableMarkEnum.NORMAL.getEnableMark());
                    i.setIsReceiver(0);
                });

                // The detail row is built from the same import row, so it carries the same number,
                // amounts and contract fields, linked to mainId.
                RkContractInvoiceDetailEntity jsonToBean1 = JsonUtil.getJsonToBean(ImportVO, RkContractInvoiceDetailEntity.class);
                jsonToBean1.setInvoiceId(mainId);
                jsonToBean1.setId(childId);
                invoiceDetailList.add(jsonToBean1);
                invoiceDetailList.stream().forEach(i -> {
                    i.setCreatorTime(DateUtils.getNowDate());
                    i.setCreatorUserId(userInfo.getUserId());
                    i.setEnabledMark(EnableMarkEnum.NORMAL.getEnableMark());
                });

            }
        }
        //发票插入
        this.saveBatch(invoiceList);
        //插入发票明细
        rkContractInvoiceDetailService.saveBatch(invoiceDetailList);
        ContractInvoiceImportReturnVO vo = new ContractInvoiceImportReturnVO();
        // snum is the saved count and fnum the failed count. resultType is 1 with the failed rows
        // attached when any row failed, and 0 otherwise.
        vo.setSnum(invoiceList.size());
        vo.setFnum(errorList.size());
        if (vo.getFnum() > 0) {
            //導入失敗
            vo.setResultType(1);
            //傳入失敗的集合
            vo.setFailResult(JsonUtil.getJsonToList(errorList, ContractInvoiceImportVO.class));
            return vo;
        }
        vo.setResultType(0);
        return vo;
    }

    //生成excel错误报告
    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, ContractInvoiceImportVO o) {
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(o, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        DownloadVO vo = exportUtil(declaredFieldsInfo2, "错误报告", dataList);
        return vo;
    }

    /**
     * excel工具类
     *
     * @param fileds   导出字段集和
     * @param explain  文件名
     * @param modeList 导出数据
     */
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        //  将对象转化为      带值并可以引用字段的集合。
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));
        List<ExcelExportEntity> entitys = new ArrayList<>();
        // Each map entry becomes one column, with the entry key passed as the ExcelExportEntity
        // name and the value as its key.
        for (String s : fileds.keySet()) {
            //  设置一个excel的索引，所要导出的字段 excel带值的字段集合
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);
        }
        // The sheet has no title row, and XSSF below selects the .xlsx format.
        ExportParams exportParams = new ExportParams(null, "错误信息");
        //  说明这个excel支持的是 excel2007以上的版本。
        exportParams.setType(ExcelType.XSSF);
        DownloadVO vo = DownloadVO.builder().build();
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no columns, the blank workbook created above is written with one empty sheet.
                if (entitys.size() > 0) {
                    // The exported workbook takes the place of the blank one, and the finally
                    // block closes whichever workbook the variable holds.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    // One style object is shared by the cells it is applied to, so every column-0
                    // cell, header included, gets the same solid red fill.
                    CellStyle groundStyle = workbook.createCellStyle();
                    while (sheetIterator.hasNext()) {
                        Sheet s = sheetIterator.next();
                        // 循环行
                        Iterator<Row> rowIterator = s.rowIterator();
                        while (rowIterator.hasNext()) {
                            Row row = rowIterator.next();
                            // 循环列
                            Iterator<Cell> cellIterator = row.cellIterator();
                            while (cellIterator.hasNext()) {
                                Cell cell = cellIterator.next();
                                cell.getStringCellValue().trim();
                                workbook.createFont();
                                if (cell.getColumnIndex() == 0) {
                                    //铺满方式-单元格填充颜色
                                    groundStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    //填充颜色
                                    groundStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(groundStyle);
                                }
                            }
                        }
                    }
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is the explain text, today's date as yyyyMMdd, an underscore, a uuid
                // and ".xlsx", so repeated exports do not overwrite each other.
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    // The file is written locally first and then uploaded to the "temporary"
                    // folder of the configured storage. The URL is built from the user id, the
                    // file name and "Temporary", separated by "#".
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#" + "Temporary"));
                } finally {
                    // The stream is closed even if writing or uploading throws, and before the
                    // workbook is closed.
                    output.close();
                }
            } finally {
                workbook.close();
            }
        } catch (Exception e) {
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }

    @Override
    public boolean updateByChange(String agentId, String customerId, String contractId) {
        RkContractEntity byId = contractService.getById(contractId);
        UpdateWrapper<RkContractInvoiceEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(RkContractInvoiceEntity::getAgentId, agentId).set(RkContractInvoiceEntity::getCustomerId, customerId).eq(RkContractInvoiceEntity::getContractId, contractId);
        return update(updateWrapper);
    }
}
