/*
 * Lists, counts, creates and exports after-sales project records and keeps the customer's
 * maintenance records in step, on top of MyBatis-Plus ServiceImpl. The list, tab-count and
 * customer queries start from appendWrapper. It applies the menu data-permission condition and the
 * pagination filters, and every caller turns its null result into an empty result. Paging and
 * optional reflective sorting by a @TableField column follow. saveProject turns a contract project
 * into a project row, derives the warranty dates and province/city, then prunes, creates or
 * rewrites maintenance records and saves attachments. The export methods turn questions,
 * inspection tasks or one contract into rows of 13-cell string arrays.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.AfterSalesProjectWarrantyStateEnum;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProductEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.SaleNoContractEntity;
import com.zenrelix.contract.mapper.AfterSalesProjectsMapper;
import com.zenrelix.contract.mapper.RkContractMapper;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsPagination;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkAttachmentService;
import com.zenrelix.contract.service.RkContractProductService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.SaleContractCustomerService;
import com.zenrelix.contract.service.SaleNoContractService;
import com.zenrelix.contract.utils.AllMaintenanceTypeEnum;
import com.zenrelix.contract.utils.DateUtils;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesMaintenanceEntity;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.model.after_inspecttask.AfterInspectTaskListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionListVO;
import com.zenrelix.visit.model.aftersalesquestion.AfterSalesQuestionPagination;
import com.zenrelix.visit.service.AfterInspectTaskService;
import com.zenrelix.visit.service.AfterSalesMaintenanceService;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.utils.DeleteMarkEnum;
import com.zenrelix.visit.utils.HolidayUtil;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 转售后项目
 *
 */
@Service
public class AfterSalesProjectsServiceImpl extends ServiceImpl<AfterSalesProjectsMapper, AfterSalesProjectsEntity> implements AfterSalesProjectsService {

    /**
     * Supplies the current request's user; its isAdministrator flag decides whether the
     * data-permission condition is applied to queries.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Queried directly in appendWrapper to find contracts whose stored customer address matches
     * the requested address paths.
     */
    @Autowired
    private RkContractMapper rkContractMapper;
    @Autowired
    private RkContractService contractService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private UserService userService;
    @Autowired
    private AfterInspectTaskService afterInspectTaskService;
    @Autowired
    private RkContractService rkContractService;
    /**
     * Provides getCustomerGroupBy, which gives getProjectCustomerList its company-scoped starting
     * set of customer and sign-date pairs.
     */
    @Autowired
    private AfterSalesProjectsMapper afterSalesProjectsMapper;
    @Autowired
    private RkAttachmentService attachmentService;
    /**
     * Holds the maintenance records that saveProject updates, prunes, creates or rewrites after a
     * project is saved.
     */
    @Autowired
    private AfterSalesMaintenanceService afterSalesMaintenanceService;
    @Autowired
    private RkContractProductService rkContractProductService;
    /**
     * The agent service and the sale-contract customer service give the name written into a
     * maintenance record's agentName, chosen by the contract's isAgent flag.
     */
    @Autowired
    private RkAgentService agentService;
    @Autowired
    private SaleContractCustomerService saleContractCustomerService;
    @Autowired
    private SaleNoContractService saleNoContractService;




    /**
     * Returns one page of projects visible to the caller. appendWrapper supplies the permission
     * and filter conditions, ordering is added, and this.page runs the query; records and total
     * are then handed to the pagination object. A null wrapper means no permission condition or no
     * contract for the requested agent, and it yields an empty list without querying.
     */
    @Override
    public List<AfterSalesProjectsEntity> getList(AfterSalesProjectsPagination afterSalesProjectsPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<AfterSalesProjectsEntity> afterSalesProjectsQueryWrapper = appendWrapper(afterSalesProjectsPagination);
        if(ObjectUtil.isNull(afterSalesProjectsQueryWrapper)){
            return CollectionUtil.list(false);
        }

        if (AllIdList.size() > 0) {
            afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getId, AllIdList);
        }
        // With no sort column requested, rows come newest creatorTime first.
        if (StrUtil.isEmpty(afterSalesProjectsPagination.getSidx())) {
            afterSalesProjectsQueryWrapper.lambda().orderByDesc(AfterSalesProjectsEntity::getCreatorTime, AfterSalesProjectsEntity::getCreatorTime);
        } else {
            try {
                String sidx = afterSalesProjectsPagination.getSidx();
                AfterSalesProjectsEntity afterSalesProjectsEntity = new AfterSalesProjectsEntity();
                // sidx must be the Java field name on AfterSalesProjectsEntity, not the column
                // name; a field annotated @TableField("x") sorts by column x.
                Field declaredField = afterSalesProjectsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown name, so the catch below
                // falls back to the default order.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Only the text asc, in any letter case, sorts ascending; every other sort value
                // sorts descending.
                afterSalesProjectsQueryWrapper = "asc".equals(afterSalesProjectsPagination.getSort().toLowerCase()) ?
                        afterSalesProjectsQueryWrapper.orderByAsc(value) : afterSalesProjectsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown or unannotated sidx is not reported to the caller: the stack trace is
                // printed and the default creatorTime order is used.
                e.printStackTrace();
                afterSalesProjectsQueryWrapper.lambda().orderByDesc(AfterSalesProjectsEntity::getCreatorTime, AfterSalesProjectsEntity::getCreatorTime);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // currentPage and pageSize pass straight into Page, and getTotal is the page query's
            // count of all matching rows, not the number of rows on this page.
            Page<AfterSalesProjectsEntity> page = new Page(afterSalesProjectsPagination.getCurrentPage(), afterSalesProjectsPagination.getPageSize());
            IPage<AfterSalesProjectsEntity> userIPage = this.page(page, afterSalesProjectsQueryWrapper);
            return afterSalesProjectsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesProjectsEntity> list = new ArrayList<>();
            return afterSalesProjectsPagination.setData(list, list.size());
        }
    }

