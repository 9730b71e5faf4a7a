/*
 * Lists, looks up, updates and imports procure contract records through MyBatis-Plus. The three
 * list methods each build one QueryWrapper in stages: a permission scope, then filters,
 * sub-queries that turn project or contract codes into procure ids, and a sort. They then either
 * page the query and store records and total in the pagination object, or return every matching
 * row. update and updateForm rewrite the rows linked to a procure record: contract relations,
 * payment terms, tax rates and attachments, all keyed by the procure id in their contractId
 * column. importData and updateForm share a state: imported rows are saved with procureSource "2"
 * and an empty procureStatus, and updateForm sends exactly such a row to the CRM/ERP service
 * before marking it execute and complete.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.mapper.RkProcureManageMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractInfoVO;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkprocuremanage.ProcureImportReturnVo;
import com.zenrelix.contract.model.rkprocuremanage.ProcureImportVo;
import com.zenrelix.contract.model.rkprocuremanage.RkContractVO;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManagePagination;
import com.zenrelix.contract.model.rkprocuremanage.RkProcureManageUpForm;
import com.zenrelix.contract.service.CrmErpEnterService;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.DictEncodeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProcureEncodeEnum;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * rk_procure_manage
 *
 */
@Service
public class RkProcureManageServiceImpl extends ServiceImpl<RkProcureManageMapper, RkProcureManageEntity> implements RkProcureManageService {

