/*
 * Serves purchase-contract records (RkContractProcureEntity) on top of MyBatis-Plus ServiceImpl:
 * filtered and paged queries, form updates, spreadsheet import and workflow status changes. The
 * list methods grow one QueryWrapper from pagination fields, narrow it by ids found through the
 * project, contract and contract-relation services, and then page with this.page. Both update
 * methods rewrite the child rows keyed by the procurement id under @DSTransactional: payment
 * methods are diffed against stored rows, while tax rows and contract-type attachments are deleted
 * and inserted again. Import resolves dictionary names, the caller's department chain and supplier
 * names, then saves only the rows that passed every check, together with their contract links.
 * When a workflow sets status 2, the record is archived and copied into procurement management,
 * sent to the CRM record service and, when it has purchase detail rows, passed to
 * crmErpEnterService; its project is then flagged as purchased.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractPaymentEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProcureRelationEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractTaxEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.RkContractProcureMapper;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractInfoVO;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.OaRecordSubitemCrCrmForm;
import com.zenrelix.contract.model.rkcontractprocure.ProcureImportReturnVO;
import com.zenrelix.contract.model.rkcontractprocure.ProcureImportVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcurePagination;
import com.zenrelix.contract.model.rkcontractprocure.RkContractProcureUpForm;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.service.CrmErpEnterService;
import com.zenrelix.contract.service.OaFileCrmServic;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractPaymentService;
import com.zenrelix.contract.service.RkContractProcureRelationService;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractTaxService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.Constants;
import com.zenrelix.contract.utils.DictEncodeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProcureEncodeEnum;
import com.zenrelix.contract.utils.ProjectStateEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.model.supplier.SupplierPagination;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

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
 * 采购合同
 *
 */
@Service
public class RkContractProcureServiceImpl extends ServiceImpl<RkContractProcureMapper, RkContractProcureEntity> implements RkContractProcureService {

    /**
     * Gives the current user's session data: getTypeList and importData read organization,
     * department, name and user id from it, and the two list methods check its administrator flag
     * before applying data permissions.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Stores payment-method rows by contract id; update and updateForm pass the procurement id as
     * that contract id, so these rows belong to the purchase contract and not to a sales contract.
     */
    @Autowired
    private RkContractPaymentService contractPaymentService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Has the same service type as rkContractProcureRelationService below; importData saves
     * contract links through this field, while the two list methods read links through the other
     * one.
     */
    @Autowired
    private RkContractProcureRelationService contractProcureRelationService;
    @Autowired
    private SupplierService supplierService;
    /**
     * Attachment rows are stored by contract id plus a file type; this class only reads and writes
     * the CONTRACT_TYPE type for a procurement id.
     */
    @Autowired
    private RkAttachmentService attachmentService;
    @Autowired
    private OaFileCrmServic oaFileCrmServic;
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Purchase application detail rows link to a procurement through an htId value;
     * updateEnableMarkById reads them by procurement id and either hands them to ERP entry or
     * resets the link.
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
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Reference to this service's own bean; getList runs its project-id lookup through it rather
     * than through this.
     */
    @Autowired
    private RkContractProcureService rkContractProcureService;
    @Autowired
    private RkAgentService rkAgentService;
    @Autowired
    private CrmErpEnterService crmErpEnterService;
    @Autowired
    private SaleNoContractService saleNoContractService;
    @Autowired
    private UserService userService;

