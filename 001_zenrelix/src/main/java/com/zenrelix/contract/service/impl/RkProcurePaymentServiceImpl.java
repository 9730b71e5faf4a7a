/*
 * Manages procurement payment records, their links to invoices and procurements, and the totals
 * those links move on invoices, procurements and payment plans. Listing builds a MyBatis-Plus
 * query from the pagination filters, resolves procurement name or code to payment ids through the
 * relation table, and pages the result. A payment's life runs through three calls: updatePayment
 * consumes invoice balances and, on submit, spreads the amount over payment plans;
 * updateEnableMarkById then either reverses that (withdraw or reject) or books it as paid and may
 * push a payment review record. importData builds payments from spreadsheet rows, one payment per
 * procurement, and applies the same balance changes in bulk.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcureInvoiceEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceRelationEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkProcurePaymentEntity;
import com.zenrelix.contract.entity.RkProcurePaymentPlanEntity;
import com.zenrelix.contract.entity.RkProcurePaymentRelationEntity;
import com.zenrelix.contract.mapper.RkProcurePaymentMapper;
import com.zenrelix.contract.model.rkprocurepayment.RkInvoiceVo;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentImportReturnVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentImportVO;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentPagination;
import com.zenrelix.contract.model.rkprocurepayment.RkProcurePaymentUpForm;
import com.zenrelix.contract.model.rkprocurepaymentplan.RkProcurePaymentPlanCrForm;
import com.zenrelix.contract.service.RkContractProcureService;
import com.zenrelix.contract.service.RkProcureInvoiceManageService;
import com.zenrelix.contract.service.RkProcureInvoiceRelationService;
import com.zenrelix.contract.service.RkProcureInvoiceService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkProcurePaymentPlanService;
import com.zenrelix.contract.service.RkProcurePaymentRelationService;
import com.zenrelix.contract.service.RkProcurePaymentService;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ProcureEncodeEnum;
import com.zenrelix.ecs.model.ecspaymentcategories.PaymentCategoriesVO;
import com.zenrelix.ecs.service.EcsPaymentCategoriesService;
import com.zenrelix.supplier.entity.SupplierEntity;
import com.zenrelix.supplier.service.SupplierService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.entity.FlowTaskEntity;
import com.zenrelix.workflow.engine.entity.FlowTaskNodeEntity;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.zenrelix.workflow.engine.service.FlowTaskNodeService;
import com.zenrelix.workflow.engine.service.FlowTaskService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
 * Spring service bean over RkProcurePaymentMapper; the inherited page, list, save and updateById
 * methods run against the payment table.
 */
@Service
public class RkProcurePaymentServiceImpl extends ServiceImpl<RkProcurePaymentMapper, RkProcurePaymentEntity> implements RkProcurePaymentService {
    /**
     * Supplies the current user, whose user id, organize id and department drive company, payer
     * and creator fields.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Wraps a query with the data-permission conditions for a menu and module.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Relation rows tie a payment to an invoice and a procurement and hold the amount that link
     * wrote off; this class calls listByProcureId with a payment id.
     */
    @Autowired
    private RkProcurePaymentRelationService  rkProcurePaymentRelationService;
    @Autowired
    private RkContractProcureService rcpService;
    /**
     * The service's own Spring bean; updateById calls made through it go through the bean rather
     * than through this.
     */
    @Autowired
    private RkProcurePaymentService rkProcurePaymentService;
    /**
     * Invoice records whose checkInvoice balance is lowered when a payment writes off against them
     * and raised again when that payment is withdrawn.
     */
    @Autowired
    private RkProcureInvoiceService rkProcureInvoiceService;
    /**
     * Reads the user's department, whose id tree feeds the payer department fields in the import.
     */
    @Autowired
    private OrganizeService organizeService;
    /**
     * Resolves names for organize ids and issues new payment codes.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Together with the dictionary data service, loads the dictionary entries the import keys by
     * encode.
     */
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Maps invoices to procurements; the import uses it to find a row's procurement.
     */
    @Autowired
    private RkProcureInvoiceRelationService rkProcureInvoiceRelationService;
    /**
     * With the flow task service, checks whether a payment's draft workflow task still has open
     * nodes.
     */
    @Autowired
    private FlowTaskNodeService flowTaskNodeService;
    @Autowired
    private FlowTaskService flowTaskService;
    /**
     * Payment plan rows of a procurement, whose paid amounts and ratios the submit step raises and
     * the withdraw step restores.
     */
    @Autowired
    private RkProcurePaymentPlanService rkProcurePaymentPlanService;
    /**
     * Procurement records whose accumulated payment, unpaid and invoice totals each step adjusts.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    @Autowired
    private RkProcureInvoiceManageService rkProcureInvoiceManageService;

    /**
     * Supplies the supplier's account, bank code and name for the payment review record.
     */
    @Autowired
    private SupplierService supplierService;

    /**
     * Receives the payment review record built when a payment completes.
     */
    @Autowired
    private EcsPaymentCategoriesService paymentCategoriesService;

