/*
 * Stores, searches and summarises RkMarketLogEntity work logs through MyBatis-Plus, and pulls
 * related data from the contract, CRM, visit and project-reporting services. Each list method
 * starts from a QueryWrapper that a permission condition may replace. It then adds filters read
 * from the pagination object, orders by a requested column or by id descending, and passes records
 * and total back through setData. insert and updateMarket write the main row and child rows keyed
 * by the log id: project data rows for afterSale and newAfterSale logs, and detail and relevance
 * rows for sale and mjWorkerLog logs. The statistics methods run mapper aggregates for one
 * year-month, then either nest details under per-user totals or export them to an uploaded xlsx
 * file.
 */
package com.zenrelix.visit.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.constant.MarketLogStateEnum;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractReturnPlanEntity;
import com.zenrelix.contract.entity.RkReturnPlanFollowEntity;
import com.zenrelix.contract.service.AfterSalesProjectsService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractReturnPlanService;
import com.zenrelix.contract.service.RkReturnPlanFollowService;
import com.zenrelix.crm.entity.CrmClueInfoEntity;
import com.zenrelix.crm.entity.CrmClueTrendsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmProductRelationEntity;
import com.zenrelix.crm.mapper.CrmProductRelationMapper;
import com.zenrelix.crm.service.CrmClueInfoService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.OrganizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.CustomizeSortWrapper;
import com.zenrelix.visit.entity.RkMarketLogEntity;
import com.zenrelix.visit.entity.RkMarketLogProjectDataEntity;
import com.zenrelix.visit.entity.RkMrketLogRelevanceEntity;
import com.zenrelix.visit.entity.RkProjectReportingEntity;
import com.zenrelix.visit.entity.RkProjectReportingStageTrendsEntity;
import com.zenrelix.visit.entity.VisitFollowUpEntity;
import com.zenrelix.visit.mapper.RkMarketLogMapper;
import com.zenrelix.visit.mapper.VisitFollowUpMapper;
import com.zenrelix.visit.model.RkMrketLogDetailCrForm;
import com.zenrelix.visit.model.RkMrketLogDetailUpForm;
import com.zenrelix.visit.model.RkMrketLogRelevanceListInfo;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogCrForm;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogListVO;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogPagination;
import com.zenrelix.visit.model.rkMarketLog.RkMarketLogUpForm;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogProjectListVO;
import com.zenrelix.visit.model.rkMarketLog.RkMrketLogRelevanceListVO;
import com.zenrelix.visit.model.rkMarketLog.RkProjectHourStatisticsInfoVO;
import com.zenrelix.visit.model.rkMarketLog.VisitFollowUpForm;
import com.zenrelix.visit.service.RkMarketLogProjectDataService;
import com.zenrelix.visit.service.RkMarketLogService;
import com.zenrelix.visit.service.RkMrketLogDetailService;
import com.zenrelix.visit.service.RkMrketLogRelevanceService;
import com.zenrelix.visit.service.RkProjectReportingService;
import com.zenrelix.visit.utils.HolidayUtil;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Cleanup;
import lombok.extern.slf4j.Slf4j;
import org.apache.logging.log4j.util.Strings;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean that extends MyBatis-Plus ServiceImpl, so the inherited page, list, count,
 * save, getOne, updateById and removeById all act on RkMarketLogEntity through RkMarketLogMapper.
 */
@Slf4j
@Service
public class  RkMarketLogServiceImpl extends ServiceImpl<RkMarketLogMapper, RkMarketLogEntity> implements RkMarketLogService {

    /**
     * Supplies the current user's UserInfo. Methods read the user id, organize id, department id,
     * user name and administrator flag from it.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Builds data-permission conditions. It is given a wrapper, a menu id and a table name, and
     * returns an object that the list methods cast to a QueryWrapper and use as their base query;
     * an empty result means no data scope.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private VisitFollowUpMapper visitFollowUpMapper;
    @Autowired
    private CrmProductRelationMapper crmProductRelationMapper;
    /**
     * Reference to this same service interface. insert and updateMarket save, read and update the
     * main row through it instead of calling the inherited methods on this.
     */
    @Autowired
    private RkMarketLogService rkMarketLogService;
    @Autowired
    private RkMrketLogDetailService rkMrketLogDetailService;
    @Autowired
    private RkMrketLogRelevanceService rkMrketLogRelevanceService;
    /**
     * Turns dictionary codes into display names. The second argument names the dictionary, for
     * example marketLogType, deliveryLogType, dailyType, followMethod or paymentType.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Runs the custom statistics queries that take the pagination object. Plain reads and writes
     * use the inherited ServiceImpl methods instead.
     */
    @Autowired
    private RkMarketLogMapper rkMarketLogMapper;
    /**
     * Supplies the temporary file directory and the storage type used when an exported spreadsheet
     * is written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private CrmClueInfoService crmClueInfoService;
    @Autowired
    private RkProjectReportingService rkProjectReportingService;
    @Autowired
    private CrmCustomerService crmCustomerService;
    /**
     * Holds the per-project rows of afterSale and newAfterSale logs, linked by marketLogId.
     * getList and getTypeList also search these rows by project code.
     */
    @Autowired
    private RkMarketLogProjectDataService rkMarketLogProjectDataService;
    @Autowired
    private AfterSalesProjectsService afterSalesProjectsService;
    @Autowired
    private RkReturnPlanFollowService rkReturnPlanFollowService;
    @Autowired
    private OrganizeService organizeService;
    @Autowired
    private RkContractReturnPlanService rkContractReturnPlanService;

