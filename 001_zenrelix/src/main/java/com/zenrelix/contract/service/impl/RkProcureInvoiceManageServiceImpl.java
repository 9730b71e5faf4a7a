/*
 * Stores and queries procurement invoice records through MyBatis-Plus: it lists and filters
 * invoices, reads and writes single records with their detail lines, contract links and
 * attachments, and imports invoices from spreadsheet rows. The list queries build one invoice
 * query. Filters on purchase contract code, name, supplier, project or contract code are first
 * turned into invoice or contract ids through the relation and contract services, then added as IN
 * conditions. The import checks each row, groups valid rows of one purchase contract into one
 * invoice with several detail lines, and saves all batches. It then recomputes invoice totals and
 * adds them to the contract's accumulated invoiced amount. Import preview and error export build
 * table metadata or an Excel workbook from a template object's fields, found by reflection.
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
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceManageEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.mapper.RkProcureInvoiceManageMapper;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.ContractImportVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceDetailVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceManageImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkInvoiceManageImportVO;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManagePagination;
import com.zenrelix.contract.model.rkprocureinvoicemanage.RkProcureInvoiceManageUpForm;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProcureInvoiceDetailRelService;
import com.zenrelix.contract.service.RkProcureInvoiceManageService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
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

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 采购发票管理
 */
@Service
@Slf4j
public class RkProcureInvoiceManageServiceImpl extends ServiceImpl<RkProcureInvoiceManageMapper, RkProcureInvoiceManageEntity> implements RkProcureInvoiceManageService {

    /**
     * Supplies the current user; organization, department, user id, real name and the
     * administrator flag used by the methods below all come from here.
     */
    @Autowired
    private UserProvider userProvider;

    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private RkProcureInvoiceDetailRelService rkProcureInvoiceDetailRelService;
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    /**
     * Attachments are stored per owner id and file type; an invoice edit replaces that set as a
     * whole.
     */
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private RkContractProcureService rkContractProcureService;

    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    /**
     * Turns organization id strings into names and produces new invoice codes for imported rows
     * that have none.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary file path and the storage type used when the error workbook is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private OrganizeService organizeService;

    /**
     * Contract records, searched by partial code within the user's company by the list filters.
     */
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Purchase contract records: resolves contract codes and names in getList and the import, and
     * holds the accumulated invoiced amount that the import increases.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    /**
     * Material master data: its code list is loaded once per import to check each row's material
     * code, and single records are fetched for codes that pass.
     */
    @Autowired
    private CrmErpMaterialService crmErpMaterialService;
    /**
     * Receives a copy of each imported invoice, saved next to the manage record and updated again
     * after totals are computed.
     */
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;