    /**
     * Builds the paged purchase-contract list: optional data permissions, ordering by apply date,
     * the appendWrapper filters, the type and field filters, id narrowing through project code or
     * contract code, the chosen sort column, and then one page query whose records and total go
     * back through the pagination object's setData.
     */
    @Override
    public List<RkContractProcureEntity> getList(RkContractProcurePagination rkContractProcurePagination) {
        QueryWrapper<RkContractProcureEntity> rkContractProcureWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureRelationEntity> procureRelationQueryWrapper = new QueryWrapper<>();
        //查询条件对象为空时直接返回空列表
        if(ObjectUtil.isEmpty(rkContractProcureWrapper)){
            List<RkContractProcureEntity> list = new ArrayList<>();
            return rkContractProcurePagination.setData(list,list.size());
        }

        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int rkContractProsureNum =0;
        QueryWrapper<RkContractProcureEntity> rkContractProsureQueryWrapper = new QueryWrapper<>();
        //-----菜单权限过滤 start
        boolean pcPermission=false;
        boolean appPermission=false;
        // A request whose jsbos-origin header equals pc takes the PC permission branch; any other
        // value, or no header, counts as an app request.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Data-permission conditions are merged only when the matching local flag is set and the
        // user is not an administrator; an empty condition from authorizeService means the user
        // may see no rows, so an empty list is returned at once.
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkContractProcurePagination.getMenuId(),"rk_contract_procure"));
            if(ObjectUtil.isEmpty(rkContractProsureObj)){
                return new ArrayList<>();
            }
            // authorizeService returns the wrapper with the permission conditions added, and the
            // cast replaces the local wrapper so the later filters are added on top of those
            // conditions.
            rkContractProsureQueryWrapper = (QueryWrapper<RkContractProcureEntity>) rkContractProsureObj;
            rkContractProsureNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkContractProcurePagination.getMenuId(),"rk_contract_procure"));
            if(ObjectUtil.isEmpty(rkContractProsureObj)){
                return new ArrayList<>();
            }
            rkContractProsureQueryWrapper = (QueryWrapper<RkContractProcureEntity>) rkContractProsureObj;
            rkContractProsureNum++;
        }
        // 添加排序
        rkContractProsureQueryWrapper.lambda().orderByDesc(RkContractProcureEntity::getApplyDate);
        //-----菜单权限过滤 end
        appendWrapper(rkContractProcurePagination, rkContractProsureQueryWrapper);
        // An empty procure-type filter defaults to "0", so callers that leave it out see only
        // type-0 records; importData also stores imported rows as type "0".
        if (ObjectUtil.isEmpty(rkContractProcurePagination.getProcureType())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getProcureType, "0");
        } else {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getProcureType, rkContractProcurePagination.getProcureType());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureName())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkContractProcureEntity::getProcureName, rkContractProcurePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getCompanyId())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getCompanyId, rkContractProcurePagination.getCompanyId());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureCode())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkContractProcureEntity::getProcureCode, rkContractProcurePagination.getProcureCode());
        }
        // Supplier id is matched with like, which is a contains match, while company id and user
        // id use exact equality.
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSupplierId())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkContractProcureEntity::getSupplierId, rkContractProcurePagination.getSupplierId());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSupplierName())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkContractProcureEntity::getSupplierName, rkContractProcurePagination.getSupplierName());
        }
        // The pagination userId filters on the record's creator; appendWrapper separately applies
        // getCreatorUserId to the same column when it is set.
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getUserId())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getCreatorUserId, rkContractProcurePagination.getUserId());
        }
        //多选
        if (CollectionUtil.isNotEmpty(rkContractProcurePagination.getEnableMark())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().in(RkContractProcureEntity::getEnableMark, rkContractProcurePagination.getEnableMark());
        }
        //来源为cancel时的过滤
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSource()) && rkContractProcurePagination.getSource().equals("cancel")) {
            // The group is built as status = execute OR (status = change AND type = 0 AND mark =
            // complete), because MyBatis-Plus joins chained conditions with AND and or() only
            // splits the first term from the rest; the whole group is then ANDed with the other
            // filters.
            rkContractProsureQueryWrapper.lambda().and(w -> w.eq(RkContractProcureEntity::getProcureStatus, "execute").or()
                           .eq(RkContractProcureEntity::getProcureStatus, "change")
                           .eq(RkContractProcureEntity::getProcureType, "0")
                           .eq(RkContractProcureEntity::getEnableMark, "complete"));
        }
        // A project code is turned into project ids through getListByCode, then into procurement
        // ids through a second query; if either step finds nothing, the method returns an empty
        // list directly without querying pages.
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProjectCode())) {
            List<RkContractProjectEntity> listByCode = rkContractProjectService.getListByCode(rkContractProcurePagination.getProjectCode());
            if (CollectionUtil.isNotEmpty(listByCode)) {
                List<String> projectIdList = listByCode.stream().map(project -> project.getId()).collect(Collectors.toList());
                // This uses the separate rkContractProcureWrapper made at the start, so the
                // project-id condition stays apart from the main wrapper, which only receives the
                // resulting id list.
                LambdaQueryWrapper<RkContractProcureEntity> in = rkContractProcureWrapper.lambda().in(RkContractProcureEntity::getProjectId, projectIdList);
                List<RkContractProcureEntity> list = rkContractProcureService.list(in);
                List<String> collect = list.stream().map(t -> t.getId()).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(collect)) {
                    rkContractProsureQueryWrapper.lambda().in(RkContractProcureEntity::getId, collect);
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        }
        // A contract code is matched with like against contracts, then mapped through relation
        // rows to procurement ids; for example code "HT01" may match contracts A and B, whose
        // relation rows give procurements P1 and P2, and the list is then limited to id IN (P1,
        // P2).
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getContractCode())) {
            List<RkContractEntity> byCode = rkContractService.getListByContractCodeLike(rkContractProcurePagination.getContractCode());
            if (CollectionUtil.isNotEmpty(byCode)) {
                List<String> contractIdList = byCode.stream().map(contract -> contract.getId()).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(contractIdList)) {
                    LambdaQueryWrapper<RkContractProcureRelationEntity> relationList = procureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getContractId, contractIdList);
                    List<RkContractProcureRelationEntity> list = rkContractProcureRelationService.list(relationList);
                    List<String> collect = list.stream().map(relation -> relation.getProcureId()).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(collect)) {
                        rkContractProsureQueryWrapper.lambda().in(RkContractProcureEntity::getId, collect);
                    } else {
                        return new ArrayList<>();
                    }
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        }

        if (AllIdList.size()>0){
            rkContractProsureQueryWrapper.lambda().in(RkContractProcureEntity::getId,AllIdList);
        }

        // Every order clause here comes after the apply-date descending clause added earlier, so
        // apply date stays the primary sort key and the chosen column or id only breaks ties.
        if (ObjectUtil.isEmpty(rkContractProcurePagination.getSidx())) {
            //添加默认排序
            rkContractProsureQueryWrapper.lambda().orderByDesc(RkContractProcureEntity::getId);
        } else {
            //根据propertyName 获取字段
            try {
                String sidx = rkContractProcurePagination.getSidx();
                RkContractProcureEntity rkContractProcureEntity = new RkContractProcureEntity();
                // getDeclaredField only finds fields declared on the entity class itself, not
                // inherited ones; an unknown name, or a field without @TableField, ends in the
                // catch block, which falls back to ordering by id descending.
                Field declaredField = rkContractProcureEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The @TableField value is the database column name, and it is passed as a plain
                // string column to orderByAsc or orderByDesc, so only names that map to an
                // annotated entity field reach the SQL.
                String value = tableField.value();
                // getSort is lower-cased before the compare, so "ASC" and "asc" both sort
                // ascending, and any other value sorts descending; a null sort throws
                // NullPointerException here, outside the catch.
                rkContractProsureQueryWrapper = "asc".equals(rkContractProcurePagination.getSort().toLowerCase()) ? rkContractProsureQueryWrapper.orderByAsc(value) : rkContractProsureQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProsureQueryWrapper.lambda().orderByDesc(RkContractProcureEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            //若total>0且AllIdList不为空是正常情况,或 total=0时
            Page<RkContractProcureEntity> page = new Page<>(rkContractProcurePagination.getCurrentPage(), rkContractProcurePagination.getPageSize());
            IPage<RkContractProcureEntity> userIPage = this.page(page, rkContractProsureQueryWrapper);
            return rkContractProcurePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkContractProcureEntity> list = new ArrayList<>();
            return rkContractProcurePagination.setData(list, list.size());
        }
    }

    /**
     * Adds the creator, status-set, name, code, supplier-name, invoice tax and type, stamp type
     * and payment-method filters to the given wrapper in place and returns that same wrapper;
     * getList ignores the return value and relies on the change to its own wrapper.
     */
    private QueryWrapper<RkContractProcureEntity> appendWrapper(RkContractProcurePagination rkContractProcurePagination, QueryWrapper<RkContractProcureEntity> rkContractProcureWrapper) {
        QueryWrapper<RkContractProcureEntity> rkContractProcureQueryWrapper = rkContractProcureWrapper;
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getCreatorUserId())) {
            rkContractProcureQueryWrapper.lambda().eq(RkContractProcureEntity::getCreatorUserId, rkContractProcurePagination.getCreatorUserId());
        }
        // ObjectUtil.isNotEmpty is false for a null or empty collection, so no IN clause with an
        // empty list is produced.
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getEnableMark())) {
            rkContractProcureQueryWrapper.lambda().in(RkContractProcureEntity::getEnableMark, rkContractProcurePagination.getEnableMark());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureName())) {
            rkContractProcureQueryWrapper.lambda().like(RkContractProcureEntity::getProcureName, rkContractProcurePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureCode())) {
            rkContractProcureQueryWrapper.lambda().like(RkContractProcureEntity::getProcureCode, rkContractProcurePagination.getProcureCode());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSupplierName())) {
            rkContractProcureQueryWrapper.lambda().like(RkContractProcureEntity::getSupplierName, rkContractProcurePagination.getSupplierName());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getInvoiceTax())) {
            rkContractProcureQueryWrapper.lambda().eq(RkContractProcureEntity::getInvoiceTax, rkContractProcurePagination.getInvoiceTax());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getInvoiceType())) {
            rkContractProcureQueryWrapper.lambda().eq(RkContractProcureEntity::getInvoiceType, rkContractProcurePagination.getInvoiceType());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getStampType())) {
            rkContractProcureQueryWrapper.lambda().eq(RkContractProcureEntity::getStampType, rkContractProcurePagination.getStampType());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getPaymentMethodType())) {
            rkContractProcureQueryWrapper.lambda().eq(RkContractProcureEntity::getPaymentMethodType, rkContractProcurePagination.getPaymentMethodType());
        }
        return rkContractProcureQueryWrapper;
    }


    /**
     * Same query pattern as getList, but with exact matches on supplier name, bank, account,
     * amount, applicant, warranty and delivery time, an apply-date range, and contract-code
     * narrowing scoped to the caller's company; dataType "0" gives one page, and any other value
     * returns every match unpaged.
     */
    @Override
    public List<RkContractProcureEntity> getTypeList(RkContractProcurePagination rkContractProcurePagination,String dataType) {
        userProvider.get().getUserId();
        // The caller's organization id is used only to limit the contract-code lookup below to
        // contracts of that company.
        String company = userProvider.get().getOrganizeId();
        List<String> AllIdList = new ArrayList<>();
        int total=0;
        int rkContractProsureNum =0;
        QueryWrapper<RkContractProcureEntity> rkContractProsureQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkContractProcureRelationEntity> procureRelationQueryWrapper = new QueryWrapper<>();

        //-----菜单权限过滤 start
        boolean pcPermission=false;
        boolean appPermission=false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkContractProcurePagination.getMenuId(),"rk_contract_procure"));
            if(ObjectUtil.isEmpty(rkContractProsureObj)){
                return new ArrayList<>();
            }
            rkContractProsureQueryWrapper = (QueryWrapper<RkContractProcureEntity>) rkContractProsureObj;
            rkContractProsureNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkContractProsureObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractProsureQueryWrapper, rkContractProcurePagination.getMenuId(),"rk_contract_procure"));
            if(ObjectUtil.isEmpty(rkContractProsureObj)){
                return new ArrayList<>();
            }
            rkContractProsureQueryWrapper = (QueryWrapper<RkContractProcureEntity>) rkContractProsureObj;
            rkContractProsureNum++;
        }
        // 添加排序
        rkContractProsureQueryWrapper.lambda().orderByDesc(RkContractProcureEntity::getApplyDate);
        //-----菜单权限过滤 end

        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureName())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkContractProcureEntity::getProcureName, rkContractProcurePagination.getProcureName());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureCode())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().like(RkContractProcureEntity::getProcureCode, rkContractProcurePagination.getProcureCode());
        }
        // Unlike getList, supplier name must match exactly here.
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSupplierName())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getSupplierName, rkContractProcurePagination.getSupplierName());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSupplierBank())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getSupplierBank, rkContractProcurePagination.getSupplierBank());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getSupplierAccount())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getSupplierAccount, rkContractProcurePagination.getSupplierAccount());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getProcureAmount())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getProcureAmount, rkContractProcurePagination.getProcureAmount());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getApplyId())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getApplyId, rkContractProcurePagination.getApplyId());
        }
        // The apply-date filter reads elements 0 and 1 as the start and end of an inclusive
        // between range, so a one-element list throws IndexOutOfBoundsException.
        if (CollectionUtil.isNotEmpty(rkContractProcurePagination.getApplyDate())) {
            rkContractProsureQueryWrapper.lambda().between(RkContractProcureEntity::getApplyDate, rkContractProcurePagination.getApplyDate().get(0), rkContractProcurePagination.getApplyDate().get(1));
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getWarranty())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getWarranty, rkContractProcurePagination.getWarranty());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getDeliveryTime())) {
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getDeliveryTime, rkContractProcurePagination.getDeliveryTime());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getCompanyId())) {
            rkContractProsureNum++;
            rkContractProsureQueryWrapper.lambda().eq(RkContractProcureEntity::getCompanyId, rkContractProcurePagination.getCompanyId());
        }
        if (ObjectUtil.isNotEmpty(rkContractProcurePagination.getContractCode())) {
            QueryWrapper<RkContractEntity> rkContractEntityQueryWrapper = new QueryWrapper<>();
            // Contracts are matched by company equal to the caller's organization and by contract
            // code containing the given text, for example company C1 and code "HT" matches C1's
            // "HT01" and "XHT9" but no contract of another company.
            LambdaQueryWrapper<RkContractEntity> rkContractEntityLambdaQueryWrapper = rkContractEntityQueryWrapper.lambda().eq(RkContractEntity::getCompanyId, company).like(RkContractEntity::getContractCode, rkContractProcurePagination.getContractCode());
            List<RkContractEntity> byCode = rkContractService.list(rkContractEntityLambdaQueryWrapper);
            if (CollectionUtil.isNotEmpty(byCode)) {
                List<String> contractIdList = byCode.stream().map(contract -> contract.getId()).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(contractIdList)) {
                    LambdaQueryWrapper<RkContractProcureRelationEntity> relationList = procureRelationQueryWrapper.lambda().in(RkContractProcureRelationEntity::getContractId, contractIdList);
                    List<RkContractProcureRelationEntity> list = rkContractProcureRelationService.list(relationList);
                    List<String> collect = list.stream().map(relation -> relation.getProcureId()).collect(Collectors.toList());
                    if (CollectionUtil.isNotEmpty(collect)) {
                        rkContractProsureQueryWrapper.lambda().in(RkContractProcureEntity::getId, collect);
                    } else {
                        return new ArrayList<>();
                    }
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        }

        if (AllIdList.size()>0){
            rkContractProsureQueryWrapper.lambda().in(RkContractProcureEntity::getId,AllIdList);
        }

        if (ObjectUtil.isEmpty(rkContractProcurePagination.getSidx())) {
            //添加默认排序
            rkContractProsureQueryWrapper.lambda().orderByDesc(RkContractProcureEntity::getId);
        } else {
            //根据propertyName 获取字段
            try {
                String sidx = rkContractProcurePagination.getSidx();
                RkContractProcureEntity rkContractProcureEntity = new RkContractProcureEntity();
                Field declaredField = rkContractProcureEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractProsureQueryWrapper = "asc".equals(rkContractProcurePagination.getSort().toLowerCase()) ? rkContractProsureQueryWrapper.orderByAsc(value) : rkContractProsureQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractProsureQueryWrapper.lambda().orderByDesc(RkContractProcureEntity::getId);
            }
        }
        // dataType "0" pages and records the total through setData; any other value, including
        // null, skips paging and returns the full filtered list.
        if("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total==0) {
                //若total>0且AllIdList不为空是正常情况,或 total=0时
                Page<RkContractProcureEntity> page = new Page<>(rkContractProcurePagination.getCurrentPage(), rkContractProcurePagination.getPageSize());
                IPage<RkContractProcureEntity> userIPage = this.page(page, rkContractProsureQueryWrapper);
                return rkContractProcurePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractProcureEntity> list = new ArrayList<>();
                return rkContractProcurePagination.setData(list, list.size());
            }
        }else {
            return this.list(rkContractProsureQueryWrapper);
        }
    }

    @Override
    public List<RkContractProcureEntity> getByName(String name) {
        QueryWrapper<RkContractProcureEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractProcureEntity::getProcureName, name);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractProcureEntity> getByCode(String code) {
        QueryWrapper<RkContractProcureEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractProcureEntity::getProcureCode, code);
        return this.list(queryWrapper);
    }

    @Override
    public RkContractProcureEntity getInfo(String id) {
        QueryWrapper<RkContractProcureEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public List<RkContractProcureEntity> getBySupplierName(String supplierName) {
        QueryWrapper<RkContractProcureEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().like(RkContractProcureEntity::getSupplierName, supplierName);
        return this.list(queryWrapper);
    }

    @Override
    public void create(RkContractProcureEntity entity) {
        this.save(entity);
    }

    @Override
    @DSTransactional
    public boolean update(String id, RkContractProcureEntity entity) {
        // The entity is serialised and read back as the form type so that its payment and
        // attachment lists can be reached through the form's getters.
        RkContractProcureUpForm rkContractProcureUpForm =JsonUtil.getJsonToBean(entity,RkContractProcureUpForm.class);
        //收款信息列表
        if (CollectionUtil.isNotEmpty(rkContractProcureUpForm.getPaymentMethodList())){
            List<RkContractPaymentVO> paymentMethodList = rkContractProcureUpForm.getPaymentMethodList();
            paymentMethodList.stream().forEach(t->{
                if (!ObjectUtil.isEmpty(t.getPaymentName()) && ObjectUtil.isEmpty(t.getPaymentType())){
                    // A blank payment type is filled from the pinyin first letters of the name,
                    // upper-cased; for example a name read as yu fu kuan gives "YFK", while a type
                    // the caller already set is kept.
                    t.setPaymentType(PinyinUtil.getFirstLetter(t.getPaymentName(),"").toUpperCase());
                }
            });
            // The payment list after type filling is also stored as JSON on the main row, so the
            // row holds the same list as the child table.
            String paymentJson=JsonUtil.getObjectToString(paymentMethodList);//付款信息json
            entity.setPaymentJson(paymentJson);
            entity.setEnableMark(entity.getEnableMark());
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);//原收款方式列表
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentMethodList.stream().filter(x-> !ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            // Stored ids that the new list no longer carries are removed; for example stored A, B,
            // C and a new list [A, one entry without id] removes B and C, updates A, and inserts
            // the new entry under a fresh uuid.
            List<String> needRemoveIdList = oldIdList.stream().filter(x->!newIdList.contains(x)).collect(Collectors.toList());
            //删除收款方式
            contractPaymentService.removeBatchByIds(needRemoveIdList);
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
            jsonToList.stream().forEach(x->{
                x.setContractId(id);
                if (ObjectUtil.isEmpty(x.getId())){
                    x.setId(RandomUtil.uuId());
                }
            });
            // Rows with an id are updated and rows given a new uuid above are inserted, each under
            // the procurement id as contract id.
            contractPaymentService.saveOrUpdateBatch(jsonToList);
        }
        //附件
        attachmentService.deleteByContractId(id,AttachmentTypeEnum.CONTRACT_TYPE.getType());
        List<RkAttachmentUpForm> attachmentList = rkContractProcureUpForm.getAttachmentList();
        attachmentList.stream().forEach(x->{
            x.setContractId(id);
            x.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);
        // The main row is updated last with the entity, whose id field is the key updateById uses.
        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public boolean updateForm(String id, RkContractProcureUpForm rkContractProcureUpForm) {

        //项目信息
        RkContractProjectListVO projectList = rkContractProcureUpForm.getProjectList();
        // The form's project block must be present, since its id is read at once; the project
        // loaded here later gives the project manager.
        RkContractProjectEntity projectInfo=rkContractProjectService.getById(projectList.getId());
        //收款信息列表
        if (CollectionUtil.isNotEmpty(rkContractProcureUpForm.getPaymentMethodList())){
            List<RkContractPaymentVO> paymentMethodList = rkContractProcureUpForm.getPaymentMethodList();
            paymentMethodList.stream().forEach(t->{
                if (!ObjectUtil.isEmpty(t.getPaymentName()) && ObjectUtil.isEmpty(t.getPaymentType())){
                    t.setPaymentType(PinyinUtil.getFirstLetter(t.getPaymentName(),"").toUpperCase());
                }
            });
            String paymentJson=JsonUtil.getObjectToString(paymentMethodList);//付款信息json
            rkContractProcureUpForm.setPaymentJson(paymentJson);
            rkContractProcureUpForm.setEnableMark(rkContractProcureUpForm.getEnableMark());
            List<RkContractPaymentEntity> listByContractId = contractPaymentService.getListByContractId(id);//原收款方式列表
            List<String> oldIdList = listByContractId.stream().map(RkContractPaymentEntity::getId).collect(Collectors.toList());
            List<String> newIdList = paymentMethodList.stream().filter(x-> !ObjectUtil.isEmpty(x.getId())).map(RkContractPaymentVO::getId).collect(Collectors.toList());
            List<String> needRemoveIdList = oldIdList.stream().filter(x->!newIdList.contains(x)).collect(Collectors.toList());
            //删除收款方式
            contractPaymentService.removeBatchByIds(needRemoveIdList);
            List<RkContractPaymentEntity> jsonToList = JsonUtil.getJsonToList(paymentMethodList, RkContractPaymentEntity.class);
            jsonToList.stream().forEach(x->{
                x.setContractId(id);
                if (ObjectUtil.isEmpty(x.getId())){
                    x.setId(RandomUtil.uuId());
                }
            });
            contractPaymentService.saveOrUpdateBatch(jsonToList);
        }
        // Tax rows are replaced wholesale: every incoming row gets a new uuid, the old rows of
        // this procurement are deleted, and the new ones saved, so tax row ids change on each
        // save; an empty tax list leaves stored rows alone.
        if (CollectionUtil.isNotEmpty(rkContractProcureUpForm.getTaxList())){
            List<RkContractTaxEntity> jsonToList = JsonUtil.getJsonToList(rkContractProcureUpForm.getTaxList(), RkContractTaxEntity.class);
            jsonToList.stream().forEach(tax->{
                tax.setContractId(id);
                tax.setId(RandomUtil.uuId());
            });
            //删除原税金列表
            rkContractTaxService.deleteByContractId(id);
            rkContractTaxService.saveBatch(jsonToList);
        }
        //附件
        attachmentService.deleteByContractId(id,AttachmentTypeEnum.CONTRACT_TYPE.getType());
        List<RkAttachmentUpForm> attachmentList = rkContractProcureUpForm.getAttachmentList();
        attachmentList.stream().forEach(x->{
            x.setContractId(id);
            x.setFileType(AttachmentTypeEnum.CONTRACT_TYPE.getType());
        });
        List<RkAttachmentEntity> attachmentEntityList = JsonUtil.getJsonToList(attachmentList, RkAttachmentEntity.class);
        attachmentService.saveBatch(attachmentEntityList);
        // The main entity is built from the form only after the child rows are written, so the
        // payment JSON set on the form above is carried into it.
        RkContractProcureEntity entity =JsonUtil.getJsonToBean(rkContractProcureUpForm,RkContractProcureEntity.class);
        // When the form carries no project id, the id of the selected project block is used.
        if (ObjectUtil.isEmpty(entity.getProjectId())) {
            entity.setProjectId(projectList.getId());
        }
        // The project manager is taken from the stored project's header, overriding the form, and
        // the display name is resolved through baseDataUtil.userSelectValue; with no stored
        // project or no header the form's values stay.
        if (ObjectUtil.isNotEmpty(projectInfo) && ObjectUtil.isNotEmpty(projectInfo.getProjectHeader())) {
            entity.setProjectManager(projectInfo.getProjectHeader());
            entity.setProjectManagerName(baseDataUtil.userSelectValue(entity.getProjectManager()));
        }
        // A non-empty sales person on the project block overrides the form's value.
        if (ObjectUtil.isNotEmpty(projectList.getSalesPerson())) {
            entity.setSalesPerson(projectList.getSalesPerson());

        }
        return this.updateById(entity);
    }

    @Override
    public Map<String, Object> importPreview(List<ProcureImportVO> fileImportList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();
        // 数据
        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            ProcureImportVO procureImportVO = fileImportList.get(i);
            // The JSON round trip turns each import row into a map keyed by its property names, so
            // the preview shows the same fields the import reads.
            dataRowMap = JsonUtil.getJsonToBean(procureImportVO, Map.class);
            dataRow.add(dataRowMap);
        }
        // 表头
        for (int i = 1; i <= 11; i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            columnsMap.put("Caption", getColumns(i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", getColumns(i));
            columnsMap.put("Container", null);
            // Each descriptor copies the property names of a .NET DataColumn, with every column
            // typed as a string, allowing nulls and with no length limit.
            columnsMap.put("DataType", "System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
            columnsMap.put("DateTimeMode", 3);
            columnsMap.put("DefaultValue", null);
            columnsMap.put("DesignMode", false);
            columnsMap.put("Expression", "");
            columnsMap.put("ExtendedProperties", "");
            columnsMap.put("MaxLength", -1);
            columnsMap.put("Namespace", "");
            // Ordinal is 0 for every column and Table holds the whole import list, so each
            // descriptor refers to the same list object.
            columnsMap.put("Ordinal", 0);
            columnsMap.put("Prefix", "");
            columnsMap.put("ReadOnly", false);
            columnsMap.put("Site", null);
            columnsMap.put("Table", fileImportList);
            columnsMap.put("Unique", false);
            columns.add(columnsMap);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }


    @Override
    public ProcureImportReturnVO importData(List<ProcureImportVO> dataList) throws DataException {
        UserInfo userInfo = userProvider.get();
        userInfo.getOrganizeId();

        // Maps each dictionary encode to a map from the entry's display name to the value to
        // store, so import cells that hold display names can be looked up directly.
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();
        allToList.stream().forEach(procureEncodeEnum -> {
            String encode = procureEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            //获取数据字典
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId,true);

            // The enable-mark dictionary maps names to enCode, while every other dictionary maps
            // names to the data row id.
            if (StrUtil.equals(encode,DictEncodeEnum.ENABLEMARK_DICT.getEncode())){
                // Collectors.toMap throws IllegalStateException when two entries of one dictionary
                // share a full name.
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
                dictMap.put(encode,collect);
            }else {
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
                dictMap.put(encode,collect);
            }
        });
        //获取申请登记的部门数据
        OrganizeEntity organizeEntity = organizeService.getInfo(userInfo.getDepartmentId());
        // The caller department's organizeIdTree is split on commas from root to leaf; for example
        // "a,b,c" gives tree text "[a, b, c]", first-level department b, the second-to-last
        // element, and department c.
        String[] departmentTree = organizeEntity.getOrganizeIdTree().split(",");
        List<String> o1 = Arrays.asList(departmentTree);
        String ApplyDepartmentTree =o1.toString();
        String ApplyDepartmentTreeName = baseDataUtil.comSelectValues(organizeEntity.getOrganizeIdTree());
        // Math.max keeps the index at 0 for a one-element tree, so "a" gives a as both first-level
        // department and department.
        String ApplyDepartmentOne = departmentTree[Math.max(departmentTree.length - 2, 0)];
        String ApplyDepartmentOneName = baseDataUtil.comSelectValues(ApplyDepartmentOne);
        String ApplyDepartment = departmentTree[departmentTree.length - 1];
        String ApplyDepartmentName = baseDataUtil.comSelectValues(ApplyDepartment);

        //全部供应商，用于按名称匹配
        List<SupplierEntity> supplierList = supplierService.list(new QueryWrapper<>());
        //须导入的对象
        List<RkContractProcureEntity> procureList=CollectionUtil.list(false);
        // Rows and links are gathered first and saved only after every row is checked, so a
        // failing row can be removed with its links before anything is written.
        List<RkContractProcureRelationEntity> procureRelationList=CollectionUtil.list(false);
        List<ProcureImportVO> errorList=CollectionUtil.list(false);

        // sum counts rows that passed; the failure count reported at the end is taken from
        // errorList size.
        int sum = 0;//成功数量
        int errNum = 0;//失败数量
        // Collects the messages of the current row only; it is replaced by a new list after each
        // failing row, so messages never carry over to the next row.
        List<String> errorMsgList=CollectionUtil.list(false);
        //检验每条数据的正确性，错误的行项加入失败集合
        for (ProcureImportVO procureImportVO : dataList) {
            //根据发票类型检索
            String invoiceType = "";
            // Each dictionary column follows the same rule: a blank cell is allowed for invoice
            // type and tax, a name missing from the dictionary is an error, and a found name gives
            // the stored value.
            if(ObjectUtil.isNotEmpty(procureImportVO.getInvoiceType())){
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TYPE_ENCODE.getEncode());
                String s = stringMap.get(procureImportVO.getInvoiceType());
                if(ObjectUtil.isEmpty(s)){
                    errNum++;
                    procureImportVO.setErrMsg("发票类型未在字典中维护");
                    errorMsgList.add(procureImportVO.getErrMsg());
                }else{invoiceType = s;}
            }
            //根据发票税率检索
            String invoiceTax = "";
            if(ObjectUtil.isNotEmpty(procureImportVO.getInvoiceTax())){
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TAX_ENCODE.getEncode());
                String s = stringMap.get(procureImportVO.getInvoiceTax());
                if(ObjectUtil.isEmpty(s)){
                    errNum++;
                    procureImportVO.setErrMsg("发票税率未在字典中维护");
                    errorMsgList.add(procureImportVO.getErrMsg());
                }else{invoiceTax = s;}
            }

            //根据付款形式检索
            String paymentMethodType = "";
            if(ObjectUtil.isNotEmpty(procureImportVO.getPaymentMethodType())){
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.PAYMENT_METHOD_TYPE.getEncode());
                String s = stringMap.get(procureImportVO.getPaymentMethodType());
                if(ObjectUtil.isEmpty(s)){
                    errNum++;
                    procureImportVO.setErrMsg("付款形式未在字典中维护");
                    errorMsgList.add(procureImportVO.getErrMsg());
                }else{paymentMethodType = s;}
            }else{
                // Payment method and stamp type are required, so a blank cell is an error here,
                // unlike invoice type and tax.
                errNum++;
                procureImportVO.setErrMsg("请选择付款形式");
                errorMsgList.add(procureImportVO.getErrMsg());
            }

            //根据盖章类型检索
            String stampType = "";
            if(ObjectUtil.isNotEmpty(procureImportVO.getStampType())){
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.STAMP_TYPE_ENCODE.getEncode());
                String s = stringMap.get(procureImportVO.getStampType());
                if(ObjectUtil.isEmpty(s)){
                    errNum++;
                    procureImportVO.setErrMsg("盖章类型未在字典中维护");
                    errorMsgList.add(procureImportVO.getErrMsg());
                }else{stampType = s;}
            }else{
                errNum++;
                procureImportVO.setErrMsg("请选择盖章类型");
                errorMsgList.add(procureImportVO.getErrMsg());
            }


            if (ObjectUtil.isEmpty(procureImportVO.getProcureAmount())) {
                errNum++;
                procureImportVO.setErrMsg("合同金额未填写");
                errorMsgList.add(procureImportVO.getErrMsg());
            }

            // Warranty and delivery time may be blank, but when given they must parse as integers,
            // so "12" passes and "12.5" or "twelve" fails.
            if (ObjectUtil.isNotEmpty(procureImportVO.getWarranty()) && !NumberUtil.isInteger(procureImportVO.getWarranty())) {
                errNum++;
                procureImportVO.setErrMsg("质保期限必须是整数");
                errorMsgList.add(procureImportVO.getErrMsg());
            }
            if (ObjectUtil.isNotEmpty(procureImportVO.getDeliveryTime()) && !NumberUtil.isInteger(procureImportVO.getDeliveryTime())) {
                errNum++;
                procureImportVO.setErrMsg("货期限必须是整数");
                errorMsgList.add(procureImportVO.getErrMsg());
            }


            if (ObjectUtil.isEmpty(procureImportVO.getProcureName())) {
                errNum++;
                procureImportVO.setErrMsg("采购合同名称未填写");
                errorMsgList.add(procureImportVO.getErrMsg());
            }

            String supplierId = "";
            if (ObjectUtil.isEmpty(procureImportVO.getSupplierName())) {
                errNum++;
                procureImportVO.setErrMsg("供应商名称未填写");
                errorMsgList.add(procureImportVO.getErrMsg());
            }else {
                // The supplier must match a stored supplier name exactly; with duplicate names the
                // first match in the loaded list wins, and no match is an error.
                List<SupplierEntity> matchSupplier = supplierList.stream().filter(a -> procureImportVO.getSupplierName().equals(a.getSupplierName())).collect(Collectors.toList());
                if (CollectionUtil.isNotEmpty(matchSupplier)){
                    SupplierEntity supplier = matchSupplier.get(0);
                    supplierId=supplier.getId();
                }else {
                    errNum++;
                    procureImportVO.setErrMsg("供应商名称未匹配，请确认");
                    errorMsgList.add(procureImportVO.getErrMsg());
                }
            }

            // The amount is normalised through MathUtils.toBigDecimal before the JSON copy into
            // the entity; stamp type is replaced by the resolved dictionary value at the same
            // time.
            procureImportVO.setProcureAmount(MathUtils.toBigDecimal(procureImportVO.getProcureAmount()).toString());
            procureImportVO.setStampType(stampType);
            // A blank procurement code gets a bill number from the "procureCode" rule, and a
            // missing apply date becomes the current time.
            if (StringUtils.isEmpty(procureImportVO.getProcureCode())) {
                procureImportVO.setProcureCode(baseDataUtil.getBillNumber("procureCode",false));
            }
            if (ObjectUtil.isNull(procureImportVO.getApplyDate())) {
                procureImportVO.setApplyDate(new Date());
            }


            RkContractProcureEntity jsonToBean = JsonUtil.getJsonToBean(procureImportVO, RkContractProcureEntity.class);
            //其他字段
            jsonToBean.setCompanyId(userInfo.getOrganizeId());
            // The id is generated here so the contract links built below can point at this row
            // before it is saved.
            String mainId = RandomUtil.uuId();
            jsonToBean.setId(mainId);
            jsonToBean.setProcureStatus("execute");
            // Each dictionary field keeps the sheet's display name in the Name field and the
            // resolved value in the code field.
            jsonToBean.setInvoiceTypeName(procureImportVO.getInvoiceType());
            jsonToBean.setInvoiceType(invoiceType);
            jsonToBean.setPaymentMethodTypeName(procureImportVO.getPaymentMethodType());
            jsonToBean.setPaymentMethodType(paymentMethodType);
            jsonToBean.setInvoiceTaxName(procureImportVO.getInvoiceTax());
            jsonToBean.setInvoiceTax(invoiceTax);
            //默认设置
            jsonToBean.setAccumulatePaymentAmount(BigDecimal.ZERO);//默认累计收款金额
            // Imported contracts start with zero accumulated payment, zero accumulated invoicing
            // and zero unpaid amount.
            jsonToBean.setAccumulateInvoiceAmount(BigDecimal.ZERO);//默认累计开票金额
            jsonToBean.setNotPaymentAmount(BigDecimal.ZERO);//默认未收款金额
            //默认设置为历史项目
            jsonToBean.setEnableMark("history");
            //申请信息
            jsonToBean.setApplyDepartmentTree(ApplyDepartmentTree);
            // Applicant department fields come from the caller's department chain computed before
            // the loop, so every imported row shares them.
            jsonToBean.setApplyDepartmentTreeName(ApplyDepartmentTreeName);
            jsonToBean.setApplyDepartment(userInfo.getDepartmentId());
            jsonToBean.setApplyDepartmentName(ApplyDepartmentName);
            jsonToBean.setApplyDepartmentOne(ApplyDepartmentOne);
            jsonToBean.setApplyDepartmentOneName(ApplyDepartmentOneName);
            jsonToBean.setSupplierId(supplierId);
            // Imported rows are type "0", the default type getList shows.
            jsonToBean.setProcureType("0");
            jsonToBean.setApplyName(userInfo.getRealName());
            jsonToBean.setApplyId(userInfo.getUserId());
            //加入备采购合同对象
            procureList.add(jsonToBean);
            //处理合同的关联
            if(StringUtils.isNotEmpty(procureImportVO.getContractCode())){
                // Several contract codes in one cell are separated by semicolons, for example
                // "HT01;HT02" links to two contracts; a code with no match is skipped, and only
                // the first contract found for a code is linked.
                List<String> importCodeList = Arrays.asList(procureImportVO.getContractCode().split(";"));
                importCodeList.stream().forEach(contractCode->{
                    //根据合同编码检索到合同对象
                    List<RkContractEntity> rkContractList = rkContractService.getListByCode(contractCode);
                    if (CollectionUtil.isNotEmpty(rkContractList)){
                        RkContractEntity tempContract=rkContractList.get(0);
                        //构造采购合同的合同关联关系
                        RkContractProcureRelationEntity relation=new RkContractProcureRelationEntity();
                        relation.setContractId(tempContract.getId());
                        relation.setProcureId(mainId);
                        relation.setCreatorTime(new Date());
                        relation.setCreatorUserId(userInfo.getUserId());
                        procureRelationList.add(relation);
                    }
                });
            }

            //检验该条数据是否合法
            if(CollectionUtil.isNotEmpty(errorMsgList)){
                // All messages of a failing row are joined with semicolons into its error text,
                // and the list itself is kept on the row as well.
                procureImportVO.setErrMsg(CollectionUtil.join(errorMsgList,";"));
                procureImportVO.setErrMsgList(errorMsgList);
                errorMsgList=CollectionUtil.list(false);
                //加入失败集合
                errorList.add(procureImportVO);
                //失败的行不导入
                procureList.remove(jsonToBean);
                // The failing row's entity and every link whose procurement id equals its
                // generated id are dropped, so failed rows leave nothing behind.
                procureRelationList.removeIf(relation -> mainId.equals(relation.getProcureId()));
            }else {
                sum++;
            }

        }
        //执行导入数据
        this.saveBatch(procureList);
        // Links are saved after the procurement rows they point to.
        contractProcureRelationService.saveBatch(procureRelationList);
        ProcureImportReturnVO vo =new ProcureImportReturnVO();
        vo.setSnum(sum);
        vo.setFnum(errorList.size());
        // resultType 1 means at least one row failed, and the failed rows with their messages are
        // returned; 0 means every row was imported.
        if (vo.getFnum()>0){
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList,ProcureImportVO.class));
            return vo;
        }else {
            vo.setResultType(0);
        }
        return vo;
    }

    /**
     * Returns the caption of preview column 1 to 11, or null for any other key; the map is rebuilt
     * on every call.
     */
    private String getColumns(Integer key) {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "采购合同名称");
        map.put(2, "供应商名称");
        map.put(3, "供应商开户行");
        map.put(4, "供应商卡号");
        map.put(5, "采购合同金额");
        map.put(6, "发票类型");
        map.put(7, "发票税率");
        map.put(8, "付款形式");
        map.put(9, "盖章类型");
        map.put(10, "质保期");
        map.put(11, "货期");
        return map.get(key);
    }

    @Override
    public List<RkContractInfoVO> getListById(String contractId) {
        QueryWrapper<RkContractInfoVO> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractInfoVO::getId, contractId);
        return null;
    }

    /**
     * Applies a workflow status to a procurement: 2 archives it and spreads it to CRM, procurement
     * management, ERP entry and the project, 3 frees its purchase detail rows, 4 copies the file
     * classification from the flow form, and any status is stored on the row at the end.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        RkContractProcureEntity entity = getInfo(id);
        userProvider.get();
        // The numeric status is stored as text first; status 2 later overwrites it with
        // "complete".
        entity.setEnableMark(String.valueOf(enableMark));
        // enableMark is unboxed for these comparisons, so it must not be null.
        if (enableMark == 2){
            //创建crm交付文件
            OaRecordSubitemCrCrmForm oaRecordSubitemCrForm = new OaRecordSubitemCrCrmForm();
            String procureFileRemark="关联类型：采购合同，";
            procureFileRemark+="供应商名称："+entity.getSupplierName();
            RkContractProjectEntity projectInfo = rkContractProjectService.getById(entity.getProjectId());
            // The contract is looked up only through the procurement's project; with no project or
            // no contract the remark holds only the relation type and supplier name.
            RkContractEntity contractInfo = ObjectUtil.isNotEmpty(projectInfo) ? rkContractService.getById(projectInfo.getContractId()) : null;
            if(ObjectUtil.isNotEmpty(contractInfo)){
                contractInfo.setIndustryTypeDesc(baseDataUtil.getDictName(contractInfo.getIndustryType(),"industryType"));
                // The industry type code is turned into its dictionary name before being added to
                // the remark with the contract name and code.
                procureFileRemark += "，合同名称："+contractInfo.getContractName()+"，合同编码"+contractInfo.getContractCode()+"，合同类型："+contractInfo.getIndustryTypeDesc();
            }
            if (StringUtils.isNotEmpty(entity.getProcureCode())) {
                oaRecordSubitemCrForm.setProcureCode(entity.getProcureCode());
            }
            oaRecordSubitemCrForm.setRemark(procureFileRemark);
            oaRecordSubitemCrForm.setBusinessId(entity.getId());
            oaRecordSubitemCrForm.setBusinessType("purchase");
            oaRecordSubitemCrForm.setRecordSubitemName(entity.getProcureName());
            // The CRM record is always a single paper item of one page with an empty attachment
            // list, owned by the procurement's creator and company.
            oaRecordSubitemCrForm.setSubitemType("paper");
            oaRecordSubitemCrForm.setNumber(1);
            oaRecordSubitemCrForm.setPages(1);
            oaRecordSubitemCrForm.setAccessory("[]");
            oaRecordSubitemCrForm.setCreatorUserId(entity.getCreatorUserId());
            oaRecordSubitemCrForm.setBusinessCompanyId(entity.getCompanyId());
            //文件存入crm
            oaFileCrmServic.businessRecordSonAddCrm(oaRecordSubitemCrForm);

            // Status 2 stores "complete" with status execute and the archive time, so getList's
            // cancel source can find the row.
            entity.setEnableMark("complete");
            entity.setProcureStatus("execute");
            entity.setArchiveTime(new Date());
            //将采购合同的数据存储到采购管理中
            RkProcureManageEntity jsonToBean = JsonUtil.getJsonToBean(entity, RkProcureManageEntity.class);
            // The procurement management row shares the procurement id, so it is updated when
            // found by that id and inserted otherwise, keeping one copy per contract.
            jsonToBean.setProcureStatus("execute");
            //采购管理中已存在则更新，否则新增
            RkProcureManageEntity existData = rkProcureManageService.getById(entity.getId());
            if (ObjectUtil.isNotEmpty(existData)){
                rkProcureManageService.updateById(jsonToBean);
            }else {
                rkProcureManageService.save(jsonToBean);
            }
            // Purchase detail rows tied to this contract are handed to ERP entry only when some
            // exist.
            List<RkpurchaseapplydetaillistEntity> purchaseList = rkpurchaseapplydetaillistService.getListByHt(id);
            if (CollectionUtil.isNotEmpty(purchaseList)){
                crmErpEnterService.save(entity,purchaseList);
            }

            // The project is reloaded and marked isPurchase = 1 when it exists.
            RkContractProjectEntity project=rkContractProjectService.getById(entity.getProjectId());
            if (ObjectUtil.isNotEmpty(project)){
                project.setIsPurchase(1);
                rkContractProjectService.updateById(project);
            }
        } else if (enableMark == 3) { //将采购申请单关联的合同id重置
            // Status 3 sets every linked purchase detail row's htId to "0", which releases the
            // rows from this contract.
            List<RkpurchaseapplydetaillistEntity> listByHt = rkpurchaseapplydetaillistService.getListByHt(id);
            if (CollectionUtil.isNotEmpty(listByHt)){
                listByHt.stream().forEach(t->t.setHtId("0"));
                rkpurchaseapplydetaillistService.updateBatchById(listByHt);
            }
        }
        // Status 4 reads the flow form data as the edit form and copies only the file
        // classification and its name onto the entity.
        if (enableMark == 4) {
            RkContractProcureUpForm rkContractProcureUpForm = JsonUtil.getJsonToBean(model.getFormData(), RkContractProcureUpForm.class);
            if (ObjectUtil.isNotEmpty(rkContractProcureUpForm)){
                entity.setFileClassification(rkContractProcureUpForm.getFileClassification());
                entity.setFileClassificationName(rkContractProcureUpForm.getFileClassificationName());
            }
        }
        return this.updateById(entity);
    }

    @Override
    public RkContractProjectListVO getProjectInfo(String projectId) {
        RkContractProjectEntity byId = rkContractProjectService.getById(projectId);
        if (ObjectUtil.isNotEmpty(byId)){
            RkContractEntity contractInfo=rkContractService.getById(byId.getContractId());
            SaleNoContractEntity noContractEntity=saleNoContractService.getById(byId.getNoContractId());
            Map<String, ProjectStateEnum> allToMap =ProjectStateEnum.getAllToMap();
            RkContractProjectListVO projectInfo=JsonUtil.getJsonToBean(byId, RkContractProjectListVO.class);
            // An empty state becomes an empty string; otherwise the state code is replaced by its
            // ProjectStateEnum description.
            projectInfo.setState(StringUtils.isEmpty(projectInfo.getState())?"":allToMap.get(projectInfo.getState()).getDesc());
            projectInfo.setProjectHeaderDesc(baseDataUtil.userSelectValue(projectInfo.getProjectHeader()));
            if(ObjectUtil.isNotEmpty(contractInfo)){
                //通过合同获取的信息
                projectInfo.setContractName(contractInfo.getContractName());
                projectInfo.setContractType(baseDataUtil.getDictName(contractInfo.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
                projectInfo.setTaxRate(baseDataUtil.getDictName(projectInfo.getTaxRate(),"projectTaxRate"));
                projectInfo.setSaler(baseDataUtil.userSelectValue(contractInfo.getSalerId()));
                projectInfo.setSalesPerson(contractInfo.getSalerId());
                projectInfo.setStartContractTime(contractInfo.getStartContractTime());
                projectInfo.setEndContractTime(contractInfo.getEndContractTime());
                projectInfo.setCustomerId(contractInfo.getCustomerId());
                CrmCustomerEntity customer = ObjectUtil.isEmpty(contractInfo.getCustomerId())? null: crmCustomerService.getById(contractInfo.getCustomerId());
                projectInfo.setCustomerName(customer == null ? "" : customer.getName());
                // isAgent equal to 1 shows the agent's name; otherwise the customer's name is
                // shown as agent.
                if (!ObjectUtil.isEmpty(contractInfo.getIsAgent()) && contractInfo.getIsAgent() == 1) {
                    projectInfo.setAgentName(rkAgentService.getById(contractInfo.getAgentId()).getName());
                } else {
                    projectInfo.setAgentName(projectInfo.getCustomerName());
                }
                // Missing returned amount or ratio is shown as 0 rather than left empty.
                projectInfo.setReturnAmount(ObjectUtil.isEmpty(contractInfo.getReturnAmount())?BigDecimal.valueOf(0):contractInfo.getReturnAmount());//已收款金额
                projectInfo.setReturnRatio(ObjectUtil.isEmpty(contractInfo.getReturnRatio())?BigDecimal.valueOf(0):contractInfo.getReturnRatio());//已收款比例
                projectInfo.setNotReturnAmount(MathUtils.substract(contractInfo.getContractAmount(),contractInfo.getReturnAmount()));//未收回款
                // The not-returned ratio is 100 minus the returned ratio, for example 30 gives 70,
                // and an empty ratio, already set to 0, gives 100.
                projectInfo.setNotReturnAmountPro( BigDecimal.valueOf(100).subtract(projectInfo.getReturnRatio()));//未收回款比例
                projectInfo.setInvoiceAmount(ObjectUtil.isEmpty(contractInfo.getInvoiceAmount())?BigDecimal.valueOf(0):contractInfo.getInvoiceAmount());//开票金额
                projectInfo.setInvoiceProportion(ObjectUtil.isEmpty(contractInfo.getInvoiceProportion())?BigDecimal.valueOf(0):contractInfo.getInvoiceProportion());//开票比例
                projectInfo.setNotInvoiceAmount(MathUtils.substract(contractInfo.getContractAmount(),contractInfo.getInvoiceAmount()));//未开票金额
                projectInfo.setNotInvoiceAmountPro(BigDecimal.valueOf(100).subtract(projectInfo.getInvoiceProportion()));//未开票比例
                // Confirmed revenue adds the returned and invoiced amounts, and its ratio adds the
                // two ratios; for example ratios 30 and 20 give 50.
                projectInfo.setConfirmedRevenue(MathUtils.add(contractInfo.getReturnAmount(),contractInfo.getInvoiceAmount()));//已确认回款、开票金额
                projectInfo.setConfirmedRevenuePro(MathUtils.add(contractInfo.getReturnRatio(),contractInfo.getInvoiceProportion()));//已确认回款、开票比例
                projectInfo.setNotConfirmedRevenue(MathUtils.substract(contractInfo.getContractAmount(),contractInfo.getConfirmedRevenue()));//未确认收入金额
                projectInfo.setSaleDepartment(contractInfo.getDepartment());
            }else if(ObjectUtil.isNotEmpty(noContractEntity)){
                // A no-contract sale fills the same contract fields from its own record, with
                // every payment and invoice figure set to zero.
                projectInfo.setContractName(noContractEntity.getContractName());
                projectInfo.setContractType(baseDataUtil.getDictName(noContractEntity.getContractType(), Constants.CONTRACT_TYPE_DICT_ID));
                projectInfo.setTaxRate(baseDataUtil.getDictName(projectInfo.getTaxRate(),"projectTaxRate"));
                projectInfo.setSaler(baseDataUtil.userSelectValue(noContractEntity.getSalerId()));
                projectInfo.setSalesPerson(noContractEntity.getSalerId());
                projectInfo.setCustomerId(noContractEntity.getCustomerId());
                CrmCustomerEntity customer = ObjectUtil.isEmpty(noContractEntity.getCustomerId())? null: crmCustomerService.getById(noContractEntity.getCustomerId());
                projectInfo.setCustomerName(customer == null ? "" : customer.getName());
                // Here isAgent is a string compared with "1", and a missing agent shows an empty
                // name.
                if (!ObjectUtil.isEmpty(noContractEntity.getIsAgent()) && StrUtil.equals("1",noContractEntity.getIsAgent())) {
                    RkAgentEntity agent = rkAgentService.getById(noContractEntity.getAgentId());
                    projectInfo.setAgentName(agent == null ? "" : agent.getName());
                } else {
                    projectInfo.setAgentName(projectInfo.getCustomerName());
                }
                projectInfo.setReturnAmount(BigDecimal.valueOf(0));//已收款金额
                projectInfo.setReturnRatio(BigDecimal.valueOf(0));//已收款比例
                projectInfo.setNotReturnAmount(BigDecimal.valueOf(0));//未收回款
                projectInfo.setNotReturnAmountPro(BigDecimal.valueOf(0));//未收回款比例
                projectInfo.setInvoiceAmount(BigDecimal.valueOf(0));//开票金额
                projectInfo.setInvoiceProportion(BigDecimal.valueOf(0));//开票比例
                // The sales department is the sales person's organization, or an empty string when
                // that user is not found.
                UserEntity saler =userService.getInfo(noContractEntity.getSalerId());
                projectInfo.setSaleDepartment(ObjectUtil.isNotEmpty(saler)?saler.getOrganizeId():"");
            } else {
                // With neither a contract nor a no-contract sale, only the six payment and invoice
                // figures are set to zero; name, customer and sales fields are left as the project
                // copy gave them.
                projectInfo.setReturnAmount(BigDecimal.valueOf(0));//已收款金额
                projectInfo.setReturnRatio(BigDecimal.valueOf(0));//已收款比例
                projectInfo.setNotReturnAmount(BigDecimal.valueOf(0));//未收回款
                projectInfo.setNotReturnAmountPro(BigDecimal.valueOf(0));//未收回款比例
                projectInfo.setInvoiceAmount(BigDecimal.valueOf(0));//开票金额
                projectInfo.setInvoiceProportion(BigDecimal.valueOf(0));//开票比例
            }
            return projectInfo;
        }
        return null;
    }

    @Override
    public void delete(RkContractProcureEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public List getProcureListBySupplier(SupplierPagination supplierPagination) {
        QueryWrapper<RkProcureManageEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureManageEntity::getSupplierId, supplierPagination.getSupplierName());
        // Only rows whose enable mark is "complete" are returned, the mark status 2 sets in
        // updateEnableMarkById.
        queryWrapper.lambda().eq(RkProcureManageEntity::getEnableMark, "complete");
        // The date range is applied only when both bounds are given; each bound is parsed with
        // Long.parseLong, so a non-numeric value throws NumberFormatException.
        if (StrUtil.isNotEmpty(supplierPagination.getStartDate()) && StrUtil.isNotEmpty(supplierPagination.getEndDate())) {
            queryWrapper.lambda().between(RkProcureManageEntity::getApplyDate,
                    DateUtil.date(Long.parseLong(supplierPagination.getStartDate())), DateUtil.date(Long.parseLong(supplierPagination.getEndDate())));
        }

        List<RkProcureManageEntity> list = rkProcureManageService.list(queryWrapper);

        return list;
    }

    @Override
    public List<RkContractProcureEntity> getByProjectId(String projectId) {
        QueryWrapper<RkContractProcureEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractProcureEntity::getProjectId, projectId);
        return this.list(queryWrapper);
    }

    @Override
    public long countByProjectId(String projectId) {
        LambdaQueryWrapper<RkContractProcureEntity> queryWrapper = new QueryWrapper<RkContractProcureEntity>().lambda()
                .eq(RkContractProcureEntity::getProjectId, projectId);
        return this.count(queryWrapper);
    }
}
