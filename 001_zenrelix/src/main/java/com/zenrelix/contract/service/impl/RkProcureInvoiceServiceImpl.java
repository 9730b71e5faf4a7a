/*
 * Manages procurement invoice records and their supporting rows: detail lines, invoice-to-contract
 * relation rows and attachments. The list queries build one invoice QueryWrapper in stages: an
 * optional permission condition, date ranges and field filters, contract-based filters turned into
 * id IN clauses through the contract and relation tables, then ordering and paging. Edits keep the
 * detail, relation and attachment rows in step before the invoice row is updated, and a status
 * change to 2 adds the invoice amount to the contract totals. Spreadsheet import checks every row,
 * batches the valid ones into invoice, detail and relation entities, saves them together and then
 * adds each amount to its contract; failed rows can be written back out as an Excel error report.
 */
package com.zenrelix.contract.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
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
import com.zenrelix.contract.entity.PurchaseGoodsListEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceManageEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.mapper.RkProcureInvoiceMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkInvoiceDetailVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoicePagination;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceUpForm;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProcureInvoiceDetailRelService;
import com.zenrelix.contract.service.RkProcureInvoiceManageService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProcureEncodeEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务实现类
 *
 */
@Service
public class RkProcureInvoiceServiceImpl extends ServiceImpl<RkProcureInvoiceMapper, RkProcureInvoiceEntity> implements RkProcureInvoiceService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkProcureInvoiceDetailRelService rkProcureInvoiceDetailRelService;
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkContractProcureService rkContractProcureService;
    /**
     * The service's own interface, injected by the container; updateEnableMarkById loads the
     * invoice through this bean rather than through this instance.
     */
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Receives a copy of each invoice that reaches enableMark 2 in updateEnableMarkById.
     */
    @Autowired
    private RkProcureInvoiceManageService rkProcureInvoiceManageService;
    /**
     * Looked up by the invoice's procureId in updateEnableMarkById, the same key used for the
     * contract record, and its accumulated invoice amount is raised there.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;

    /**
     * Returns one page of invoices for the pagination filters and also stores the records and
     * total on the pagination object. Each filter adds an AND condition to the same wrapper. Some
     * filters that match nothing return a new empty list at once, and in that case setData is not
     * called.
     */
    @Override
    public List<RkProcureInvoiceEntity> getList(RkProcureInvoicePagination rkProcureInvoicePagination){
        String userId = userProvider.get().getUserId();
        String organizeId = userProvider.get().getOrganizeId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkProcureInvoiceNum = 0;
        QueryWrapper<RkProcureInvoiceEntity> rkProcureInvoiceQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkProcureInvoiceRelationEntity> rkInvoiceRelationQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureEntity> rkContractProcureWrapper = new QueryWrapper<>();

        // With these fixed values, only PC requests from non-administrators get the permission
        // condition added. The app branch below does not run for any request.
        boolean pcPermission = true;
        boolean appPermission = false;
        // A missing jsbos-origin header, or any value other than "pc", is treated as an app
        // request.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){

            // The authorize service is given the current wrapper, the menu id and the table name,
            // and returns the wrapper with permission conditions added. An empty result means the
            // user may see nothing for this menu, so an empty list is returned.
            Object rkProcureInvoiceObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceQueryWrapper, rkProcureInvoicePagination.getMenuId(), "rk_procure_invoice"));

            if (ObjectUtil.isEmpty(rkProcureInvoiceObj)) {
                return new ArrayList<>();
            }

            rkProcureInvoiceQueryWrapper = (QueryWrapper<RkProcureInvoiceEntity>) rkProcureInvoiceObj;
            rkProcureInvoiceNum += 1;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){

            Object rkProcureInvoiceObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceQueryWrapper, rkProcureInvoicePagination.getMenuId(), "rk_procure_invoice"));

            if (ObjectUtil.isEmpty(rkProcureInvoiceObj)) {
                return new ArrayList<>();
            }

            rkProcureInvoiceQueryWrapper = (QueryWrapper<RkProcureInvoiceEntity>) rkProcureInvoiceObj;
            rkProcureInvoiceNum += 1;
        }

        // 查询时间倒序排
        rkProcureInvoiceQueryWrapper.lambda().orderByDesc(RkProcureInvoiceEntity::getApplyDate);

        /**
         * 登记日期
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getApplyDate())){
            // The range is two strings of epoch milliseconds: a start and an end. Long.valueOf
            // throws on non-numeric text, and a list with fewer than two entries throws on get.
            // The start is used exactly as given. The end is cut to its calendar day with 23:59:59
            // added, so a value from mid-morning still includes rows registered late that evening.
            rkProcureInvoiceNum += 1;
            List<String> ApplyDateList = rkProcureInvoicePagination.getApplyDate();
            Long fir = Long.valueOf(ApplyDateList.get(0));
            Long sec = Long.valueOf(ApplyDateList.get(1));

            rkProcureInvoiceQueryWrapper.lambda().ge(RkProcureInvoiceEntity::getApplyDate, new Date(fir)).le(RkProcureInvoiceEntity::getApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        // Company ids are matched with IN. If a single companyId is also given below, both
        // conditions apply.
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getCompanyIdList())){

            rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getCompanyId, rkProcureInvoicePagination.getCompanyIdList());

        }

        // MyBatis-Plus like wraps the value in % on both sides, so any invoice code containing the
        // text matches.
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceCode())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().like(RkProcureInvoiceEntity::getInvoiceCode, rkProcureInvoicePagination.getInvoiceCode());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getCompanyId())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getCompanyId, rkProcureInvoicePagination.getCompanyId());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceStatus())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getInvoiceStatus, rkProcureInvoicePagination.getInvoiceStatus());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceType())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getInvoiceType, rkProcureInvoicePagination.getInvoiceType());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getEnableMark())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getEnableMark, rkProcureInvoicePagination.getEnableMark());

        }

        // Bill numbers are matched as substrings, the same way as invoice codes.
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getBillNumber())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().like(RkProcureInvoiceEntity::getBillNumber, rkProcureInvoicePagination.getBillNumber());

        }

        /**
         * 采购合同编号、采购合同名称、供应商
         * // 根据其条件筛选出采购合同ID
         * // 根据采购合同ID去查询合同和发票的关联表，筛选出发票ID
         * // 根据发票ID筛选发票表
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getProcureCode())){
            // The contract code is first resolved to contract ids. If no contract matches, no
            // invoice can match, so the method returns early.
            List<RkContractProcureEntity> byCode = rkContractProcureService.getByCode(rkProcureInvoicePagination.getProcureCode());
            if(!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if(!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }


            // The relation wrapper's lambda view shares its conditions with the wrapper itself,
            // and the same wrapper is reused by the name and supplier filters below. A procureId
            // IN clause added here therefore stays on the later relation queries in this call.
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> relation.getInvoiceId()).collect(Collectors.toList());
            // Each criterion that finds relations adds its own id IN clause, and these clauses are
            // ANDed, so an invoice must match every criterion given. If contracts match this code
            // but none of them has a relation row, the result is empty.
            if (CollectionUtil.isNotEmpty(collect)){
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, collect);
            } else {
                return new ArrayList<>();
            }
        }

        // Contract names go through the same contract, relation and invoice-id path. Unlike the
        // code filter, when the matched contracts have no relation rows nothing is added here, so
        // the name then does not narrow the result.
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getProcureName())){
            List<RkContractProcureEntity> byCode = rkContractProcureService.getByName(rkProcureInvoicePagination.getProcureName());
            if(!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if(!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> relation.getInvoiceId()).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)){
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, collect);
            }
        }

        // Supplier names are handled the same way as contract names: no matching contract returns
        // an empty list, but contracts without relation rows leave the query unchanged.
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getSupplierName())){
            List<RkContractProcureEntity> byCode = rkContractProcureService.getBySupplierName(rkProcureInvoicePagination.getSupplierName());
            if(!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if(!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> relation.getInvoiceId()).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)){
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, collect);
            }
        }

        /**
         * 项目编号
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getProjectCode())){
            // Project codes work through the invoice's own procureId column rather than the
            // relation table. The path is project ids, then contracts whose projectId is in that
            // set, then invoices whose procureId is one of those contracts. A project with no
            // contracts returns an empty list.
            List<RkContractProjectEntity> listByCode = rkContractProjectService.getListByCode(rkProcureInvoicePagination.getProjectCode());
            if(!CollectionUtil.isNotEmpty(listByCode)) {
                return new ArrayList<>();
            }
            List<String> projectIdList = listByCode.stream().map(RkContractProjectEntity::getId).collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(projectIdList)) {
                LambdaQueryWrapper<RkContractProcureEntity> in = rkContractProcureWrapper.lambda().in(RkContractProcureEntity::getProjectId, projectIdList);
                List<RkContractProcureEntity> procureList = rkContractProcureService.list(in);
                List<String> collect = procureList.stream().map(procure -> procure.getId()).collect(Collectors.toList());
                if (!CollectionUtil.isNotEmpty(collect)){
                    return new ArrayList<>();
                }
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getProcureId, collect);
            }
        }

        /**
         * 开票日期
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceDate())){
            rkProcureInvoiceNum += 1;
            List<String> InvoiceDateList = rkProcureInvoicePagination.getInvoiceDate();
            Long fir = Long.valueOf(InvoiceDateList.get(0));
            Long sec = Long.valueOf(InvoiceDateList.get(1));

            // The invoice date range follows the same rules as the registration date: millisecond
            // strings, with the end extended to the last second of its day.
            rkProcureInvoiceQueryWrapper.lambda().ge(RkProcureInvoiceEntity::getInvoiceDate, new Date(fir)).le(RkProcureInvoiceEntity::getInvoiceDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));

        }

        if (AllIdList.size() > 0){
            rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, AllIdList);
        }

        //排序
        if(ObjectUtil.isEmpty(rkProcureInvoicePagination.getSidx())){
            // The registration date descending order was added first and stays the primary sort.
            // Creator time, or the requested column, only breaks ties within it.
            rkProcureInvoiceQueryWrapper.lambda().orderByDesc(RkProcureInvoiceEntity::getCreatorTime);
        }else {
            try {
                String sidx = rkProcureInvoicePagination.getSidx();
                RkProcureInvoiceEntity rkProcureInvoiceEntity = new RkProcureInvoiceEntity();
                // sidx must be a field name declared on the entity that carries @TableField, and
                // its column name is what goes into ORDER BY. An unknown name is caught and
                // logged, and the default order is used. getSort must be non-null: "asc" in any
                // case gives ascending, and any other value gives descending.
                Field declaredField = rkProcureInvoiceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The entity's @TableField value is a column name, and it goes straight into ORDER
                // BY. For example, with a sort value of "ASC", lower-casing gives "asc" and the
                // order is ascending.
                rkProcureInvoiceQueryWrapper = "asc".equals(rkProcureInvoicePagination.getSort().toLowerCase())?rkProcureInvoiceQueryWrapper.orderByAsc(value):rkProcureInvoiceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureInvoiceQueryWrapper.lambda().orderByDesc(RkProcureInvoiceEntity::getCreatorTime);
            }
        }


        if ((total > 0 && AllIdList.size() > 0) || (total == 0)){
            // this.page runs a count query and a limited query for the requested page. setData
            // stores the page's records and the overall total on the pagination object and returns
            // the records.
            Page<RkProcureInvoiceEntity> page=new Page<>(rkProcureInvoicePagination.getCurrentPage(),rkProcureInvoicePagination.getPageSize());
            IPage<RkProcureInvoiceEntity> userIPage=this.page(page,rkProcureInvoiceQueryWrapper);

            return rkProcureInvoicePagination.setData(userIPage.getRecords(),userIPage.getTotal());
        }
        List<RkProcureInvoiceEntity> list = new ArrayList<>();
        return  rkProcureInvoicePagination.setData(list,list.size());

    }

    /**
     * A variant of getList. Its permission flags are both off, its secondary ordering starts from
     * creator time, it has no project code or single companyId filter, and it applies the invoice
     * date filter before the name and supplier filters. dataType "0" returns one page. Any other
     * value, including null, returns every matching row without touching the pagination object.
     */
    @Override
    public List<RkProcureInvoiceEntity> getTypeList(RkProcureInvoicePagination rkProcureInvoicePagination, String dataType){
        String userId = userProvider.get().getUserId();
        String organizeId = userProvider.get().getOrganizeId();

        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        int rkProcureInvoiceNum = 0;
        QueryWrapper<RkProcureInvoiceEntity> rkProcureInvoiceQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkProcureInvoiceRelationEntity> rkInvoiceRelationQueryWrapper = new QueryWrapper<>();

        // Both flags are false, so neither permission block below runs whatever the request
        // origin.
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()){

            // The table name passed to the authorize service here is spelled differently from the
            // one in getList.
            Object rkProcureInvoiceObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceQueryWrapper, rkProcureInvoicePagination.getMenuId(), "rkProcureInvoice"));

            if (ObjectUtil.isEmpty(rkProcureInvoiceObj)) {
                return new ArrayList<>();
            }

            rkProcureInvoiceQueryWrapper = (QueryWrapper<RkProcureInvoiceEntity>) rkProcureInvoiceObj;
            rkProcureInvoiceNum += 1;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()){

            Object rkProcureInvoiceObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceQueryWrapper, rkProcureInvoicePagination.getMenuId(), "rkProcureInvoice"));

            if (ObjectUtil.isEmpty(rkProcureInvoiceObj)) {
                return new ArrayList<>();
            }

            rkProcureInvoiceQueryWrapper = (QueryWrapper<RkProcureInvoiceEntity>) rkProcureInvoiceObj;
            rkProcureInvoiceNum += 1;
        }

        // 查询时间倒序排
        rkProcureInvoiceQueryWrapper.lambda().orderByDesc(RkProcureInvoiceEntity::getCreatorTime);

        /**
         * 登记日期
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getApplyDate())){
            rkProcureInvoiceNum += 1;
            List<String> ApplyDateList = rkProcureInvoicePagination.getApplyDate();
            Long fir = Long.valueOf(ApplyDateList.get(0));
            Long sec = Long.valueOf(ApplyDateList.get(1));

            rkProcureInvoiceQueryWrapper.lambda().ge(RkProcureInvoiceEntity::getApplyDate, new Date(fir)).le(RkProcureInvoiceEntity::getApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getCompanyIdList())){

            rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getCompanyId, rkProcureInvoicePagination.getCompanyIdList());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceCode())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().like(RkProcureInvoiceEntity::getInvoiceCode, rkProcureInvoicePagination.getInvoiceCode());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceStatus())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getInvoiceStatus, rkProcureInvoicePagination.getInvoiceStatus());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceType())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getInvoiceType, rkProcureInvoicePagination.getInvoiceType());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getEnableMark())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().eq(RkProcureInvoiceEntity::getEnableMark, rkProcureInvoicePagination.getEnableMark());

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getBillNumber())){
            rkProcureInvoiceNum += 1;

            rkProcureInvoiceQueryWrapper.lambda().like(RkProcureInvoiceEntity::getBillNumber, rkProcureInvoicePagination.getBillNumber());

        }

        /**
         * 采购合同编号、采购合同名称、供应商
         * // 根据其条件筛选出采购合同ID
         * // 根据采购合同ID去查询合同和发票的关联表，筛选出发票ID
         * // 根据发票ID筛选发票表
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getProcureCode())){
            List<RkContractProcureEntity> byCode = rkContractProcureService.getByCode(rkProcureInvoicePagination.getProcureCode());
            if(!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if(!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }

            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> relation.getInvoiceId()).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)){
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, collect);
            } else {
                return new ArrayList<>();
            }
        }

        /**
         * 开票日期
         */
        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getInvoiceDate())){
            rkProcureInvoiceNum += 1;
            List<String> InvoiceDateList = rkProcureInvoicePagination.getInvoiceDate();
            Long fir = Long.valueOf(InvoiceDateList.get(0));
            Long sec = Long.valueOf(InvoiceDateList.get(1));

            rkProcureInvoiceQueryWrapper.lambda().ge(RkProcureInvoiceEntity::getInvoiceDate, new Date(fir)).le(RkProcureInvoiceEntity::getInvoiceDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));

        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getProcureName())){
            List<RkContractProcureEntity> byCode = rkContractProcureService.getByName(rkProcureInvoicePagination.getProcureName());
            if(!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if(!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> relation.getInvoiceId()).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)){
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, collect);
            }
        }

        if (ObjectUtil.isNotEmpty(rkProcureInvoicePagination.getSupplierName())){
            List<RkContractProcureEntity> byCode = rkContractProcureService.getBySupplierName(rkProcureInvoicePagination.getSupplierName());
            if(!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if(!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> relation.getInvoiceId()).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)){
                rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, collect);
            }
        }

        if (AllIdList.size() > 0){
            rkProcureInvoiceQueryWrapper.lambda().in(RkProcureInvoiceEntity::getId, AllIdList);
        }

        //排序

        if(ObjectUtil.isEmpty(rkProcureInvoicePagination.getSidx())){
            rkProcureInvoiceQueryWrapper.lambda().orderByDesc(RkProcureInvoiceEntity::getCreatorTime);
        }else {
            try {
                String sidx = rkProcureInvoicePagination.getSidx();
                RkProcureInvoiceEntity rkProcureInvoiceEntity = new RkProcureInvoiceEntity();
                Field declaredField = rkProcureInvoiceEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureInvoiceQueryWrapper = "asc".equals(rkProcureInvoicePagination.getSort().toLowerCase())?rkProcureInvoiceQueryWrapper.orderByAsc(value):rkProcureInvoiceQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureInvoiceQueryWrapper.lambda().orderByDesc(RkProcureInvoiceEntity::getCreatorTime);
            }
        }


        // Comparing with "0" as the receiver means a null dataType takes the unpaged branch
        // instead of throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
                Page<RkProcureInvoiceEntity> page = new Page<>(rkProcureInvoicePagination.getCurrentPage(), rkProcureInvoicePagination.getPageSize());
                IPage<RkProcureInvoiceEntity> userIPage = this.page(page, rkProcureInvoiceQueryWrapper);

                return rkProcureInvoicePagination.setData(userIPage.getRecords(),userIPage.getTotal());
            }
            List<RkProcureInvoiceEntity> list = new ArrayList<>();
            return  rkProcureInvoicePagination.setData(list,list.size());

        } else {
            // This result is not paged, and the pagination object's data and total are left as
            // they were.
            return this.list(rkProcureInvoiceQueryWrapper);
        }
    }

    /**
     * Returns the single invoice with this id, or null when none exists.
     */
    @Override
    public RkProcureInvoiceEntity getInfo(String id){
        QueryWrapper<RkProcureInvoiceEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcureInvoiceEntity entity){

        this.save(entity);
    }

    /**
     * The id argument is set on the entity before the update, so it wins over any id in the
     * request body.
     */
    @Override
    public boolean update(String id, RkProcureInvoiceEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Brings an invoice and its related rows in line with the edit form. The order is detail
     * lines, the relation row, attachments, and finally the invoice row itself. The company is
     * always taken from the current user's organization, whatever the form sent.
     */
    @Override
    public boolean updateInvoice(String id, RkProcureInvoiceUpForm rkProcureInvoiceUpForm){
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        rkProcureInvoiceUpForm.setCompanyId(organizeId);

        // Detail lines are only synced when the form sends at least one. A null or empty list
        // leaves the stored details untouched.
        if(CollectionUtil.isNotEmpty(rkProcureInvoiceUpForm.getInvoiceDetailList())){
            List<RkInvoiceDetailVO> invoiceDetailList = rkProcureInvoiceUpForm.getInvoiceDetailList();
            List<RkProcureInvoiceDetailRelEntity> listByInvoiceId = rkProcureInvoiceDetailRelService.listByInvoiceId(id);
            List<String> oldIdList = listByInvoiceId.stream().map(RkProcureInvoiceDetailRelEntity::getId).collect(Collectors.toList());
            List<String> newIdList = invoiceDetailList.stream().filter(x -> !ObjectUtil.isEmpty(x.getId())).map(RkInvoiceDetailVO::getId).collect(Collectors.toList());

            // Stored detail ids missing from the form are deleted. For example, stored {a, b, c}
            // and form lines {b, new} remove a and c. Then b is updated, and the new line gets a
            // fresh uuid and is inserted.
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
            rkProcureInvoiceDetailRelService.removeBatchByIds(needRemoveIdList);

            // Each form line is converted through JSON into a detail entity. Every line is tied to
            // this invoice id before the batch save, so lines moved from another invoice are
            // re-parented.
            List<RkProcureInvoiceDetailRelEntity> jsonToList = JsonUtil.getJsonToList(invoiceDetailList, RkProcureInvoiceDetailRelEntity.class);
            jsonToList.stream().forEach(x -> {
                x.setInvoiceId(id);
                if (ObjectUtil.isEmpty(x.getId())){
                    x.setId(RandomUtil.uuId());
                }
            });
            rkProcureInvoiceDetailRelService.saveOrUpdateBatch(jsonToList);
        }

        String procureId = rkProcureInvoiceUpForm.getProcureId();
        String payId = rkProcureInvoiceUpForm.getPayId();
        RkProcureInvoiceRelationEntity relationEntity = new RkProcureInvoiceRelationEntity();
        relationEntity.setId(RandomUtil.uuId());
        relationEntity.setInvoiceId(id);
        relationEntity.setPayId(payId);
        relationEntity.setProcureId(procureId);
        relationEntity.setCreatorTime(new Date());
        relationEntity.setCreatorUserId(userInfo.getUserId());

        // Only existing relation rows for this invoice that have a non-null procureId are updated,
        // with the form's procureId and payId. If no such row exists, nothing is written, because
        // update never inserts.
        rkProcureInvoiceRelationService.update(relationEntity, new QueryWrapper<RkProcureInvoiceRelationEntity>().lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, id).isNotNull(RkProcureInvoiceRelationEntity::getProcureId));

        // When the form carries attachments, every stored attachment with this id and the
        // CONTRACT_TYPE type is deleted first and the form's list is inserted in its place. An
        // empty list leaves stored attachments alone.
        if (CollectionUtil.isNotEmpty(rkProcureInvoiceUpForm.getAttachmentList())){
            attachmentService.deleteByContractId(id,AttachmentTypeEnum.CONTRACT_TYPE.getType());
            List<RkAttachmentUpForm> attachmentList = rkProcureInvoiceUpForm.getAttachmentList();
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(id);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList,RkAttachmentEntity.class);
            attachmentService.saveBatch(attachmentEntityList);
        }

        // updateById matches on the id carried inside the converted form, since the path id is not
        // set on this entity.
        RkProcureInvoiceEntity entity = JsonUtil.getJsonToBean(rkProcureInvoiceUpForm, RkProcureInvoiceEntity.class);
        return this.updateById(entity);
    }

    /**
     * Stores the new enableMark on the invoice as text. At value 2 it also raises two accumulated
     * totals and archives a copy of the invoice. The invoice must exist, and enableMark must be
     * non-null, because the comparison unboxes it.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model){
        RkProcureInvoiceEntity entity = rkProcureInvoiceService.getInfo(id);

        entity.setEnableMark(String.valueOf(enableMark));

        // Each call with 2 adds the amount again. Two calls for one invoice of 250.50 raise a
        // total of 1000.00 to 1501.00.
        if(enableMark == 2){

            /**
             * 发票金额累计至采购合同
             */
            RkContractProcureEntity procureInfo = rkContractProcureService.getById(entity.getProcureId());
            if(ObjectUtil.isNotEmpty(procureInfo)){
                // A null accumulated total starts at the invoice amount. Otherwise the amount is
                // added, so 1000.00 plus 250.50 gives 1250.50.
                if(ObjectUtil.isNotEmpty(procureInfo.getAccumulateInvoiceAmount())){
                    procureInfo.setAccumulateInvoiceAmount(procureInfo.getAccumulateInvoiceAmount().add(entity.getInvoiceAmount()));
                }else{
                    procureInfo.setAccumulateInvoiceAmount(entity.getInvoiceAmount());
                }

                rkContractProcureService.updateById(procureInfo);
            }

            /**
             * 发票金额累计至采购合同管理
             */
            RkProcureManageEntity procureManage = rkProcureManageService.getById(entity.getProcureId());
            if(ObjectUtil.isNotEmpty(procureManage)){
                if(ObjectUtil.isNotEmpty(procureManage.getAccumulateInvoiceAmount())){
                    procureManage.setAccumulateInvoiceAmount(procureManage.getAccumulateInvoiceAmount().add(entity.getInvoiceAmount()));
                }else{
                    procureManage.setAccumulateInvoiceAmount(entity.getInvoiceAmount());
                }
                rkProcureManageService.updateById(procureManage);
            }

            // The stored mark ends as "complete", not "2", and the archived copy made next carries
            // the same value.
            entity.setEnableMark("complete");

            // The archive entity is built by JSON conversion, so only properties whose names match
            // between the two entity types are copied.
            RkProcureInvoiceManageEntity jsonToBean = JsonUtil.getJsonToBean(entity, RkProcureInvoiceManageEntity.class);

            rkProcureInvoiceManageService.save(jsonToBean);
        }

        return this.updateById(entity);
    }

    /**
     * Removes the invoice, then calls the detail and relation removals with the same invoice id. A
     * null entity does nothing.
     */
    @Override
    public void delete(RkProcureInvoiceEntity entity){
        if(entity!=null) {
            this.removeById(entity.getId());
            rkProcureInvoiceDetailRelService.removeById(entity.getId());
            rkProcureInvoiceRelationService.removeByProcureId(entity.getId());
        }
    }

    /**
     * Returns a preview table for the import screen. Under "dataRow", each import row is turned
     * into a map through JSON. Under "columns" are fifteen column descriptors whose captions come
     * from getColumns. The descriptors share one fixed set of properties; only Caption and
     * ColumnName differ. Every descriptor's Table entry holds the full import list.
     */
    @Override
    public Map<String, Object> importPreview(List<RkProcureInvoiceImportVO> fileImportList){
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();

        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            RkProcureInvoiceImportVO rkProcureInvoiceImportVO = fileImportList.get(i);
            dataRowMap = JsonUtil.getJsonToBean(rkProcureInvoiceImportVO, Map.class);
            dataRow.add(dataRowMap);
        }

        // The loop runs over keys 1 to 15 because getColumns defines exactly those keys.
        for (int i = 1; i <= 15; i++){
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull",true);
            columnsMap.put("AutoIncrement",false);
            columnsMap.put("AutoIncrementSeed",0);
            columnsMap.put("AutoIncrementStep",1);
            columnsMap.put("Caption",getColumns(i));
            columnsMap.put("ColumnMapping",1);
            columnsMap.put("ColumnName",getColumns(i));
            columnsMap.put("Container",null);
            columnsMap.put("DataType","System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
            columnsMap.put("DateTimeMode",3);
            columnsMap.put("DefaultValue",null);
            columnsMap.put("DesignMode",false);
            columnsMap.put("Expression","");
            columnsMap.put("ExtendedProperties","");
            columnsMap.put("MaxLength",-1);
            columnsMap.put("Namespace","");
            columnsMap.put("Ordinal",0);
            columnsMap.put("Prefix","");
            columnsMap.put("ReadOnly",false);
            columnsMap.put("Site",null);
            columnsMap.put("Table",fileImportList);
            columnsMap.put("Unique",false);

            columns.add(columnsMap);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dataRow",dataRow);
        map.put("columns",columns);
        return map;
    }

    /**
     * Maps a column position from 1 to 15 to its Chinese header text, in spreadsheet order. Any
     * other key returns null. The map is rebuilt on every call.
     */
    private String getColumns(Integer key){
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "采购明细单据号");
        map.put(2, "货物或应税劳务、服务名称");
        map.put(3, "规格型号");
        map.put(4, "计量单位");
        map.put(5, "数量");
        map.put(6, "单价（含税）");
        map.put(7, "税率（%）");
        map.put(8, "未税合计");
        map.put(9, "税额");
        map.put(10, "价税合计");
        map.put(11, "票号");
        map.put(12, "登记日期");
        map.put(13, "登记人");
        map.put(14, "开票日期");
        map.put(15, "发票类型");
        return map.get(key);
    }

    /**
     * Imports invoice rows from a spreadsheet. Every row is checked against all rules. Rows with
     * no errors become an invoice, one detail line and one relation row each, all linked by fresh
     * uuids. Valid rows are saved in three batches even when other rows fail. Each saved invoice's
     * amount is then added to its contract, and the returned object reports success and failure
     * counts.
     */
    @Override
    public RkProcureInvoiceImportReturnVO importData(List<RkProcureInvoiceImportVO> dataList) throws DataException {
        UserInfo userInfo = userProvider.get();
        String companyId = userInfo.getOrganizeId();
        // The department's organizeIdTree is a comma-separated chain of ids. The last id becomes
        // ApplyDepartment and the one before it ApplyDepartmentOne. For "A,B,C" these are C and B,
        // and the tree text is "[A, B, C]" from List.toString. A chain with a single id makes the
        // length-2 index -1, which throws.
        OrganizeEntity organizeEntity = organizeService.getInfo(userInfo.getDepartmentId());
        String[] departmentTree = organizeEntity.getOrganizeIdTree().split(",");
        List<String> o1 = Arrays.asList(departmentTree);
        String ApplyDepartmentTree = o1.toString();
        String ApplyDepartmentTreeName = baseDataUtil.comSelectValues(organizeEntity.getOrganizeIdTree());
        String ApplyDepartmentOne = departmentTree[departmentTree.length-2];
        String ApplyDepartmentOneName = baseDataUtil.comSelectValues(ApplyDepartmentOne);
        String ApplyDepartment = departmentTree[departmentTree.length-1];
        String ApplyDepartmentName = baseDataUtil.comSelectValues(ApplyDepartment);
        // For each code in ProcureEncodeEnum, builds a map from a dictionary entry's full name to
        // its id, so spreadsheet text can be turned into ids. Collectors.toMap throws if two
        // entries in one dictionary share a full name.
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();
        allToList.stream().forEach(fileEncodeEnum -> {
            String encode = fileEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId,true);
            Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
            dictMap.put(encode,collect);
        });
        List<RkProcureInvoiceEntity> rkProcureInvoiceEntityList = CollectionUtil.list(false);
        List<RkProcureInvoiceDetailRelEntity> rkProcureInvoiceDetailRelEntityList = CollectionUtil.list(false);
        List<RkProcureInvoiceRelationEntity> rkProcureInvoiceRelationEntityList = CollectionUtil.list(false);

        organizeService.getList();
        List<RkProcureInvoiceImportVO> errorList = CollectionUtil.list(false);
        int errorNum = 0;
        List<String> errorMsgList = CollectionUtil.list(false);
        // Every check below runs for every row. Each failure overwrites errMsg and appends its
        // text to errorMsgList. After the checks, the collected messages are joined with ";" into
        // the row's errMsg. errorMsgList is replaced with a new list only when a row fails, so
        // passing rows never carry old messages.
        for (RkProcureInvoiceImportVO ImportVO : dataList) {
            String applyCode = "";
            String procureId = "";
            //采购明细单据号
            if(StringUtil.isNotEmpty(ImportVO.getApplyCode())){
                ImportVO.setApplyCode(StrUtil.trim(ImportVO.getApplyCode()));
                List<PurchaseGoodsListEntity> tempGoodsList = purchaseGoodsListService.getListByApplyCode(ImportVO.getApplyCode());
                if(CollectionUtil.isEmpty(tempGoodsList)){
                    errorNum++;
                    ImportVO.setErrMsg("采购明细单据号不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                }else{
                    applyCode = tempGoodsList.get(0).getId();
                    procureId = tempGoodsList.get(0).getHtId();
                }
            }else{
                errorNum++;
                ImportVO.setErrMsg("采购明细单据号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //货物或应税劳务、服务名称
            if(StringUtil.isEmpty(ImportVO.getInvoiceDetailName())){
                errorNum++;
                ImportVO.setErrMsg("货物或应税劳务、服务名称不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //规格型号
            if(StringUtil.isEmpty(ImportVO.getSpecificationModel())){
                errorNum++;
                ImportVO.setErrMsg("规格型号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //计量单位
            if(StringUtil.isEmpty(ImportVO.getUnitMeasurement())){
                errorNum++;
                ImportVO.setErrMsg("计量单位不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //数量
            if(StringUtil.isEmpty(ImportVO.getNumber())){
                errorNum++;
                ImportVO.setErrMsg("数量不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if(!NumberUtil.isNumber(ImportVO.getNumber())){
                errorNum++;
                ImportVO.setErrMsg("数量请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //含税单价
            if(StringUtil.isEmpty(ImportVO.getUnitPrice())){
                errorNum++;
                ImportVO.setErrMsg("含税单价不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if(!NumberUtil.isNumber(ImportVO.getUnitPrice())){
                errorNum++;
                ImportVO.setErrMsg("含税单价请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //未税合计
            if(StringUtil.isEmpty(ImportVO.getTotalUntax())){
                errorNum++;
                ImportVO.setErrMsg("未税合计不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if(!NumberUtil.isNumber(ImportVO.getTotalUntax())){
                errorNum++;
                ImportVO.setErrMsg("未税合计请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //税额
            if(StringUtil.isEmpty(ImportVO.getTaxAmount())){
                errorNum++;
                ImportVO.setErrMsg("税额不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if(!NumberUtil.isNumber(ImportVO.getTaxAmount())){
                errorNum++;
                ImportVO.setErrMsg("税额请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //价税合计
            if(StringUtil.isEmpty(ImportVO.getTotalPriceTax())){
                errorNum++;
                ImportVO.setErrMsg("价税合计不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if(!NumberUtil.isNumber(ImportVO.getTotalPriceTax())){
                errorNum++;
                ImportVO.setErrMsg("价税合计请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //票号
            if(StringUtil.isEmpty(ImportVO.getBillNumber())){
                errorNum++;
                ImportVO.setErrMsg("票号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //登记日期
            if(ObjectUtil.isEmpty(ImportVO.getApplyDate())){
                errorNum++;
                ImportVO.setErrMsg("登记日期不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            //开票日期
            if(ObjectUtil.isEmpty(ImportVO.getInvoiceDate())){
                errorNum++;
                ImportVO.setErrMsg("开票日期不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            String invoiceTax = "";
            //税率
            if(StrUtil.isNotEmpty(ImportVO.getInvoiceTax())){
                Map<String, String> stringStringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TAX_ENCODE.getEncode());
                String s = stringStringMap.get(ImportVO.getInvoiceTax().concat("%"));
                if(StrUtil.isEmpty(s)){
                    errorNum++;
                    ImportVO.setErrMsg("税率不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                }else{
                    invoiceTax = s;
                }
            }else{
                errorNum++;
                ImportVO.setErrMsg("税率不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            String invoiceType = "";
            //发票类型
            if(StrUtil.isNotEmpty(ImportVO.getInvoiceType())){
                Map<String, String> stringStringMap = dictMap.get(ProcureEncodeEnum.INVOICE_INVOICE_TYPE_ENCODE.getEncode());
                String s = stringStringMap.get(ImportVO.getInvoiceType());
                if(StrUtil.isEmpty(s)){
                    errorNum++;
                    ImportVO.setErrMsg("发票类型不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                }else{
                    invoiceType = s;
                }
            }else{
                errorNum++;
                ImportVO.setErrMsg("发票类型不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            // A row with any message goes to errorList with both the joined message and the
            // message list, and is not saved.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {

                ImportVO.setErrMsg(CollectionUtil.join(errorMsgList,";"));
                ImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(ImportVO);
            }else{

                // The three ids are created together, so the detail, the invoice and the relation
                // row for this spreadsheet row point at one another.
                String invoiceId = RandomUtil.uuId();
                String invoiceDetailId = RandomUtil.uuId();
                String invoiceRelationId = RandomUtil.uuId();
                RkProcureInvoiceImportVO rkProcureInvoiceImportVO = setRkProcureInvoiceImportVO(ImportVO, applyCode, invoiceTax);

                RkProcureInvoiceDetailRelEntity rkProcureInvoiceDetailRelEntity = JsonUtil.getJsonToBean(rkProcureInvoiceImportVO,RkProcureInvoiceDetailRelEntity.class);
                rkProcureInvoiceDetailRelEntity.setInvoiceId(invoiceId);
                rkProcureInvoiceDetailRelEntity.setId(invoiceDetailId);
                rkProcureInvoiceDetailRelEntityList.add(rkProcureInvoiceDetailRelEntity);

                RkProcureInvoiceImportVO rkProcureInvoiceImportVO1 = new RkProcureInvoiceImportVO();
                rkProcureInvoiceImportVO1.setBillNumber(ImportVO.getBillNumber());
                rkProcureInvoiceImportVO1.setApplyDate(ImportVO.getApplyDate());
                rkProcureInvoiceImportVO1.setApplyName(ImportVO.getApplyName());
                rkProcureInvoiceImportVO1.setInvoiceDate(ImportVO.getInvoiceDate());
                rkProcureInvoiceImportVO1.setInvoiceType(invoiceType);
                // The invoice row starts from a reduced copy holding only the bill number, the
                // dates, the typed name and the dictionary id of the invoice type. Its amount and
                // details are filled in below.
                RkProcureInvoiceEntity rkProcureInvoiceEntity = JsonUtil.getJsonToBean(rkProcureInvoiceImportVO1,RkProcureInvoiceEntity.class);
                rkProcureInvoiceEntity.setId(invoiceId);
                // The price-and-tax total is checked by the validations above to be present and
                // numeric. The same amount also seeds checkInvoice.
                rkProcureInvoiceEntity.setInvoiceAmount(new BigDecimal(ImportVO.getTotalPriceTax()));
                rkProcureInvoiceEntity.setCheckInvoice(rkProcureInvoiceEntity.getInvoiceAmount());
                rkProcureInvoiceEntity.setInvoiceCode(baseDataUtil.getBillNumber("InvoiceCode", false));
                rkProcureInvoiceEntity.setInvoiceTypeName(ImportVO.getInvoiceType());
                // The full detail entity is also kept as JSON on the invoice row.
                rkProcureInvoiceEntity.setInvoiceDetailJson(JsonUtil.getObjectToString(rkProcureInvoiceDetailRelEntity));
                rkProcureInvoiceEntityList.add(rkProcureInvoiceEntity);

                // This pass goes over every invoice collected so far, not only the new one, so
                // earlier rows are stamped again with the same user and department values. The
                // applyName read from the spreadsheet is replaced here by the current user's real
                // name.
                rkProcureInvoiceEntityList.stream().forEach(a -> {
                    a.setInvoiceStatus("1");
                    a.setApplyId(userInfo.getUserId());
                    a.setApplyName(userInfo.getRealName());
                    a.setApplyDepartment(userInfo.getDepartmentId());
                    a.setApplyDepartmentName(ApplyDepartmentName);
                    a.setApplyDepartmentOne(ApplyDepartmentOne);
                    a.setApplyDepartmentOneName(ApplyDepartmentOneName);
                    a.setApplyDepartmentTree(ApplyDepartmentTree);
                    a.setApplyDepartmentTreeName(ApplyDepartmentTreeName);
                    a.setCompanyId(companyId);
                    // Imported invoices are marked "history", unlike the "complete" mark set when
                    // an invoice is approved through updateEnableMarkById.
                    a.setEnableMark("history");
                    a.setCreatorTime(new Date());
                    a.setCreatorUserId(userInfo.getUserId());
                });

                RkProcureInvoiceRelationEntity rkProcureInvoiceRelationEntity = new RkProcureInvoiceRelationEntity();
                rkProcureInvoiceRelationEntity.setInvoiceId(invoiceId);
                rkProcureInvoiceRelationEntity.setProcureId(procureId);
                rkProcureInvoiceRelationEntity.setId(invoiceRelationId);
                rkProcureInvoiceRelationEntityList.add(rkProcureInvoiceRelationEntity);
                // As with the invoices, every relation row collected so far has its creator time
                // and user set again.
                rkProcureInvoiceRelationEntityList.stream().forEach(a -> {
                    a.setCreatorTime(new Date());
                    a.setCreatorUserId(userInfo.getUserId());

                });
            }
        }
        // Nothing is written until every row has been checked, and then invoices, relations and
        // details are saved in that order. Because this happens even when some rows failed, an
        // import can be partly saved.
        this.saveBatch(rkProcureInvoiceEntityList);
        rkProcureInvoiceRelationService.saveBatch(rkProcureInvoiceRelationEntityList);
        rkProcureInvoiceDetailRelService.saveBatch(rkProcureInvoiceDetailRelEntityList);
        // Each relation row reads its contract again through getInfo before adding that invoice's
        // amount to the accumulated total and saving the contract. A procureId that finds no
        // contract throws here.
        rkProcureInvoiceRelationEntityList.stream().forEach(a->{
            RkContractProcureEntity procureEntity = rkContractProcureService.getInfo(a.getProcureId());
            // The invoice with the matching id always exists in the list, because each relation
            // row was created together with its invoice, so get(0) finds it.
            RkProcureInvoiceEntity temp1 = rkProcureInvoiceEntityList.stream().filter(b -> b.getId().equals(a.getInvoiceId())).collect(Collectors.toList()).get(0);
            procureEntity.setAccumulateInvoiceAmount(MathUtils.add(procureEntity.getAccumulateInvoiceAmount(),temp1.getInvoiceAmount()));
            rkContractProcureService.updateById(procureEntity);
        });
        RkProcureInvoiceImportReturnVO vo = new RkProcureInvoiceImportReturnVO();
        // snum counts saved invoices and fnum counts failed rows. resultType 1 means at least one
        // row failed and failResult lists those rows with their messages; resultType 0 means every
        // row was saved.
        vo.setSnum(rkProcureInvoiceEntityList.size());
        vo.setFnum(errorList.size());
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkProcureInvoiceImportVO.class));
            return vo;
        }
        vo.setResultType(0);
        return vo;
    }

    @NotNull
    private static RkProcureInvoiceImportVO setRkProcureInvoiceImportVO(RkProcureInvoiceImportVO ImportVO, String applyCode, String invoiceTax) {
        RkProcureInvoiceImportVO rkProcureInvoiceImportVO = new RkProcureInvoiceImportVO();
        rkProcureInvoiceImportVO.setApplyCode(ImportVO.getApplyCode());
        rkProcureInvoiceImportVO.setGoodsId(applyCode);
        rkProcureInvoiceImportVO.setInvoiceDetailName(ImportVO.getInvoiceDetailName());
        rkProcureInvoiceImportVO.setSpecificationModel(ImportVO.getSpecificationModel());
        rkProcureInvoiceImportVO.setUnitMeasurement(ImportVO.getUnitMeasurement());
        rkProcureInvoiceImportVO.setNumber(ImportVO.getNumber());
        rkProcureInvoiceImportVO.setUnitPrice(ImportVO.getUnitPrice());
        rkProcureInvoiceImportVO.setInvoiceTax(invoiceTax);
        rkProcureInvoiceImportVO.setTotalUntax(ImportVO.getTotalUntax());
        rkProcureInvoiceImportVO.setTaxAmount(ImportVO.getTaxAmount());
        rkProcureInvoiceImportVO.setTotalPriceTax(ImportVO.getTotalPriceTax());
        return rkProcureInvoiceImportVO;
    }


    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, ContractImportVO contractImportVO){
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(contractImportVO, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        DownloadVO vo = exportUtil(declaredFieldsInfo2,"错误报告",dataList);
        return vo;
    }

    /**
     *
     * @param fileds 字段名和列名
     * @param explain 文件名前缀
     * @param modeList list
     * @return 错误报告
     */
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        // The JSON round trip turns the mixed row objects into plain JSON values that the Excel
        // export can read by key.
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));

        List<ExcelExportEntity> entitys = new ArrayList<>();
        for (String s : fileds.keySet()) {
            // The header text is the map value and the key picks the row property, so each map
            // entry gives one column.
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);
        }

        ExportParams exportParams = new ExportParams(null, "错误信息");
        exportParams.setType(ExcelType.XSSF);

        DownloadVO vo = DownloadVO.builder().build();
        try {
            // This blank workbook, with one empty sheet, is only written when there are no columns.
            // Otherwise it is replaced by the exported one.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    // One style object is created once and reused for every cell in column 0, so
                    // all of them share the red fill.
                    CellStyle groundStyle = workbook.createCellStyle();
                    while (sheetIterator.hasNext()) {
                        Sheet sheet = sheetIterator.next();
                        Iterator<Row> rowIterator = sheet.rowIterator();
                        while (rowIterator.hasNext()) {
                            Row row = rowIterator.next();
                            Iterator<Cell> cellIterator = row.cellIterator();
                            while (cellIterator.hasNext()) {
                                Cell cell = cellIterator.next();
                                // getStringCellValue throws on non-text cells. Such an exception
                                // reaches the outer catch, and no file is written.
                                cell.getStringCellValue().trim();
                                workbook.createFont();
                                //  错误提示列样式修改
                                if ( cell.getColumnIndex() == 0) {
                                    groundStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
                                    groundStyle.setFillForegroundColor(IndexedColors.RED.getIndex());
                                    cell.setCellStyle(groundStyle);
                                }
                            }
                        }
                    }
                } else {
                    workbook.createSheet("表单信息");
                }

                // 设置文件流写入下载文件
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(fileName);
                try {
                    workbook.write(output);
                    // The local file is uploaded under "temporary". The returned URL is built from
                    // the user id, the file name and "Temporary", joined by "#".
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#Temporary"));
                } finally {
                    // The stream is closed in this inner finally, even when writing or uploading
                    // fails, before the outer finally closes the workbook.
                    if (output != null) {
                        output.close();
                    }
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }

        } catch (Exception e) {
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }
}