    /**
     * Supplies the logged-in user. The list methods read the administrator flag from it, and
     * importData takes the organize id, department id, real name and user id from it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the data-permission condition that the list methods apply to users who are not
     * administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private RkContractPaymentService contractPaymentService;
    /**
     * Resolves display names for user and organize ids and issues new bill numbers.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Relation rows that link procure records to contracts; update deletes and rewrites them by
     * procure id. rkContractProcureRelationService below has the same type, and the list methods
     * query through that one.
     */
    @Autowired
    private RkContractProcureRelationService contractProcureRelationService;
    @Autowired
    private SupplierService supplierService;
    /**
     * Stores attachment rows keyed by the procure id with the contract file type.
     */
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private OaFileCrmServic oaFileCrmServic;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    /**
     * Used with the type service to turn dictionary names read from import files into ids or
     * enCodes.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Supplies the purchase detail lines that updateForm passes to crmErpEnterService with a
     * contract.
     */
    @Autowired
    private RkpurchaseapplydetaillistService rkpurchaseapplydetaillistService;
    @Autowired
    private RkContractService rkContractService;
    @Autowired
    private RkContractProcureRelationService rkContractProcureRelationService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkContractTaxService rkContractTaxService;
    /**
     * Finds projects by code for getList and loads the linked project in updateForm.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * A reference to this same service as a Spring bean; getList runs its project-code sub-query
     * through it instead of through this.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    /**
     * Receives an imported contract and its purchase details the first time updateForm completes
     * that contract.
     */
    @Autowired
    private CrmErpEnterService crmErpEnterService;
    /**
     * importData writes a copy of each accepted import row here with procureType "-1".
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;

    /**
     * Returns one page of procure records matching the pagination's filters and stores records and
     * total in the pagination through setData. Conditions are ANDed onto one wrapper in this
     * order: permission scope, apply date descending as the first sort key, the filters from
     * appendWrapper, the default type, the date range, the cancel scope, the field filters, the
     * project-code and contract-code look-ups, and then the secondary sort. The early returns of
     * an empty list skip setData, so the pagination keeps whatever data and total it held before.
     */
    @Override
    public List<RkProcureManageEntity> getList(RkProcureManagePagination rkProcureManagePagination) {
        // Serves only as the base for the project-code sub-query further down, so it never carries
        // the page filters.
        QueryWrapper<RkProcureManageEntity> rkProcureManageWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureRelationEntity> procureRelationQueryWrapper = new QueryWrapper<>();
        if (ObjectUtil.isEmpty(rkProcureManageWrapper)) {
            List<RkProcureManageEntity> list = new ArrayList<>();
            return rkProcureManagePagination.setData(list, list.size());
        }

        //用户信息
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProcureManageNum = 0;
        QueryWrapper<RkProcureManageEntity> rkProcureManageEntityQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = false;

        // The client identifies itself through the jsbos-origin header. Only the value pc counts
        // as the PC client, so a request without the header is treated as coming from the app
        // side.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            // Administrators skip the data-permission lookup and see every row the filters allow.
            // For any other user, the authorize service returns the wrapper with the menu's row
            // rules applied. It returns an empty value when the user has no rule for this menu,
            // and then nothing is listed.
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureManageObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureManageEntityQueryWrapper, rkProcureManagePagination.getMenuId(), "rk_procure_manage"));
                if (ObjectUtil.isEmpty(rkProcureManageObj)) {
                    return new ArrayList<>();
                } else {
                    // The returned object replaces the local wrapper, so every condition added
                    // after this point stacks on top of the permission rules.
                    rkProcureManageEntityQueryWrapper = (QueryWrapper<RkProcureManageEntity>) rkProcureManageObj;
                    rkProcureManageNum++;
                }
            }
        }

        // appPermission is false in this method, so app-side requests get no data-permission
        // filter from this block.
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkProcureManageObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureManageEntityQueryWrapper, rkProcureManagePagination.getMenuId(), "rk_procure_manage"));
                if (ObjectUtil.isEmpty(rkProcureManageObj)) {
                    return new ArrayList<>();
                } else {
                    rkProcureManageEntityQueryWrapper = (QueryWrapper<RkProcureManageEntity>) rkProcureManageObj;
                    rkProcureManageNum++;
                }
            }
        }
        // This is added before any other order clause, so apply date is the primary sort key. The
        // sidx or id ordering further down only breaks ties between equal apply dates.
        rkProcureManageEntityQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getApplyDate);
        // appendWrapper changes the wrapper in place, and the object it returns is the same
        // wrapper, so the return value is not needed here.
        this.appendWrapper(rkProcureManagePagination, rkProcureManageEntityQueryWrapper);
        // When no procure type is given, only type "0" rows are listed.
        if (ObjectUtil.isEmpty(rkProcureManagePagination.getProcureType())) {
            rkProcureManageEntityQueryWrapper.lambda().eq(RkProcureManageEntity::getProcureType, "0");
        }


        // The list must hold at least two values: index 0 is the start and index 1 the end. The
        // end is cut to its date and set to 23:59:59, so rows from any time on the last day fall
        // inside the range. For example, an end value at midnight still admits a row applied at
        // 18:30 on that same day.
        if (CollectionUtil.isNotEmpty(rkProcureManagePagination.getApplyDate())) {
            DateTime parse = DateUtil.parse(DateUtil.formatDate(rkProcureManagePagination.getApplyDate().get(1)) + " 23:59:59");
            rkProcureManageEntityQueryWrapper.lambda().between(RkProcureManageEntity::getApplyDate, rkProcureManagePagination.getApplyDate().get(0), parse);
        }

        // The cancel source narrows the list to type "0" rows whose archive state is complete and
        // whose status is execute or change.
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSource()) && rkProcureManagePagination.getSource().equals("cancel")) {

            // The two status conditions sit inside and(...) so the SQL reads AND (status = execute
            // OR status = change). Without the nesting, the OR would split the whole WHERE clause
            // and let rows through that fail the earlier conditions.
            rkProcureManageEntityQueryWrapper.lambda().eq(RkProcureManageEntity::getProcureType, "0")
                    .eq(RkProcureManageEntity::getEnableMark, "complete").and(wrapper1 -> {
                        LambdaQueryWrapper<RkProcureManageEntity> wrapper2 = wrapper1.eq(RkProcureManageEntity::getProcureStatus, "execute").or().eq(RkProcureManageEntity::getProcureStatus, "change");
                    });
        }
        // Status is matched exactly. Name, code, supplier id and supplier name below use substring
        // LIKE matching.
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureStatus())) {
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().eq(RkProcureManageEntity::getProcureStatus, rkProcureManagePagination.getProcureStatus());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureName())) {
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcureManagePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getCompanyId())) {
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().eq(RkProcureManageEntity::getCompanyId, rkProcureManagePagination.getCompanyId());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureCode())) {
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureCode, rkProcureManagePagination.getProcureCode());
        }
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierId())){
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getSupplierId,rkProcureManagePagination.getSupplierId());
        }
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierName())){
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getSupplierName,rkProcureManagePagination.getSupplierName());
        }
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getUserId())){
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().eq(RkProcureManageEntity::getCreatorUserId,rkProcureManagePagination.getUserId());
        }
        // This repeats the enableMark IN condition that appendWrapper already added, and the
        // procure name LIKE above repeats one too. The same condition added twice returns the same
        // rows.
        if(CollectionUtil.isNotEmpty(rkProcureManagePagination.getEnableMark())){
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().in(RkProcureManageEntity ::getEnableMark,rkProcureManagePagination.getEnableMark());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProjectId())) {
            rkProcureManageNum++;
            rkProcureManageEntityQueryWrapper.lambda().eq(RkProcureManageEntity::getProjectId, rkProcureManagePagination.getProjectId());
        }
        // A project code is resolved in two steps. Matching projects give project ids, a separate
        // query turns those into procure ids, and the page is then limited to those ids. If either
        // step comes back empty, an empty list is returned at once, without setData.
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProjectCode())) {
            // 根据项目编号搜索项目信息
            List<RkContractProjectEntity> listByCode = rkContractProjectService.getListByCode(rkProcureManagePagination.getProjectCode());
            if (CollectionUtil.isNotEmpty(listByCode)) {
                List<String> projectIdList = listByCode.stream().map(t -> t.getId()).collect(Collectors.toList());
                // This is built on the untouched wrapper from the top of the method, so the
                // sub-query sees only the project-id condition, with none of the page filters or
                // permission rules.
                LambdaQueryWrapper<RkProcureManageEntity> in = rkProcureManageWrapper.lambda().in(RkProcureManageEntity::getProjectId, projectIdList);
                // 这个数据查询的是 通过项目id搜索的采购申请合同列表
                List<RkProcureManageEntity> list = rkProcureManageService.list(in);
                List<String> collect = list.stream().map(t -> t.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(collect)){
                    rkProcureManageEntityQueryWrapper.lambda().in(RkProcureManageEntity::getId, collect);
                }else {
                     return new ArrayList<>();
                }
            }else {
                return new ArrayList<>();
            }

        }
        // A contract code leads to matching contracts, then to their relation rows, then to
        // procure ids. As with the project code, an empty result at any step returns an empty list
        // without setData.
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getContractCode())){
            List<RkContractEntity> byCode = rkContractService.getListByCode(rkProcureManagePagination.getContractCode());
            if(CollectionUtil.isNotEmpty(byCode))
            {
                List<String> contractIdList = byCode.stream().map(t -> t.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(contractIdList)){
                    LambdaQueryWrapper<RkContractProcureRelationEntity> in = procureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getContractId, contractIdList);
                    List<RkContractProcureRelationEntity> list = rkContractProcureRelationService.list(in);
                     List<String> collect = list.stream().map(t -> t.getProcureId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkProcureManageEntityQueryWrapper.lambda().in(RkProcureManageEntity::getId, collect);
                    }else {
                        return new ArrayList<>();
                    }
                }else {
                    return new ArrayList<>();
                }
            }else {
                return new ArrayList<>();
            }
        }

        if (AllIdList.size() > 0) rkProcureManageEntityQueryWrapper.lambda().in(RkProcureManageEntity::getId, AllIdList);
        // Without sidx, records with the same apply date come newest id first.
        if (ObjectUtil.isEmpty(rkProcureManagePagination.getSidx())) {
            rkProcureManageEntityQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getId);
        } else {
            // sidx must be the Java name of an entity field annotated with @TableField; the
            // annotation's value is the column passed to orderByAsc or orderByDesc. For example,
            // sidx procureName with sort ASC sorts that field's column ascending, because the sort
            // text is lower-cased before the comparison. An unknown field, or a field without the
            // annotation, lands in the catch, which sorts by id descending instead.
            try {
                String sidx = rkProcureManagePagination.getSidx();
                RkProcureManageEntity rkProcureManageEntity = new RkProcureManageEntity();
                Field declaredField = rkProcureManageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                // getSort must not be null when sidx is set, because toLowerCase is called on it.
                // Any text other than asc sorts descending.
                rkProcureManageEntityQueryWrapper = "asc".equals(rkProcureManagePagination.getSort().toLowerCase()) ?
                        rkProcureManageEntityQueryWrapper.orderByAsc(value) : rkProcureManageEntityQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureManageEntityQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getId);
            }
        }

        // total is still 0 at this point, so this test passes and the paged query runs. The else
        // branch could only be reached with a positive total and an empty AllIdList.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // MyBatis-Plus paging runs a count query and a limited select for the current page;
            // the count becomes the total handed to setData.
            Page<RkProcureManageEntity> rkProcureManagePage = new Page<>(rkProcureManagePagination.getCurrentPage(), rkProcureManagePagination.getPageSize());
            IPage<RkProcureManageEntity> userIPage = this.page(rkProcureManagePage, rkProcureManageEntityQueryWrapper);
            return rkProcureManagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcureManageEntity> list = new ArrayList<>();
            return rkProcureManagePagination.setData(list, list.size());
        }
    }

    /**
     * Adds the optional exact and LIKE filters used by getList onto the given wrapper and returns
     * that same wrapper object. Values that ObjectUtil treats as empty (null, an empty string or
     * an empty collection) add nothing. enableMark is a collection and becomes an IN condition,
     * and an empty collection is skipped, so no empty IN list is built.
     */
    private QueryWrapper<RkProcureManageEntity> appendWrapper(RkProcureManagePagination rkProcureManagePagination,QueryWrapper<RkProcureManageEntity> rkProcureManageWrapper) {
        QueryWrapper<RkProcureManageEntity> rkProcureManageQueryWrapper = rkProcureManageWrapper;
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getCreatorUserId())) {
            rkProcureManageQueryWrapper.lambda().eq(RkProcureManageEntity::getCreatorUserId, rkProcureManagePagination.getCreatorUserId());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getEnableMark())) {
            rkProcureManageQueryWrapper.lambda().in(RkProcureManageEntity::getEnableMark, rkProcureManagePagination.getEnableMark());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureName())) {
            rkProcureManageQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcureManagePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierName())) {
            rkProcureManageQueryWrapper.lambda().like(RkProcureManageEntity::getSupplierName, rkProcureManagePagination.getSupplierName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getInvoiceTax())) {
            rkProcureManageQueryWrapper.lambda().eq(RkProcureManageEntity::getInvoiceTax, rkProcureManagePagination.getInvoiceTax());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getInvoiceType())) {
            rkProcureManageQueryWrapper.lambda().eq(RkProcureManageEntity::getInvoiceType, rkProcureManagePagination.getInvoiceType());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getStampType())) {
            rkProcureManageQueryWrapper.lambda().eq(RkProcureManageEntity::getStampType, rkProcureManagePagination.getStampType());
        }
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getPaymentMethodType())){
            rkProcureManageQueryWrapper.lambda().eq(RkProcureManageEntity::getPaymentMethodType, rkProcureManagePagination.getPaymentMethodType());
        }

            return rkProcureManageQueryWrapper;
    }
    /**
     * Filters like getList and returns either one page or every matching row. dataType "0" means
     * paged, and then records and total are also written into the pagination through setData. Any
     * other value, null included, returns the full list and leaves the pagination untouched.
     * Unlike getList, it adds no default procure type, filters status with IN over a list, and
     * limits contract-code matches to the user's company.
     */
    @Override
    public List<RkProcureManageEntity> getTypeList(RkProcureManagePagination rkProcureManagePagination, String dataType) {
        //用户信息
        String userId = userProvider.get().getUserId();
        // The user's organize id is used as the company when searching contracts by code, so only
        // that company's contracts can match.
        String company = userProvider.get().getOrganizeId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractProsureNum = 0;
        QueryWrapper<RkProcureManageEntity> rkContractProsureQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureRelationEntity> procureRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = true;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkProcureManagePagination.getMenuId(), "rk_procure_manage"));
                if (ObjectUtil.isEmpty(rkContractProsureObj)) {
                    return new ArrayList<RkProcureManageEntity>();
                } else {
                    rkContractProsureQueryWrapper = (QueryWrapper<RkProcureManageEntity>) rkContractProsureObj;
                    rkContractProsureNum++;
                }
            }

        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkProcureManagePagination.getMenuId(), "rk_procure_manage"));
                if (ObjectUtil.isEmpty(rkContractProsureObj)) {
                    return new ArrayList<RkProcureManageEntity>();
                } else {
                    rkContractProsureQueryWrapper = (QueryWrapper<RkProcureManageEntity>) rkContractProsureObj;
                    rkContractProsureNum++;
                }
            }
        }
        rkContractProsureQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getApplyDate);
        // Index 1 is stretched to 23:59:59 of its day so the whole end day is included. The same
        // range is added again further down with identical bounds, which does not change the
        // result.
        if (CollectionUtil.isNotEmpty(rkProcureManagePagination.getApplyDate())) {
            DateTime parse = DateUtil.parse(DateUtil.formatDate(rkProcureManagePagination.getApplyDate().get(1)) + " 23:59:59");
            rkContractProsureQueryWrapper.lambda().between(RkProcureManageEntity::getApplyDate, rkProcureManagePagination.getApplyDate().get(0), parse);
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureName())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcureManagePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureStatusList())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().in(RkProcureManageEntity::getProcureStatus, rkProcureManagePagination.getProcureStatusList());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureCode())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkProcureManageEntity::getProcureCode, rkProcureManagePagination.getProcureCode());
        }
        // Supplier name, bank, account and amount are exact matches here, unlike the LIKE match on
        // supplier name in getList.
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierName())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getSupplierName, rkProcureManagePagination.getSupplierName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierBank())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getSupplierBank, rkProcureManagePagination.getSupplierBank());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierAccount())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getSupplierAccount, rkProcureManagePagination.getSupplierAccount());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureAmount())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getProcureAmount, rkProcureManagePagination.getProcureAmount());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getApplyId())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getApplyId, rkProcureManagePagination.getApplyId());
        }
        if (CollectionUtil.isNotEmpty(rkProcureManagePagination.getApplyDate())) {
            rkContractProsureQueryWrapper.lambda().between(RkProcureManageEntity::getApplyDate, rkProcureManagePagination.getApplyDate().get(0), DateUtil.parse(DateUtil.formatDate(rkProcureManagePagination.getApplyDate().get(1)) + " 23:59:59"));
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getWarranty())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getWarranty, rkProcureManagePagination.getWarranty());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getDeliveryTime())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getDeliveryTime, rkProcureManagePagination.getDeliveryTime());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getEnableMark())) {
            rkContractProsureQueryWrapper.lambda().in(RkProcureManageEntity::getEnableMark, rkProcureManagePagination.getEnableMark());
        }

        // Contract code is a substring match within the current company. Matching contracts lead
        // through relation rows to procure ids, and an empty result at any step returns an empty
        // list without setData.
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getContractCode())){
            QueryWrapper<RkContractEntity> rkContractEntityQueryWrapper = new QueryWrapper<>();
            LambdaQueryWrapper<RkContractEntity> rkContractEntityLambdaQueryWrapper = rkContractEntityQueryWrapper.lambda().eq(RkContractEntity::getCompanyId,company).like(RkContractEntity::getContractCode, rkProcureManagePagination.getContractCode());
            List<RkContractEntity> byCode = rkContractService.list(rkContractEntityLambdaQueryWrapper);
            if(CollectionUtil.isNotEmpty(byCode))
            {
                List<String> contractIdList = byCode.stream().map(t -> t.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(contractIdList)){
                    LambdaQueryWrapper<RkContractProcureRelationEntity> in = procureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getContractId, contractIdList);
                    List<RkContractProcureRelationEntity> list = rkContractProcureRelationService.list(in);
                    List<String> collect = list.stream().map(t -> t.getProcureId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkContractProsureQueryWrapper.lambda().in(RkProcureManageEntity::getId, collect);
                    }else {
                        return new ArrayList<>();
                    }
                }else {
                    return new ArrayList<>();
                }
            }else {
                return new ArrayList<>();
            }


        }


        if (AllIdList.size() > 0) {
            rkContractProsureQueryWrapper.lambda().in(RkProcureManageEntity::getId, AllIdList);
        }
        // sidx is handled as in getList: the field name maps to its @TableField column, and the
        // sort falls back to id descending when the name cannot be mapped.
        if (ObjectUtil.isEmpty(rkProcureManagePagination.getSidx())) {
            rkContractProsureQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getId);
        } else {
            try {
                String sidx = rkProcureManagePagination.getSidx();
                RkProcureManageEntity rkProcureManageEntity = new RkProcureManageEntity();
                Field declaredField = rkProcureManageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkContractProsureQueryWrapper = "asc".equals(rkProcureManagePagination.getSort().toLowerCase()) ?
                        rkContractProsureQueryWrapper.orderByAsc(value) : rkContractProsureQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProsureQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getId);
            }
        }
        // Only the string "0" selects paging; a null dataType falls through to the unpaged list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureManageEntity> rkContractProsurePage = new Page<>(rkProcureManagePagination.getCurrentPage(), rkProcureManagePagination.getPageSize());
                IPage<RkProcureManageEntity> userIPage = this.page(rkContractProsurePage, rkContractProsureQueryWrapper);
                return rkProcureManagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureManageEntity> list = new ArrayList<>();
                return rkProcureManagePagination.setData(list, list.size());
            }
        }
        // 不分页，返回全部
        List<RkProcureManageEntity> list = this.list(rkContractProsureQueryWrapper);
        return list;
    }

    /**
     * Works like getTypeList but applies no data-permission check and no status or enableMark
     * filter. It also does not stretch the end date to the end of its day. dataType chooses
     * between a page and the full list in the same way.
     */
    @Override
    public List<RkProcureManageEntity> getDetailList(RkProcureManagePagination rkProcureManagePagination, String dataType) {

        //用户信息
        String userId = userProvider.get().getUserId();
        String company = userProvider.get().getOrganizeId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkContractProsureNum = 0;
        QueryWrapper<RkProcureManageEntity> rkContractProsureQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureRelationEntity> procureRelationQueryWrapper = new QueryWrapper<>();

        // Both flags are false, so neither permission block runs and every user gets the same
        // unscoped query.
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkProcureManagePagination.getMenuId(), "rkContractProsure"));
                if (ObjectUtil.isEmpty(rkContractProsureObj)) {
                    return new ArrayList<RkProcureManageEntity>();
                } else {
                    rkContractProsureQueryWrapper = (QueryWrapper<RkProcureManageEntity>) rkContractProsureObj;
                    rkContractProsureNum++;
                }
            }

        }
        if (!isPc && appPermission) {
            if (!userProvider.get().getIsAdministrator()) {
                Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkProcureManagePagination.getMenuId(), "rkContractProsure"));
                if (ObjectUtil.isEmpty(rkContractProsureObj)) {
                    return new ArrayList<RkProcureManageEntity>();
                } else {
                    rkContractProsureQueryWrapper = (QueryWrapper<RkProcureManageEntity>) rkContractProsureObj;
                    rkContractProsureNum++;
                }
            }
        }
        rkContractProsureQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getApplyDate);
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureName())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcureManagePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureCode())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkProcureManageEntity::getProcureCode, rkProcureManagePagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierName())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getSupplierName, rkProcureManagePagination.getSupplierName());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierBank())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getSupplierBank, rkProcureManagePagination.getSupplierBank());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getSupplierAccount())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getSupplierAccount, rkProcureManagePagination.getSupplierAccount());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getProcureAmount())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getProcureAmount, rkProcureManagePagination.getProcureAmount());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getApplyId())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getApplyId, rkProcureManagePagination.getApplyId());
        }
        // The range uses index 1 exactly as given, without moving it to the end of its day. Rows
        // later on that day than the end value's time are therefore left out.
        if (CollectionUtil.isNotEmpty(rkProcureManagePagination.getApplyDate())) {
            rkContractProsureQueryWrapper.lambda().between(RkProcureManageEntity::getApplyDate, rkProcureManagePagination.getApplyDate().get(0), rkProcureManagePagination.getApplyDate().get(1));
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getWarranty())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getWarranty, rkProcureManagePagination.getWarranty());
        }
        if (ObjectUtil.isNotEmpty(rkProcureManagePagination.getDeliveryTime())) {
            rkContractProsureQueryWrapper.lambda().eq(RkProcureManageEntity::getDeliveryTime, rkProcureManagePagination.getDeliveryTime());
        }
        // When contracts match but no relation rows do, no id filter is added and the query
        // continues with the other conditions. When no contract matches at all, an empty list is
        // still returned.
        if(ObjectUtil.isNotEmpty(rkProcureManagePagination.getContractCode())){
            QueryWrapper<RkContractEntity> rkContractEntityQueryWrapper = new QueryWrapper<>();
            LambdaQueryWrapper<RkContractEntity> rkContractEntityLambdaQueryWrapper = rkContractEntityQueryWrapper.lambda().eq(RkContractEntity::getCompanyId,company).like(RkContractEntity::getContractCode, rkProcureManagePagination.getContractCode());
            List<RkContractEntity> byCode = rkContractService.list(rkContractEntityLambdaQueryWrapper);
            if(CollectionUtil.isNotEmpty(byCode))
            {
                List<String> contractIdList = byCode.stream().map(t -> t.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(contractIdList)){
                    LambdaQueryWrapper<RkContractProcureRelationEntity> in = procureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getContractId, contractIdList);
                    List<RkContractProcureRelationEntity> list = rkContractProcureRelationService.list(in);
                    List<String> collect = list.stream().map(t -> t.getProcureId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkContractProsureQueryWrapper.lambda().in(RkProcureManageEntity::getId, collect);
                    }
                }else {
                    return new ArrayList<>();
                }
            }else {
                return new ArrayList<>();
            }


        }
        if (AllIdList.size() > 0) {
            rkContractProsureQueryWrapper.lambda().in(RkProcureManageEntity::getId, AllIdList);
        }
        if (ObjectUtil.isEmpty(rkProcureManagePagination.getSidx())) {
            rkContractProsureQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getId);
        } else {
            try {
                String sidx = rkProcureManagePagination.getSidx();
                RkProcureManageEntity rkProcureManageEntity = new RkProcureManageEntity();
                Field declaredField = rkProcureManageEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkContractProsureQueryWrapper = "asc".equals(rkProcureManagePagination.getSort().toLowerCase()) ?
                        rkContractProsureQueryWrapper.orderByAsc(value) : rkContractProsureQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProsureQueryWrapper.lambda().orderByDesc(RkProcureManageEntity::getId);
            }
        }
        // Paging works as in getList: MyBatis-Plus takes the count, and both records and total are
        // stored through setData.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkProcureManageEntity> rkContractProsurePage = new Page<>(rkProcureManagePagination.getCurrentPage(), rkProcureManagePagination.getPageSize());
                IPage<RkProcureManageEntity> userIPage = this.page(rkContractProsurePage, rkContractProsureQueryWrapper);
                return rkProcureManagePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureManageEntity> list = new ArrayList<>();
                return rkProcureManagePagination.setData(list, list.size());
            }
        }
        // 不分页，返回全部
        List<RkProcureManageEntity> list = this.list(rkContractProsureQueryWrapper);
        return list;
    }

    /**
     * Substring match: MyBatis-Plus like wraps the value in % on both sides, so the text may
     * appear anywhere in procureName.
     */
    @Override
    public List<RkProcureManageEntity> getByName(String name) {
        QueryWrapper<RkProcureManageEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().like(RkProcureManageEntity::getProcureName,name);
        return this.list(queryWrapper);
    }

    /**
     * Substring match on procureCode, so a short code can return several records.
     */
    @Override
    public List<RkProcureManageEntity> getByCode(String code) {
        QueryWrapper<RkProcureManageEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().like(RkProcureManageEntity::getProcureCode,code);
        return this.list(queryWrapper);
    }

    /**
     * Looks up one record by primary key through a wrapper; getOne returns null when no row
     * matches.
     */
    @Override
    public RkProcureManageEntity getInfo(String id) {
        QueryWrapper<RkProcureManageEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureManageEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    /**
     * Substring LIKE match on supplierName, returning every match.
     */
    @Override
    public List<RkProcureManageEntity> getBySupplierName(String supplierName) {
        QueryWrapper<RkProcureManageEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().like(RkProcureManageEntity::getSupplierName,supplierName);
        return this.list(queryWrapper);
    }


    /**
     * Saves the entity as given. No defaults and no related rows are written here, unlike
     * importData.
     */
    @Override
    public void create(RkProcureManageEntity entity) {
        this.save(entity);
    }

    /**
     * Updates a procure record from an entity that also carries contract, payment and attachment
     * lists; these are read by converting the entity to an RkProcureManageUpForm through JSON.
     * Relations and attachments are always deleted and rewritten, while payment rows are compared
     * against the stored ones. The main row is written last with updateById, and its result is
     * returned.
     */
    @Override
    public boolean update(String id, RkProcureManageEntity entity) {

        // The path id overrides any id in the body, and all relation, payment and attachment rows
        // written below use it.
        entity.setId(id);
        RkProcureManageUpForm rkProcureManageUpForm = JsonUtil.getJsonToBean(entity, RkProcureManageUpForm.class);

        List<RkContractVO> contractList = rkProcureManageUpForm.getContractList();


        // 修改之后的合同关联信息
        contractProcureRelationService.removeByProcureId(id);
        List<RkContractProcureRelationEntity> jsonToList1 = JsonUtil.getJsonToList(contractList, RkContractProcureRelationEntity.class);
        // Each contract VO's id is the contract's own id, so it is copied into contractId before
        // the relation row gets a fresh UUID. Swapping these two steps would store the new UUID as
        // the contract id.
        jsonToList1.stream().forEach(procure -> {
            procure.setContractId(procure.getId());
            procure.setCreatorTime(new Date());
            procure.setId(RandomUtil.uuId());
            procure.setProcureId(entity.getId());
        });
        contractProcureRelationService.saveOrUpdateBatch(jsonToList1);


        // Payment terms are processed only when the list is non-empty, so an empty or missing list
        // leaves the stored payment rows and paymentJson as they were.
        if (CollectionUtil.isNotEmpty(rkProcureManageUpForm.getPaymentMethodList())) {
            List<RkContractPaymentVO> paymentMethodList = rkProcureManageUpForm.getPaymentMethodList();
            // A named payment with no type gets the upper-cased first letters of its name's
            // pinyin. For example, a name read as yu fu kuan becomes YFK.
            paymentMethodList.stream().forEach(payment -> {
                if (!ObjectUtil.isEmpty(payment.getPaymentName())) {
                    if (ObjectUtil.isEmpty(payment.getPaymentType())) {
                        payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(), "").toUpperCase());
                    }
                }
            });
            // The full list, with the default types already filled in, is also kept as JSON on the
            // main row in paymentJson.
            String objectToString = JsonUtil.getObjectToString(paymentMethodList);
            entity.setPaymentJson(objectToString);
            entity.setEnableMark(entity.getEnableMark());

            // Payment rows are keyed by the procure id in their contractId column. Stored ids
            // missing from the submitted list are deleted, submitted rows with an id are updated,
            // and rows without one get a new UUID and are inserted. For example, stored A and B
            // plus a submitted B and one row without an id gives: A removed, B updated, one new
            // row.
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentMethodList.stream().filter(x -> !ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
            //删除
            contractPaymentService.removeBatchByIds(needRemoveIdList);

            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
            //添加数据
            jsonToList.stream().forEach(x -> {
                x.setContractId(id);
                if (ObjectUtil.isEmpty(x.getId())) {
                    x.setId(RandomUtil.uuId());
                }
            });
            //批量更新
            contractPaymentService.saveOrUpdateBatch(jsonToList);

        }

        //      合同附件
        attachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
        // Every contract-type attachment of this record was just deleted, so the submitted list
        // replaces them. attachmentList must not be null, and an empty list leaves the record with
        // no contract attachments.
        List<RkAttachmentUpForm> attachmentList = rkProcureManageUpForm.getAttachmentList();
        attachmentList.stream().forEach(attach -> {
            attach.setContractId(id);
            attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);


        return this.updateById(entity);
    }

    /**
     * Saves a completed procure form. It replaces payment terms and tax rates, rewrites
     * attachments, takes the project manager from the linked project, and marks the record status
     * execute with archive state complete. An imported record (source "2") still in its empty
     * import status is first sent, with its purchase detail lines, to crmErpEnterService. The main
     * row is written with updateById using the id inside the form, so the form's id must equal the
     * id argument for the related rows and the main row to line up.
     */
    @Override
    public boolean updateForm(String id, RkProcureManageUpForm rkProcureManageUpForm) {
        RkContractProjectListVO projectList = rkProcureManageUpForm.getProjectList();
        // The form must carry a project whose id exists, because projectInfo is used below without
        // a null check.
        RkContractProjectEntity projectInfo = rkContractProjectService.getById(projectList.getId());
        if (CollectionUtil.isNotEmpty(rkProcureManageUpForm.getPaymentMethodList())) {
            List<RkContractPaymentVO> paymentMethodList = rkProcureManageUpForm.getPaymentMethodList();
            paymentMethodList.stream().forEach(payment -> {
                if (!ObjectUtil.isEmpty(payment.getPaymentName())) {
                    if (ObjectUtil.isEmpty(payment.getPaymentType())) {
                        payment.setPaymentType(PinyinUtil.getFirstLetter(payment.getPaymentName(), "").toUpperCase());
                    }
                }
            });
            String objectToString = JsonUtil.getObjectToString(paymentMethodList);
            rkProcureManageUpForm.setPaymentJson(objectToString);
            rkProcureManageUpForm.setEnableMark(rkProcureManageUpForm.getEnableMark());

            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentMethodList.stream().filter(x -> !ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            List<String> needRemoveIdList = oldIdList.stream().filter(x -> !newIdList.contains(x)).collect(Collectors.toList());
            contractPaymentService.removeBatchByIds(needRemoveIdList);
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
            //添加数据
            jsonToList.stream().forEach(x -> {
                x.setContractId(id);
                if (ObjectUtil.isEmpty(x.getId())) {
                    x.setId(RandomUtil.uuId());
                }
            });
            //批量更新
            contractPaymentService.saveOrUpdateBatch(jsonToList);
        }
        // 税率
        if (CollectionUtil.isNotEmpty(rkProcureManageUpForm.getTaxList())) {
            // Tax rows are replaced only when taxList is non-empty. Each new row gets the procure
            // id and a fresh UUID, the old rows for that id are deleted, and then the new ones are
            // saved. An empty taxList keeps the stored rates.
            List<RkContractTaxEntity> jsonToList = JsonUtil.getJsonToList(rkProcureManageUpForm.getTaxList(), RkContractTaxEntity.class);
            jsonToList.stream().forEach(tax -> {
                tax.setContractId(id);
                tax.setId(RandomUtil.uuId());
            });
            rkContractTaxService.deleteByContractId(id);
            rkContractTaxService.saveBatch(jsonToList);
        }

        attachmentService.deleteByContractId(id, AttachmentTypeEnum.CONTRACT_TYPE.getType());
        List<RkAttachmentUpForm> attachmentList = rkProcureManageUpForm.getAttachmentList();
        attachmentList.stream().forEach(attach -> {
            attach.setContractId(id);
            attach.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);
        // The entity is built from the form after paymentJson was set on the form, so this copy
        // carries the updated payment terms.
        RkProcureManageEntity entity = JsonUtil.getJsonToBean(rkProcureManageUpForm, RkProcureManageEntity.class);
        entity.setProjectId(projectInfo.getId());

        // The project's header becomes the project manager, and the manager's display name is
        // resolved from that user id. With no header, the form's own values stay.
        if (ObjectUtil.isNotEmpty(projectInfo.getProjectHeader())) {
            entity.setProjectManager(projectInfo.getProjectHeader());
            entity.setProjectManagerName(baseDataUtil.userSelectValue(entity.getProjectManager()));
        }

        // Saving through this method always moves the record to execute status and complete
        // archive state, whatever the form sent.
        entity.setProcureStatus("execute");
        entity.setEnableMark("complete");
        // Missing invoice, payment and unpaid totals are stored as zero rather than null.
        if (ObjectUtil.isEmpty(entity.getAccumulateInvoiceAmount())) {
            entity.setAccumulateInvoiceAmount(BigDecimal.ZERO);
        }
        if (ObjectUtil.isEmpty(entity.getAccumulatePaymentAmount())) {
            entity.setAccumulatePaymentAmount(BigDecimal.ZERO);
        }
        if (ObjectUtil.isEmpty(entity.getNotPaymentAmount())) {
            entity.setNotPaymentAmount(BigDecimal.ZERO);
        }

        // The stored row is read before updateById, so procureStatus here is still the old value;
        // reading it after the update would always return execute.
        RkProcureManageEntity byId = this.getById(id);
        // importData saves rows with source "2" and procureStatus "", so this branch runs once, on
        // the first completion of an imported contract. After that the status is execute and the
        // hand-off is skipped.
        if ("2".equals(byId.getProcureSource()) && "".equals(byId.getProcureStatus())) {
            // 进入CRM和ERP
            RkContractProcureEntity rkContractProcureEntity = JsonUtil.getJsonToBean(entity, RkContractProcureEntity.class);

            // Purchase detail lines are fetched by the form entity's id and passed along with a
            // contract-procure copy of the entity.
            List<RkpurchaseapplydetaillistEntity> purchaseList = rkpurchaseapplydetaillistService.listByProcureId(entity.getId());

            crmErpEnterService.save(rkContractProcureEntity, purchaseList);

        }

        return this.updateById(entity);
    }

    /**
     * Builds a preview table for the import screen. dataRow holds one map per imported row, and
     * columns holds one descriptor per field of columnSource, numbered by getColumns. Each
     * descriptor uses fixed attribute values, with the field name as both caption and column name.
     */
    @Override
    public Map<String, Object> importPreview(List<ProcureImportVo> fileImportList,Object columnSource) {
        // dataSet的data里data的值
        List<Map<String, Object>> dataRow = new ArrayList<>();
        // dataSet的data里columns的值
        List<Map<String, Object>> columns = new ArrayList<>();
        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            ProcureImportVo procureImportVo = fileImportList.get(i);
            // The row is converted to a map through JSON. applyDate is then put back as the
            // original object, overriding whatever form the JSON round trip gave it.
            dataRowMap = JsonUtil.getJsonToBean(procureImportVo, Map.class);
            dataRowMap.put("applyDate", procureImportVo.getApplyDate());
            dataRow.add(dataRowMap);
        }
        //根据表头
        for(int i=1;getColumns(columnSource,i)!=null;i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            columnsMap.put("Caption", getColumns(columnSource,i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", getColumns(columnSource,i));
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
            // Every column descriptor's Table entry refers to the whole imported list.
            columnsMap.put("Table", fileImportList);
            columnsMap.put("Unique", false);
            columns.add(columnsMap);
        }
        Map<String,Object> map=new HashMap<>();
        map.put("dataRow",dataRow);
        map.put("columns",columns);
        return map;
    }

    /**
     * Validates and inserts imported procure rows. Dictionary maps, the current user's department
     * path and the full supplier list are loaded once before the loop. Each row is then checked
     * and its display names turned into dictionary values, and the row is either queued for insert
     * or collected as failed. Accepted rows are saved in batches to the procure table and, as
     * copies with procureType "-1", to the contract-procure table. The result reports success and
     * failure counts, plus the failed rows with their messages when there are any.
     */
    @Override
    public ProcureImportReturnVo importData(List<ProcureImportVo> dataList) throws DataException {
        UserInfo userInfo = userProvider.get();
        String companyId = userInfo.getOrganizeId();

        //获取字典map
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();

        // Every encode in ProcureEncodeEnum gets a map from an entry's full name to its id, except
        // the enable-mark dictionary, which maps to enCode. Each encode must exist as a dictionary
        // type, since its id is read without a null check. Two entries with the same full name in
        // one dictionary make Collectors.toMap throw IllegalStateException, which aborts the
        // import.
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();

        allToList.stream().forEach(procureEncodeEnum -> {
            String encode = procureEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            //字典id获取字典数据
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            if (StrUtil.equals(encode, DictEncodeEnum.ENABLEMARK_DICT.getEncode())) {
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
                dictMap.put(encode, collect);
            } else {
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
                dictMap.put(encode, collect);
            }
        });

        // 申请部门树形,id,名称获取
        OrganizeEntity organizeEntity = organizeService.getInfo(userInfo.getDepartmentId());
        //申请部门树形信息
        String[] departmentTree = organizeEntity.getOrganizeIdTree().split(",");
        // The organize id tree is a comma list from the root down. The first two entries are
        // dropped for the department path, the second-to-last entry is the first-level department
        // and the last is the department itself. For example, a,b,c,d gives the path [c, d] in
        // List.toString form, first level c and department d. The tree needs at least two entries,
        // otherwise the array size goes negative.
        String[] newArray = new String[departmentTree.length - 2];
        System.arraycopy(departmentTree, 2, newArray, 0, newArray.length);
        List<String> departmentIdList = Arrays.asList(newArray);
        // 申请部门树形id值
        String ApplyDepartmentTree = departmentIdList.toString();
        String ApplyDepartmentTreeName = baseDataUtil.comSelectValues(ApplyDepartmentTree);

        // 申请部门所属一级部门
        String ApplyDepartmentOne = departmentTree[departmentTree.length - 2];
        String ApplyDepartmentOneName = baseDataUtil.comSelectValues(ApplyDepartmentOne);
        //申请部门
        String ApplyDepartment = departmentTree[departmentTree.length - 1];
        String ApplyDepartmentName = baseDataUtil.comSelectValues(ApplyDepartment);

        // All suppliers are loaded once and matched by exact name in memory for each row.
        List<SupplierEntity> supplierList = supplierService.list(new QueryWrapper<>());

        // Accepted rows are only collected here; the batch saves after the loop write them in one
        // go.
        List<RkProcureManageEntity> procureList = CollectionUtil.list(false);
        // 新增的合同列表数据
        List<RkContractProcureEntity> contractProcureList = CollectionUtil.list(false);

        List<RkContractProcureRelationEntity> procureRelationList = CollectionUtil.list(false);

        List<ProcureImportVo> errorList = CollectionUtil.list(false);

        int sum = 0;
        int errNum = 0;
        // Holds the messages for the current row only and is replaced after each failed row. Each
        // check overwrites errMsg, so the joined list is what finally describes the row.
        List<String> errorMsgList = CollectionUtil.list(false);
        for (ProcureImportVo procureImportVo : dataList) {
            //其他判断校验
            //发票类型,字典
            String invoiceType = "";
            // Invoice type and tax are optional: a blank value leaves the id empty, while a name
            // not found in its dictionary fails the row.
            if (ObjectUtil.isNotEmpty(procureImportVo.getInvoiceType())) {
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TYPE_ENCODE.getEncode());
                String s = stringMap.get(procureImportVo.getInvoiceType());// 只有id
                if (ObjectUtil.isEmpty(s)) {
                    errNum++;
                    procureImportVo.setErrMsg("发票类型未在字典中维护");
                    errorMsgList.add(procureImportVo.getErrMsg());
                } else {
                    invoiceType = s;
                }
            }
            //发票税率
            String invoiceTax = "";
            if (ObjectUtil.isNotEmpty(procureImportVo.getInvoiceTax())) {
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TAX_ENCODE.getEncode());
                String s = stringMap.get(procureImportVo.getInvoiceTax());
                if (ObjectUtil.isEmpty(s)) {
                    errNum++;
                    procureImportVo.setErrMsg("发票税率未在字典中维护");
                    errorMsgList.add(procureImportVo.getErrMsg());
                } else {
                    invoiceTax = s;
                }
            }


            //付款形式,解析字典
            String paymentMethodType = "";
            // Payment form is required; a blank value and a name missing from the dictionary both
            // fail the row.
            if (ObjectUtil.isNotEmpty(procureImportVo.getPaymentMethodType())) {
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.PAYMENT_METHOD_TYPE.getEncode());
                String s = stringMap.get(procureImportVo.getPaymentMethodType());
                if (ObjectUtil.isEmpty(s)) {
                    errNum++;
                    procureImportVo.setErrMsg("付款形式未在字典中维护");
                    errorMsgList.add(procureImportVo.getErrMsg());
                } else {
                    paymentMethodType = s;
                }
            } else {
                errNum++;
                procureImportVo.setErrMsg("请选择付款形式");
                errorMsgList.add(procureImportVo.getErrMsg());
            }


            //盖章类型,解析字典
            String stampType = "";
            String[] split = new String[3];
            String stampTypeName = "";
            List<String> stampTypeList = CollectionUtil.list(false);
            // Stamp types may list several names separated by a full-width or an ASCII comma. The
            // full-width comma is checked first, so a value mixing both splits only on the
            // full-width one. Names not in the dictionary are dropped without a message, and the
            // row fails only when none of them match.
            if (ObjectUtil.isNotEmpty(procureImportVo.getStampType())) {

                if (procureImportVo.getStampType().contains("，")) {
                    split = procureImportVo.getStampType().split("，");//多个选项以“，”隔开
                } else  {
                    split = procureImportVo.getStampType().split(",");//多个选项以“,”隔开
                }
                List<String> strings = Arrays.asList(split);
                // The display string keeps every submitted name, matched or not, in
                // Arrays.toString form; its brackets are stripped when it is stored.
                stampTypeName = Arrays.toString(split);// 中文"无盖章[0013]"
                //增加判断控制台字典数据维护
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.STAMP_TYPE_ENCODE.getEncode());
                for (String string : strings) {
                    String s = stringMap.get(string);
                    if (ObjectUtil.isNotEmpty(s)) {
                        stampTypeList.add(s.trim());
                    }
                }
                if (CollectionUtil.isEmpty(stampTypeList)) {
                    errNum++;
                    procureImportVo.setErrMsg("盖章类型未在字典中维护");
                    errorMsgList.add(procureImportVo.getErrMsg());
                } else {
                    // List.toString gives [x, y]; stripping the brackets and the comma-space
                    // yields the comma-separated ids x,y.
                    stampType = stampTypeList.toString().replace("[", "").replace("]", "").replace(", ", ",");//拼接id
                }
            } else {
                errNum++;
                procureImportVo.setErrMsg("请填写盖章类型");
                errorMsgList.add(procureImportVo.getErrMsg());
            }

            String managerType = "";
            // Manager type turns the name into a dictionary id and then stores that entry's enCode
            // rather than the id.
            if(ObjectUtil.isNotEmpty(procureImportVo.getManagerType())){
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.MANAGER_TYPE_ENCODE.getEncode());
                String s = stringMap.get(procureImportVo.getManagerType());
                DictionaryDataEntity dictionaryDataEntity=dictionaryDataService.getInfo(s);
                if(ObjectUtil.isEmpty(s)){
                    errNum++;
                    procureImportVo.setErrMsg("该分类未在字典中维护");
                    errorMsgList.add(procureImportVo.getErrMsg());
                }else {
                    // 这里取值enCode
                    managerType=dictionaryDataEntity.getEnCode();
                }
            }
            String fileClassification = "";
            // File classification stores the dictionary id, while the name from the file goes into
            // fileClassificationName.
            if(ObjectUtil.isNotEmpty(procureImportVo.getFileClassification())){
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.FILECLASSIFICATIN_TYPE_ENCODE.getEncode());
                // 档案分类 stringMap 中包含
                String s = stringMap.get(procureImportVo.getFileClassification());
                if(ObjectUtil.isEmpty(s)){
                    errNum++;
                    procureImportVo.setErrMsg("该分类未在字典中维护");
                    errorMsgList.add(procureImportVo.getErrMsg());
                }else {
                    // ID
                    fileClassification=s;
                }
            }

            // Only presence is checked here; the amount is parsed through MathUtils once the row
            // is accepted.
            if (ObjectUtil.isEmpty(procureImportVo.getProcureAmount())) {
                errNum++;
                procureImportVo.setErrMsg("合同金额未填写");
                errorMsgList.add(procureImportVo.getErrMsg());
            }
            // Warranty and delivery time are optional but must be integer text when given, as
            // judged by NumberUtil.isInteger.
            if (ObjectUtil.isNotEmpty(procureImportVo.getWarranty())) {
                if(!NumberUtil.isInteger(procureImportVo.getWarranty())) {
                    errNum++;
                    procureImportVo.setErrMsg("质保期限必须是整数");
                    errorMsgList.add(procureImportVo.getErrMsg());
                }
            }
            if (ObjectUtil.isNotEmpty(procureImportVo.getDeliveryTime())) {
                if(!NumberUtil.isInteger(procureImportVo.getDeliveryTime())) {
                    errNum++;
                    procureImportVo.setErrMsg("货期限必须是整数");
                    errorMsgList.add(procureImportVo.getErrMsg());
                }
            }


            //采购合同名称
            if (ObjectUtil.isEmpty(procureImportVo.getProcureName())) {
                errNum++;
                procureImportVo.setErrMsg("采购合同名称未填写");
                errorMsgList.add(procureImportVo.getErrMsg());
            }

            //供应商名称
            String supplierId = "";
            if (ObjectUtil.isEmpty(procureImportVo.getSupplierName())) {
                errNum++;
                procureImportVo.setErrMsg("供应商名称未填写");
                errorMsgList.add(procureImportVo.getErrMsg());
            } else {
                // The first supplier with exactly the same name is used, and no match fails the
                // row.
                List<SupplierEntity> matchSupplier = supplierList.stream().filter(a -> procureImportVo.getSupplierName().equals(a.getSupplierName())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(matchSupplier)) {
                    SupplierEntity supplier = matchSupplier.get(0);
                    supplierId = supplier.getId();
                } else {
                    errNum++;
                    procureImportVo.setErrMsg("供应商名称未匹配，请确认");
                    errorMsgList.add(procureImportVo.getErrMsg());
                }

            }

            // Any message fails the row. The messages are joined with ; into errMsg, the list is
            // kept on the row, and a fresh list is started for the next row.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                procureImportVo.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                procureImportVo.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(procureImportVo);
            } else {
                //采购金额
                procureImportVo.setProcureAmount(MathUtils.toBigDecimal(procureImportVo.getProcureAmount()).toString());
                //盖章类型
                procureImportVo.setStampType(stampType);
                //采购合同编号
                if (StringUtils.isEmpty(procureImportVo.getProcureCode())) {
                    // A row without its own code gets one from getBillNumber under the procureCode
                    // rule.
                    procureImportVo.setProcureCode(baseDataUtil.getBillNumber("procureCode", false));
                }
                //申请日期;
               if(ObjectUtil.isNull(procureImportVo.getApplyDate())) {
                   procureImportVo.setApplyDate(new Date());
               }

                // Each accepted row gets a new UUID, the user's company, an empty procureStatus,
                // source "2", type "0", archive state complete and zero totals. The empty status
                // together with source "2" is what updateForm later uses to send the contract to
                // CRM and ERP once.
                RkProcureManageEntity jsonToBean = JsonUtil.getJsonToBean(procureImportVo, RkProcureManageEntity.class);
                jsonToBean.setCompanyId(userInfo.getOrganizeId());
                String mainId = RandomUtil.uuId();
                jsonToBean.setId(mainId);
                jsonToBean.setCompanyId(companyId);
                // 新增状态：""
                jsonToBean.setProcureStatus("");
                // 发票类型
                jsonToBean.setInvoiceTypeName(procureImportVo.getInvoiceType());
                // Names and values are stored side by side: each Name field keeps the text from
                // the file, and each plain field holds the dictionary value resolved above.
                jsonToBean.setStampTypeName(stampTypeName.replace("[", "").replace("]", ""));
                jsonToBean.setInvoiceType(invoiceType);
                // 付款方式
                jsonToBean.setPaymentMethodTypeName(procureImportVo.getPaymentMethodType());
                jsonToBean.setPaymentMethodType(paymentMethodType);
                jsonToBean.setStampType(procureImportVo.getStampType());
                //发票税率
                jsonToBean.setInvoiceTaxName(procureImportVo.getInvoiceTax());
                jsonToBean.setInvoiceTax(invoiceTax);
                //累计付款金额
                jsonToBean.setAccumulatePaymentAmount(BigDecimal.ZERO);
                // 累计开票金额
                jsonToBean.setAccumulateInvoiceAmount(BigDecimal.ZERO);
                // 未付款金额
                jsonToBean.setNotPaymentAmount(BigDecimal.ZERO);
                // 是否多税率
                jsonToBean.setIsMoreTax(0);
                // 归档状态：complete
                jsonToBean.setEnableMark("complete");
                // All rows in one import share the importing user's department path, first-level
                // department and department names.
                jsonToBean.setApplyDepartmentTree(ApplyDepartmentTree);
                jsonToBean.setApplyDepartmentTreeName(ApplyDepartmentTreeName);
                jsonToBean.setApplyDepartment(userInfo.getDepartmentId());
                jsonToBean.setApplyDepartmentName(ApplyDepartmentName);
                // 申请部门所属一级部门
                jsonToBean.setApplyDepartmentOne(ApplyDepartmentOne);
                jsonToBean.setApplyDepartmentOneName(ApplyDepartmentOneName);
                // 供应商
                jsonToBean.setSupplierId(supplierId);
                //采购合同来源
                jsonToBean.setProcureSource("2");
                //采购合同类型
                jsonToBean.setProcureType("0");
                //申请人员(默认是当前登录人员)
                jsonToBean.setApplyName(userInfo.getRealName());
                jsonToBean.setApplyId(userInfo.getUserId());

                jsonToBean.setManagerType(managerType);
                jsonToBean.setFileClassification(fileClassification);
                // 档案分类
                jsonToBean.setFileClassificationName(procureImportVo.getFileClassification());
                procureList.add(jsonToBean);
                // 采购申请，同时加入合同列表中
                RkContractProcureEntity contractProcureEntity = JsonUtil.getJsonToBean(jsonToBean, RkContractProcureEntity.class);
                contractProcureEntity.setProcureType("-1");
                contractProcureList.add(contractProcureEntity);
                sum++;

            }
        }
        // Both batch saves run after every row is checked, so accepted rows are stored even when
        // other rows failed.
        this.saveBatch(procureList);
        rkContractProcureService.saveBatch(contractProcureList);

        contractProcureRelationService.saveBatch(procureRelationList);

        // snum counts accepted rows and fnum failed ones; resultType 1 marks that some rows failed
        // and carries those rows back.
        ProcureImportReturnVo vo = new ProcureImportReturnVo();
        vo.setSnum(procureList.size());
        vo.setFnum(errorList.size());

        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, ProcureImportVo.class));
        } else {
            vo.setResultType(0);
        }
        return vo;
    }

    /**
     * Returns the name of the key-th field of columnSource, counting from 1 in the iteration order
     * of the map that ReflectionUtil returns, or null when key is past the last field. A
     * NoSuchFieldException is printed and leaves the map empty, so every key then returns null.
     */
    private String getColumns(Object columnSource,Integer key){
        Map<String, String> declaredFieldsInfo = MapUtil.newHashMap();
        try {
            declaredFieldsInfo = ReflectionUtil.getDeclaredFieldsInfo2(columnSource, MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        Map<Integer, String> map = new HashMap<>();
        int i = 1;
        for (String s : declaredFieldsInfo.keySet()) {
            map.put(i, s);
            i++;
        }
        return map.get(key);
    }
    @Override
    public List<RkContractInfoVO> getListById(String contractId) {
        QueryWrapper<RkContractInfoVO> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractInfoVO::getId,contractId);

        return null;
    }

    /**
     * Does nothing for a null entity. Otherwise it removes the row by id without touching
     * relations, payments, taxes or attachments.
     */
    @Override
    public void delete(RkProcureManageEntity entity) {
        if(entity!=null){
            this.removeById(entity.getId());
        }
    }
}
