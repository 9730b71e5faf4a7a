/*
 * Stores and reports per-project work-hour rows that belong to a market log, each linked to its
 * parent log by marketLogId. create builds rows from a submitted log form and createAll builds
 * them from existing log rows; both resolve type, project name and code through the after-sales
 * and contract-project services. The delete methods and queryByMarketLogId find rows by that
 * parent id. getList and getTypeList share one query shape: a data-permission condition for
 * non-administrators, optional filters from the pagination object, then a sum of man_hour grouped
 * by project code, creator and type. Both write formatted date strings back into the pagination
 * object and read them again, so the caller's object is changed by the call.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.entity.RkMarketLogProjectDataEntity;
import com.zenrelix.visit.mapper.RkMarketLogMapper;
import com.zenrelix.visit.mapper.RkMarketLogProjectDataMapper;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogProjectListVO;
import com.zenrelix.visit.model.rkmarketlogprojectdata.RkMarketLogProjectDataCrForm;
import com.zenrelix.visit.model.rkmarketlogprojectdata.RkMarketLogProjectDataUpForm;
import com.zenrelix.visit.service.RkMarketLogProjectDataService;
import com.github.pagehelper.util.StringUtil;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.util.Strings;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 市场日志
 */
@Service
public class RkMarketLogProjectDataServiceImpl extends ServiceImpl<RkMarketLogProjectDataMapper, RkMarketLogProjectDataEntity> implements RkMarketLogProjectDataService {

    @Autowired
    private UserProvider userProvider;
    /**
     * A proxy of this same service; edit reads the existing row through it rather than through
     * this.
     */
    @Autowired
    private RkMarketLogProjectDataService rkMarketLogProjectDataService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    /**
     * Used for the batch deletes by parent log id.
     */
    @Autowired
    private RkMarketLogProjectDataMapper rkMarketLogProjectDataMapper;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Mapper for the parent market-log table; only createAll reads it.
     */
    @Autowired
    private RkMarketLogMapper rkMarketLogMapper;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Supplies the data-permission condition merged into the list queries for non-administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;


