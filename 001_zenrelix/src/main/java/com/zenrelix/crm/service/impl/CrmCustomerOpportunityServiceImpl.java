/*
 * Serves CRM opportunity records over MyBatis-Plus: filtered and paged listing, per-user and
 * per-period counts and grouped statistics, working out who reviews an opportunity, and sending
 * the assistance and status notifications. Listing and counting methods build one QueryWrapper in
 * stages; each added condition is AND-ed, and most of them end in
 * getCrmCustomerOpportunityQueryWrapper for the shared advanced filters. Reviewer rights come from
 * comma-separated role id lists held in lead-settings dictionary entries ("confirm",
 * "confirmCompany", "seeCurrentCompany"), matched against the current user's role ids. Status is
 * the integer enabled mark, and activity is stored as trend records: createTo writes them, and
 * several queries read them back by type, such as "verify", "close" or "assign".
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.database.data.DataSourceContextHolder;
import com.zenrelix.common.database.model.DataSourceModel;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.crm.constant.MessageTypeConst;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityRelationEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.mapper.CrmCustomerOpportunityMapper;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityCrForm;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityPagination;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmCustomerOpportunityStatisticsListVo;
import com.zenrelix.crm.model.crmcustomeropportunity.CrmDashboardopporCompanyVO;
import com.zenrelix.crm.model.datacenter.SaleDataSummaryVo;
import com.zenrelix.crm.service.CrmCustomerOpportunityRelationService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerOpportunityTrendsService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmLeadSettingsService;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.LinkMsgKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.PermissionEntityBase;
import com.zenrelix.system.permission.entity.RoleEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.entity.UserRelationEntity;
import com.zenrelix.system.permission.mapper.UserMapper;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.model.role.RolePagination;
import com.zenrelix.system.permission.model.user.page.PaginationUser;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeRelationService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.RoleService;
import com.zenrelix.system.permission.service.UserRelationService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.zenrelix.workitem.service.CrmWorkitemService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * CRM商机
 *
 */
@Service
public class CrmCustomerOpportunityServiceImpl extends ServiceImpl<CrmCustomerOpportunityMapper, CrmCustomerOpportunityEntity> implements CrmCustomerOpportunityService {

    /**
     * Supplies the current request's UserInfo. Most methods read the user id, organize id or
     * administrator flag from it, so they must run inside a logged-in request.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    @Autowired
    private UserService userService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private CrmCustomerOpportunityRelationService crmCustomerOpportunityRelationService;

    @Autowired
    private CrmProductCategoryService crmProductCategoryService;

    @Autowired
    private UserRelationService userRelationService;
    /**
     * The same mapper the ServiceImpl base uses, called directly here for its custom statements:
     * counts by create date, assignment counts, statistics and salesperson reminders.
     */
    @Autowired
    private CrmCustomerOpportunityMapper crmCustomerOpportunityMapper;
    @Autowired
    private OrganizeRelationService organizeRelationService;

    @Autowired
    private CrmCustomerOpportunityTrendsService crmCustomerOpportunityTrendsService;

    @Autowired
    private ServiceAllUtil serviceUtil;

    /**
     * Dictionary lookups by code. Every value read from it in this class is split on commas into a
     * list of role ids.
     */
    @Autowired
    private CrmLeadSettingsService crmleadsettingsService;

    @Autowired
    private RoleService roleService;

    /**
     * The service's own Spring bean. followByVisit and countByCustomerId query and update through
     * it rather than through this, so those calls go through the managed instance.
     */
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;

    /**
     * Provides the look-back interval in days that getStartAndEndDate subtracts for every period
     * statistic.
     */
    @Autowired
    private OpportunityPushConfig opportunityPushConfig;


    /**
     * Supplies the database type that picks the user-query dialect in getUserListByRoleCompany
     * and, outside multi-tenancy, the schema name.
     */
    @Autowired
    private DataSourceModel dataSourceModel;

    /**
     * Its multi-tenancy flag decides whether the schema name comes from the current data-source
     * context or from dataSourceModel.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;

    @Autowired
    private UserMapper userMapper;


    @Autowired
    private SysConfigService sysConfigService;

    /**
     * Delivers the TaskMsg objects assembled by sendMessage and setMessage.
     */
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;

    @Autowired
    private CrmWorkitemService crmWorkitemService;

