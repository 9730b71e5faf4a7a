/*
 * Implements the after-sales inspection task service on MyBatis-Plus. It offers simple CRUD and
 * lookups, a filtered and permission-scoped task list, claiming, assigning and withdrawing of
 * tasks, and several summary reports. appendWrapper builds the query that getList and countTabs
 * share: it starts from the menu data-permission condition and adds the request filters, and it
 * returns null when the permission service gives a non-administrator an empty condition. assign
 * and withdraw change a task's status and executor, save a trend record for each changed task
 * through the trends service, and then send a notification through MessageUtils. The report
 * methods start PageHelper paging right before their mapper call when dataType is "0", then fill
 * in each returned row with per-row lookups of counts, names or addresses.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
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
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.system.base.entity.ProvinceEntity;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.exception.PermissionException;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.model.organize.OrganizeCrModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;
import com.zenrelix.visit.entity.AfterSalesInspectTaskBatchEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskProductEntity;
import com.zenrelix.visit.entity.AfterSalesInspectTaskTrendsEntity;
import com.zenrelix.visit.mapper.AfterSalesInspectTaskMapper;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskModel;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskAssginForm;
import com.zenrelix.visit.model.aftersalesinspecttask.AfterSalesInspectTaskWithdrawForm;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerDTO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectCustomerQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectResultSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryQuery;
import com.zenrelix.visit.model.aftersalesinspecttask.InspectStatisticsSummaryVO;
import com.zenrelix.visit.model.aftersalesinspecttaskbatch.AfterSalesInspectTaskBatchPagination;
import com.zenrelix.visit.service.AfterSalesInspectTaskBatchService;
import com.zenrelix.visit.service.AfterSalesInspectTaskProductService;
import com.zenrelix.visit.service.AfterSalesInspectTaskService;
import com.zenrelix.visit.service.AfterSalesInspectTaskTrendsService;
import com.zenrelix.visit.utils.InspectTaskEnableMarkEnum;
import com.zenrelix.visit.utils.InspectTaskTrendsEnum;
import com.zenrelix.visit.utils.UserRelationUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AfterSalesInspectTaskServiceImpl extends ServiceImpl<AfterSalesInspectTaskMapper, AfterSalesInspectTaskEntity> implements AfterSalesInspectTaskService {
    Logger logger = LoggerFactory.getLogger(AfterSalesInspectTaskServiceImpl.class);

    @Autowired
    private SysConfigService sysConfigService;
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private UserService userService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private AfterSalesInspectTaskProductService afterSalesInspectTaskProductService;
    @Autowired
    private AfterSalesInspectTaskMapper afterSalesInspectTaskMapper;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private AfterSalesInspectTaskTrendsService afterSalesInspectTaskTrendsService;
    @Autowired
    private UserRelationUtil userRelationUtil;
    @Autowired
    private AfterSalesInspectTaskBatchService afterSalesInspectTaskBatchService;
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    @Autowired
    private MessageUtils messageUtils;


    /**
     * Looks up one task by primary key with no deleteFlag condition, so soft-deleted tasks are
     * returned as well; the result is null when no row matches.
     */
    @Override
    public AfterSalesInspectTaskEntity getInfo(String id) {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(AfterSalesInspectTaskEntity entity) {
        this.save(entity);
    }

    /**
     * The path id is forced onto the entity before updateById, so any id carried in the body
     * cannot redirect the update to another row.
     */
    @Override
    public boolean update(String id, AfterSalesInspectTaskEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored without error; otherwise the row is removed by the entity's id.
     */
    @Override
    public void delete(AfterSalesInspectTaskEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Returns the tasks that match the pagination filters, in the chosen order. A null wrapper
     * from appendWrapper means the user has no data permission, so an empty list is returned
     * without querying. With dataType "0" one page is fetched, and the rows and total are stored
     * on the pagination object through setData, whose return value is the result; any other
     * dataType returns every matching row unpaged.
     */
    @Override
    public List<AfterSalesInspectTaskEntity> getList(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination) {
        List<String> AllIdList= new ArrayList<>();
        int total = 0;
        QueryWrapper<AfterSalesInspectTaskEntity> afterSalesInspectTaskBatchQueryWrapper = appendWrapper(afterSalesInspectTaskBatchPagination);
        if (Objects.isNull(afterSalesInspectTaskBatchQueryWrapper)){
            return new ArrayList<>();
        }

        if (AllIdList.size() > 0){
            afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskEntity::getId, AllIdList);
        }

        // In the "my tasks" view (isMay set and non-zero), incomplete tasks (isComplete 0) sort by
        // execution start time ascending, so the earliest starting come first. Completed tasks
        // (isComplete 1) sort by actual inspection time, newest first. Any other isComplete value
        // adds no ordering. appendWrapper adds the matching tab filters only when isMay equals 1.
        if (afterSalesInspectTaskBatchPagination.getIsMay() != null && afterSalesInspectTaskBatchPagination.getIsMay() != 0){
            if(afterSalesInspectTaskBatchPagination.getIsComplete() == 0 ){

                afterSalesInspectTaskBatchQueryWrapper.lambda().orderByAsc(AfterSalesInspectTaskEntity::getExecutionStartTime);
            }
            if (afterSalesInspectTaskBatchPagination.getIsComplete() == 1 ){
                afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskEntity::getActInspectTime);
            }
        }else {
            // When no sort field is requested, the newest-created tasks come first.
            if (StringUtils.isEmpty(afterSalesInspectTaskBatchPagination.getSidx())) {
                afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskEntity::getCreatorTime);
            } else {
                try {
                    // The sort field is mapped to a column by reflection. sidx must name a field
                    // declared directly on the entity class (getDeclaredField does not search
                    // superclasses), and that field must carry @TableField, whose value is used as
                    // the column name; a field marked @TableField("x") sorts by column x. Any
                    // other sidx ends in NoSuchFieldException and falls back to creation time
                    // descending, so only annotation values are passed to orderByAsc or
                    // orderByDesc.
                    String sidx = afterSalesInspectTaskBatchPagination.getSidx();
                    AfterSalesInspectTaskEntity AfterSalesInspectTaskEntity1 = new AfterSalesInspectTaskEntity();
                    Field declaredField = AfterSalesInspectTaskEntity1.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // The sort is ascending only when sort equals "asc" in any letter case; every
                    // other value sorts descending.
                    afterSalesInspectTaskBatchQueryWrapper = "asc".equals(afterSalesInspectTaskBatchPagination.getSort().toLowerCase())?afterSalesInspectTaskBatchQueryWrapper.orderByAsc(value):afterSalesInspectTaskBatchQueryWrapper.orderByDesc(value);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                    afterSalesInspectTaskBatchQueryWrapper.lambda().orderByDesc(AfterSalesInspectTaskEntity::getCreatorTime);
                }
            }
        }

        if(StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getDataType()) && StringUtils.equals(afterSalesInspectTaskBatchPagination.getDataType(), "0")) {
            if (total > 0 && AllIdList.size() > 0 || total == 0){
                // The page number and size come from the pagination object, and getTotal of the
                // returned page is passed on as the total row count for the front end's pager.
                Page<AfterSalesInspectTaskEntity> page = new Page<>(afterSalesInspectTaskBatchPagination.getCurrentPage(), afterSalesInspectTaskBatchPagination.getPageSize());
                IPage<AfterSalesInspectTaskEntity> userIPage = this.page(page, afterSalesInspectTaskBatchQueryWrapper);
                return afterSalesInspectTaskBatchPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else {
                List<AfterSalesInspectTaskEntity> list = new ArrayList<>();
                return afterSalesInspectTaskBatchPagination.setData(list,list.size());
            }
        }else {
            // For any dataType other than "0", including an empty one, the full unpaged result set
            // is returned.
            return this.list(afterSalesInspectTaskBatchQueryWrapper);
        }
    }
    /**
     * Builds the query shared by getList and countTabs. It starts from the data-permission
     * condition for the request's menu (administrators skip it) and always excludes soft-deleted
     * rows. It then adds the tab, role-specific and optional request filters, each only when its
     * value is present. It returns null when a non-administrator receives an empty permission
     * condition. The caller's pagination object is also changed: its address list is replaced by
     * the filtered one.
     */
    private QueryWrapper<AfterSalesInspectTaskEntity> appendWrapper(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination) {

        // The current user's id limits the mobile tabs to tasks where this user is the executor or
        // appears among the assistants.
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        int rkMarketLogNum = 0;
        QueryWrapper<AfterSalesInspectTaskEntity> afterSalesInspectTaskBatchQueryWrapper = new QueryWrapper<>();

        boolean pc_permission = true;
        boolean app_permission = true;
        // A missing jsbos-origin header counts as an app request. The value "pc" selects
        // the PC rules and any other value selects the app rules. Both permission flags are
        // constant true, so exactly one of the two permission blocks below runs.
        boolean isPc = ("pc".equals(ServletUtils.getHeader("jsbos-origin")));
        // For non-administrators, the permission service receives the still-empty wrapper together
        // with the menu id and the table name, and returns the condition to apply. An empty result
        // means no access. A non-empty result replaces the wrapper, so every later filter is ANDed
        // onto the permission condition.
        if (isPc && pc_permission) {
            if (userProvider.get().getIsAdministrator()) {
                // 当前用户是否为管理员
            } else {
                Object isOwnerMarket = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTaskBatchQueryWrapper, afterSalesInspectTaskBatchPagination.getMenuId(), "after_sales_inspect_task"));
                if (ObjectUtil.isEmpty(isOwnerMarket)) {
                    return null;
                }
                // The returned object must be a QueryWrapper for this entity; any other type fails
                // here with ClassCastException.
                afterSalesInspectTaskBatchQueryWrapper = (QueryWrapper<AfterSalesInspectTaskEntity>) isOwnerMarket;
                rkMarketLogNum++;
            }
        }

        if (!isPc && app_permission) {
            if (userProvider.get().getIsAdministrator()) {
                // 当前用户是否为管理员
            } else {
                Object isOwnerMarket = authorizeService.getCondition(new AuthorizeConditionModel(afterSalesInspectTaskBatchQueryWrapper, afterSalesInspectTaskBatchPagination.getMenuId(), "after_sales_inspect_task"));
                if (ObjectUtil.isEmpty(isOwnerMarket)) {
                    return null;
                }
                afterSalesInspectTaskBatchQueryWrapper = (QueryWrapper<AfterSalesInspectTaskEntity>) isOwnerMarket;
                rkMarketLogNum++;
            }
        }

        // 默认有效
        afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getDeleteFlag, 0);
        // Customer and status filters are exact matches, and an empty value adds no filter on that
        // column.
        if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getCustomerId())) {
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getCustomerId, afterSalesInspectTaskBatchPagination.getCustomerId());
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getEnabledMark())) {
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getEnabledMark, afterSalesInspectTaskBatchPagination.getEnabledMark());
        }
        //isComplete 0的时候为未完成 1的时候为完成
        if (afterSalesInspectTaskBatchPagination.getIsMay() != null && afterSalesInspectTaskBatchPagination.getIsMay() == 1 ){
            //未完成tab
            if(afterSalesInspectTaskBatchPagination.getIsComplete() == 0 ){
                // Incomplete tab: claimed or assigned tasks whose executor is the current user, or
                // whose comma-joined assistUser text contains the user id as a substring. The OR
                // sits inside and(...), so it is wrapped in parentheses and does not loosen the
                // permission and deleteFlag conditions.
                List<String> list = CollectionUtil.list(false,InspectTaskEnableMarkEnum.ENABLE_CLAIMED.getEnableMark(),InspectTaskEnableMarkEnum.ENABLE_ASSIGNED.getEnableMark());
                afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskEntity::getEnabledMark, list)
                        .and(x ->  x.eq(AfterSalesInspectTaskEntity::getInspectUserId, userId).or().like(AfterSalesInspectTaskEntity::getAssistUser, userId));
            }
            //已完成tab
            if (afterSalesInspectTaskBatchPagination.getIsComplete() == 1 ){
                // Completed tab: the same user scope, but with the statuses to-be-evaluated or
                // evaluated.
                List<String> list = CollectionUtil.list(false,InspectTaskEnableMarkEnum.ENABLE_TOBEEVALUATED.getEnableMark(),InspectTaskEnableMarkEnum.ENABLE_EVALUATED.getEnableMark());
                afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskEntity::getEnabledMark, list)
                        .and(x -> x.eq(AfterSalesInspectTaskEntity::getInspectUserId, userId).or().like(AfterSalesInspectTaskEntity::getAssistUser, userId));
            }
        } else {
            // Outside the mobile tabs, a PC request filters by actual inspector when one is given.
            // Otherwise, when a user id list is given, it keeps tasks whose actual or assigned
            // inspector is in the list, and it limits them to inspectCompanyId equal to the
            // current user's organize id unless that organize id is "2".
            if (isPc){
                if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getActInspectUser())){
                    afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getActInspectUser, afterSalesInspectTaskBatchPagination.getActInspectUser());
                }else if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getUserIdList())){
                    // The leading or() in the nested group has nothing before it, and MyBatis-Plus
                    // drops a leading OR, so the group reads (actInspectUser IN list OR
                    // inspectUserId IN list).
                    afterSalesInspectTaskBatchQueryWrapper.lambda().and(x ->
                            x.or().in(AfterSalesInspectTaskEntity::getActInspectUser, afterSalesInspectTaskBatchPagination.getUserIdList())
                                    .or().in(AfterSalesInspectTaskEntity::getInspectUserId, afterSalesInspectTaskBatchPagination.getUserIdList())
                    );
                    if (!StrUtil.equals(userInfo.getOrganizeId(), "2")){
                        afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getInspectCompanyId,userInfo.getOrganizeId());
                    }
                }
            }else if (StrUtil.equals(afterSalesInspectTaskBatchPagination.getSource(), "track")){
                //追踪单处
                if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getUserIdList())){
                    // App requests from the tracking view (source "track") get the same
                    // inspector-list and company restriction. Other app requests outside the tabs
                    // get no user-based filter here and rely on the permission condition alone.
                    afterSalesInspectTaskBatchQueryWrapper.lambda().and(x ->
                            x.or().in(AfterSalesInspectTaskEntity::getActInspectUser, afterSalesInspectTaskBatchPagination.getUserIdList())
                                    .or().in(AfterSalesInspectTaskEntity::getInspectUserId, afterSalesInspectTaskBatchPagination.getUserIdList())
                    );
                    if (!StrUtil.equals(userInfo.getOrganizeId(), "2")) {
                        afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getInspectCompanyId, userInfo.getOrganizeId());
                    }
                }
            }

        }

        if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getCustomerId())) {
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getCustomerId, afterSalesInspectTaskBatchPagination.getCustomerId());
        }
        if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getEnabledMark())) {
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getEnabledMark, afterSalesInspectTaskBatchPagination.getEnabledMark());
        }
        if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getType())) {
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getType, afterSalesInspectTaskBatchPagination.getType());
        }
        //实际巡检时间筛选
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getExecutionTime())) {
            // Each date range arrives as two millisecond timestamps held in strings. Fewer than
            // two elements throw IndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException. The start is used as an exact instant. The end is reduced to
            // its day by daFormatYmd and joined with 23:59:59, so a range that ends at any moment
            // of a day includes that whole day up to its last second.
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getExecutionTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskEntity::getActInspectTime, new Date(fir)).le(AfterSalesInspectTaskEntity::getActInspectTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //执行结束时间筛选
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getExecutionStartorEndTime())) {
            // The same range handling, applied to the execution end time.
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getExecutionStartorEndTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskEntity::getExecutionEndTime, new Date(fir)).le(AfterSalesInspectTaskEntity::getExecutionEndTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        if (StringUtils.isNotEmpty(afterSalesInspectTaskBatchPagination.getCreatorTime())) {
            // The same range handling, applied to the creation time.
            List<String> ExecutionStartTimeList = afterSalesInspectTaskBatchPagination.getCreatorTime();
            Long fir = Long.valueOf(ExecutionStartTimeList.get(0));
            Long sec = Long.valueOf(ExecutionStartTimeList.get(1));
            afterSalesInspectTaskBatchQueryWrapper.lambda().ge(AfterSalesInspectTaskEntity::getCreatorTime, new Date(fir)).le(AfterSalesInspectTaskEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        //按公司筛选
        if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getCompanyId())) {
            // Company ids come as one comma-separated string. Each id becomes a substring LIKE on
            // companyId, and the LIKEs are ORed inside one group, so a task matches when its
            // companyId text contains any of the ids; for example, "A,B" yields (companyId LIKE
            // '%A%' OR companyId LIKE '%B%').
            String[] split = afterSalesInspectTaskBatchPagination.getCompanyId().split(",");
            afterSalesInspectTaskBatchQueryWrapper.lambda().and(x -> {
                for (String s : split) {
                    x.or().like(AfterSalesInspectTaskEntity::getCompanyId, s);
                }
            });
        }

        if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getGrade())) {
            // Keeps tasks whose grade equals any value in the requested list.
            afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskEntity::getGrade, afterSalesInspectTaskBatchPagination.getGrade());
        }

        if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getAddress())) {
            List<List<String>> collect = afterSalesInspectTaskBatchPagination.getAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());
            // Paths holding only the code "10" are dropped from the address filter, so "10" alone
            // drops the filter entirely. An empty inner list would throw here.
            if (afterSalesInspectTaskBatchPagination.getAddress().size() < 2 && afterSalesInspectTaskBatchPagination.getAddress().get(0).get(0).equals("10")) {
                afterSalesInspectTaskBatchPagination.setAddress(null);
            }
            // The filtered paths are written back onto the request object, so the caller sees them
            // too. When every path was removed, the list is empty and the next check adds no
            // address filter.
            afterSalesInspectTaskBatchPagination.setAddress(collect);
        }
        if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getAddress())) {
            afterSalesInspectTaskBatchQueryWrapper.lambda().and(x -> {
                for (List<String> ll : afterSalesInspectTaskBatchPagination.getAddress()) {
                    List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                    // Each path becomes a prefix of the JSON-array text stored in address: the
                    // codes are quoted, joined with commas and preceded by "[". For example, path
                    // [A, B] gives ["A","B" and path [A] gives ["A". A task at ["A","B","C"]
                    // matches both patterns, and a task at ["X","A"] matches neither. The LIKEs
                    // are ORed in one group, so matching any path is enough.
                    if (addressList.size() > 1) {
                        String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                        String collect1 = "[" + collect;
                        x.or().like(AfterSalesInspectTaskEntity::getAddress, collect1);

                    } else {
                        // A single-code path uses its last (and only) element; an empty path would
                        // throw IndexOutOfBoundsException here.
                        String s = addressList.get(addressList.size() - 1);

                        String s2 = "[\"" + s + "\"";
                        x.or().like(AfterSalesInspectTaskEntity::getAddress, s2);
                    }
                }
            });
        }
        if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getAddressList())) {
            // addressList is one path matched with the same prefix rule, but unlike address it
            // does not go through the "10" removal above.
            List<String> addressList = afterSalesInspectTaskBatchPagination.getAddressList();

            afterSalesInspectTaskBatchQueryWrapper.lambda().and(x -> {
                if (addressList.size() > 1) {
                    String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                    String collect1 = "[" + collect;
                    x.or().like(AfterSalesInspectTaskEntity::getAddress, collect1);

                } else {
                    String s = addressList.get(addressList.size() - 1);

                    String s2 = "[\"" + s + "\"";
                    x.or().like(AfterSalesInspectTaskEntity::getAddress, s2);
                }
            });
        }
        //顶部搜索
        if (StrUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getKeyword())) {
            // The keyword matches customer name or task name by substring, grouped so that the OR
            // stays inside its own parentheses.
            afterSalesInspectTaskBatchQueryWrapper.lambda().and(x -> x.like(AfterSalesInspectTaskEntity::getCustomerName, afterSalesInspectTaskBatchPagination.getKeyword()).or().like(AfterSalesInspectTaskEntity::getName, afterSalesInspectTaskBatchPagination.getKeyword()));
        }
        if (CollectionUtil.isNotEmpty(afterSalesInspectTaskBatchPagination.getEnabledMarkList())) {
            // enabledMarkList admits any of several statuses and is ANDed with the single
            // enabledMark filter when both are given.
            afterSalesInspectTaskBatchQueryWrapper.lambda().in(AfterSalesInspectTaskEntity::getEnabledMark, afterSalesInspectTaskBatchPagination.getEnabledMarkList());
        }
        //电话回访状态筛选
        if (!Objects.isNull(afterSalesInspectTaskBatchPagination.getIsTelephoneFollow())) {
            // isTelephoneFollow filters whenever it is non-null, so a zero or false value still
            // narrows the result.
            afterSalesInspectTaskBatchQueryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getIsTelephoneFollow, afterSalesInspectTaskBatchPagination.getIsTelephoneFollow());
        }
        return afterSalesInspectTaskBatchQueryWrapper;
    }

    /**
     * Returns undeleted tasks whose status is any of the given values, with no ordering.
     */
    @Override
    public List<AfterSalesInspectTaskEntity> listByEnableMark(List<String> enableMark) {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(AfterSalesInspectTaskEntity::getEnabledMark, enableMark)
            .eq(AfterSalesInspectTaskEntity::getDeleteFlag, 0);
        return this.list(queryWrapper);
    }

    /**
     * Returns a customer's undeleted tasks ordered by actual inspection time ascending, with
     * creation time as the tie-break. A null or empty status list adds no status filter.
     */
    @Override
    public List<AfterSalesInspectTaskEntity> listByCustomerIdAndEnabledMark(String customerId, List<String> enableMark) {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getCustomerId, customerId)
            .eq(AfterSalesInspectTaskEntity::getDeleteFlag, 0);
        if (CollectionUtil.isNotEmpty(enableMark)) {
            queryWrapper.lambda().in(AfterSalesInspectTaskEntity::getEnabledMark, enableMark);
        }
        queryWrapper.lambda().orderByAsc(AfterSalesInspectTaskEntity::getActInspectTime).orderByAsc(AfterSalesInspectTaskEntity::getCreatorTime);
        return this.list(queryWrapper);
    }

    /**
     * Claims or assigns every task in the form, saves a trend for each, and then sends one
     * notification. Type 2 is a self-claim by the current user, and a single id passed in id is
     * wrapped into taskIdList. Any other type assigns the tasks to inspectUserId with the form's
     * execution window and remark. A validation error comes back as an "error" entry in the
     * returned map and stops the processing; an empty map means success.
     */
    @Override
    @DSTransactional
    public HashMap assign(AfterSalesInspectTaskAssginForm afterSalesInspectTaskAssginForm) throws Exception {
        HashMap map = MapUtil.newHashMap();
        UserInfo userInfo = userProvider.get();
        //小程序任务认领
        if (afterSalesInspectTaskAssginForm.getType() == 2 && StrUtil.isNotEmpty(afterSalesInspectTaskAssginForm.getId())){
            ArrayList<String> ids = new ArrayList<>();
            ids.add(afterSalesInspectTaskAssginForm.getId());
            afterSalesInspectTaskAssginForm.setTaskIdList(ids);
        }
        // An empty task list, still empty after the claim wrapping above, fails before anything is
        // changed.
        if (CollectionUtil.isEmpty(afterSalesInspectTaskAssginForm.getTaskIdList())) {
            map.put("error", "任务不存在");
            return map;
        }
        // Tasks are checked and updated one at a time. When a later task fails validation, the
        // earlier ones in the list have already been updated and traced in this call, because the
        // failure is returned in the map rather than thrown.
        for (String id : afterSalesInspectTaskAssginForm.getTaskIdList()) {
            AfterSalesInspectTaskEntity byId = getById(id);
            if (Objects.isNull(byId)){
                map.put("error", "任务不存在");
                return map;
            }
            if (byId.getDeleteFlag() == 1){
                map.put("error", "任务不存在");
                return map;
            }
            //已有执行人时不可重复分配或认领
            if (StrUtil.isNotEmpty(byId.getInspectUserId())){
                if (StrUtil.equals(byId.getEnabledMark(),InspectTaskEnableMarkEnum.ENABLE_ASSIGNED.getEnableMark())) {
                    map.put("error", "已经分配过");
                    return map;
                }
                if (StrUtil.equals(byId.getEnabledMark(),InspectTaskEnableMarkEnum.ENABLE_CLAIMED.getEnableMark())){
                    map.put("error", "已经被认领");
                    return map;
                }
            }
            // Each task change gets its own trend row with a fresh UUID, linked to the task and
            // its inspection template, and the row is saved after the task update.
            AfterSalesInspectTaskTrendsEntity trendsEntity = new AfterSalesInspectTaskTrendsEntity();
            trendsEntity.setTaskId(byId.getId());
            trendsEntity.setInspectTemplateId(byId.getInspectTemplateId());
            trendsEntity.setId(RandomUtil.uuId());
            //主动认领
            if (afterSalesInspectTaskAssginForm.getType() == 2){
                byId.setInspectUserId(userInfo.getUserId());
                byId.setInspectCompanyId(userInfo.getOrganizeId());
                byId.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_CLAIMED.getEnableMark());
                trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_CLAIM.getEnableMark());
                trendsEntity.setDescription("主动认领巡检任务");
            }else {
                //指定巡检人
                //记录
                //修改巡检任务
                UserEntity byId1 = userService.getById(afterSalesInspectTaskAssginForm.getInspectUserId());
                // For an assignment, the inspect company is the id returned by
                // getDirectlyUnderCompanyById for the assignee's organize id. When the user id
                // does not resolve to a user, the task keeps its previous inspect company.
                if (!ObjectUtil.isEmpty(byId1)){
                    //获取人员所属公司
                    byId.setInspectCompanyId(organizeService.getDirectlyUnderCompanyById(byId1.getOrganizeId()).getId());
                }
                // The trend records the assignee as its user and the assign remark as its
                // description.
                trendsEntity.setUserId(afterSalesInspectTaskAssginForm.getInspectUserId());
                trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_ASSIGN.getEnableMark());
                trendsEntity.setDescription(afterSalesInspectTaskAssginForm.getAssignRemark());
                byId.setInspectUserId(afterSalesInspectTaskAssginForm.getInspectUserId());
                byId.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_ASSIGNED.getEnableMark());
                byId.setExecutionStartTime(afterSalesInspectTaskAssginForm.getExecutionStartTime());
                byId.setExecutionEndTime(afterSalesInspectTaskAssginForm.getExecutionEndTime());
            }
            // Assistants are stored as one comma-joined string, which the tab filters in
            // appendWrapper search by substring. An empty assistant list leaves the task's
            // previous assistants in place.
            if (CollectionUtil.isNotEmpty(afterSalesInspectTaskAssginForm.getAssistUserList())){
                String join = CollectionUtil.join(afterSalesInspectTaskAssginForm.getAssistUserList(),",");
                byId.setAssistUser(join);
            }
            // The form's remark is copied onto the task for claims as well as assignments.
            byId.setAssignRemark(afterSalesInspectTaskAssginForm.getAssignRemark());
            this.update(byId.getId(),byId);
            afterSalesInspectTaskTrendsService.save(trendsEntity);
        }
        //消息推送
        if (afterSalesInspectTaskAssginForm.getTaskIdList().size() == 1) {
            AfterSalesInspectTaskEntity byId = this.getById(afterSalesInspectTaskAssginForm.getTaskIdList().get(0));
            List<AfterSalesInspectTaskProductEntity> productEntityList = afterSalesInspectTaskProductService.getListByTaskBatchIdAndTaskId(byId.getTaskBatchId(), byId.getId());
            String taskName = byId.getName();
            String title = "";
            String content = "";
            String userId = "";
            //认领
            if (afterSalesInspectTaskAssginForm.getType() == 2){
                title = "您认领巡检任务" + "<" + taskName + ">成功，请尽快处理！";
                content = "";
                userId = userInfo.getUserId();
            } else{
                title = userInfo.getUserName() + "给您分派的巡检任务" + "<" + taskName + ">需要处理！";
                content = afterSalesInspectTaskAssginForm.getAssignRemark();
                userId = afterSalesInspectTaskAssginForm.getInspectUserId();
            }
            String customerName = byId.getCustomerName();
            String productName = productEntityList.stream().map(x -> x.getProductName()).collect(Collectors.joining(","));
            // Exceptions from the message call are not caught in assign, unlike in withdraw, so a
            // failed notification makes assign itself throw.
            pushToAssgin(title,content,userId,productName,customerName,taskName,afterSalesInspectTaskAssginForm.getType(),byId.getId());
        }else {
            String title = "";
            String content = "";
            String userId = "";
            //认领
            if (afterSalesInspectTaskAssginForm.getType() == 2){
                title = "您认领巡检任务成功，请尽快处理！";
                content = "";
                userId = userInfo.getUserId();
            } else{
                title = userInfo.getUserName() + "给您分派的定期任务需要处理！";
                content = afterSalesInspectTaskAssginForm.getAssignRemark();
                userId = afterSalesInspectTaskAssginForm.getInspectUserId();
            }
            // The link in this generic message is built from the form's id field, not from any id
            // in taskIdList.
            pushToAssgin(title,content,userId,"","","",afterSalesInspectTaskAssginForm.getType(),afterSalesInspectTaskAssginForm.getId());
        }
        return map;
    }

    /**
     * Returns an assigned or claimed task to published. It clears the executor and the inspect
     * company, saves a withdraw trend with the form's remark, and notifies the previous executor.
     * An error comes back as an "error" map entry, and an empty map means success.
     */
    @Override
    @DSTransactional
    public HashMap withdraw(AfterSalesInspectTaskWithdrawForm withdrawForm) {
        UserInfo userInfo = userProvider.get();
        HashMap map = MapUtil.newHashMap();
        if (Objects.isNull(withdrawForm.getId())){
            map.put("error", "请选择要撤回的任务");
            return map;
        }
        AfterSalesInspectTaskEntity byId = this.getById(withdrawForm.getId());
        if (Objects.isNull(byId) || byId.getDeleteFlag() == 1){
            map.put("error", "任务不存在");
            return map;
        }
        if (!StrUtil.equals(byId.getEnabledMark(), InspectTaskEnableMarkEnum.ENABLE_ASSIGNED.getEnableMark()) && !StrUtil.equals(byId.getEnabledMark(), InspectTaskEnableMarkEnum.ENABLE_CLAIMED.getEnableMark())){
            map.put("error", "只有已分派或者已认领的才可以撤回");
            return map;
        }
        //取消执行人，且恢复待分派
        String inspectUserId = byId.getInspectUserId();
        // The executor id was read before being cleared, so the withdraw message still reaches the
        // person who lost the task. Executor and company are set to empty strings. Assistants,
        // execution times and the remark are left as they were.
        byId.setEnabledMark(InspectTaskEnableMarkEnum.ENABLE_PUBLISHED.getEnableMark());
        byId.setInspectUserId("");
        byId.setInspectCompanyId("");
        this.updateById(byId);
        AfterSalesInspectTaskTrendsEntity trendsEntity = new AfterSalesInspectTaskTrendsEntity();
        trendsEntity.setTaskId(byId.getId());
        trendsEntity.setInspectTemplateId(byId.getInspectTemplateId());
        trendsEntity.setId(RandomUtil.uuId());
        trendsEntity.setNodeType(InspectTaskTrendsEnum.ENABLE_WITHDRAW.getEnableMark());
        trendsEntity.setDescription(withdrawForm.getRemark());
        afterSalesInspectTaskTrendsService.save(trendsEntity);
        //推送消息
        try {
            // Notification failures are caught and only printed, so a withdrawal that has already
            // been saved stays in place when messaging fails.
            List<AfterSalesInspectTaskProductEntity> productEntityList = afterSalesInspectTaskProductService.getListByTaskBatchIdAndTaskId(byId.getTaskBatchId(), byId.getId());
            String productName = productEntityList.stream().map(x -> x.getProductName()).collect(Collectors.joining(","));
            String taskCode = MessageTypeEnum.AFTER_SALES_WITHDRAW_INSPECT.getMessage();
            String sendCode = MessageTypeEnum.AFTER_SALES_WITHDRAW_INSPECT.getTemplateCode();
            HashMap<String, String> keys = MapUtil.newHashMap();
            keys.put("title", "您的巡检任务已被撤回，请知悉！");
            keys.put("content", "您的巡检任务已被撤回，请知悉！");
            keys.put("customerName",byId.getCustomerName());
            keys.put("taskName",byId.getName());
            keys.put("productName",productName);
            keys.put("withdrawUser",userInfo.getUserName());
            keys.put("MessageTime", DateUtil.getNow());
            // Both links open this task: appUrl opens the form path with
            // jurisdictionType=btn_detail, and pcUrl opens the task page.
            String appUrl = "/#/pages/afterSale/inspect/myInspect/form?id="+ withdrawForm.getId()+"&jurisdictionType=btn_detail";
            String pcUrl = "/#/after-sales/inspect/task?id="+ withdrawForm.getId();
            String termType = TermTypeEnum.TERM_APP_PC.getCode();
            messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, inspectUserId, termType,null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Sends one message of the assignment message type to a single user with the TERM_APP_PC term
     * type. The keys map fills the template's title, content, customer, task and product
     * placeholders plus the current time, and both links open taskId.
     */
    public void pushToAssgin(String title,String content,String userId,String productName,String customerName,String taskName,Integer type,String taskId) throws Exception {
        //推送消息
        String taskCode = MessageTypeEnum.AFTER_SALES_ASSGIN_INSPECT.getMessage();
        String sendCode = MessageTypeEnum.AFTER_SALES_ASSGIN_INSPECT.getTemplateCode();
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", title);
        keys.put("content", content);
        keys.put("customerName",customerName);
        keys.put("taskName",taskName);
        keys.put("productName",productName);
        keys.put("MessageTime", DateUtil.getNow());
        String appUrl = "/#/pages/afterSale/inspect/myInspect/form?id="+ taskId+"&jurisdictionType=btn_detail";
        String pcUrl = "/#/after-sales/inspect/task?id="+ taskId;
        String termType = TermTypeEnum.TERM_APP_PC.getCode();
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, appUrl, pcUrl, userId, termType,null);
    }

    /**
     * Gives per-company task counts by status. PageHelper.startPage pages only the next MyBatis
     * query on this thread, so it must sit directly before the mapper call that lists the
     * companies; the count queries per company run afterwards and are not paged. Each row's counts
     * come from a grouped count over undeleted tasks whose companyId contains that company id,
     * optionally limited to a creation-time range. The company name comes from
     * getDirectlyUnderCompanyById when that lookup finds one.
     */
    @Override
    public List<InspectStatisticsSummaryVO> statisticsSummary(InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery) {
        if (StringUtils.isNotEmpty(inspectStatisticsSummaryQuery.getDataType()) && StringUtils.equals(inspectStatisticsSummaryQuery.getDataType(), "0")) {
            PageHelper.startPage((int) inspectStatisticsSummaryQuery.getCurrentPage(), (int) inspectStatisticsSummaryQuery.getPageSize());
        }
        //符合条件的巡检公司
        List<InspectStatisticsSummaryVO> list = afterSalesInspectTaskMapper.statisticsSummary(inspectStatisticsSummaryQuery);
        list.stream().forEach(vo -> {
            QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
            // The count is aliased enabledMarkNum so that listMaps below can read it by that key;
            // each map holds one status and its count.
            queryWrapper.select("enabled_mark,count(*) as enabledMarkNum ").lambda().like(AfterSalesInspectTaskEntity::getCompanyId, vo.getCompanyId());
            if (CollectionUtil.isNotEmpty(inspectStatisticsSummaryQuery.getCreatorTime())){
                // between is inclusive at both ends and uses the two range values as given, unlike
                // the day-extended ranges in appendWrapper.
                queryWrapper.lambda().between(AfterSalesInspectTaskEntity::getCreatorTime,inspectStatisticsSummaryQuery.getCreatorTime().get(0),inspectStatisticsSummaryQuery.getCreatorTime().get(1));
            }
            queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getDeleteFlag,0);
            queryWrapper.groupBy("enabled_mark");

            List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
            // Counts are added to the values already on the row. For example, a map with
            // enabled_mark "claimed" and enabledMarkNum 3 adds 3 to claimedNum. Statuses other
            // than the five named here are ignored.
            for (Map map : listMaps) {
                if (Objects.isNull(map)){
                    continue;
                }
                if (StrUtil.equals(map.get("enabled_mark").toString(), "published")){
                    vo.setPublishedNum(vo.getPublishedNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
                if (StrUtil.equals(map.get("enabled_mark").toString(), "claimed")){
                    vo.setClaimedNum(vo.getClaimedNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
                if (StrUtil.equals(map.get("enabled_mark").toString(), "assigned")){
                    vo.setAssignedNum(vo.getAssignedNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
                if (StrUtil.equals(map.get("enabled_mark").toString(), "toBeEvaluated")){
                    vo.setToBeEvaluatedNum(vo.getToBeEvaluatedNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
                if (StrUtil.equals(map.get("enabled_mark").toString(), "evaluated")){
                    vo.setEvaluatedNum(vo.getEvaluatedNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
            }
            //获取所属公司
            OrganizeEntity byId = organizeService.getDirectlyUnderCompanyById(vo.getCompanyId());
            if (!Objects.isNull(byId)){
                vo.setCompanyName(byId.getFullName());
            }
        });
        if (StringUtils.isNotEmpty(inspectStatisticsSummaryQuery.getDataType()) && StringUtils.equals(inspectStatisticsSummaryQuery.getDataType(), "0")) {
            // PageInfo reads the total from the list that PageHelper returned, so it has to wrap
            // the mapper's list itself; setData stores the list and total on the query, and its
            // return value is the result.
            PageInfo<InspectStatisticsSummaryVO> pageInfo = new PageInfo<>(list);
            return inspectStatisticsSummaryQuery.setData(pageInfo.getList(), pageInfo.getTotal());
        } else {
            return list;
        }
    }

    /**
     * Gives per-inspector task counts with the same paging pattern as statisticsSummary. Each row
     * also gets the inspector's real name, the full name of the inspector's company and the full
     * name of the inspector's own organization.
     */
    @Override
    public List<InspectStatisticsSummaryVO> statisticsUserSummary(InspectStatisticsSummaryQuery inspectStatisticsSummaryQuery) {
        if (StringUtils.isNotEmpty(inspectStatisticsSummaryQuery.getDataType()) && StringUtils.equals(inspectStatisticsSummaryQuery.getDataType(), "0")) {
            PageHelper.startPage((int) inspectStatisticsSummaryQuery.getCurrentPage(), (int) inspectStatisticsSummaryQuery.getPageSize());
        }
        List<InspectStatisticsSummaryVO> list = afterSalesInspectTaskMapper.statisticsUserSummary(inspectStatisticsSummaryQuery);
        list.stream().forEach(vo -> {
            QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.select("enabled_mark,count(*) as enabledMarkNum ").lambda().eq(AfterSalesInspectTaskEntity::getInspectUserId, vo.getInspectUserId());
            queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getDeleteFlag,0);
            if (CollectionUtil.isNotEmpty(inspectStatisticsSummaryQuery.getCreatorTime())){
                queryWrapper.lambda().between(AfterSalesInspectTaskEntity::getCreatorTime,inspectStatisticsSummaryQuery.getCreatorTime().get(0),inspectStatisticsSummaryQuery.getCreatorTime().get(1));
            }
            queryWrapper.groupBy("enabled_mark");

            List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);
            for (Map map : listMaps) {
                if (Objects.isNull(map)){
                    continue;
                }
                // Claimed and assigned count as not complete, and to-be-evaluated and evaluated
                // count as complete; for example, rows of claimed 2, assigned 1 and evaluated 4
                // give notCompleteNum +3 and completeNum +4. Any other status is left out of both.
                if (StrUtil.equals(map.get("enabled_mark").toString(), "claimed") || StrUtil.equals(map.get("enabled_mark").toString(), "assigned")){
                    vo.setNotCompleteNum(vo.getNotCompleteNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
                if (StrUtil.equals(map.get("enabled_mark").toString(), "toBeEvaluated") || StrUtil.equals(map.get("enabled_mark").toString(), "evaluated")){
                    vo.setCompleteNum(vo.getCompleteNum() + Integer.parseInt(map.get("enabledMarkNum").toString()));
                }
            }
            //获取人员信息
            UserEntity info = userService.getInfo(vo.getInspectUserId());
            if (!Objects.isNull(info)){
                vo.setInspectUserName(info.getRealName());
                //所属公司
                String companyId = organizeService.getDirectlyUnderCompanyById(info.getOrganizeId()).getId();
                if (!Objects.isNull(companyId)){
                    OrganizeEntity byId = organizeService.getDirectlyUnderCompanyById(companyId);
                    vo.setCompanyName(byId.getFullName());
                }
                //所属部门
                if (!Objects.isNull(info.getOrganizeId())){
                    OrganizeEntity byId = organizeService.getById(info.getOrganizeId());
                    if (ObjectUtil.isNotNull(byId)){
                        vo.setDepartmentName(byId.getFullName());
                    }
                }
            }

        });
        if (StringUtils.isNotEmpty(inspectStatisticsSummaryQuery.getDataType()) && StringUtils.equals(inspectStatisticsSummaryQuery.getDataType(), "0")) {
            PageInfo<InspectStatisticsSummaryVO> pageInfo = new PageInfo<>(list);
            return inspectStatisticsSummaryQuery.setData(pageInfo.getList(), pageInfo.getTotal());
        } else {
            return list;
        }
    }

    /**
     * Returns inspection result rows with the same paging pattern; only the address is rewritten
     * after the query.
     */
    @Override
    public List<InspectResultSummaryVO> resultSummary(InspectResultSummaryQuery inspectResultSummaryQuery) {
        if (StringUtils.isNotEmpty(inspectResultSummaryQuery.getDataType()) && StringUtils.equals(inspectResultSummaryQuery.getDataType(), "0")) {
            PageHelper.startPage((int) inspectResultSummaryQuery.getCurrentPage(), (int) inspectResultSummaryQuery.getPageSize());
        }
        List<InspectResultSummaryVO> list = afterSalesInspectTaskMapper.resultSummary(inspectResultSummaryQuery);
        list.stream().forEach(vo->{
            if (StrUtil.isNotEmpty(vo.getAddress())){
                // The stored address is JSON-array text: quotes and brackets are stripped and the
                // rest is split on commas. Element 0 is skipped, element 1 becomes its
                // provinceData name, and element 2 is appended after "-". For example,
                // ["A","B","C"] becomes provinceData(B) + "-" + provinceData(C), and any element
                // after the third is ignored. With a single element the raw text is kept.
                String[] split = vo.getAddress().replace("\"", "").replace("[", "").replace("]", "").split(",");
                for (int i = 0; i < split.length; i++) {
                    if (i==1){
                        vo.setAddress(baseDataUtil.provinceData(split[1]));
                    }
                    if (i==2){
                        vo.setAddress(vo.getAddress() + "-" + baseDataUtil.provinceData(split[2]) );
                    }
                }
            }
        });
        if (StringUtils.isNotEmpty(inspectResultSummaryQuery.getDataType()) && StringUtils.equals(inspectResultSummaryQuery.getDataType(), "0")) {
            PageInfo<InspectResultSummaryVO> pageInfo = new PageInfo<>(list);
            return inspectResultSummaryQuery.setData(pageInfo.getList(), pageInfo.getTotal());
        } else {
            return list;
        }
    }

    /**
     * Returns customer-level inspection rows. The sort field and direction are checked before
     * querying, the address paths are turned into prefix patterns for the mapper, and each row's
     * address, grade and company names are replaced with display values. Grade and company lookups
     * are cached in maps that last for this call only.
     */
    @Override
    public List<InspectCustomerDTO> selectCustomerInspect(InspectCustomerQuery inspectCustomerQuery) throws Exception {
        if ( StrUtil.isNotEmpty(inspectCustomerQuery.getSidx())) {
            // sidx must equal the name of a field declared on the query class's direct superclass.
            // Otherwise, or when that class declares no fields, a PermissionException is raised
            // before any query runs.
            Field[] declaredFields = inspectCustomerQuery.getClass().getSuperclass().getDeclaredFields();
            if (declaredFields == null || declaredFields.length == 0) {
                throw new PermissionException("排序字段不存在");
            }
            boolean exist = false;
            for (Field field : declaredFields) {
                if (StrUtil.equals(field.getName(), inspectCustomerQuery.getSidx())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                throw new PermissionException("排序字段不存在");
            }
        }
        // sort is checked by case-insensitive containment in the text "DESC,ASC"; a null sort
        // passes.
        if (ObjectUtil.isNotNull(inspectCustomerQuery.getSort()) && !"DESC,ASC".contains(inspectCustomerQuery.getSort().toUpperCase())) {
            throw new PermissionException("排序不存在");
        }
        // Paging starts here, so the address preparation below must not run a MyBatis query before
        // the mapper call, or that query would take the page instead.
        if (StringUtils.isNotEmpty(inspectCustomerQuery.getDataType()) && StringUtils.equals(inspectCustomerQuery.getDataType(), "0")) {
            PageHelper.startPage((int) inspectCustomerQuery.getCurrentPage(), (int) inspectCustomerQuery.getPageSize());
        }
        HashMap<String, String> companyNameMap = MapUtil.newHashMap();
        HashMap<String, String> gradeMap = MapUtil.newHashMap();
        // The same removal of single-code "10" paths as in appendWrapper is applied to the query's
        // address list.
        if (CollectionUtil.isNotEmpty(inspectCustomerQuery.getAddress())) {
            List<List<String>> collect = inspectCustomerQuery.getAddress().stream().filter(x -> {
                boolean flag = x.size() < 2 && x.get(0).equals("10");
                return !flag;
            }).collect(Collectors.toList());
            if (inspectCustomerQuery.getAddress().size() < 2 && inspectCustomerQuery.getAddress().get(0).get(0).equals("10")) {
                inspectCustomerQuery.setAddress(null);
            }
            inspectCustomerQuery.setAddress(collect);
        }
        List<String> collectList = CollectionUtil.list(false);
        // Each path's prefix pattern, for example ["A","B" for path [A, B], is collected into
        // addressList for the mapper rather than added as a LIKE here. An empty list is set when
        // no address is given.
        if (CollectionUtil.isNotEmpty(inspectCustomerQuery.getAddress())) {
            for (List<String> ll : inspectCustomerQuery.getAddress()) {
                List<String> addressList = JsonUtil.getJsonToList(ll, String.class);
                if (addressList.size() > 1) {
                    String collect = addressList.stream().map(s -> "\"" + s + "\"").collect(Collectors.joining(","));
                    String collect1 = "[" + collect;
                    collectList.add(collect1);

                } else {
                    String s = addressList.get(addressList.size() - 1);

                    String s2 = "[\"" + s + "\"";
                    collectList.add(s2);
                }
            }

        }
        inspectCustomerQuery.setAddressList(collectList);
        List<InspectCustomerDTO> list = afterSalesInspectTaskMapper.selectCustomerInspect(inspectCustomerQuery);
        list.stream().forEach(customer->{
            String companyId = customer.getCompanyId();
            //地址
            if (!Objects.isNull(customer.getAddress())){
                // Unlike resultSummary, the address is first reset to empty, and the names of
                // elements 1 and 2 are joined without a separator, each only when getInfo finds
                // the region. A one-element address therefore ends up empty.
                String[] split = customer.getAddress().replace("\"", "").replace("[", "").replace("]", "").split(",");
                customer.setAddress("");
                for (int i = 0; i < split.length; i++) {
                    if (i==1){
                        ProvinceEntity info = userRelationUtil.getInfo(split[1], true);
                        if (!Objects.isNull(info)){
                            customer.setAddress(info.getFullName());
                        }
                    }
                    if (i==2){
                        ProvinceEntity info = userRelationUtil.getInfo(split[2], true);
                        if (!Objects.isNull(info)){
                            customer.setAddress(customer.getAddress() +  info.getFullName());
                        }
                    }
                }
            }
            //客户等级
            if (Objects.isNull(gradeMap.get(customer.getGrade()))){
                String dicName = baseDataUtil.getDictName(customer.getGrade(), "CustomerGrade");
                gradeMap.put(customer.getGrade(),dicName);
                customer.setGrade(dicName);
            }else {
                customer.setGrade(gradeMap.get(customer.getGrade()));
            }
            if (!Objects.isNull(companyId)){
                List<String> nameList = CollectionUtil.list(false);
                // companyId may hold several comma-separated ids. Each id resolves to the short
                // name in its company's property JSON, cached by id, and the names are joined with
                // commas in the same order, so "A,B" becomes "shortA,shortB".
                String[] split = companyId.split(",");
                for (int i = 0; i < split.length; i++) {
                    if (Objects.isNull(companyNameMap.get(split[i]))){
                        OrganizeEntity byId = organizeService.getDirectlyUnderCompanyById(split[i]);
                        OrganizeCrModel jsonToBean = JsonUtil.getJsonToBean(byId.getPropertyJson(), OrganizeCrModel.class);
                        nameList.add(jsonToBean.getShortName());
                        companyNameMap.put(split[i],jsonToBean.getShortName());
                    }else {
                        nameList.add(companyNameMap.get(split[i]));
                    }

                }
                if (CollectionUtil.isNotEmpty(nameList)){
                    customer.setCompanyName(CollectionUtil.join(nameList,","));
                }
            }
        });
        if (StringUtils.isNotEmpty(inspectCustomerQuery.getDataType()) && StringUtils.equals(inspectCustomerQuery.getDataType(), "0")) {
            PageInfo<InspectCustomerDTO> pageInfo = new PageInfo<>(list);
            return inspectCustomerQuery.setData(pageInfo.getList(), pageInfo.getTotal());
        } else {
            return list;
        }
    }

    /**
     * Returns a customer's undeleted tasks, most recently inspected first.
     */
    @Override
    public List<AfterSalesInspectTaskEntity> getInspectByCustomerId(String customerId) {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getCustomerId, customerId)
                .eq(AfterSalesInspectTaskEntity::getDeleteFlag, 0);
        queryWrapper.lambda().orderByDesc(AfterSalesInspectTaskEntity::getActInspectTime);
        return this.list(queryWrapper);
    }

    /**
     * Returns the number of the customer's undeleted tasks, or 0 when there are none.
     */
    @Override
    public long countCustomerId(String customerId) {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskEntity::getCustomerId, customerId)
                .eq(AfterSalesInspectTaskEntity::getDeleteFlag, 0);
        return this.count(queryWrapper);
    }

    /**
     * Builds the task's timeline, newest trend first. For each trend, the task is converted
     * through JSON into a fresh model, which is then overwritten with trend data: node type as
     * enabledMark, description, and the creator's display name in three fields. The trend time
     * becomes actInspectTime, and the name and execution times come from the task's batch. A task
     * with three trends therefore yields three models that differ only in these fields.
     */
    @Override
    public List<AfterSalesInspectTaskModel> getAfterSalesInspectTaskTrendsList(String taskId) {
        AfterSalesInspectTaskEntity task = this.getById(taskId);
        QueryWrapper<AfterSalesInspectTaskTrendsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(AfterSalesInspectTaskTrendsEntity::getTaskId, taskId).orderByDesc(AfterSalesInspectTaskTrendsEntity::getCreatorTime);
        List<AfterSalesInspectTaskTrendsEntity> afterSalesInspectTaskTrends = afterSalesInspectTaskTrendsService.list(queryWrapper);
        List<AfterSalesInspectTaskModel> jsonToList = new ArrayList<>();
        Map<String, InspectTaskTrendsEnum> allToMap = InspectTaskTrendsEnum.getAllToMap();
        for (AfterSalesInspectTaskTrendsEntity trends : afterSalesInspectTaskTrends) {
            AfterSalesInspectTaskModel model = JsonUtil.getJsonToBean(task, AfterSalesInspectTaskModel.class);
            model.setEnabledMark(trends.getNodeType());
            model.setDescription(trends.getDescription());
            model.setTaskTrendsUserName(baseDataUtil.userSelectValueNoAccount(trends.getCreatorUserId()));
            // The trend's node type has to be a key of the InspectTaskTrendsEnum map, because its
            // description is read from that map.
            model.setEnabledMarkDesc(allToMap.get(trends.getNodeType()).getDesc());
            model.setInspectUserId(baseDataUtil.userSelectValueNoAccount(trends.getCreatorUserId()));
            //追踪单页面适用
            model.setActInspectUser(baseDataUtil.userSelectValueNoAccount(trends.getCreatorUserId()));
            // The batch is looked up once per trend, using the taskBatchId copied from the task.
            AfterSalesInspectTaskBatchEntity byId = afterSalesInspectTaskBatchService.getById(model.getTaskBatchId());
            if (ObjectUtil.isNotEmpty(trends.getCreatorTime())){
                // actInspectTime receives the trend time in epoch milliseconds. When the trend has
                // no time, the value copied from the task remains.
                model.setActInspectTime(trends.getCreatorTime().getTime());
            }
            model.setName(byId.getName());
            model.setExecutionStartTime(byId.getExecutionStartTime());
            model.setExecutionEndTime(byId.getExecutionEndTime());
            jsonToList.add(model);
        }

        return jsonToList;
    }

    /**
     * Returns one row per distinct pair of executor and execution end time among assigned tasks
     * that have an executor and whose end time has passed. Only those two fields are filled,
     * because the query selects and groups by just them.
     */
    @Override
    public List<AfterSalesInspectTaskEntity> getRemindTime() {
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().le(AfterSalesInspectTaskEntity::getExecutionEndTime, new Date())
                .eq(AfterSalesInspectTaskEntity::getEnabledMark, "assigned");
        queryWrapper.lambda().isNotNull(AfterSalesInspectTaskEntity::getInspectUserId);
        queryWrapper.lambda().groupBy(AfterSalesInspectTaskEntity::getInspectUserId,AfterSalesInspectTaskEntity::getExecutionEndTime).
                select(AfterSalesInspectTaskEntity::getInspectUserId, AfterSalesInspectTaskEntity::getExecutionEndTime);
        return this.list(queryWrapper);
    }

    /**
     * Counts tasks per status under the same filters as getList, with each map keyed enabledMark
     * and count. When appendWrapper returns null, the result is an empty list.
     */
    @Override
    public List<Map<String,Object>> countTabs(AfterSalesInspectTaskBatchPagination afterSalesInspectTaskBatchPagination) {
        List<Map<String, Object>> map = CollectionUtil.list(false);
        QueryWrapper<AfterSalesInspectTaskEntity> queryWrapper = appendWrapper(afterSalesInspectTaskBatchPagination);
        if (ObjectUtil.isNull(queryWrapper)) {
            return map;
        }
        // select replaces the column list, and grouping by enabled_mark yields one row for each
        // status present. A status with no tasks is absent rather than reported as 0.
        queryWrapper.select("enabled_mark as enabledMark,count(*) as count");
        queryWrapper.groupBy("enabled_mark");
        List<Map<String, Object>> listMaps = this.listMaps(queryWrapper);

        return listMaps;
    }
}