    /**
     * Lists one row per customer and company. Candidate (customerId, contractSignDate) pairs come
     * from getCustomerGroupBy for the requested company, and matching projects are loaded under
     * the data-permission condition and deduplicated in memory. Their ids then restrict a paged
     * appendWrapper query. Unlike appendWrapper, the first permission step here ignores isAuth,
     * and an empty permission result returns null rather than an empty list.
     */
    @Override
    public List<AfterSalesProjectsEntity> getProjectCustomerList(AfterSalesProjectsPagination afterSalesProjectsPagination) {
        UserInfo userInfo = userProvider.get();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;

        List<AfterSalesProjectsEntity> listAll = afterSalesProjectsMapper.getCustomerGroupBy(afterSalesProjectsPagination.getCompanyId());

        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper<>();
        // Each pair becomes (customerId = ? AND contractSignDate = ?), and all pairs are ORed
        // inside one AND group; two pairs give (c1 and d1) OR (c2 and d2).
        if (CollectionUtil.isNotEmpty(listAll)) {
            queryWrapper.lambda().and(x -> {
                for (AfterSalesProjectsEntity e : listAll) {
                    x.or(y -> y.eq(AfterSalesProjectsEntity::getCustomerId, e.getCustomerId())
                            .eq(AfterSalesProjectsEntity::getContractSignDate, e.getContractSignDate()));
                }
            });
        } else {
            // With no pairs, an IN condition on id is still added, so the query is not left
            // without any restriction on id.
            queryWrapper.lambda().in(AfterSalesProjectsEntity::getId, "");
        }
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // Administrators skip the permission condition. A jsbos-origin header of pc picks the
        // first path and any other value, including a missing header, the second, but both call
        // getCondition with the same arguments.
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesProjectsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, afterSalesProjectsPagination.getMenuId(), "after_sales_projects"));
            if (ObjectUtil.isEmpty(afterSalesProjectsObj)) {
                // Callers must handle null here, unlike the empty list returned when appendWrapper
                // yields null further down.
                return null;
            }
            queryWrapper = (QueryWrapper<AfterSalesProjectsEntity>) afterSalesProjectsObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesProjectsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, afterSalesProjectsPagination.getMenuId(), "after_sales_projects"));
            if (ObjectUtil.isEmpty(afterSalesProjectsObj)) {
                return null;
            }
            queryWrapper = (QueryWrapper<AfterSalesProjectsEntity>) afterSalesProjectsObj;
        }
        // Unpaged load of every permitted project matching the pairs; the deduplication below
        // narrows this set.
        List<AfterSalesProjectsEntity> contractSignDateEarlylist = list(queryWrapper);
        if (CollectionUtil.isNotEmpty(contractSignDateEarlylist)) {
            // The TreeSet compares only customerId;companyId, so it keeps the first row met for
            // each key and drops the later ones; rows A(c1,k1), B(c1,k1) and C(c2,k1) leave A and
            // C. Which row wins depends on the order list returned them in, and the result is
            // ordered by that key string.
            contractSignDateEarlylist = contractSignDateEarlylist.stream().collect(Collectors.collectingAndThen(
                    Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(f -> (f.getCustomerId() + ";" + f.getCompanyId())))), ArrayList::new)
            );
        }

        // These ids carry the deduplication result into the second query, which is filtered and
        // paged.
        List<String> ids = contractSignDateEarlylist.stream().map(AfterSalesProjectsEntity::getId).collect(Collectors.toList());

        // A second appendWrapper call applies the permission again plus every pagination filter,
        // so a row survives only if it is one of the deduplicated ids and also passes those
        // filters.
        QueryWrapper<AfterSalesProjectsEntity> afterSalesProjectsQueryWrapper = appendWrapper(afterSalesProjectsPagination);
        if (ObjectUtil.isEmpty(afterSalesProjectsQueryWrapper)){
            List<AfterSalesProjectsEntity> list = new ArrayList<>();
            return afterSalesProjectsPagination.setData(list, list.size());
        }
        // An empty id set still adds an IN restriction, so the filtered query cannot widen to
        // every project.
        if (CollectionUtil.isNotEmpty(ids)) {
            afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getId, ids);
        } else {
            afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getId, "");
        }
        if(ObjectUtil.isNull(afterSalesProjectsQueryWrapper)){
            return CollectionUtil.list(false);
        }

        if (AllIdList.size() > 0) {
            afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getId, AllIdList);
        }
        if (StrUtil.isEmpty(afterSalesProjectsPagination.getSidx())) {
            // Default order is customerId descending, then contractSignDate descending; the sort
            // fallback below uses the same pair.
            afterSalesProjectsQueryWrapper.lambda().orderByDesc(AfterSalesProjectsEntity::getCustomerId, AfterSalesProjectsEntity::getContractSignDate);
        } else {
            try {
                String sidx = afterSalesProjectsPagination.getSidx();
                AfterSalesProjectsEntity afterSalesProjectsEntity = new AfterSalesProjectsEntity();
                Field declaredField = afterSalesProjectsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesProjectsQueryWrapper = "asc".equals(afterSalesProjectsPagination.getSort().toLowerCase()) ?
                        afterSalesProjectsQueryWrapper.orderByAsc(value) : afterSalesProjectsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesProjectsQueryWrapper.lambda().orderByDesc(AfterSalesProjectsEntity::getCustomerId, AfterSalesProjectsEntity::getContractSignDate);
            }
        }
        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            Page<AfterSalesProjectsEntity> page = new Page(afterSalesProjectsPagination.getCurrentPage(), afterSalesProjectsPagination.getPageSize());
            IPage<AfterSalesProjectsEntity> userIPage = this.page(page, afterSalesProjectsQueryWrapper);
            return afterSalesProjectsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesProjectsEntity> list = new ArrayList<>();
            return afterSalesProjectsPagination.setData(list, list.size());
        }
    }

    /**
     * Counts projects with exactly this customer and company; no permission or enabledMark filter
     * applies.
     */
    @Override
    public long getByCustomerIdQuantity(String customerId, String companyId) {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getCustomerId, customerId);
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getCompanyId, companyId);
        long count = this.count(queryWrapper);
        return count;
    }

    /**
     * Looks up the project transferred from a given contract project id. MyBatis-Plus getOne with
     * a wrapper throws when more than one row matches and returns null when none does.
     */
    @Override
    public AfterSalesProjectsEntity byProjectId(String projectId) {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getProjectId, projectId);
        AfterSalesProjectsEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    /**
     * Same lookup as byProjectId but keyed on projectCode, with the same exception when more than
     * one row matches.
     */
    @Override
    public AfterSalesProjectsEntity byProjectCode(String projectCode) {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getProjectCode, projectCode);
        AfterSalesProjectsEntity entity = this.getOne(queryWrapper);
        return entity;
    }

    /**
     * Pages the projects of the current user's organization, using organizeId as companyId,
     * optionally matching keyword against project or customer name. appendWrapper is not used, so
     * no permission, enabledMark or other pagination filter applies.
     */
    @Override
    public List<AfterSalesProjectsEntity> getProjectByCompanyId(AfterSalesProjectsPagination afterSalesProjectsPagination) {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getCompanyId, userInfo.getOrganizeId());
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getKeyword())) {
            // The nested and keeps the OR inside parentheses, giving companyId = ? AND
            // (projectName LIKE %kw% OR customerName LIKE %kw%).
            queryWrapper.lambda().and(x -> x.like(AfterSalesProjectsEntity::getProjectName, afterSalesProjectsPagination.getKeyword())
                    .or().like(AfterSalesProjectsEntity::getCustomerName, afterSalesProjectsPagination.getKeyword()));
        }
        Page<AfterSalesProjectsEntity> page = new Page(afterSalesProjectsPagination.getCurrentPage(), afterSalesProjectsPagination.getPageSize());
        IPage<AfterSalesProjectsEntity> userIPage = this.page(page, queryWrapper);
        // An empty page returns an empty list with total 0, even when the page lies past the end
        // and the full match count is non-zero.
        if (CollectionUtil.isNotEmpty(userIPage.getRecords())) {
            return afterSalesProjectsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<AfterSalesProjectsEntity> list = new ArrayList<>();
            return afterSalesProjectsPagination.setData(list, list.size());
        }
    }

    /**
     * Loads every project row that has a warrantyEndDate, with no paging and no other filter.
     */
    @Override
    public List<AfterSalesProjectsEntity> getListAll() {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper();
        queryWrapper.lambda().isNotNull(AfterSalesProjectsEntity::getWarrantyEndDate);
        return this.list(queryWrapper);
    }

    /**
     * Unpaged list for one customer with all appendWrapper filters; the exact customerId match
     * below narrows the LIKE that appendWrapper already adds for the same value.
     */
    @Override
    public List<AfterSalesProjectsEntity> getByCustomerId(AfterSalesProjectsPagination afterSalesProjectsPagination) {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = appendWrapper(afterSalesProjectsPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            List<AfterSalesProjectsEntity> list = new ArrayList<>();
            return afterSalesProjectsPagination.setData(list, list.size());
        }
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getCustomerId, afterSalesProjectsPagination.getCustomerId());
        List<AfterSalesProjectsEntity> list = this.list(queryWrapper);
        return afterSalesProjectsPagination.setData(list, list.size());

    }

    /**
     * 拼接查询条件（含权限）
     */
    private QueryWrapper<AfterSalesProjectsEntity> appendWrapper(AfterSalesProjectsPagination afterSalesProjectsPagination) {
        // Returns null instead of a wrapper when the data-permission service gives no condition or
        // when an agent filter finds no contracts, and every caller checks for that null. Filters
        // are ANDed in the order below: most text filters use LIKE %value%, while the state,
        // company and person fields use exact matches.
        QueryWrapper<AfterSalesProjectsEntity> afterSalesProjectsQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = true;
        // isAuth 0 turns the permission condition off on both the pc and the app path; null or any
        // other value keeps it on.
        if (ObjectUtil.equals(afterSalesProjectsPagination.getIsAuth(), 0)) {
            pcPermission = false;
            appPermission = false;
        }
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the wrapper built so far plus the menu id, and the object it
            // returns replaces the wrapper, so every later filter is appended to the wrapper that
            // carries the permission condition.
            Object afterSalesProjectsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(afterSalesProjectsQueryWrapper, afterSalesProjectsPagination.getMenuId(), "after_sales_projects"));
            if (ObjectUtil.isEmpty(afterSalesProjectsObj)) {
                return null;
            }
            afterSalesProjectsQueryWrapper = (QueryWrapper<AfterSalesProjectsEntity>) afterSalesProjectsObj;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object afterSalesProjectsObj = this.authorizeService.getCondition(new AuthorizeConditionModel(afterSalesProjectsQueryWrapper, afterSalesProjectsPagination.getMenuId(), "after_sales_projects"));
            if (ObjectUtil.isEmpty(afterSalesProjectsObj)) {
                return null;
            }
            afterSalesProjectsQueryWrapper = (QueryWrapper<AfterSalesProjectsEntity>) afterSalesProjectsObj;
        }
        // manHourState and warrantyState are exact matches, unlike the LIKE filters around them.
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getManHourState())) {
            afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getManHourState, afterSalesProjectsPagination.getManHourState());
        }
        // Every query built here keeps only rows whose enabledMark equals the mark value of
        // DeleteMarkEnum.DELETE.
        afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getEnabledMark, DeleteMarkEnum.DELETE.getDeleteMark());
        if (CollectionUtil.isNotEmpty(afterSalesProjectsPagination.getCompanyIdList())) {
            afterSalesProjectsQueryWrapper.lambda().and(x -> x.in(AfterSalesProjectsEntity::getCompanyId, afterSalesProjectsPagination.getCompanyIdList()));
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getProjectId())) {
            // projectId is matched with LIKE, so a partial id also matches.
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getProjectId, afterSalesProjectsPagination.getProjectId());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getWarrantyState())) {
            afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getWarrantyState, afterSalesProjectsPagination.getWarrantyState());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getKeyword())) {
            afterSalesProjectsQueryWrapper.lambda().and(x -> x.like(AfterSalesProjectsEntity::getProjectName, afterSalesProjectsPagination.getKeyword())
                    .or().like(AfterSalesProjectsEntity::getCustomerName, afterSalesProjectsPagination.getKeyword()));
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getProjectName())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getProjectName, afterSalesProjectsPagination.getProjectName());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getProjectCode())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getProjectCode, afterSalesProjectsPagination.getProjectCode());
        }
        if (ObjectUtil.isNotEmpty(afterSalesProjectsPagination.getDepartmentList())) {
            // Only the last entry of the department list is matched, as a LIKE on department; a
            // path [a, b, c] gives department LIKE %c%.
            String dept = afterSalesProjectsPagination.getDepartmentList().get(afterSalesProjectsPagination.getDepartmentList().size() - 1);
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getDepartment, dept);
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getProduct())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getProduct, afterSalesProjectsPagination.getProduct());
        }
        // An exact companyId is ANDed with the companyIdList IN condition above, so when both are
        // set the id must also be in the list.
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getCompanyId())) {
            afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getCompanyId, afterSalesProjectsPagination.getCompanyId());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getProv())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getProv, afterSalesProjectsPagination.getProv());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getCity())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getCity, afterSalesProjectsPagination.getCity());
        }
        // transferDate expects at least two epoch-millisecond strings. The first is an inclusive
        // lower bound at that exact instant. The second is turned into its day by
        // DateUtil.daFormatYmd with 23:59:59 appended, so the whole end day is included.
        // Non-numeric text throws NumberFormatException.
        if (CollectionUtil.isNotEmpty(afterSalesProjectsPagination.getTransferDate())) {
            List<String> TransferDateList = afterSalesProjectsPagination.getTransferDate();
            Long fir = Long.valueOf(TransferDateList.get(0));
            Long sec = Long.valueOf(TransferDateList.get(1));
            afterSalesProjectsQueryWrapper.lambda().ge(AfterSalesProjectsEntity::getTransferDate, new Date(fir)).le(AfterSalesProjectsEntity::getTransferDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // contractSignDate uses the same two-bound rule, so a start bound at midday excludes rows
        // signed that morning, while any time on the end day is included.
        if (CollectionUtil.isNotEmpty(afterSalesProjectsPagination.getContractSignDate())) {
            List<String> TransferDateList = afterSalesProjectsPagination.getContractSignDate();
            Long fir = Long.valueOf(TransferDateList.get(0));
            Long sec = Long.valueOf(TransferDateList.get(1));
            afterSalesProjectsQueryWrapper.lambda().ge(AfterSalesProjectsEntity::getContractSignDate, new Date(fir)).le(AfterSalesProjectsEntity::getContractSignDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getIncomeType())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getIncomeType, afterSalesProjectsPagination.getIncomeType());
        }
        // customerId uses LIKE here, so partial customer ids also match.
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getCustomerId())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getCustomerId, afterSalesProjectsPagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getCustomerName())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getCustomerName, afterSalesProjectsPagination.getCustomerName());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getProjectAmount())) {
            afterSalesProjectsQueryWrapper.lambda().like(AfterSalesProjectsEntity::getProjectAmount, afterSalesProjectsPagination.getProjectAmount());
        }
        // The three person fields (after-sales person, assistants user, manager) use exact
        // matches.
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getAfterSalesPerson())) {
            afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getAfterSalesPerson, afterSalesProjectsPagination.getAfterSalesPerson());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getAssistantsUser())) {
            afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getAssistantsUser, afterSalesProjectsPagination.getAssistantsUser());
        }
        if (StrUtil.isNotEmpty(afterSalesProjectsPagination.getAfterSalesManager())) {
            afterSalesProjectsQueryWrapper.lambda().eq(AfterSalesProjectsEntity::getAfterSalesManager, afterSalesProjectsPagination.getAfterSalesManager());
        }
        if (!ObjectUtil.isEmpty(afterSalesProjectsPagination.getAgentId())) {
            // The agent filter goes through contracts: those matching signDate and agentId supply
            // the contractId IN list, and finding none makes the whole query return an empty
            // result through the null return.
            List<RkContractEntity> listBySignDate = contractService.getListBySignDateAndAgentId(afterSalesProjectsPagination.getSignDate(), afterSalesProjectsPagination.getAgentId());
            if (CollectionUtil.isEmpty(listBySignDate)) {
                return null;
            }
            List<String> collect = listBySignDate.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getContractId, collect);
        }
        if(CollectionUtil.isNotEmpty(afterSalesProjectsPagination.getCustomerAddress())){
            // Entries with fewer than two elements whose first element is 10 are dropped. If every
            // entry is dropped the address filter is cleared; otherwise the kept entries are
            // written back, so this call changes the caller's pagination object.
            List<List<String>> defaultAddressList = afterSalesProjectsPagination.getCustomerAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());
            if(CollectionUtil.isEmpty(defaultAddressList)){
                afterSalesProjectsPagination.setCustomerAddress(null);
            }else{
                afterSalesProjectsPagination.setCustomerAddress(defaultAddressList);
            }
        }

        if(StringUtils.isNotEmpty(afterSalesProjectsPagination.getCustomerAddress())){
            QueryWrapper<RkContractEntity> crmCustomerWrapper = new QueryWrapper<>();
            // Each address path becomes an ORed LIKE on the contract's stored customerAddress
            // text, written as the start of a JSON array. With LIKE's surrounding %, the path [P,
            // C] becomes %["P","C"% and matches a stored ["P","C","D"].
            crmCustomerWrapper.lambda().and(x->{
                for (List<String> ll : afterSalesProjectsPagination.getCustomerAddress()) {
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    // A multi-element path quotes and comma-joins every element; a single-element
                    // path uses its only element, so [P] becomes ["P".
                    if(addressList.size()>1){
                        String collect = addressList.stream().map(s -> {
                            s = "\"" + s + "\"";
                            return s;
                        }).collect(Collectors.joining(","));
                        collect = "[" +collect;
                        x.or().like(RkContractEntity :: getCustomerAddress,collect);
                    }else{
                        String s = addressList.get(addressList.size() - 1);
                        s = "[\"" + s  + "\"";
                        x.or().like(RkContractEntity :: getCustomerAddress,s);
                    }
                }
            });
            // Contract ids found by address become a contractId IN filter; when none match, an IN
            // restriction is still added so projects are not left unfiltered by address.
            List<RkContractEntity> list = rkContractMapper.selectList(crmCustomerWrapper);
            List<String> ids = list.stream().map(RkContractEntity::getId).collect(Collectors.toList());
            if(StringUtils.isNotEmpty(ids)){
                afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getContractId,ids);
            }else{
                afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getContractId,"");
            }
        }

        return afterSalesProjectsQueryWrapper;
    }

    /**
     * Works like getList but defaults to id descending, and dataType picks the result: the text 0
     * returns one page with its total, and any other value returns every matching row unpaged
     * through this.list, without setData.
     */
    @Override
    public List<AfterSalesProjectsEntity> getTypeList(AfterSalesProjectsPagination afterSalesProjectsPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<AfterSalesProjectsEntity> afterSalesProjectsQueryWrapper = appendWrapper(afterSalesProjectsPagination);
        if(ObjectUtil.isNull(afterSalesProjectsQueryWrapper)){
            List<AfterSalesProjectsEntity> list = new ArrayList<>();
            return afterSalesProjectsPagination.setData(list, list.size());
        }
        if (AllIdList.size() > 0) {
            afterSalesProjectsQueryWrapper.lambda().in(AfterSalesProjectsEntity::getId, AllIdList);
        }
        if (StrUtil.isEmpty(afterSalesProjectsPagination.getSidx())) {
            afterSalesProjectsQueryWrapper.lambda().orderByDesc(AfterSalesProjectsEntity::getId);
        } else {
            try {
                String sidx = afterSalesProjectsPagination.getSidx();
                AfterSalesProjectsEntity afterSalesProjectsEntity = new AfterSalesProjectsEntity();
                Field declaredField = afterSalesProjectsEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                afterSalesProjectsQueryWrapper = "asc".equals(afterSalesProjectsPagination.getSort().toLowerCase()) ?
                        afterSalesProjectsQueryWrapper.orderByAsc(value) : afterSalesProjectsQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                afterSalesProjectsQueryWrapper.lambda().orderByDesc(AfterSalesProjectsEntity::getId);
            }
        }
        if ("0".equals(dataType)) {
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<AfterSalesProjectsEntity> page = new Page(afterSalesProjectsPagination.getCurrentPage(), afterSalesProjectsPagination.getPageSize());
                IPage<AfterSalesProjectsEntity> userIPage = this.page(page, afterSalesProjectsQueryWrapper);
                return afterSalesProjectsPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<AfterSalesProjectsEntity> list = new ArrayList<>();
                return afterSalesProjectsPagination.setData(list, list.size());
            }
        } else {
            return this.list(afterSalesProjectsQueryWrapper);
        }
    }

    /**
     * Fetches one row by primary key; returns null when it is absent.
     */
    @Override
    public AfterSalesProjectsEntity getInfo(String id) {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesProjectsEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(AfterSalesProjectsEntity entity) {
        this.save(entity);
    }

    /**
     * The id argument overrides any id carried in the entity before updateById runs.
     */
    @Override
    public boolean update(String id, AfterSalesProjectsEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by its id alone.
     */
    @Override
    public void delete(AfterSalesProjectsEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Both filters are optional, so empty arguments match every project.
     */
    @Override
    public List<AfterSalesProjectsEntity> getListProductInAndCustomerId(String productId, String customerId) {
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(customerId)) {
            queryWrapper.lambda().eq(AfterSalesProjectsEntity::getCustomerId, customerId);
        }
        if (StringUtils.isNotEmpty(productId)) {
            // MySQL FIND_IN_SET with the id bound as {0} treats PRODUCT as a comma-separated id
            // list: a,b,c matches b as a whole element, but not a partial id such as bb.
            queryWrapper.apply(" FIND_IN_SET({0},PRODUCT)", productId);
        }
        return this.list(queryWrapper);
    }

    /**
     * 合同转项目新建项目
     */
    @Override
    public void saveProject(RkContractProjectEntity projectEntity, String afterSalesManager, String assistantsUser, String afterSalesPerson, String product, String creatorUserId, String department, String departmentTree, String warrantyState, List<RkAttachmentEntity> attachments) {
        // The project's customer must exist, because its name and address are read without a null
        // check. The steps run in order: build and save the project row, sync the record from
        // getMaintenanceByCustomerId, and delete all but the latest-expiring PRODUCTLINE records
        // for this customer and income type. Then the record found by getCustomerId is created or
        // rewritten, and the attachments are saved last.
        CrmCustomerEntity byId = crmCustomerService.getById(projectEntity.getCustomerId());
        AfterSalesProjectsEntity afterSalesProjectsEntity = new AfterSalesProjectsEntity();
        afterSalesProjectsEntity.setAfterSaleExecuteUser(projectEntity.getAfterSaleExecuteUser());
        afterSalesProjectsEntity.setAfterSalesAssistant(projectEntity.getAfterSalesAssistant());
        afterSalesProjectsEntity.setProjectId(projectEntity.getId());
        afterSalesProjectsEntity.setContractId(projectEntity.getContractId());
        afterSalesProjectsEntity.setProjectName(projectEntity.getProjectName());
        afterSalesProjectsEntity.setProjectCode(projectEntity.getProjectCode());
        afterSalesProjectsEntity.setIncomeType(projectEntity.getIncomeType());
        afterSalesProjectsEntity.setCustomerId(projectEntity.getCustomerId());
        afterSalesProjectsEntity.setCustomerName(byId.getName());
        afterSalesProjectsEntity.setAfterSalesManager(afterSalesManager);
        afterSalesProjectsEntity.setAssistantsUser(assistantsUser);
        afterSalesProjectsEntity.setAfterSalesPerson(afterSalesPerson);
        afterSalesProjectsEntity.setProduct(product);
        afterSalesProjectsEntity.setAddress(byId.getAddress());
        // address is stored after BaseDataUtil.provinceData converts the customer's raw address.
        afterSalesProjectsEntity.setAddress(baseDataUtil.provinceData(byId.getAddress()));
        // A new random id is assigned here, so each call inserts a new row, even for a project
        // that was already transferred.
        afterSalesProjectsEntity.setId(RandomUtil.uuId());
        afterSalesProjectsEntity.setCompanyId(projectEntity.getCompanyId());
        afterSalesProjectsEntity.setProjectAmount(projectEntity.getProjectAmount());
        // Warning flags start at 0, with 30-day lead values for both the warranty and the
        // authorization warnings.
        afterSalesProjectsEntity.setIsWarrantyWarning(0);
        afterSalesProjectsEntity.setWarrantyWarningDays(30);
        afterSalesProjectsEntity.setIsAuthorizedWarning(0);
        afterSalesProjectsEntity.setAuthorizedWarningDays(30);
        afterSalesProjectsEntity.setTransferDate(new Date());
        afterSalesProjectsEntity.setCreatorUserId(creatorUserId);
        afterSalesProjectsEntity.setWarrantyState(warrantyState);
        // Warranty starts the day after acceptance, so acceptance on day D gives a start on day
        // D+1.
        afterSalesProjectsEntity.setWarrantyStartDate(DateUtil.dateAddDays(projectEntity.getAcceptanceTime(), 1));
        // Default warranty span of 12 months, replaced below by the contract's warranty field when
        // the contract exists and that field is set.
        Integer warrantyMonth = 12;
        // The contract also supplies sign date, saler name and saler id; without a contract those
        // fields stay unset.
        RkContractEntity contractEntity = contractService.getById(projectEntity.getContractId());
        if(ObjectUtil.isNotNull(contractEntity)){
            afterSalesProjectsEntity.setContractSignDate(contractEntity.getSignDate());
            afterSalesProjectsEntity.setSalerName(contractEntity.getSalerName());
            afterSalesProjectsEntity.setSalerId(contractEntity.getSalerId());

        }
        if (ObjectUtil.isNotNull(contractEntity) && ObjectUtil.isNotNull(contractEntity.getWarranty())) {
            warrantyMonth = contractEntity.getWarranty();
        }
        // End date = start date plus warrantyMonth months. Acceptance on day D with a warranty of
        // 24 gives an end on day D+1 two years later.
        afterSalesProjectsEntity.setWarrantyEndDate(DateUtil.dateAddMonths(afterSalesProjectsEntity.getWarrantyStartDate(), warrantyMonth));
        afterSalesProjectsEntity.setDepartment(department);
        afterSalesProjectsEntity.setDepartmentTree(departmentTree);
        // The customer's address text is stripped of quotes and brackets and split on commas; the
        // second element becomes prov and the third city, so ["x","P","C"] gives prov P and city
        // C. A null address becomes empty and leaves both unset, and shorter lists leave the
        // missing ones unset.
        String[] split = StrUtil.nullToEmpty(byId.getAddress()).replace("\"","").replace("[","").replace("]","").split(",");
        for(int i = 0;i < split.length;i++){
            if(i == 1){
                afterSalesProjectsEntity.setProv(split[1]);
            }
            if(i == 2 ){
                afterSalesProjectsEntity.setCity(split[2]);
            }
        }
        afterSalesProjectsEntity.setDescription("转售后项目");
        // The project row is saved before any maintenance work, so a later exception does not undo
        // this insert unless an enclosing transaction exists.
        this.save(afterSalesProjectsEntity);

        //处理售后维保逻辑
        //项目转售后，同客户多个项目只保留最新时间
        AfterSalesMaintenanceEntity entity1 = afterSalesMaintenanceService.getMaintenanceByCustomerId(projectEntity);
        // The record found here takes the new transfer date, the warranty end as expiration date,
        // the manager as regional, the project's afterSalesAssistant as person, the assistants
        // user and the warranty state.
        if (ObjectUtil.isNotNull(entity1)) {
            entity1.setTransferDate(afterSalesProjectsEntity.getTransferDate());
            entity1.setExpirationDate(afterSalesProjectsEntity.getWarrantyEndDate());
            entity1.setAfterSalesRegional(afterSalesProjectsEntity.getAfterSalesManager());
            entity1.setAfterSalesPerson(afterSalesProjectsEntity.getAfterSalesAssistant());
            entity1.setAssistantsUser(assistantsUser);
            entity1.setState(afterSalesProjectsEntity.getWarrantyState());
            afterSalesMaintenanceService.updateById(entity1);
        }
        QueryWrapper<AfterSalesMaintenanceEntity> queryWrapper = new QueryWrapper<>();
        // Selects the customer's PRODUCTLINE maintenance records with the same income type and a
        // set expiration date, newest expiration first.
        queryWrapper.lambda().eq(AfterSalesMaintenanceEntity::getCustomerId, projectEntity.getCustomerId())
                .eq(AfterSalesMaintenanceEntity::getMaintenanceType, AllMaintenanceTypeEnum.PRODUCTLINE.getType())
                .eq(AfterSalesMaintenanceEntity::getIncomeType, projectEntity.getIncomeType())
                .isNotNull(AfterSalesMaintenanceEntity::getExpirationDate)
                .orderByDesc(AfterSalesMaintenanceEntity::getExpirationDate);
        List<AfterSalesMaintenanceEntity> list = afterSalesMaintenanceService.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)) {
            // Dropping index 0 spares the latest-expiring record and deletes the rest; expirations
            // in months 8, 5 and 3 keep 8 and delete 5 and 3.
            list.remove(0);
            List<String> idlist = list.stream().map(AfterSalesMaintenanceEntity::getId).collect(Collectors.toList());
            afterSalesMaintenanceService.deleteBatchIds(idlist);
        }

        // The result of getCustomerId decides between inserting a new follow record, when none is
        // found, and possibly rewriting the one found.
        AfterSalesMaintenanceEntity entity = afterSalesMaintenanceService.getCustomerId(projectEntity);
        if (ObjectUtil.isNull(entity)) {
            AfterSalesMaintenanceEntity maintenanceEntity = new AfterSalesMaintenanceEntity();
            // New records are MAINTENANCEFOLLOW with follow status FOLLOWED. productId first takes
            // the project's product text and is replaced below when a contract or non-contract id
            // is present.
            maintenanceEntity.setMaintenanceType(AllMaintenanceTypeEnum.MAINTENANCEFOLLOW.getType());
            maintenanceEntity.setFollowStatus(AllMaintenanceTypeEnum.FOLLOWED.getType());
            maintenanceEntity.setProjectId(projectEntity.getId());
            maintenanceEntity.setProjectName(projectEntity.getProjectName());
            maintenanceEntity.setProjectCode(projectEntity.getProjectCode());
            maintenanceEntity.setProjectAmount(projectEntity.getProjectAmount());
            maintenanceEntity.setSalerId(projectEntity.getSalerId());
            maintenanceEntity.setSalerName(projectEntity.getSalerName());
            maintenanceEntity.setCompanyId(afterSalesProjectsEntity.getCompanyId());
            maintenanceEntity.setProductId(afterSalesProjectsEntity.getProduct());
            maintenanceEntity.setTransferDate(afterSalesProjectsEntity.getTransferDate());
            maintenanceEntity.setCustomerId(afterSalesProjectsEntity.getCustomerId());
            maintenanceEntity.setCustomerName(afterSalesProjectsEntity.getCustomerName());
            maintenanceEntity.setState(afterSalesProjectsEntity.getWarrantyState());
            maintenanceEntity.setExpirationDate(afterSalesProjectsEntity.getWarrantyEndDate());
            maintenanceEntity.setContractSignDate(afterSalesProjectsEntity.getContractSignDate());
            maintenanceEntity.setAfterSalesRegional(afterSalesProjectsEntity.getAfterSalesManager());
            maintenanceEntity.setAfterSalesPerson(afterSalesProjectsEntity.getAfterSalesAssistant());
            maintenanceEntity.setDepartmentId(projectEntity.getDepartment());
            maintenanceEntity.setAssistantsUser(afterSalesProjectsEntity.getAssistantsUser());
            maintenanceEntity.setIncomeType(afterSalesProjectsEntity.getIncomeType());
            maintenanceEntity.setCustomerAddress(afterSalesProjectsEntity.getAddress());
            // A contract id takes precedence over noContractId. Either way, product ids and names
            // are joined with commas in the order the contract products are returned.
            if (!StrUtil.isBlank(projectEntity.getContractId())) {
                List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(projectEntity.getContractId());
                String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                String productList = listByContractId.stream().map(RkContractProductEntity::getProductId).collect(Collectors.joining(","));
                maintenanceEntity.setProductId(productList);
                maintenanceEntity.setProductName(collect);
                if(ObjectUtil.isNotEmpty(contractEntity)){
                    maintenanceEntity.setContractId(contractEntity.getId());
                    maintenanceEntity.setContractCode(contractEntity.getContractCode());
                    maintenanceEntity.setContractName(contractEntity.getContractName());
                    maintenanceEntity.setContractAmount(contractEntity.getContractAmount());
                    maintenanceEntity.setAgentId(contractEntity.getAgentId());
                    // isAgent 1 names the agent from its agent record. Any other value names the
                    // contract's customers through saleContractCustomerService, and only when
                    // customerIds is not empty.
                    if (ObjectUtil.equals(contractEntity.getIsAgent(), 1)) {
                        if (StringUtils.isNotEmpty(contractEntity.getAgentId())) {
                            RkAgentEntity agent = agentService.getInfo(contractEntity.getAgentId());
                            if (null != agent) {
                                maintenanceEntity.setAgentName(agent.getName());
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(contractEntity.getCustomerIds())) {
                            maintenanceEntity.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(contractEntity.getId()));
                        }
                    }

                }
            }else{
                if (!StrUtil.isBlank(projectEntity.getNoContractId())) {
                    // Products are looked up with the noContractId as their contract id;
                    // contractAmount takes the non-contract's expected amount, and agentId takes
                    // its customerId.
                    List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(projectEntity.getNoContractId());
                    String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                    String productList = listByContractId.stream().map(RkContractProductEntity::getProductId).collect(Collectors.joining(","));
                    maintenanceEntity.setProductId(productList);
                    maintenanceEntity.setProductName(collect);
                    SaleNoContractEntity noContract = saleNoContractService.getById(projectEntity.getNoContractId());
                    if(null!=noContract){
                        maintenanceEntity.setContractId(noContract.getId());
                        maintenanceEntity.setContractCode(noContract.getContractCode());
                        maintenanceEntity.setContractName(noContract.getContractName());
                        maintenanceEntity.setContractAmount(noContract.getExpectedContractAmount());
                        maintenanceEntity.setAgentId(noContract.getCustomerId());
                        if (StringUtils.isNotEmpty(noContract.getCustomerIds())) {
                            maintenanceEntity.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(noContract.getId()));
                        }
                    }
                }
            }
            // For states other than derelivery, between counts days from today to expiration. 30
            // days ahead gives 30, so NORMAL. 10 days past gives -10, which sets NORMAL and then
            // OVERDUEWARNING. 100 days past gives NORMAL only, and 90 days ahead leaves
            // warrantyState unset.
            if (ObjectUtil.isNotEmpty(maintenanceEntity.getState()) && ObjectUtil.isNotEmpty(maintenanceEntity.getExpirationDate())) {
                if (!StrUtil.equals(maintenanceEntity.getState(), "derelivery")) {
                    LocalDate now = LocalDate.now();
                    // Both dates use the JVM's default time zone, and DAYS.between counts whole
                    // days, so an expiration later today gives 0.
                    LocalDate endDate = Instant.ofEpochMilli(maintenanceEntity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long between = ChronoUnit.DAYS.between(now, endDate);
                    if ((int) between <= 60) {
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                    }
                    if ((int) between <= 0 && (int) between >= -60) {
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                    }
                }
            }
            // For derelivery the difference is reversed, counting days from expiration to today.
            // Expired 10 days ago gives 10, so NORMAL; expiring in 10 days gives -10, so
            // OVERDUEWARNING; expiring in 90 days gives NORMAL; expired 90 days ago leaves the
            // state unset.
            if (StrUtil.equals(maintenanceEntity.getState(), "derelivery")) {
                if (ObjectUtil.isNotEmpty(maintenanceEntity.getExpirationDate())) {
                    LocalDate now = LocalDate.now();
                    LocalDate endDate = Instant.ofEpochMilli(maintenanceEntity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                    long between = ChronoUnit.DAYS.between(endDate, now);
                    if ((int) between <= 60) {
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                    }
                    if ((int) between <= 0 && (int) between >= -60) {
                        maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                    }
                }
            }
            // Inserts the new follow record with every field gathered above.
            afterSalesMaintenanceService.create(maintenanceEntity);
        } else {
            // An existing record is rewritten only when HolidayUtil.judgmentDate returns false for
            // its stored expiration and the new warranty end; a true result leaves it unchanged.
            if(!HolidayUtil.judgmentDate(entity.getExpirationDate(), afterSalesProjectsEntity.getWarrantyEndDate())){
                // The rewrite builds a fresh entity with the same fields as the insert branch, but
                // without setting follow status.
                AfterSalesMaintenanceEntity maintenanceEntity = new AfterSalesMaintenanceEntity();
                maintenanceEntity.setProjectId(projectEntity.getId());
                maintenanceEntity.setProjectName(projectEntity.getProjectName());
                maintenanceEntity.setProjectCode(projectEntity.getProjectCode());
                maintenanceEntity.setProjectAmount(projectEntity.getProjectAmount());
                maintenanceEntity.setSalerId(projectEntity.getSalerId());
                maintenanceEntity.setSalerName(projectEntity.getSalerName());
                maintenanceEntity.setCompanyId(afterSalesProjectsEntity.getCompanyId());
                maintenanceEntity.setProductId(afterSalesProjectsEntity.getProduct());
                maintenanceEntity.setTransferDate(afterSalesProjectsEntity.getTransferDate());
                maintenanceEntity.setCustomerId(afterSalesProjectsEntity.getCustomerId());
                maintenanceEntity.setCustomerName(afterSalesProjectsEntity.getCustomerName());
                maintenanceEntity.setState(afterSalesProjectsEntity.getWarrantyState());
                maintenanceEntity.setExpirationDate(afterSalesProjectsEntity.getWarrantyEndDate());
                maintenanceEntity.setContractSignDate(afterSalesProjectsEntity.getContractSignDate());
                maintenanceEntity.setAfterSalesRegional(afterSalesProjectsEntity.getAfterSalesManager());
                maintenanceEntity.setAfterSalesPerson(afterSalesProjectsEntity.getAfterSalesAssistant());
                maintenanceEntity.setDepartmentId(projectEntity.getDepartment());
                maintenanceEntity.setAssistantsUser(afterSalesProjectsEntity.getAssistantsUser());
                maintenanceEntity.setIncomeType(afterSalesProjectsEntity.getIncomeType());
                maintenanceEntity.setCustomerAddress(afterSalesProjectsEntity.getAddress());
                if (!StrUtil.isBlank(projectEntity.getContractId())) {
                    List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(projectEntity.getContractId());
                    String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                    String productList = listByContractId.stream().map(RkContractProductEntity::getProductId).collect(Collectors.joining(","));
                    maintenanceEntity.setProductId(productList);
                    maintenanceEntity.setProductName(collect);
                    if(ObjectUtil.isNotEmpty(contractEntity)){
                        maintenanceEntity.setContractId(contractEntity.getId());
                        maintenanceEntity.setContractCode(contractEntity.getContractCode());
                        maintenanceEntity.setContractName(contractEntity.getContractName());
                        maintenanceEntity.setContractAmount(contractEntity.getContractAmount());
                        maintenanceEntity.setAgentId(contractEntity.getAgentId());
                        if (ObjectUtil.equals(contractEntity.getIsAgent(), 1)) {
                            if (StringUtils.isNotEmpty(contractEntity.getAgentId())) {
                                RkAgentEntity agent = agentService.getInfo(contractEntity.getAgentId());
                                if (null != agent) {
                                    maintenanceEntity.setAgentName(agent.getName());
                                }
                            }
                        } else {
                            if (StringUtils.isNotEmpty(contractEntity.getCustomerIds())) {
                                maintenanceEntity.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(contractEntity.getId()));
                            }
                        }
                    }
                }else{
                    if (!StrUtil.isBlank(projectEntity.getNoContractId())) {
                        List<RkContractProductEntity> listByContractId = rkContractProductService.getListByContractId(projectEntity.getNoContractId());
                        String collect = listByContractId.stream().map(RkContractProductEntity::getProductName).collect(Collectors.joining(","));
                        String productList = listByContractId.stream().map(RkContractProductEntity::getProductId).collect(Collectors.joining(","));
                        maintenanceEntity.setProductId(productList);
                        maintenanceEntity.setProductName(collect);
                        SaleNoContractEntity noContract = saleNoContractService.getById(projectEntity.getNoContractId());
                        if(null!=noContract){
                            maintenanceEntity.setContractId(noContract.getId());
                            maintenanceEntity.setContractCode(noContract.getContractCode());
                            maintenanceEntity.setContractName(noContract.getContractName());
                            maintenanceEntity.setContractAmount(noContract.getExpectedContractAmount());
                            maintenanceEntity.setAgentId(noContract.getCustomerId());
                            if (StringUtils.isNotEmpty(noContract.getCustomerIds())) {
                                maintenanceEntity.setAgentName(saleContractCustomerService.getCustomerNamesByContractId(noContract.getId()));
                            }
                        }
                    }
                }
                if (ObjectUtil.isNotEmpty(maintenanceEntity.getState()) && ObjectUtil.isNotEmpty(maintenanceEntity.getExpirationDate())) {
                    if (!StrUtil.equals(maintenanceEntity.getState(), "derelivery")) {
                        LocalDate now = LocalDate.now();
                        LocalDate endDate = Instant.ofEpochMilli(maintenanceEntity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                        long between = ChronoUnit.DAYS.between(now, endDate);
                        if ((int) between <= 60) {
                            maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                        }
                        if ((int) between <= 0 && (int) between >= -60) {
                            maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                        }
                    }
                }
                if (StrUtil.equals(maintenanceEntity.getState(), "derelivery")) {
                    if (ObjectUtil.isNotEmpty(maintenanceEntity.getExpirationDate())) {
                        LocalDate now = LocalDate.now();
                        LocalDate endDate = Instant.ofEpochMilli(maintenanceEntity.getExpirationDate().getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
                        long between = ChronoUnit.DAYS.between(endDate, now);
                        if ((int) between <= 60) {
                            maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.NORMAL.getType());
                        }
                        if ((int) between <= 0 && (int) between >= -60) {
                            maintenanceEntity.setWarrantyState(AllMaintenanceTypeEnum.OVERDUEWARNING.getType());
                        }
                    }
                }
                // maintenanceType is set last here, and the entity is written over the existing
                // record's id through update.
                maintenanceEntity.setMaintenanceType(AllMaintenanceTypeEnum.MAINTENANCEFOLLOW.getType());
                afterSalesMaintenanceService.update(entity.getId(), maintenanceEntity);
            }

        }
        // Attachments are persisted as given, after all project and maintenance writes; nothing
        // here sets their owner fields.
        if (CollectionUtil.isNotEmpty(attachments)) {
            attachmentService.saveBatch(attachments);
        }
    }

    /**
     * 还保卡下的tab切换条数
     * @param afterSalesProjectsPagination
     * @return
     */
    @Override
    public List<Map<String, Object>> countTabs(AfterSalesProjectsPagination afterSalesProjectsPagination) {
        // Returns one map per warrantyState among the visible, filtered projects, each holding the
        // aliased warrantyState and count columns; a null wrapper gives an empty list. States with
        // no rows are absent rather than zero.
        List<Map<String,Object>> map = CollectionUtil.list(false);
        QueryWrapper<AfterSalesProjectsEntity> queryWrapper = appendWrapper(afterSalesProjectsPagination);
        if(ObjectUtil.isNull(queryWrapper)){
            return map;
        }
        // select replaces the entity column list, so listMaps returns only the group key and its
        // count.
        queryWrapper.select("warranty_state as warrantyState,count(*) as count");
        queryWrapper.groupBy("warranty_state");
        List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
        return listMaps;
    }
    
    /**
     * 批量更新质保状态（质保结束日期早于今天的置为已过保）
     */
    @Override
    public void updateStateEnd() {
        // Sets DERELIVERY_STATE on each row whose warrantyEndDate is before DateUtil.getDayBegin()
        // and whose state differs from it, so re-running changes nothing already set. Under SQL
        // comparison rules, rows with a null state or a null end date are not matched.
        UpdateWrapper<AfterSalesProjectsEntity> updateWrapper = new UpdateWrapper<>();
        updateWrapper.lambda().set(AfterSalesProjectsEntity::getWarrantyState,AfterSalesProjectWarrantyStateEnum.DERELIVERY_STATE.getState())
                .ne(AfterSalesProjectsEntity :: getWarrantyState,AfterSalesProjectWarrantyStateEnum.DERELIVERY_STATE.getState())
                .lt(AfterSalesProjectsEntity::getWarrantyEndDate,DateUtil.getDayBegin());
        update(updateWrapper);
    }

    /**
     * 售后项目 -- 问题清单详情导出
     *
     * @param id
     * @return
     */
    @Override
    public List<String[]> afterSalesQuestionExportDetail(String id) {
        // 创建空列表
        List<String[]> testList = new ArrayList<>();
        // The project id and isAudit 0 are the only filters passed to the question service's
        // getList.
        AfterSalesQuestionPagination afterSalesQuestionPagination = new AfterSalesQuestionPagination();
        afterSalesQuestionPagination.setProjectId(id);
        afterSalesQuestionPagination.setIsAudit(0);
        List<AfterSalesQuestionEntity> list = afterSalesQuestionService.getList(afterSalesQuestionPagination);
        if (CollectionUtil.isEmpty(list)) {
            // No questions still yields one row of 13 nulls, so the export writes a blank line
            // rather than nothing.
            testList.add(new String[13]);
            return testList;
        }
        // appendVo resolves dictionary names and user display names before the columns are copied.
        List<AfterSalesQuestionListVO> afterSalesQuestionListVOS = appendVo(list);

        // Each row has 13 cells, but only the first 8 are filled; cell 0 is a 1-based sequence, so
        // the third question is numbered 3.
        for (int i = 0; i < afterSalesQuestionListVOS.size(); i++) {
            // 创建一个长度为13的字符串数组
            String[] employee = new String[13];
            AfterSalesQuestionListVO listVO = afterSalesQuestionListVOS.get(i);
            // 列顺序：序号、创建时间、问题描述、类型、联系人、联系电话、预计时间、处理时间
            employee[0] = String.valueOf(i + 1);
            employee[1] = DateUtil.dateFormat(listVO.getCreatorTime());
            employee[2] = listVO.getDescription();
            employee[3] = listVO.getType();
            employee[4] = listVO.getContactsName();
            employee[5] = listVO.getContactsPhone();
            // A missing estimated or deal time prints --- instead of an empty cell; creatorTime is
            // formatted without such a check.
            if(ObjectUtils.isNotEmpty(listVO.getReservationEstimatedTime())){
                employee[6] =DateUtil.dateFormat(listVO.getReservationEstimatedTime());
            }else{
                employee[6]="---";
            }
            if(ObjectUtils.isNotEmpty(listVO.getDealTime())){
                employee[7] =DateUtil.dateFormat(listVO.getDealTime());
            }else{
                employee[7]="---";
            }
            // 将该数组添加到testList中
            testList.add(employee);
        }
        return testList;

    }

    /**
     * 售后项目 -- 巡检任务详情导出
     *
     * @param id
     * @return
     */
    @Override
    public List<String[]> afterInspectTaskExportDetail(String id) {
        // 创建空列表
        List<String[]> testList = new ArrayList<>();
        // Tasks come from the inspect task service by project id; none yields a single row of 13
        // nulls, as in the question export.
        List<AfterInspectTaskListVO> taskListVO = afterInspectTaskService.getListByProjectId(id);
        if (CollectionUtil.isEmpty(taskListVO)) {
            testList.add(new String[13]);
            return testList;
        }

        List<OrganizeEntity> allCompanyList = organizeService.getAllCompanyList("");
        for (AfterInspectTaskListVO task : taskListVO) {
            // enabledMark is replaced by its executingState dictionary name, so the exported
            // status column shows text rather than the stored code.
            task.setEnabledMark(baseDataUtil.getDictName(task.getEnabledMark(), "executingState"));
            // Company names come from a linear scan of all companies for each task, stopping at
            // the first id match.
            for (OrganizeEntity company : allCompanyList) {
                if (StringUtils.isNotEmpty(task.getCompanyId())) {
                    if (company.getId().equals(task.getCompanyId())) {
                        task.setCompanyName(company.getFullName());
                        break;
                    }
                }
            }
        }

        for (int i = 0; i < taskListVO.size(); i++) {
            // 创建一个长度为13的字符串数组
            String[] employee = new String[13];
            AfterInspectTaskListVO listVO = taskListVO.get(i);
            // 列顺序：序号、项目名称、项目编号、巡检任务内容、任务状态、巡检人、录入时间
            employee[0] = String.valueOf(i + 1);
            employee[1] = listVO.getProjectName();
            employee[2] = listVO.getProjectCode();
            employee[3] = listVO.getInspectionContent();
            employee[4] = listVO.getEnabledMark();
            employee[5] = listVO.getInspectUserName();
            employee[6] = DateUtil.dateFormat(listVO.getCreatorTime());
            // 将该数组添加到testList中
            testList.add(employee);
        }
        return testList;

    }

    /**
     * 售后项目 -- 合同详情导出
     *
     * @param id
     * @return
     */
    @Override
    public List<String[]> rkContractExportDetail(String id) {
        // 创建空列表
        List<String[]> testList = new ArrayList<>();
        // id here is a contract id and the export is a single row; a missing contract yields one
        // row of 13 nulls.
        RkContractEntity info = rkContractService.getInfo(id);
        if (ObjectUtil.isEmpty(info)) {
            testList.add(new String[13]);
            return testList;
        }
        // 创建一个长度为13的字符串数组
        String[] employee = new String[13];
        // 列顺序：序号、合同名称、合同编号、金额（元）、返点金额（元）、质保（月）
        employee[0] = "1";
        employee[1] = info.getContractName();
        employee[2] = info.getContractCode();
        // String.valueOf turns a null amount into the text null, while the return amount and
        // warranty below print 0 when empty.
        employee[3] = String.valueOf(info.getContractAmount());

        if (ObjectUtil.isNotEmpty(info.getReturnAmount())) {
            employee[4] = String.valueOf(info.getReturnAmount());
        } else {
            employee[4] = "0";
        }

        if (ObjectUtil.isNotEmpty(info.getWarranty())) {
            employee[5] = String.valueOf(info.getWarranty());
        } else {
            employee[5] = "0";
        }

        // 将该数组添加到testList中
        testList.add(employee);
        return testList;
    }

    /**
     * Vo拼接
     *
     * @param list
     * @return
     */
    private List<AfterSalesQuestionListVO> appendVo(List<AfterSalesQuestionEntity> list) {
        // The first pass rewrites the entities in place, so the caller's list ends up holding
        // display names instead of codes and ids.
        for (AfterSalesQuestionEntity entity : list) {
            entity.setType(baseDataUtil.getDictName(entity.getType(), "problemType"));
            entity.setPriority(baseDataUtil.getDictName(entity.getPriority(), "problemPriority"));
            entity.setDealUser(baseDataUtil.userSelectValueNoAccount(entity.getDealUser()));
            // feedbackSource 3 puts the contact's name into creatorUserId instead of a looked-up
            // user name.
            if(entity.getFeedbackSource() == 3){
                entity.setCreatorUserId(entity.getContactsName());
            }else{
                entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
            }

        }
        // The JSON round trip copies matching properties into the VO type, carrying over the
        // values rewritten above.
        List<AfterSalesQuestionListVO> listVO = JsonUtil.getJsonToList(list, AfterSalesQuestionListVO.class);
        for (AfterSalesQuestionListVO afterSalesQuestionVO : listVO) {
            // The raw processedBy id is kept in processedById before processedBy is replaced by a
            // display name; swapping these two lines would store the name in both.
            afterSalesQuestionVO.setProcessedById(afterSalesQuestionVO.getProcessedBy());
            afterSalesQuestionVO.setProcessedBy(baseDataUtil.userSelectValueNoAccount(afterSalesQuestionVO.getProcessedBy()));
            afterSalesQuestionVO.setRegionManager(baseDataUtil.userSelectValue(afterSalesQuestionVO.getRegionManager()));
            afterSalesQuestionVO.setCreatorTimel(afterSalesQuestionVO.getCreatorTime());
            // enabledMark and fourState follow the same order: the code is saved first, then the
            // value is replaced by its problemStatus name.
            afterSalesQuestionVO.setEnabledMarkCode(afterSalesQuestionVO.getEnabledMark());
            afterSalesQuestionVO.setEnabledMark(baseDataUtil.getDictName(afterSalesQuestionVO.getEnabledMark(), "problemStatus"));
            afterSalesQuestionVO.setFourStateCode(afterSalesQuestionVO.getFourState());
            afterSalesQuestionVO.setFourState(baseDataUtil.getDictName(afterSalesQuestionVO.getFourState(), "problemStatus"));
            afterSalesQuestionVO.setFeedbackSourceDec(baseDataUtil.getDictName(afterSalesQuestionVO.getFeedbackSource()+"", "questionFeedbackSource"));
            // Elapsed time from creation to now is stored twice, as text from
            // DateUtils.dateDiffStr and as the value of DateUtil.dateDiff.
            String s = DateUtils.dateDiffStr(afterSalesQuestionVO.getCreatorTime(), new Date());
            afterSalesQuestionVO.setOverTimeStr(s);
            afterSalesQuestionVO.setOverTime(DateUtil.dateDiff(afterSalesQuestionVO.getCreatorTime(), new Date()));
            if (StrUtil.isNotEmpty(afterSalesQuestionVO.getProductId())) {
                // productId is a comma-separated list; the names come back joined with commas in
                // the order the product service returns them.
                List<String> productIdList = Arrays.asList(afterSalesQuestionVO.getProductId().split(","));
                List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(productIdList);
                String collect = listByProductIds.stream().map(CrmProductEntity::getProductName).collect(Collectors.joining(","));
                afterSalesQuestionVO.setProductName(collect);
            }
            if (StrUtil.isNotEmpty(afterSalesQuestionVO.getCustomerId())) {
                //客户
                CrmCustomerEntity byId = crmCustomerService.getById(afterSalesQuestionVO.getCustomerId());
                if (!ObjectUtil.isNull(byId)) {
                    afterSalesQuestionVO.setCustomerName(byId.getName());
                }
            }
            if (StringUtil.isNotEmpty(afterSalesQuestionVO.getCompanyId())) {
                OrganizeEntity byId1 = organizeService.getById(afterSalesQuestionVO.getCompanyId());
                if (!ObjectUtil.isNull(byId1)) {
                    afterSalesQuestionVO.setCompanyName(byId1.getFullName());
                }
            }
            // creatorUserId now holds a display name from the first pass, so the department is
            // found by real name, then through the user, then through the user's organize entity.
            if(StringUtils.isNotEmpty(afterSalesQuestionVO.getCreatorUserId())){
                UserEntity info = userService.getByRealName(afterSalesQuestionVO.getCreatorUserId());
                if(ObjectUtil.isNotEmpty(info)){
                    UserEntity info1 = userService.getInfo(info.getId());
                    if(ObjectUtil.isNotEmpty(info1)){
                        OrganizeEntity info2 = organizeService.getInfo(info1.getOrganizeId());
                        if(ObjectUtil.isNotEmpty(info2)){
                            afterSalesQuestionVO.setDepartmentName(info2.getFullName());
                        }
                    }
                }
            }

            String companyId = afterSalesQuestionVO.getCompanyId();
            if (StrUtil.isNotEmpty(companyId)) {
                OrganizeEntity byId1 = organizeService.getById(companyId);
                if (!ObjectUtil.isNull(byId1)) {
                    afterSalesQuestionVO.setCompanyName(byId1.getFullName());
                }
            }

        }
        return listVO;
    }


}