    /**
     * Main listing. Each optional request part narrows one shared wrapper, and the narrowing steps
     * AND together. When a step can find no matching id, the method returns an empty list at once,
     * because leaving that condition out would widen the result instead. The advanced filters, the
     * sorting and the paging follow in that order.
     */
    @Override
    public List<CrmCustomerOpportunityEntity> getList(CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) {
        List<String> AllIdList = new ArrayList<>();
        UserInfo userInfo = userProvider.get();
        int total = 0;
        int crmCustomerOpportunityNum = 0;
        QueryWrapper<CrmCustomerOpportunityEntity> crmCustomerOpportunityQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityQueryWrapper, crmCustomerOpportunityPagination.getMenuId(), "crmCustomerOpportunity"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityObj)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper = (QueryWrapper<CrmCustomerOpportunityEntity>) crmCustomerOpportunityObj;
            crmCustomerOpportunityNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityQueryWrapper, crmCustomerOpportunityPagination.getMenuId(), "crmCustomerOpportunity"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityObj)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper = (QueryWrapper<CrmCustomerOpportunityEntity>) crmCustomerOpportunityObj;
            crmCustomerOpportunityNum++;
        }
        // 审核管理
        if ("verify".equals(crmCustomerOpportunityPagination.getSwitchType())) {
            // Verify mode. A user who holds any "confirm" role sees the entries made by every
            // holder of any "confirm" role; failing that, a holder of "confirmCompany" roles sees
            // the entries made by holders of the roles they share. Example: confirm = r1,r2 and
            // the user holds r2, so userIds becomes all users of r1 and r2.
            List<String> confirm = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
            List<String> confirmCompany = Arrays.asList(crmleadsettingsService.getInfoByCode("confirmCompany").getDicValue().split(","));
            List<String> userIds = new ArrayList<>();
            // The current user's role ids come from user relations of object type "role". Both
            // settings lists are compared against them.
            List<String> roleIds = userRelationService.getListByObjectType(userInfo.getUserId(), "role").stream()
                    .map(UserRelationEntity::getObjectId).collect(Collectors.toList());
            List<String> confirmString = findDuplicateString(confirm, roleIds);
            List<String> confirmCompanyString = findDuplicateString(confirmCompany, roleIds);
            if (confirmString.size() > 0) {
                userIds = userRelationService.getListByObjectIdAll(confirm).stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            } else if (confirmCompanyString.size() > 0) {
                List<String> duplicateString = findDuplicateString(confirmCompany, roleIds);
                userIds = userRelationService.getListByObjectIdAll(duplicateString).stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
            }
            // Opportunity ids from "close" and "verify" trends created by those users are merged.
            // Repeated ids are harmless inside IN. If the merged list is empty, the method returns
            // an empty result rather than running an unrestricted query.
            List<String> close = crmCustomerOpportunityTrendsService.getByTypeListCreate("close", userIds).stream().map(idItem -> idItem.getCustomerOpportunityId()).collect(Collectors.toList());
            List<String> verify = crmCustomerOpportunityTrendsService.getByTypeListCreate("verify", userIds).stream().map(idItem -> idItem.getCustomerOpportunityId()).collect(Collectors.toList());
            if (!ObjectUtil.isEmpty(close)) {
                verify.addAll(close);
            }
            if (ObjectUtil.isEmpty(verify)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, verify);
        }
        // A customer filter proceeds only when the source is "visit" or when an id list is already
        // supplied; otherwise the result is empty. The id list itself is applied later by the
        // advanced filters, so both conditions hold together.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCustomerId())) {
            crmCustomerOpportunityNum++;
            if (StringUtils.isNotBlank(crmCustomerOpportunityPagination.getSource()) && StringUtils.equals(crmCustomerOpportunityPagination.getSource(), "visit")) {
            } else if (ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getIdList())) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCustomerId, crmCustomerOpportunityPagination.getCustomerId());
        }
        // Examine mode restricts the list to the ids that controlOppoScope grants the current
        // user. If there are none, the result is empty.
        if ("examine".equals(crmCustomerOpportunityPagination.getSwitchType())) {
            List<String> list = controlOppoScope();
            if (ObjectUtil.isEmpty(list)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, list);
        }
        // Verify-person filter: keeps the opportunities on which that person created a "verify" or
        // "close" trend. If they created none, the result is empty.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getVerifyPerson())) {
            List<String> list = new ArrayList<>();
            list.add("verify");
            list.add("close");
            List<CrmCustomerOpportunityTrendsEntity> list1 = crmCustomerOpportunityTrendsService.list(Wrappers.lambdaQuery(CrmCustomerOpportunityTrendsEntity.class).eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId, crmCustomerOpportunityPagination.getVerifyPerson()).in(CrmCustomerOpportunityTrendsEntity::getType, list));
            if (ObjectUtil.isEmpty(list1)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, list1.stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList()));
        }
        // The address is first normalised by handleAddress and then matched with LIKE against
        // customer addresses. Only opportunities of the matching customers remain, and no matching
        // customer means an empty result.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCustomerAddress())) {
            String s = crmCustomerService.handleAddress(crmCustomerOpportunityPagination.getCustomerAddress());
            List<CrmCustomerEntity> list = crmCustomerService.list(Wrappers.lambdaQuery(CrmCustomerEntity.class).like(CrmCustomerEntity::getAddress, s));
            if (ObjectUtil.isEmpty(list)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getCustomerId, list.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList()));
        }
        // The shared advanced filters come after the mode-specific steps, so they can only narrow
        // what those steps already allowed.
        crmCustomerOpportunityQueryWrapper = getCrmCustomerOpportunityQueryWrapper(crmCustomerOpportunityPagination, crmCustomerOpportunityQueryWrapper);
        if (AllIdList.size() > 0) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, AllIdList);
        }
        // Without a sort index, the newest ids come first. Otherwise sidx must be a field declared
        // on the entity itself and carry @TableField, whose value is used as the column name.
        // "asc" in any case sorts ascending, and every other sort value sorts descending. An
        // unknown field, or one without the annotation, is logged and falls back to id descending.
        if (StringUtils.isEmpty(crmCustomerOpportunityPagination.getSidx())) {
            crmCustomerOpportunityQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityEntity::getId);
        } else {
            try {
                String sidx = crmCustomerOpportunityPagination.getSidx();
                CrmCustomerOpportunityEntity crmCustomerOpportunityEntity = new CrmCustomerOpportunityEntity();
                Field declaredField = crmCustomerOpportunityEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerOpportunityQueryWrapper = crmCustomerOpportunityPagination.getSort().toLowerCase().equals("asc") ?
                        crmCustomerOpportunityQueryWrapper.orderByAsc(value) : crmCustomerOpportunityQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerOpportunityQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<CrmCustomerOpportunityEntity> page = new Page<>(crmCustomerOpportunityPagination.getCurrentPage(), crmCustomerOpportunityPagination.getPageSize());
            // Runs one paged query with currentPage and pageSize, then hands the records and the
            // total row count to the pagination object. The list that setData returns is the
            // result.
            IPage<CrmCustomerOpportunityEntity> userIPage = this.page(page, crmCustomerOpportunityQueryWrapper);
            return crmCustomerOpportunityPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<CrmCustomerOpportunityEntity> list = new ArrayList<>();
            return crmCustomerOpportunityPagination.setData(list, list.size());
        }
    }

    /**
     * 高级搜索
     *
     * @param crmCustomerOpportunityPagination
     * @param crmCustomerOpportunityQueryWrapper
     * @return
     */
    private QueryWrapper<CrmCustomerOpportunityEntity> getCrmCustomerOpportunityQueryWrapper(CrmCustomerOpportunityPagination crmCustomerOpportunityPagination, QueryWrapper<CrmCustomerOpportunityEntity> crmCustomerOpportunityQueryWrapper) {
        // Category filter: opportunities linked to the given product category. If none are linked,
        // no condition is added, so the category is ignored rather than emptying the list.
        if (!ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getProductCategoryId())) {
            List<String> collect = crmCustomerOpportunityRelationService.getByCategory(crmCustomerOpportunityPagination.getProductCategoryId()).stream().map(item -> item.getCustomerOpportunityId()).collect(Collectors.toList());
            if (!ObjectUtil.isEmpty(collect)) {
                crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, collect);
            }
        }
        // Switch type "assistanceYet" leaves out enabled marks 6 and 7.
        if ("assistanceYet".equals(crmCustomerOpportunityPagination.getSwitchType())) {
            crmCustomerOpportunityQueryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getEnabledMark, "6").ne(CrmCustomerOpportunityEntity::getEnabledMark, "7");
        }
        // Excludes every enabled mark in the supplied collection.
        if (!ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getWhetherEnableMark())) {
            crmCustomerOpportunityQueryWrapper.lambda().notIn(CrmCustomerOpportunityEntity::getEnabledMark, crmCustomerOpportunityPagination.getWhetherEnableMark());
        }
        // whetherCreate holds a user id. Opportunities affiliated to that user are excluded.
        if (!ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getWhetherCreate())) {
            crmCustomerOpportunityQueryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getAffiliatedUserId, crmCustomerOpportunityPagination.getWhetherCreate());
        }
        if (!ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getAffiliatedUserId())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getAffiliatedUserId, crmCustomerOpportunityPagination.getAffiliatedUserId());
        }
        // An explicit id list is intersected with any id restriction the caller has already added.
        if (!ObjectUtil.isEmpty(crmCustomerOpportunityPagination.getIdList())) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, crmCustomerOpportunityPagination.getIdList());
        }
        // customerOppoId filters on the customer id column, in the same way as customerId does in
        // getList.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCustomerOppoId())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCustomerId, crmCustomerOpportunityPagination.getCustomerOppoId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getDescription())) {
            crmCustomerOpportunityQueryWrapper.lambda().like(CrmCustomerOpportunityEntity::getDescription, crmCustomerOpportunityPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCompanyId())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCompanyId, crmCustomerOpportunityPagination.getCompanyId());
        }
        // A company id list is applied together with the single companyId, so setting both
        // requires the single id to lie in the list.
        if (CollectionUtil.isNotEmpty(crmCustomerOpportunityPagination.getCompanyIdList())) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getCompanyId, crmCustomerOpportunityPagination.getCompanyIdList());
        }
        // Enabled-mark list and single enabled mark both apply when both are set.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getEnabledMarkList())) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getEnabledMark, crmCustomerOpportunityPagination.getEnabledMarkList());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getEnabledMark())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getEnabledMark, crmCustomerOpportunityPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getHelp())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getHelp, crmCustomerOpportunityPagination.getHelp());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getHelpScopt())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getHelpScopt, crmCustomerOpportunityPagination.getHelpScopt());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCreatorUserId())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCreatorUserId, crmCustomerOpportunityPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getLastModifyUserId())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getLastModifyUserId, crmCustomerOpportunityPagination.getLastModifyUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getLastModifyTime())) {
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getLastModifyTime, crmCustomerOpportunityPagination.getLastModifyTime());
        }
        // Repeats the creator filter as an IN on the single id, which gives the same rows as the
        // equality above.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCreatorUserId())) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getCreatorUserId, crmCustomerOpportunityPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCreatorTime())) {
            // creatorTime is a two-element list of epoch milliseconds as strings. The start is
            // converted by daFormatDate; the end is reduced to its day and widened to 23:59:59, so
            // two values on the same day cover that whole day.
            crmCustomerOpportunityQueryWrapper.lambda().between(CrmCustomerOpportunityEntity::getCreatorTime, DateUtil.daFormatDate(Long.valueOf(crmCustomerOpportunityPagination.getCreatorTime().get(0))), DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(crmCustomerOpportunityPagination.getCreatorTime().get(1))) + " 23:59:59"));
        }
        // Grade filter via customers of that grade. If no customer has the grade, no condition is
        // added and the grade is ignored.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCustomerGrade())) {
            List<CrmCustomerEntity> list = crmCustomerService.list(Wrappers.lambdaQuery(CrmCustomerEntity.class).eq(CrmCustomerEntity::getGrade, crmCustomerOpportunityPagination.getCustomerGrade()));
            if (!ObjectUtil.isEmpty(list)) {
                crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getCustomerId, list.stream().map(CrmCustomerEntity::getId).collect(Collectors.toList()));
            }
        }
        // Returns the same wrapper it was given, now carrying the added conditions, so callers may
        // also rely on the mutation.
        return crmCustomerOpportunityQueryWrapper;
    }

    /**
     * Lighter listing with plain equality and LIKE filters and no mode switches. dataType "0"
     * returns one page through the pagination object. Any other value returns every matching row
     * without paging, and the pagination data is left untouched.
     */
    @Override
    public List<CrmCustomerOpportunityEntity> getTypeList(CrmCustomerOpportunityPagination crmCustomerOpportunityPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int crmCustomerOpportunityNum = 0;
        QueryWrapper<CrmCustomerOpportunityEntity> crmCustomerOpportunityQueryWrapper = new QueryWrapper<>();
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true : false;
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityQueryWrapper, crmCustomerOpportunityPagination.getMenuId(), "crmCustomerOpportunity"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityObj)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper = (QueryWrapper<CrmCustomerOpportunityEntity>) crmCustomerOpportunityObj;
            crmCustomerOpportunityNum++;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmCustomerOpportunityObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerOpportunityQueryWrapper, crmCustomerOpportunityPagination.getMenuId(), "crmCustomerOpportunity"));
            if (ObjectUtil.isEmpty(crmCustomerOpportunityObj)) {
                return new ArrayList<>();
            }
            crmCustomerOpportunityQueryWrapper = (QueryWrapper<CrmCustomerOpportunityEntity>) crmCustomerOpportunityObj;
            crmCustomerOpportunityNum++;
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCustomerId())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCustomerId, crmCustomerOpportunityPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getDescription())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().like(CrmCustomerOpportunityEntity::getDescription, crmCustomerOpportunityPagination.getDescription());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getEnabledMark())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getEnabledMark, crmCustomerOpportunityPagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getHelp())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getHelp, crmCustomerOpportunityPagination.getHelp());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getHelpScopt())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getHelpScopt, crmCustomerOpportunityPagination.getHelpScopt());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCreatorUserId())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCreatorUserId, crmCustomerOpportunityPagination.getCreatorUserId());
        }
        // Same creator-time range rule as the advanced filters: the end day is widened to
        // 23:59:59.
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getCreatorTime())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().between(CrmCustomerOpportunityEntity::getCreatorTime, DateUtil.daFormatDate(Long.valueOf(crmCustomerOpportunityPagination.getCreatorTime().get(0))), DateUtil.stringToDate(DateUtil.daFormatYmd(Long.valueOf(crmCustomerOpportunityPagination.getCreatorTime().get(1))) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getLastModifyUserId())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getLastModifyUserId, crmCustomerOpportunityPagination.getLastModifyUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerOpportunityPagination.getLastModifyTime())) {
            crmCustomerOpportunityNum++;
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getLastModifyTime, crmCustomerOpportunityPagination.getLastModifyTime());
        }
        if (AllIdList.size() > 0) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, AllIdList);
        }
        // Same sort resolution as getList: an annotated entity field chosen by name, with a fall
        // back to id descending.
        if (StringUtils.isEmpty(crmCustomerOpportunityPagination.getSidx())) {
            crmCustomerOpportunityQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityEntity::getId);
        } else {
            try {
                String sidx = crmCustomerOpportunityPagination.getSidx();
                CrmCustomerOpportunityEntity crmCustomerOpportunityEntity = new CrmCustomerOpportunityEntity();
                Field declaredField = crmCustomerOpportunityEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmCustomerOpportunityQueryWrapper = crmCustomerOpportunityPagination.getSort().toLowerCase().equals("asc") ?
                        crmCustomerOpportunityQueryWrapper.orderByAsc(value) : crmCustomerOpportunityQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerOpportunityQueryWrapper.lambda().orderByDesc(CrmCustomerOpportunityEntity::getId);
            }
        }
        // Only "0" pages the result. Callers passing null or another code get the full list.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<CrmCustomerOpportunityEntity> page = new Page<>(crmCustomerOpportunityPagination.getCurrentPage(), crmCustomerOpportunityPagination.getPageSize());
                IPage<CrmCustomerOpportunityEntity> userIPage = this.page(page, crmCustomerOpportunityQueryWrapper);
                return crmCustomerOpportunityPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmCustomerOpportunityEntity> list = new ArrayList<>();
                return crmCustomerOpportunityPagination.setData(list, list.size());
            }
        } else {
            return this.list(crmCustomerOpportunityQueryWrapper);
        }
    }

    /**
     * All opportunities of one company, newest by creation time first.
     */
    @Override
    public List<CrmCustomerOpportunityEntity> getListByCompanyId(String companyId) {
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCompanyId, companyId).orderByDesc(CrmCustomerOpportunityEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Looks up a single opportunity by id, or null when there is none. The ordering has no effect
     * on a single id.
     */
    @Override
    public CrmCustomerOpportunityEntity getInfo(String id) {
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getId, id).orderByDesc(CrmCustomerOpportunityEntity::getCreatorTime);
        return getOne(queryWrapper);
    }

    /**
     * Builds the candidate helpers for an opportunity from its customer's address and its linked
     * product categories. The second address part selects a fixed user for four specific codes;
     * any other code selects sales managers found by company. The users are converted to UserInfo,
     * and each one's organizeId is replaced with a company short name for display.
     */
    @Override
    public List<UserInfo> getUserList(CrmCustomerOpportunityCrForm inputForm) {
        List<UserEntity> list = new ArrayList<>();
        // If the customer is not found, or has no address, nothing is collected and the method
        // returns an empty list.
        CrmCustomerEntity info = crmCustomerService.getInfo(inputForm.getCustomerId());
        if (!ObjectUtil.isEmpty(info)) {
            if (!ObjectUtil.isEmpty(info.getAddress())) {
                // The address is stored as a JSON-like array. Brackets and quotes are stripped and
                // the rest is split on commas, so ["p","c","d"] gives s = p and s1 = c. The
                // address needs at least two parts, or split[1] throws.
                String[] split = info.getAddress().replace("[", "").replace("]", "").replace("\"", "").split(",");
                String s = split[0];
                String s1 = split[1];
                PaginationUser pagination = new PaginationUser();
                List<String> addressList = new ArrayList<>();
                addressList.add(s);
                addressList.add(s1);
                pagination.setPageSize(10000L);
                pagination.setAddress(addressList);
                // 销售经理角色id
                List<String> roleList = new ArrayList<>();
                // The role list holds only the sales-manager role constant, so only holders of
                // that role can be returned by the company search.
                roleList.add(CrmConstants.SALES_MANAGER);
                List<String> collectCompany = CollectionUtil.list(false);
                List<String> listByOppoId = CollectionUtil.list(false);
                // Product categories linked to this opportunity (inputForm id). Their distinct
                // parent ids are the companies whose staff are searched.
                listByOppoId = crmCustomerOpportunityRelationService.getListByOppoId(inputForm.getId()).stream().map(item -> item.getProductCategoryId()).collect(Collectors.toList());
                collectCompany = crmProductCategoryService.getInfoByIdList(listByOppoId).stream().map(item -> item.getParentId()).distinct().collect(Collectors.toList());
                // 获取公司角色一一对应的员工
                List<String> listByRoleIds = getUserListByRoleCompany(roleList, collectCompany);
                // Fixed user records loaded by id. Each is added only when the lookup returns a
                // record, so a missing account is skipped without error.
                UserEntity yangYong = userService.getInfo("410818951782602629");
                UserEntity xuKe = userService.getInfo("618809241418862085");
                UserEntity weiQingGui = userService.getInfo("410819047693752197");

                UserEntity gaoBing = userService.getInfo("410818992479934341");
                // A linked category equal to HOU_QIN_PRODUCT_ID adds one fixed user, whatever
                // branch the address code takes below.
                if (listByOppoId.contains(CrmConstants.HOU_QIN_PRODUCT_ID) && ObjectUtil.isNotEmpty(yangYong)) {
                    list.add(yangYong);
                }
                // The second address part picks exactly one fixed user for four specific codes.
                // Example: s1 = "42" adds only that code's user, and the company sales managers
                // are not used. Any other code falls back to listByRoleIds.
                if (StrUtil.equals(s1, "31")) {
                    if (ObjectUtil.isNotEmpty(xuKe)) {
                        list.add(xuKe);
                    }
                } else if (StrUtil.equals(s1, "42")) {
                    if (ObjectUtil.isNotEmpty(weiQingGui)) {
                        list.add(weiQingGui);
                    }
                } else if (StrUtil.equals(s1, "45")) {
                    if (ObjectUtil.isNotEmpty(gaoBing)) {
                        list.add(gaoBing);
                    }
                } else if (StrUtil.equals(s1, "41")) {
                    if (ObjectUtil.isNotEmpty(yangYong)) {
                        list.add(yangYong);
                    }
                } else {
                    // 当前商机所属公司 = 商机市场人员所属公司
                    if (ObjectUtil.isNotEmpty(listByRoleIds)) {
                        listByRoleIds.stream().forEach(i -> {
                            UserEntity userEntity = userService.getInfo(i);
                            if (ObjectUtil.isNotEmpty(userEntity)) {
                                list.add(userEntity);
                            }

                        });
                    }
                }
            }
        }
        // Drops repeated entries, such as the same fixed user added by both the product rule and
        // the address rule, before the conversion to UserInfo.
        List<UserEntity> distinctList = list.stream().distinct().collect(Collectors.toList());
        List<UserInfo> listVO = JsonUtil.getJsonToList(distinctList, UserInfo.class);
        // Each user's organization must exist. The second id in its comma-separated organize id
        // tree is loaded, and the shortName from that node's property JSON replaces organizeId.
        // Example: tree "root,co,dept" takes the short name of co. A tree with fewer than two ids
        // keeps the original organizeId.
        listVO.stream().forEach(item -> {
            String[] split = organizeService.getInfo(item.getOrganizeId()).getOrganizeIdTree().split(",");
            if (split.length >= 2) {
                OrganizeEntity infoOrganize = organizeService.getInfo(split[1]);
                OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(infoOrganize.getPropertyJson(), OrganizeCrModel.class);
                item.setOrganizeId(jsonToBean.getShortName());
            }
        });
        return listVO;
    }

    /**
     * Returns the ids of users who both hold one of the given roles and belong to one of the given
     * companies or their sub-organizations. The result is empty when either side yields nobody.
     */
    public List<String> getUserListByRoleCompany(List<String> roleId, List<String> companyId) {
        // All users related to any of the role ids. Their user ids form the role side of the final
        // intersection.
        List<String> listByObjectIdAll = userRelationService.getListByObjectIdAll(roleId).stream().distinct().map(item -> item.getUserId()).collect(Collectors.toList());
        List<UserEntity> entityList = new ArrayList<>();
        if (!ObjectUtil.isEmpty(companyId)) {
            for (Integer i = 0; i < companyId.size(); i++) {
                String organizeId = companyId.get(i);
                // For each company, the ids of the organizations under it are passed to the user
                // query along with the company id itself.
                List<String> orgIdList = organizeService.getUnderOrganizations(organizeId);
                List<String> query = null;
                String dbSchema = "";
                // With multi-tenancy on, the schema is the name of the data source bound to the
                // current context; otherwise it is the configured schema.
                if (Boolean.parseBoolean(configValueUtil.getMultiTenancy())) {
                    dbSchema = DataSourceContextHolder.getDatasourceName();
                } else {
                    dbSchema = dataSourceModel.getDbSchema();
                }
                // 系统集成《金仓数据库》
                if ("kingbasees".equalsIgnoreCase(dataSourceModel.getDbType())) {
                    query = userMapper.queryKingbase(organizeId, orgIdList, null, dbSchema, "1", "0");
                } else if ("oracle".equalsIgnoreCase(dataSourceModel.getDbType())) {
                    query = userMapper.queryOracle(organizeId, orgIdList, null, "1", "0");
                } else if ("dm8".equalsIgnoreCase(dataSourceModel.getDbType())) {
                    query = userMapper.queryDm(organizeId, orgIdList, null, dbSchema, "1", "0");
                } else {
                    query = userMapper.query(organizeId, orgIdList, null, "1", "0", null, null);
                }
                if (!ObjectUtil.isEmpty(query)) {
                    // Each returned id is loaded as a full UserEntity with its own query, so the
                    // cost grows with the number of users in the company.
                    for (Object userIds : query) {
                        QueryWrapper<UserEntity> queryWrapper = new QueryWrapper<>();
                        queryWrapper.lambda().eq(UserEntity::getId, userIds);
                        entityList.add(userService.getOne(queryWrapper));
                    }
                }
            }
        }
        // Intersects company user ids with role user ids through findDuplicateString. The order of
        // the result is therefore the map iteration order, not the input order.
        if (!ObjectUtil.isEmpty(entityList) && !ObjectUtil.isEmpty(listByObjectIdAll)) {
            List<String> companyCollect = entityList.stream().distinct().map(item -> item.getId()).collect(Collectors.toList());
            return findDuplicateString(companyCollect, listByObjectIdAll);
        }
        return new ArrayList<>();
    }

    private static List<UserEntity> findDuplicate(List<UserEntity> list1, List<String> list2) {

        if (!ObjectUtil.isEmpty(list1) && !ObjectUtil.isEmpty(list2)) {
            List<UserEntity> duplicate = new ArrayList<>();
            Map<String, Integer> map = new HashMap<String, Integer>();
            List<UserEntity> list3 = new ArrayList<>(new HashSet<UserEntity>(list1));
            List<String> list4 = new ArrayList<>(new HashSet<String>(list2));
            for (UserEntity s : list3) {
                map.put(s.getId(), 1);
            }
            for (String s : list4) {
                map.put(s, map.get(s) == null ? 1 : 2);
            }
            for (Map.Entry<String, Integer> m : map.entrySet()) {
                if (m.getValue() == 2) {
                    duplicate.addAll(list1.stream().filter(item -> item.getId().equals(m.getKey())).collect(Collectors.toList()));
                }
            }
            return duplicate;
        }
        return null;
    }

    /**
     * Returns the distinct strings found in both lists. Example: list1 = [a,b,b] and list2 =
     * [b,c]; the map holds a=1, b=1, then b=2, c=1, so the result is [b].
     */
    public List<String> findDuplicateString(List<String> list1, List<String> list2) {
        if (!ObjectUtil.isEmpty(list1) && !ObjectUtil.isEmpty(list2)) {
            List<String> duplicate = new ArrayList<>();
            Map<String, Integer> map = new HashMap<>();
            // Deduplicating both inputs first means a value repeated inside one list can never
            // reach 2 on its own.
            List<String> list3 = new ArrayList<>(new HashSet<String>(list1));
            List<String> list4 = new ArrayList<>(new HashSet<String>(list2));
            for (String s : list3) {
                map.put(s, 1);
            }
            // Keys found only in list2 are set to 1, so they are not counted as shared.
            for (String s : list4) {
                map.put(s, map.get(s) == null ? 1 : 2);
            }
            for (Map.Entry<String, Integer> m : map.entrySet()) {
                if (m.getValue() == 2) {
                    duplicate.add(m.getKey());
                }
            }
            // The order follows HashMap iteration, so callers must not depend on it.
            return duplicate;
        }
        // An empty or null list on either side gives a new empty list, never null, so callers can
        // call size() on the result directly.
        return new ArrayList<>();
    }

    /**
     * Inserts the entity as given. The id and the audit fields are whatever the caller has set.
     */
    @Override
    public void create(CrmCustomerOpportunityEntity entity) {
        this.save(entity);
    }

    /**
     * The path id overwrites any id carried in the entity before the update by primary key.
     */
    @Override
    public boolean update(String id, CrmCustomerOpportunityEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Counts opportunities created from the start of the current month up to now.
     */
    @Override
    public long createOppoCount() {
        Date beginDayOfMonth = DateUtil.getBeginDayOfMonth();
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ge(CrmCustomerOpportunityEntity::getCreatorTime, beginDayOfMonth).le(CrmCustomerOpportunityEntity::getCreatorTime, new Date());
        long count = this.count(queryWrapper);
        return count;
    }

    /**
     * A null entity is ignored. Otherwise the row is deleted by the entity's id.
     */
    @Override
    public void delete(CrmCustomerOpportunityEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Same month-to-date window, limited to one enabled mark. Grouping by id gives one row per
     * opportunity, and the rows are counted in memory by the list size.
     */
    @Override
    public long oppoTurnTotal(long type) {
        Date beginDayOfMonth = DateUtil.getBeginDayOfMonth();
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ge(CrmCustomerOpportunityEntity::getCreatorTime, beginDayOfMonth).le(CrmCustomerOpportunityEntity::getCreatorTime, new Date()).eq(CrmCustomerOpportunityEntity::getEnabledMark, type).groupBy(CrmCustomerOpportunityEntity::getId);
        return this.list(queryWrapper).size();
    }

    /**
     * The select clause names DISTINCT customer_id, and the correlated NOT EXISTS keeps only
     * customers that have no row in crm_product_relation. The backtick-quoted table name follows
     * MySQL syntax.
     */
    @Override
    public long getCustomerNoProduct() {
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("DISTINCT customer_id").notExists("SELECT customer_id  FROM `crm_product_relation` WHERE customer_id = crm_customer_opportunity.customer_id");
        return this.count(queryWrapper);
    }

    /**
     * Passes the date strings to the mapper's custom query under the keys startDate and endDate,
     * which that statement reads. The call runs within a dynamic-datasource transaction.
     */
    @Override
    @DSTransactional
    public List<CrmDashboardopporCompanyVO> getCountByCreateDate(String startDate, String endDate) {
        Map date = new HashMap();
        date.put("startDate", startDate);
        date.put("endDate", endDate);
        return crmCustomerOpportunityMapper.getCountByCreateDate(date);
    }

    /**
     * Sends an assistance request for one opportunity as a task message. The body lists the linked
     * product categories, the creator, the tracker and the time. The opportunity, its creator and
     * its affiliated user must all exist, or the real-name lookups fail.
     */
    public void sendMessage(List<String> userId, String opportunityId, String remindTitle, String content) throws Exception {
        // Recipients are deduplicated first, so the comma-joined list never names a user twice.
        List<String> toUserIds = userId.stream().distinct().collect(Collectors.toList());
        TaskMsg taskMsg = new TaskMsg();
        taskMsg.setTaskCode("商机协助");
        taskMsg.setSendCode("CustomerMessageTemplate");
        String messageTime = DateUtil.dateFormat(new Date());
        UserInfo userInfo = userProvider.get();

        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(MessageTypeConst.OPPORTUNITY);
        sentMessageForm.setToUserIds(toUserIds);
        sentMessageForm.setTemplateId("377804283732595076");
        // An empty title or content falls back to the default assistance text. The form is used
        // only to hold these values for the message maps below.
        sentMessageForm.setTitle(ObjectUtil.isEmpty(remindTitle) ? "有商机需要协助！" : remindTitle);
        sentMessageForm.setContent(ObjectUtil.isEmpty(content) ? "有商机需要协助！" : content);
        CrmCustomerOpportunityEntity info = this.getInfo(opportunityId);
        String CreatorUser = userService.getInfo(info.getCreatorUserId()).getRealName();
        String AffiliatedUser = userService.getInfo(info.getAffiliatedUserId()).getRealName();
        String MessageTime = DateUtil.dateFormat(new Date());

        String category = "";

        // Category names of all distinct linked categories, joined with "-". Example: categories A
        // and B give "A-B". No links leave it empty.
        List<CrmCustomerOpportunityRelationEntity> listByOppoId = crmCustomerOpportunityRelationService.getListByOppoId(opportunityId);
        if (!ObjectUtil.isEmpty(listByOppoId)) {
            List<String> collectProduct = listByOppoId.stream().map(item -> item.getProductCategoryId()).distinct().collect(Collectors.toList());
            if (!ObjectUtil.isEmpty(collectProduct)) {
                List<CrmProductCategoryEntity> infoByIdList = crmProductCategoryService.getInfoByIdList(collectProduct);
                String categoryName = infoByIdList.stream().map(item -> item.getName()).collect(Collectors.joining("-", "", ""));
                category = categoryName;
            }
        }

        // The multi-line body goes into the business keys as "content", next to the title and a
        // formatted send time.
        String contentWechat = sentMessageForm.getContent() + "\n" +
                "关联产品:" + category + "\n" +
                "发起人:" + CreatorUser + "\n" +
                "跟踪人:" + AffiliatedUser + "\n" +
                "消息时间:" + MessageTime;


        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("title", sentMessageForm.getTitle());
        parameterMap.put("content", contentWechat);
        parameterMap.put("MessageTime", messageTime);
        LinkMsgKeys linkMsgKeys = new LinkMsgKeys();
        linkMsgKeys.setLinkUrl("");
        linkMsgKeys.setKeys(parameterMap);
        taskMsg.setBusinessKey(linkMsgKeys);
        // The app and PC links both carry the opportunity id as a query parameter. otherKey
        // repeats the id, the sender's user name, the title and the names for the template.
        CustomKeysLink customKeysLink = new CustomKeysLink();
        customKeysLink.setTermType(TermTypeEnum.TERM_APP_PC.getCode());
        customKeysLink.setAppUrl("/#/pages/crm/opportunity/oppDetail?id=" + opportunityId);
        customKeysLink.setPcUrl("/#/crm/crmcustomeropportunity?id=" + opportunityId);
        Map<String, String> map = new HashMap<>();
        map.put("id", opportunityId);
        map.put("name", userInfo.getUserName());
        map.put("title", sentMessageForm.getTitle());
        map.put("CreatorUser", CreatorUser);
        map.put("AffiliatedUser", AffiliatedUser);
        map.put("MessageTime", MessageTime);
        customKeysLink.setOtherKey(map);
        taskMsg.setCustomKey(customKeysLink);
        // The task message takes the recipients as one comma-separated string.
        taskMsg.setToUserIds(String.join(",", toUserIds));
        sendTaskMsgUtils.sendTaskMsg(taskMsg);
    }

    /**
     * Same task-message pipeline as sendMessage, for status notices about an opportunity, using a
     * different task code and template. Here the title picks which names appear in the body.
     */
    public void setMessage(List<String> userId, String opportunityId, String remindTitle, String content) throws Exception {
        List<String> toUserIds = userId.stream().distinct().collect(Collectors.toList());
        TaskMsg taskMsg = new TaskMsg();
        taskMsg.setTaskCode("商机动态提醒");
        taskMsg.setSendCode("CustomeropportunityMessageTemplate");
        String messageTime = DateUtil.dateFormat(new Date());
        UserInfo userInfo = userProvider.get();

        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(MessageTypeConst.OPPORTUNITY);
        sentMessageForm.setToUserIds(toUserIds);
        sentMessageForm.setTemplateId("377804283732595076");
        sentMessageForm.setTitle(ObjectUtil.isEmpty(remindTitle) ? "有新的商机！" : remindTitle);
        sentMessageForm.setContent(ObjectUtil.isEmpty(content) ? "有新的商机！" : content);
        CrmCustomerOpportunityEntity info = this.getInfo(opportunityId);
        String CreatorUser = userService.getInfo(info.getCreatorUserId()).getRealName();
        String AffiliatedUser = userService.getInfo(info.getAffiliatedUserId()).getRealName();
        String MessageTime = DateUtil.dateFormat(new Date());

        String category = "";

        List<CrmCustomerOpportunityRelationEntity> listByOppoId = crmCustomerOpportunityRelationService.getListByOppoId(opportunityId);
        if (!ObjectUtil.isEmpty(listByOppoId)) {
            List<String> collectProduct = listByOppoId.stream().map(item -> item.getProductCategoryId()).distinct().collect(Collectors.toList());
            if (!ObjectUtil.isEmpty(collectProduct)) {
                List<CrmProductCategoryEntity> infoByIdList = crmProductCategoryService.getInfoByIdList(collectProduct);
                String categoryName = infoByIdList.stream().map(item -> item.getName()).collect(Collectors.joining("-", "", ""));
                category = categoryName;
            }
        }

        String contentWechat = null;
        List<String> tempUserIds = new ArrayList<>();
        tempUserIds.add(userInfo.getUserId());
        // Default body: content, categories, time, then the creator and the tracker.
        contentWechat = sentMessageForm.getContent() + "\n" +
                "关联产品:" + category + "\n" +
                "时间:" + MessageTime + "\n" +
                "发起人:" + CreatorUser + "\n" +
                "跟踪人:" + AffiliatedUser;

        // An exact title match selects a body variant. The assignment notice names the current
        // user as assigner; the approval notice names the current user as reviewer; the
        // assistance-response notice shows the tracker and lists the creator as helper. Any other
        // title keeps the default body.
        if (sentMessageForm.getTitle().equals("有指派给您的商机！")) {
            contentWechat = sentMessageForm.getContent() + "\n" +
                    "关联产品:" + category + "\n" +
                    "时间:" + MessageTime + "\n" +
                    "发起人:" + CreatorUser + "\n" +
                    "指派人:" + userService.getInfo(userInfo.getUserId()).getRealName();
        } else if (sentMessageForm.getTitle().equals("您提交的商机已通过审核。")) {
            contentWechat = sentMessageForm.getContent() + "\n" +
                    "关联产品:" + category + "\n" +
                    "时间:" + MessageTime + "\n" +
                    "发起人:" + CreatorUser + "\n" +
                    "审核人:" + userService.getInfo(userInfo.getUserId()).getRealName();
        } else if (sentMessageForm.getTitle().equals("您发出的协助申请有人响应")) {
            contentWechat = sentMessageForm.getContent() + "\n" +
                    "关联产品:" + category + "\n" +
                    "时间:" + MessageTime + "\n" +
                    "跟踪人:" + AffiliatedUser + "\n" +
                    "协助人:" + CreatorUser;
        }


        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("title", sentMessageForm.getTitle());
        parameterMap.put("content", contentWechat);
        parameterMap.put("MessageTime", messageTime);
        LinkMsgKeys linkMsgKeys = new LinkMsgKeys();
        linkMsgKeys.setLinkUrl("");
        linkMsgKeys.setKeys(parameterMap);
        taskMsg.setBusinessKey(linkMsgKeys);

        CustomKeysLink customKeysLink = new CustomKeysLink();
        customKeysLink.setTermType(TermTypeEnum.TERM_APP_PC.getCode());
        customKeysLink.setAppUrl("/#/pages/crm/opportunity/oppDetail?id=" + opportunityId);
        customKeysLink.setPcUrl("/#/crm/crmcustomeropportunity?id=" + opportunityId);
        Map<String, String> map = new HashMap<>();
        map.put("id", opportunityId);
        map.put("name", userInfo.getUserName());
        map.put("title", sentMessageForm.getTitle());
        map.put("CreatorUser", CreatorUser);
        map.put("AffiliatedUser", AffiliatedUser);
        map.put("MessageTime", MessageTime);
        customKeysLink.setOtherKey(map);
        taskMsg.setCustomKey(customKeysLink);
        taskMsg.setToUserIds(String.join(",", toUserIds));
        sendTaskMsgUtils.sendTaskMsg(taskMsg);
    }

    /**
     * Returns the ids of opportunities the current user may examine. Holders of a "confirm" role
     * get every opportunity with mark 3, plus those with mark 1 that their creator's company
     * cannot review itself. Holders of only a "confirmCompany" role get mark-1 opportunities of
     * their own company. Everyone else gets an empty list.
     */
    public List<String> controlOppoScope() {
        UserInfo userInfo = userProvider.get();
        List<String> temp = new ArrayList<>();
        // The enabled marks 1 and 3 are the only ones loaded in the "confirm" branch.
        temp.add("1");
        temp.add("3");
        List<CrmCustomerOpportunityEntity> list = new ArrayList<>();
        List<String> oppoIds = new ArrayList<>();
        List<String> confirm = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        // The role relations are read with object type "Role" here.
        List<UserRelationEntity> role = userRelationService.getListByObjectType(userInfo.getUserId(), "Role");
        List<String> roleIds = role.stream().map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        List<String> confirmCompany = Arrays.asList(crmleadsettingsService.getInfoByCode("confirmCompany").getDicValue().split(","));
        // 若当前人是任意公司的一般管理员
        if (!Collections.disjoint(roleIds, confirm)) {
            // 管辖的商机范围内容
            list = list(Wrappers.lambdaQuery(CrmCustomerOpportunityEntity.class).in(CrmCustomerOpportunityEntity::getEnabledMark, temp));
            // Mark 3 is always included. A mark-1 opportunity is skipped when its creator, the
            // creator's company, its first product relation or that category cannot be found.
            for (CrmCustomerOpportunityEntity crmCustomerOpportunityEntity : list) {
                if (crmCustomerOpportunityEntity.getEnabledMark() == 3) {
                    oppoIds.add(crmCustomerOpportunityEntity.getId());
                } else {
                    UserEntity createUser = userService.getInfo(crmCustomerOpportunityEntity.getCreatorUserId());
                    if (ObjectUtil.isNull(createUser)) {
                        continue;
                    }
                    OrganizeEntity companyById = organizeService.getDirectlyUnderCompanyById(createUser.getOrganizeId());
                    if (ObjectUtil.isNull(companyById)) {
                        continue;
                    }
                    String userCompany = companyById.getId();
                    List<CrmCustomerOpportunityRelationEntity> list1 = crmCustomerOpportunityRelationService.list(Wrappers.lambdaQuery(CrmCustomerOpportunityRelationEntity.class).eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, crmCustomerOpportunityEntity.getId()));
                    if (ObjectUtil.isEmpty(list1)) {
                        continue;
                    }
                    // Only the first linked category is checked, so an opportunity spanning
                    // several companies is judged by its first relation alone.
                    CrmProductCategoryEntity one = crmProductCategoryService.getOne(Wrappers.lambdaQuery(CrmProductCategoryEntity.class).eq(CrmProductCategoryEntity::getId, list1.get(0).getProductCategoryId()));
                    if (ObjectUtil.isEmpty(one)) {
                        continue;
                    }
                    // If the category belongs to a company other than the creator's, the "confirm"
                    // holder reviews it.
                    if (!userCompany.equals(one.getParentId())) {
                        oppoIds.add(crmCustomerOpportunityEntity.getId());
                        continue;
                    }
                    // If the creator's own company has no "confirmCompany" reviewers, the
                    // opportunity also goes to the "confirm" holder.
                    List<String> companyRoles = getCompanyRoles(userCompany);
                    if (ObjectUtil.isEmpty(companyRoles)) {
                        oppoIds.add(crmCustomerOpportunityEntity.getId());
                        continue;
                    }
                }
            }
        } else if (!Collections.disjoint(roleIds, confirmCompany)) {
            // 若当前人是任意公司的管理员
            list = list(Wrappers.lambdaQuery(CrmCustomerOpportunityEntity.class).in(CrmCustomerOpportunityEntity::getEnabledMark, "1"));
            // 管辖的商机范围内容
            for (CrmCustomerOpportunityEntity crmCustomerOpportunityEntity : list) {
                // In the "confirmCompany" branch, only mark 1 is loaded. An opportunity is
                // included when the parent of its first category, the creator's company and the
                // current user's organize id are all the same. Example: category under company C,
                // creator in C, current user's organizeId C, so the opportunity is included.
                List<CrmCustomerOpportunityRelationEntity> list1 = crmCustomerOpportunityRelationService.list(Wrappers.lambdaQuery(CrmCustomerOpportunityRelationEntity.class).eq(CrmCustomerOpportunityRelationEntity::getCustomerOpportunityId, crmCustomerOpportunityEntity.getId()));
                if (ObjectUtil.isEmpty(list1)) {
                    continue;
                }
                CrmProductCategoryEntity one = crmProductCategoryService.getOne(Wrappers.lambdaQuery(CrmProductCategoryEntity.class).eq(CrmProductCategoryEntity::getId, list1.get(0).getProductCategoryId()));
                if (ObjectUtil.isEmpty(one)) {
                    continue;
                }
                UserEntity createUser = userService.getInfo(crmCustomerOpportunityEntity.getCreatorUserId());
                if (ObjectUtil.isNull(createUser)) {
                    continue;
                }
                OrganizeEntity companyById = organizeService.getDirectlyUnderCompanyById(createUser.getOrganizeId());
                if (ObjectUtil.isNull(companyById)) {
                    continue;
                }
                if (one.getParentId().equals(companyById.getId()) && userInfo.getOrganizeId().equals(one.getParentId())) {
                    oppoIds.add(crmCustomerOpportunityEntity.getId());
                }
            }
        }
        return oppoIds;
    }

    // 根据字典编码获得所有相关角色获得对应员工
    public List<String> getVerifyType(String verifyType) {
        // Users of any role in the list may appear more than once. Callers use the result with
        // contains, so repeats do not matter.
        List<String> strings = Arrays.asList(crmleadsettingsService.getInfoByCode(verifyType).getDicValue().split(","));
        // 获得该角色下的所有员工
        List<UserRelationEntity> role = userRelationService.getListByObjectIdAll(strings);
        List<String> collectUser = role.stream().map(item -> item.getUserId()).collect(Collectors.toList());
        return collectUser;
    }


    // 获取该公司的审核人员 公司管理员+商机市场总监
    public List<String> getCompanyRoles(String companyId) {
        // 商机市场总监
        List<String> confirmCompany = Arrays.asList(crmleadsettingsService.getInfoByCode("confirmCompany").getDicValue().split(","));
        // Only the first 500 roles visible for the company are considered. Those that also appear
        // in "confirmCompany" decide the reviewers.
        RolePagination pagination = new RolePagination();
        pagination.setOrganizeId(companyId);
        pagination.setCurrentPage(1L);
        pagination.setPageSize(500L);
        pagination.setSort("desc");
        List<RoleEntity> listByDataPermission = roleService.getListByDataPermission(pagination);
        List<String> allRoleIdsByCompany = listByDataPermission.stream().map(PermissionEntityBase::getId).collect(Collectors.toList());
        List<String> duplicateString = findDuplicateString(allRoleIdsByCompany, confirmCompany);
        if (ObjectUtil.isNotEmpty(duplicateString)) {
            // Returns the users holding the shared roles. Example: company roles [r1,r3] and
            // confirmCompany [r3,r5] give the users of r3.
            List<UserRelationEntity> role = userRelationService.getListByObjectIdAll(duplicateString);
            List<String> collectUser = role.stream().map(item -> item.getUserId()).collect(Collectors.toList());
            return collectUser;
        }
        // When no role is shared, the empty list from findDuplicateString is returned, so callers
        // check for emptiness, not null.
        return duplicateString;
    }


    /**
     * Maps the given role ids to a menu level code. Any role in "confirm" or "seeCurrentCompany"
     * gives "10"; otherwise a "confirmCompany" role gives "20"; then two fixed role ids give "30"
     * and "40"; all remaining cases give "50".
     */
    public String getCurrentUserMenu(List<String> roles) {
        List<String> confirm = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        List<String> confirmCompany = Arrays.asList(crmleadsettingsService.getInfoByCode("confirmCompany").getDicValue().split(","));
        List<String> seeCurrentCompany = Arrays.asList(crmleadsettingsService.getInfoByCode("seeCurrentCompany").getDicValue().split(","));
        // 若当前人是任意公司的一般管理员
        if (Collections.disjoint(confirm, roles) && Collections.disjoint(seeCurrentCompany, roles)) {
            if (!Collections.disjoint(confirmCompany, roles)) {
                return "20";
            } else {
                if (roles.contains("393332114319269829")) {
                    return "30";
                } else if (roles.contains("494517180935703621")) {
                    return "40";
                }
                return "50";
            }
        } else {
            return "10";
        }
    }


    /**
     * Counts opportunities per company over the configured look-back window ending at endDate.
     * Mark 0 is excluded, and each row is a map holding companyId and oppCount.
     */
    @Override
    public List countByCompany(String endDate) {
        HashMap map = this.getStartAndEndDate(endDate);
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("company_id as companyId,count(*)  as oppCount");
        queryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getEnabledMark, "0");
        queryWrapper.lambda().between(CrmCustomerOpportunityEntity::getCreatorTime,
                DateUtil.stringToDate(map.get("startDate").toString()),
                DateUtil.stringToDate(map.get("nowDate").toString()));
        queryWrapper.groupBy("company_id");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    @Override
    public List countByUser(String endDate) {
        // Same window and exclusion as countByCompany, grouped by creator instead.
        HashMap map = this.getStartAndEndDate(endDate);
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("creator_user_id as creatorUserId,count(*)  as oppCount");
        queryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getEnabledMark, "0");
        queryWrapper.lambda().between(CrmCustomerOpportunityEntity::getCreatorTime,
                DateUtil.stringToDate(map.get("startDate").toString()),
                DateUtil.stringToDate(map.get("nowDate").toString()));
        queryWrapper.groupBy("creator_user_id");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    @Override
    public List countByAssignUser(String endDate) {
        // Counts per affiliated user, aliased as creatorUserId so callers can read it like
        // countByUser. Marks 0, 1 and 5 are left out.
        HashMap map = this.getStartAndEndDate(endDate);
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("affiliated_user_id as creatorUserId,count(*)  as oppCount");
        queryWrapper.lambda().notIn(CrmCustomerOpportunityEntity::getEnabledMark, "0", "1", "5");
        queryWrapper.lambda().between(CrmCustomerOpportunityEntity::getCreatorTime,
                DateUtil.stringToDate(map.get("startDate").toString()),
                DateUtil.stringToDate(map.get("nowDate").toString()));
        queryWrapper.groupBy("affiliated_user_id");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    @Override
    public List countByVerify(String endDate) {
        HashMap map = this.getStartAndEndDate(endDate);
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        // The CASE folds marks into three buckets: 5 stays 5, 1 stays 1, and every other mark
        // except the excluded 0 becomes 2. Example: marks 2, 3 and 6 all count under '2'. The
        // GROUP BY repeats the same expression so the buckets match.
        queryWrapper.select("CASE WHEN enabled_mark = '5' THEN '5' WHEN enabled_mark = '1' THEN '1' ELSE '2' END as enabled_mark,count(*)  as oppCount");
        queryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getEnabledMark, "0");
        queryWrapper.lambda().between(CrmCustomerOpportunityEntity::getCreatorTime,
                DateUtil.stringToDate(map.get("startDate").toString()),
                DateUtil.stringToDate(map.get("nowDate").toString()));
        queryWrapper.groupBy("( CASE WHEN enabled_mark = '5' THEN '5' WHEN enabled_mark = '1' THEN '1' ELSE '2' END )");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    @Override
    public List countByClose(String endDate) {
        // Closed states 6 and 7 are counted by mark. The window applies to the last-modified time
        // instead of the creation time, so an opportunity counts in the period when it was last
        // changed.
        List<Integer> list = CollectionUtil.list(false, 6, 7);
        HashMap map = this.getStartAndEndDate(endDate);
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.select("enabled_mark,count(*)  as oppCount");
        queryWrapper.lambda().in(CrmCustomerOpportunityEntity::getEnabledMark, list);
        queryWrapper.lambda().between(CrmCustomerOpportunityEntity::getLastModifyTime,
                DateUtil.stringToDate(map.get("startDate").toString()),
                DateUtil.stringToDate(map.get("nowDate").toString()));
        queryWrapper.groupBy("enabled_mark");
        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    @Override
    public List countByAssign(String endDate) {
        // The start and end strings are computed here; the mapper statement does the counting.
        List list = crmCustomerOpportunityMapper.countByAssign(this.getStartAndEndDate(endDate));
        return list;
    }


    /**
     * Counts non-zero-mark opportunities, optionally limited to the given creators and to a
     * creation-time range. Each bound is applied only when it is present.
     */
    @Override
    public long countBySaleDataSummary(SaleDataSummaryVo saleDataSummaryVo) {
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getEnabledMark, 0);
        if (CollectionUtil.isNotEmpty(saleDataSummaryVo.getUserIdList())) {
            queryWrapper.lambda().in(CrmCustomerOpportunityEntity::getCreatorUserId, saleDataSummaryVo.getUserIdList());
        }
        if (!ObjectUtil.isEmpty(saleDataSummaryVo.getStartDate())) {
            queryWrapper.lambda().ge(CrmCustomerOpportunityEntity::getCreatorTime, saleDataSummaryVo.getStartDate());
        }
        if (!ObjectUtil.isEmpty(saleDataSummaryVo.getEndDate())) {
            queryWrapper.lambda().le(CrmCustomerOpportunityEntity::getCreatorTime, saleDataSummaryVo.getEndDate());
        }
        return this.count(queryWrapper);
    }

    @Override
    public List<CrmCustomerOpportunityStatisticsListVo> statisticsList(String endDate) {
        // Statistics rows come from a custom mapper statement fed with the same look-back window.
        List list = crmCustomerOpportunityMapper.statisticsList(this.getStartAndEndDate(endDate));
        return list;
    }

    @Override
    public List<CrmCustomerOpportunityTrendsEntity> getNeedToNoticeSaler(String endDate, String searchSalerId) {
        // Delegates straight to the mapper with the end date and an optional salesperson id.
        return crmCustomerOpportunityMapper.getNeedToNoticeSaler(endDate, searchSalerId);
    }

    /**
     * 获取日期
     *
     * @param endDate
     * @return
     */
    private HashMap getStartAndEndDate(String endDate) {
        // startDate is endDate minus intervalDay days, at 00:00:00; nowDate is endDate formatted
        // as a full date-time. Example: an interval of 7 and an end day D give a start of D minus
        // 7 at midnight.
        HashMap map = MapUtil.newHashMap();
        Date startDate = DateUtil.dateAddDays(DateUtil.strToDate(endDate), opportunityPushConfig.getIntervalDay() * -1);
        map.put("startDate", DateUtil.daFormat(startDate) + " 00:00:00");
        map.put("nowDate", DateUtil.dateFormat(DateUtil.strToDate(endDate)));
        return map;
    }

    /**
     * Marks an existing opportunity as followed (mark 2), stamps the modifier and time, and
     * records a "follow" trend with the visit description. Both writes run in one
     * dynamic-datasource transaction. An unknown id does nothing.
     */
    @Override
    @DSTransactional
    public void followByVisit(String oppId, String desc) {
        UserInfo userInfo = userProvider.get();

        CrmCustomerOpportunityEntity info = this.getInfo(oppId);
        if (!ObjectUtil.isEmpty(info)) {
            info.setEnabledMark(2);
            info.setLastModifyUserId(userInfo.getUserId());
            info.setLastModifyTime(new Date());
            crmCustomerOpportunityService.updateById(info);
            createTo(oppId, userInfo, desc, "user", "follow", "");
        }

    }

    /**
     * Counts a customer's opportunities with a non-zero mark that the current user may see. For
     * "confirm" role users, these are their examinable ids plus the customer's opportunities in
     * other states. For everyone else, these are the opportunities they created a trend on or are
     * affiliated to.
     */
    @Override
    public long countByCustomerId(String customerId) {
        UserInfo userInfo = userProvider.get();
        List<String> list1 = new ArrayList<>();
        list1.add(userInfo.getOrganizeId());
        List<String> enabledMarkList = new ArrayList<>();
        enabledMarkList.add("1");
        enabledMarkList.add("3");
        enabledMarkList.add("0");
        // The user ids of every holder of a "confirm" role. Membership in this list decides the
        // branch below.
        List<String> confirm = getVerifyType("confirm");
        List<String> idList2 = CollectionUtil.list(false);
        List<String> idList = controlOppoScope();
        if (confirm.contains(userInfo.getUserId())) {
            // Adds the customer's opportunities whose marks are not 0, 1 or 3 to the examinable
            // ids. The customer filter in the final count then drops any examinable ids that
            // belong to other customers.
            List<String> list = crmCustomerOpportunityService.list(Wrappers.lambdaQuery(CrmCustomerOpportunityEntity.class).eq(CrmCustomerOpportunityEntity::getCustomerId, customerId).notIn(CrmCustomerOpportunityEntity::getEnabledMark, enabledMarkList)).stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());
            idList.addAll(list);
            idList2 = idList;
        } else {
            // Participation covers trends the user created on this customer's non-zero
            // opportunities plus the opportunities affiliated to the user. An id found both ways
            // appears twice, which the IN tolerates.
            List<String> oppoIds = CollectionUtil.list(false);
            LambdaQueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(CrmCustomerOpportunityEntity::getCustomerId, customerId);
            queryWrapper.ne(CrmCustomerOpportunityEntity::getEnabledMark, 0);
            List<CrmCustomerOpportunityEntity> list = crmCustomerOpportunityService.list(queryWrapper);
            List<String> customerOppoIds = list.stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList());
            // 参与人
            if (CollectionUtil.isNotEmpty(customerOppoIds)) {
                LambdaQueryWrapper<CrmCustomerOpportunityTrendsEntity> trendsEntityLambdaQueryWrapper = new LambdaQueryWrapper<>();
                trendsEntityLambdaQueryWrapper.eq(CrmCustomerOpportunityTrendsEntity::getCreatorUserId, userInfo.getUserId()).in(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId, customerOppoIds);
                oppoIds = crmCustomerOpportunityTrendsService.list(trendsEntityLambdaQueryWrapper).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
            }
            List<CrmCustomerOpportunityEntity> collect = list.stream().filter(opp -> StrUtil.equals(opp.getAffiliatedUserId(), userInfo.getUserId())).collect(Collectors.toList());
            oppoIds.addAll(collect.stream().map(CrmCustomerOpportunityEntity::getId).collect(Collectors.toList()));
            idList2 = oppoIds;
        }
        // An empty id list returns 0 without querying. Otherwise the final count still checks the
        // customer and the non-zero mark.
        QueryWrapper<CrmCustomerOpportunityEntity> crmCustomerOpportunityQueryWrapper = new QueryWrapper<>();
        if (CollectionUtil.isNotEmpty(idList2)) {
            crmCustomerOpportunityQueryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, idList2);
            crmCustomerOpportunityQueryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getCustomerId, customerId);
            crmCustomerOpportunityQueryWrapper.lambda().ne(CrmCustomerOpportunityEntity::getEnabledMark, 0);
            return this.count(crmCustomerOpportunityQueryWrapper);
        } else {
            return 0;
        }
    }


    /**
     * Writes one trend record with a fresh uuid and the current time. Creator and object are both
     * the given user, and the enabled mark is 1. The type string decides which trend queries will
     * later find it.
     */
    public void createTo(String mainId, UserInfo userInfo, String description, String scope, String type, String grade) {
        CrmCustomerOpportunityTrendsEntity crmCustomerOpportunityTrendsEntity = new CrmCustomerOpportunityTrendsEntity();
        crmCustomerOpportunityTrendsEntity.setId(RandomUtil.uuId());
        crmCustomerOpportunityTrendsEntity.setCreatorUserId(userInfo.getUserId());
        crmCustomerOpportunityTrendsEntity.setCreatorTime(new Date());
        crmCustomerOpportunityTrendsEntity.setCustomerOpportunityId(mainId);
        crmCustomerOpportunityTrendsEntity.setScope(scope);
        crmCustomerOpportunityTrendsEntity.setDescription(description);
        crmCustomerOpportunityTrendsEntity.setObjectId(userInfo.getUserId());
        crmCustomerOpportunityTrendsEntity.setType(type);
        crmCustomerOpportunityTrendsEntity.setEnabledMark(1);
        crmCustomerOpportunityTrendsEntity.setGrade(grade);
        crmCustomerOpportunityTrendsService.save(crmCustomerOpportunityTrendsEntity);
    }

    /**
     * Counts every opportunity the user created, whatever its mark.
     */
    @Override
    public long countCreate(String userId) {
        LambdaQueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmCustomerOpportunityEntity::getCreatorUserId, userId);
        return this.count(queryWrapper);
    }

    @Override
    public long countAssistanceAlready(String userId) {
        return 0;
    }

    /**
     * Counts the opportunities referenced by the "assign" trends returned for this user. With
     * none, it returns 0 without querying.
     */
    @Override
    public long countAssign(String userId) {
        // 被指派
        List<String> assign = crmCustomerOpportunityTrendsService.getByTypeCreate("assign", userId).stream().map(CrmCustomerOpportunityTrendsEntity::getCustomerOpportunityId).collect(Collectors.toList());
        if (CollectionUtil.isEmpty(assign)) {
            return 0;
        }
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, assign);
        return this.count(queryWrapper);
    }

    /**
     * Counts opportunities affiliated to the user, excluding marks 0 and 1.
     */
    @Override
    public long countFollow(String userId) {
        LambdaQueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrmCustomerOpportunityEntity::getAffiliatedUserId, userId);
        List<String> enableMark = new ArrayList<>();
        enableMark.add("0");
        enableMark.add("1");
        queryWrapper.notIn(CrmCustomerOpportunityEntity::getEnabledMark, enableMark);
        return this.count(queryWrapper);
    }

    @Override
    public long countAssistanceYet() {
        return 0;
    }

    /**
     * Counts what the examine mode of getList would list: ids from controlOppoScope narrowed by
     * the advanced filters. With no ids, it returns 0.
     */
    @Override
    public long countExamine(CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) {
        List<String> list = controlOppoScope();
        if (CollectionUtil.isEmpty(list)) {
            return 0;
        }
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, list);
        queryWrapper = getCrmCustomerOpportunityQueryWrapper(crmCustomerOpportunityPagination, queryWrapper);
        return this.count(queryWrapper);
    }

    /**
     * Requires the exact mark from the request, then applies the shared advanced filters. Those
     * filters add the same mark condition again, which does not change the rows.
     */
    @Override
    public long countByEnabledMark(CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) {
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerOpportunityEntity::getEnabledMark, crmCustomerOpportunityPagination.getEnabledMark());
        queryWrapper = getCrmCustomerOpportunityQueryWrapper(crmCustomerOpportunityPagination, queryWrapper);
        return this.count(queryWrapper);
    }

    /**
     * Counts what the verify mode of getList would list, excluding marks 0 and 1. Reviewers are
     * resolved in the same way: all holders of "confirm" roles when the user holds one, otherwise
     * the holders of the shared "confirmCompany" roles.
     */
    @Override
    public long countVerify(CrmCustomerOpportunityPagination crmCustomerOpportunityPagination) {
        UserInfo userInfo = userProvider.get();
        List<String> enableMark = new ArrayList<>();
        enableMark.add("0");
        enableMark.add("1");
        QueryWrapper<CrmCustomerOpportunityEntity> queryWrapper = new QueryWrapper<>();
        List<String> confirm = Arrays.asList(crmleadsettingsService.getInfoByCode("confirm").getDicValue().split(","));
        List<String> confirmCompany = Arrays.asList(crmleadsettingsService.getInfoByCode("confirmCompany").getDicValue().split(","));
        List<String> userIds = new ArrayList<>();
        List<String> roleIds = userRelationService.getListByObjectType(userInfo.getUserId(), "role").stream()
                .map(UserRelationEntity::getObjectId).collect(Collectors.toList());
        List<String> confirmString = findDuplicateString(confirm, roleIds);
        List<String> confirmCompanyString = findDuplicateString(confirmCompany, roleIds);
        if (confirmString.size() > 0) {
            userIds = userRelationService.getListByObjectIdAll(confirm).stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
        } else if (confirmCompanyString.size() > 0) {
            List<String> duplicateString = findDuplicateString(confirmCompany, roleIds);
            userIds = userRelationService.getListByObjectIdAll(duplicateString).stream().map(UserRelationEntity::getUserId).collect(Collectors.toList());
        }
        // A user with neither kind of role has no reviewer set and gets 0 before any trend lookup.
        if (CollectionUtil.isEmpty(userIds)) {
            return 0;
        }
        // 获取审核列表
        List<String> verify = crmCustomerOpportunityTrendsService.getByTypeListCreate("verify", userIds).stream().map(idItem -> idItem.getCustomerOpportunityId()).collect(Collectors.toList());
        List<String> close = crmCustomerOpportunityTrendsService.getByTypeListCreate("close", userIds).stream().map(idItem -> idItem.getCustomerOpportunityId()).collect(Collectors.toList());
        if (!ObjectUtil.isEmpty(close)) {
            verify.addAll(close);
        }
        if (ObjectUtil.isEmpty(verify)) {
            return 0;
        } else {
            queryWrapper.lambda().in(CrmCustomerOpportunityEntity::getId, verify);
            queryWrapper.lambda().notIn(CrmCustomerOpportunityEntity::getEnabledMark, enableMark);
            queryWrapper = getCrmCustomerOpportunityQueryWrapper(crmCustomerOpportunityPagination, queryWrapper);
            return this.count(queryWrapper);
        }
    }


}