    /**
     * 列表
     *
     * @param rkMarketLogPagination
     * @return
     */
    @Override
    public List<RkMarketLogProjectDataEntity> getList(RkMarketLogPagination rkMarketLogPagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        /**
         * 表添加查询条件方式
         */
        //判断是否有数据权限
        int rkMarketLogNum = 0;
        // The select sums man_hour per group and returns only the grouped columns, so each
        // returned entity is an aggregate with id and other fields unset. For example, two rows
        // with the same project code, creator and type and man hours 2 and 3 come back as one row
        // with manHour 5.
        QueryWrapper<RkMarketLogProjectDataEntity> rkMarketLogQueryWrapper = new QueryWrapper<>();
        rkMarketLogQueryWrapper.select("sum(man_hour) as manHour,project_code as projectCode", "creator_user_id as creatorUserId,type");
        boolean pcPermission = true;
        boolean appPermission = true;
        // The request header decides which permission rule is used: "pc" selects the rule for this
        // table, and any other value or a missing header selects the rule for rk_market_log.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // getCondition receives the wrapper and returns a wrapper carrying the user's
            // permission condition; it replaces the local one, so the select set above must
            // already be on it.
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log_project_data"));
            // An empty condition means no visible data, and the method returns at once with a
            // fresh empty list, without calling setData on the pagination object.
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogProjectDataEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogProjectDataEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }
        //判断状态
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getState())) {
            // state and stateList can both be set; they are ANDed, so a state outside the list
            // yields no rows.
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getState, rkMarketLogPagination.getState());
        }
        if (CollectionUtil.isNotEmpty(rkMarketLogPagination.getStateList())) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogProjectDataEntity::getState, rkMarketLogPagination.getStateList());
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getType())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getType, rkMarketLogPagination.getType());
        }

        if (StringUtils.isNotEmpty(rkMarketLogPagination.getCompanyId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getOrganizeId, rkMarketLogPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getDepartment())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getDepartmentId, rkMarketLogPagination.getDepartment());
        }
        // Unlike the other filters, this one uses isBlank, so a creator id of only spaces is
        // ignored rather than matched.
        if (!Strings.isBlank(rkMarketLogPagination.getCreatorUserId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getCreatorUserId, rkMarketLogPagination.getCreatorUserId());
        }
        // startTime holds two epoch-millisecond Long values, start at index 0 and end at index 1.
        // They are cut to yyyy-MM-dd days, the end day running to 23:59:59, in the server's default
        // time zone and written back into the pagination object, which the creator-time check below
        // reads again.
        if (rkMarketLogPagination.getStartTime() != null && rkMarketLogPagination.getStartTime().size() > 0) {
            //时间段
            rkMarketLogPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(0))));
            // The list must hold two values; with only one, get(1) throws
            // IndexOutOfBoundsException. The hour part of the end pattern is literal text, so the
            // end bound is always that day at 23:59:59.
            rkMarketLogPagination.setEndTime((new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date(rkMarketLogPagination.getStartTime().get(1)))));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogProjectDataEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }
        // The option-date range keeps the plain day format at both ends, so it has no end-of-day
        // time part.
        if (rkMarketLogPagination.getOptionDateSum() != null && rkMarketLogPagination.getOptionDateSum().size() > 0) {
            //时间段
            rkMarketLogPagination.setStartTimes2(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(0))));
            rkMarketLogPagination.setEndTime2((new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(1)))));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogProjectDataEntity::getOptionDate, rkMarketLogPagination.getStartTimes2(), rkMarketLogPagination.getEndTime2());
        }
        //关键字（项目名称或项目编码）
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getKeyword())) {
            rkMarketLogNum++;
            // Wrapping the OR in and(...) puts the two like checks in parentheses, so the keyword
            // match cannot bypass the permission and other conditions.
            rkMarketLogQueryWrapper.lambda().and(
                    t -> t.like(RkMarketLogProjectDataEntity::getProjectNameAll, rkMarketLogPagination.getKeyword())
                            .or()
                            .like(RkMarketLogProjectDataEntity::getProjectCode, rkMarketLogPagination.getKeyword())
            );
        }
        //查询条件
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getStartTimes()) && StringUtil.isNotEmpty(rkMarketLogPagination.getEndTime())) {
            // This runs whenever both strings are set. When they were just written from startTime,
            // the same creator-time range is added a second time with equal bounds; a caller that
            // fills startTimes and endTime directly gets the range without startTime.
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogProjectDataEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }

        if (AllIdList.size() > 0) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogProjectDataEntity::getId, AllIdList);
        }
        // Only rows stored with market type 0 are listed here; create gives that value to
        // afterSale logs, and createAll gives it to every row it inserts.
        rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getMarketType, 0);
        // The grouping columns must match the non-aggregate columns in the select above, or the
        // SQL group-by rules of the database can reject the query.
        rkMarketLogQueryWrapper.lambda().groupBy(RkMarketLogProjectDataEntity::getProjectCode, RkMarketLogProjectDataEntity::getCreatorUserId, RkMarketLogProjectDataEntity::getType);
        // With total at zero this branch is taken and the paged query runs.
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            Page<RkMarketLogProjectDataEntity> page = new Page<>(rkMarketLogPagination.getCurrentPage(), rkMarketLogPagination.getPageSize());
            // The records and total from the page result go to the pagination object's setData,
            // whose return value becomes the method's result.
            IPage<RkMarketLogProjectDataEntity> userIPage = this.page(page, rkMarketLogQueryWrapper);
            return rkMarketLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkMarketLogProjectDataEntity> list = new ArrayList<>();
            return rkMarketLogPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same permission-filtered, grouped man-hour sum as getList but without the
     * market-type filter. dataType "0" returns one page and fills the pagination object. Any other
     * value, including null, returns every group unpaged.
     */
    @Override
    public List<RkMarketLogProjectDataEntity> getTypeList(RkMarketLogPagination rkMarketLogPagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        /**
         * 表添加查询条件方式
         */
        //判断是否有数据权限
        int rkMarketLogNum = 0;
        QueryWrapper<RkMarketLogProjectDataEntity> rkMarketLogQueryWrapper = new QueryWrapper<>();
        rkMarketLogQueryWrapper.select("sum(man_hour) as manHour,project_code as projectCode", "creator_user_id as creatorUserId,type");
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log_project_data"));
            // As in getList, an empty permission condition ends the call with an empty list and
            // leaves the pagination object without data.
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogProjectDataEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }

        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogProjectDataEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }
        //判断状态
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getState())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getState, rkMarketLogPagination.getState());
        }
        if (CollectionUtil.isNotEmpty(rkMarketLogPagination.getStateList())) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogProjectDataEntity::getState, rkMarketLogPagination.getStateList());
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getType())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getType, rkMarketLogPagination.getType());
        }

        if (StringUtils.isNotEmpty(rkMarketLogPagination.getCompanyId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getOrganizeId, rkMarketLogPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getDepartment())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getDepartmentId, rkMarketLogPagination.getDepartment());
        }
        if (!Strings.isBlank(rkMarketLogPagination.getCreatorUserId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getCreatorUserId, rkMarketLogPagination.getCreatorUserId());
        }
        if (rkMarketLogPagination.getStartTime() != null && rkMarketLogPagination.getStartTime().size() > 0) {
            //时间段
            rkMarketLogPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(0))));
            // Needs two values in startTime, as in getList; the end bound is that day at 23:59:59.
            rkMarketLogPagination.setEndTime((new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(new Date(rkMarketLogPagination.getStartTime().get(1)))));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogProjectDataEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }
        if (rkMarketLogPagination.getOptionDateSum() != null && rkMarketLogPagination.getOptionDateSum().size() > 0) {
            //时间段
            rkMarketLogPagination.setStartTimes2(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(0))));
            rkMarketLogPagination.setEndTime2((new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(1)))));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogProjectDataEntity::getOptionDate, rkMarketLogPagination.getStartTimes2(), rkMarketLogPagination.getEndTime2());
        }
        //关键字（项目名称或项目编码）
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getKeyword())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().and(
                    t -> t.like(RkMarketLogProjectDataEntity::getProjectNameAll, rkMarketLogPagination.getKeyword())
                            .or()
                            .like(RkMarketLogProjectDataEntity::getProjectCode, rkMarketLogPagination.getKeyword())
            );
        }
        //查询条件
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getStartTimes()) && StringUtil.isNotEmpty(rkMarketLogPagination.getEndTime())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogProjectDataEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }

        if (AllIdList.size() > 0) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogProjectDataEntity::getId, AllIdList);
        }
        // No market-type condition is added here, so rows of both market types are summed
        // together.
        rkMarketLogQueryWrapper.lambda().groupBy(RkMarketLogProjectDataEntity::getProjectCode, RkMarketLogProjectDataEntity::getCreatorUserId, RkMarketLogProjectDataEntity::getType);
        // The constant is compared first, so a null dataType falls through to the unpaged branch
        // instead of throwing.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkMarketLogProjectDataEntity> page = new Page<>(rkMarketLogPagination.getCurrentPage(), rkMarketLogPagination.getPageSize());
                IPage<RkMarketLogProjectDataEntity> userIPage = this.page(page, rkMarketLogQueryWrapper);
                return rkMarketLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkMarketLogProjectDataEntity> list = new ArrayList<>();
                return rkMarketLogPagination.setData(list, list.size());
            }
        } else {
            // All matching groups are returned in one list; currentPage and pageSize are ignored
            // and setData is not called.
            return this.list(rkMarketLogQueryWrapper);
        }
    }

    /**
     * 信息
     *
     * @param id
     * @return
     */
    @Override
    public RkMarketLogProjectDataEntity getInfo(String id) {
        // Returns null when no row has this id.
        QueryWrapper<RkMarketLogProjectDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * 创建
     *
     * @param marketId
     * @param rkMarketLogCrForm
     */
    @Override
    public void create(String marketId, RkMarketLogCrForm rkMarketLogCrForm) {
        // The current user supplies the organize and department ids stored on every new row.
        UserInfo userInfo = userProvider.get();
        // A null or empty project list creates nothing.
        if (CollectionUtil.isNotEmpty(rkMarketLogCrForm.getProjectLogDetaList())) {
            for (RkMrketLogProjectListVO vo : rkMarketLogCrForm.getProjectLogDetaList()) {
                // Each project detail becomes its own row with a new generated id.
                String mainId = RandomUtil.uuId();
                RkMarketLogProjectDataCrForm rkMarketLogProjectDataCrForm = new RkMarketLogProjectDataCrForm();
                rkMarketLogProjectDataCrForm.setOptionDate(rkMarketLogCrForm.getOptionDate());
                rkMarketLogProjectDataCrForm.setMarketLogId(marketId);
                rkMarketLogProjectDataCrForm.setCustomerId(vo.getCustomerId());
                rkMarketLogProjectDataCrForm.setCustomerName(vo.getCustomerName());
                rkMarketLogProjectDataCrForm.setProjectId(vo.getRkContractProjectId());
                // The type is the project's after-sales warranty state when an after-sales record
                // exists, otherwise "inOperation"; this value is one of the grouping keys of the
                // list queries.
                AfterSalesProjectsEntity info = afterSalesProjectsService.byProjectId(vo.getRkContractProjectId());
                if (ObjectUtil.isNotEmpty(info)) {
                    rkMarketLogProjectDataCrForm.setType(info.getWarrantyState());
                } else {
                    rkMarketLogProjectDataCrForm.setType("inOperation");
                }
                // When no contract project is found, the full name and code stay unset, so such
                // rows group under a null project code.
                RkContractProjectEntity info1 = rkContractProjectService.getInfo(vo.getRkContractProjectId());
                if (ObjectUtil.isNotEmpty(info1)) {
                    rkMarketLogProjectDataCrForm.setProjectNameAll(info1.getProjectName());
                    rkMarketLogProjectDataCrForm.setProjectCode(info1.getProjectCode());
                }
                // projectName keeps the name sent by the client, while projectNameAll, which the
                // keyword search matches, comes from the contract project.
                rkMarketLogProjectDataCrForm.setProjectName(vo.getRkContractProjectName());
                rkMarketLogProjectDataCrForm.setManHour(vo.getManHour());
                rkMarketLogProjectDataCrForm.setHumanDay(String.valueOf(vo.getWorkDay()));
                rkMarketLogProjectDataCrForm.setOrganizeId(userInfo.getOrganizeId());
                rkMarketLogProjectDataCrForm.setDepartmentId(userInfo.getDepartmentId());
                // Fields are copied from the form by JSON conversion; fields with no same-named
                // counterpart on the entity are set by hand below.
                RkMarketLogProjectDataEntity entity = JsonUtil.getJsonToBean(rkMarketLogProjectDataCrForm, RkMarketLogProjectDataEntity.class);
                entity.setContent(vo.getContent());
                entity.setWorkDay(vo.getWorkDay());
                entity.setState(rkMarketLogCrForm.getState());
                entity.setId(mainId);
                // The comparison is null-safe, so a null or any other market type becomes 1, and
                // getList does not show such rows.
                if (StrUtil.equals(rkMarketLogCrForm.getMarketType(), "afterSale")) {
                    entity.setMarketType(0);
                } else {
                    entity.setMarketType(1);
                }
                this.save(entity);
            }
        }

    }

    /**
     * Copies qualifying parent market logs into project-data rows, one row per log. A log
     * qualifies when it was created before a fixed cutoff time, is of type afterSale, has state
     * "1", has man hours and has no new product id. Nothing checks for rows already copied, so
     * each run inserts another row for every matching log.
     */
    @Override
    public void createAll() {
        LocalDateTime specifiedTime = LocalDateTime.of(2024, 10, 24, 22, 2);
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().lt(RkMarketLogEntity::getCreatorTime, specifiedTime);
        queryWrapper.lambda().eq(RkMarketLogEntity::getMarketType, "afterSale");
        queryWrapper.lambda().eq(RkMarketLogEntity::getState, "1");
        queryWrapper.lambda().isNotNull(RkMarketLogEntity::getManHour);
        queryWrapper.lambda().isNull(RkMarketLogEntity::getNewProductId);
        List<RkMarketLogEntity> rkMarketLogEntities = rkMarketLogMapper.selectList(queryWrapper);
        for (RkMarketLogEntity vo : rkMarketLogEntities) {
            String mainId = RandomUtil.uuId();
            RkMarketLogProjectDataCrForm rkMarketLogProjectDataCrForm = new RkMarketLogProjectDataCrForm();
            rkMarketLogProjectDataCrForm.setMarketLogId(vo.getId());
            rkMarketLogProjectDataCrForm.setCustomerId(vo.getCustomerId());
            // The customer name is looked up by customer id; if no customer is found it stays
            // unset.
            CrmCustomerEntity info = crmCustomerService.getInfo(vo.getCustomerId());
            if (ObjectUtil.isNotEmpty(info)) {
                rkMarketLogProjectDataCrForm.setCustomerName(info.getName());
            }
            rkMarketLogProjectDataCrForm.setProjectId(vo.getRkContractProjectId());
            AfterSalesProjectsEntity info2 = afterSalesProjectsService.byProjectId(vo.getRkContractProjectId());
            if (ObjectUtil.isNotEmpty(info2)) {
                rkMarketLogProjectDataCrForm.setType(info2.getWarrantyState());
            } else {
                rkMarketLogProjectDataCrForm.setType("inOperation");
            }
            RkContractProjectEntity info1 = rkContractProjectService.getInfo(vo.getRkContractProjectId());
            if (ObjectUtil.isNotEmpty(info1)) {
                rkMarketLogProjectDataCrForm.setProjectNameAll(info1.getProjectName());
                rkMarketLogProjectDataCrForm.setProjectCode(info1.getProjectCode());
            } else {
                // Without a contract project, a fixed project name is written and the project code
                // stays null.
                rkMarketLogProjectDataCrForm.setProjectNameAll("内部项目");
            }
            // String.valueOf turns the stored man hours into the text form the form field holds.
            rkMarketLogProjectDataCrForm.setManHour(String.valueOf(vo.getManHour()));
            rkMarketLogProjectDataCrForm.setOrganizeId(vo.getOrganizeId());
            rkMarketLogProjectDataCrForm.setDepartmentId(vo.getDepartmentId());
            RkMarketLogProjectDataEntity entity = JsonUtil.getJsonToBean(rkMarketLogProjectDataCrForm, RkMarketLogProjectDataEntity.class);
            // The parent log's creator and modifier fields are copied over, so the creator-time
            // range filters in the list queries place these rows at the original log's time.
            entity.setCreatorTime(vo.getCreatorTime());
            entity.setCreatorUserId(vo.getCreatorUserId());
            entity.setLastModifyTime(vo.getLastModifyTime());
            entity.setLastModifyUserId(vo.getLastModifyUserId());
            entity.setId(mainId);
            // Always 0, so every copied row is visible to getList.
            entity.setMarketType(0);
            this.save(entity);
        }
    }

    /**
     * 编辑
     *
     * @param id
     * @param rkMarketLogProjectDataUpForm
     */
    @Override
    public void edit(String id, RkMarketLogProjectDataUpForm rkMarketLogProjectDataUpForm) {
        UserInfo userInfo = userProvider.get();
        // The id from the path is used only to check that the row exists; nothing is updated when
        // it does not.
        RkMarketLogProjectDataEntity entity = rkMarketLogProjectDataService.getInfo(id);
        if (entity != null) {
            RkMarketLogProjectDataEntity subentity = JsonUtil.getJsonToBean(rkMarketLogProjectDataUpForm, RkMarketLogProjectDataEntity.class);
            // updateById takes the key from the entity built from the form, so the row changed is
            // the one whose id the form carries, and this id is not set from the path id.
            this.updateById(subentity);
        }
    }

    /**
     * 删除
     *
     * @param id
     */
    @Override
    public void deleteBatchIds(String id) {
        // Deletes every project-data row of the given parent log; when it has none, nothing is
        // deleted.
        QueryWrapper<RkMarketLogProjectDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getMarketLogId, id);
        List<RkMarketLogProjectDataEntity> rkMrketLogRelevanceEntities = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(rkMrketLogRelevanceEntities)) {
            // The fetched rows are passed to the mapper's batch delete.
            rkMarketLogProjectDataMapper.deleteBatchIds(rkMrketLogRelevanceEntities);
        }
    }

    /**
     * 删除
     *
     * @param entity
     */
    @Override
    public void delete(RkMarketLogProjectDataEntity entity) {
        // A null entity is ignored; otherwise the row is removed by its id.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void deleteAll(String marketId) {
        // Does the same lookup and batch delete by parent log id as deleteBatchIds.
        QueryWrapper<RkMarketLogProjectDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getMarketLogId, marketId);
        List<RkMarketLogProjectDataEntity> list = this.list(queryWrapper);
        if (CollectionUtil.isNotEmpty(list)) {
            rkMarketLogProjectDataMapper.deleteBatchIds(list);
        }
    }

    @Override
    public List<RkMarketLogProjectDataEntity> queryByMarketLogId(String id) {
        // Returns all rows of the given parent log, or an empty list when it has none.
        QueryWrapper<RkMarketLogProjectDataEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogProjectDataEntity::getMarketLogId, id);
        return this.list(queryWrapper);
    }
}