    /**
     * Builds one invoice query from the pagination filters and returns one page of matches, also
     * storing the records and total on the pagination object through setData. The filters resolved
     * through other tables end the call early with a new empty list, without setData, when they
     * find nothing. The contract code filter is the exception: when it finds nothing it only adds
     * no condition.
     */
    @Override
    public List<RkProcureInvoiceManageEntity> getList(RkProcureInvoiceManagePagination rkProcureInvoiceManagePagination) {
        userProvider.get().getUserId();
        // The organization id limits the contract code filter to contracts of the user's own
        // company.
        String company = userProvider.get().getOrganizeId();
        List<String> AllIdList = new ArrayList();
        int total = 0;
        int rkProcureInvoiceManageNum = 0;
        //合同
        QueryWrapper<RkProcureInvoiceManageEntity> rkProcureInvoiceManageQueryWrapper = new QueryWrapper<>();
        // The code, name, supplier and contract code filters all reuse this one relation wrapper.
        // When several are given, each later relation query still carries the procureId IN
        // conditions added by the earlier ones.
        QueryWrapper<RkProcureInvoiceRelationEntity> rkInvoiceRelationQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractEntity> rkContractEntityQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureEntity> rkContractProcureWrapper = new QueryWrapper<>();

        //数据权限开关
        boolean pcPermission = true;
        boolean appPermission = false;
        // A request counts as PC only when the jsbos-origin header equals pc. With the switches
        // set here, only PC requests from non-administrators get the data-permission condition,
        // and app requests are never restricted.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                // getCondition returns a wrapper carrying the user's data-permission rules for
                // this menu and table, and it replaces the local wrapper. An empty result means
                // nothing is visible, so the call ends with an empty list.
                Object rkProcureInvoiceManageObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceManageQueryWrapper, rkProcureInvoiceManagePagination.getMenuId(), "rk_procure_invoice_manage"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceManageObj)) {
                    return new ArrayList<>();
                } else {
                    rkProcureInvoiceManageQueryWrapper = (QueryWrapper<RkProcureInvoiceManageEntity>) rkProcureInvoiceManageObj;
                    rkProcureInvoiceManageNum++;
                }
            }
        }
        // The same check for non-PC clients; it runs only when appPermission is switched on.
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureInvoiceManageObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceManageQueryWrapper, rkProcureInvoiceManagePagination.getMenuId(), "rk_procure_invoice_manage"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceManageObj)) {
                    return new ArrayList<>();
                } else {
                    rkProcureInvoiceManageQueryWrapper = (QueryWrapper<RkProcureInvoiceManageEntity>) rkProcureInvoiceManageObj;
                    rkProcureInvoiceManageNum++;
                }
            }
        }
        // ApplyDate descending is the primary ORDER BY only when no sidx is given; otherwise the
        // sort from sidx below comes first.
        rkProcureInvoiceManageQueryWrapper.lambda().orderByDesc(ObjectUtil.isEmpty(rkProcureInvoiceManagePagination.getSidx()), RkProcureInvoiceManageEntity::getApplyDate);
        //普通筛选
        //申请日期
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getApplyDate())) {
            rkProcureInvoiceManageNum++;
            List<String> ApplyDateList = rkProcureInvoiceManagePagination.getApplyDate();
            // The range arrives as two millisecond timestamps held in strings, and both entries
            // are required: a list with one entry throws IndexOutOfBoundsException, and
            // non-numeric text throws NumberFormatException.
            Long fir = Long.valueOf(ApplyDateList.get(0));
            Long sec = Long.valueOf(ApplyDateList.get(1));
            // The lower bound is the first instant as given. The upper bound is moved to 23:59:59
            // on the day of the second instant, so records from the whole last day are included.
            rkProcureInvoiceManageQueryWrapper.lambda().ge(RkProcureInvoiceManageEntity::getApplyDate, new Date(fir)).le(RkProcureInvoiceManageEntity::getApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //发票编码
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceCode())) {
            rkProcureInvoiceManageNum++;
            // Partial match: MyBatis-Plus like wraps the value in percent signs on both sides, and
            // the bill number filter below does the same.
            rkProcureInvoiceManageQueryWrapper.lambda().like(RkProcureInvoiceManageEntity::getInvoiceCode, rkProcureInvoiceManagePagination.getInvoiceCode());
        }
        //发票状态
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceStatus())) {
            rkProcureInvoiceManageNum++;
            // Exact match on status; type and workflow mark below are matched the same way.
            rkProcureInvoiceManageQueryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getInvoiceStatus, rkProcureInvoiceManagePagination.getInvoiceStatus());
        }
        //发票类型
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceType())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getInvoiceType, rkProcureInvoiceManagePagination.getInvoiceType());
        }
        //工作流状态
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getEnableMark())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getEnableMark, rkProcureInvoiceManagePagination.getEnableMark());
        }
        //票据号
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getBillNumber())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().like(RkProcureInvoiceManageEntity::getBillNumber, rkProcureInvoiceManagePagination.getBillNumber());
        }

        //采购合同编码:查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getProcureCode())) {
            // Purchase contract codes become contract ids, and the relation rows then turn those
            // ids into invoice ids; the invoice must be one of those ids.
            List<RkProcureManageEntity> byCode = rkProcureManageService.getByCode(rkProcureInvoiceManagePagination.getProcureCode());
            // No matching contract means no invoice can match, so the method returns before the
            // page query runs.
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            //采购合同IdList
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if (!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> {
                return relation.getInvoiceId();
            }).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                // Each filter adds its own IN on Id, and these conditions are ANDed, so the result
                // is the intersection of all the filters given. When none of the found contracts
                // has an invoice relation, an empty list is returned.
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
            } else {
                return new ArrayList<>();
            }
        }


        //采购合同名称:查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getProcureName())) {
            // The same chain as the code filter, but purchase contracts are matched by name.
            List<RkProcureManageEntity> byCode = rkProcureManageService.getByName(rkProcureInvoiceManagePagination.getProcureName());
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            //采购合同IdList
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if (!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            // The shared relation wrapper may still hold the procureId IN from the code filter, so
            // when both filters are given, only relation rows meeting both conditions are found.
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> {
                return relation.getInvoiceId();
            }).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
            } else {
                return new ArrayList<>();
            }
        }

        //供应商名称:查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getSupplierName())) {
            // Supplier name is matched on purchase contract records from rkContractProcureService,
            // and their ids then go through the same relation lookup.
            List<RkContractProcureEntity> byCode = rkContractProcureService.getBySupplierName(rkProcureInvoiceManagePagination.getSupplierName());
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            //采购合同IdList
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if (!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> {
                return relation.getInvoiceId();
            }).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
            } else {
                return new ArrayList<>();
            }
        }


        //项目编号:通过项目ID查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getProjectCode())) {
            // Project codes lead to projects, and projects lead by projectId to purchase
            // contracts. The invoice's own ProcureId must be among those contracts; no relation
            // rows are used here.
            List<RkContractProjectEntity> listByCode = rkContractProjectService.getListByCode(rkProcureInvoiceManagePagination.getProjectCode());
            if (!CollectionUtil.isNotEmpty(listByCode)) {
                return new ArrayList<>();
            }
            List<String> projectIdList = listByCode.stream().map(RkContractProjectEntity::getId).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(projectIdList)) {
                LambdaQueryWrapper<RkContractProcureEntity> in = rkContractProcureWrapper.lambda().in(RkContractProcureEntity::getProjectId, projectIdList);
                List<RkContractProcureEntity> procureList = rkContractProcureService.list(in);
                List<String> collect = procureList.stream().map(procure -> procure.getId()).collect(Collectors.toList());
                // Projects without any purchase contract end the query with an empty list.
                if (!CollectionUtil.isNotEmpty(collect)) {
                    return new ArrayList<>();
                }
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getProcureId, collect);
            }

        }

        //合同编码，查采购合同ID:通过采购合同ID去查发票ID
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getContractCode())) {
            // Contracts are matched by partial code, but only within the current user's company.
            LambdaQueryWrapper<RkContractEntity> rkContractEntityLambdaQueryWrapper = rkContractEntityQueryWrapper.lambda()
                    .eq(RkContractEntity::getCompanyId, company).like(RkContractEntity::getContractCode, rkProcureInvoiceManagePagination.getContractCode());
            List<RkContractEntity> byCode = rkContractService.list(rkContractEntityLambdaQueryWrapper);
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>(); // 如果没有找到合同，直接返回空列表
            }

            // 获取合同ID列表
            List<String> contractIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());

            if (!CollectionUtil.isNotEmpty(contractIdList)) {
                return new ArrayList<>(); // 合同ID列表为空，直接返回空列表
            }

            // 查询关联的采购合同ID
            List<RkContractProcureRelationEntity> relationProcureList = rkContractProcureRelationService.listByIds(contractIdList);

            // When no relation row is found here, or no invoice relation matches below, this
            // filter adds no condition and the other filters still apply.
            if (CollectionUtil.isNotEmpty(relationProcureList)) {
                // 获取关联的采购合同ID列表
                List<String> procureIdList = relationProcureList.stream().map(code -> code.getProcureId()).collect(Collectors.toList());

                LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
                List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
                List<String> collect = list.stream().map(relation -> {
                    return relation.getInvoiceId();
                }).collect(Collectors.toList());
                // Unlike the other relation filters, an empty result here does not turn into an
                // empty list; the filter is simply dropped.
                if (CollectionUtil.isNotEmpty(collect)) {
                    rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
                }
            }
        }

        //开票日期
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceDate())) {
            rkProcureInvoiceManageNum++;
            List<String> InvoiceDateList = rkProcureInvoiceManagePagination.getInvoiceDate();
            Long fir = Long.valueOf(InvoiceDateList.get(0));
            Long sec = Long.valueOf(InvoiceDateList.get(1));
            // The same inclusive range handling as the apply date: both entries are required, and
            // the end is extended to the end of its day.
            rkProcureInvoiceManageQueryWrapper.lambda().ge(RkProcureInvoiceManageEntity::getInvoiceDate, new Date(fir)).le(RkProcureInvoiceManageEntity::getInvoiceDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, AllIdList);
        }
        //排序
        if (ObjectUtil.isEmpty(rkProcureInvoiceManagePagination.getSidx())) {
            // Without sidx the rows are ordered by ApplyDate, then CreatorTime, both descending.
            rkProcureInvoiceManageQueryWrapper.lambda().orderByDesc(RkProcureInvoiceManageEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkProcureInvoiceManagePagination.getSidx();
                RkProcureInvoiceManageEntity rkProcureInvoiceManageEntity = new RkProcureInvoiceManageEntity();
                // sidx must be the Java field name, not the column name; its @TableField value
                // supplies the column. An unknown name is only printed, and the default order is
                // used. A sort of 'asc' in any letter case sorts ascending; any other value sorts
                // descending.
                Field declaredField = rkProcureInvoiceManageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // The sort value is read only here, so it must be non-null whenever sidx is given.
                // Otherwise toLowerCase throws NullPointerException, and this catch does not
                // handle it.
                rkProcureInvoiceManageQueryWrapper = "asc".equals(rkProcureInvoiceManagePagination.getSort().toLowerCase()) ? rkProcureInvoiceManageQueryWrapper.orderByAsc(value) : rkProcureInvoiceManageQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureInvoiceManageQueryWrapper.lambda().orderByDesc(RkProcureInvoiceManageEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // Page number and size come from the pagination object. setData stores the page's
            // records and the total match count on it, and its return value is passed back.
            Page<RkProcureInvoiceManageEntity> page = new Page<>(rkProcureInvoiceManagePagination.getCurrentPage(), rkProcureInvoiceManagePagination.getPageSize());
            IPage<RkProcureInvoiceManageEntity> userIPage = this.page(page, rkProcureInvoiceManageQueryWrapper);
            return rkProcureInvoiceManagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcureInvoiceManageEntity> list = new ArrayList<>();
            return rkProcureInvoiceManagePagination.setData(list, list.size());
        }
    }

    /**
     * Runs the same kind of filtered query as getList. When dataType is 0 it returns one page; any
     * other dataType returns every matching invoice without paging. Both permission switches are
     * off here, so no data-permission condition is ever applied. Relation lookups that find
     * contracts but no linked invoice add no condition, where getList would return an empty list.
     */
    @Override
    public List<RkProcureInvoiceManageEntity> getTypeList(RkProcureInvoiceManagePagination rkProcureInvoiceManagePagination, String dataType) {
        userProvider.get().getUserId();
        String company = userProvider.get().getOrganizeId();
        List<String> AllIdList = new ArrayList();
        int total = 0;
        int rkProcureInvoiceManageNum = 0;
        //合同
        QueryWrapper<RkProcureInvoiceManageEntity> rkProcureInvoiceManageQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkProcureInvoiceRelationEntity> rkInvoiceRelationQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractEntity> rkContractEntityQueryWrapper = new QueryWrapper<>();

        //数据权限开关
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureInvoiceManageObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceManageQueryWrapper, rkProcureInvoiceManagePagination.getMenuId(), "rkProcureInvoiceManage"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceManageObj)) {
                    return new ArrayList<>();
                } else {
                    rkProcureInvoiceManageQueryWrapper = (QueryWrapper<RkProcureInvoiceManageEntity>) rkProcureInvoiceManageObj;
                    rkProcureInvoiceManageNum++;
                }
            }
        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureInvoiceManageObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceManageQueryWrapper, rkProcureInvoiceManagePagination.getMenuId(), "rkProcureInvoiceManage"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceManageObj)) {
                    return new ArrayList<>();
                } else {
                    rkProcureInvoiceManageQueryWrapper = (QueryWrapper<RkProcureInvoiceManageEntity>) rkProcureInvoiceManageObj;
                    rkProcureInvoiceManageNum++;
                }
            }
        }
        // CreatorTime descending is always the first sort key here, so a sidx given below only
        // orders rows that share a creation time.
        rkProcureInvoiceManageQueryWrapper.lambda().orderByDesc(RkProcureInvoiceManageEntity::getCreatorTime);
        //普通筛选
        //申请日期
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getApplyDate())) {
            rkProcureInvoiceManageNum++;
            List<String> ApplyDateList = rkProcureInvoiceManagePagination.getApplyDate();
            Long fir = Long.valueOf(ApplyDateList.get(0));
            Long sec = Long.valueOf(ApplyDateList.get(1));
            rkProcureInvoiceManageQueryWrapper.lambda().ge(RkProcureInvoiceManageEntity::getApplyDate, new Date(fir)).le(RkProcureInvoiceManageEntity::getApplyDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        //发票编码
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceCode())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().like(RkProcureInvoiceManageEntity::getInvoiceCode, rkProcureInvoiceManagePagination.getInvoiceCode());
        }
        //发票状态
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceStatus())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getInvoiceStatus, rkProcureInvoiceManagePagination.getInvoiceStatus());
        }
        //发票类型
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceType())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getInvoiceType, rkProcureInvoiceManagePagination.getInvoiceType());
        }
        //工作流状态
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getEnableMark())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getEnableMark, rkProcureInvoiceManagePagination.getEnableMark());
        }
        //票据号
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getBillNumber())) {
            rkProcureInvoiceManageNum++;
            rkProcureInvoiceManageQueryWrapper.lambda().like(RkProcureInvoiceManageEntity::getBillNumber, rkProcureInvoiceManagePagination.getBillNumber());
        }

        //采购合同编码:查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getProcureCode())) {
            // This variant resolves purchase contract codes through rkContractProcureService,
            // while getList uses rkProcureManageService.
            List<RkContractProcureEntity> byCode = rkContractProcureService.getByCode(rkProcureInvoiceManagePagination.getProcureCode());
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            //采购合同IdList
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if (!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> {
                return relation.getInvoiceId();
            }).collect(Collectors.toList());
            // When the contracts have no linked invoice, the filter adds nothing and the query
            // goes on without any contract condition.
            if (CollectionUtil.isNotEmpty(collect)) {
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
            }
        }

        //开票日期
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getInvoiceDate())) {
            rkProcureInvoiceManageNum++;
            List<String> InvoiceDateList = rkProcureInvoiceManagePagination.getInvoiceDate();
            Long fir = Long.valueOf(InvoiceDateList.get(0));
            Long sec = Long.valueOf(InvoiceDateList.get(1));
            rkProcureInvoiceManageQueryWrapper.lambda().ge(RkProcureInvoiceManageEntity::getInvoiceDate, new Date(fir)).le(RkProcureInvoiceManageEntity::getInvoiceDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        //采购合同名称:查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getProcureName())) {
            // Name lookup through rkContractProcureService; the shared relation wrapper still
            // holds the code filter's condition if both were given.
            List<RkContractProcureEntity> byCode = rkContractProcureService.getByName(rkProcureInvoiceManagePagination.getProcureName());
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            //采购合同IdList
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if (!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> {
                return relation.getInvoiceId();
            }).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
            }
        }

        //供应商名称:查采购合同
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getSupplierName())) {
            // Supplier lookup follows the same chain and also adds no condition when the found
            // contracts have no invoice relation.
            List<RkContractProcureEntity> byCode = rkContractProcureService.getBySupplierName(rkProcureInvoiceManagePagination.getSupplierName());
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>();
            }
            //采购合同IdList
            List<String> procureIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
            if (!CollectionUtil.isNotEmpty(procureIdList)) {
                return new ArrayList<>();
            }
            LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
            List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
            List<String> collect = list.stream().map(relation -> {
                return relation.getInvoiceId();
            }).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(collect)) {
                rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
            }
        }

        //合同编码，查采购合同ID:通过采购合同ID去查发票ID
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceManagePagination.getContractCode())) {
            // The same company-limited contract code chain as in getList.
            LambdaQueryWrapper<RkContractEntity> rkContractEntityLambdaQueryWrapper = rkContractEntityQueryWrapper.lambda()
                    .eq(RkContractEntity::getCompanyId, company).like(RkContractEntity::getContractCode, rkProcureInvoiceManagePagination.getContractCode());
            List<RkContractEntity> byCode = rkContractService.list(rkContractEntityLambdaQueryWrapper);
            if (!CollectionUtil.isNotEmpty(byCode)) {
                return new ArrayList<>(); // 如果没有找到合同，直接返回空列表
            }

            // 获取合同ID列表
            List<String> contractIdList = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());

            if (!CollectionUtil.isNotEmpty(contractIdList)) {
                return new ArrayList<>(); // 合同ID列表为空，直接返回空列表
            }

            // 查询关联的采购合同ID
            List<RkContractProcureRelationEntity> relationProcureList = rkContractProcureRelationService.listByIds(contractIdList);

            if (CollectionUtil.isNotEmpty(relationProcureList)) {
                // 获取关联的采购合同ID列表
                List<String> procureIdList = relationProcureList.stream().map(code -> code.getProcureId()).collect(Collectors.toList());
                LambdaQueryWrapper<RkProcureInvoiceRelationEntity> relationList = rkInvoiceRelationQueryWrapper.lambda().in(RkProcureInvoiceRelationEntity::getProcureId, procureIdList);
                List<RkProcureInvoiceRelationEntity> list = rkProcureInvoiceRelationService.list(relationList);
                List<String> collect = list.stream().map(relation -> {
                    return relation.getInvoiceId();
                }).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, collect);
                }
            }
        }

        if (AllIdList.size() > 0) {
            rkProcureInvoiceManageQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getId, AllIdList);
        }
        //排序
        if (ObjectUtil.isEmpty(rkProcureInvoiceManagePagination.getSidx())) {
            rkProcureInvoiceManageQueryWrapper.lambda().orderByDesc(RkProcureInvoiceManageEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkProcureInvoiceManagePagination.getSidx();
                RkProcureInvoiceManageEntity rkProcureInvoiceManageEntity = new RkProcureInvoiceManageEntity();
                Field declaredField = rkProcureInvoiceManageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkProcureInvoiceManageQueryWrapper = "asc".equals(rkProcureInvoiceManagePagination.getSort().toLowerCase()) ? rkProcureInvoiceManageQueryWrapper.orderByAsc(value) : rkProcureInvoiceManageQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureInvoiceManageQueryWrapper.lambda().orderByDesc(RkProcureInvoiceManageEntity::getCreatorTime);
            }
        }
        // Only the string 0 selects paging; null or any other value falls through to the unpaged
        // list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureInvoiceManageEntity> page = new Page<>(rkProcureInvoiceManagePagination.getCurrentPage(), rkProcureInvoiceManagePagination.getPageSize());
                IPage<RkProcureInvoiceManageEntity> userIPage = this.page(page, rkProcureInvoiceManageQueryWrapper);
                return rkProcureInvoiceManagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureInvoiceManageEntity> list = new ArrayList<>();
                return rkProcureInvoiceManagePagination.setData(list, list.size());
            }
        } else {
            // All matching rows are loaded at once and setData is not called, so the pagination
            // object is left as it was.
            return this.list(rkProcureInvoiceManageQueryWrapper);
        }
    }


    /**
     * Loads one invoice by primary key; when no row matches, the result is null.
     */
    @Override
    public RkProcureInvoiceManageEntity getInfo(String id) {
        QueryWrapper<RkProcureInvoiceManageEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * getOne with only a wrapper expects at most one row, and MyBatis-Plus raises an exception
     * when several invoices share the code. getListByCode below does not fail in that case.
     */
    @Override
    public RkProcureInvoiceManageEntity getInfoByCode(String code) {
        QueryWrapper<RkProcureInvoiceManageEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getInvoiceCode, code);
        return this.getOne(queryWrapper);
    }

    /**
     * An exact code match that returns every invoice with that code; the import uses it to reject
     * codes that already exist.
     */
    @Override
    public List<RkProcureInvoiceManageEntity> getListByCode(String code) {
        QueryWrapper<RkProcureInvoiceManageEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getInvoiceCode, code);
        return this.list(queryWrapper);
    }

    /**
     * Matches on the invoice's own ProcureId column; links kept only in the relation table are not
     * considered.
     */
    @Override
    public List<RkProcureInvoiceManageEntity> listByProcureId(String procureId) {
        QueryWrapper<RkProcureInvoiceManageEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceManageEntity::getProcureId, procureId);
        return this.list(queryWrapper);
    }

    /**
     * Inserts the header only; detail lines, relations and attachments are left alone.
     */
    @Override
    public void create(RkProcureInvoiceManageEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkProcureInvoiceManageEntity entity) {
        // The id parameter overrides any id already in the entity before the update by primary
        // key.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Saves an edited invoice with its detail lines, its contract and payment link and its
     * attachments, then writes the header with approval mark complete. Details and attachments
     * change only when the form brings a non-empty list, so leaving out a list keeps the stored
     * rows as they are.
     */
    @Override
    public boolean updateInvoice(String id, RkProcureInvoiceManageUpForm rkProcureInvoiceManageUpForm) {
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        // The company is forced to the current user's organization before the form is copied into
        // the entity at the end.
        rkProcureInvoiceManageUpForm.setCompanyId(organizeId);
        //修改明细
        if (CollectionUtil.isNotEmpty(rkProcureInvoiceManageUpForm.getInvoiceDetailList())) {
            List<RkInvoiceDetailVO> invoiceDetailList = rkProcureInvoiceManageUpForm.getInvoiceDetailList();
            //修改前
            List<RkProcureInvoiceDetailRelEntity> listByInvoiceId = rkProcureInvoiceDetailRelService.listByInvoiceId(id);
            // Stored detail ids and the ids kept in the form decide which rows to delete. For
            // example, stored lines a, b and c, and form rows with ids a and c plus one row
            // without an id, delete b, update a and c, and insert the new row.
            List<String> oldIdList = listByInvoiceId.stream().map(RkProcureInvoiceDetailRelEntity::getId).collect(Collectors.toList());
            //修改后
            List<String> newIdList = invoiceDetailList.stream().filter(x -> !ObjectUtil.isEmpty(x.getId())).map(RkInvoiceDetailVO::getId).collect(Collectors.toList());
            //修改前- 修改后 为 = 删除的数据
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
            //删除明细表
            rkProcureInvoiceDetailRelService.removeBatchByIds(needRemoveIdList);
            //修改新增
            List<RkProcureInvoiceDetailRelEntity> jsonToList = JsonUtil.getJsonToList(invoiceDetailList, RkProcureInvoiceDetailRelEntity.class);
            // Every line is tied to this invoice id. Rows without an id get a new uuid, so
            // saveOrUpdateBatch inserts them rather than updating.
            jsonToList.stream().forEach(x -> {
                x.setInvoiceId(id);
                if (ObjectUtil.isEmpty(x.getId())) {
                    x.setId(RandomUtil.uuId());
                }
            });
            //添加明细实体
            rkProcureInvoiceDetailRelService.saveOrUpdateBatch(jsonToList);
        }

        //修改关联采购合同ID
        String procureId = rkProcureInvoiceManageUpForm.getProcureId();
        String payId = rkProcureInvoiceManageUpForm.getPayId();
        // This entity carries the new contract and payment ids. It is applied as an update to this
        // invoice's relation rows that already have a procureId, so no row is inserted when none
        // exists.
        RkProcureInvoiceRelationEntity relationEntity = new RkProcureInvoiceRelationEntity();
        relationEntity.setId(RandomUtil.uuId());
        relationEntity.setInvoiceId(id);
        relationEntity.setPayId(payId);
        relationEntity.setProcureId(procureId);
        relationEntity.setCreatorTime(new Date());
        relationEntity.setCreatorUserId(userInfo.getUserId());
        rkProcureInvoiceRelationService.update(relationEntity, new QueryWrapper<RkProcureInvoiceRelationEntity>().lambda().eq(RkProcureInvoiceRelationEntity::getInvoiceId, id).isNotNull(RkProcureInvoiceRelationEntity::getProcureId));

        //修改附件
        if (CollectionUtil.isNotEmpty(rkProcureInvoiceManageUpForm.getAttachmentList())) {
            //删除原附件
            attachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
            //更新最新的附件
            List<RkAttachmentUpForm> attachmentList = rkProcureInvoiceManageUpForm.getAttachmentList();
            // Each new attachment gets this invoice id and the same CONTRACT_TYPE used by the
            // delete above, so the next edit finds and replaces it.
            attachmentList.stream().forEach(attach -> {
                attach.setContractId(id);
                attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
            });
            List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
            //添加新的附件
            attachmentService.saveBatch(attachmentEntityList);
        }
        // The header row to update is picked by the id inside the form. The id parameter is used
        // only for the detail, relation and attachment changes above.
        RkProcureInvoiceManageEntity entity = JsonUtil.getJsonToBean(rkProcureInvoiceManageUpForm, RkProcureInvoiceManageEntity.class);
        //设置审批状态为完成
        entity.setEnableMark("complete");
        // The approval mark is set to complete on every edit, whatever the form carried.
        return this.updateById(entity);
    }

    /**
     * Does nothing for a null entity. Otherwise it removes the invoice row by its id, then calls
     * the detail and relation services with the same invoice id.
     */
    @Override
    public void delete(RkProcureInvoiceManageEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
            rkProcureInvoiceDetailRelService.removeById(entity.getId());
            rkProcureInvoiceRelationService.removeByProcureId(entity.getId());
        }
    }

    /**
     * Builds a preview table from the parsed import rows. dataRow holds each row converted to a
     * map through JSON. columns holds one column description per declared field of the template
     * object o, using the property names of a .NET data column with the type given as
     * System.String.
     */
    @Override
    public Map<String, Object> importPreview(List<RkInvoiceManageImportVO> fileImportList, Object o) {
        //定义dataRow，columns
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();

        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            RkInvoiceManageImportVO rkInvoiceManageImportVO = fileImportList.get(i);
            // The converted map replaces the empty one; its keys are the row's JSON property
            // names.
            dataRowMap = JsonUtil.getJsonToBean(rkInvoiceManageImportVO, Map.class);
            dataRow.add(dataRowMap);
        }


        //表格的列数
        Map<String, String> fieldsInfo = MapUtil.newHashMap();
        try {
            // If reflection fails, the exception is only printed and the map stays empty, so the
            // preview has rows but no columns.
            fieldsInfo = ReflectionUtil.getDeclaredFieldsInfo2(o, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Columns are numbered from 1 to match getColumns, which maps position i to the i-th field
        // name.
        for (int i = 1; i <= fieldsInfo.size(); i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            // getColumns reflects over o again on each call, twice per column here, so caption and
            // column name always hold the same field name.
            columnsMap.put("Caption", getColumns(o, i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", getColumns(o, i));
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
            // Every column holds a reference to the whole import list under Table.
            columnsMap.put("Table", fileImportList);
            columnsMap.put("Unique", false);
            columns.add(columnsMap);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    /**
     * 获取第key个字段名（从1开始）
     */
    private String getColumns(Object o, Integer key) {
        // Returns null when key is outside 1 to the number of fields, or when reflection fails and
        // the map stays empty.
        Map<String, String> declaredFieldsInfo = MapUtil.newHashMap();
        try {
            declaredFieldsInfo = ReflectionUtil.getDeclaredFieldsInfo2(o, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        Map<Integer, String> map = new HashMap<>();
        int i = 1;
        // Positions follow the key iteration order of the map returned by getDeclaredFieldsInfo2,
        // and importPreview relies on that order to number its columns.
        for (String s : declaredFieldsInfo.keySet()) {
            map.put(i, s);
            i++;
        }
        return map.get(key);
    }

    /**
     * Checks imported rows, saves invoices with their detail lines, relations and copies in
     * batches, then computes totals. A row with any error goes to the failure list, but the valid
     * rows are still saved, so a file can be partly imported. Valid rows that name the same found
     * purchase contract become detail lines of the first invoice this call created for that
     * contract.
     */
    @Override
    public RkInvoiceManageImportReturnVO importData(List<RkInvoiceManageImportVO> dataList) throws DataException {
        UserInfo userInfo = userProvider.get();
        userInfo.getOrganizeId();
        // The material code list is loaded once into a set, so each row's code check is a lookup
        // rather than a query.
        List<String> codeList = crmErpMaterialService.getInfoList();
        HashSet<String> codeSet = new HashSet<>(codeList);
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();
        // For each encode in ProcureEncodeEnum, the dictionary items are loaded and mapped from
        // display name to item id. Rows give tax rate and invoice type by name, and the id is what
        // gets stored. Collectors.toMap throws IllegalStateException if two items of one
        // dictionary share a display name.
        allToList.stream().forEach(fileEncodeEnum -> {
            String encode = fileEncodeEnum.getEncode();
            //根据编码去找字典类型
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            //根据字典类型id去找字典数据
            String dictionaryTypeId = typeEntityList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            //存入map ，方便取值
            Map<String, String> collect1 = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
            dictMap.put(encode, collect1);
        });

        // The current user's department supplies the department fields copied onto every new
        // invoice.
        OrganizeEntity organizeEntity = organizeService.getInfo(userInfo.getDepartmentId());
        //取公司id,部门名称，部门树，用于赋值
        String[] departmentTree = organizeEntity.getOrganizeIdTree().split(",");
        //去掉前两级
        String[] newArray = new String[departmentTree.length - 2];
        // The tree needs at least two ids, or the array creation above throws
        // NegativeArraySizeException. For a tree a,b,c,d, the first two ids are dropped, which
        // gives [c, d] as the stored tree, c (the second-to-last id) as ApplyDepartmentOne, and d
        // as ApplyDepartment.
        System.arraycopy(departmentTree, 2, newArray, 0, newArray.length);
        List<String> o1 = Arrays.asList(newArray);
        // The tree string keeps the List format, with brackets and comma-space separators, and
        // comSelectValues turns that same string into names.
        String ApplyDepartmentTree = o1.toString();
        //部门树名称
        String ApplyDepartmentTreeName = baseDataUtil.comSelectValues(ApplyDepartmentTree);

        //一级部门
        String ApplyDepartmentOne = departmentTree[departmentTree.length - 2];
        //一级部门名称
        String ApplyDepartmentOneName = baseDataUtil.comSelectValues(ApplyDepartmentOne);
        //部门
        String ApplyDepartment = departmentTree[departmentTree.length - 1];
        //部门名称
        String ApplyDepartmentName = baseDataUtil.comSelectValues(ApplyDepartment);


        List<RkProcureInvoiceManageEntity> rkProcureInvoiceManageList = CollectionUtil.list(false);
        List<RkProcureInvoiceEntity> rkProcureInvoiceList = CollectionUtil.list(false);
        List<RkProcureInvoiceRelationEntity> rkProcureInvoiceRelationEntityList = CollectionUtil.list(false);
        List<RkProcureInvoiceDetailRelEntity> rkProcureInvoiceDetailRelList = CollectionUtil.list(false);
        List<RkInvoiceManageImportVO> errorList = CollectionUtil.list(false);
        int sum = 0;
        int errNum = 0;
        // Holds messages for the current row only; it is replaced after a failing row is recorded,
        // so no message carries over to the next row.
        List<String> errorMsgList = CollectionUtil.list(false);


        Map<String, List<RkInvoiceManageImportVO>> collect = new HashMap<>();

        // Each check below puts its message on the row and in errorMsgList. A row fails if any
        // message was added, including the material code checks, which do not count in errNum.
        for (RkInvoiceManageImportVO ImportVO : dataList) {
            //登记日期
            if (ObjectUtil.isEmpty(ImportVO.getApplyDate())) {
                errNum++;
                ImportVO.setErrMsg("登记日期不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //票据号
            if (ObjectUtil.isEmpty(ImportVO.getBillNumber())) {
                errNum++;
                ImportVO.setErrMsg("票据号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //发票编码是否存在
            if (ObjectUtil.isNotEmpty(ImportVO.getInvoiceCode())) {
                //根据发票编码，查询该发票是是否存在
                List<RkProcureInvoiceManageEntity> listByCode = getListByCode(ImportVO.getInvoiceCode());
                // Codes are checked against stored invoices. An empty code is not an error; it is
                // filled from the numbering rule InvoiceCode instead.
                if (listByCode.size()>= 1) {
                    errNum++;
                    ImportVO.setErrMsg("该编码已经存在！");
                    errorMsgList.add(ImportVO.getErrMsg());
                }
            }else {
                //发票编号为空，设置发票编号
                ImportVO.setInvoiceCode(baseDataUtil.getBillNumber("InvoiceCode", false));
            }
            //根据采购合同编码，查询合同是否存在
            String procureId="";
            // A missing contract code is an error, but a code that matches no contract is not.
            // procureId then stays empty, and the row creates its own invoice without a ProcureId.
            if (ObjectUtil.isEmpty(ImportVO.getProcureCode())) {
                errNum++;
                ImportVO.setErrMsg("采购合同编号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                List<RkProcureManageEntity> byCode = rkProcureManageService.getByCode(ImportVO.getProcureCode());
                if (CollectionUtil.isNotEmpty(byCode)) {
                  // When the code matches several contracts, the first one returned is used.
                  procureId = byCode.get(0).getId();
                }
            }

            //开票日期
            if (ObjectUtil.isEmpty(ImportVO.getInvoiceDate())) {
                errNum++;
                ImportVO.setErrMsg("开票日期不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            // The material code is trimmed before the lookup. An empty or unknown code fails the
            // row; otherwise the ERP record is fetched and later supplies the detail line's
            // material code.
            String code=StringUtils.trim(ImportVO.getMaterialCode());
            ErpMaterialVo erpMaterialVo=new ErpMaterialVo();
           if (ObjectUtil.isEmpty(code)) {
                ImportVO.setErrMsg("物料编码为空。");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if (!codeSet.contains(code)) {
                ImportVO.setErrMsg("物料编码不存在，请确认。");
                errorMsgList.add(ImportVO.getErrMsg());
            }else {
                Map<String, Object> temp=new HashMap<>();
                temp.put("MATERIAL_CODE",code);
                erpMaterialVo = crmErpMaterialService.getInfoByCode(code);
           }

            //商品或服务名称
            if (ObjectUtil.isEmpty(ImportVO.getInvoiceDetailName())) {
                errNum++;
                ImportVO.setErrMsg("货物或应税劳务、服务名称不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //规格型号
            if (ObjectUtil.isEmpty(ImportVO.getSpecificationModel())) {
                errNum++;
                ImportVO.setErrMsg("规格型号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //计量单位
            if (ObjectUtil.isEmpty(ImportVO.getUnitMeasurement())) {
                errNum++;
                ImportVO.setErrMsg("计量单位不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //数量
            if (ObjectUtil.isEmpty(ImportVO.getNumber())) {
                errNum++;
                ImportVO.setErrMsg("数量不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //单价
            if (ObjectUtil.isEmpty(ImportVO.getUnitPrice())) {
                errNum++;
                ImportVO.setErrMsg("含税单价不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                // NumberUtil.isNumber accepts numeric text such as 12.5; any other text fails the
                // row.
                if (!NumberUtil.isNumber(ImportVO.getUnitPrice())) {
                    errNum++;
                    ImportVO.setErrMsg("含税单价请填写数字！");
                    errorMsgList.add(ImportVO.getErrMsg());
                }
            }
            //税率
            String invoiceTax = "";
            if (ObjectUtil.isNotEmpty(ImportVO.getInvoiceTax())) {
                // The tax rate is given by display name and must exist in the tax dictionary. The
                // matched item id is kept for the detail line, with the name stored next to it.
                Map<String, String> stringStringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TAX_ENCODE.getEncode());
                String s = stringStringMap.get(ImportVO.getInvoiceTax());
                if (StrUtil.isEmpty(s)) {
                    errNum++;
                    ImportVO.setErrMsg("税率不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    invoiceTax = s;
                }
            } else {
                errNum++;
                ImportVO.setErrMsg("税率不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //未税合计
            if (ObjectUtil.isEmpty(ImportVO.getTotalUntax())) {
                errNum++;
                ImportVO.setErrMsg("未税合计不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                if (!NumberUtil.isNumber(ImportVO.getTotalUntax())) {
                    errNum++;
                    ImportVO.setErrMsg("未税合计请填写数字！");
                    errorMsgList.add(ImportVO.getErrMsg());
                }
            }

            //税额
            if (ObjectUtil.isEmpty(ImportVO.getTaxAmount())) {
                errNum++;
                ImportVO.setErrMsg("税额不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else {
                if (!NumberUtil.isNumber(ImportVO.getTaxAmount())) {
                    errNum++;
                    ImportVO.setErrMsg("税额请填写数字！");
                    errorMsgList.add(ImportVO.getErrMsg());
                }
            }


            //发票类型
            String invoiceType = "";
            if (ObjectUtil.isNotEmpty(ImportVO.getInvoiceTypeName())) {
                // Invoice type is resolved the same way, and the matched item id becomes the
                // invoice's type.
                Map<String, String> stringStringMap = dictMap.get(ProcureEncodeEnum.INVOICE_INVOICE_TYPE_ENCODE.getEncode());
                String s = stringStringMap.get(ImportVO.getInvoiceTypeName());
                if (StrUtil.isEmpty(s)) {
                    errNum++;
                    ImportVO.setErrMsg("发票类型不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    invoiceType = s;
                }
            } else {
                errNum++;
                ImportVO.setErrMsg("发票类型不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }


            // All messages of the row are joined with semicolons, and the row is skipped. For
            // example, a row missing its bill number and tax amount gets 票据号不能为空！;税额不能为空！.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                ImportVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                ImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(ImportVO);
                continue;
            }
            //判断是否存在该合同
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(procureId);
            //判断发票是否存在
            List<RkProcureInvoiceManageEntity> collect1 = rkProcureInvoiceManageList.stream().filter(invoice -> procureInfo != null && procureInfo.getId().equals(invoice.getProcureId())).collect(Collectors.toList());
            // Only invoices created earlier in this same call are searched. A contract's first
            // valid row creates the invoice, and each later row for it adds another detail line
            // and another relation row to that invoice. Rows without a found contract never group.
            if (CollectionUtil.isNotEmpty(collect1)) {
                //将明细发票与订单进行关联
                RkProcureInvoiceRelationEntity relationEntity = new RkProcureInvoiceRelationEntity();
                relationEntity.setId(RandomUtil.uuId());
                relationEntity.setInvoiceId(collect1.get(0).getId());
                relationEntity.setProcureId(procureId);
                relationEntity.setCreatorUserId(userInfo.getUserId());
                relationEntity.setCreatorTime(new Date());
                rkProcureInvoiceRelationEntityList.add(relationEntity);

                // The detail line is copied from the row by JSON, then given its own id, the
                // parent invoice id, the ERP material code, and the tax item id with its display
                // name.
                RkProcureInvoiceDetailRelEntity detailRelEntity = JsonUtil.getJsonToBean(ImportVO, RkProcureInvoiceDetailRelEntity.class);
                detailRelEntity.setId(RandomUtil.uuId());
                detailRelEntity.setInvoiceId(collect1.get(0).getId());
                detailRelEntity.setMaterialCode(erpMaterialVo.getCode());
                detailRelEntity.setInvoiceTax(invoiceTax);
                detailRelEntity.setInvoiceTaxName(ImportVO.getInvoiceTax());
                detailRelEntity.setCreatorTime(new Date());
                detailRelEntity.setCreatorUserId(userInfo.getUserId());
                //添加明细
                rkProcureInvoiceDetailRelList.add(detailRelEntity);
                continue;
            }

            //添加发票
            RkProcureInvoiceManageEntity jsonToBean = JsonUtil.getJsonToBean(ImportVO, RkProcureInvoiceManageEntity.class);
            jsonToBean.setId(RandomUtil.uuId());
            //登记人
            jsonToBean.setApplyId(userInfo.getUserId());
            jsonToBean.setApplyName(userInfo.getRealName());

            //公司
            jsonToBean.setCompanyId(userInfo.getOrganizeId());

            //部门
            jsonToBean.setApplyDepartmentTree(ApplyDepartmentTree);
            jsonToBean.setApplyDepartmentTreeName(ApplyDepartmentTreeName);
            jsonToBean.setApplyDepartment(userInfo.getDepartmentId());
            jsonToBean.setApplyDepartmentName(ApplyDepartmentName);
            jsonToBean.setApplyDepartmentOne(ApplyDepartmentOne);
            jsonToBean.setApplyDepartmentOneName(ApplyDepartmentOneName);
            // CheckInvoice starts at zero. After saving, it is replaced by the computed amount
            // when the invoice has detail lines.
            jsonToBean.setCheckInvoice(BigDecimal.ZERO);
            //添加发票类型
            jsonToBean.setInvoiceType(invoiceType);
            //添加采购单信息
            if (ObjectUtil.isNotEmpty(procureInfo)) {
                jsonToBean.setProcureId(procureId);
            }
            //添加发票状态
            jsonToBean.setInvoiceStatus("1");

            //设置审批状态
            jsonToBean.setEnableMark("complete");

            //创建者
            jsonToBean.setCreatorTime(new Date());
            jsonToBean.setCreatorUserId(userInfo.getUserId());
            //将明细发票与订单进行关联
            RkProcureInvoiceRelationEntity relationEntity = new RkProcureInvoiceRelationEntity();
            relationEntity.setId(RandomUtil.uuId());
            relationEntity.setInvoiceId(jsonToBean.getId());
            // The relation row is written even when no contract was found; its procureId is then
            // the empty string.
            relationEntity.setProcureId(procureId);
            relationEntity.setCreatorUserId(userInfo.getUserId());
            relationEntity.setCreatorTime(new Date());
            rkProcureInvoiceRelationEntityList.add(relationEntity);

            //添加明细
            RkProcureInvoiceDetailRelEntity detailRelEntity = JsonUtil.getJsonToBean(ImportVO, RkProcureInvoiceDetailRelEntity.class);
            detailRelEntity.setId(RandomUtil.uuId());
            detailRelEntity.setInvoiceId(jsonToBean.getId());
            detailRelEntity.setMaterialCode(erpMaterialVo.getCode());
            detailRelEntity.setInvoiceTax(invoiceTax);
            detailRelEntity.setInvoiceTaxName(ImportVO.getInvoiceTax());
            detailRelEntity.setCreatorTime(new Date());
            detailRelEntity.setCreatorUserId(userInfo.getUserId());
            //添加明细
            rkProcureInvoiceDetailRelList.add(detailRelEntity);

            //生成发票记录
            RkProcureInvoiceEntity rkProcureInvoiceEntity = JsonUtil.getJsonToBean(jsonToBean, RkProcureInvoiceEntity.class);
            //将审核状态设置为无，不做审核
            rkProcureInvoiceEntity.setEnableMark("-1");
            // The copy is made from the finished header, with approval mark -1 so that it goes
            // through no approval.
            rkProcureInvoiceList.add(rkProcureInvoiceEntity);
            rkProcureInvoiceManageList.add(jsonToBean);
            sum++;
        }

        //批量保存
        this.saveBatch(rkProcureInvoiceManageList);
        // All four batches are saved before totals are computed, because the totals loop reads
        // detail lines back from the database by invoice id.
        rkProcureInvoiceService.saveBatch(rkProcureInvoiceList);
        rkProcureInvoiceRelationService.saveBatch(rkProcureInvoiceRelationEntityList);
        rkProcureInvoiceDetailRelService.saveBatch(rkProcureInvoiceDetailRelList);


        //更新合同的累计已开票金额
        rkProcureInvoiceManageList.stream().forEach(invoice->{
            rkProcureInvoiceRelationService.listByInvoice(invoice.getProcureId());
            // Detail lines are read back for this invoice, including the lines grouped onto it
            // from later rows.
            List<RkProcureInvoiceDetailRelEntity> detailList = rkProcureInvoiceDetailRelService.listByInvoiceId(invoice.getId());

            BigDecimal invoiceAmount = BigDecimal.ZERO;

            if (CollectionUtil.isNotEmpty(detailList)){
                // The invoice amount is the sum of totalPriceTax over its detail lines. For
                // example, lines of 113.00 and 56.50 give 169.50, and checkInvoice is set to the
                // same value. totalPriceTax is not checked during import, and null values are
                // skipped.
                invoiceAmount = detailList.stream().map(RkProcureInvoiceDetailRelEntity::getTotalPriceTax).filter(ObjectUtil::isNotNull).reduce(BigDecimal.ZERO, BigDecimal::add);
                invoice.setInvoiceAmount(invoiceAmount);
                invoice.setCheckInvoice(invoice.getInvoiceAmount());
            }
            // Both the header and its copy are updated with the new amount; the copy is rebuilt
            // from the header, and its mark is set to -1 again.
            this.updateById(invoice);
            RkProcureInvoiceEntity jsonToBean1 = JsonUtil.getJsonToBean(invoice, RkProcureInvoiceEntity.class);
            jsonToBean1.setEnableMark("-1");
            rkProcureInvoiceService.updateById(jsonToBean1);
            //更新合同
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(invoice.getProcureId());
            if (ObjectUtil.isNotEmpty(procureInfo)) {
                // The contract's accumulated invoiced amount grows by this invoice's amount: for
                // example, 1000.00 already invoiced plus 169.50 gives 1169.50. Invoices without a
                // found contract skip this step.
                procureInfo.setAccumulateInvoiceAmount(procureInfo.getAccumulateInvoiceAmount().add(invoice.getInvoiceAmount()));
                rkProcureManageService.updateById(procureInfo);
            }
        });

        // Snum counts invoices created, not rows, since several rows of one contract give one
        // invoice with several detail lines. Fnum counts failed rows.
        RkInvoiceManageImportReturnVO vo = new RkInvoiceManageImportReturnVO();
        vo.setSnum(rkProcureInvoiceManageList.size());
        vo.setDetailNum(rkProcureInvoiceDetailRelList.size());
        vo.setFnum(errorList.size());
        // resultType 1 comes with the failed rows, each holding its joined error text. The valid
        // rows have already been saved by then.
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkInvoiceManageImportVO.class));
            return vo;//返回的导入报错数据
        } else {
            vo.setResultType(0);
            return vo;
        }

    }

    /**
     * Builds a new import row from the given one: the passed applyCode goes into goodsId and the
     * passed invoiceTax replaces the row's tax, while the row's own applyCode and the other line
     * fields are copied unchanged.
     */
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


    /**
     * Writes the given rows to an error-report workbook whose columns come from the fields of
     * contractImportVO, and returns its name and download URL. If reflection fails, the map stays
     * empty and a workbook with one blank sheet is produced.
     */
    @Override
    public DownloadVO exportExceptionData(List<Object> dataList, ContractImportVO contractImportVO) {
        Map<String, String> declaredFieldsInfo2 = MapUtil.newHashMap();
        try {
            declaredFieldsInfo2 = ReflectionUtil.getDeclaredFieldsInfo2(contractImportVO, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        DownloadVO vo = exportUtil(declaredFieldsInfo2, "错误报告", dataList);
        return vo;
    }

    /**
     * Builds an xlsx file from the rows and the column map, saves it under the temporary file
     * path, uploads it, and returns its name and URL. Any exception is logged, and the returned
     * DownloadVO then has no name or URL.
     */
    private DownloadVO exportUtil(Map<String, String> fileds, String explain, List<Object> modeList) {
        // 转换数据列表
        List<Object> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(modeList, Object.class));

        // 定义Excel实体容器
        List<ExcelExportEntity> entitys = new ArrayList<ExcelExportEntity>();

        // 将传入的字段信息转换为Excel实体
        for (String s : fileds.keySet()) {
            // easypoi's ExcelExportEntity takes the header text first and the row key second, so
            // each map key becomes a header and its value picks the field read from each row.
            ExcelExportEntity excelExportEntity = new ExcelExportEntity(s, fileds.get(s));
            entitys.add(excelExportEntity);

        }

        // No title row is written; the sheet is named 错误信息, and the file uses the XSSF xlsx
        // format.
        ExportParams exportParams = new ExportParams(null, "错误信息");
        exportParams.setType(ExcelType.XSSF);

        DownloadVO vo = DownloadVO.builder().build();

        try {
            // This blank workbook, with one empty sheet, is used when there are no columns. The
            // finally block closes whichever workbook ends up in this variable.
            Workbook workbook = new XSSFWorkbook();
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                    Iterator<Sheet> sheetIterator = workbook.sheetIterator();
                    CellStyle groundStyle = workbook.createCellStyle();
                    while (sheetIterator.hasNext()) {
                        Iterator<Row> rowIterator = sheetIterator.next().rowIterator();
                        while (rowIterator.hasNext()) {
                            Iterator<Cell> cellIterator = rowIterator.next().cellIterator();
                            while (cellIterator.hasNext()) {
                                Cell cell = cellIterator.next();
                                // If a cell holds a number, POI's getStringCellValue throws
                                // IllegalStateException; the outer catch then logs it, and no file
                                // is returned.
                                cell.getStringCellValue().trim();
                                workbook.createFont();
                                // Only the first column is filled red, with the one style made
                                // for the workbook.
                                if (cell.getColumnIndex() == 0) {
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
                // The name is the explain text, the day as yyyyMMdd, an underscore, a uuid and
                // .xlsx; the uuid keeps repeated exports from colliding.
                String name = explain + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is first written to the local temporary path, then uploaded to the
                // configured storage under the temporary folder.
                try (FileOutputStream output = new FileOutputStream(fileName)) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The download URL is built from the user's id, the file name and Temporary,
                    // joined by #.
                    vo.setUrl(UploaderUtil.uploaderFile(userProvider.get().getId() + "#" + name + "#" + "Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Errors are only logged; the caller then gets the DownloadVO without a name or URL.
            log.error("用户信息导出Excel错误:" + e.getMessage());
        }
        return vo;
    }
}
