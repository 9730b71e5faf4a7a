/*
 * Manages payment collection records. It filters and pages them, saves a new collection and
 * spreads its checked amounts over a contract's return plans, and reverses all of that on
 * deletion. It also imports rows in bulk and sums amounts. Every query that takes a pagination
 * object starts from appendWrapper, and a null wrapper from it makes the caller return an empty
 * result. saveCollectionRecord and updateDigitalRecord both write plan amounts and plan relation
 * rows and then add the collected amount to the project and contract totals.
 * deleteCollectionRecord subtracts those same amounts again, and importData validates each row
 * before calling saveCollectionRecord with an empty plan list.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.bonus.model.salebonusaudit.ReturnAmountDTO;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.PageUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkCollectionPlanRelationEntity;
import com.zenrelix.contract.entity.RkContractCollectionRecordEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.mapper.RkContractCollectionRecordMapper;
import com.zenrelix.contract.model.countAmount.CountAmountVO;
import com.zenrelix.contract.model.rkcontract.RkContractPagination;
import com.zenrelix.contract.model.rkcontract.RkContractUpForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.ContractCollectionImportReturnVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.ContractCollectionImportVO;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordCrForm;
import com.zenrelix.contract.model.rkcontractcollectionrecord.RkContractCollectionRecordPagination;
import com.zenrelix.contract.model.rkcontractreturnplan.RkContractReturnPlanCrForm;
import com.zenrelix.contract.service.RkCollectionPlanRelationService;
import com.zenrelix.contract.service.RkContractCollectionRecordService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.utils.ContractEnableMarkEnum;
import com.zenrelix.contract.utils.DictEncodeEnum;
import com.zenrelix.contract.utils.EnableMarkEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.ReturnPlanEnum;
import com.zenrelix.contract.utils.RoleUtils;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 回款记录
 *
 */
@Service
public class RkContractCollectionRecordServiceImpl  extends ServiceImpl<RkContractCollectionRecordMapper, RkContractCollectionRecordEntity> implements RkContractCollectionRecordService {

    /**
     * Supplies the dictionary items that importData turns into name lookups.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;

    /**
     * Resolves a dictionary type by its encode so that its items can be loaded.
     */
    @Autowired
    private DictionaryTypeService dictionaryTypeService;

    /**
     * Gives the current user: the administrator flag in appendWrapper, the organization id in
     * importData and sumAmountBySaleDataSummary, and the user id stamped on soft deletes.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * For users who are not administrators, appendWrapper asks this service to attach the menu's
     * data-permission conditions to the wrapper.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Contract lookups and updates: validation, contract-level filters, settlement stages and the
     * running return totals.
     */
    @Autowired
    private RkContractService contractService;

    /**
     * Return plans whose returned amount, state, rate and latest payment date change when a
     * collection is saved, matched or deleted.
     */
    @Autowired
    private RkContractReturnPlanService contractReturnPlanService;

    /**
     * Relation rows tie one collection record to one return plan and hold the amount checked
     * against that plan. They are written on save and match, and marked invalid on delete.
     */
    @Autowired
    private RkCollectionPlanRelationService collectionPlanRelationService;

    /**
     * Builds the user-visibility map that limits contracts in sumAmountBySaleDataSummary.
     */
    @Autowired
    private RoleUtils roleUtils;

    /**
     * Projects that carry their own received amount, ratio and state, kept in step with the
     * contract totals.
     */
    @Autowired
    private RkContractProjectService contractProjectService;

    /**
     * Customer lookup used to copy the customer's address onto a new record.
     */
    @Autowired
    private CrmCustomerService crmCustomerService;

    /**
     * Turns the region codes of a customer address into display names when a record is saved.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Used directly only by getListForBonus; every other query goes through the inherited
     * ServiceImpl methods.
     */
    @Autowired
    private RkContractCollectionRecordMapper rkContractCollectionRecordMapper;

    /**
     * Returns the result of the pagination's setData. Without commissionType, this is one database
     * page of matching records. With commissionType, it is one merged record per contract, paged
     * in memory as traced below.
     */
    @Override
    public List<RkContractCollectionRecordEntity> getList(RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        QueryWrapper<RkContractCollectionRecordEntity> rkContractCollectionRecordQueryWrapper = appendWrapper(rkContractCollectionRecordPagination);

        // A null wrapper means the user may see nothing, or a contract-level filter matched no
        // contract. In that case an empty list with total 0 is handed to setData.
        if (ObjectUtil.isEmpty(rkContractCollectionRecordQueryWrapper)) {
            List<RkContractCollectionRecordEntity> list = new ArrayList<>();
            return rkContractCollectionRecordPagination.setData(list, list.size());
        }

        if (ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getSidx())) {
            //前端没有传排序规则走默认规则
            rkContractCollectionRecordQueryWrapper.lambda().orderByDesc(RkContractCollectionRecordEntity::getReturnDate);
        } else {
            //前端有传排序规则走前端规则
            try {
                // sidx is looked up as a declared field of the entity and replaced by the column
                // name in its @TableField, so only entity field names work. An unknown name is
                // printed and the default order is used. Any sort value other than "asc", in any
                // letter case, sorts descending.
                String sidx = rkContractCollectionRecordPagination.getSidx();
                RkContractCollectionRecordEntity rkContractCollectionRecordEntity = new RkContractCollectionRecordEntity();
                Field declaredField = rkContractCollectionRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取对应字段注解名称
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractCollectionRecordQueryWrapper = (("asc".equals(rkContractCollectionRecordPagination.getSort().toLowerCase())) ? rkContractCollectionRecordQueryWrapper.orderByAsc(value) : rkContractCollectionRecordQueryWrapper.orderByDesc(value));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractCollectionRecordQueryWrapper.lambda().orderByDesc(RkContractCollectionRecordEntity::getReturnDate);
            }
        }

        // This database page is what the method returns when commissionType is empty.
        Page<RkContractCollectionRecordEntity> page = new Page<>(rkContractCollectionRecordPagination.getCurrentPage(), rkContractCollectionRecordPagination.getPageSize());
        IPage<RkContractCollectionRecordEntity> userIPage = this.page(page, rkContractCollectionRecordQueryWrapper);