    /**
     * Returns one page of payments, and through setData stores records and total on the pagination
     * object. Filters are added in a fixed order: date and payer from appendWrapper, then data
     * permission, code, amount, company, creator, source, procurement name and code. Every
     * empty-result exit except the first returns a plain empty list without calling setData, so
     * the pagination's total is not updated on those paths.
     */
    @Override
    public List<RkProcurePaymentEntity> getList(RkProcurePaymentPagination rkProcurePaymentPagination) {
        QueryWrapper<RkProcurePaymentEntity> queryWrapper = appendWrapper(rkProcurePaymentPagination);
        if(ObjectUtil.isEmpty(queryWrapper)){
            List<RkProcurePaymentEntity> list = new ArrayList<>();
            return rkProcurePaymentPagination.setData(list, list.size());
        }
        QueryWrapper<RkProcurePaymentRelationEntity> rkProcurePaymentRelationQueryWrapper = new QueryWrapper<>();
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProcurePaymentNum = 0;
        // Both names refer to the same wrapper object, so the date and payer conditions from
        // appendWrapper stay on the query that is finally paged.
        QueryWrapper<RkProcurePaymentEntity> rkProcurePaymentQueryWrapper = queryWrapper;
        boolean pcPermission = false;
        boolean appPermission = false;
        // A missing jsbos-origin header counts as an app request. "pc" picks the PC permission
        // branch and every other value the app branch.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            // The permission service returns the wrapper with the user's data-scope conditions for
            // this menu and module; an empty result means no visible data, so the method returns
            // before any query runs.
            Object rkProcurePaymentObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentQueryWrapper,rkProcurePaymentPagination.getMenuId(), "rkProcurePayment"));
            if(ObjectUtil.isEmpty(rkProcurePaymentObj)){
                return new ArrayList<>();
            }
            rkProcurePaymentQueryWrapper = (QueryWrapper<RkProcurePaymentEntity>) rkProcurePaymentObj;
            rkProcurePaymentNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkProcurePaymentObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentQueryWrapper,rkProcurePaymentPagination.getMenuId(), "rkProcurePayment"));
            if(ObjectUtil.isEmpty(rkProcurePaymentObj)){
                return new ArrayList<>();
            }
            rkProcurePaymentQueryWrapper = (QueryWrapper<RkProcurePaymentEntity>) rkProcurePaymentObj;
            rkProcurePaymentNum++;
        }
        // This ORDER BY is added before the sidx or payDate ordering below, so creation time is
        // the main sort key and those only order rows with equal creation times.
        rkProcurePaymentQueryWrapper.lambda().orderByDesc(RkProcurePaymentEntity::getCreatorTime);
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getPaymentCode())){
            rkProcurePaymentNum++;
            // like produces a substring match on the payment code, while amount, company and
            // creator below need exact equality.
            rkProcurePaymentQueryWrapper.lambda().like(RkProcurePaymentEntity::getPaymentCode, rkProcurePaymentPagination.getPaymentCode());
        }
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getPaymentAmount())){
            rkProcurePaymentNum++;
            rkProcurePaymentQueryWrapper.lambda().eq(RkProcurePaymentEntity::getPaymentAmount, rkProcurePaymentPagination.getPaymentAmount());
        }
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getCompanyId())){
            rkProcurePaymentNum++;
            rkProcurePaymentQueryWrapper.lambda().eq(RkProcurePaymentEntity::getCompanyId, rkProcurePaymentPagination.getCompanyId());
        }
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getUserId())){
            rkProcurePaymentNum++;
            // The pagination's userId filters on the payment's creator, not on its payer.
            rkProcurePaymentQueryWrapper.lambda().eq(RkProcurePaymentEntity::getCreatorUserId, rkProcurePaymentPagination.getUserId());
        }

        if (ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getSource())&&rkProcurePaymentPagination.getSource().equals("check")) {
            // For the check source, only payments with a non-zero checkAmount whose status is
            // complete or unpaid are listed; the and(...) puts the OR in parentheses so it does
            // not loosen the other AND conditions.
            rkProcurePaymentQueryWrapper.lambda().ne(RkProcurePaymentEntity::getCheckAmount,BigDecimal.ZERO)
                    .and(a->a.eq(RkProcurePaymentEntity::getEnableMark,"complete").or().eq(RkProcurePaymentEntity::getEnableMark,"unpaid"));
        }
        //采购名称
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getProcureName())){
            // Procurement name is resolved to payment ids in three steps: matching procurements,
            // their relation rows, and those rows' payIds. If any step is empty, no payment can
            // match and an empty list is returned. For example, two matching procurements with
            // three relation rows give an IN over three pay ids, duplicates allowed.
            List<RkProcureManageEntity> byName = rkProcureManageService.getByName(rkProcurePaymentPagination.getProcureName());
            if(CollectionUtil.isNotEmpty(byName)){
                List<String> ProcureId = byName.stream().map(name -> name.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(ProcureId)){
                    // The relation wrapper is shared with the procurement code block, so when both
                    // name and code are given, the second relation query carries both IN
                    // conditions. The payment query likewise gets two IN conditions on id, which
                    // leaves only payments matching both.
                    LambdaQueryWrapper<RkProcurePaymentRelationEntity> relationList = rkProcurePaymentRelationQueryWrapper.lambda().in(RkProcurePaymentRelationEntity::getProcureId, ProcureId);
                    List<RkProcurePaymentRelationEntity> list = rkProcurePaymentRelationService.list(relationList);
                    List<String> collect = list.stream().map(relation -> relation.getPayId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkProcurePaymentQueryWrapper.lambda().in(RkProcurePaymentEntity::getId, collect);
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
        //采购编码
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getProcureCode())){
            // Procurement code goes through the same three lookups as the name, with the same
            // empty-result exits.
            List<RkProcureManageEntity> byCode = rkProcureManageService.getByCode(rkProcurePaymentPagination.getProcureCode());
            if(CollectionUtil.isNotEmpty(byCode)){
                List<String> ProcureId = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(ProcureId)){
                    LambdaQueryWrapper<RkProcurePaymentRelationEntity> relationList = rkProcurePaymentRelationQueryWrapper.lambda().in(RkProcurePaymentRelationEntity::getProcureId, ProcureId);
                    List<RkProcurePaymentRelationEntity> list = rkProcurePaymentRelationService.list(relationList);
                    List<String> collect = list.stream().map(relation -> relation.getPayId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkProcurePaymentQueryWrapper.lambda().in(RkProcurePaymentEntity::getId, collect);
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
        //判断ID
        if(AllIdList.size() > 0){
            rkProcurePaymentQueryWrapper.lambda().in(RkProcurePaymentEntity::getId, AllIdList);
        }

        // sidx must name a field of RkProcurePaymentEntity that carries @TableField. The ORDER BY
        // column is that annotation's value, not sidx itself. An unknown field is only printed and
        // the default payDate order is used. sort must be non-null when sidx is set: "asc" in any
        // case sorts ascending, anything else descending.
        if (ObjectUtil.isEmpty(rkProcurePaymentPagination.getSidx())) {
            rkProcurePaymentQueryWrapper.lambda().orderByDesc(RkProcurePaymentEntity::getPayDate);
        } else {
            try {
                String sidx = rkProcurePaymentPagination.getSidx();
                RkProcurePaymentEntity rkProcurePaymentEntity = new RkProcurePaymentEntity();
                // getDeclaredField only sees fields declared on the entity class itself; a field
                // inherited from a superclass raises NoSuchFieldException and falls back to the
                // payDate order.
                Field declaredField = rkProcurePaymentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkProcurePaymentQueryWrapper = "asc".equals(rkProcurePaymentPagination.getSort().toLowerCase()) ? rkProcurePaymentQueryWrapper.orderByAsc(value) : rkProcurePaymentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // The exception is only printed; the request continues with the fallback order.
                e.printStackTrace();
                rkProcurePaymentQueryWrapper.lambda().orderByDesc(RkProcurePaymentEntity::getPayDate);
            }
        }
        if(total > 0 && AllIdList.size() > 0 || total == 0){
            // The page is built from currentPage and pageSize; this.page runs the count and the
            // limited select, and setData stores the records and total on the pagination and
            // returns the records.
            Page<RkProcurePaymentEntity> page = new Page<>(rkProcurePaymentPagination.getCurrentPage(), rkProcurePaymentPagination.getPageSize());
            IPage<RkProcurePaymentEntity> userIPage = this.page(page, rkProcurePaymentQueryWrapper);
            return rkProcurePaymentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else {
            List<RkProcurePaymentEntity> list = new ArrayList<>();
            return rkProcurePaymentPagination.setData(list, list.size());
        }
    }

    /**
     * Starts a fresh wrapper with the pay date range and payer filters that getList puts ahead of
     * all its other conditions.
     */
    private QueryWrapper<RkProcurePaymentEntity> appendWrapper(RkProcurePaymentPagination rkProcurePaymentPagination){
        QueryWrapper<RkProcurePaymentEntity> rkProcurePaymentQueryWrapper = new QueryWrapper<>();
        //时间
        if (CollectionUtil.isNotEmpty(rkProcurePaymentPagination.getPayDate())) {
            // between is inclusive at both ends and reads indexes 0 and 1, so a non-empty payDate
            // list must hold at least two dates; a single date throws IndexOutOfBoundsException.
            rkProcurePaymentQueryWrapper.lambda()
                    .between(RkProcurePaymentEntity::getPayDate,rkProcurePaymentPagination.getPayDate().get(0),rkProcurePaymentPagination.getPayDate().get(1));
        }
        //付款人ID
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getPayId())){
            // The payer id is matched as a substring, not exactly.
            rkProcurePaymentQueryWrapper.lambda().like(RkProcurePaymentEntity::getPayId, rkProcurePaymentPagination.getPayId());
        }
        return rkProcurePaymentQueryWrapper;
    }

    /**
     * 按数据类型查询，dataType为0时分页
     * @param rkProcurePaymentPagination
     * @param dataType
     * @return
     */
    @Override
    public List<RkProcurePaymentEntity> getTypeList(RkProcurePaymentPagination rkProcurePaymentPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProcurePaymentNum = 0;
        QueryWrapper<RkProcurePaymentEntity> rkProcurePaymentQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkProcurePaymentRelationEntity> rkProcurePaymentRelationQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()){
            Object rkProcurePaymentObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentQueryWrapper,rkProcurePaymentPagination.getMenuId(), "rk_procure_manage"));
            if(ObjectUtil.isEmpty(rkProcurePaymentObj)){
                return new ArrayList<>();
            }
            rkProcurePaymentQueryWrapper = (QueryWrapper<RkProcurePaymentEntity>) rkProcurePaymentObj;
            rkProcurePaymentNum++;
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()){
            Object rkProcurePaymentObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcurePaymentQueryWrapper,rkProcurePaymentPagination.getMenuId(), "rk_procure_manage"));
            if(ObjectUtil.isEmpty(rkProcurePaymentObj)){
                return new ArrayList<>();
            }
            rkProcurePaymentQueryWrapper = (QueryWrapper<RkProcurePaymentEntity>) rkProcurePaymentObj;
            rkProcurePaymentNum++;
        }
        rkProcurePaymentQueryWrapper.lambda().orderByDesc(RkProcurePaymentEntity::getCreatorTime);
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getPaymentCode())){
            rkProcurePaymentNum++;
            rkProcurePaymentQueryWrapper.lambda().like(RkProcurePaymentEntity::getPaymentCode, rkProcurePaymentPagination.getPaymentCode());
        }
        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getPaymentAmount())){
            rkProcurePaymentNum++;
            rkProcurePaymentQueryWrapper.lambda().eq(RkProcurePaymentEntity::getPaymentAmount, rkProcurePaymentPagination.getPaymentAmount());
        }

        if(ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getUserId())){
            rkProcurePaymentNum++;
            rkProcurePaymentQueryWrapper.lambda().eq(RkProcurePaymentEntity::getCreatorUserId, rkProcurePaymentPagination.getUserId());
        }
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getSource())&&rkProcurePaymentPagination.getSource().equals("check")) {
            // Unlike getList, only complete payments qualify; unpaid ones are left out.
            rkProcurePaymentQueryWrapper.lambda().ne(RkProcurePaymentEntity::getCheckAmount,BigDecimal.ZERO)
                    .eq(RkProcurePaymentEntity::getEnableMark,"complete");
        }
        //采购名称
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getProcureName())) {
            List<RkProcureManageEntity> byName = rkProcureManageService.getByName(rkProcurePaymentPagination.getProcureName());
            if(CollectionUtil.isNotEmpty(byName)){
                List<String> ProcureId = byName.stream().map(name -> name.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(ProcureId)){
                    // As in getList, this relation wrapper is reused by the code block, so name
                    // and code together must both match.
                    LambdaQueryWrapper<RkProcurePaymentRelationEntity> relationList = rkProcurePaymentRelationQueryWrapper.lambda().in(RkProcurePaymentRelationEntity::getProcureId, ProcureId);
                    List<RkProcurePaymentRelationEntity> list = rkProcurePaymentRelationService.list(relationList);
                    List<String> collect = list.stream().map(relation -> relation.getPayId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkProcurePaymentQueryWrapper.lambda().in(RkProcurePaymentEntity::getId, collect);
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
        //采购编码
        if (ObjectUtil.isNotEmpty(rkProcurePaymentPagination.getProcureCode())) {
            List<RkProcureManageEntity> byCode = rkProcureManageService.getByCode(rkProcurePaymentPagination.getProcureCode());
            if(CollectionUtil.isNotEmpty(byCode)){
                List<String> ProcureId = byCode.stream().map(code -> code.getId()).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(ProcureId)){
                    LambdaQueryWrapper<RkProcurePaymentRelationEntity> relationList = rkProcurePaymentRelationQueryWrapper.lambda().in(RkProcurePaymentRelationEntity::getProcureId, ProcureId);
                    List<RkProcurePaymentRelationEntity> list = rkProcurePaymentRelationService.list(relationList);
                    List<String> collect = list.stream().map(relation -> relation.getPayId()).collect(Collectors.toList());
                    if(CollectionUtil.isNotEmpty(collect)){
                        rkProcurePaymentQueryWrapper.lambda().in(RkProcurePaymentEntity::getId, collect);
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

        //判断ID
        if(AllIdList.size() > 0){
            rkProcurePaymentQueryWrapper.lambda().in(RkProcurePaymentEntity::getId, AllIdList);
        }

        if (ObjectUtil.isEmpty(rkProcurePaymentPagination.getSidx())) {
            // Without sidx, ties after creation time are ordered by id descending rather than by
            // pay date.
            rkProcurePaymentQueryWrapper.lambda().orderByDesc(RkProcurePaymentEntity::getId);
        } else {
            try {
                String sidx = rkProcurePaymentPagination.getSidx();
                RkProcurePaymentEntity rkProcurePaymentEntity = new RkProcurePaymentEntity();
                Field declaredField = rkProcurePaymentEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                rkProcurePaymentQueryWrapper = "asc".equals(rkProcurePaymentPagination.getSort().toLowerCase()) ? rkProcurePaymentQueryWrapper.orderByAsc(value) : rkProcurePaymentQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcurePaymentQueryWrapper.lambda().orderByDesc(RkProcurePaymentEntity::getId);
            }
        }
        // Only the exact string "0" pages; any other value, null included, takes the unpaged
        // branch.
        if("0".equals(dataType)){
            if(total > 0 && AllIdList.size() > 0 || total == 0){
                Page<RkProcurePaymentEntity> page = new Page<>(rkProcurePaymentPagination.getCurrentPage(), rkProcurePaymentPagination.getPageSize());
                IPage<RkProcurePaymentEntity> userIPage = this.page(page, rkProcurePaymentQueryWrapper);
                return rkProcurePaymentPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<RkProcurePaymentEntity> list = new ArrayList<>();
                return rkProcurePaymentPagination.setData(list, list.size());
            }
        }else {
            // Returns every matching row; currentPage and pageSize are ignored and the
            // pagination's total is left unchanged.
            return this.list(rkProcurePaymentQueryWrapper);
        }
    }

    @Override
    public RkProcurePaymentEntity getInfo(String id) {
        QueryWrapper<RkProcurePaymentEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcurePaymentEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcurePaymentEntity entity) {
        this.save(entity);
    }

    /**
     * The dynamic-datasource transaction covers every write below, so an exception partway through
     * rolls back invoice, relation, procurement, plan and payment changes together.
     */
    @DSTransactional
    @Override
    public boolean updatePayment(String id, RkProcurePaymentUpForm rkProcurePaymentUpForm) {
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId();
        // The company is always the current user's organize id, whatever the form carried.
        rkProcurePaymentUpForm.setCompanyId(organizeId);
        String procureId = rkProcurePaymentUpForm.getProcureId();
        //根据采购ID查对象
        RkProcureManageEntity procureManageInfo = rkProcureManageService.getById(procureId);
        rkProcurePaymentUpForm.setInvoiceAmount(rkProcurePaymentUpForm.getInvoiceAmount());
        // Invoice ratio is the invoice amount over the procurement amount, times 100; for example
        // 300 over 1000 is 0.3, giving 30.
        rkProcurePaymentUpForm.setInvoiceAmountPro(MathUtils.divide(rkProcurePaymentUpForm.getInvoiceAmount(), procureManageInfo.getProcureAmount(),4).multiply(new BigDecimal("100")));
        //累计开票
        if(ObjectUtil.isEmpty(procureManageInfo.getAccumulateInvoiceAmount())){
            // A null accumulated invoice amount becomes zero on this in-memory procurement, so the
            // ratio and subtraction below get a value; it is stored only if the submit branch
            // writes the procurement.
            procureManageInfo.setAccumulateInvoiceAmount(new BigDecimal(0));
        }
        // The accumulated invoice amount is copied from the procurement as it stands; this
        // payment's invoice amount is not added to it.
        rkProcurePaymentUpForm.setAccumulateInvoiceAmount(procureManageInfo.getAccumulateInvoiceAmount());
        rkProcurePaymentUpForm.setAccumulateInvoicePro(MathUtils.divide(procureManageInfo.getAccumulateInvoiceAmount(),procureManageInfo.getProcureAmount(),4).multiply(new BigDecimal(100)));
        //未开票
        rkProcurePaymentUpForm.setNotInvoiceAmount(MathUtils.substract(procureManageInfo.getProcureAmount(),rkProcurePaymentUpForm.getAccumulateInvoiceAmount()));
        rkProcurePaymentUpForm.setNotInvoicePro(MathUtils.substract(BigDecimal.valueOf(100),rkProcurePaymentUpForm.getAccumulateInvoicePro()));
        //对象转换
        RkProcurePaymentEntity entity = JsonUtil.getJsonToBean(rkProcurePaymentUpForm, RkProcurePaymentEntity.class);
        // checkAmount starts equal to the payment amount; the check-source listings show only
        // payments whose checkAmount is not zero.
        entity.setCheckAmount(entity.getPaymentAmount());
        List<RkInvoiceVo> invoiceList = rkProcurePaymentUpForm.getInvoiceList();

        if(CollectionUtil.isNotEmpty(invoiceList)){
            // The amounts this payment's earlier relations still hold go back to their invoices
            // first; a withdrawn (3) or rejected (5) payment has already given them back.
            RkProcurePaymentEntity stored = getInfo(id);
            // The stored payment is read before its relations are removed below, so its status
            // decides whether the old write-offs still have to be returned.
            if(stored != null && !"3".equals(stored.getEnableMark()) && !"5".equals(stored.getEnableMark())){
                // Only relations that name an invoice return an amount; a bare
                // payment-to-procurement relation has none.
                rkProcurePaymentRelationService.listByProcureId(id).stream().filter(r->ObjectUtil.isNotEmpty(r.getInvoiceId())).forEach(r->{
                    RkProcureInvoiceEntity held = rkProcureInvoiceService.getInfo(r.getInvoiceId());
                    if(held != null){
                        held.setCheckInvoice(MathUtils.add(held.getCheckInvoice(),r.getCheckInvoice()));
                        rkProcureInvoiceService.updateById(held);
                    }
                });
            }
            // Each invoice list item carries an invoice id and the amount this payment writes off,
            // so the same list is read once as invoices and once as relations.
            List<RkProcureInvoiceEntity> jsonToList1 = JsonUtil.getJsonToList(invoiceList, RkProcureInvoiceEntity.class);
            jsonToList1.stream().forEach(a->{
                // Every listed invoice must exist, since its balance is read without a null check.
                RkProcureInvoiceEntity info = rkProcureInvoiceService.getInfo(a.getId());
                // The invoice's remaining checkInvoice (its invoiceAmount when none is stored) is
                // reduced by the amount this form checks, for example 1000 - 400 = 600.
                BigDecimal available = info.getCheckInvoice() == null ? info.getInvoiceAmount() : info.getCheckInvoice();
                a.setCheckInvoice(MathUtils.substract(available,a.getCheckInvoice()));
            });
            // Writes each listed invoice's reduced balance.
            rkProcureInvoiceService.updateBatchById(jsonToList1);
            // Old relations go before the new ones are saved, so the payment ends up linked to
            // exactly the listed invoices.
            rkProcurePaymentRelationService.removeByPayId(id);
            List<RkProcurePaymentRelationEntity> jsonToList = JsonUtil.getJsonToList(invoiceList,RkProcurePaymentRelationEntity.class);
            jsonToList.stream().forEach(a->{
                // The item id is the invoice id, so it must be moved into invoiceId before a fresh
                // uuid replaces it.
                a.setInvoiceId(a.getId());
                // The new relations take the form's id while the removal above used the id
                // argument, so the two must name the same payment.
                a.setPayId(rkProcurePaymentUpForm.getId());
                a.setProcureId(procureId);
                a.setId(RandomUtil.uuId());
                // The relation keeps the amount this link wrote off, which is what a withdraw or
                // reject adds back to the invoice.
                a.setCheckInvoice(a.getCheckInvoice());
                a.setCreatorTime(new Date());
                a.setCreatorUserId(userInfo.getUserId());
            });
            rkProcurePaymentRelationService.saveOrUpdateBatch(jsonToList);
        }else {
            // Without invoices, one bare relation links the payment to its procurement; it has no
            // invoiceId, so the withdraw path returns nothing for it.
            RkProcurePaymentRelationEntity relationEntity = new RkProcurePaymentRelationEntity();
            relationEntity.setProcureId(procureId);
            relationEntity.setPayId(entity.getId());
            relationEntity.setId(RandomUtil.uuId());
            relationEntity.setCreatorTime(new Date());
            relationEntity.setCreatorUserId(userInfo.getUserId());
            rkProcurePaymentRelationService.save(relationEntity);
        }

        // The form status must not be null; only submit touches procurement totals and plans, and
        // any other status saves just the payment and its relations.
        if (rkProcurePaymentUpForm.getEnableMark().equals("submit")) {
            if(ObjectUtil.isNotEmpty(procureManageInfo)){
                procureManageInfo.setAccumulatePaymentAmount(ObjectUtil.isEmpty(procureManageInfo.getAccumulatePaymentAmount())?BigDecimal.valueOf(0):procureManageInfo.getAccumulatePaymentAmount());
                // The submitted amount is added to the procurement's unpaid amount, for example 0
                // plus 250 gives 250; completing or withdrawing the payment later takes it off
                // again.
                procureManageInfo.setNotPaymentAmount(MathUtils.add(procureManageInfo.getNotPaymentAmount(),rkProcurePaymentUpForm.getPaymentAmount()));
            }
            rkProcureManageService.updateById(procureManageInfo);
            entity.setInvoiceAmount(entity.getInvoiceAmount());
            //开票比例
            entity.setInvoiceAmountPro(MathUtils.divide(entity.getInvoiceAmount(), procureManageInfo.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
            entity.setAccumulateInvoiceAmount(procureManageInfo.getAccumulateInvoiceAmount());
            entity.setAccumulateInvoicePro(MathUtils.divide(procureManageInfo.getAccumulateInvoiceAmount(),procureManageInfo.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
            entity.setNotInvoiceAmount(MathUtils.substract(procureManageInfo.getProcureAmount(),entity.getAccumulateInvoiceAmount()));
            entity.setNotInvoicePro(MathUtils.substract(BigDecimal.valueOf(100),entity.getAccumulateInvoicePro()));
            //回写付款计划
            if(procureManageInfo.getProcureAmount().compareTo(BigDecimal.ZERO)>0){
                // On submit the form must carry a plan list; each plan's current paid amount and
                // ratio are first saved as old values so a withdraw can restore them.
                List<RkProcurePaymentPlanCrForm> paymentPlanList = rkProcurePaymentUpForm.getPaymentPlanList();
                // 本次付款金额
                int count=0;
                BigDecimal sum = rkProcurePaymentUpForm.getPaymentAmount();
                for (RkProcurePaymentPlanCrForm paymentPlanCrForm : paymentPlanList) {
                    paymentPlanCrForm.setOldPaidAmount(paymentPlanCrForm.getPaidAmount());
                    paymentPlanCrForm.setOldPaidRatio(paymentPlanCrForm.getPaidRatio());
                    // With a single plan, the whole payment is added to it, even past its planned
                    // amount.
                    if(paymentPlanList.size()<=1){
                        paymentPlanCrForm.setPaidAmount(rkProcurePaymentUpForm.getPaymentAmount().add(paymentPlanCrForm.getPaidAmount()));
                        paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(),paymentPlanCrForm.getPaymentAmount(),2)
                                .multiply(BigDecimal.valueOf(100)));
                        continue;
                    }
                    // The remainder is compared with the plan's whole planned amount: if it is not
                    // larger, the plan takes all of it and nothing is left for the next plan.
                    if(sum.compareTo(paymentPlanCrForm.getPaymentAmount())<=0){
                        paymentPlanCrForm.setPaidAmount(paymentPlanCrForm.getPaidAmount().add(sum));
                        paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(),paymentPlanCrForm.getPaymentAmount(),2)
                                .multiply(BigDecimal.valueOf(100)));
                        sum = BigDecimal.ZERO;
                        continue;
                    }else{
                        // When every earlier plan was filled and this is the last one, it takes
                        // the whole remainder, even past its planned amount.
                        if(paymentPlanList.size()-1==count){
                            paymentPlanCrForm.setPaidAmount(paymentPlanCrForm.getPaidAmount().add(sum));
                            paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(),paymentPlanCrForm.getPaymentAmount(),2)
                                    .multiply(BigDecimal.valueOf(100)));
                            break;
                        }
                        // Otherwise the plan is set to fully paid and only the gap moves out of
                        // the remainder. For example, plans of 100 with 40 paid and of 200 with 0
                        // paid, and a payment of 150: the first takes 60, reaching 100 paid and
                        // ratio 100, and the second takes 90, ratio 45.
                        BigDecimal delta = MathUtils.substract(paymentPlanCrForm.getPaymentAmount(),paymentPlanCrForm.getPaidAmount());
                        paymentPlanCrForm.setPaidAmount(paymentPlanCrForm.getPaymentAmount());
                        paymentPlanCrForm.setPaidRatio(MathUtils.divide(paymentPlanCrForm.getPaidAmount(),paymentPlanCrForm.getPaymentAmount(),2)
                                .multiply(BigDecimal.valueOf(100)));
                        sum=sum.subtract(delta);
                        count++;
                    }
                }
                // Writes back paid amounts, ratios and the saved old values; the plan flags are
                // changed only when the payment completes.
                List<RkProcurePaymentPlanEntity> paymentPlanEntityList = JsonUtil.getJsonToList(paymentPlanList, RkProcurePaymentPlanEntity.class);
                rkProcurePaymentPlanService.updateBatchById(paymentPlanEntityList);
        }
        }


        // Stores the entity with its recomputed invoice fields and the form's status.
        return this.updateById(entity);
    }

    /**
     * 付款流程状态更新
     * @param id
     * @param enableMark
     * @param model
     * @return
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        RkProcurePaymentEntity entity = getInfo(id);
        entity.setEnableMark(String.valueOf(enableMark));
        // && binds tighter than ||, so this reads as (status 5 and reject step "0") or status 3;
        // for status 3 the model is never read.
        if (enableMark==5&&model.getRejectAgreeStep().equals("0")||enableMark==3) {
            //回写发票
            List<RkProcurePaymentRelationEntity> listByProcureId = rkProcurePaymentRelationService.listByProcureId(entity.getId());
            listByProcureId.stream().forEach(a->{
                if(ObjectUtil.isNotEmpty(a.getInvoiceId())){
                    RkProcureInvoiceEntity invoiceById = rkProcureInvoiceService.getInfo(a.getInvoiceId());
                    invoiceById.setCheckInvoice(MathUtils.add(invoiceById.getCheckInvoice(),a.getCheckInvoice()));
                    rkProcureInvoiceService.updateById(invoiceById);
                }
            });
            //采购累计开票
            RkProcureManageEntity procureInfo = rkProcureManageService.getInfo(entity.getProcureId());
            //判断开票累计金额是否为空
            if(ObjectUtil.isNotEmpty(entity.getAccumulateInvoiceAmount())){
                // The payment's accumulated invoicing drops by its own invoice amount, for example
                // 500 minus 300 gives 200, and the invoice amount and ratio are then cleared.
                entity.setAccumulateInvoiceAmount(MathUtils.substract(entity.getAccumulateInvoiceAmount(),entity.getInvoiceAmount()));
            }else {
                entity.setAccumulateInvoiceAmount(BigDecimal.ZERO);
            }
            //开票累计金额
            procureInfo.setAccumulateInvoiceAmount(procureInfo.getAccumulateInvoiceAmount());
            //开票金额
            entity.setInvoiceAmount(BigDecimal.ZERO);
            entity.setInvoiceAmountPro(BigDecimal.ZERO);
            // This first write stores the cleared invoice fields; the residue and ratio changes
            // below are stored by the final updateById.
            rkProcurePaymentService.updateById(entity);
            // The payment amount goes back into the residue, for example 200 plus 250 gives 450;
            // the stored residue must not be null.
            entity.setResiduePaymentAmount(entity.getResiduePaymentAmount().add(entity.getPaymentAmount()));
            //剩余款
            if(procureInfo.getProcureAmount().compareTo(BigDecimal.ZERO)>0){
                // The residue ratio is residue times 100 over the procurement amount, rounded half
                // up to 4 places; 450 over 1000 gives 45.0000.
                entity.setResiduePaymentPro(entity.getResiduePaymentAmount().multiply(BigDecimal.valueOf(100))
                        .divide(procureInfo.getProcureAmount(),4, RoundingMode.HALF_UP));
                //累计开票比例
                entity.setAccumulateInvoicePro(BigDecimal.valueOf(100).multiply(entity.getAccumulateInvoiceAmount())
                        .divide(procureInfo.getProcureAmount(),4,RoundingMode.HALF_UP));
                //未开票
                entity.setNotInvoiceAmount(MathUtils.substract(procureInfo.getProcureAmount(),procureInfo.getAccumulateInvoiceAmount()));
            }else {
                // With no positive procurement amount, the payment's own proportion is added back
                // to the residue ratio and the invoice figures go to zero.
                entity.setResiduePaymentPro(entity.getPaymentProportion().add(entity.getResiduePaymentPro()));
                entity.setAccumulateInvoicePro(BigDecimal.ZERO);
                entity.setNotInvoiceAmount(BigDecimal.ZERO);
            }
            //未开票比例
            entity.setNotInvoicePro(MathUtils.substract(BigDecimal.valueOf(100),entity.getAccumulateInvoicePro()));
            //未付款更新
            procureInfo.setNotPaymentAmount(MathUtils.substract(procureInfo.getNotPaymentAmount(),entity.getPaymentAmount()));
            rkProcureManageService.updateById(procureInfo);
            // Only plans still flagged "1" get their paid amount and ratio restored from the old
            // values saved at submit; plans flagged "0" keep their current figures.
            List<RkProcurePaymentPlanEntity> listByProcureId1 = rkProcurePaymentPlanService.getListByProcureId(entity.getProcureId());
            List<RkProcurePaymentPlanEntity> entities = listByProcureId1.stream()
                    .filter(t -> t.getPaymentPlanFlag().equals("1"))
                    .collect(Collectors.toList());
            for (RkProcurePaymentPlanEntity paymentPlanEntity : entities) {
                paymentPlanEntity.setPaidAmount(paymentPlanEntity.getOldPaidAmount());
                paymentPlanEntity.setPaidRatio(paymentPlanEntity.getOldPaidRatio());
            }
            //回写付款计划
            rkProcurePaymentPlanService.updateBatchById(entities);
        }
        // For status 4 the draft task is looked up by the payment id; any node that is still open
        // (state 0, completion 0) and is not the end node turns the status into unpaid. Otherwise
        // the status stays "4", and a WorkFlowException also leaves it "4".
        if(enableMark==4) {
            try {
                FlowTaskEntity f = flowTaskService.getDraftTaskByProcessId(id);
                QueryWrapper<FlowTaskNodeEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().eq(FlowTaskNodeEntity::getState, 0).eq(FlowTaskNodeEntity::getTaskId, f.getId()).eq(FlowTaskNodeEntity::getCompletion, 0).ne(FlowTaskNodeEntity::getNodeCode, "end");
                List<FlowTaskNodeEntity> nodeList = flowTaskNodeService.list(queryWrapper);
                if (CollectionUtil.isNotEmpty(nodeList)) {
                    entity.setEnableMark("unpaid");
                }
            }catch (WorkFlowException e){}
        }

        // Completing moves the amount from unpaid to accumulated on the procurement, for example
        // unpaid 250 minus 250 gives 0 and accumulated 300 plus 250 gives 550.
        if (enableMark==2) {
            entity.setEnableMark("complete");
            //修改累计付款
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(entity.getProcureId());
            procureInfo.setNotPaymentAmount(MathUtils.substract(procureInfo.getNotPaymentAmount(),entity.getPaymentAmount()));
            procureInfo.setAccumulatePaymentAmount(MathUtils.add(procureInfo.getAccumulatePaymentAmount(),entity.getPaymentAmount()));
            rkProcureManageService.updateById(procureInfo);
            //判断付款金额是否大于0
            if(entity.getPaymentAmount().compareTo(BigDecimal.ZERO)>0){
                //设置累计付款金额
                entity.setAccumulatePaymentAmount(procureInfo.getAccumulatePaymentAmount());
                if(procureInfo.getProcureAmount().compareTo(BigDecimal.ZERO)>0){
                    //累计付款比例
                    entity.setAccumulatePaymentPro(entity.getAccumulatePaymentAmount()
                            .multiply(BigDecimal.valueOf(100))
                            .divide(procureInfo.getProcureAmount(),2,RoundingMode.HALF_UP));
                }else {
                    //procureAmount不大于0
                    entity.setAccumulatePaymentPro(BigDecimal.ZERO);
                }
            }else {
                // A zero or negative payment instead adds its amount and proportion to its own
                // stored accumulated figures, which must not be null.
                entity.setAccumulatePaymentAmount(entity.getAccumulatePaymentAmount().add(entity.getPaymentAmount()));
                entity.setAccumulatePaymentPro(entity.getAccumulatePaymentPro().add(entity.getPaymentProportion()));
            }
            List<RkProcurePaymentPlanEntity> paymentPlanList = rkProcurePaymentPlanService.getListByProcureId(entity.getProcureId());
            // Open plans with a positive planned amount close once paid reaches it, for example
            // 200 paid of 200; plans with a zero or negative planned amount close once paid is at
            // or below it.
            List<RkProcurePaymentPlanEntity> filterList = paymentPlanList.stream().filter(t -> t.getPaymentPlanFlag().equals("1")).collect(Collectors.toList());
            filterList.stream().forEach(a->{
                if(a.getPaymentAmount().compareTo(BigDecimal.ZERO)>0){
                    if(a.getPaidAmount().compareTo(a.getPaymentAmount())>=0){
                        a.setPaymentPlanFlag("0");
                    }
                }else {
                    if(a.getPaidAmount().compareTo(a.getPaymentAmount())<=0){
                        a.setPaymentPlanFlag("0");
                    }
                }
            });
            rkProcurePaymentPlanService.updateBatchById(filterList);

            //判断结算方式
            if(procureInfo.getPaymentMethodType().equals("491973506859275781")){
                //推送生成付款复核记录
                insertPaymentReviewRecord(entity, procureInfo);
            }


        }
        // Stores the final status and every figure computed above; for statuses other than 2 to 5,
        // only the status string changes.
        return this.updateById(entity);
    }

    /**
     * Builds the review record from payment, procurement and supplier and saves it; a
     * DataException from the save is swallowed, so completing the payment goes ahead without the
     * record. The supplier must exist, since its fields are read without a null check.
     */
    public void insertPaymentReviewRecord(RkProcurePaymentEntity entity, RkProcureManageEntity procureInfo) {
        SupplierEntity supplierEntity = supplierService.getInfo(procureInfo.getSupplierId());
        PaymentCategoriesVO categoriesVO = createPaymentCategoriesVO(entity, procureInfo, supplierEntity);
        try {
            paymentCategoriesService.saveRecord(categoriesVO);
        } catch (DataException e) {}
    }

    /**
     * Copies amount, company, payer and payment code and id from the payment, title and
     * procurement type from the procurement, and account, bank code and name from the supplier;
     * record type and account type are fixed values.
     */
    private PaymentCategoriesVO createPaymentCategoriesVO(RkProcurePaymentEntity entity, RkProcureManageEntity procureInfo,
                                                          SupplierEntity supplierEntity) {
        PaymentCategoriesVO categoriesVO = new PaymentCategoriesVO();
        categoriesVO.setPayAmount(entity.getPaymentAmount());
        categoriesVO.setCompanyId(entity.getCompanyId());
        categoriesVO.setTitle(procureInfo.getProcureName());
        categoriesVO.setSourceNumber(procureInfo.getProcureType());
        categoriesVO.setRecordType("ECS_PURCHASE_PAYMENT");
        categoriesVO.setReimbCompany(entity.getPaymentCompanyId());
        categoriesVO.setBankCardNo(supplierEntity.getSupplierAccount());
        categoriesVO.setSourceAuditNumber(entity.getPaymentCode());
        categoriesVO.setBankFirmCode(supplierEntity.getBankFirmCode());
        categoriesVO.setRcvAccName(supplierEntity.getSupplierName());
        categoriesVO.setApplyUesrId(entity.getPayId());
        categoriesVO.setBankAccountType("00");
        categoriesVO.setSourceId(entity.getId());
        return categoriesVO;
    }

    @Override
    public void delete(RkProcurePaymentEntity entity) {
        if(entity != null){
            this.removeById(entity.getId());
        }
    }




    /**
     * 付款导入预览
     * @return
     */
    @Override
    public Map<String,Object> importPreview( List<RkProcurePaymentImportVO> fileImportList){
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();

        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            RkProcurePaymentImportVO rkProcurePaymentImportVO = fileImportList.get(i);
            // The converted map replaces the empty HashMap created just above.
            dataRowMap = JsonUtil.getJsonToBean(rkProcurePaymentImportVO, Map.class);
            dataRow.add(dataRowMap);
        }

        // The loop runs over keys 1 to 4, the only keys getColumns knows.
        for (int i = 1; i <= 4; i++) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            columnsMap.put("Caption", getColumns(i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", getColumns(i));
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
            // Every column descriptor refers to the whole input list, so serializing the result
            // repeats all rows once per column.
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
     * Returns the caption for a column key from 1 to 4, or null for any other key.
     */
    private String getColumns(Integer key) {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "发票单据号");
        map.put(2, "本次核销金额");
        map.put(3, "付款申请时间");
        map.put(4, "付款说明");
        return map.get(key);
    }


    /**
     * 付款导入
     * @param dataList
     * @return
     * @throws DataException
     */
    @Override
    public RkProcurePaymentImportReturnVO importData(List<RkProcurePaymentImportVO> dataList) throws DataException {
        UserInfo userInfo = userProvider.get();//获取当前用户
        String companyId = userInfo.getOrganizeId();
        OrganizeEntity organizeEntity = organizeService.getInfo(userInfo.getDepartmentId());
        // The department's id tree is comma-separated and must hold at least two ids, or the array
        // size below goes negative.
        String[] departmentTree = organizeEntity.getOrganizeIdTree().split(",");
        // 去掉前两个元素并创建一个新的数组
        String[] newArray = new String[departmentTree.length - 2];
        System.arraycopy(departmentTree, 2, newArray, 0, newArray.length);
        List<String> o1 = Arrays.asList(newArray);
        String ApplyDepartmentTree = o1.toString();
        String ApplyDepartmentTreeName = baseDataUtil.comSelectValues(ApplyDepartmentTree);
        String ApplyDepartmentOne = departmentTree[departmentTree.length - 2];
        String ApplyDepartmentOneName = baseDataUtil.comSelectValues(ApplyDepartmentOne);
        String ApplyDepartment = departmentTree[departmentTree.length - 1];
        String ApplyDepartmentName = baseDataUtil.comSelectValues(ApplyDepartment);

        //按照字典表分组
        Map<String,Map<String,String>> dictMap = MapUtil.newHashMap();
        // Each encode maps dictionary full names to ids; each dictionary type must exist, and a
        // duplicate full name makes Collectors.toMap throw IllegalStateException.
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();
        allToList.stream().forEach(fileEncodeEnum->{
            String encode = fileEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            Map<String, String> collect1 = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
            dictMap.put(encode,collect1);
        });

        //待保存的付款列表
        List<RkProcurePaymentEntity> rkProcurePaymentEntityList = CollectionUtil.list(false);
        //待保存的付款关联列表
        List<RkProcurePaymentRelationEntity> rkProcurePaymentRelationEntityList = CollectionUtil.list(false);
        //提前查出发票
        List<RkProcureInvoiceEntity> allInvoiceList = rkProcureInvoiceService.list(new QueryWrapper());
        //提前查出应付款发票关系表所有数据
        List<RkProcureInvoiceRelationEntity> allProcureInvoiceRelationList = rkProcureInvoiceRelationService.list(new QueryWrapper<>());

        List<OrganizeEntity> organizeEntityList = organizeService.getList();

        //错误的集合
        List<RkProcurePaymentImportVO> errorList = CollectionUtil.list(false);
        int errorNum = 0;

        //遍历
        List<String> errorMsgList = CollectionUtil.list(false);
        // A row's messages are collected in errorMsgList; each setErrMsg overwrites the last, and
        // the full set is joined below.
        for (RkProcurePaymentImportVO ImportVO : dataList) {
           //校验数据 切割去空
            String invoiceId = "";
            String procureId = "";
            RkProcureManageEntity procureEntity = new RkProcureManageEntity();
            if(StringUtil.isNotEmpty(ImportVO.getInvoiceId())){
                //去除该字段前后空格
                ImportVO.setInvoiceId(StrUtil.trim(ImportVO.getInvoiceId()));
                // Matching is exact on the trimmed invoice code and uses the first match; every
                // stored invoice code must be non-null, since equals is called on it.
                List<RkProcureInvoiceEntity> invoiceMatchList = allInvoiceList.stream().filter(a->a.getInvoiceCode().equals(ImportVO.getInvoiceId())).collect(Collectors.toList());
                if(CollectionUtil.isEmpty(invoiceMatchList)){
                    errorNum++;
                    ImportVO.setErrMsg("发票单据号不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                }else {
                    invoiceId = invoiceMatchList.get(0).getId();
                    if(!StringUtils.isEmpty(invoiceId)){
                        // The first relation gives the procurement; with no relation, procureId
                        // stays empty and procureEntity stays a blank entity with a null id.
                        List<RkProcureInvoiceRelationEntity> matchTemp = allProcureInvoiceRelationList.stream().filter(a->a.getInvoiceId().equals(invoiceMatchList.get(0).getId())).collect(Collectors.toList());
                        if(CollectionUtil.isNotEmpty(matchTemp)){
                            procureId = matchTemp.get(0).getProcureId();
                            procureEntity = rkProcureManageService.getInfo(procureId);
                        }
                    }
                }
            }else {
                errorNum++;
                ImportVO.setErrMsg("发票单据号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            // The write-off amount must be present and pass NumberUtil.isNumber, because it is
            // later parsed with new BigDecimal.
            if(StringUtil.isEmpty(ImportVO.getCheckInvoice())){
                errorNum++;
                ImportVO.setErrMsg("本次核销金额不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }else if(!NumberUtil.isNumber(ImportVO.getCheckInvoice())){
                errorNum++;
                ImportVO.setErrMsg("本次核销金额必须为数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }
            if(StringUtil.isEmpty(ImportVO.getPaymentIllustrate())){
                errorNum++;
                ImportVO.setErrMsg("付款说明不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }


            // A failing row gets its messages joined with ";", for example two problems give
            // "message1;message2", and joins the error list; a fresh list is started so messages
            // do not carry into the next row.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                ImportVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                ImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(ImportVO);
            }else {
                //唯一ID
                String payId = RandomUtil.uuId();
                String payRelationId = RandomUtil.uuId();

                //修改
                RkProcureManageEntity procureInfo = rkProcureManageService.getById(procureId);

                // A row whose invoice has no procurement gets a payment of its own. Rows whose
                // procurement already has a payment in this batch are attached to that payment as
                // extra relations, so an import makes one payment per procurement. For example,
                // three rows for one procurement give one payment with three relations.
                List<RkProcurePaymentEntity> collect = rkProcurePaymentEntityList.stream().filter(payment -> procureInfo != null && procureInfo.getId().equals(payment.getProcureId())).collect(Collectors.toList());
                if(CollectionUtil.isNotEmpty(collect)){
                    RkProcurePaymentEntity firstPayment = collect.get(0);

                    // The row joins the first payment already made for its procurement, with its
                    // own relation carrying the invoice and its write-off amount; continue skips
                    // creating another payment.
                    RkProcurePaymentRelationEntity rkProcurePaymentRelationEntity = JsonUtil.getJsonToBean(ImportVO, RkProcurePaymentRelationEntity.class);
                    rkProcurePaymentRelationEntity.setInvoiceId(invoiceId);
                    rkProcurePaymentRelationEntity.setPayId(collect.get(0).getId());
                    rkProcurePaymentRelationEntity.setId(payRelationId);
                    rkProcurePaymentRelationEntity.setProcureId(procureEntity.getId());
                    rkProcurePaymentRelationEntity.setEnableMark("import");
                    rkProcurePaymentRelationEntity.setCreatorTime(new Date());
                    rkProcurePaymentRelationEntity.setCheckInvoice(new BigDecimal(ImportVO.getCheckInvoice()));
                    rkProcurePaymentRelationEntityList.add(rkProcurePaymentRelationEntity);
                    continue;
                }
                RkProcurePaymentRelationEntity rkProcurePaymentRelationEntity = JsonUtil.getJsonToBean(ImportVO, RkProcurePaymentRelationEntity.class);
                rkProcurePaymentRelationEntity.setInvoiceId(invoiceId);
                rkProcurePaymentRelationEntity.setPayId(payId);
                rkProcurePaymentRelationEntity.setId(payRelationId);
                rkProcurePaymentRelationEntity.setProcureId(procureEntity.getId());
                rkProcurePaymentRelationEntity.setEnableMark("import");
                rkProcurePaymentRelationEntity.setCreatorTime(new Date());
                rkProcurePaymentRelationEntity.setCheckInvoice(new BigDecimal(ImportVO.getCheckInvoice()));
                rkProcurePaymentRelationEntityList.add(rkProcurePaymentRelationEntity);

                // A new payment starts with this row's amount as both payment and invoice amount;
                // the totals are computed again after saving, once every row for the procurement
                // is known.
                RkProcurePaymentEntity payment = new RkProcurePaymentEntity();
                // Each new payment gets a newly issued payment code.
                payment.setPaymentCode(baseDataUtil.getBillNumber("paymentCode", false));
                payment.setPaymentIllustrate(ImportVO.getPaymentIllustrate());
                payment.setPaymentAmount(new BigDecimal(ImportVO.getCheckInvoice()));
                payment.setId(payId);
                payment.setProcureId(procureEntity.getId());
                payment.setSalesPerson(procureEntity.getSalesPerson());
                payment.setProjectManager(procureEntity.getProjectManager());
                payment.setProjectManagerName(procureEntity.getProjectManagerName());
                payment.setInvoiceAmount(payment.getPaymentAmount());
                // The ratio fields are filled only when a procurement was found; otherwise they
                // stay null.
                if(StringUtil.isNotEmpty(procureEntity.getId())){
                    // For example, a write-off of 250 on a procurement of 1000 with 300 already
                    // paid gives proportion 25, accumulated 550, residue 450, accumulated ratio 55
                    // and residue ratio 45.
                    payment.setPaymentProportion(MathUtils.divide(payment.getPaymentAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
                    payment.setAccumulatePaymentAmount(MathUtils.add(procureEntity.getAccumulatePaymentAmount(),payment.getPaymentAmount()));
                    payment.setNotPaymentAmount(procureEntity.getNotPaymentAmount());
                    payment.setResiduePaymentAmount(MathUtils.substract(procureEntity.getProcureAmount(),payment.getAccumulatePaymentAmount()));
                    payment.setAccumulatePaymentPro(MathUtils.divide(payment.getAccumulatePaymentAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
                    payment.setNotPaymentAmountPro(MathUtils.divide(payment.getNotPaymentAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
                    payment.setResiduePaymentPro(MathUtils.divide(payment.getResiduePaymentAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));

                    // Invoice figures follow the procurement's accumulated invoicing, for example
                    // 1000 minus 300 gives 700 not invoiced, 30 accumulated ratio and 70 not
                    // invoiced ratio.
                    payment.setAccumulateInvoiceAmount(procureEntity.getAccumulateInvoiceAmount());
                    payment.setNotInvoiceAmount(MathUtils.substract(procureEntity.getProcureAmount(), payment.getAccumulateInvoiceAmount()));
                    payment.setInvoiceAmountPro(MathUtils.divide(payment.getInvoiceAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
                    payment.setAccumulateInvoicePro(MathUtils.divide(payment.getAccumulateInvoiceAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
                    payment.setNotInvoicePro(MathUtils.substract(BigDecimal.valueOf(100), payment.getAccumulateInvoicePro()));
                }
                rkProcurePaymentEntityList.add(payment);

                //统一设置付款人信息
                rkProcurePaymentEntityList.stream().forEach(a->{
                    a.setPayId(userInfo.getUserId());
                    a.setPayName(userInfo.getRealName());
                    a.setPayDepartment(userInfo.getDepartmentId());
                    a.setPayDepartmentName(ApplyDepartmentName);
                    a.setPayDepartmentOne(ApplyDepartmentOne);
                    a.setPayDepartmentOneName(ApplyDepartmentOneName);
                    a.setPayDepartmentTree(ApplyDepartmentTree);
                    a.setPayDepartmentTreeName(ApplyDepartmentTreeName);
                    a.setCompanyId(companyId);
                    a.setEnableMark("history");
                    a.setCreatorTime(new Date());
                    a.setPayDate(new Date());
                    a.setCreatorUserId(userInfo.getUserId());
                });
            }
        }
        //插入付款表
        this.saveBatch(rkProcurePaymentEntityList);
        //插入付款关联表
        rkProcurePaymentRelationService.saveBatch(rkProcurePaymentRelationEntityList);
        //计算付款
        rkProcurePaymentEntityList.stream().forEach(payment->{
            //查询采购
            RkProcureManageEntity procureEntity = rkProcureManageService.getById(payment.getProcureId());
            if(procureEntity == null){
                return;
            }
            //付款发票关联
            List<RkProcurePaymentRelationEntity> paymentRelation= rkProcurePaymentRelationService.listByProcureId(payment.getId());
            BigDecimal paymentAmount = BigDecimal.ZERO;
            paymentAmount = paymentRelation.stream().map(RkProcurePaymentRelationEntity::getCheckInvoice).reduce(BigDecimal.ZERO, BigDecimal::add);
            payment.setPaymentAmount(paymentAmount);
            payment.setPaymentProportion(MathUtils.divide(payment.getPaymentAmount(), procureEntity.getProcureAmount(), 4).multiply(BigDecimal.valueOf(100)));
            payment.setAccumulatePaymentAmount(MathUtils.add(procureEntity.getAccumulatePaymentAmount(), payment.getPaymentAmount()));
            payment.setNotPaymentAmount(procureEntity.getNotPaymentAmount());
            payment.setResiduePaymentAmount(MathUtils.substract(procureEntity.getProcureAmount(), payment.getAccumulatePaymentAmount()));
            payment.setAccumulatePaymentPro(MathUtils.divide(payment.getAccumulatePaymentAmount(), procureEntity.getProcureAmount(), 4).multiply(BigDecimal.valueOf(100)));
            payment.setNotPaymentAmountPro(MathUtils.divide(payment.getNotPaymentAmount(), procureEntity.getProcureAmount(), 4).multiply(BigDecimal.valueOf(100)));
            payment.setResiduePaymentPro(MathUtils.divide(payment.getResiduePaymentAmount(), procureEntity.getProcureAmount(), 4).multiply(BigDecimal.valueOf(100)));
            // Written through the service bean; rows without a procurement keep the figures set at
            // creation.
            rkProcurePaymentService.updateById(payment);
        });
        //计算发票
        rkProcurePaymentRelationEntityList.stream().forEach(a->{
            RkProcureManageEntity procureEntity =  rkProcureManageService.getInfo(a.getProcureId());
            if(procureEntity != null){
                procureEntity.setAccumulatePaymentAmount(MathUtils.add(procureEntity.getAccumulatePaymentAmount(), a.getCheckInvoice()));
                procureEntity.setAccumulatePaymentPro(MathUtils.divide(procureEntity.getAccumulatePaymentAmount(),procureEntity.getProcureAmount(),4).multiply(BigDecimal.valueOf(100)));
                rkProcureManageService.updateById(procureEntity);
            }
            //处理发票
            RkProcureInvoiceEntity invoiceEntity = rkProcureInvoiceService.getInfo(a.getInvoiceId());
            invoiceEntity.setCheckInvoice(MathUtils.substract(invoiceEntity.getCheckInvoice(),a.getCheckInvoice()));
            rkProcureInvoiceService.updateById(invoiceEntity);
        });

        //返回提示
        RkProcurePaymentImportReturnVO vo = new RkProcurePaymentImportReturnVO();
        // The success count is the number of payments created, not rows, so three rows for one
        // procurement count as 1; the failure count is the number of rejected rows.
        vo.setSnum(rkProcurePaymentEntityList.size());
        //错误的条数
        vo.setFnum(errorList.size());
        // Result type 1 returns the failed rows with their messages; 0 means every row was valid.
        if(vo.getFnum() > 0){
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkProcurePaymentImportVO.class));
            return vo;
        }else {
            vo.setResultType(0);
            return vo;
        }
    }



}