    /**
     * 获取跟单列表
     *
     * @param rkMarketLogPagination
     * @return
     */
    @Override
    public List<RkMarketLogEntity> getList(RkMarketLogPagination rkMarketLogPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkMarketLogNum = 0;
        // Starts as an empty wrapper. A permission branch may replace it with the wrapper the
        // authorize service returns, and every later filter is added to whichever wrapper is
        // current at that point.
        QueryWrapper<RkMarketLogEntity> rkMarketLogQueryWrapper = new QueryWrapper<>();
        // 处理view层页面查询
        boolean pcPermission = true;
        boolean appPermission = true;
        // isPc is true only when the jsbos-origin request header equals pc. Both flags above are
        // true, so every non-administrator goes through exactly one of the two branches below, and
        // both make the same call.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pc端处理按钮权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The authorize service gets the current wrapper, the incoming menu id and the
            // rk_market_log table name. An empty result returns a new empty list straight away and
            // never calls setData on the pagination.
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }
        // app端和pc端菜单限制
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }

        // When the after-sale project id resolves to a record, its projectId overwrites the
        // contract project id on the pagination. The contract project filter just below then uses
        // that value.
        AfterSalesProjectsEntity info = afterSalesProjectsService.getInfo(rkMarketLogPagination.getAfterSaleProjectId());
        if (ObjectUtil.isNotEmpty(info)) {
            rkMarketLogPagination.setRkContractProjectId(info.getProjectId());
        }

        // The menu id is set here, after the permission lookup has already used the incoming one.
        // It therefore affects only code that reads the pagination object afterwards.
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getRkContractProjectId())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getRkContractProjectId, rkMarketLogPagination.getRkContractProjectId());
            // 项目日志的菜单ID
            rkMarketLogPagination.setMenuId("515156844830789317");
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getCompanyId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getOrganizeId, rkMarketLogPagination.getCompanyId());
        }
        // creatorTime holds two epoch-millisecond strings, but it filters optionDate: from the
        // first instant up to 23:59:59 of the second value's day. For a range ending on day D,
        // every optionDate up to D 23:59:59 passes. A non-empty list with only one element throws
        // IndexOutOfBoundsException at the second get.
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getCreatorTime())) {
            List<String> CreatorTimeList = rkMarketLogPagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            rkMarketLogQueryWrapper.lambda().ge(RkMarketLogEntity::getOptionDate, new Date(fir));
            rkMarketLogQueryWrapper.lambda().le(RkMarketLogEntity::getOptionDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getDepartment())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getDepartmentId, rkMarketLogPagination.getDepartment());
        }
        if (CollectionUtil.isNotEmpty(rkMarketLogPagination.getCompanyIdList())) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getOrganizeId, rkMarketLogPagination.getCompanyIdList());
        }
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getIsAutomatic())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getIsAutomatic, rkMarketLogPagination.getIsAutomatic());
        }
        // 跟单工时日志参数
        rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getMarketType, rkMarketLogPagination.getMarketType());
        // isDraft, when it is not blank, is compared with the state column, so it narrows by state
        // in the same way as the state parameter further down.
        if (!Strings.isBlank(rkMarketLogPagination.getIsDraft())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getState, rkMarketLogPagination.getIsDraft());
        }
        if (!Strings.isBlank(rkMarketLogPagination.getCreatorUserId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getCreatorUserId, rkMarketLogPagination.getCreatorUserId());
        }
        // startTime is a pair of epoch milliseconds. Both ends are formatted as yyyy-MM-dd in the
        // JVM's default time zone, and the end is moved forward 86400000 ms (one day), so choosing
        // day D to day E yields D to E+1 and the whole last day is included. The strings are
        // stored back in startTimes and endTime, which the check further down also reads.
        if (rkMarketLogPagination.getStartTime() != null && rkMarketLogPagination.getStartTime().size() > 0) {
            rkMarketLogPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(0))));
            rkMarketLogPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(1) + 86400000)));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }

        // optionDateSum is another millisecond pair that bounds optionDate. Unlike startTime, its
        // end date is not moved forward a day before between is applied.
        if (rkMarketLogPagination.getOptionDateSum() != null && rkMarketLogPagination.getOptionDateSum().size() > 0) {
            rkMarketLogPagination.setStartTimesOption(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(0))));
            rkMarketLogPagination.setEndTimeOption(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(1))));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getOptionDate, rkMarketLogPagination.getStartTimesOption(), rkMarketLogPagination.getEndTimeOption());
        }

        if (StringUtil.isNotEmpty(rkMarketLogPagination.getCustomerId())) {
            // view层的查询条件
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getCustomerId, rkMarketLogPagination.getCustomerId());
        }
        // Project codes are kept on the project data rows, not on the log. Matching rows are found
        // first, with all whitespace removed from the search text (AB 12 becomes AB12), and the
        // log ids are then limited to their marketLogId values. With no match, the else branch
        // limits ids to a single empty-string value rather than dropping the filter.
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getProjectCode())) {
            rkMarketLogNum++;
            QueryWrapper<RkMarketLogProjectDataEntity> projectDataQuery = new QueryWrapper<>();
            projectDataQuery.lambda().like(RkMarketLogProjectDataEntity::getProjectCode, rkMarketLogPagination.getProjectCode().replaceAll("\\s", ""));
            List<RkMarketLogProjectDataEntity> list = rkMarketLogProjectDataService.list(projectDataQuery);
            if (CollectionUtil.isNotEmpty(list)) {
                List<String> collect = list.stream().map(RkMarketLogProjectDataEntity::getMarketLogId).collect(Collectors.toList());
                rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, collect);
            } else {
                rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, "");
            }
        }
        // optionDate arrives as a millisecond number. It is formatted to a yyyy-MM-dd string in
        // the default time zone and compared for equality with the optionDate column.
        if (ObjectUtil.isNotEmpty(rkMarketLogPagination.getOptionDate())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getOptionDate, new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDate().longValue())));
        }

        // The title search drops all whitespace from the input before the like match, so a user
        // who types spaces matches a title stored without them.
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getTitle())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().like(RkMarketLogEntity::getTitle, rkMarketLogPagination.getTitle().replaceAll("\\s", ""));
        }
        // This range needs both strings. They may come from the caller directly or from the
        // startTime conversion above, and the between condition uses the day-after end value.
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getStartTimes()) && StringUtil.isNotEmpty(rkMarketLogPagination.getEndTime())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getType())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getLogType, rkMarketLogPagination.getType());
        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getState())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getState, rkMarketLogPagination.getState());
        }

        if (AllIdList.size() > 0) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, AllIdList);
        }
        // With no sidx, the newest ids come first. Otherwise CustomizeSortWrapper is tried first
        // with the list VO as the column source. A null reply falls back to reflection on
        // RkMarketLogEntity.
        if (StringUtil.isEmpty(rkMarketLogPagination.getSidx())) {
            rkMarketLogQueryWrapper.lambda().orderByDesc(RkMarketLogEntity::getId);
        } else {
            try {
                // The custom sort helper receives the current wrapper along with the pagination.
                // Any non-null wrapper it returns replaces the working wrapper, along with the
                // ordering it carries.
                QueryWrapper customSortWrapper = CustomizeSortWrapper.appendWrapper(rkMarketLogPagination, new RkMarketLogListVO(), rkMarketLogQueryWrapper);
                if (ObjectUtil.isNull(customSortWrapper)) {
                    String sidx = rkMarketLogPagination.getSidx();
                    RkMarketLogEntity rkMarketLogEntity = new RkMarketLogEntity();
                    // sidx must be the name of a field declared on RkMarketLogEntity that carries
                    // @TableField. The annotation's value is the column name passed to orderBy. A
                    // missing field or a missing annotation both lead to the catch, which falls
                    // back to id descending.
                    Field declaredField = rkMarketLogEntity.getClass().getDeclaredField(sidx);
                    declaredField.setAccessible(true);
                    TableField tableField = declaredField.getAnnotation(TableField.class);
                    if (tableField == null) {
                        throw new NoSuchFieldException(sidx);
                    }
                    String value = tableField.value();
                    // sort is lower-cased and compared with asc, and any other value sorts
                    // descending. A null sort throws NullPointerException here, which the
                    // NoSuchFieldException catch does not handle.
                    rkMarketLogQueryWrapper = "asc".equals(rkMarketLogPagination.getSort().toLowerCase()) ? rkMarketLogQueryWrapper.orderByAsc(value) : rkMarketLogQueryWrapper.orderByDesc(value);
                } else {
                    rkMarketLogQueryWrapper = customSortWrapper;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkMarketLogQueryWrapper.lambda().orderByDesc(RkMarketLogEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
            // Page number and size come from the pagination. setData stores the page records and
            // the database total on the pagination, and its return value is what the caller
            // receives.
            Page<RkMarketLogEntity> page = new Page<>(rkMarketLogPagination.getCurrentPage(), rkMarketLogPagination.getPageSize());
            IPage<RkMarketLogEntity> userIPage = this.page(page, rkMarketLogQueryWrapper);
            return rkMarketLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkMarketLogEntity> list = new ArrayList<>();
            return rkMarketLogPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same kind of query as getList for a narrower set of filters. Both permission
     * flags are false, so neither permission branch runs and no authorize condition is applied.
     * Title and project code are matched as given, without whitespace removal. Sorting uses
     * reflection only. dataType selects between one page and every matching row.
     */
    @Override
    public List<RkMarketLogEntity> getTypeList(RkMarketLogPagination rkMarketLogPagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int rkMarketLogNum = 0;
        QueryWrapper<RkMarketLogEntity> rkMarketLogQueryWrapper = new QueryWrapper<>();
        // 处理view层页面查询

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        //pc端处理按钮权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rkMarketLog"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }
        //app端和pc端菜单限制
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rkMarketLog"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }

        // Company, market type, draft state, creator, the two time ranges, customer, project code,
        // title and type follow the same rules as in getList.
        if (StringUtils.isNotEmpty(rkMarketLogPagination.getCompanyId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getOrganizeId, rkMarketLogPagination.getCompanyId());
        }

        // 跟单工时日志参数
        rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getMarketType, rkMarketLogPagination.getMarketType());
        if (!Strings.isBlank(rkMarketLogPagination.getIsDraft())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getState, rkMarketLogPagination.getIsDraft());
        }
        if (!Strings.isBlank(rkMarketLogPagination.getCreatorUserId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getCreatorUserId, rkMarketLogPagination.getCreatorUserId());
        }
        if (rkMarketLogPagination.getStartTime() != null && rkMarketLogPagination.getStartTime().size() > 0) {
            rkMarketLogPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(0))));
            rkMarketLogPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(1) + 86400000)));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }

        if (rkMarketLogPagination.getOptionDateSum() != null && rkMarketLogPagination.getOptionDateSum().size() > 0) {
            rkMarketLogPagination.setStartTimesOption(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(0))));
            rkMarketLogPagination.setEndTimeOption(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDateSum().get(1))));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getOptionDate, rkMarketLogPagination.getStartTimesOption(), rkMarketLogPagination.getEndTimeOption());
        }


        if (StringUtil.isNotEmpty(rkMarketLogPagination.getCustomerId())) {
            // view层的查询条件
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getCustomerId, rkMarketLogPagination.getCustomerId());

        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getProjectCode())) {
            rkMarketLogNum++;
            QueryWrapper<RkMarketLogProjectDataEntity> projectDataQuery = new QueryWrapper<>();
            // Unlike getList, the project code is used exactly as entered, so whitespace in it is
            // part of the like pattern.
            projectDataQuery.lambda().like(RkMarketLogProjectDataEntity::getProjectCode, rkMarketLogPagination.getProjectCode());
            List<RkMarketLogProjectDataEntity> list = rkMarketLogProjectDataService.list(projectDataQuery);
            if (CollectionUtil.isNotEmpty(list)) {
                List<String> collect = list.stream().map(RkMarketLogProjectDataEntity::getMarketLogId).collect(Collectors.toList());
                rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, collect);
            } else {
                rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, "");
            }
        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getTitle())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().like(RkMarketLogEntity::getTitle, rkMarketLogPagination.getTitle());
        }

        if (StringUtil.isNotEmpty(rkMarketLogPagination.getType())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getLogType, rkMarketLogPagination.getType());
        }

        if (AllIdList.size() > 0) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(rkMarketLogPagination.getSidx())) {
            rkMarketLogQueryWrapper.lambda().orderByDesc(RkMarketLogEntity::getId);
        } else {
            try {
                // Only the reflection path is used here. sidx must name a field of
                // RkMarketLogEntity that has @TableField, otherwise the catch orders by id
                // descending. A null sort still throws NullPointerException.
                String sidx = rkMarketLogPagination.getSidx();
                RkMarketLogEntity rkMarketLogEntity = new RkMarketLogEntity();
                Field declaredField = rkMarketLogEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkMarketLogQueryWrapper = "asc".equals(rkMarketLogPagination.getSort().toLowerCase()) ? rkMarketLogQueryWrapper.orderByAsc(value) : rkMarketLogQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkMarketLogQueryWrapper.lambda().orderByDesc(RkMarketLogEntity::getId);
            }
        }

        // dataType "0" pages the result and fills the pagination through setData. Any other value,
        // including null, returns every matching row through list and leaves the pagination's
        // records untouched.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
                Page<RkMarketLogEntity> page = new Page<>(rkMarketLogPagination.getCurrentPage(), rkMarketLogPagination.getPageSize());
                IPage<RkMarketLogEntity> userIPage = this.page(page, rkMarketLogQueryWrapper);
                return rkMarketLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkMarketLogEntity> list = new ArrayList<>();
                return rkMarketLogPagination.setData(list, list.size());
            }
        } else {
            return this.list(rkMarketLogQueryWrapper);
        }
    }

    /**
     * 获取当天创建的售后工时日志
     */
    @Override
    public List<RkMarketLogEntity> getDateTime() {
        // There is no user filter, so the afterSale logs of all users created between
        // HolidayUtil's start and end of the current day are returned.
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogEntity::getMarketType, "afterSale");
        queryWrapper.lambda().between(RkMarketLogEntity::getCreatorTime, HolidayUtil.getDayBegin(), HolidayUtil.getDayEnd());
        return this.list(queryWrapper);
    }


    @Override
    public RkMarketLogEntity getInfo(String id) {
        // Returns null when no log has this id. updateMarket depends on that null to detect a
        // missing record.
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkMarketLogEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, RkMarketLogEntity entity) {
        // The id argument overwrites any id carried in the entity, so updateById always targets
        // the row named by the caller.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public List<VisitFollowUpEntity> getVisitInfo(VisitFollowUpForm visitFollowUpForm) {
        QueryWrapper<VisitFollowUpEntity> visitFollowUpQueryWrapper = new QueryWrapper<>();
        // The productName text from the form is matched with like against the visit's customerName
        // column.
        if(Objects.nonNull(visitFollowUpForm.getProductName())){
            visitFollowUpQueryWrapper.lambda().like(VisitFollowUpEntity::getCustomerName,visitFollowUpForm.getProductName());
        }
        // 表单传入的用户id
        String crtUserId = visitFollowUpForm.getId();
        // 添加查询条件，筛选该用户的拜访跟进数据
        visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, crtUserId);
        // 获取当前日期和前30天的日期
        LocalDate now = LocalDate.now();
        // The window runs from midnight 30 days ago up to, but not including, today's midnight, so
        // today's visits are left out. If today is day D, records from D-30 00:00 through the end
        // of D-1 qualify.
        LocalDate thirtyDaysAgo = now.minus(30, ChronoUnit.DAYS);
        // 将日期转换为 LocalDateTime 类型，方便与 CreatorTime 字段比较
        visitFollowUpQueryWrapper.lambda().ge(VisitFollowUpEntity::getCreatorTime, thirtyDaysAgo.atStartOfDay());
        visitFollowUpQueryWrapper.lambda().lt(VisitFollowUpEntity::getCreatorTime, now.atStartOfDay());
        // 对结果按照 CreatorTime 进行降序排序
        visitFollowUpQueryWrapper.lambda().orderByDesc(VisitFollowUpEntity::getCreatorTime);
        // The page is read through the visit mapper directly, and setData on the form carries
        // records and total back to the caller.
        Page<VisitFollowUpEntity> page = new Page<>(visitFollowUpForm.getCurrentPage(), visitFollowUpForm.getPageSize());
        IPage<VisitFollowUpEntity> iPage = visitFollowUpMapper.selectPage(page, visitFollowUpQueryWrapper);

        return visitFollowUpForm.setData(iPage.getRecords(), iPage.getTotal());
    }

    @Override
    public List<CrmProductRelationEntity> getProjectInfo(String id) {
        UserInfo userInfo = userProvider.get();
        // Returns every product relation of the given customer id, with no paging and no user
        // filter.
        return crmProductRelationMapper.selectList(new LambdaQueryWrapper<CrmProductRelationEntity>()
                .eq(CrmProductRelationEntity::getCustomerId, id));
    }

    @Override
    public Boolean insert(RkMarketLogCrForm rkMarketLogCrForm)throws Exception {

        // The id is generated before anything is saved, so the project data rows written below can
        // carry it before the main row exists.
        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        // Form fields are copied by a JSON round trip. logUserId, organizeId, departmentId and
        // creatorUserName are then set from the current user, replacing whatever the form carried.
        RkMarketLogEntity entity = JsonUtil.getJsonToBean(rkMarketLogCrForm, RkMarketLogEntity.class);
        entity.setId(mainId);
        entity.setLogUserId(userInfo.getUserId());
        entity.setOrganizeId(userInfo.getOrganizeId());
        entity.setDepartmentId(userInfo.getDepartmentId());
        entity.setCreatorUserName(userInfo.getUserName());
        // Single-project case: the regional head and project header are copied from the contract
        // project when it exists. For after-sale types, a project list below replaces them.
        if (StrUtil.isNotBlank(entity.getRkContractProjectId())) {
            RkContractProjectEntity info = rkContractProjectService.getInfo(entity.getRkContractProjectId());
            if (ObjectUtil.isNotNull(info)) {
                entity.setRegionalHead(info.getRegionalHead());
                entity.setProjectHeader(info.getProjectHeader());
            }
        }
        // startAllTime is a [start, end] pair of epoch milliseconds. When it is non-empty it must
        // have two elements.
        if (CollectionUtil.isNotEmpty(rkMarketLogCrForm.getStartAllTime())) {
            entity.setStartTime(new Date(rkMarketLogCrForm.getStartAllTime().get(0)));
            entity.setEndTime(new Date(rkMarketLogCrForm.getStartAllTime().get(1)));
        }
        //售后日志
        if (rkMarketLogCrForm.getMarketType().equals("afterSale") || rkMarketLogCrForm.getMarketType().equals("newAfterSale")) {
            rkMarketLogProjectDataService.create(mainId,rkMarketLogCrForm);
            if (CollectionUtil.isNotEmpty(rkMarketLogCrForm.getProjectLogDetaList())) {
                // Several projects are flattened into comma-joined strings on the main row, with
                // project ids and hours in list order. Projects P1 and P2 with hours 2 and 3 give
                // rkContractProjectId P1,P2 and manHourMore 2,3. Null customer ids are left out of
                // the joined customer string.
                entity.setCustomerId(String.join(",", rkMarketLogCrForm.getProjectLogDetaList()
                        .stream().filter(s -> s.getCustomerId() != null) // 过滤掉为null的值
                        .map(RkMrketLogProjectListVO::getCustomerId)
                        .collect(Collectors.toList())));
                List<String> projectIds = rkMarketLogCrForm.getProjectLogDetaList().stream().map(RkMrketLogProjectListVO::getRkContractProjectId).collect(Collectors.toList());
                entity.setManHourMore(String.join(",", rkMarketLogCrForm.getProjectLogDetaList().stream().map(RkMrketLogProjectListVO::getManHour).collect(Collectors.toList())));
                entity.setRkContractProjectId(String.join(",", projectIds));
                // This compares the form's single rkContractProjectId, not the list. Unless it
                // equals 内部项目, each listed project must resolve, since getInfo's result is read
                // without a null check. The heads are joined without repeats, so heads A, A, B
                // become A,B.
                if (!StrUtil.equals(rkMarketLogCrForm.getRkContractProjectId(), "内部项目")) {
                    List<String> regionalHeadList= new ArrayList<>();
                    List<String> projectHeaderList=new ArrayList<>();
                    for (String id : projectIds) {
                        RkContractProjectEntity info = rkContractProjectService.getInfo(id);
                        if (StringUtils.isNotEmpty(info.getRegionalHead())) {
                            regionalHeadList.add(info.getRegionalHead());
                        }
                        if(StringUtils.isNotEmpty(info.getProjectHeader())){
                            projectHeaderList.add(info.getProjectHeader());
                        }
                    }
                    entity.setRegionalHead(String.join(",", regionalHeadList.stream().distinct().collect(Collectors.toList())));
                    entity.setProjectHeader(String.join(",", projectHeaderList.stream().distinct().collect(Collectors.toList())));
                }
            }
        }
        // The main row is saved through the injected service reference, and its boolean becomes
        // the method's result. The child rows below are written whatever that result is.
        boolean save = rkMarketLogService.save(entity);
        // sale and mjWorkerLog logs store detail rows and relevance rows instead of project data.
        // Each row is stamped with mainId so it links back to the main row.
        if (rkMarketLogCrForm.getMarketType().equals("sale") || rkMarketLogCrForm.getMarketType().equals("mjWorkerLog")) {
            if (CollectionUtil.isNotEmpty(rkMarketLogCrForm.getMrketLogDetailList())) {
                for (RkMrketLogDetailCrForm form : rkMarketLogCrForm.getMrketLogDetailList()) {
                    form.setMarketId(mainId);
                    rkMrketLogDetailService.create(form);
                }

            }
            if (CollectionUtil.isNotEmpty(rkMarketLogCrForm.getRelevanceListInfo())) {
                for (RkMrketLogRelevanceListVO vo : rkMarketLogCrForm.getRelevanceListInfo()) {
                    RkMrketLogRelevanceEntity jsonToBean = JsonUtil.getJsonToBean(vo, RkMrketLogRelevanceEntity.class);
                    jsonToBean.setMarketId(mainId);
                    rkMrketLogRelevanceService.create(jsonToBean);
                }
            }
        }
        return save;
    }

    /**
     * 修改跟单日志
     *
     * @param id               跟单日志id
     * @param rkMarketLogUpForm 传参
     * @return
     */
    @Override
    public Boolean updateMarket(String id, RkMarketLogUpForm rkMarketLogUpForm) {
        userProvider.get();
        // A missing id returns null rather than false, so callers must handle a null Boolean.
        RkMarketLogEntity entity = rkMarketLogService.getInfo(id);
        if (entity == null) {
            return null;
        }
        // A sale log takes its type name from the marketLogType dictionary, and any other stored
        // type from deliveryLogType. The stored marketType must be non-null for the equals call.
        String type = "";
        if (entity.getMarketType().equals("sale")) {
            type = baseDataUtil.getDictName(entity.getLogType(), "marketLogType");
        } else {
            type = baseDataUtil.getDictName(entity.getLogType(), "deliveryLogType");
        }
        if (entity != null) {
            // The update entity is built from the form alone, so any field the form does not carry
            // stays null on it.
            RkMarketLogEntity subentity = JsonUtil.getJsonToBean(rkMarketLogUpForm, RkMarketLogEntity.class);
            // The heads are refreshed from the form's contract project when it resolves. For
            // after-sale forms with a project list, the joined heads below replace them.
            RkContractProjectEntity info = rkContractProjectService.getInfo(subentity.getRkContractProjectId());
            if (ObjectUtil.isNotEmpty(info)) {
                subentity.setRegionalHead(info.getRegionalHead());
                subentity.setProjectHeader(info.getProjectHeader());
            }
            if (CollectionUtil.isNotEmpty(rkMarketLogUpForm.getStartAllTime())) {
                subentity.setStartTime(new Date(rkMarketLogUpForm.getStartAllTime().get(0)));
                subentity.setEndTime(new Date(rkMarketLogUpForm.getStartAllTime().get(1)));
            }
            // Project data is chosen by the form's marketType, while the detail and relevance
            // handling further down is chosen by the stored type. Existing project rows are
            // deleted and rebuilt from the form after conversion to the create form, so project
            // data is replaced as a whole.
            if(rkMarketLogUpForm.getMarketType().equals("afterSale") || rkMarketLogUpForm.getMarketType().equals("newAfterSale"))
            {
                rkMarketLogProjectDataService.deleteAll(id);
                RkMarketLogCrForm crForm = JsonUtil.getJsonToBean(rkMarketLogUpForm,RkMarketLogCrForm.class);
                rkMarketLogProjectDataService.create(id,crForm);
                if (CollectionUtil.isNotEmpty(rkMarketLogUpForm.getProjectLogDetaList())) {
                    subentity.setCustomerId(String.join(",", rkMarketLogUpForm.getProjectLogDetaList()
                            .stream().filter(s -> s.getCustomerId() != null) // 过滤掉为null的值
                            .map(RkMrketLogProjectListVO::getCustomerId)
                            .collect(Collectors.toList())));
                    // The same comma joining as in insert. Project ids and hours keep list order,
                    // and null customer ids are left out.
                    List<String> projectIds = rkMarketLogUpForm.getProjectLogDetaList().stream().map(RkMrketLogProjectListVO::getRkContractProjectId).collect(Collectors.toList());
                    subentity.setRkContractProjectId(String.join(",", projectIds));
                    subentity.setManHourMore(String.join(",", rkMarketLogUpForm.getProjectLogDetaList().stream().map(RkMrketLogProjectListVO::getManHour).collect(Collectors.toList())));
                    // The same rule as in insert: each listed project must resolve, and its heads
                    // are joined without repeats unless the form's project id equals 内部项目.
                    if (!StrUtil.equals(rkMarketLogUpForm.getRkContractProjectId(), "内部项目")) {
                        List<String>regionalHeadList= new ArrayList<>();
                        List<String>projectHeaderList=new ArrayList<>();
                        for (String projectId : projectIds) {
                            RkContractProjectEntity projectEntity = rkContractProjectService.getInfo(projectId);
                            if(StringUtils.isNotEmpty(projectEntity.getRegionalHead()))
                            {
                                regionalHeadList.add(projectEntity.getRegionalHead());
                            }
                            if(StringUtils.isNotEmpty(projectEntity.getProjectHeader()))
                            {
                                projectHeaderList.add(projectEntity.getProjectHeader());
                            }
                        }
                        subentity.setRegionalHead(String.join(",", regionalHeadList.stream().distinct().collect(Collectors.toList())));
                        subentity.setProjectHeader(String.join(",", projectHeaderList.stream().distinct().collect(Collectors.toList())));
                    }
                }
            }
            // The update goes through the injected service, which sets the id on subentity before
            // updateById.
            boolean update = rkMarketLogService.update(id, subentity);
            // mjWorkerLog logs pass only the detail rows listed in the form, each by its own id,
            // to the detail update. Relevance rows are not touched for this type.
            if (entity.getMarketType().equals("mjWorkerLog")) {
                if (CollectionUtil.isNotEmpty(rkMarketLogUpForm.getMrketLogDetailList())) {
                    for (RkMrketLogDetailUpForm form : rkMarketLogUpForm.getMrketLogDetailList()) {
                        rkMrketLogDetailService.update(form.getId(), form, id);
                    }
                }
            }
            // sale logs update details the same way. Relevance rows are always deleted by the log
            // id, and recreated only when the form lists some, so an empty list clears them.
            if (entity.getMarketType().equals("sale")) {
                if (CollectionUtil.isNotEmpty(rkMarketLogUpForm.getMrketLogDetailList())) {
                    for (RkMrketLogDetailUpForm form : rkMarketLogUpForm.getMrketLogDetailList()) {
                        rkMrketLogDetailService.update(form.getId(), form, id);
                    }

                }
                if (CollectionUtil.isNotEmpty(rkMarketLogUpForm.getRelevanceListInfo())) {
                    rkMrketLogRelevanceService.deleteBatchIds(id);
                    for (RkMrketLogRelevanceListVO form : rkMarketLogUpForm.getRelevanceListInfo()) {
                        RkMrketLogRelevanceEntity jsonToBean = JsonUtil.getJsonToBean(form, RkMrketLogRelevanceEntity.class);
                        jsonToBean.setMarketId(id);
                        rkMrketLogRelevanceService.create(jsonToBean);
                    }
                }else {
                    rkMrketLogRelevanceService.deleteBatchIds(id);
                }
            }
            return update;
        } else {
            return null;
        }
    }

    @Override
    public List<RkProjectHourStatisticsInfoVO> selectProjectHourStatisticsList(RkMarketLogPagination rkMarketLogPagination) {
        // yearMonth is cut to its first seven characters, so a yyyy-MM-dd value becomes yyyy-MM. A
        // non-empty value shorter than seven characters throws StringIndexOutOfBoundsException. A
        // missing value falls back to the current month from DateUtil.getNow().
        String yearMonth = rkMarketLogPagination.getYearMonth();
        if (StringUtil.isNotEmpty(yearMonth)) {
            rkMarketLogPagination.setYearMonth(yearMonth.substring(0, 7));
        } else {
            rkMarketLogPagination.setYearMonth(DateUtil.getNow().substring(0, 7));
        }
        userProvider.get();

        // Two mapper queries for the chosen month return per-user total rows and per-user detail
        // rows.
        List<RkProjectHourStatisticsInfoVO> selfList = rkMarketLogMapper.selectProjectHourSelfAggregateList(rkMarketLogPagination);
        List<RkProjectHourStatisticsInfoVO> selfDetaliList = rkMarketLogMapper.selectProjectHourDetailStatisticsList(rkMarketLogPagination);
        // Each total row gets a new UUID for the front-end table and, as children, every detail
        // row with an equal userName. Detail ids are regenerated on each pass of the outer loop,
        // so a detail keeps the id set during the last pass. The work grows as users times
        // details, and a null userName on a total row throws NullPointerException.
        for (RkProjectHourStatisticsInfoVO vo : selfList) {
            // 唯一id给前端table表格用的
            vo.setId(RandomUtil.uuId());
            List<RkProjectHourStatisticsInfoVO> addDetail = new ArrayList<>();
            for (RkProjectHourStatisticsInfoVO detail : selfDetaliList) {
                detail.setId(RandomUtil.uuId());
                if (vo.getUserName().equals(detail.getUserName())) {
                    addDetail.add(detail);
                }
            }
            vo.setChildren(addDetail);
        }
        // The overall aggregate rows are appended last, at the top level and without children.
        List<RkProjectHourStatisticsInfoVO> listSum = rkMarketLogMapper.selectProjectHourStatisticsAggregateList(rkMarketLogPagination);
        selfList.addAll(listSum);
        return selfList;
    }

    @Override
    public DownloadVO exportProjectHourStatistics(RkMarketLogPagination rkMarketLogPagination) {
        // view层的查询条件
        String yearMonth = rkMarketLogPagination.getYearMonth();
        if (StringUtil.isNotEmpty(yearMonth)) {
            // 截取年月
            rkMarketLogPagination.setYearMonth(yearMonth.substring(0, 7));
        } else {
            // 获取当前年月 精确到月
            rkMarketLogPagination.setYearMonth(DateUtil.getNow().substring(0, 7));
        }
        // For the export, totals and details go into one flat list sorted by userName and then
        // orderNum, so each user's rows sit together. A null userName or orderNum throws
        // NullPointerException in the comparator.
        List<RkProjectHourStatisticsInfoVO> selfList = rkMarketLogMapper.selectProjectHourSelfAggregateList(rkMarketLogPagination);
        List<RkProjectHourStatisticsInfoVO> selfDetaliList = rkMarketLogMapper.selectProjectHourDetailStatisticsList(rkMarketLogPagination);
        selfList.addAll(selfDetaliList);
        selfList = selfList.stream()
                .sorted(Comparator.comparing(RkProjectHourStatisticsInfoVO::getUserName)
                        .thenComparing(RkProjectHourStatisticsInfoVO::getOrderNum))
                .collect(Collectors.toList());
        // The overall aggregate rows are added after sorting, so they stay at the bottom of the
        // sheet.
        List<RkProjectHourStatisticsInfoVO> listSum = rkMarketLogMapper.selectProjectHourStatisticsAggregateList(rkMarketLogPagination);
        selfList.addAll(listSum);

        //导出表名
        String tableName = "售后人员工时明细_";
        // Each column pairs a header caption with a property key of RkProjectHourStatisticsInfoVO.
        // day1 to day31 are the day-of-month columns, and aggregate is the total.
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //导出列
        entitys.add(new ExcelExportEntity("公司", "companyName"));
        entitys.add(new ExcelExportEntity("部门", "deptName"));
        entitys.add(new ExcelExportEntity("姓名", "userName"));
        entitys.add(new ExcelExportEntity("类型", "logType"));
        entitys.add(new ExcelExportEntity("01", "day1"));
        entitys.add(new ExcelExportEntity("02", "day2"));
        entitys.add(new ExcelExportEntity("03", "day3"));
        entitys.add(new ExcelExportEntity("04", "day4"));
        entitys.add(new ExcelExportEntity("05", "day5"));
        entitys.add(new ExcelExportEntity("06", "day6"));
        entitys.add(new ExcelExportEntity("07", "day7"));
        entitys.add(new ExcelExportEntity("08", "day8"));
        entitys.add(new ExcelExportEntity("09", "day9"));
        entitys.add(new ExcelExportEntity("10", "day10"));
        entitys.add(new ExcelExportEntity("11", "day11"));
        entitys.add(new ExcelExportEntity("12", "day12"));
        entitys.add(new ExcelExportEntity("13", "day13"));
        entitys.add(new ExcelExportEntity("14", "day14"));
        entitys.add(new ExcelExportEntity("15", "day15"));
        entitys.add(new ExcelExportEntity("16", "day16"));
        entitys.add(new ExcelExportEntity("17", "day17"));
        entitys.add(new ExcelExportEntity("18", "day18"));
        entitys.add(new ExcelExportEntity("19", "day19"));
        entitys.add(new ExcelExportEntity("20", "day20"));
        entitys.add(new ExcelExportEntity("21", "day21"));
        entitys.add(new ExcelExportEntity("22", "day22"));
        entitys.add(new ExcelExportEntity("23", "day23"));
        entitys.add(new ExcelExportEntity("24", "day24"));
        entitys.add(new ExcelExportEntity("25", "day25"));
        entitys.add(new ExcelExportEntity("26", "day26"));
        entitys.add(new ExcelExportEntity("27", "day27"));
        entitys.add(new ExcelExportEntity("28", "day28"));
        entitys.add(new ExcelExportEntity("29", "day29"));
        entitys.add(new ExcelExportEntity("30", "day30"));
        entitys.add(new ExcelExportEntity("31", "day31"));
        entitys.add(new ExcelExportEntity("总工时(小时)", "aggregate"));
        // The rows pass through a JSON conversion to RkProjectHourStatisticsInfoVO and then
        // through listToJsonField before they reach the exporter.
        List<RkProjectHourStatisticsInfoVO> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(selfList, RkProjectHourStatisticsInfoVO.class));
        DownloadVO vo = DownloadVO.builder().build();
        // The title is null and the table name is used as the sheet name. XSSF produces an xlsx
        // workbook.
        ExportParams exportParams = new ExportParams(null, tableName);
        exportParams.setType(ExcelType.XSSF);
        try {
            UserInfo userInfo = this.userProvider.get();
            // @Cleanup makes Lombok close the workbook variable when the try block exits.
            @Cleanup Workbook workbook = new XSSFWorkbook();
            if (entitys.size() > 0) {
                //生成excel
                workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
            } else {
                workbook.createSheet("表单信息");
            }
            //文件名称
            String name = tableName + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
            String fileName = configValueUtil.getTemporaryFilePath() + name;
            // The full temporary path goes through XSSEscape.escapePath before the output stream
            // is opened. @Cleanup closes the stream when the try block exits.
            @Cleanup FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
            //写入临时文件并上传
            workbook.write(output);
            // The temporary file is uploaded under the temporary category for the configured
            // storage type. The download URL is built from the user id, the file name and
            // Temporary, joined by #.
            UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
            vo.setName(name);
            vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
        } catch (Exception e) {
            log.error("售后工时明细信息导出Excel错误:{}" + e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    @Override
    public long countByProjectId(String projectId) {
        // Unlike the list methods, an empty permission result does not stop the count: the
        // unrestricted wrapper is kept. The lookup uses the fixed project-log menu id.
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        if (!userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, "515156844830789317", "rk_market_log"));
            if (ObjectUtil.isNotEmpty(rkMarketLogObj)) {
                queryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            }
        }
        // Only state 1 logs whose rkContractProjectId equals the given id exactly are counted. A
        // comma-joined multi-project value therefore does not match a single id.
        queryWrapper.lambda().eq(RkMarketLogEntity::getRkContractProjectId, projectId);
        queryWrapper.lambda().eq(RkMarketLogEntity::getState, "1");
        return this.count(queryWrapper);
    }

    /**
     * 查询日志关联的拜访记录
     *
     * @param visitFollowUpForm
     * @return
     */
    @Override
    public List<VisitFollowUpEntity> getVisitDateInfo(VisitFollowUpForm visitFollowUpForm) {
        UserInfo userInfo = userProvider.get();
        QueryWrapper<VisitFollowUpEntity> visitFollowUpQueryWrapper = new QueryWrapper<>();
        //拜访查询拜访记录的日期
        if (Objects.nonNull(visitFollowUpForm.getId())) {
            visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, visitFollowUpForm.getId());
        } else {
            visitFollowUpQueryWrapper.lambda().eq(VisitFollowUpEntity::getCreatorUserId, userInfo.getUserId());
        }
        //该日志类型按optionDate所在周查询
        if (visitFollowUpForm.getLogType().equals("519482164182535109")) {
            // logType must be non-null, since equals is called on it. For this log type,
            // HolidayUtil's start and end of the week containing optionDate bound creatorTime.
            visitFollowUpQueryWrapper.lambda().between(VisitFollowUpEntity::getCreatorTime, HolidayUtil.getBeginDayOfWeek(visitFollowUpForm.getOptionDate()), HolidayUtil.getEndDayOfWeek(visitFollowUpForm.getOptionDate()));
        }else if (visitFollowUpForm.getStartTime() != null && visitFollowUpForm.getStartTime().size() > 0) {
            visitFollowUpForm.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(0))));
            // 对绑定时间的后一天进行查询
            visitFollowUpForm.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(visitFollowUpForm.getStartTime().get(1) + 86400000)));
            visitFollowUpQueryWrapper.lambda().between(VisitFollowUpEntity::getCreatorTime, visitFollowUpForm.getStartTimes(), visitFollowUpForm.getEndTime());
        } else {
            // With neither the weekly type nor a time pair, ids are limited to a single
            // empty-string value rather than leaving creatorTime unbounded.
            visitFollowUpQueryWrapper.lambda().in(VisitFollowUpEntity::getId, "");
        }
        List<VisitFollowUpEntity> visitFollowUpEntities = visitFollowUpMapper.selectList(visitFollowUpQueryWrapper);
        return visitFollowUpEntities;
    }


    @Override
    public RkMrketLogRelevanceListInfo getRelevanceData(List<VisitFollowUpEntity> entity, List<CrmClueTrendsEntity> crmClue, List<RkProjectReportingStageTrendsEntity> stageTrendsList, List<RkReturnPlanFollowEntity> returnPlanList) {
        // Converts four kinds of source records into relevance rows grouped in four lists. Each
        // row gets mainType and nextType codes with display names from the dailyType dictionary.
        // Each list is then counted by nextType.
        RkMrketLogRelevanceListInfo visitFollowVo = new RkMrketLogRelevanceListInfo();
        List<RkMrketLogRelevanceListVO> visitList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(entity)) {
            for (VisitFollowUpEntity visit : entity) {
                // An isDaily of 0 gives a client visit row carrying the customer; any other value
                // gives an everyday row with no customer fields.
                if (visit.getIsDaily() == 0) {
                    RkMrketLogRelevanceListVO build = RkMrketLogRelevanceListVO.builder()
                            .mainTypeName(baseDataUtil.getDictName("forVisit", "dailyType"))
                            .mainType("forVisit")
                            .nextType("client")
                            .nextTypeName(baseDataUtil.getDictName("client", "dailyType"))
                            .customerId(visit.getCustomerId())
                            .customerName(visit.getCustomerName())
                            .creatorTime(visit.getCreatorTime()).build();
                    visitList.add(build);
                } else {
                    RkMrketLogRelevanceListVO build = RkMrketLogRelevanceListVO.builder()
                            .mainTypeName(baseDataUtil.getDictName("forVisit", "dailyType"))
                            .mainType("forVisit")
                            .nextType("everyday")
                            .nextTypeName(baseDataUtil.getDictName("everyday", "dailyType"))
                            .creatorTime(visit.getCreatorTime()).build();
                    visitList.add(build);
                }
            }
        }
        visitFollowVo.setVisitFollowList(visitList);
        List<RkMrketLogRelevanceListVO> visitList2 = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(crmClue)) {
            for (CrmClueTrendsEntity clueTrendsEntity : crmClue) {
                // A trend of type create becomes an addFollowLeads row and follow becomes a
                // ciFollowLeads row. Other types are skipped, as are trends whose clue is not
                // found. getType must be non-null for these equals calls.
                if (clueTrendsEntity.getType().equals("create")) {
                    CrmClueInfoEntity byId = crmClueInfoService.getById(clueTrendsEntity.getClueId());
                    if(ObjectUtil.isNotEmpty(byId))
                    {
                        RkMrketLogRelevanceListVO build = RkMrketLogRelevanceListVO.builder()
                                .mainTypeName(baseDataUtil.getDictName("FollowLeads", "dailyType"))
                                .mainType("FollowLeads")
                                .nextType("addFollowLeads")
                                .nextTypeName(baseDataUtil.getDictName("addFollowLeads", "dailyType"))
                                .customerId(byId.getCustomerId())
                                .customerName(byId.getCustomerName())
                                .clue(byId.getName())
                                .creatorTime(clueTrendsEntity.getCreatorTime()).build();
                        visitList2.add(build);
                    }
                }
                if (clueTrendsEntity.getType().equals("follow")) {
                    CrmClueInfoEntity byId = crmClueInfoService.getById(clueTrendsEntity.getClueId());
                    if(ObjectUtil.isNotEmpty(byId))
                    {
                        RkMrketLogRelevanceListVO build = RkMrketLogRelevanceListVO.builder()
                                .mainTypeName(baseDataUtil.getDictName("FollowLeads", "dailyType"))
                                .mainType("FollowLeads")
                                .nextType("ciFollowLeads")
                                .nextTypeName(baseDataUtil.getDictName("ciFollowLeads", "dailyType"))
                                .customerId(byId.getCustomerId())
                                .customerName(byId.getCustomerName())
                                .clue(byId.getName())
                                .creatorTime(clueTrendsEntity.getCreatorTime()).build();
                        visitList2.add(build);
                    }
                }
            }
        }
        visitFollowVo.setCrmClueList(visitList2);
        List<RkMrketLogRelevanceListVO> visitList3 = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(stageTrendsList)) {
            for (RkProjectReportingStageTrendsEntity trendsEntity : stageTrendsList) {
                // A stage trend whose reporting record is missing is skipped. The follow method
                // code is turned into a name through the followMethod dictionary.
                RkProjectReportingEntity byId = rkProjectReportingService.getById(trendsEntity.getReportingId());
                if(ObjectUtil.isNotEmpty(byId))
                {
                    RkMrketLogRelevanceListVO build = RkMrketLogRelevanceListVO.builder()
                            .mainTypeName(baseDataUtil.getDictName("business", "dailyType"))
                            .mainType("business")
                            .nextType("followBusiness")
                            .nextTypeName(baseDataUtil.getDictName("followBusiness", "dailyType"))
                            .customerId(byId.getCustomerId())
                            .customerName(byId.getCustomerName())
                            .business(byId.getReportingProject())
                            .followMethodName(baseDataUtil.getDictName(trendsEntity.getFollowMethod(), "followMethod"))
                            .creatorTime(trendsEntity.getCreatorTime()).build();
                    visitList3.add(build);
                }

            }
        }
        visitFollowVo.setTrendsList(visitList3);
        List<RkMrketLogRelevanceListVO> visitList4 = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(returnPlanList)) {
            for (RkReturnPlanFollowEntity rkReturnPlanFollowEntity : returnPlanList) {
                // Each follow is read again by id, then its return plan is loaded. The customer
                // name needs one more lookup, so the plan and its customer must both exist,
                // because their fields are read without null checks.
                RkReturnPlanFollowEntity byId = rkReturnPlanFollowService.getById(rkReturnPlanFollowEntity.getId());
                RkContractReturnPlanEntity returnPlanEntity = rkContractReturnPlanService.getById(byId.getPlanId());
                if(ObjectUtil.isNotEmpty(byId))
                {
                    RkMrketLogRelevanceListVO build = RkMrketLogRelevanceListVO.builder()
                            .mainTypeName(baseDataUtil.getDictName("returnPlan", "dailyType"))
                            .mainType("returnPlan")
                            .nextType("followReturnPlan")
                            .nextTypeName(baseDataUtil.getDictName("followReturnPlan", "dailyType"))
                            .customerId(returnPlanEntity.getCustomerId())
                            .customerName(crmCustomerService.getInfo(returnPlanEntity.getCustomerId()).getName())
                            .paymentType(baseDataUtil.getDictName(returnPlanEntity.getPaymentType(), "paymentType"))
                            .contactsName(byId.getContactsName())
                            .creatorTime(rkReturnPlanFollowEntity.getCreatorTime()).build();
                    visitList4.add(build);
                }

            }
        }
        visitFollowVo.setReturnPlanList(visitList4);
        // Counts are set only for non-empty lists, so the count fields of an empty group keep the
        // defaults of RkMrketLogRelevanceListInfo. The trends and return-plan lists hold only one
        // nextType each, so their counts equal their sizes.
        if(CollectionUtil.isNotEmpty(visitFollowVo.getVisitFollowList()))
        {
            visitFollowVo.setClientCount(visitFollowVo.getVisitFollowList().stream().filter(s->s.getNextType().equals("client")).count());

            visitFollowVo.setEverydayCount(visitFollowVo.getVisitFollowList().stream().filter(s->s.getNextType().equals("everyday")).count());
        }
        if(CollectionUtil.isNotEmpty(visitFollowVo.getCrmClueList()))
        {
            visitFollowVo.setAddFollowLeadsCount(visitFollowVo.getCrmClueList().stream().filter(s->s.getNextType().equals("addFollowLeads")).count());
            visitFollowVo.setCiFollowLeadsCount(visitFollowVo.getCrmClueList().stream().filter(s->s.getNextType().equals("ciFollowLeads")).count());
        }
        if(CollectionUtil.isNotEmpty(visitFollowVo.getTrendsList()))
        {
            visitFollowVo.setFollowBusinessCount(visitFollowVo.getTrendsList().stream().filter(s->s.getNextType().equals("followBusiness")).count());
        }
        if(CollectionUtil.isNotEmpty(visitFollowVo.getReturnPlanList()))
        {
            visitFollowVo.setFollowReturnPlanCount(visitFollowVo.getReturnPlanList().stream().filter(s->s.getNextType().equals("followReturnPlan")).count());
        }
        return visitFollowVo;
    }


    @Override
    public DownloadVO exportProjectHourStatisticsDetail(RkMarketLogPagination rkMarketLogPagination) {
        // view层的查询条件
        String yearMonth = rkMarketLogPagination.getYearMonth();
        if (StringUtil.isNotEmpty(yearMonth)) {
            // 截取年月
            rkMarketLogPagination.setYearMonth(yearMonth.substring(0, 7));
        } else {
            // 获取当前年月 精确到月
            rkMarketLogPagination.setYearMonth(DateUtil.getNow().substring(0, 7));
        }
        // The detail export drops detail rows whose logType is 项目工时 and adds per-project rows from
        // selectProjectData. These rows fill the extra projectName column. Sorting, the totals,
        // the file and the upload then follow the plain export. logType must be non-null for the
        // filter.
        List<RkProjectHourStatisticsInfoVO> selfList = rkMarketLogMapper.selectProjectHourSelfAggregateList(rkMarketLogPagination);
        List<RkProjectHourStatisticsInfoVO> selfDetaliList = rkMarketLogMapper.selectProjectHourDetailStatisticsList(rkMarketLogPagination);
        List<RkProjectHourStatisticsInfoVO> selfDetaliListAll = selfDetaliList.stream()
                .filter(a -> !a.getLogType().equals("项目工时"))
                .collect(Collectors.toList());
        List<RkProjectHourStatisticsInfoVO> rkMarketLogEntitieList = rkMarketLogMapper.selectProjectData(rkMarketLogPagination);
        selfList.addAll(selfDetaliListAll);
        selfList.addAll(rkMarketLogEntitieList);
        selfList = selfList.stream()
                .sorted(Comparator.comparing(RkProjectHourStatisticsInfoVO::getUserName)
                        .thenComparing(RkProjectHourStatisticsInfoVO::getOrderNum))
                .collect(Collectors.toList());
        List<RkProjectHourStatisticsInfoVO> listSum = rkMarketLogMapper.selectProjectHourStatisticsAggregateList(rkMarketLogPagination);
        selfList.addAll(listSum);
        //导出表名
        String tableName = "售后人员工时明细_";
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //导出列
        entitys.add(new ExcelExportEntity("公司", "companyName"));
        entitys.add(new ExcelExportEntity("部门", "deptName"));
        entitys.add(new ExcelExportEntity("姓名", "userName"));
        entitys.add(new ExcelExportEntity("类型", "logType"));
        // This column is extra compared with the plain export. It is filled by the rows from
        // selectProjectData.
        entitys.add(new ExcelExportEntity("项目名称", "projectName"));
        entitys.add(new ExcelExportEntity("01", "day1"));
        entitys.add(new ExcelExportEntity("02", "day2"));
        entitys.add(new ExcelExportEntity("03", "day3"));
        entitys.add(new ExcelExportEntity("04", "day4"));
        entitys.add(new ExcelExportEntity("05", "day5"));
        entitys.add(new ExcelExportEntity("06", "day6"));
        entitys.add(new ExcelExportEntity("07", "day7"));
        entitys.add(new ExcelExportEntity("08", "day8"));
        entitys.add(new ExcelExportEntity("09", "day9"));
        entitys.add(new ExcelExportEntity("10", "day10"));
        entitys.add(new ExcelExportEntity("11", "day11"));
        entitys.add(new ExcelExportEntity("12", "day12"));
        entitys.add(new ExcelExportEntity("13", "day13"));
        entitys.add(new ExcelExportEntity("14", "day14"));
        entitys.add(new ExcelExportEntity("15", "day15"));
        entitys.add(new ExcelExportEntity("16", "day16"));
        entitys.add(new ExcelExportEntity("17", "day17"));
        entitys.add(new ExcelExportEntity("18", "day18"));
        entitys.add(new ExcelExportEntity("19", "day19"));
        entitys.add(new ExcelExportEntity("20", "day20"));
        entitys.add(new ExcelExportEntity("21", "day21"));
        entitys.add(new ExcelExportEntity("22", "day22"));
        entitys.add(new ExcelExportEntity("23", "day23"));
        entitys.add(new ExcelExportEntity("24", "day24"));
        entitys.add(new ExcelExportEntity("25", "day25"));
        entitys.add(new ExcelExportEntity("26", "day26"));
        entitys.add(new ExcelExportEntity("27", "day27"));
        entitys.add(new ExcelExportEntity("28", "day28"));
        entitys.add(new ExcelExportEntity("29", "day29"));
        entitys.add(new ExcelExportEntity("30", "day30"));
        entitys.add(new ExcelExportEntity("31", "day31"));
        entitys.add(new ExcelExportEntity("总工时(小时)", "aggregate"));
        // The same JSON conversion and listToJsonField pass as the plain export, applied to the
        // merged and sorted rows.
        List<RkProjectHourStatisticsInfoVO> list = JsonUtil.listToJsonField(JsonUtil.getJsonToList(selfList, RkProjectHourStatisticsInfoVO.class));
        DownloadVO vo = DownloadVO.builder().build();
        ExportParams exportParams = new ExportParams(null, tableName);
        exportParams.setType(ExcelType.XSSF);
        try {
            UserInfo userInfo = this.userProvider.get();
            @Cleanup Workbook workbook = new XSSFWorkbook();
            if (entitys.size() > 0) {
                //生成excel
                workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
            } else {
                workbook.createSheet("表单信息");
            }
            //文件名称
            String name = tableName + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
            String fileName = configValueUtil.getTemporaryFilePath() + name;
            @Cleanup FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
            //写入临时文件并上传
            workbook.write(output);
            UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
            vo.setName(name);
            vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
        } catch (Exception e) {
            // As in the plain export, errors are only logged, and the returned DownloadVO has no
            // name or url.
            log.error("售后工时明细信息导出Excel错误:{}" + e.getMessage());
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 返回详情
     *
     * @return
     */
    @Override
    public RkMarketLogListVO detailInfo(RkMarketLogEntity entity) {
        // The entity is copied into the VO by a JSON round trip. Only afterSale and newAfterSale
        // logs get projectLogDetaList rebuilt, from the comma-joined ids written by insert and
        // updateMarket and from the project data rows. The marketType must be non-null.
        RkMarketLogListVO vo = JsonUtil.getJsonToBean(entity, RkMarketLogListVO.class);
        if(vo.getMarketType().equals("afterSale") || vo.getMarketType().equals("newAfterSale"))
        {
            List<RkMrketLogProjectListVO> projectLogDetaList = new ArrayList<>();
            RkMrketLogProjectListVO rkMrketLogProjectListVO = new RkMrketLogProjectListVO();
            // The arrays start with length 13 and are replaced by split results only when the
            // stored value contains a comma.
            String[] customerIds = new String[13];
            if (StringUtils.isNotEmpty(vo.getCustomerId()) && vo.getCustomerId().contains(",")) {
                customerIds = vo.getCustomerId().split(",");
            }
            String [] projectIds = new String[13];
            if (StringUtils.isNotEmpty(vo.getRkContractProjectId()) && vo.getRkContractProjectId().contains(",")) {
                projectIds = vo.getRkContractProjectId().split(",");
            }
            List<RkMarketLogProjectDataEntity> logList = rkMarketLogProjectDataService.queryByMarketLogId(entity.getId());
            // A comma in customerId selects the multi-project branch, where index i pairs
            // customerIds, projectIds and logList. projectIds must have at least as many entries
            // as customerIds. Example: customerId C1,C2 and project ids P1,P2 with two data rows
            // give the items (C1, P1, row 0) and (C2, P2, row 1).
            if (StringUtils.isNotEmpty(vo.getCustomerId()) && vo.getCustomerId().contains(",")) {
                for (int i = 0; i < customerIds.length; i++) {
                    RkMrketLogProjectListVO rkMrketLogProjectListVO2 = new RkMrketLogProjectListVO();
                    // The customer is fetched twice, once for the check and once for the name.
                    // Hours, work day and content come from logList by position, and only when
                    // that many rows exist.
                    if (ObjectUtil.isNotEmpty(crmCustomerService.getInfo(customerIds[i]))) {
                        rkMrketLogProjectListVO2.setCustomerName(crmCustomerService.getInfo(customerIds[i]).getName());
                    }
                    rkMrketLogProjectListVO2.setRkContractProjectId(projectIds[i]);
                    rkMrketLogProjectListVO2.setCustomerId(customerIds[i]);
                    RkContractProjectEntity info = rkContractProjectService.getInfo(projectIds[i]);
                    rkMrketLogProjectListVO2.setRkContractProjectName(ObjectUtil.isNotEmpty(info) ? info.getProjectName() : "");
                    if(CollectionUtil.isNotEmpty(logList)  && logList.size() > i)
                    {
                        rkMrketLogProjectListVO2.setManHour(logList.get(i).getManHour());
                        rkMrketLogProjectListVO2.setWorkDay(logList.get(i).getWorkDay());
                        rkMrketLogProjectListVO2.setContent(logList.get(i).getContent());
                    }

                    projectLogDetaList.add(rkMrketLogProjectListVO2);
                }
            }else if ( StringUtils.isNotEmpty(vo.getCustomerId())) {
                rkMrketLogProjectListVO.setCustomerId(vo.getCustomerId());
                if(!StrUtil.equals(vo.getCustomerId(), "-1") && !StrUtil.equals(vo.getCustomerId(), "z"))
                {
                    CrmCustomerEntity customer = crmCustomerService.getInfo(vo.getCustomerId());
                    rkMrketLogProjectListVO.setCustomerName(ObjectUtil.isNotEmpty(customer) ? customer.getName() : "");
                }else {
                    rkMrketLogProjectListVO.setCustomerName("");
                }
                rkMrketLogProjectListVO.setRkContractProjectId(vo.getRkContractProjectId());
                RkContractProjectEntity info = rkContractProjectService.getInfo(vo.getRkContractProjectId());
                rkMrketLogProjectListVO.setRkContractProjectName(ObjectUtil.isNotEmpty(info) ? info.getProjectName() : "");
                if(CollectionUtil.isNotEmpty(logList))
                {
                    rkMrketLogProjectListVO.setManHour(logList.get(0).getManHour());
                    rkMrketLogProjectListVO.setWorkDay(logList.get(0).getWorkDay());
                    rkMrketLogProjectListVO.setContent(logList.get(0).getContent());
                }
                projectLogDetaList.add(rkMrketLogProjectListVO);
            }else {
                rkMrketLogProjectListVO.setRkContractProjectId("内部项目");
                rkMrketLogProjectListVO.setRkContractProjectName("内部项目");
                if(CollectionUtil.isNotEmpty(logList))
                {
                    rkMrketLogProjectListVO.setManHour(logList.get(0).getManHour());
                    rkMrketLogProjectListVO.setWorkDay(logList.get(0).getWorkDay());
                    rkMrketLogProjectListVO.setContent(logList.get(0).getContent());
                }
                projectLogDetaList.add(rkMrketLogProjectListVO);
            }
            vo.setProjectLogDetaList(projectLogDetaList);
        }
        return vo;
    }

    /**
     * 判断当前用户在指定日期是否已有提交或确认的日志
     *
     * @param optionDate
     * @return true：有 false：无
     */
    @Override
    public boolean everydayTotal(Date optionDate) {
        UserInfo userInfo = userProvider.get();
        boolean isEqual = false;
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogEntity::getCreatorUserId, userInfo.getUserId());
        // The SUBMIT-or-CONFIRM test is wrapped in its own and block. This keeps the or from
        // escaping the creator filter.
        queryWrapper.lambda().and(x -> x
                .eq(RkMarketLogEntity::getState, MarketLogStateEnum.SUBMIT.getEnableMark())
                .or()
                .eq(RkMarketLogEntity::getState, MarketLogStateEnum.CONFIRM.getEnableMark()));
        queryWrapper.lambda().isNotNull(RkMarketLogEntity::getOptionDate);
        // SQL matches optionDate exactly. The Java step then compares again by local calendar day
        // in the system time zone, and any returned row on the same day makes the result true. No
        // rows leaves it false.
        queryWrapper.lambda().eq(RkMarketLogEntity::getOptionDate, optionDate);
        List<RkMarketLogEntity> list = this.list(queryWrapper);
        List<Date> dates = list.stream().map(RkMarketLogEntity::getOptionDate).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(dates)) {
            // 将 dates 和 optionDate 转换为 LocalDate 类型
            List<LocalDate> localDates = dates.stream()
                    .map(date -> date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())
                    .collect(Collectors.toList());
            LocalDate localDate = optionDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            isEqual = localDates.stream()
                    .anyMatch(date -> date.isEqual(localDate));
        }
        return isEqual;
    }

    /**
     * 查询已提交的工时日志列表
     *
     * @param rkMarketLogPagination
     * @return
     */
    @Override
    public List<RkMarketLogEntity> getByManHourList(RkMarketLogPagination rkMarketLogPagination) {
        // Uses the same permission handling as getList: non-administrators always get the
        // authorize condition, and an empty condition returns an empty list.
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkMarketLogNum = 0;
        QueryWrapper<RkMarketLogEntity> rkMarketLogQueryWrapper = new QueryWrapper<>();
        // 处理view层页面查询
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        // pc端处理按钮权限
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }
        // app端和pc端菜单限制
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object rkMarketLogObj = this.authorizeService.getCondition(new AuthorizeConditionModel(rkMarketLogQueryWrapper, rkMarketLogPagination.getMenuId(), "rk_market_log"));
            if (ObjectUtil.isEmpty(rkMarketLogObj)) {
                return new ArrayList<>();
            }
            rkMarketLogQueryWrapper = (QueryWrapper<RkMarketLogEntity>) rkMarketLogObj;
            rkMarketLogNum++;
        }

        if (StringUtils.isNotEmpty(rkMarketLogPagination.getCompanyId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getOrganizeId, rkMarketLogPagination.getCompanyId());
        }
        // Always limited to state 1. A state parameter below adds a second equality on the same
        // column, so any value other than 1 yields no rows.
        rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getState, "1");
        if (!Strings.isBlank(rkMarketLogPagination.getCreatorUserId())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getCreatorUserId, rkMarketLogPagination.getCreatorUserId());
        }
        if (rkMarketLogPagination.getStartTime() != null && rkMarketLogPagination.getStartTime().size() > 0) {
            rkMarketLogPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(0))));
            rkMarketLogPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getStartTime().get(1) + 86400000)));
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }
        if (ObjectUtil.isNotEmpty(rkMarketLogPagination.getOptionDate())) {
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getOptionDate, new SimpleDateFormat("yyyy-MM-dd").format(new Date(rkMarketLogPagination.getOptionDate().longValue())));
        }
        // customerId is matched with like, so a log whose customer ids are stored comma-joined
        // matches on any one of them.
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getCustomerId())) {
            // view层的查询条件
            rkMarketLogQueryWrapper.lambda().and(s -> s.or().like(RkMarketLogEntity::getCustomerId, rkMarketLogPagination.getCustomerId()));
        }
        // The keyword is matched with like against the title only.
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getKeyword())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().and(s -> s.or().like(RkMarketLogEntity::getTitle, rkMarketLogPagination.getKeyword()));
        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getStartTimes()) && StringUtil.isNotEmpty(rkMarketLogPagination.getEndTime())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().between(RkMarketLogEntity::getCreatorTime, rkMarketLogPagination.getStartTimes(), rkMarketLogPagination.getEndTime());
        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getType())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getLogType, rkMarketLogPagination.getType());
        }
        if (StringUtil.isNotEmpty(rkMarketLogPagination.getState())) {
            rkMarketLogNum++;
            rkMarketLogQueryWrapper.lambda().eq(RkMarketLogEntity::getState, rkMarketLogPagination.getState());
        }

        if (AllIdList.size() > 0) {
            rkMarketLogQueryWrapper.lambda().in(RkMarketLogEntity::getId, AllIdList);
        }
        if (StringUtil.isEmpty(rkMarketLogPagination.getSidx())) {
            rkMarketLogQueryWrapper.lambda().orderByDesc(RkMarketLogEntity::getId);
        } else {
            try {
                String sidx = rkMarketLogPagination.getSidx();
                RkMarketLogEntity rkMarketLogEntity = new RkMarketLogEntity();
                Field declaredField = rkMarketLogEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkMarketLogQueryWrapper = "asc".equals(rkMarketLogPagination.getSort().toLowerCase()) ? rkMarketLogQueryWrapper.orderByAsc(value) : rkMarketLogQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkMarketLogQueryWrapper.lambda().orderByDesc(RkMarketLogEntity::getId);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || (total == 0)) {
            Page<RkMarketLogEntity> page = new Page<>(rkMarketLogPagination.getCurrentPage(), rkMarketLogPagination.getPageSize());
            IPage<RkMarketLogEntity> userIPage = this.page(page, rkMarketLogQueryWrapper);
            return rkMarketLogPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkMarketLogEntity> list = new ArrayList<>();
            return rkMarketLogPagination.setData(list, list.size());
        }
    }

    @Override
    public int getDateCount() throws ParseException {
        //获取之前几天的日期
        List<String> frontDate = DateUtil.getFrontDate(DateUtil.getNowDate(), 2);
        int count = 0;
        for (String date : frontDate) {
            //判断数组内是否为工作日 是则计数器加一
            String workingDay = HolidayUtil.isWorkingDay(date);
            if (!StrUtil.equals(workingDay, "0")) {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断该天工时是否超标
     *
     * @param form
     * @return
     */
    @Override
    public boolean getExceedManHour(RkMarketLogCrForm form) {
        // Adds up manHour over the current user's submitted or confirmed logs on the form's
        // optionDate, plus the form's own manHour, and returns true only when the sum is above 14.
        // Logged hours of 6 and 5 plus a new 3 make 14, which is not exceeded; a new 4 makes 15,
        // which is. A null manHour on a row or on the form throws NullPointerException in add.
        UserInfo userInfo = userProvider.get();
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogEntity::getCreatorUserId, userInfo.getUserId());
        queryWrapper.lambda().and(x -> x.eq(RkMarketLogEntity::getState, MarketLogStateEnum.SUBMIT.getEnableMark())
                .or()
                .eq(RkMarketLogEntity::getState, MarketLogStateEnum.CONFIRM.getEnableMark()));
        queryWrapper.lambda().eq(RkMarketLogEntity::getOptionDate, form.getOptionDate());
        // Only the manHour column is selected, since nothing else is read from these rows.
        queryWrapper.lambda().select(RkMarketLogEntity::getManHour);
        List<RkMarketLogEntity> list = this.list(queryWrapper);
        // 计算 BigDecimal 总和
        BigDecimal reduce = list.stream().map(RkMarketLogEntity::getManHour).reduce(BigDecimal.ZERO, BigDecimal::add);
        // 加上新加入的
        reduce = reduce .add(form.getManHour());
        BigDecimal num = new BigDecimal("14");
        int i = reduce.compareTo(num);
        if (i <= 0) {
            //未超标
            return false;
        } else {
            //超标
            return true;
        }
    }

    /**
     * 获取指定日期的工时
     * @param form
     * @return
     */
    @Override
    public BigDecimal getExceedManHourTotality(RkMarketLogCrForm form){
        // Computes the same sum as getExceedManHour, existing submitted or confirmed hours for
        // that date plus the form's hours, but returns it without comparing. With existing 6 and 5
        // and a new 3, it returns 14.
        UserInfo userInfo = userProvider.get();
        QueryWrapper<RkMarketLogEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkMarketLogEntity::getCreatorUserId, userInfo.getUserId());
        queryWrapper.lambda().and(x -> x.eq(RkMarketLogEntity::getState, MarketLogStateEnum.SUBMIT.getEnableMark())
                .or()
                .eq(RkMarketLogEntity::getState, MarketLogStateEnum.CONFIRM.getEnableMark()));
        queryWrapper.lambda().eq(RkMarketLogEntity::getOptionDate, form.getOptionDate());
        queryWrapper.lambda().select(RkMarketLogEntity::getManHour);
        List<RkMarketLogEntity> list = this.list(queryWrapper);
        // 计算 BigDecimal 总和
        BigDecimal reduce = list.stream().map(RkMarketLogEntity::getManHour).reduce(BigDecimal.ZERO, BigDecimal::add);
        // 加上新加入的
        reduce = reduce .add(form.getManHour());
       return reduce;
    }

    @Override
    public void delete(RkMarketLogEntity entity) {
        // A null entity is ignored; otherwise the row is removed by the entity's id alone.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