        // Settlement view: rows are rebuilt from the full matching list, so the contract totals
        // cover every matching record before the in-memory paging at the end.
        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getCommissionType())){
            //合同设置是否已经结算，需要查出每个合同的结算状态
            List<RkContractCollectionRecordEntity> list = new ArrayList<>();
            list = this.list(rkContractCollectionRecordQueryWrapper);
            List<RkContractCollectionRecordEntity> resultList = new ArrayList<>();
            if(CollectionUtil.isNotEmpty(list)){
                // The contracts behind all loaded records are fetched in a single call, using the
                // id list built from every record.
                List<RkContractEntity> contractList = contractService.listByIds(list.stream().map(RkContractCollectionRecordEntity::getContractId).collect(Collectors.toList()));
                //初始化合同结算状态
                contractList.stream().forEach(contract->{
                    // A contract with no settlement status is given notSettled and saved, so this
                    // read also writes to the contract table. It also means the status check in
                    // the source filter below always sees a non-empty value.
                    if(ObjectUtil.isEmpty(contract.getReturnSettlementStatus())){
                        contract.setReturnSettlementStatus("notSettled");
                        contractService.updateById(contract);
                    }

                });


                // With source set, only records of contracts that have a return ratio of at least
                // 90 and a status other than settled or inSettlement are kept. For example, ratio
                // 92.5 with notSettled stays, while ratio 89.99 or status settled is dropped.
                if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getSource())){
                    // 回款比例达到90%及以上，且未结算、不在结算中的合同
                    List<String> filterIdList = contractList.stream().filter(t -> ObjectUtil.isNotEmpty(t.getReturnRatio()) && t.getReturnRatio().compareTo( BigDecimal.valueOf(90))>=0).filter(t->
                            ObjectUtil.isNotEmpty(t.getReturnSettlementStatus()) && (!t.getReturnSettlementStatus().equals("settled") && !t.getReturnSettlementStatus().equals("inSettlement"))).map(RkContractEntity::getId).collect(Collectors.toList());
                    list = list.stream().filter(t->filterIdList.contains(t.getContractId())).collect(Collectors.toList());
                }



                // 按 contractId 分组并求和 returnAmount
                Map<String, BigDecimal> sumByContractId = list.stream()
                        .collect(Collectors.groupingBy(
                                RkContractCollectionRecordEntity::getContractId,
                                Collectors.reducing(BigDecimal.ZERO,
                                        RkContractCollectionRecordEntity::getReturnAmount,
                                        BigDecimal::add)
                        ));

                // 按 contractId 分组并求和 returnRate
                Map<String, BigDecimal> sumRate = list.stream()
                        .collect(Collectors.groupingBy(
                                RkContractCollectionRecordEntity::getContractId,
                                Collectors.reducing(BigDecimal.ZERO,
                                        entity -> entity.getReturnRate() != null ? new BigDecimal(entity.getReturnRate()) : BigDecimal.ZERO,
                                        BigDecimal::add)
                        ));

                // Both maps were built from this same list, so every record's contract id is a
                // key. Each record is overwritten in memory, not saved, with its contract's total
                // amount and summed rate as text. For example, two records of one contract with
                // amounts 100 and 200 and rates 10 and 20 both become 300 and 30.
                list.stream().forEach(vo -> {
                    if (sumByContractId.containsKey(vo.getContractId()) && sumRate.containsKey(vo.getContractId())) {
                        vo.setReturnAmount(sumByContractId.get(vo.getContractId()));
                        vo.setReturnRate(sumRate.get(vo.getContractId()).toString());
                    }
                });




                // 组装结果：每个 contractId 对应最新的一条 RkContractCollectionRecordEntity
                Map<String, RkContractCollectionRecordEntity> uniqueByContractId = list.stream()
                        .filter(vo -> ObjectUtil.isNotEmpty(vo.getReturnDate()))
                        .collect(Collectors.toMap(
                                RkContractCollectionRecordEntity::getContractId,
                                vo -> vo,
                                (existing, replacement) ->
                                        existing.getReturnDate().compareTo(replacement.getReturnDate()) > 0 ? existing : replacement
                        ));
                // Records without a return date are dropped before the map is built. Per contract,
                // the later return date wins, and on equal dates the record later in the list
                // wins. The values come out of a HashMap, so the wrapper's sort order is not kept
                // in resultList.
                resultList = new ArrayList<>(uniqueByContractId.values());
            }

            // Pages the merged list in memory with the request's page number and size. The total
            // reported is the number of contracts, not the number of records.
            return rkContractCollectionRecordPagination.setData(PageUtil.getPage((int) rkContractCollectionRecordPagination.getCurrentPage(), (int) rkContractCollectionRecordPagination.getPageSize(), resultList), resultList.size());
        }

        // Plain path: the database page and its own total.
        return rkContractCollectionRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Unpaged variant that keeps the latest record per contract without merging contract totals.
     * The default sort is creation time descending, but the HashMap values at the end do not keep
     * that order. The empty-wrapper case returns through setData like getList.
     */
    @Override
    public List<RkContractCollectionRecordEntity> getListByNoPage(RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        QueryWrapper<RkContractCollectionRecordEntity> rkContractCollectionRecordQueryWrapper = appendWrapper(rkContractCollectionRecordPagination);

        if (ObjectUtil.isEmpty(rkContractCollectionRecordQueryWrapper)) {
            List<RkContractCollectionRecordEntity> list = new ArrayList<>();
            return rkContractCollectionRecordPagination.setData(list, list.size());
        }

        // Sorting follows the same rule as in getList; only the default column differs.
        if (ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getSidx())) {
            //前端没有传排序规则走默认规则
            rkContractCollectionRecordQueryWrapper.lambda().orderByDesc(RkContractCollectionRecordEntity::getCreatorTime);
        } else {
            //前端有传排序规则走前端规则
            try {
                String sidx = rkContractCollectionRecordPagination.getSidx();
                RkContractCollectionRecordEntity rkContractCollectionRecordEntity = new RkContractCollectionRecordEntity();
                Field declaredField = rkContractCollectionRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取对应字段注解名称
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractCollectionRecordQueryWrapper = (("asc".equals(rkContractCollectionRecordPagination.getSort().toLowerCase())) ? rkContractCollectionRecordQueryWrapper.orderByAsc(value) : rkContractCollectionRecordQueryWrapper.orderByDesc(value));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractCollectionRecordQueryWrapper.lambda().orderByDesc(RkContractCollectionRecordEntity::getCreatorTime);
            }
        }

        // Loads every matching record at once before the per-contract reduction below.
        List<RkContractCollectionRecordEntity> list = this.list(rkContractCollectionRecordQueryWrapper);

        // 组装结果：每个 contractId 对应最新的一条 RkContractCollectionRecordEntity
        Map<String, RkContractCollectionRecordEntity> uniqueByContractId = list.stream()
                .filter(vo -> ObjectUtil.isNotEmpty(vo.getReturnDate()))
                .collect(Collectors.toMap(
                        RkContractCollectionRecordEntity::getContractId,
                        vo -> vo,
                        (existing, replacement) ->
                                existing.getReturnDate().compareTo(replacement.getReturnDate()) > 0 ? existing : replacement
                ));
        // Records with no return date never appear in the result, and each contract appears at
        // most once.
        List<RkContractCollectionRecordEntity> resultList = new ArrayList<>(uniqueByContractId.values());



        return resultList;
    }

    /**
     * Returns totalReturnAmount and totalReturnNum for every record appendWrapper lets through,
     * ignoring paging and sort. When appendWrapper gives null, both values are the string "0".
     * Otherwise the database row replaces the whole map, so the value types are whatever the
     * driver returns for the sum and the count.
     */
    @Override
    public Map<String, Object> countAmount(RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {



        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = appendWrapper(rkContractCollectionRecordPagination);


        Map<String, Object> map = MapUtil.newHashMap();
        map.put("totalReturnAmount","0");
        map.put("totalReturnNum","0");


        if(ObjectUtil.isEmpty(queryWrapper)){
            return map;
        }
        // The select replaces the column list with one aggregate row. IFNULL keeps the sum at 0
        // instead of null when nothing matches, so no matching records gives an amount of 0 and a
        // count of 0.
        queryWrapper.select(new String[]{" IFNULL(sum(return_amount),0) as totalReturnAmount  " + ",count(id) as totalReturnNum"});
        map = this.getMap(queryWrapper);




        return map;
    }


    /**
     * Builds the shared filter for the list, count and type queries from the pagination. It
     * returns null, never an empty wrapper, when data permission yields nothing or a
     * contract-based filter matches no contract, and every caller checks for null first. The
     * notSettled filter runs a query of its own, and the address filter writes a pruned list back
     * into the pagination's customerAddress.
     */
    private QueryWrapper<RkContractCollectionRecordEntity> appendWrapper(RkContractCollectionRecordPagination rkContractCollectionRecordPagination) {
        QueryWrapper<RkContractCollectionRecordEntity> rkContractCollectionRecordQueryWrapper = new QueryWrapper<>();

        //管理权限模块权限处理
        boolean pcPermission = true;
        boolean appPermission = true;

        // The client origin comes from the jsbos-origin request header. Only the exact value pc
        // takes the PC branch; any other value or a missing header takes the app branch. Both
        // branches make the same permission call, and administrators skip it.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the wrapper being built together with the menu id and table
            // name, and returns it with the permission conditions attached. An empty result means
            // no record is visible.
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractCollectionRecordQueryWrapper, rkContractCollectionRecordPagination.getMenuId(), "rk_contract_collection_record"));
            if (ObjectUtil.isEmpty(rkContractObj)) return null;
            rkContractCollectionRecordQueryWrapper = (QueryWrapper<RkContractCollectionRecordEntity>) rkContractObj;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkContractObj = authorizeService.getCondition(new AuthorizeConditionModel(rkContractCollectionRecordQueryWrapper, rkContractCollectionRecordPagination.getMenuId(), "rk_contract_collection_record"));
            if (ObjectUtil.isEmpty(rkContractObj)) return null;
            rkContractCollectionRecordQueryWrapper = (QueryWrapper<RkContractCollectionRecordEntity>) rkContractObj;
        }

        //回款记录正常状态
        rkContractCollectionRecordQueryWrapper.lambda().eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());

        // Soft-deleted records are already excluded by the normal-mark condition above. The date
        // range needs at least two dates: the first is the lower bound and the second the upper,
        // both inclusive through BETWEEN.
        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getReturnDate())){
            List<Date> ReturnDateList = rkContractCollectionRecordPagination.getReturnDate();
            Date fir = ReturnDateList.get(0);
            Date sec = ReturnDateList.get(1);
            rkContractCollectionRecordQueryWrapper.lambda().between(RkContractCollectionRecordEntity::getReturnDate,fir,sec);
        }

        // digitalRecord 1 keeps records whose contract type contains the fixed type id that
        // saveCollectionRecord and deleteCollectionRecord treat as the digital contract type.
        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getDigitalRecord()) && "1".equals(rkContractCollectionRecordPagination.getDigitalRecord())){
            rkContractCollectionRecordQueryWrapper.lambda().like(RkContractCollectionRecordEntity::getContractType,"636567520685427789");
        }

        // Amount and rate are substring matches on the column text, so a filter of 100 also
        // matches 1000 and 2100.
        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getReturnAmount())){
            rkContractCollectionRecordQueryWrapper.lambda().like(RkContractCollectionRecordEntity::getReturnAmount,rkContractCollectionRecordPagination.getReturnAmount());
        }

        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getReturnRate())){
            rkContractCollectionRecordQueryWrapper.lambda().like(RkContractCollectionRecordEntity::getReturnRate,rkContractCollectionRecordPagination.getReturnRate());
        }

        if(!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getReturnMonth()) && !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getReturnMonth())){
            // The month value is bound through {0} and compared with the return date formatted as
            // a four-digit year, a dash and a two-digit month.
            rkContractCollectionRecordQueryWrapper.lambda().apply("DATE_FORMAT(return_date,'%Y-%m') = {0}", rkContractCollectionRecordPagination.getReturnMonth());
        }



        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getDescription())){
            rkContractCollectionRecordQueryWrapper.lambda().like(RkContractCollectionRecordEntity::getDescription,rkContractCollectionRecordPagination.getDescription());
        }

        //公司id
        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getCompanyId())){
            // The single company id and the company id list are both applied when both are set, so
            // a record must satisfy each of them.
            rkContractCollectionRecordQueryWrapper.lambda().eq(RkContractCollectionRecordEntity::getCompanyId,rkContractCollectionRecordPagination.getCompanyId());
        }

        //公司id
        if(CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getCompanyIdList())){
            rkContractCollectionRecordQueryWrapper.lambda().in(RkContractCollectionRecordEntity::getCompanyId,rkContractCollectionRecordPagination.getCompanyIdList());
        }

        //合作商id
        if(CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getSalerCompanyIdList())){
            rkContractCollectionRecordQueryWrapper.lambda().in(RkContractCollectionRecordEntity::getSalerCompanyId,rkContractCollectionRecordPagination.getSalerCompanyIdList());
        }

        //省区筛选
        if(CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getRegionIdList())){
            // Region ids are matched against the record's customer province column.
            rkContractCollectionRecordQueryWrapper.lambda().in(RkContractCollectionRecordEntity::getCustomerProv,rkContractCollectionRecordPagination.getRegionIdList());
        }






        if(ObjectUtil.isNotEmpty(rkContractCollectionRecordPagination.getReturnSettlementStatus())){
            // An empty stage list returns null here, except for notSettled, whose step below may
            // still add contracts with no status.
            List<RkContractEntity> listBySettlementStage = contractService.getListBySettlementStage(rkContractCollectionRecordPagination.getReturnSettlementStatus());

            // For example, asking for a stage that no contract is in returns null at once, unless
            // the stage is notSettled.
            if(!CollectionUtil.isNotEmpty(listBySettlementStage) && !rkContractCollectionRecordPagination.getReturnSettlementStatus().equals("notSettled")){
                return null;
            }

            List<String> idList = CollectionUtil.isEmpty(listBySettlementStage) ? new ArrayList<>() : listBySettlementStage.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            //处理单独筛选 code==null的情况
            if(rkContractCollectionRecordPagination.getReturnSettlementStatus().equals("notSettled")){
                // For notSettled, every record matching the filters built so far is loaded, and
                // its contract is fetched one by one. A contract with many records is therefore
                // looked up many times, while contracts with an empty status are added to idList
                // only once.
                List<RkContractCollectionRecordEntity> list = this.list(rkContractCollectionRecordQueryWrapper);
                List<String> collect = list.stream().map(RkContractCollectionRecordEntity::getContractId).collect(Collectors.toList());
                //取筛选后的contractList
                collect.stream().forEach(t->{
                    RkContractEntity byId = contractService.getById(t);
                    if(!idList.contains(t) && ObjectUtil.isEmpty(byId.getReturnSettlementStatus())){
                        idList.add(t);
                    }

                });
            }
            // With no contract id left no record can match, so null is returned instead of an IN
            // over an empty list.
            if(idList.isEmpty()){
                return null;
            }
            rkContractCollectionRecordQueryWrapper.lambda().in(RkContractCollectionRecordEntity::getContractId, idList);
        }

        if(CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getCustomerAddress()) ){
            List<List<String>> addrList = rkContractCollectionRecordPagination.getCustomerAddress().stream().filter(x -> {
                        // An entry is dropped only when it has a single level and that level is
                        // 10; every other entry is kept.
                        boolean flag = x.size()<2  && x.get(0).equals("10");
                        return !flag;
                    }
            ).collect(Collectors.toList());
            rkContractCollectionRecordPagination.setCustomerAddress(addrList);
        }
        if( CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getCustomerAddress())){
            // All address conditions sit in one AND bracket and are joined by OR inside it, so a
            // record matches when its address matches any selected entry.
            rkContractCollectionRecordQueryWrapper.lambda().and(x->{
                for(List<String> ll : rkContractCollectionRecordPagination.getCustomerAddress()) {
                    // The stored customer address is JSON array text, and the pattern is the
                    // opening of that array. For example, levels 11 and 1101 give the pattern
                    // ["11","1101", and a single level 11 gives ["11". LIKE wraps the pattern in
                    // %, so it matches any address that contains those leading levels.
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    if (addressList.size() > 1) {
                        String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        collect = "[" + collect;
                        x.or().like(RkContractCollectionRecordEntity::getCustomerAddress, collect);
                    } else {
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s + "\"";
                        x.or().like(RkContractCollectionRecordEntity::getCustomerAddress, s);
                    }
                }
            });
        }

        if(!ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getCustomerId()) || !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getContractCode()) || !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getIncomeType())
                || !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getContractType()) || !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getContractName()) || !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getAgentId())
                || !ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getSalerId()) || CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getSignDate()) || CollectionUtil.isNotEmpty(rkContractCollectionRecordPagination.getArchivedDate())){

            // Contract fields such as customer, code, type, name, agent, saler, sign date and
            // archive date are resolved to contract ids by the contract service. Records are then
            // limited to those ids; if both this and the settlement filter apply, the two IN
            // conditions must both hold.
            List<RkContractEntity> listBy = contractService.getListBy(rkContractCollectionRecordPagination);
            if(CollectionUtil.isEmpty(listBy)){
                return null;
            }

            List<String> collect = listBy.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            rkContractCollectionRecordQueryWrapper.lambda().in(RkContractCollectionRecordEntity::getContractId,collect);
        }






        return rkContractCollectionRecordQueryWrapper;
    }

    /**
     * dataType "0" returns a database page through setData, and any other value returns every
     * matching record unpaged. The default sort is id descending.
     */
    @Override
    public List<RkContractCollectionRecordEntity> getTypeList(RkContractCollectionRecordPagination rkContractCollectionRecordPagination, String dataType) {
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        QueryWrapper<RkContractCollectionRecordEntity> rkContractCollectionRecordQueryWrapper = appendWrapper(rkContractCollectionRecordPagination);

        if (ObjectUtil.isEmpty(rkContractCollectionRecordQueryWrapper)) {
            List<RkContractCollectionRecordEntity> list = new ArrayList<>();
            return rkContractCollectionRecordPagination.setData(list, list.size());
        }

        if (AllIdList.size() > 0) {
            rkContractCollectionRecordQueryWrapper.lambda().in(RkContractCollectionRecordEntity::getId, AllIdList);
        }

        if (ObjectUtil.isEmpty(rkContractCollectionRecordPagination.getSidx())) {
            //前端没有传排序规则走默认规则
            rkContractCollectionRecordQueryWrapper.lambda().orderByDesc(RkContractCollectionRecordEntity::getId);
        } else {
            //前端有传排序规则走前端规则
            try {
                String sidx = rkContractCollectionRecordPagination.getSidx();
                RkContractCollectionRecordEntity rkContractCollectionRecordEntity = new RkContractCollectionRecordEntity();
                Field declaredField = rkContractCollectionRecordEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                //获取对应字段注解名称
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkContractCollectionRecordQueryWrapper = (("asc".equals(rkContractCollectionRecordPagination.getSort().toLowerCase())) ? rkContractCollectionRecordQueryWrapper.orderByAsc(value) : rkContractCollectionRecordQueryWrapper.orderByDesc(value));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkContractCollectionRecordQueryWrapper.lambda().orderByDesc(RkContractCollectionRecordEntity::getId);
            }
        }

        // 分页列表
        if ("0".equals(dataType)) {
            // 有二级记录，且递归查询子结果不为空；有二级记录，且递归查询子结果为空；无二级集合
            if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
                // The page is read with the request's page number and size, and the database total
                // goes into setData.
                Page<RkContractCollectionRecordEntity> page = new Page<>(rkContractCollectionRecordPagination.getCurrentPage(), rkContractCollectionRecordPagination.getPageSize());
                IPage<RkContractCollectionRecordEntity> userIPage = this.page(page, rkContractCollectionRecordQueryWrapper);
                return rkContractCollectionRecordPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkContractCollectionRecordEntity> list = new ArrayList<>();
                return rkContractCollectionRecordPagination.setData(list, list.size());
            }
        } else {
            // 列表
            List<RkContractCollectionRecordEntity> list = this.list(rkContractCollectionRecordQueryWrapper);
            return list;


        }
    }



    /**
     * Looks the record up by id only, without the enabled-mark condition, so a soft-deleted record
     * is still returned. updateDigitalRecord and deleteCollectionRecord use this lookup.
     */
    @Override
    public RkContractCollectionRecordEntity getInfo(String id) {
        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkContractCollectionRecordEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overwrites any id inside the entity before updateById.
     */
    @Override
    public boolean update(String id, RkContractCollectionRecordEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Null input is ignored. This path removes by id, whereas deleteCollectionRecord marks the
     * record invalid and reverses the totals.
     */
    @Override
    public void delete(RkContractCollectionRecordEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    @DSTransactional
    public HashMap saveCollectionRecord(RkContractCollectionRecordCrForm crForm) {


        HashMap map = MapUtil.newHashMap();

        //查询合同
        RkContractEntity byId = contractService.getById(crForm.getContractId());
        if(ObjectUtil.isEmpty(byId)){
            map.put("error","合同不存在");
            return map;
        }

        //保存收款记录
        List<RkContractReturnPlanCrForm> planCrFormList = crForm.getPlanCrFormList();

        // Each plan's returned amount is taken from the stored plan rather than from the form.
        if(CollectionUtil.isNotEmpty(planCrFormList)){
            // A plan that is missing or has no stored amount gets null here, which the later
            // additions read as 0.
            Map<String, BigDecimal> storedReturnAmountMap = contractReturnPlanService.getListByIdList(planCrFormList.stream().map(RkContractReturnPlanCrForm::getId).collect(Collectors.toList()))
                    .stream().filter(p -> ObjectUtil.isNotEmpty(p.getReturnAmount())).collect(Collectors.toMap(RkContractReturnPlanEntity::getId, RkContractReturnPlanEntity::getReturnAmount));
            planCrFormList.stream().forEach(plan -> plan.setReturnAmount(storedReturnAmountMap.get(plan.getId())));
        }

        AtomicBoolean flag = new AtomicBoolean(false);

        // Rejects the whole form if any plan would pass its receivable amount. For example,
        // receivable 1000, already returned 600 and a check of 500 gives 1100 and fails, while a
        // total of exactly 1000 passes. The return inside the lambda only ends that plan's check.
        planCrFormList.stream().forEach(plan -> {

            if(!ObjectUtil.isEmpty(plan.getCheckAmount())){
                String add1 = MathUtils.add(ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0":plan.getReturnAmount().toString(), plan.getCheckAmount());

                if(MathUtils.toBigDecimal(add1).compareTo(MathUtils.toBigDecimal(plan.getReceivableAmount())) == 1){
                    flag.set(true);
                    return;
                }
            }

        });

        if (flag.get()) {
            map.put("error","实际勾兑金额不能大于应收款金额" );
            return map;
        }

        // The id is generated before saving because the relation rows below need it as their
        // collection id.
        String s = RandomUtil.uuId();

        // When the project is found, its customer and project head override the customer and
        // project manager taken from the form.
        RkContractProjectEntity info = contractProjectService.getInfo(crForm.getProjectId());

        // Form fields are copied through a JSON round trip. Contract type and the partner fields
        // are then always taken from the contract, not from the form.
        RkContractCollectionRecordEntity entity = JsonUtil.getJsonToBean(crForm, RkContractCollectionRecordEntity.class);
        //设置类型
        entity.setContractType(byId.getContractType());
        entity.setId(s);
        //合作商
        entity.setSalerId(byId.getSalerId());
        entity.setSalerName(byId.getSalerName());
        entity.setSalerCompanyId(byId.getSalerCompanyId());
        entity.setSalerPlatFormCompanyId(byId.getSalerPlatFormCompanyId());

        if(ObjectUtil.isNotEmpty(info)){
            entity.setCustomerId(info.getCustomerId());
            entity.setProjectManagerId(info.getProjectHeader());
        }


        //填充终端客户相关属性
        if (!ObjectUtil.isEmpty(entity.getCustomerId())) {
            // The customer is looked up only when a customer id is present, either from the form
            // or from the project.
            CrmCustomerEntity customerEntity = crmCustomerService.getById(entity.getCustomerId());

            // Stores the raw address and its display name in addition to the split levels below.
            entity.setCustomerAddress(customerEntity.getAddress());

            entity.setCustomerAddressName(baseDataUtil.provinceData(entity.getCustomerAddress()));

            //截取
            String address = customerEntity.getAddress();
            // The address is text such as ["a","b","c"]. Quotes and brackets are stripped and the
            // rest is split on commas, giving region, province and city in that order. Levels
            // after the third are ignored, and missing levels leave their fields unset.
            address = address.replace("\"", "");
            address = address.replace("[", "");
            String[] split1 = address.replace("]", "").split(",");

            for(int i=0;i<split1.length;i++){
                if(i == 0){
                    entity.setCustomerRegion(split1[0]);
                    entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
                }
                if(i == 1){
                    entity.setCustomerProv(split1[1]);
                    entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
                }
                if(i == 2){
                    entity.setCustomerCity(split1[2]);
                    entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
                }
            }
        }

        // The record is saved before the plans and relations that refer to it.
        this.save(entity);

        // One relation per plan in the form is collected here and saved in a single batch after
        // the plans are updated.
        List<RkCollectionPlanRelationEntity> relationEntityList = CollectionUtil.list(false);

        planCrFormList.stream().forEach(plan -> {

            // A plan without a check amount still gets a relation row with amount 0 and has its
            // state recomputed.
            if(ObjectUtil.isEmpty(plan.getCheckAmount())){
                plan.setCheckAmount("0");
            }

            // The new returned amount is the stored amount plus this check, for example 600 + 300
            // = 900.
            BigDecimal bigDecimal = MathUtils.toBigDecimal(MathUtils.add(ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0":plan.getReturnAmount().toString(), ObjectUtil.isEmpty(plan.getCheckAmount()) ? "0": plan.getCheckAmount()));

            plan.setReturnAmount(bigDecimal);


            // The state is set from the check alone: START when the check is positive, otherwise
            // NOT_START. A non-zero check also moves the latest payment date to the form's return
            // date, read as epoch milliseconds.
            if(!ObjectUtil.isEmpty(plan.getCheckAmount())){
                if(MathUtils.toBigDecimal(plan.getCheckAmount()).compareTo(BigDecimal.ZERO) == 1){
                    plan.setReturnState(ReturnPlanEnum.START.getState());
                }
                else{
                    plan.setReturnState(ReturnPlanEnum.NOT_START.getState());
                }
                if (MathUtils.toBigDecimal(plan.getCheckAmount()).compareTo(BigDecimal.ZERO) != 0 && null !=crForm.getReturnDate())
                    plan.setLatestPaymentDate(DateUtil.date(crForm.getReturnDate().longValue()));
            }


            // Reaching the receivable amount overrides that state with END, for example a returned
            // amount of 1000 against a receivable of 1000.
            if(bigDecimal.compareTo(MathUtils.toBigDecimal(plan.getReceivableAmount())) != -1){
                plan.setReturnState(ReturnPlanEnum.END.getState());
            }



            // The rate is the returned amount × 100 / receivable, to two decimals; for example,
            // 900 of 1000 gives 90.
            String divide1 = MathUtils.divide(MathUtils.multiply(ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0":plan.getReturnAmount().toString(), "100"), plan.getReceivableAmount(), 2);


            //设置回款比例
            plan.setReturnRate(divide1);

            //设置中间表
            RkCollectionPlanRelationEntity relationEntity = new RkCollectionPlanRelationEntity();
            relationEntity.setPlanId(plan.getId());
            relationEntity.setCollectionId(s);
            // The relation keeps only this save's check, so deletion can later subtract exactly
            // this share from the plan.
            relationEntity.setAmount(MathUtils.toBigDecimal(plan.getCheckAmount()));
            relationEntity.setId(RandomUtil.uuId());

            relationEntityList.add(relationEntity);
        });

        // Plan forms become plan entities through a JSON round trip, and the agent is then taken
        // from the contract.
        List<RkContractReturnPlanEntity> jsonToList = JsonUtil.getJsonToList(planCrFormList, RkContractReturnPlanEntity.class);

        jsonToList.stream().forEach(plan -> {
            plan.setAgentId(byId.getAgentId());
        });


        // Writes the new amount, state, rate and payment date of each plan by its id.
        contractReturnPlanService.updateBatchById(jsonToList);

        collectionPlanRelationService.saveBatch(relationEntityList);


        //如果项目id不为空，并且合同类型不是数字化合同，更新项目表数据
        if(StrUtil.isNotBlank(crForm.getProjectId()) && !StrUtil.equals(byId.getContractType(),"636567520685427789")){
            RkContractProjectEntity projectEntity = contractProjectService.getById(crForm.getProjectId());
            if(ObjectUtil.isNotNull(projectEntity)){
                // The project total adds the form's whole return amount, not the sum of the
                // checks. The ratio is that total × 100 / project amount, to two decimals.
                String add = MathUtils.add(ObjectUtil.isEmpty(projectEntity.getReceivedAmount()) ? "0":projectEntity.getReceivedAmount().toString(), crForm.getReturnAmount());
                projectEntity.setReceivedAmount(MathUtils.toBigDecimal(add));

                String receivedRatio = MathUtils.divide(MathUtils.multiply(add, "100"), projectEntity.getProjectAmount().toString(), 2);

                projectEntity.setReceivedRatio(MathUtils.toBigDecimal(receivedRatio));
                // The state defaults to START, becomes NOT_START when the total is not above zero,
                // and becomes END when the ratio reaches 100.
                projectEntity.setReceivedState(ReturnPlanEnum.START.getState());
                if(ObjectUtil.isNull(projectEntity.getReceivedAmount()) || projectEntity.getReceivedAmount().compareTo(BigDecimal.ZERO) != 1){
                    projectEntity.setReceivedState(ReturnPlanEnum.NOT_START.getState());
                }
                if(projectEntity.getReceivedRatio().compareTo(new BigDecimal(100)) != -1){
                    projectEntity.setReceivedState(ReturnPlanEnum.END.getState());
                }

                contractProjectService.update(projectEntity.getId(),projectEntity);
            }

        }

        //如果合同类型不是数字化合同，更新合同表数据
        if(!StrUtil.equals(byId.getContractType(),"636567520685427789")){
            // The contract gets the same update. For example, contract amount 10000 with 8000
            // already returned and a record of 2000 gives 10000 returned, ratio 100 and state END.
            String add = MathUtils.add(ObjectUtil.isEmpty(byId.getReturnAmount()) ? "0":byId.getReturnAmount().toString(), crForm.getReturnAmount());

            byId.setReturnAmount(MathUtils.toBigDecimal(add));

            String returnRatio = MathUtils.divide(MathUtils.multiply(add, "100"), byId.getContractAmount().toString(), 2);

            byId.setReturnRatio(MathUtils.toBigDecimal(returnRatio));
            byId.setReturnState(ReturnPlanEnum.START.getState() + "");
            if(ObjectUtil.isNull(byId.getReturnAmount()) || byId.getReturnAmount().compareTo(BigDecimal.ZERO) != 1){
                byId.setReturnState(ReturnPlanEnum.NOT_START.getState() + "");
            }
            if(byId.getReturnRatio().compareTo(new BigDecimal(100)) != -1){
                // Reaching 100 percent also marks the contract completed and sets isChangeNow to
                // 0.
                byId.setEnableMark(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
                byId.setReturnState(ReturnPlanEnum.END.getState() + "");
                byId.setIsChangeNow(0);
            }

            contractService.update(byId.getId(),byId);
        }


        return map;
    }

    /**
     * Returns only records with the normal mark; updateByChange reads its records through this
     * method.
     */
    @Override
    public List<RkContractCollectionRecordEntity> getListByContractId(String contractId) {
        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getContractId, contractId).eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractCollectionRecordEntity> getListByContractIdList(List<String> contractIdList) {
        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();
        // Uses the same normal-mark condition for several contracts at once.
        queryWrapper.lambda().in(RkContractCollectionRecordEntity::getContractId, contractIdList).eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    @Override
    public List<RkContractCollectionRecordEntity> getListByProjectId(String projectId) {
        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getProjectId, projectId).eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());
        return this.list(queryWrapper);
    }

    /**
     * Soft-deletes a record and reverses what saving it did. Its relation rows are marked invalid,
     * each linked plan loses the amount checked against it, and the contract and project lose the
     * record's return amount. A missing or already invalid record returns the error key, and an
     * empty map means success.
     */
    @Override
    @DSTransactional
    public HashMap deleteCollectionRecord(String id) {
        UserInfo userInfo = userProvider.get();
        HashMap map = MapUtil.newHashMap();
        RkContractCollectionRecordEntity byId = this.getById(id);
        if(ObjectUtil.isEmpty(byId) || byId.getEnabledMark() == EnableMarkEnum.INVALID.getEnableMark()){
            map.put("error", "收款记录不存在");
            return map;
        }


        //相应删除回款计划，如果无其他回款记录，更新为空
        byId.setEnabledMark(EnableMarkEnum.INVALID.getEnableMark());
        byId.setDeleteTime(new Date());
        byId.setDeleteUserId(userInfo.getUserId());
        // The record is marked invalid first, with deletion time and user; update keeps its id.
        this.update(id,byId);


        //删除中间数据,获取要删除的计划金额以及计划Id
        HashMap<String,BigDecimal> planAmountMap = MapUtil.newHashMap();
        List<String> planIdList = CollectionUtil.list(false);

        // Relation amounts are kept per plan id so that each plan is reduced by exactly what this
        // record put on it.
        List<RkCollectionPlanRelationEntity> byCollectionId = collectionPlanRelationService.getByCollectionId(id);
        if(CollectionUtil.isNotEmpty(byCollectionId)){
            byCollectionId.stream().forEach(relation -> {
                relation.setEnabledMark(EnableMarkEnum.INVALID.getEnableMark());
                relation.setDeleteTime(new Date());
                relation.setDeleteUserId(userInfo.getUserId());
                planAmountMap.put(relation.getPlanId(),relation.getAmount());
                planIdList.add(relation.getPlanId());
            });
            // The invalid marks on the relations are saved before the plans are recomputed.
            collectionPlanRelationService.updateBatchById(byCollectionId);
        }

        //获取回款计划
        List<RkContractReturnPlanEntity> updateLastReturnDateEmptyList = CollectionUtil.list(false);
        if(CollectionUtil.isNotEmpty(planIdList)){
            List<RkContractReturnPlanEntity> listByIdList = contractReturnPlanService.getListByIdList(planIdList);
            listByIdList.stream().forEach(plan -> {
                // For example, 900 - 300 = 600. The state then becomes NOT_START at zero or below,
                // END at or above the receivable amount, and START in between.
                String substract = MathUtils.substract(plan.getReturnAmount().toString(), planAmountMap.get(plan.getId()).toString());
                plan.setReturnAmount(MathUtils.toBigDecimal(substract));

                if (plan.getReturnAmount().compareTo(BigDecimal.ZERO) != 1) {
                    plan.setReturnState(ReturnPlanEnum.NOT_START.getState());
                } else if (plan.getReturnAmount().compareTo(plan.getReceivableAmount()) != -1) {
                    plan.setReturnState(ReturnPlanEnum.END.getState());
                } else {
                    plan.setReturnState(ReturnPlanEnum.START.getState());
                }

                // The rate is recomputed the same way as when saving, for example 600 of 1000
                // gives 60.
                String returnRate = MathUtils.divide(MathUtils.multiply(plan.getReturnAmount().toString(), "100"), plan.getReceivableAmount().toString(), 2);
                plan.setReturnRate(returnRate);

                // The relations were saved as invalid above. If this lookup returns none, the
                // plan's latest payment date is cleared below; otherwise it takes the return date
                // of the first returned relation's record.
                List<RkCollectionPlanRelationEntity> byPlanId = collectionPlanRelationService.getByPlanId(plan.getId());

                if(CollectionUtil.isEmpty(byPlanId)){
                    updateLastReturnDateEmptyList.add(plan);
                }else{
                    RkContractCollectionRecordEntity info = this.getInfo(byPlanId.get(0).getCollectionId());
                    plan.setLatestPaymentDate(info.getReturnDate());
                }

            });

            // Amounts, states, rates and any new payment dates are written in one batch.
            contractReturnPlanService.updateBatchById(listByIdList);
        }

        if(CollectionUtil.isNotEmpty(updateLastReturnDateEmptyList)){
            // A separate update is needed to write null, because updateBatchById with MyBatis-Plus
            // defaults leaves null fields out of the SQL.
            UpdateWrapper<RkContractReturnPlanEntity> updateWrapper = new UpdateWrapper<>();
            updateWrapper.lambda().set(RkContractReturnPlanEntity::getLatestPaymentDate, null).in(RkContractReturnPlanEntity::getId, updateLastReturnDateEmptyList.stream().map(RkContractReturnPlanEntity::getId).collect(Collectors.toList()));
            contractReturnPlanService.update(updateWrapper);
        }



        // An unmatched record of a digital contract was never added to the contract or project totals.
        if(StrUtil.equals(byId.getContractType(),"636567520685427789") && ObjectUtil.isEmpty(byId.getMatchAmount())){
            return map;
        }

        //减少合同回款金额，重新修改回款比例
        RkContractEntity contractEntity = contractService.getById(byId.getContractId());
        // The contract loses the record's full return amount; for example, 10000 - 2000 = 8000,
        // giving a ratio of 80 against 10000.
        contractEntity.setReturnAmount(MathUtils.toBigDecimal(MathUtils.substract(contractEntity.getReturnAmount().toString(), byId.getReturnAmount().toString())));

        String returnRatio = MathUtils.divide(MathUtils.multiply(contractEntity.getReturnAmount().toString(), "100").toString(), contractEntity.getContractAmount().toString(), 2);
        contractEntity.setReturnRatio(MathUtils.toBigDecimal(returnRatio));
        // A ratio above zero gives START and exactly zero gives NOT_START. A negative ratio leaves
        // the state unchanged.
        if(contractEntity.getReturnRatio().compareTo(BigDecimal.ZERO) == 1){
            contractEntity.setReturnState(ReturnPlanEnum.START.getState() + "");
        }
        if(contractEntity.getReturnRatio().compareTo(BigDecimal.ZERO) == 0){
            contractEntity.setReturnState(ReturnPlanEnum.NOT_START.getState() + "");
        }
        // 重新更新合同状态为执行中
        contractEntity.setEnableMark(ContractEnableMarkEnum.ENABLE_EXECUTE.getEnableMark());
        // The executing mark set just above is saved whatever the new ratio is.
        contractService.updateById(contractEntity);

        //如果勾兑纪录有项目id，则需要更新项目数据
        if(StrUtil.isNotBlank(byId.getProjectId())){
            // The project loses the same amount, and its ratio and state are recomputed with the
            // same rules as the contract.
            RkContractProjectEntity projectEntity = contractProjectService.getById(byId.getProjectId());

            projectEntity.setReceivedAmount(MathUtils.toBigDecimal(MathUtils.substract(projectEntity.getReceivedAmount().toString(), byId.getReturnAmount().toString())));
            String returnRatio2 = MathUtils.divide(MathUtils.multiply(projectEntity.getReceivedAmount().toString(), "100").toString(), projectEntity.getProjectAmount().toString(), 2);
            projectEntity.setReceivedRatio(MathUtils.toBigDecimal(returnRatio2));
            if(projectEntity.getReceivedRatio().compareTo(BigDecimal.ZERO) == 1){
                projectEntity.setReceivedState(ReturnPlanEnum.START.getState());
            }
            if(projectEntity.getReceivedRatio().compareTo(BigDecimal.ZERO) == 0){
                projectEntity.setReceivedState(ReturnPlanEnum.NOT_START.getState());
            }

            contractProjectService.updateById(projectEntity);
        }



        return map;
    }

    public static void main(String[] args) {
        BigDecimal d = new BigDecimal("0.00");
        int i = d.compareTo(BigDecimal.ZERO);

        System.out.println(i);

    }

    /**
     * Sums the normal records of one company, optionally limited to one contract and an inclusive
     * return-date range. The string default "0" is returned only when the database gives back no
     * map.
     */
    @Override
    public Map<String, Object> countAmount(CountAmountVO countAmountVO) {

        Map<String,Object> map = MapUtil.newHashMap();
        map.put("totalReturnAmount","0");

        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();

        queryWrapper.select("IFNULL(sum(return_amount),0) as totalReturnAmount ");

        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getCompanyId,countAmountVO.getCompanyId());
        if(StrUtil.isNotEmpty(countAmountVO.getContractId())){
            queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getContractId,countAmountVO.getContractId());
        }
        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());

        // 如果返回时间组不为空，根据返回时间查询
        if(CollectionUtil.isNotEmpty(countAmountVO.getSearchDate())){
            // The first search date is the lower bound and the second the upper bound.
            queryWrapper.lambda().between(RkContractCollectionRecordEntity::getReturnDate,countAmountVO.getSearchDate().get(0),countAmountVO.getSearchDate().get(1));
        }

        Map<String, Object> map1 = this.getMap(queryWrapper);

        if(!ObjectUtil.isEmpty(map1)){
            map = map1;
        }

        return map;
    }

    /**
     * Same sum over a list of contract ids.
     */
    @Override
    public Map<String, Object> countAmountByContractIdList(CountAmountVO countAmountVO) {
        Map<String,Object> map = MapUtil.newHashMap();
        map.put("totalReturnAmount","0");

        // An empty list returns "0" at once without running a query.
        if(CollectionUtil.isEmpty(countAmountVO.getContractIdList())){
            return map;
        }

        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();

        queryWrapper.select("IFNULL(sum(return_amount),0) as totalReturnAmount ");

        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());

        queryWrapper.lambda().in(RkContractCollectionRecordEntity::getContractId,countAmountVO.getContractIdList());

        // 如果返回时间组不为空，根据返回时间查询
        if(CollectionUtil.isNotEmpty(countAmountVO.getSearchDate())){
            queryWrapper.lambda().between(RkContractCollectionRecordEntity::getReturnDate,countAmountVO.getSearchDate().get(0),countAmountVO.getSearchDate().get(1));
        }



        Map<String, Object> map1 = this.getMap(queryWrapper);

        if(!ObjectUtil.isEmpty(map1)){
            map = map1;
        }

        return map;
    }

    /**
     * Each imported row becomes a map in dataRow. columns gets one descriptor per import header,
     * captioned by getColumns, and each descriptor carries the whole input list as Table.
     */
    @Override
    public Map<String, Object> importPreview(List<ContractCollectionImportVO> collectionImportVOList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        List<Map<String, Object>> columns = new ArrayList<>();

        for (int i = 0; i < collectionImportVOList.size();i++){
            Map<String, Object> dataRowMap = new HashMap<>();

            ContractCollectionImportVO model = collectionImportVOList.get(i);

            // Each import row goes through JSON into a plain map keyed by its property names.
            dataRowMap = JsonUtil.getJsonToBean(model, Map.class);
            dataRow.add(dataRowMap);
        }

        // Captions 1 to 7 follow getColumns. The other keys are fixed values describing a nullable
        // string column, and Ordinal is 0 for every column.
        for (int i = 1; i <= 7; i++){
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull", true);
            columnsMap.put("AutoIncrement", false);
            columnsMap.put("AutoIncrementSeed", 0);
            columnsMap.put("AutoIncrementStep", 1);
            columnsMap.put("Caption", getColumns(i));
            columnsMap.put("ColumnMapping", 1);
            columnsMap.put("ColumnName", getColumns(i));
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
            columnsMap.put("Table", collectionImportVOList);
            columnsMap.put("Unique", false);
            columns.add(columnsMap);
        }


        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return  map;

    }

    /**
     * Maps 1 to 7 to the import headers: contract name, contract code, payment type, arrival
     * ratio, arrival method, arrival amount and arrival time. Any other key gives null, and the
     * map is rebuilt on every call.
     */
    private String getColumns(Integer key){
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "合同名称");
        map.put(2, "合同编号");
        map.put(3, "款项类型");
        map.put(4, "到款比例");
        map.put(5, "到款方式");
        map.put(6, "到款金额");
        map.put(7, "到款时间");
        return map.get(key);
    }

    /**
     * Imports collection rows. Each row is validated, its contract, project and dictionary names
     * are resolved to ids, and a valid row is saved through saveCollectionRecord with no plans. A
     * failing row collects all of its messages before it is rejected, so one row can report
     * several problems. The result counts rows that reached the save step and rows in the error
     * list, and carries the failed rows with their messages.
     */
    @Override
    public ContractCollectionImportReturnVO importData(List<ContractCollectionImportVO> dataList) {

        // 用一个map封装所有枚举类型字段的名称到字典值的转换
        UserInfo userInfo = userProvider.get();

        // 当前用户执行公司id，即organizeId
        String organizeId = userInfo.getOrganizeId();

        // 用于记录筛选出的错误信息
        List<String> errorMsgList = CollectionUtil.list(false);

        // Map<String(字典enCode),Map<String(字典名称),String(字典id)>>
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        // Dictionary lookups are loaded once for the whole import. Enable-mark items map full name
        // to encode, and the others map full name to id. Two items with the same full name in one
        // dictionary make toMap throw.
        List<DictEncodeEnum> allToList = DictEncodeEnum.getAllToList();
        allToList.stream().forEach(dictEncodeEnum -> {
            // 获取字典类型
            String encode = dictEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            if(StrUtil.equals(encode,DictEncodeEnum.ENABLEMARK_DICT.getEncode())){
                // 合同状态取字典的enCode
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
                dictMap.put(encode,collect);
            }else{
                // 将字典的fullName和id封装成map
                Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
                dictMap.put(encode,collect);
            }

        });

        // 用于存放处理失败的到款记录
        List<ContractCollectionImportVO> errorList = CollectionUtil.list(false);
        // 用于存放处理成功的到款记录
        List<RkContractCollectionRecordEntity> successList = CollectionUtil.list(false);

        List<RkContractCollectionRecordCrForm> saveList = CollectionUtil.list(false);

        // errorMsgList gathers this row's messages. After a failed row it is replaced with a new
        // list, so each failed row keeps its own list.
        for (ContractCollectionImportVO collectionImportVO : dataList) {

            if(StrUtil.isEmpty(collectionImportVO.getContractName()) && StrUtil.isEmpty(collectionImportVO.getContractCode())){
                collectionImportVO.setErrMsg("合同名称与合同编码必须填一个");
                errorMsgList.add(collectionImportVO.getErrMsg());
            }
            String contractId="";
            // With both code and name given, exactly one contract must match the pair; finding
            // none or several fails the row.
            if(StrUtil.isNotEmpty(collectionImportVO.getContractCode()) && StrUtil.isNotEmpty(collectionImportVO.getContractName())){
                // 既有合同编号又有合同名称，先验证是否存在
                List<RkContractEntity> listByCodeAndName = contractService.getListByCodeAndName(collectionImportVO.getContractCode(), collectionImportVO.getContractName());
                boolean isError = false;
                if(CollectionUtil.isEmpty(listByCodeAndName)){
                    collectionImportVO.setErrMsg("根据合同名称与合同编码未查询到合同，请确认");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                    isError = true;
                }

                if(listByCodeAndName.size() > 1){
                    collectionImportVO.setErrMsg("根据合同名称与合同编码查询到多条数据，请确认");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                    isError = true;
                }
                if(!isError){
                    contractId=listByCodeAndName.get(0).getId();
                }
            }else{
                // Otherwise the code or the name is searched within the user's organization. A
                // duplicated code is reported, but its first contract is still taken.
                if (StrUtil.isNotEmpty(collectionImportVO.getContractCode()) ) {
                    // 仅填写了合同编号，验证是否存在
                    List<RkContractEntity> listByCode = contractService.getListByCode(collectionImportVO.getContractCode(),organizeId);
                    if(CollectionUtil.isNotEmpty(listByCode) && listByCode.size() > 1){
                        collectionImportVO.setErrMsg("合同编码重复");
                        errorMsgList.add(collectionImportVO.getErrMsg());
                    }
                    if(CollectionUtil.isNotEmpty(listByCode)){
                        contractId = listByCode.get(0).getId();
                    }
                }
                if(StrUtil.isNotEmpty(collectionImportVO.getContractName())){
                    // A name that matches several contracts fails the row; the first named
                    // contract still becomes the id, and the row is rejected further down.
                    List<RkContractEntity> listByName = contractService.getListByNameAndCompanyId(collectionImportVO.getContractName(),organizeId);
                    if(CollectionUtil.isNotEmpty(listByName) && listByName.size() > 1){
                        if(StrUtil.isEmpty(contractId)){
                            collectionImportVO.setErrMsg("根据合同名称查询到多个合同，请根据合同编号上传");
                            errorMsgList.add(collectionImportVO.getErrMsg());
                        }else{
                            String finalContractId = contractId;
                            List<RkContractEntity> collect = listByName.stream().filter(x -> StrUtil.equals(x.getId(), finalContractId)).collect(Collectors.toList());
                            if(CollectionUtil.isEmpty(collect)){
                                collectionImportVO.setErrMsg("根据合同名称与合同编码查询到的合同不一样，请确认");
                                errorMsgList.add(collectionImportVO.getErrMsg());
                            }
                        }
                    }
                    if(CollectionUtil.isNotEmpty(listByName)){
                        String id = listByName.get(0).getId();
                        if(StrUtil.isNotEmpty(contractId)) {
                            if(!StrUtil.equals(id,contractId)){
                                collectionImportVO.setErrMsg("根据合同名称与合同编码查询到的合同不一样，请确认");
                                errorMsgList.add(collectionImportVO.getErrMsg());
                            }
                        }else{
                            contractId=id;
                        }
                    }
                }
            }

            String projectId = "";
            // 如果项目编码不为空，则根据项目编码查询项目，无则提示用户
            if(StrUtil.isNotEmpty(collectionImportVO.getProjectCode())){
                // A project code must match exactly one project. Without a code, the contract must
                // have exactly one project. With no code and no contract, projectId stays empty
                // and only the contract check below reports the row.
                List<RkContractProjectEntity> listByProjectCode = contractProjectService.getListByProjectCode(collectionImportVO.getProjectCode());
                if(CollectionUtil.isEmpty(listByProjectCode)){
                    collectionImportVO.setErrMsg("根据项目编码未查到项目，请确认");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                }else if( listByProjectCode.size() > 1){
                    collectionImportVO.setErrMsg("根据项目编码查到多个项目，请确认");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                }else{
                    projectId = listByProjectCode.get(0).getId();
                }
            }else if(StrUtil.isNotEmpty(contractId)){
                List<RkContractProjectEntity> listByContractId = contractProjectService.getListByContractId(contractId);
                if(CollectionUtil.isEmpty(listByContractId)){
                    collectionImportVO.setErrMsg("根据合同未查到项目，请确认");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                }else if(listByContractId.size() > 1){
                    collectionImportVO.setErrMsg("根据合同查到多个项目，请根据项目编号查询");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                }else{
                    projectId = listByContractId.get(0).getId();
                }
            }

            // An unresolved contract fails the row here, which can repeat a message added above.
            if(StrUtil.isEmpty(contractId)){
                collectionImportVO.setErrMsg("根据合同名称与合同编码未查询到合同，请确认");
                errorMsgList.add(collectionImportVO.getErrMsg());
            }
            // 付款方不校验

            // 处理相关数据判断
            if(StrUtil.isEmpty(collectionImportVO.getReturnAmount())){
                collectionImportVO.setErrMsg("请填写到款金额");
                errorMsgList.add(collectionImportVO.getErrMsg());
            }
            // Amount and date are required; an empty value adds a message but the remaining checks
            // still run.
            if(ObjectUtil.isEmpty(collectionImportVO.getReturnDate())){
                collectionImportVO.setErrMsg("请填写到款时间");
                errorMsgList.add(collectionImportVO.getErrMsg());
            }

            if(StrUtil.isNotEmpty(collectionImportVO.getPaymentName())){
                // A payment type name must be the full name of an item in its dictionary; the
                // item's id replaces the name for saving.
                Map<String, String> stringStringMap = dictMap.get(DictEncodeEnum.PAYMENT_TYPE_DICT.getEncode());
                String s = stringStringMap.get(collectionImportVO.getPaymentName());
                if(StrUtil.isEmpty(s)){
                    collectionImportVO.setErrMsg("款项类型不存在，请先在数据字典维护");
                    errorMsgList.add(collectionImportVO.getErrMsg());

                }else{
                    collectionImportVO.setPaymentType(s);
                }
            }
            // 到款方式转换为字典id
            String collectionWay = collectionImportVO.getCollectionWay();
            // A collection way must likewise be a dictionary full name, and the found id is what
            // gets saved.
            if(StrUtil.isNotEmpty(collectionWay)){
                Map<String, String> stringStringMap = dictMap.get(DictEncodeEnum.COLLECTION_WAY_DICT.getEncode());
                String s = stringStringMap.get(collectionWay);
                if(StrUtil.isEmpty(s)){
                    collectionImportVO.setErrMsg("到款方式不存在，请先在数据字典维护");
                    errorMsgList.add(collectionImportVO.getErrMsg());
                }else{
                    collectionWay = s;
                }
            }



            // Any message rejects the row. The messages are joined with semicolons into errMsg,
            // and the row is skipped before any database write.
            if(CollectionUtil.isNotEmpty(errorMsgList)){
                // 组装处理错误实体结果集中的错误信息
                collectionImportVO.setErrMsg(CollectionUtil.join(errorMsgList,";"));
                collectionImportVO.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(collectionImportVO);
                continue;
            }


            // 查询合同计算到款比例
            RkContractEntity byId = contractService.getById(contractId);
            // The rate is amount × 100 / contract amount, to two decimals; for example, 2500 of
            // 10000 gives 25.
            String divide = MathUtils.divide(MathUtils.multiply(collectionImportVO.getReturnAmount(), "100"), byId.getContractAmount().toString(), 2);
            collectionImportVO.setReturnRate(divide);
            // The return date is reformatted with DateUtil.cstFormat before the row is copied into
            // the entity and the form.
            collectionImportVO.setReturnDate(DateUtil.cstFormat(collectionImportVO.getReturnDate()));
            // 到款表
            RkContractCollectionRecordEntity jsonToBean1 = JsonUtil.getJsonToBean(collectionImportVO, RkContractCollectionRecordEntity.class);
            // The row is counted as a success before saving. A save that reports an error also
            // puts the row in the error list below.
            successList.add(jsonToBean1);
            // 这里用于获取调用save代码必要参数
            RkContractCollectionRecordCrForm jsonToBean = JsonUtil.getJsonToBean(collectionImportVO, RkContractCollectionRecordCrForm.class);
            jsonToBean.setContractId(contractId);
            // The company is the importing user's organization, not a value from the row.
            jsonToBean.setCompanyId(organizeId);
            jsonToBean.setCollectionWay(collectionWay);
            // An empty plan list means no plan is touched and no relation row is written.
            // saveCollectionRecord still updates the contract and project totals unless the
            // contract is of the digital type.
            jsonToBean.setPlanCrFormList(CollectionUtil.list(false));
            jsonToBean.setProjectId(projectId);
            HashMap map = this.saveCollectionRecord(jsonToBean);


            if(!ObjectUtil.isEmpty(map.get("error"))){
                collectionImportVO.setErrMsg(map.get("error").toString());
                errorList.add(collectionImportVO);
            }
        }


        // 组装数据
        ContractCollectionImportReturnVO vo = new ContractCollectionImportReturnVO();
        // snum and fnum are the sizes of the two lists. The result type is 1, with the failed rows
        // copied, when anything failed, and 0 otherwise.
        vo.setSnum(successList.size());
        vo.setFnum(errorList.size());
        // 判断处理失败结果集列表是否为空
        if(vo.getFnum() > 0){
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, ContractCollectionImportVO.class));
        }else{
            // 全部处理成功
            vo.setResultType(0);
        }
        return vo;
    }

    /**
     * Sums the normal records created within the optional inclusive start and end dates. There is
     * no IFNULL here, and if the database gives back no map the result is an empty map with no
     * totalReturnAmount key.
     */
    @Override
    public Map<String, Object> sumAmountBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo) {

        UserInfo userInfo = userProvider.get();
        Map map = MapUtil.newHashMap();

        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();

        queryWrapper.select("sum(return_amount) as totalReturnAmount");


        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getEnabledMark, EnableMarkEnum.NORMAL.getEnableMark());


        if(ObjectUtil.isNotNull(saleDataSummaryVo.getStartDate())){
            queryWrapper.lambda().ge(RkContractCollectionRecordEntity::getCreatorTime,saleDataSummaryVo.getStartDate());
        }

        if(ObjectUtil.isNotNull(saleDataSummaryVo.getEndDate())){
            queryWrapper.lambda().le(RkContractCollectionRecordEntity::getCreatorTime,saleDataSummaryVo.getEndDate());
        }

        // The user id list only switches this contract filter on. The contracts come from the
        // current user's organization and visibility map, not from the ids in the list. With no
        // visible contract, an empty map is returned.
        if(CollectionUtil.isNotEmpty(saleDataSummaryVo.getUserIdList())){
            // 根据查出来的人员ID查出合同

            RkContractPagination contractPagination = new RkContractPagination();
            contractPagination.setCompanyId(userInfo.getOrganizeId());
            // 设置权限相关的一套id
            HashMap map1 = roleUtils.canSeeUserId(userInfo);
            contractPagination.setRoleSearchMap(map1);
            List<RkContractEntity> all = contractService.getTypeList(contractPagination,"all");
            if(CollectionUtil.isEmpty(all)){
                return map;
            }else{
                List<String> collect = all.stream().map(RkContractEntity::getId).collect(Collectors.toList());
                // Only records of the visible contracts go into the sum.
                queryWrapper.lambda().in(RkContractCollectionRecordEntity::getContractId,collect);
            }
        }

        Map<String, Object> map1 = this.getMap(queryWrapper);

        if(!ObjectUtil.isEmpty(map1)){
            map = map1;
        }

         return map;
    }

    @Override
    public long countByContractId(String contractId) {
        QueryWrapper<RkContractCollectionRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkContractCollectionRecordEntity::getEnabledMark,EnableMarkEnum.NORMAL.getEnableMark()).eq(RkContractCollectionRecordEntity::getContractId,contractId);
        // Counts only the contract's normal records.
        return this.count(queryWrapper);
    }

    /**
     * After a contract amount change, each normal record's rate is recomputed as record amount ×
     * 100 / new amount, to two decimals, and saved; for example, 2500 of 12500 gives 20. A missing
     * or zero amount converts to ZERO and leaves the rates untouched. The method always returns
     * true.
     */
    @Override
    public boolean updateByChange(RkContractUpForm rkContractUpForm) {
        // 修改回款比例
        String contractId = rkContractUpForm.getId();
        List<RkContractCollectionRecordEntity> list = getListByContractId(contractId);
        if(CollectionUtil.isNotEmpty(list)){
            BigDecimal amount = ConvertUtil.toBigDecimal(rkContractUpForm.getContractAmount(), BigDecimal.ZERO);
            if(amount.compareTo(BigDecimal.ZERO)!=0){
                RkContractEntity byId = contractService.getById(contractId);
                list.stream().forEach(plan->{
                    BigDecimal multiply = MathUtils.multiply(plan.getReturnAmount(), new BigDecimal(100));
                    BigDecimal divide = MathUtils.divide(multiply, amount, 2);
                    plan.setReturnRate(divide.toString());
                });
                // Only the rates change; record amounts stay as they were.
                updateBatchById(list);
            }
        }



        return true;
    }


    /**
     * Matches an existing record, found by the form's id, against return plans. Plans and relation
     * rows are updated as in saveCollectionRecord, and the record's matchAmount becomes the sum of
     * the checked amounts; for example, checks of 300 and 200 give 500. The project and contract
     * totals are then updated without the contract-type check, so a digital record's amount
     * reaches them at this point.
     */
    @Override
    @DSTransactional
    public HashMap updateDigitalRecord(RkContractCollectionRecordCrForm crForm) {

        HashMap map = MapUtil.newHashMap();

        //查询合同
        RkContractEntity byId = contractService.getById(crForm.getContractId());
        if(ObjectUtil.isEmpty(byId)){
            map.put("error","合同不存在");
            return map;
        }

        //保存收款记录
        List<RkContractReturnPlanCrForm> planCrFormList = crForm.getPlanCrFormList();
        // Each plan's returned amount is taken from the stored plan rather than from the form.
        if(CollectionUtil.isNotEmpty(planCrFormList)){
            Map<String, BigDecimal> storedReturnAmountMap = contractReturnPlanService.getListByIdList(planCrFormList.stream().map(RkContractReturnPlanCrForm::getId).collect(Collectors.toList()))
                    .stream().filter(p -> ObjectUtil.isNotEmpty(p.getReturnAmount())).collect(Collectors.toMap(RkContractReturnPlanEntity::getId, RkContractReturnPlanEntity::getReturnAmount));
            planCrFormList.stream().forEach(plan -> plan.setReturnAmount(storedReturnAmountMap.get(plan.getId())));
        }
        AtomicBoolean flag = new AtomicBoolean(false);

        // Same over-receivable check as when saving, run before anything is written.
        planCrFormList.stream().forEach(plan -> {

            if(!ObjectUtil.isEmpty(plan.getCheckAmount())){
                String add1 = MathUtils.add(ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0":plan.getReturnAmount().toString(), plan.getCheckAmount());

                if(MathUtils.toBigDecimal(add1).compareTo(MathUtils.toBigDecimal(plan.getReceivableAmount())) == 1){
                    flag.set(true);
                    return;
                }
            }

        });

        if (flag.get()) {
            map.put("error","实际勾兑金额不能大于应收款金额" );
            return map;
        }

        // The record is looked up only after the plan check, so an over-receivable form reports
        // that error even when the record id is unknown.
        RkContractCollectionRecordEntity info = this.getInfo(crForm.getId());

        if(ObjectUtil.isEmpty(info)){
            map.put("error","回款记录不存在" );
            return map;
        }


        List<RkCollectionPlanRelationEntity> relationEntityList = CollectionUtil.list(false);

        // Each plan is processed as in saveCollectionRecord, except that relations point to the
        // existing record.
        planCrFormList.stream().forEach(plan -> {

            if(ObjectUtil.isEmpty(plan.getCheckAmount())){
                plan.setCheckAmount("0");
            }

            BigDecimal bigDecimal = MathUtils.toBigDecimal(MathUtils.add(ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0":plan.getReturnAmount().toString(), ObjectUtil.isEmpty(plan.getCheckAmount()) ? "0": plan.getCheckAmount()));

            plan.setReturnAmount(bigDecimal);

            if(!ObjectUtil.isEmpty(plan.getCheckAmount())){
                if(MathUtils.toBigDecimal(plan.getCheckAmount()).compareTo(BigDecimal.ZERO) == 1){
                    plan.setReturnState(ReturnPlanEnum.START.getState());
                }
                else{
                    plan.setReturnState(ReturnPlanEnum.NOT_START.getState());
                }
                if (MathUtils.toBigDecimal(plan.getCheckAmount()).compareTo(BigDecimal.ZERO) != 0 && null !=crForm.getReturnDate())
                    plan.setLatestPaymentDate(DateUtil.date(crForm.getReturnDate().longValue()));
            }
            if(bigDecimal.compareTo(MathUtils.toBigDecimal(plan.getReceivableAmount())) != -1){
                plan.setReturnState(ReturnPlanEnum.END.getState());
            }
            String divide1 = MathUtils.divide(MathUtils.multiply(ObjectUtil.isEmpty(plan.getReturnAmount()) ? "0":plan.getReturnAmount().toString(), "100"), plan.getReceivableAmount(), 2);

            //设置回款比例
            plan.setReturnRate(divide1);

            //设置中间表
            RkCollectionPlanRelationEntity relationEntity = new RkCollectionPlanRelationEntity();
            relationEntity.setPlanId(plan.getId());
            relationEntity.setCollectionId(info.getId());
            relationEntity.setAmount(MathUtils.toBigDecimal(plan.getCheckAmount()));
            relationEntity.setId(RandomUtil.uuId());

            relationEntityList.add(relationEntity);
        });

        List<RkContractReturnPlanEntity> jsonToList = JsonUtil.getJsonToList(planCrFormList, RkContractReturnPlanEntity.class);

        jsonToList.stream().forEach(plan -> {
            plan.setAgentId(byId.getAgentId());
        });


        contractReturnPlanService.updateBatchById(jsonToList);

        // Plans with no check add 0, and the sum starts at zero, so matchAmount is always written.
        // deleteCollectionRecord reads a non-empty matchAmount of a digital record as the sign
        // that the totals were updated.
        BigDecimal sum = relationEntityList.stream().map(RkCollectionPlanRelationEntity::getAmount).reduce(BigDecimal.ZERO, BigDecimal::add);

        if (ObjectUtil.isNotEmpty(sum)) {
            // 同时更新回款记录的匹配金额
            info.setMatchAmount(sum);
            this.updateById(info);
        }

        // Relation rows for this match are added after the record update; earlier relation rows of
        // the same record are not changed here.
        collectionPlanRelationService.saveBatch(relationEntityList);


        //如果项目id不为空，更新项目表数据
        if(StrUtil.isNotBlank(crForm.getProjectId())){
            // The project total grows by the form's return amount, using the same ratio and state
            // rules as saving.
            RkContractProjectEntity projectEntity = contractProjectService.getById(crForm.getProjectId());
            if(ObjectUtil.isNotNull(projectEntity)){
                String add = MathUtils.add(ObjectUtil.isEmpty(projectEntity.getReceivedAmount()) ? "0":projectEntity.getReceivedAmount().toString(), crForm.getReturnAmount());
                projectEntity.setReceivedAmount(MathUtils.toBigDecimal(add));

                String receivedRatio = MathUtils.divide(MathUtils.multiply(add, "100"), projectEntity.getProjectAmount().toString(), 2);

                projectEntity.setReceivedRatio(MathUtils.toBigDecimal(receivedRatio));
                projectEntity.setReceivedState(ReturnPlanEnum.START.getState());
                if(ObjectUtil.isNull(projectEntity.getReceivedAmount()) || projectEntity.getReceivedAmount().compareTo(BigDecimal.ZERO) != 1){
                    projectEntity.setReceivedState(ReturnPlanEnum.NOT_START.getState());
                }
                if(projectEntity.getReceivedRatio().compareTo(new BigDecimal(100)) != -1){
                    projectEntity.setReceivedState(ReturnPlanEnum.END.getState());
                }

                contractProjectService.update(projectEntity.getId(),projectEntity);
            }

        }


        // The contract uses the form's return amount, as in saveCollectionRecord. For example,
        // 8000 + 2000 against 10000 gives ratio 100, state END and the completed mark.
        String add = MathUtils.add(ObjectUtil.isEmpty(byId.getReturnAmount()) ? "0":byId.getReturnAmount().toString(), crForm.getReturnAmount());

        byId.setReturnAmount(MathUtils.toBigDecimal(add));

        String returnRatio = MathUtils.divide(MathUtils.multiply(add, "100"), byId.getContractAmount().toString(), 2);

        byId.setReturnRatio(MathUtils.toBigDecimal(returnRatio));
        byId.setReturnState(ReturnPlanEnum.START.getState() + "");
        if(ObjectUtil.isNull(byId.getReturnAmount()) || byId.getReturnAmount().compareTo(BigDecimal.ZERO) != 1){
            byId.setReturnState(ReturnPlanEnum.NOT_START.getState() + "");
        }
        if(byId.getReturnRatio().compareTo(new BigDecimal(100)) != -1){
            byId.setEnableMark(ContractEnableMarkEnum.ENABLE_COMPLETED.getEnableMark());
            byId.setReturnState(ReturnPlanEnum.END.getState() + "");
            byId.setIsChangeNow(0);
        }

        contractService.update(byId.getId(),byId);


        return map;
    }

    @Override
    public List<ReturnAmountDTO> getListForBonus(String contractId) {
        // Delegates to the mapper's bonus query for one contract.
        return rkContractCollectionRecordMapper.getListForBonus(contractId);
    }
}
