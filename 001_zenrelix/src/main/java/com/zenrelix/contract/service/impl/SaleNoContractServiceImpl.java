/*
 * Manages no-contract sales records, which are later written off against a real contract. It
 * covers permission-aware listing, paging and per-status counts, creation and editing along with
 * their customers, products, attachments and purchase plans, soft deletion, and the write-off
 * itself. Listing, paging and counting all build their conditions in appendWrapper, which combines
 * the caller's data permission, the delete-flag filter and the optional search fields, and adds a
 * sort order only for lists. insertInfo and editInfo both derive the signing company from the
 * sales owner and split a JSON address before saving the header and then its child rows. writeOff
 * moves projects, project-start rows and purchase plans from the no-contract id to the contract id
 * and links the two headers to each other.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.ConvertUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractVerifyEntity;
import com.zenrelix.contract.entity.RkProjectStartEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.RkContractVerifyMapper;
import com.zenrelix.contract.mapper.SaleNoContractMapper;
import com.zenrelix.contract.model.salenocontract.SaleNoContractCrForm;
import com.zenrelix.contract.model.salenocontract.SaleNoContractInfoVO;
import com.zenrelix.contract.model.salenocontract.SaleNoContractPagination;
import com.zenrelix.contract.model.salenocontract.SaleNoContractUpForm;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkContractVerifyService;
import com.zenrelix.contract.service.RkProjectStartService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AttachmentTypeEnum;
import com.zenrelix.contract.utils.MathUtils;
import com.zenrelix.contract.utils.SaleNoContractStatusEnum;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.purchase.entity.OaContractPurchasePlanEntity;
import com.zenrelix.purchase.entity.OaPurchasePlanEntity;
import com.zenrelix.purchase.service.OaContractPurchasePlanService;
import com.zenrelix.purchase.service.OaPurchasePlanService;
import com.zenrelix.quotation.entity.SaleQuotationEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitDetailEntity;
import com.zenrelix.quotation.entity.SaleQuotationProfitEntity;
import com.zenrelix.quotation.model.salequotation.SaleQuotationListVO;
import com.zenrelix.quotation.model.salequotationprofit.SaleQuotationProfitListVO;
import com.zenrelix.quotation.service.SaleQuotationProfitDetailService;
import com.zenrelix.quotation.service.SaleQuotationProfitService;
import com.zenrelix.quotation.service.SaleQuotationService;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkReportingProductPriceEntity;
import com.zenrelix.visit.model.rkprojectreporting.RkProjectReportingListVO;
import com.zenrelix.visit.model.rkreportingproductprice.RkReportingProductPriceListVO;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.service.RkReportingProductPriceItemService;
import com.zenrelix.visit.service.RkReportingProductPriceService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 无合同表
 *
 */
@Service
public class SaleNoContractServiceImpl extends ServiceImpl<SaleNoContractMapper, SaleNoContractEntity> implements SaleNoContractService {


    /**
     * Supplies the current user: its id for the creator-only fallback filter and the delete stamp,
     * its admin flag to skip permission filtering, and its organize id for the creator company on
     * insert.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Returns the menu-based data-permission wrapper used by appendWrapper; when it returns
     * nothing, the query falls back to rows the user created.
     */
    @Autowired
    private AuthorizeService authorizeService;

    @Autowired
    private BaseDataUtil baseDataUtil;

    @Autowired
    private CrmCustomerService crmCustomerService;

    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Autowired
    private DictionaryTypeService dictionaryTypeService;

    @Autowired
    private DictionaryDataService dictionaryDataService;

    @Autowired
    private RkContractVerifyService rkContractVerifyService;

    @Autowired
    private RkContractService rkContractService;

    /**
     * Used only by writeOff, to move project-start rows in bulk from the no-contract id to the
     * contract id.
     */
    @Autowired
    private RkContractVerifyMapper rkContractVerifyMapper;

    @Autowired
    private RkProjectStartService rkProjectStartService;

    @Autowired
    private RkContractProductService rkContractProductService;

    @Autowired
    private RkAttachmentService rkAttachmentService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Autowired
    private SaleContractCustomerService saleContractCustomerService;

    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;

    @Autowired
    private UserService userService;

    @Autowired
    private OrganizeService organizeService;

    @Autowired
    private RkAgentService agentService;

    @Autowired
    private OaContractPurchasePlanService oaContractPurchasePlanService;

    @Autowired
    private OaPurchasePlanService oaPurchasePlanService;

    @Autowired
    private RkProjectReportingService rkProjectReportingService;

    @Autowired
    private RkReportingProductPriceService rkReportingProductPriceService;

    @Autowired
    private SaleQuotationService saleQuotationService;

    @Autowired
    private SaleQuotationProfitService saleQuotationProfitService;

    @Autowired
    private SaleQuotationProfitDetailService salequotationprofitdetailService;

    @Autowired
    private RkReportingProductPriceItemService rkReportingProductPriceItemService;

    @Override
    public List<SaleNoContractEntity> getList(SaleNoContractPagination saleNoContractPagination) {
        // 创建工程条件构造器
        QueryWrapper<SaleNoContractEntity> saleNoContractQueryWrapper = appendWrapper(saleNoContractPagination, false);

        // 创建分页对象
        Page<SaleNoContractEntity> page = new Page<>(saleNoContractPagination.getCurrentPage(), saleNoContractPagination.getPageSize());
        // MyBatis-Plus runs the count and the page query with the same conditions, so the total
        // matches the filter and not just the page size.
        IPage<SaleNoContractEntity> userIPage = this.page(page, saleNoContractQueryWrapper);
        // setData stores the records and total on the pagination object and returns the records,
        // so callers read the total from the pagination afterwards.
        return saleNoContractPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Builds the shared query. With onlyWhere false it also appends ORDER BY; countByStatus passes
     * true because its GROUP BY query needs no sort.
     */
    private QueryWrapper<SaleNoContractEntity> appendWrapper(SaleNoContractPagination saleNoContractPagination, boolean onlyWhere) {
        // 创建工程条件构造器
        QueryWrapper<SaleNoContractEntity> saleNoContractQueryWrapper = new QueryWrapper<>();
        userProvider.get().getUserId();
        boolean permission = true;
        // Only an explicit isAuth of 0 turns off permission filtering; a null or any other value
        // keeps it on.
        if (ObjectUtil.equals(saleNoContractPagination.getIsAuth(), 0)) {
            permission = false;
        }
        // 拼接创建人权限条件
        if (permission && !userProvider.get().getIsAdministrator()) {
            // The permission service gets the current wrapper and menu id. An empty result means
            // no rule applies, so the user sees only rows they created.
            Object afterSalesQuestionObj = authorizeService.getCondition(new AuthorizeConditionModel(saleNoContractQueryWrapper, saleNoContractPagination.getMenuId(), "sale_no_contract"));
            if (ObjectUtil.isEmpty(afterSalesQuestionObj)) {
                saleNoContractQueryWrapper.and(defaultWrapper());
            } else {
                // A non-empty result replaces the wrapper, so every filter below is added to the
                // permission-scoped wrapper and not to the original one.
                saleNoContractQueryWrapper = (QueryWrapper) afterSalesQuestionObj;
            }
        }
        //创建人权限 结束
        // 拼接查询条件
        saleNoContractQueryWrapper.lambda().eq(SaleNoContractEntity::getDeleteFlag, "0");
        // 合同名称
        if (StringUtils.isNotEmpty(saleNoContractPagination.getContractName())) {
            // like produces a contains-match (%value%), so partial names match; the code match
            // below works the same way.
            saleNoContractQueryWrapper.lambda().like(SaleNoContractEntity::getContractName, saleNoContractPagination.getContractName());
        }
        // 合同编码
        if (StringUtils.isNotEmpty(saleNoContractPagination.getContractCode())) {
            saleNoContractQueryWrapper.lambda().like(SaleNoContractEntity::getContractCode, saleNoContractPagination.getContractCode());
        }
        // 客户id
        if (StringUtils.isNotEmpty(saleNoContractPagination.getCompanyId())) {
            // A single customer id is an exact match; companyIdList further down adds an IN
            // condition, and both apply when both are given.
            saleNoContractQueryWrapper.lambda().eq(SaleNoContractEntity::getCompanyId, saleNoContractPagination.getCompanyId());
        }
        // 创建日期
        if (CollectionUtil.isNotEmpty(saleNoContractPagination.getCreatorTime())) {
            // The list holds epoch-millisecond strings and needs at least two entries; get(1)
            // throws when there is only one.
            List<String> creatorTimeList = saleNoContractPagination.getCreatorTime();
            Long fir = Long.valueOf(creatorTimeList.get(0));
            Long sec = Long.valueOf(creatorTimeList.get(1));
            // The lower bound is the exact first instant. The upper bound is pushed to 23:59:59 on
            // the day of the second value, so a range ending on a date includes everything created
            // that day.
            saleNoContractQueryWrapper.lambda().ge(SaleNoContractEntity::getCreatorTime, new Date(fir)).le(SaleNoContractEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // The pseudo-status "all", like an empty status, adds no status condition; the other
        // values are compared exactly.
        if (StringUtils.isNotEmpty(saleNoContractPagination.getStatus()) && !"all".equals(saleNoContractPagination.getStatus())) {
            saleNoContractQueryWrapper.lambda().eq(SaleNoContractEntity::getStatus, saleNoContractPagination.getStatus());
        }

        // 创建人
        if (StringUtils.isNotEmpty(saleNoContractPagination.getCreatorUserId())) {
            saleNoContractQueryWrapper.lambda().eq(SaleNoContractEntity::getCreatorUserId, saleNoContractPagination.getCreatorUserId());
        }
        // 销售负责人
        if (StringUtils.isNotEmpty(saleNoContractPagination.getSalerId())) {
            saleNoContractQueryWrapper.lambda().eq(SaleNoContractEntity::getSalerId, saleNoContractPagination.getSalerId());
        }
        // 签约主体
        if (CollectionUtil.isNotEmpty(saleNoContractPagination.getSalerCompanyIdList())) {
            // Signing-company ids are matched with IN, so any of the chosen companies qualifies.
            saleNoContractQueryWrapper.lambda().in(SaleNoContractEntity::getSalerCompanyId, saleNoContractPagination.getSalerCompanyIdList());
        }
        if (CollectionUtil.isNotEmpty(saleNoContractPagination.getCompanyIdList())) {
            saleNoContractQueryWrapper.lambda().in(SaleNoContractEntity::getCompanyId, saleNoContractPagination.getCompanyIdList());
        }

        if (!onlyWhere) {
            if (StringUtils.isEmpty(saleNoContractPagination.getSidx())) {
                // With no sort field given, the newest-looking ids come first by descending
                // primary key.
                saleNoContractQueryWrapper.lambda().orderByDesc(SaleNoContractEntity::getId);
            } else {
                try {
                    String sidx = saleNoContractPagination.getSidx();
                    SaleNoContractEntity saleNoContractEntity = new SaleNoContractEntity();
                    Field declaredField;
                    // sidx must be the Java field name of a declared entity field. For an unknown
                    // name the exception is printed and the default descending id order is used.
                    declaredField = saleNoContractEntity.getClass().getDeclaredField(sidx);

                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    // A declared field without a @TableField annotation has no column name to sort
                    // by, so it is treated like an unknown name and takes the same fallback.
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    // The annotation value is the database column name, which raw-string orderBy
                    // needs; the Java field name would not match a column.
                    String value = tableField.value();
                    // The sort direction is case-insensitive: "ASC" or "asc" sorts ascending, and
                    // every other value sorts descending.
                    saleNoContractQueryWrapper = "asc".equals(saleNoContractPagination.getSort().toLowerCase()) ? saleNoContractQueryWrapper.orderByAsc(value) : saleNoContractQueryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    saleNoContractQueryWrapper.lambda().orderByDesc(SaleNoContractEntity::getId);
                }
            }
        }
        return saleNoContractQueryWrapper;
    }

    /**
     * Returns the condition appended when no permission rule exists: creator_user_id must equal
     * the current user.
     */
    private Consumer<QueryWrapper<SaleNoContractEntity>> defaultWrapper() {
        // The user id is read once here and captured by the consumer, so the condition uses the
        // user at the time the wrapper is built.
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<SaleNoContractEntity>>() {
            @Override
            public void accept(QueryWrapper<SaleNoContractEntity> saleQuotationTemplateQueryWrapper) {
                saleQuotationTemplateQueryWrapper.lambda().eq(SaleNoContractEntity::getCreatorUserId, userId);
            }
        };
    }

    @Override
    public List<SaleNoContractEntity> getTypeList(SaleNoContractPagination saleNoContractPagination, String dataType) {
        // 创建工程条件构造器
        QueryWrapper<SaleNoContractEntity> saleNoContractQueryWrapper = appendWrapper(saleNoContractPagination, false);
        // 判断数据状态控制返回列表方式
        if ("0".equals(dataType)) {
            // dataType "0" returns one page and fills the pagination total; any other value
            // returns every matching row with no paging.
            Page<SaleNoContractEntity> page = new Page<>(saleNoContractPagination.getCurrentPage(), saleNoContractPagination.getPageSize());
            IPage<SaleNoContractEntity> userIPage = this.page(page, saleNoContractQueryWrapper);
            return saleNoContractPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(saleNoContractQueryWrapper);
    }

    @Override
    public SaleNoContractEntity getInfo(String id) {
        QueryWrapper<SaleNoContractEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(SaleNoContractEntity::getId, id);
        // Returns null when no row has this id; the write-off and read methods below check for
        // that null.
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(SaleNoContractCrForm saleNoContractCrForm) {
        // 生成UUID
        String mainId = RandomUtil.uuId();
        // The form is copied field by field into a new entity through JSON; its id is then
        // overwritten with a fresh UUID, so any id the form carried is ignored.
        SaleNoContractEntity entity = JsonUtil.getJsonToBean(saleNoContractCrForm, SaleNoContractEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }


    @Override
    public void update(String id, SaleNoContractUpForm saleNoContractUpForm) {
        userProvider.get();
        // 先查询原数据
        SaleNoContractEntity entity = getInfo(id);
        // An update for an unknown id is silently skipped and nothing is written.
        if (entity != null) {
            SaleNoContractEntity subentity = JsonUtil.getJsonToBean(saleNoContractUpForm, SaleNoContractEntity.class);
            subentity.setId(id);
            // The entity built from the form is written by primary key; the row loaded above is
            // used only to confirm that it exists.
            this.updateById(subentity);
        }
    }

    @Override
    public void delete(SaleNoContractEntity entity) {
        if (entity != null) {
            // Removes the row physically, unlike removeInfo, which only flags it as deleted.
            this.removeById(entity.getId());
        }
    }

    @Override
    public Map<String, Integer> countByStatus(SaleNoContractPagination saleNoContractPagination) {
        QueryWrapper<SaleNoContractEntity> queryWrapper = appendWrapper(saleNoContractPagination, true);
        // Selects the row count per status. The alias "count" and the column "status" are the map
        // keys read in the loop below.
        queryWrapper.select("count(1) as count, status");
        queryWrapper.groupBy("status");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        Map<String, Integer> returnMap = new HashMap<>();
        int allCount = 0;
        // For example, rows {status 1, count 3} and {status 2, count 5} give {"1": 3, "2": 5,
        // "all": 8}; a status with no rows is absent, not 0.
        for (Map<String, Object> map : maps) {
            allCount += Integer.parseInt(map.get("count").toString());
            returnMap.put(map.get("status").toString(), Integer.parseInt(map.get("count").toString()));
        }
        // "all" is the sum of the groups, matching the list filter that treats "all" as no status
        // condition.
        returnMap.put("all", allCount);
        return returnMap;
    }

    @Override
    public SaleNoContractInfoVO getSimpleAndProjectCount(String noContractId) {
        SaleNoContractEntity entity = getById(noContractId);
        // Copies the record into the view object through JSON; the code below only adds display
        // names and project figures to it.
        SaleNoContractInfoVO vo = JsonUtil.getJsonToBean(entity, SaleNoContractInfoVO.class);
        // 合同类型
        if (StringUtils.isNotEmpty(vo.getContractType())) {
            vo.setContractTypeName(baseDataUtil.getDictName(vo.getContractType(), "contractType"));
        }
        // 收入类型
        vo.setIncomeTypeName(crmProductCategoryService.getNameByIds(vo.getIncomeType()));
        // 创建人
        vo.setCreatorUserName(baseDataUtil.userSelectValueNoAccount(vo.getCreatorUserId()));
        // 销售负责人
        vo.setSalerName(baseDataUtil.userSelectValueNoAccount(vo.getSalerId()));
        if (StringUtils.isNotEmpty(vo.getCustomerIds())) {
            vo.setCustomerNames(saleContractCustomerService.getCustomerNamesByContractId(vo.getId()));
            // The first name in the comma-separated list becomes the primary customer name; with
            // one customer this is the whole string.
            vo.setCustomerName(vo.getCustomerNames().split(",")[0]);
            vo.setCustomerList(saleContractCustomerService.getListByContractId(vo.getId()));
        }
        // Only isAgent "1" with an agent id looks up the agent. Otherwise the agent name shows the
        // customer names, and it stays unset when the agent lookup finds nothing.
        if ("1".equals(vo.getIsAgent()) && StringUtils.isNotEmpty(vo.getAgentId())) {
            RkAgentEntity agent = agentService.getInfo(vo.getAgentId());
            if (null != agent) {
                vo.setAgentName(agent.getName());
            }
        } else {
            vo.setAgentName(vo.getCustomerNames());
        }

        // The first list holds the live projects and drives the count and amounts; the HaveDel
        // list is used only for its size in projectCountHaveDel.
        List<RkContractProjectEntity> list = rkContractProjectService.getListByNoContractId(noContractId);
        List<RkContractProjectEntity> projectEntityList = rkContractProjectService.getListByNoContractIdHaveDel(noContractId);
        // Projects with an empty amount are skipped, and the sum starts at zero, so no projects
        // give a sum of 0.
        BigDecimal reduce = list.stream().filter(project -> !ObjectUtil.isEmpty(project.getProjectAmount())).map(RkContractProjectEntity::getProjectAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
        vo.setProjectCount(list.size());
        vo.setProjectCountHaveDel(projectEntityList.size());
        // projectAmount is the remaining unallocated amount. For example, expected 1000 with
        // projects of 300 and 200 leaves 500.
        vo.setProjectAmount(MathUtils.substract(vo.getExpectedContractAmount(), reduce));
        // The ratio is the remaining amount as a percentage of the expected amount to two
        // decimals; continuing the example, 500 × 100 / 1000 gives 50.00.
        BigDecimal divide = MathUtils.divide(MathUtils.multiply(vo.getProjectAmount(), new BigDecimal(100)), vo.getExpectedContractAmount(), 2);
        vo.setProjectRatio(divide);
        return vo;
    }

    @Override
    public void writeOff(String id, String contractId) throws DataException {
        // check 合同 id 是否存在
        RkContractEntity contract = rkContractService.getInfo(contractId);
        // The target contract must exist before anything else is checked or changed.
        if (null == contract) {
            throw new DataException("合同不存在");
        }
        // check 签约编码是否已冲销过
        QueryWrapper<RkContractVerifyEntity> queryWrapper = new QueryWrapper<>();
        // Looks for a verify record for this no-contract whose id differs from contractId; if one
        // is found, the write-off is refused with that contract's name.
        queryWrapper.lambda().eq(RkContractVerifyEntity::getNoContractId, id);
        queryWrapper.lambda().ne(RkContractVerifyEntity::getId, contractId);
        RkContractVerifyEntity contractVerify = rkContractVerifyService.getOne(queryWrapper);
        if (null != contractVerify) {
            throw new DataException("当前无合同已被【" + contractVerify.getContractName() + "】关联，请先解绑");
        }
        SaleNoContractEntity noContract = getInfo(id);
        if (null == noContract) {
            throw new DataException("无合同不存在");
        }
        // From here on, the no-contract row is re-pointed to the contract and marked as written
        // off; it is saved last, at the end of the method.
        if (null != noContract) {
            noContract.setContractId(contract.getId());
            noContract.setStatus(SaleNoContractStatusEnum.VERIFIED_OFF_STATUS.getStatus());
            // Includes projects returned by the HaveDel query, so each project tied to the
            // no-contract is moved, not just the live ones.
            List<RkContractProjectEntity> list = rkContractProjectService.getListByNoContractIdHaveDel(noContract.getId());
            if (CollectionUtil.isNotEmpty(list)) {
                // Each project takes the contract's id and its sales owner's id and name. The
                // after-sales sync runs per project before the batch save, with the updated
                // values.
                list.stream().forEach(item -> {
                    item.setContractId(contract.getId());
                    item.setSalerId(contract.getSalerId());
                    item.setSalerName(contract.getSalerName());
                    // 同步其他数据继承创建人等信息
                    afterSalesMaintenanceService.updateStatusByContractId(item);
                });
                rkContractProjectService.updateBatchById(list);
            }

            // 更新项目台账
            Integer num = rkContractVerifyMapper.updateProjectStartByNoContractId(noContract.getId(), contract.getId());
            if (num > 0) {
                List<RkProjectStartEntity> projectStartList = rkProjectStartService.getListByContractId(noContract.getId());
                if (CollectionUtil.isNotEmpty(projectStartList)) {
                    projectStartList.stream().forEach(item -> {
                        item.setContractId(contract.getId());
                    });
                    rkProjectStartService.updateBatchById(projectStartList);
                }
            }
            //采购计划
            List<OaPurchasePlanEntity> purchasePlanList = oaPurchasePlanService.getByNoContractId(id);
            if (CollectionUtil.isNotEmpty(purchasePlanList)) {
                purchasePlanList.stream().forEach(item -> {
                    item.setContractId(contract.getId());
                });
                oaPurchasePlanService.updateBatchById(purchasePlanList);
            }
        }
        // The contract stores the back-link and copies the no-contract's special type, so both
        // headers point at each other once both saves finish.
        contract.setNoContractId(noContract.getId());
        contract.setSpecialType(noContract.getSpecialType());
        rkContractService.updateById(contract);
        updateById(noContract);
    }

    /**
     * Soft delete: the flag becomes "1", so appendWrapper's delete_flag "0" filter hides the row,
     * and the user and time are stamped.
     */
    @Override
    public void removeInfo(String id) {
        SaleNoContractEntity entity = getInfo(id);
        if (entity != null) {
            entity.setDeleteFlag("1");
            entity.setDeleteUserId(userProvider.get().getUserId());
            entity.setDeleteTime(DateUtil.getNowDate());
            updateById(entity);
        }
    }

    @Override
    public void insertInfo(SaleNoContractCrForm saleNoContractCrForm) {
        SaleNoContractEntity entity = JsonUtil.getJsonToBean(saleNoContractCrForm, SaleNoContractEntity.class);
        // The creator company is the current user's organize id, while the signing company below
        // comes from the sales owner.
        entity.setCreatorCompanyId(userProvider.get().getOrganizeId());
        // 签约主体
        entity.setSalerCompanyId(getUserCompanyId(entity.getSalerId()));
        if (StringUtils.isNotEmpty(saleNoContractCrForm.getCustomerAddress())) {
            // The address is a JSON array of up to three codes in order: region, province, city.
            // For example, ["r", "p"] sets region and province and leaves the city unset.
            List<String> addressList = JSON.parseArray(saleNoContractCrForm.getCustomerAddress(), String.class);
            if (!addressList.isEmpty()) {
                entity.setCustomerRegion(addressList.get(0));
                entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
            }
            if (addressList.size() > 1) {
                entity.setCustomerProv(addressList.get(1));
                entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
            }
            if (addressList.size() > 2) {
                entity.setCustomerCity(addressList.get(2));
                entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
            }
        }
        if (StringUtils.isNotEmpty(entity.getCustomerIds())) {
            // Customer link rows are written before the header is saved, using the id the entity
            // holds at this point.
            saleContractCustomerService.insertListByCustomerIds(entity.getId(), entity.getCustomerIds());
        }
        entity.setDeleteFlag("0");
        // Form status 0 saves the record as a draft; any other value saves it as unrecognized.
        if (saleNoContractCrForm.getStatus() == 0) {
            entity.setStatus(SaleNoContractStatusEnum.DRAFT_STATUS.getStatus());
        } else {
            entity.setStatus(SaleNoContractStatusEnum.UNRECOGNIZED_STATUS.getStatus());
        }
        // The header is saved before the child rows below, which all take entity.getId() as their
        // parent key.
        save(entity);

        List<RkContractProductEntity> productList = saleNoContractCrForm.getProductList();
        if (CollectionUtil.isNotEmpty(productList)) {
            // Each product gets a new UUID and is keyed to this record through contractId, the
            // same column real contracts use.
            productList.stream().forEach(product -> {
                product.setId(RandomUtil.uuId());
                product.setContractId(entity.getId());
            });
            rkContractProductService.saveBatch(productList);
        }

        List<RkAttachmentEntity> attachmentList = saleNoContractCrForm.getAttachmentList();
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            // Attachments are tagged with the no-contract file type; editInfo deletes by contract
            // id and this same type.
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setContractId(entity.getId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.NO_CONTRACT_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }

        List<OaContractPurchasePlanEntity> purchasePlanList = saleNoContractCrForm.getPurchasePlanList();
        if (ObjectUtil.isNotEmpty(purchasePlanList)) {
            // Each purchase plan gets a new id, and its company, code, name, customer and sales
            // owner are copied from the header so the plan rows carry them too.
            for (OaContractPurchasePlanEntity p : purchasePlanList) {
                p.setNoContractId(entity.getId());
                p.setId(RandomUtil.uuId());
                p.setCompanyId(entity.getSalerCompanyId());
                p.setContractCode(saleNoContractCrForm.getContractCode());
                p.setContractName(saleNoContractCrForm.getContractName());
                p.setCustomerId(saleNoContractCrForm.getCustomerId());
                p.setSalerId(saleNoContractCrForm.getSalerId());
            }
            // The plan rows are saved first; insertPlan is then called with the same list, now
            // carrying the ids just assigned.
            oaContractPurchasePlanService.saveBatch(purchasePlanList);
            oaContractPurchasePlanService.insertPlan(purchasePlanList);
        }
    }

    @Override
    public void editInfo(SaleNoContractUpForm saleNoContractUpForm) {
        SaleNoContractEntity entity = JsonUtil.getJsonToBean(saleNoContractUpForm, SaleNoContractEntity.class);
        // 签约主体
        entity.setSalerCompanyId(getUserCompanyId(entity.getSalerId()));
        if (StringUtils.isNotEmpty(saleNoContractUpForm.getCustomerAddress())) {
            List<String> addressList = JSON.parseArray(saleNoContractUpForm.getCustomerAddress(), String.class);
            if (!addressList.isEmpty()) {
                entity.setCustomerRegion(addressList.get(0));
                entity.setCustomerRegionName(baseDataUtil.provinceData(entity.getCustomerRegion()));
            }
            if (addressList.size() > 1) {
                entity.setCustomerProv(addressList.get(1));
                entity.setCustomerProvName(baseDataUtil.provinceData(entity.getCustomerProv()));
            }
            if (addressList.size() > 2) {
                entity.setCustomerCity(addressList.get(2));
                entity.setCustomerCityName(baseDataUtil.provinceData(entity.getCustomerCity()));
            }
        } else {
            entity.setCustomerRegion("");
            entity.setCustomerRegionName("");
            entity.setCustomerProv("");
            entity.setCustomerProvName("");
            entity.setCustomerCity("");
            entity.setCustomerCityName("");
        }

        // Customer links are fully replaced: all old links go, and links are re-created only when
        // customer ids are present.
        saleContractCustomerService.removeByContractId(entity.getId());
        if (StringUtils.isNotEmpty(entity.getCustomerIds())) {
            saleContractCustomerService.insertListByCustomerIds(entity.getId(), entity.getCustomerIds());
        }
        if (saleNoContractUpForm.getStatus() == 0) {
            entity.setStatus(SaleNoContractStatusEnum.DRAFT_STATUS.getStatus());
        } else {
            entity.setStatus(SaleNoContractStatusEnum.UNRECOGNIZED_STATUS.getStatus());
        }
        // The header is updated before its children are replaced, and the children are keyed by
        // the form id.
        this.updateById(entity);

        // Products are replaced wholesale: the old rows are deleted and the submitted list is
        // re-inserted with new ids, so an empty list leaves none.
        rkContractProductService.deleteByContractId(saleNoContractUpForm.getId());
        List<RkContractProductEntity> productList = saleNoContractUpForm.getProductList();
        if (CollectionUtil.isNotEmpty(productList)) {
            productList.stream().forEach(product -> {
                product.setId(RandomUtil.uuId());
                product.setContractId(entity.getId());
            });
            rkContractProductService.saveBatch(productList);
        }

        // Only attachments of the no-contract type are deleted, so other attachment types stored
        // under the same id are kept.
        rkAttachmentService.deleteByContractId(saleNoContractUpForm.getId(), AttachmentTypeEnum.NO_CONTRACT_TYPE.getType());
        List<RkAttachmentEntity> attachmentList = saleNoContractUpForm.getAttachmentList();
        if (CollectionUtil.isNotEmpty(attachmentList)) {
            attachmentList.stream().forEach(attach -> {
                attach.setId(RandomUtil.uuId());
                attach.setContractId(entity.getId());
                attach.setObjId(entity.getId());
                attach.setFileType(AttachmentTypeEnum.NO_CONTRACT_TYPE.getType());
            });
            rkAttachmentService.saveBatch(attachmentList);
        }
        // Both the contract-purchase-plan rows and the purchase plans for this record are deleted
        // before the submitted plans are written again.
        oaContractPurchasePlanService.deleteByNoContractId(saleNoContractUpForm.getId());
        //采购计划
        oaPurchasePlanService.deleteByNoContractId(saleNoContractUpForm.getId());
        List<OaContractPurchasePlanEntity> purchasePlanList = saleNoContractUpForm.getPurchasePlanList();
        if (ObjectUtil.isNotEmpty(purchasePlanList)) {
            for (OaContractPurchasePlanEntity p : purchasePlanList) {
                p.setNoContractId(entity.getId());
                // Only plans marked "add" get a new id; the others keep their submitted id, which
                // saveOrUpdateBatch uses to choose between insert and update.
                if (StrUtil.equals("add", p.getIsAdd())) {
                    p.setId(RandomUtil.uuId());
                }
                p.setCompanyId(entity.getSalerCompanyId());
                p.setContractCode(saleNoContractUpForm.getContractCode());
                p.setContractName(saleNoContractUpForm.getContractName());
                p.setCustomerId(saleNoContractUpForm.getCustomerId());
                p.setSalerId(saleNoContractUpForm.getSalerId());
            }
            oaContractPurchasePlanService.saveOrUpdateBatch(purchasePlanList);
            oaContractPurchasePlanService.insertPlan(purchasePlanList);
        }
    }

    @Override
    public String getUserCompanyId(String salerId) {
        if (StrUtil.isNotEmpty(salerId)) {
            UserEntity userEntity = userService.getInfo(salerId);
            if (null != userEntity) {
                OrganizeEntity organizeEntity = organizeService.getInfo(userEntity.getOrganizeId());
                if (null != organizeEntity) {
                    return organizeEntity.getOrganizeId();
                }
            }
        }
        // An empty owner id, an unknown user or an unknown organization each return "", never
        // null.
        return "";
    }

    @Override
    public SaleNoContractInfoVO getNoContractForContract(String noContractId) {
        SaleNoContractEntity entity = getInfo(noContractId);
        // Stays null when no record has this id, so callers get null, not an empty view.
        SaleNoContractInfoVO vo = null;
        if (null != entity) {
            vo = JsonUtil.getJsonToBean(entity, SaleNoContractInfoVO.class);
            if (StringUtil.isNotEmpty(vo.getOpportunityId())) {
                // Each related item below is loaded only when its id is present and is attached
                // only when the lookup finds a row; a dangling id adds nothing.
                RkProjectReportingEntity reporting = rkProjectReportingService.getInfo(vo.getOpportunityId());
                if (null != reporting) {
                    vo.setOpportunityName(reporting.getReportingProject());
                    RkProjectReportingListVO opportunityInfo = JsonUtil.getJsonToBean(reporting, RkProjectReportingListVO.class);
                    vo.setOpportunityInfo(opportunityInfo);
                }
            }

            if (StringUtil.isNotEmpty(vo.getReportingProductPriceId())) {
                RkReportingProductPriceEntity reportingProductPrice = rkReportingProductPriceService.getInfo(vo.getReportingProductPriceId());
                if (null != reportingProductPrice) {
                    RkReportingProductPriceListVO reportingProductPriceInfo = JsonUtil.getJsonToBean(reportingProductPrice, RkReportingProductPriceListVO.class);
                    // The product-price view is filled with its item rows, queried by the price
                    // id.
                    reportingProductPriceInfo.setProductPriceItemList(rkReportingProductPriceItemService.queryByPriceId(reportingProductPriceInfo.getId()));
                    vo.setReportingProductPriceInfo(reportingProductPriceInfo);
                }
            }

            if (StringUtil.isNotEmpty(vo.getQuotationId())) {
                SaleQuotationEntity quotation = saleQuotationService.getInfo(vo.getQuotationId());
                if (null != quotation) {
                    SaleQuotationListVO quotationInfo = JsonUtil.getJsonToBean(quotation, SaleQuotationListVO.class);
                    if (!StrUtil.isBlank(quotationInfo.getCustomerId())) {
                        CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(quotationInfo.getCustomerId());
                        // The customer name is filled only for a non-blank customer id, and it is
                        // "" when that customer is not found.
                        quotationInfo.setCustomerName(ObjectUtil.isNotEmpty(crmCustomerEntity) ? crmCustomerEntity.getName() : "");
                    }
                    vo.setQuotationInfo(quotationInfo);
                }
            }


            if (StringUtil.isNotEmpty(vo.getQuotationProfitId())) {
                SaleQuotationProfitEntity profit = saleQuotationProfitService.getInfo(vo.getQuotationProfitId());
                if (null != profit) {
                    SaleQuotationProfitListVO profitInfo = JsonUtil.getJsonToBean(profit, SaleQuotationProfitListVO.class);
                    if (!StrUtil.isBlank(profitInfo.getCustomerId())) {
                        CrmCustomerEntity crmCustomerEntity = crmCustomerService.getInfo(profitInfo.getCustomerId());
                        profitInfo.setCustomerName(ObjectUtil.isNotEmpty(crmCustomerEntity) ? crmCustomerEntity.getName() : "");
                    }
                    // The profit details are read as option rows keyed by option id. Each value is
                    // converted to BigDecimal and is used only when its row exists.
                    SaleQuotationProfitDetailEntity profitDetail = salequotationprofitdetailService.queryByProfitAndOptionId(profitInfo.getId(), "softProfit");
                    if (null != profitDetail) {
                        profitInfo.setSoftProfit(ConvertUtil.toBigDecimal(profitDetail.getOptionValue()));
                    }
                    profitDetail = salequotationprofitdetailService.queryByProfitAndOptionId(profitInfo.getId(), "hardProfit");
                    if (null != profitDetail) {
                        // The hard profit is added into the soft-profit field, so softProfit ends
                        // up as the sum of both. For example, soft 100 and hard 50 give softProfit
                        // 150.
                        profitInfo.setSoftProfit(MathUtils.add(profitInfo.getSoftProfit(), ConvertUtil.toBigDecimal(profitDetail.getOptionValue())));
                    }
                    profitDetail = salequotationprofitdetailService.queryByProfitAndOptionId(profitInfo.getId(), "softProfitRate");
                    if (null != profitDetail) {
                        // The rate is copied as stored and is not recomputed from the summed
                        // profit above.
                        profitInfo.setSoftProfitRate(ConvertUtil.toBigDecimal(profitDetail.getOptionValue()));
                    }
                    vo.setQuotationProfitInfo(profitInfo);
                }
            }
        }
        return vo;
    }

}
