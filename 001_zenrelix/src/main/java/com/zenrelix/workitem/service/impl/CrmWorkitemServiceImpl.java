/*
 * Manages work items through MyBatis-Plus: filtered, permission-scoped list queries, Excel export,
 * creation, updates with change logs and task messages, and parent-child trees. appendWrapper
 * builds every list filter, getList and getTypeList add sorting and paging, and exportData feeds
 * getTypeList's rows, converted to display names, into creatModelExcel. updateHandle compares the
 * stored item with the submitted one, derives actual dates and overdue days, calls recordUpdateLog
 * before update, then copies the status onto linked question records. recordUpdateLog writes the
 * log, sends at most one message and may call executeJumpQueue, which pushes back the same
 * person's open items. Several steps go through the injected crmWorkitemService rather than this.
 */
package com.zenrelix.workitem.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectQuestionEntity;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectQuestionService;
import com.zenrelix.crm.config.AppPageConfig;
import com.zenrelix.crm.constant.MessageTypeConst;
import com.zenrelix.crm.entity.CrmProductCategoryEntity;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.entity.CrmProductUserEntity;
import com.zenrelix.crm.service.CrmProductCategoryService;
import com.zenrelix.crm.service.CrmProductService;
import com.zenrelix.crm.service.CrmProductUserService;
import com.zenrelix.crm.util.CrmConstants;
import com.zenrelix.meeting.utils.DateUtils;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.system.base.service.SysConfigService;
import com.zenrelix.system.message.model.message.SentMessageForm;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.LinkMsgKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.AfterSalesQuestionEntity;
import com.zenrelix.visit.service.AfterSalesQuestionService;
import com.zenrelix.visit.utils.CreateChatInfo;
import com.zenrelix.visit.utils.QuestionTimeUtil;
import com.zenrelix.workflow.engine.util.ServiceAllUtil;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.entity.CrmWorkitemLogsEntity;
import com.zenrelix.workitem.mapper.CrmWorkitemMapper;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemCrForm;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemListVO;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemPagination;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemPaginationExportModel;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemUpForm;
import com.zenrelix.workitem.service.CrmWorkitemLogsService;
import com.zenrelix.workitem.service.CrmWorkitemService;
import com.zenrelix.workitem.utils.WorkItemTypeEnum;
import com.github.pagehelper.util.StringUtil;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * 需求管理
 *
 */
@Service
public class CrmWorkitemServiceImpl extends ServiceImpl<CrmWorkitemMapper, CrmWorkitemEntity> implements CrmWorkitemService {

    /**
     * Supplies the current user's UserInfo per call; appendWrapper, the logging methods, insert
     * and the export read the user id or names from it.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Returns the data-permission condition that appendWrapper applies for users who are not
     * administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private UserService userService;
    @Autowired
    private CrmProductService crmProductService;
    @Autowired
    private CrmProductCategoryService crmProductCategoryService;
    @Autowired
    private ServiceAllUtil serviceUtil;
    @Autowired
    private AppPageConfig appPageConfig;
    /**
     * Turns user ids, organisation ids and dictionary codes into display names for exports,
     * change-log text, chat messages and list views.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Gives the temporary file directory and the storage type used when the export workbook is
     * written and uploaded.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    @Autowired
    private CrmWorkitemLogsService crmWorkitemLogsService;
    /**
     * Delivers the TaskMsg built by newSendMessage.
     */
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;
    /**
     * Supplies the PC system address that prefixes the item detail link sent to a project chat in
     * updateHandle.
     */
    @Autowired
    private SysConfigService sysConfigService;
    /**
     * This class's own service interface injected into itself; insert and updateHandle call save,
     * getInfo, getJumpList, recordUpdateLog, update and newSendMessage through it instead of on
     * this.
     */
    @Autowired
    private CrmWorkitemService crmWorkitemService;
    /**
     * updateHandle copies the item's status, versions and handlers onto the project question named
     * by the item's projectQuestionId.
     */
    @Autowired
    private RkProjectQuestionService rkProjectQuestionService;
    /**
     * updateHandle copies the item's status onto the after-sales question named by the item's
     * afterSalesQuestionId.
     */
    @Autowired
    private AfterSalesQuestionService afterSalesQuestionService;
    /**
     * Resolves project names for the export and the project chat id used in updateHandle.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    /**
     * Holds each product's development, test and product heads, which updateHandle copies onto an
     * item when its product changes.
     */
    @Autowired
    private CrmProductUserService crmProductUserService;

    /**
     * Returns one page of items matching appendWrapper's filters, passing the page's records and
     * total count to the pagination object through setData. Without a sort field it orders by
     * priority ascending, then by id descending among equal priorities.
     */
    @Override
    public List<CrmWorkitemEntity> getList(CrmWorkitemPagination crmWorkitemPagination) {
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<CrmWorkitemEntity> crmWorkitemQueryWrapper 
            = appendWrapper(crmWorkitemPagination);
        if(StringUtils.isEmpty(crmWorkitemPagination.getSidx())){
            crmWorkitemQueryWrapper.lambda().orderByAsc(CrmWorkitemEntity::getPriority).orderByDesc(CrmWorkitemEntity::getId);
        }else{
            // The requested sort field is checked by reflection: it must be a declared field of
            // CrmWorkitemEntity carrying @TableField, and that annotation's value, the column
            // name, goes into ORDER BY rather than the raw request text. A missing field or one
            // without @TableField falls back to the default order in the catch block. A sort of
            // asc in any letter case sorts ascending, any other value sorts descending, and
            // getSort must not be null whenever sidx is set.
            try {
                String sidx = crmWorkitemPagination.getSidx();
                CrmWorkitemEntity crmWorkitemEntity = new CrmWorkitemEntity();
                Field declaredField = crmWorkitemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmWorkitemQueryWrapper =  "asc".equals(crmWorkitemPagination.getSort().toLowerCase()) ? crmWorkitemQueryWrapper.orderByAsc(value) : crmWorkitemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmWorkitemQueryWrapper.lambda().orderByAsc(CrmWorkitemEntity::getPriority).orderByDesc(CrmWorkitemEntity::getId);
            }
        }
        if((total>0 && AllIdList.size()>0) || total == 0){
            // The page is built from currentPage and pageSize; MyBatis-Plus runs a count query
            // plus the limited select, and both the records and the total go to setData.
            com.baomidou.mybatisplus.extension.plugins.pagination.Page<CrmWorkitemEntity> page =
                    new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(crmWorkitemPagination.getCurrentPage(), crmWorkitemPagination.getPageSize());
            IPage<CrmWorkitemEntity> userIPage = this.page(page, crmWorkitemQueryWrapper);
            return crmWorkitemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<CrmWorkitemEntity> list = new ArrayList<>();
            return crmWorkitemPagination.setData(list, list.size());
        }
    }


    /**
     * Same filters as getList, but the default order is id descending only. A dataType of "0"
     * returns one page through setData; any other value returns every matching row without paging,
     * which exportData relies on for a full export.
     */
    @Override
    public List<CrmWorkitemEntity> getTypeList(CrmWorkitemPagination crmWorkitemPagination, String dataType) {
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        QueryWrapper<CrmWorkitemEntity> crmWorkitemQueryWrapper = appendWrapper(crmWorkitemPagination);
        if (StringUtils.isEmpty(crmWorkitemPagination.getSidx())) {
            crmWorkitemQueryWrapper.lambda().orderByDesc(CrmWorkitemEntity::getId);
        } else {
            try {
                String sidx = crmWorkitemPagination.getSidx();
                CrmWorkitemEntity crmWorkitemEntity = new CrmWorkitemEntity();
                Field declaredField = crmWorkitemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                crmWorkitemQueryWrapper = "asc".equals(crmWorkitemPagination.getSort().toLowerCase()) ? crmWorkitemQueryWrapper.orderByAsc(value)
                        : crmWorkitemQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmWorkitemQueryWrapper.lambda().orderByDesc(CrmWorkitemEntity::getId);
            }
        }
        // 判断数据是否需要分页
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                com.baomidou.mybatisplus.extension.plugins.pagination.Page<CrmWorkitemEntity> page = new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(
                        crmWorkitemPagination.getCurrentPage(), crmWorkitemPagination.getPageSize());
                IPage<CrmWorkitemEntity> userIPage = this.page(page, crmWorkitemQueryWrapper);
                return crmWorkitemPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<CrmWorkitemEntity> list = new ArrayList<>();
                return crmWorkitemPagination.setData(list, list.size());
            }
        } else {
            // Unpaged path: the pagination object's data and total are not set here.
            return this.list(crmWorkitemQueryWrapper);
        }
    }


    /**
     * Builds the shared filter for list queries from the pagination fields, appending each
     * condition with AND when its field is present. Every column except DESCRIPTION is selected.
     * Non-administrators are limited by the menu's data permission or, when there is none, by
     * their own roles on the item. Date ranges arrive as two-element lists and need both elements
     * whenever the list is non-empty.
     */
    private QueryWrapper<CrmWorkitemEntity> appendWrapper(CrmWorkitemPagination crmWorkitemPagination) {
        String userId = userProvider.get().getUserId();
        int crmWorkitemNum = 0;
        QueryWrapper<CrmWorkitemEntity> crmWorkitemQueryWrapper 
            = new QueryWrapper<>();
        crmWorkitemQueryWrapper.lambda()
                .select(CrmWorkitemEntity.class, info->
                        !info.getColumn().equals("DESCRIPTION"));
        boolean pcPermission= true;
        boolean appPermission = true;
        // The request's origin header picks the permission block: the value pc runs the first one,
        // and anything else, including a missing header, runs the second. Both blocks do the same
        // work, so each non-administrator gets one permission filter and administrators get none.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"))?true:false;
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            // The permission service receives the current wrapper, the menu id and the table name.
            // An empty answer means no rule applies to this menu, so the user sees only items
            // where they hold one of the seven roles in defaultWrapper; otherwise the returned
            // object replaces the wrapper and the filters below are added to it.
            Object crmWorkitemObj = authorizeService.getCondition(new AuthorizeConditionModel(crmWorkitemQueryWrapper,crmWorkitemPagination.getMenuId(), "crm_workitem"));
            if(ObjectUtil.isEmpty(crmWorkitemObj)) {
                crmWorkitemQueryWrapper.and(defaultWrapper());
            } else {
                crmWorkitemQueryWrapper = (QueryWrapper<CrmWorkitemEntity>) crmWorkitemObj;
                crmWorkitemNum++;
            }
        }

        if(!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object crmWorkitemObj = authorizeService.getCondition(new AuthorizeConditionModel(crmWorkitemQueryWrapper,crmWorkitemPagination.getMenuId(), "crm_workitem"));
            if(ObjectUtil.isEmpty(crmWorkitemObj)) {
                crmWorkitemQueryWrapper.and(defaultWrapper());
            } else {
                crmWorkitemQueryWrapper = (QueryWrapper<CrmWorkitemEntity>) crmWorkitemObj;
                crmWorkitemNum++;
            }
        }

        // Parent id "-1" marks a top-level item (insert stores it when no parent is given), so
        // this keeps only roots.
        if(crmWorkitemPagination.getIsShowTree()){
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getParentId,"-1");
        }

        // A blank category falls back to the normal work type, so one list request does not mix
        // categories.
        if(!StrUtil.isBlank(crmWorkitemPagination.getWorkBigCatagory())){
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getWorkBigCatagory,crmWorkitemPagination.getWorkBigCatagory());
        }else{
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getWorkBigCatagory,WorkItemTypeEnum.NORMAL_WORK_TYPE.getType());
        }

        // The creation range, in epoch milliseconds, is turned into yyyy-MM-dd strings and written
        // back to the pagination object. One day (86400000 ms) is added to the end before
        // formatting, so a pick of day D to day D+2 becomes the strings for D and D+3 and covers
        // all of D+2.
        if(crmWorkitemPagination.getCreatorTimeList()!=null && crmWorkitemPagination.getCreatorTimeList().size()>0){
            crmWorkitemPagination.setStartTimes(new SimpleDateFormat("yyyy-MM-dd").format( new Date(crmWorkitemPagination.getCreatorTimeList().get(0))));
            crmWorkitemPagination.setEndTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date(crmWorkitemPagination.getCreatorTimeList().get(1) + 86400000L)));
            crmWorkitemQueryWrapper.lambda()
            .between(
                    CrmWorkitemEntity::getCreatorTime,
                    crmWorkitemPagination.getStartTimes(),
                    crmWorkitemPagination.getEndTime()
            );
        }
        //实际开始时间
        if(crmWorkitemPagination.getStartTime()!=null && crmWorkitemPagination.getStartTime().size()>0){
            // Actual start date range; the upper bound is the second Date plus one day, so a pick
            // ending at midnight of day D includes items started during D.
            crmWorkitemQueryWrapper.lambda()
            .between(
                CrmWorkitemEntity::getActualStartDate,
                 crmWorkitemPagination.getStartTime().get(0),
                 new Date(crmWorkitemPagination.getStartTime().get(1).getTime()+86400000)
           );
        }
        //实际完成时间
        if(crmWorkitemPagination.getActualStart()!=null && crmWorkitemPagination.getActualStart().size()>0){
             // The list named actualStart bounds the actual end date column, with the same one-day
             // extension on the upper bound.
             crmWorkitemQueryWrapper.lambda()
             .between(
                CrmWorkitemEntity::getActualEndDate,
                crmWorkitemPagination.getActualStart().get(0),
                new Date(crmWorkitemPagination.getActualStart().get(1).getTime()+86400000)
              );
        }
        // isProjectDate "0" keeps items that have a planned start date; any other non-empty value
        // keeps items without one.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getIsProjectDate())){
            crmWorkitemNum++;
            if(crmWorkitemPagination.getIsProjectDate().equals("0")){
                crmWorkitemQueryWrapper.lambda().isNotNull(CrmWorkitemEntity::getStartDate);
            }else{
                crmWorkitemQueryWrapper.lambda().isNull(CrmWorkitemEntity::getStartDate);
            }
        }
        // The keyword matches name or description; both LIKE clauses sit in one nested group so
        // the OR stays inside parentheses and does not loosen the permission and other AND
        // filters.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getName())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().and(
                    wrapper -> wrapper.like(CrmWorkitemEntity::getName ,crmWorkitemPagination.getName()).or(
                        w -> w.like(CrmWorkitemEntity::getDescription, crmWorkitemPagination.getName())
                    )
            );
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getCurrentProductVersionName())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().like(CrmWorkitemEntity::getCurrentProductVersionName , crmWorkitemPagination.getCurrentProductVersionName());
        }
        // projectId is matched with LIKE, so part of an id also matches.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getProjectId())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().like(CrmWorkitemEntity::getProjectId , crmWorkitemPagination.getProjectId());
        }
        // Several product ids are matched at once with IN.
        if(CollectionUtil.isNotEmpty(crmWorkitemPagination.getProductId())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().in(CrmWorkitemEntity::getProductId , crmWorkitemPagination.getProductId());
        }
        // The switch tabs restrict to the current user as person in charge, creator or
        // coordinator; an unknown tab value adds no condition.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getSwitchType())){
            switch(crmWorkitemPagination.getSwitchType()) {
                case "myTask": {
                    crmWorkitemNum++;
                    crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getPersonInCharge , userId);
                    break;
                }
                case "myCreate": {
                    crmWorkitemNum++;
                    crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getCreatorUserId , userId);
                    break;
                }
                case "myCoordinate": {
                    crmWorkitemNum++;
                    crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getCoordinateUserId , userId);
                    break;
                }
            }
        }

        // The role filters below compare with the exact user or department id given.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getPersonInCharge())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getPersonInCharge , crmWorkitemPagination.getPersonInCharge());
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getAcceptanceUserId())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getAcceptanceUserId , crmWorkitemPagination.getAcceptanceUserId());
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getProposeUserId())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getProposeUserId , crmWorkitemPagination.getProposeUserId());
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getProposeUserDepartment())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getProposeUserDepartment , crmWorkitemPagination.getProposeUserDepartment());
        }
        // Both bounds arrive as strings of epoch milliseconds. The lower bound is that instant;
        // the upper bound is the calendar day of the second value at 23:59:59, so a range ending
        // at any time on day D covers all of D. Non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getStartDate())){
            crmWorkitemNum++;
            List<String> StartDateList = crmWorkitemPagination.getStartDate();
            Long fir = Long.valueOf(StartDateList.get(0));
            Long sec = Long.valueOf(StartDateList.get(1));
            crmWorkitemQueryWrapper.lambda().ge(CrmWorkitemEntity::getStartDate, new Date(fir)).le(CrmWorkitemEntity::getStartDate,DateUtil.stringToDate( DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getEndDate())){
            crmWorkitemNum++;
            List<String> EndDateList = crmWorkitemPagination.getEndDate();
            Long fir = Long.valueOf(EndDateList.get(0));
            Long sec = Long.valueOf(EndDateList.get(1));
            crmWorkitemQueryWrapper.lambda().ge(CrmWorkitemEntity::getEndDate, new Date(fir)).le(CrmWorkitemEntity::getEndDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Same day-end handling, applied to the actual end date.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getActualDateList())){
            crmWorkitemNum++;
            List<String> StartDateList = crmWorkitemPagination.getActualDateList();
            Long fir = Long.valueOf(StartDateList.get(0));
            Long sec = Long.valueOf(StartDateList.get(1));
            crmWorkitemQueryWrapper.lambda().ge(CrmWorkitemEntity::getActualEndDate, new Date(fir)).le(CrmWorkitemEntity::getActualEndDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Type and priority are exact code matches.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getType())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getType , crmWorkitemPagination.getType());
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getPriority())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getPriority , crmWorkitemPagination.getPriority());
        }
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getEnabledMark())){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().in(CrmWorkitemEntity::getEnabledMark , crmWorkitemPagination.getEnabledMark().split(","));
        }
        // Same top-level filter as isShowTree; with both flags set the same condition is added
        // twice, which does not change the result.
        if(crmWorkitemPagination.getOnlyParent()){
            crmWorkitemNum++;
            crmWorkitemQueryWrapper.lambda().eq(CrmWorkitemEntity::getParentId , "-1");
        }
        // With a source code present, items match by source text LIKE or by exact source code
        // inside one nested group; without it only the source text LIKE is used.
        if(!StrUtil.isBlank(crmWorkitemPagination.getSource())){
            crmWorkitemNum++;
            if(!StrUtil.isBlank(crmWorkitemPagination.getSourceCode())){
                crmWorkitemQueryWrapper.lambda().and(
                        wrapper -> wrapper.like(
                        CrmWorkitemEntity::getSource , crmWorkitemPagination.getSource()).or(
                                wrapper1 -> wrapper1.eq(CrmWorkitemEntity::getSourceCode,crmWorkitemPagination.getSourceCode())
                        )
                );
            }else{
                crmWorkitemQueryWrapper.lambda().like(CrmWorkitemEntity::getSource , crmWorkitemPagination.getSource());
            }

        }
        // Keeps items whose actual working span touches the requested range: the actual start
        // falls in it, or the actual end does, or the span starts before it and ends after it.
        // Example: a range of days 10 to 12 matches items worked 5 to 11, 11 to 20 and 1 to 30,
        // but not 1 to 9.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getActualWorkDateList())){
            crmWorkitemNum++;
            List<String> EndDateList = crmWorkitemPagination.getActualWorkDateList();
            Long fir = Long.valueOf(EndDateList.get(0));
            Long sec = Long.valueOf(EndDateList.get(1));
            crmWorkitemQueryWrapper.lambda().and(
                    queryWrapper -> queryWrapper.between(CrmWorkitemEntity::getActualStartDate, new Date(fir), DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59")).or(
                            queryWrapper1 -> queryWrapper1.between(CrmWorkitemEntity::getActualEndDate, new Date(fir), DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"))
                    ).or(queryWrapper2 -> queryWrapper2.le(CrmWorkitemEntity::getActualStartDate, new Date(fir)).ge(CrmWorkitemEntity::getActualEndDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59")))
            );
        }
        // Same overlap test, applied to the planned start and end dates.
        if(StringUtils.isNotEmpty(crmWorkitemPagination.getPlanWorkDateList())){
            crmWorkitemNum++;
            List<String> EndDateList = crmWorkitemPagination.getPlanWorkDateList();
            Long fir = Long.valueOf(EndDateList.get(0));
            Long sec = Long.valueOf(EndDateList.get(1));
            crmWorkitemQueryWrapper.lambda().and(
                    queryWrapper -> queryWrapper.between(CrmWorkitemEntity::getStartDate, new Date(fir), DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59")).or(
                            queryWrapper1 -> queryWrapper1.between(CrmWorkitemEntity::getEndDate, new Date(fir), DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"))
                    ).or(queryWrapper2 -> queryWrapper2.le(CrmWorkitemEntity::getStartDate, new Date(fir)).ge(CrmWorkitemEntity::getEndDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59")))
            );
        }
        return crmWorkitemQueryWrapper;
    }


    /**
     * Looks up one item by id and returns null when none exists.
     */
    @Override
    public CrmWorkitemEntity getInfo(String id){
        QueryWrapper<CrmWorkitemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmWorkitemEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(CrmWorkitemEntity entity){
        this.save(entity);
    }

    /**
     * The id argument overwrites any id in the entity before updateById, so the row named by the
     * argument is the one written.
     */
    @Override
    public boolean update(String id, CrmWorkitemEntity entity){
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * A null entity is ignored; otherwise only its id is used to delete the row.
     */
    @Override
    public void delete(CrmWorkitemEntity entity){
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Prepares a work-item notice for the given users: duplicate ids are removed, a blank title or
     * content falls back to a fixed notice, and the parameter and body maps carry the item id,
     * sender names, the send time and a detail link ending in the item id.
     */
    @Override
    public void setMessage(List<String> userId,String woekItemId,String remindTitle,String content) throws DataException {
        List<String> collect = userId.stream().distinct().collect(Collectors.toList());
        UserInfo userInfo = userProvider.get();
        SentMessageForm sentMessageForm = new SentMessageForm();
        sentMessageForm.setType(MessageTypeConst.WORKITEM);
        sentMessageForm.setToUserIds(collect);
        sentMessageForm.setTemplateId("431369151336966725");
        sentMessageForm.setTitle(ObjectUtil.isEmpty(remindTitle) ? "您有一个工作项待查看！" : remindTitle);
        sentMessageForm.setContent(ObjectUtil.isEmpty(content) ? "您有一个工作项待查看！" : ("标题：" + content));
        Map<String,String> map = new HashMap<>();
        this.getInfo(woekItemId);
        map.put("id",woekItemId);
        map.put("name",userInfo.getUserName());
        map.put("title",sentMessageForm.getTitle());
        map.put("CreatorUser",userInfo.getRealName());
        String MessageTime = DateUtil.dateFormat(new Date());
        map.put("MessageTime", MessageTime);
        String contentWechat = null;
        List<String> tempUserIds = new ArrayList<>();
        tempUserIds.add(userInfo.getUserId());
        // The content entry holds the content, the send time and the sender's real name on three
        // lines separated by newlines.
        contentWechat = sentMessageForm.getContent() + "\n" + "时间:" + MessageTime + "\n" + "发起人:" + userInfo.getRealName();
        map.put("content", contentWechat);
        map.put("AppUrl", "http://portal.example/jsbos-web/#/crm/crmworkitem?id=" +woekItemId);
        sentMessageForm.setParameterMap(map);
        sentMessageForm.setBodyText(map);
        List<SentMessageForm> messageListAll = new ArrayList<>();
        messageListAll.add(sentMessageForm);
    }

    @Override
    public List<CrmWorkitemEntity> getWorkItemList(){
        QueryWrapper<CrmWorkitemEntity> queryWrapper = new QueryWrapper<>();
        List<String> list = new ArrayList<>();
        list.add("todo");
        list.add("inprogress");
        queryWrapper.lambda().in(CrmWorkitemEntity::getEnabledMark, list);
        return this.list(queryWrapper);
    }

    /**
     * Automatic evaluation: items in status accepted that have neither an evaluation grade nor a
     * description and were created at least seven days before now get grade "3" and an automatic
     * description, are saved in one batch and are returned. When none match, nothing is written
     * and the empty list is returned.
     */
    @Override
    public List<CrmWorkitemEntity> workItemSchdule(){
        Date frontDay = DateUtil.getFrontDay(DateUtil.getNowDate(), 7);
        List<CrmWorkitemEntity> accepted = this.list(Wrappers.<CrmWorkitemEntity>lambdaQuery()
                .eq(CrmWorkitemEntity::getEnabledMark, "accepted")
                .isNull(CrmWorkitemEntity::getEvaluateGrade)
                .isNull(CrmWorkitemEntity::getEvaluateDescription)
                .le(CrmWorkitemEntity::getCreatorTime, frontDay));
        if(!ObjectUtil.isEmpty(accepted)){
            for(CrmWorkitemEntity crmWorkitemEntity : accepted){
                crmWorkitemEntity.setEvaluateGrade("3");
                crmWorkitemEntity.setEvaluateDescription("自动评价");
            }
            this.updateBatchById(accepted);
        }
        return accepted;
    }

    /**
     * Collects the product id of every item, keeping duplicates and nulls, and returns the
     * products crmProductService finds for those ids.
     */
    @Override
    public List<CrmProductEntity> getListByAllWorkItem(){
        List<CrmWorkitemEntity> list = this.list();
        List<String> collect = list.stream().map(CrmWorkitemEntity::getProductId).collect(Collectors.toList());
        List<CrmProductEntity> listByProductIds = crmProductService.getListByProductIds(collect);
        return listByProductIds;
    }


    /**
     * The export model is copied into a pagination object through JSON, and its dataType decides
     * between one page and all rows in getTypeList.
     */
    @Override
    public DownloadVO exportData(CrmWorkitemPaginationExportModel crmWorkitemPaginationExportModel){
        CrmWorkitemPagination crmWorkitemPagination = JsonUtil.getJsonToBean(crmWorkitemPaginationExportModel, CrmWorkitemPagination.class);
        //查询获取数据
        List<CrmWorkitemEntity> list = this.getTypeList(crmWorkitemPagination,crmWorkitemPaginationExportModel.getDataType());
        // 处理下拉
        for(CrmWorkitemEntity entity : list){
            // Ids and codes are replaced in place with display names; these entities are not saved
            // here, so only the exported values change. Dictionary codes resolve against
            // bugCategory, demandPriority, demandMark and demandType.
            entity.setCreatorUserId(baseDataUtil.userSelectValues(entity.getCreatorUserId()));
            entity.setProposeUserId(baseDataUtil.userSelectValues(entity.getProposeUserId()));
            entity.setProposeUserDepartment(baseDataUtil.comSelectValues(entity.getProposeUserDepartment()));
            entity.setPersonInCharge(baseDataUtil.userSelectValues(entity.getPersonInCharge()));
            entity.setCoordinateUserId(baseDataUtil.userSelectValues(entity.getCoordinateUserId()));
            entity.setBugCategory(baseDataUtil.getDictName(entity.getBugCategory(),"bugCategory"));
            entity.setPriority(baseDataUtil.getDictName(entity.getPriority(),"demandPriority"));
            entity.setEnabledMark(baseDataUtil.getDictName(String.valueOf(entity.getEnabledMark()),"demandMark"));
            entity.setType(baseDataUtil.getDictName(entity.getType(),"demandType"));
            // The parent column shows the parent's name; a top-level item, or a parent that no
            // longer exists, shows a dash. Each row with a parent costs one extra query.
            if(!StrUtil.equals(entity.getParentId(),"-1")){
                CrmWorkitemEntity info = this.getInfo(entity.getParentId());
                entity.setParentId(ObjectUtil.isNotEmpty(info)?info.getName():"—");
            }else{
                entity.setParentId("—");
            }
            // Product and project ids become names only when the lookup finds a record; otherwise
            // the raw id stays in the cell.
            if(!ObjectUtil.isEmpty(entity.getProductId())){
                CrmProductEntity productServiceInfo = crmProductService.getInfo(entity.getProductId());
                if(ObjectUtil.isNotEmpty(productServiceInfo)){
                    entity.setProductId(productServiceInfo.getProductName());
                }
            }
            if(!ObjectUtil.isEmpty(entity.getProjectId())){
                RkContractProjectEntity projectServiceInfo = rkContractProjectService.getInfo(entity.getProjectId());
                if(ObjectUtil.isNotEmpty(projectServiceInfo)){
                    entity.setProjectId(projectServiceInfo.getProjectName());
                }
            }
        }
        // The entities pass through the list VO, then to JSON with yyyy-MM-dd HH:mm:ss dates, and
        // back into maps keyed by VO property names; those keys are what creatModelExcel's columns
        // pick from each row.
        List<CrmWorkitemListVO> listVO = JsonUtil.getJsonToList(list, CrmWorkitemListVO.class);
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO,"yyyy-MM-dd HH:mm:ss"));
        // selectKey is a comma list of field names. When it is empty there are no columns, and a
        // workbook with one blank sheet is written.
        String[] keys = !StringUtil.isEmpty(crmWorkitemPaginationExportModel.getSelectKey()) ? crmWorkitemPaginationExportModel.getSelectKey().split(",") : new String[]{};
        UserInfo userInfo = userProvider.get();
        // On any failure creatModelExcel returns a DownloadVO without a name or url.
        DownloadVO vo = this.creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys,userInfo);
        return vo;
    }

    @Override
    public List<CrmWorkitemEntity> executeJumpQueue(CrmWorkitemEntity entity){
        UserInfo userInfo = userProvider.get();
        //开始或结束时间为空时不处理
        if(ObjectUtil.isEmpty(entity.getStartDate()) || ObjectUtil.isEmpty(entity.getEndDate()) || StrUtil.isBlank(entity.getPersonInCharge())){
            return new ArrayList<>();
        }
        //插队操作
        List<String> list = new ArrayList<>();
        list.add(CrmConstants.WORK_TODO);
        list.add(CrmConstants.WORK_INPROGRESS);
        List<CrmWorkitemEntity> listByUserIdAndEnabledMark = getListByUserIdAndEnabledMark(entity.getPersonInCharge(), list);
        List<CrmWorkitemEntity> listByUserIdAndEnabledMarkRemoveSelf = new ArrayList<>();
        //返回值
        if(ObjectUtil.isNotEmpty(listByUserIdAndEnabledMark)){
            // The jumping item is removed by id, so its own stored copy is not pushed back by its
            // own dates.
            listByUserIdAndEnabledMarkRemoveSelf = listByUserIdAndEnabledMark.stream().filter(i -> !i.getId().equals(entity.getId())).collect(Collectors.toList());
        }
        if(ObjectUtil.isEmpty(listByUserIdAndEnabledMarkRemoveSelf)){
            return new ArrayList<>();
        }
        Date jumpStartDate = entity.getStartDate();//获取当前的开始时间
        Date jumpEndDate = entity.getEndDate();//获取当前的结束时间
        List<CrmWorkitemEntity> overlap = new ArrayList<>();
        List<CrmWorkitemEntity> noOverlap = new ArrayList<>();
        //对时间进行比较
        for(CrmWorkitemEntity workitemEntity : listByUserIdAndEnabledMarkRemoveSelf){
            // Items without both planned dates cannot be placed on the timeline and are left
            // untouched.
            if(ObjectUtil.isEmpty(workitemEntity.getStartDate()) || ObjectUtil.isEmpty(workitemEntity.getEndDate())){
                continue;
            }
            boolean hasOverlap = DateUtils.hasOverlap(workitemEntity.getStartDate(), workitemEntity.getEndDate(), jumpStartDate, jumpEndDate);
            // An item that overlaps the jump span and starts on or before the jump's start (and
            // not exactly at its end) is already running, so only its end date is extended.
            // Example: jump days 5 to 7, item 3 to 6 overlaps and starts before 5, so it joins the
            // overlap list. Items that end before the jump starts match neither test and are not
            // moved.
            if(hasOverlap && !(jumpStartDate.before(workitemEntity.getStartDate()) || jumpEndDate.equals(workitemEntity.getStartDate()))){
                overlap.add(workitemEntity);
            }
            // An item that starts after the jump starts, or starts exactly when the jump ends, has
            // both its start and its end shifted by the same number of days. Such an item is
            // kept out of the overlap list above, so it is added to one list only.
            if(jumpStartDate.before(workitemEntity.getStartDate()) || jumpEndDate.equals(workitemEntity.getStartDate())){
                noOverlap.add(workitemEntity);
            }
        }
        //计算耗时
        Long day = new Long(1);
        // The delay counts both end days: (end - start) / 86400000 + 1 with integer division. A
        // jump from midnight of day 5 to midnight of day 7 gives 172800000 / 86400000 + 1 = 3
        // days; equal start and end give 1; a 36-hour span gives 1 + 1 = 2.
        if(jumpEndDate.getTime() != jumpStartDate.getTime()){
            day = (jumpEndDate.getTime() - jumpStartDate.getTime()) / 86400000 + 1;
        }

        List<CrmWorkitemLogsEntity> logsEntities = new ArrayList<>();
        // Overlapping items keep their start and have their end moved later by day calendar days;
        // the log shows the unchanged start with the old end and then with the new one.
        // Math.toIntExact throws ArithmeticException if day does not fit in an int.
        for(CrmWorkitemEntity crmWorkitemEntity : overlap){
            Date frontEndDate = crmWorkitemEntity.getEndDate();
            Calendar c = Calendar.getInstance();
            c.setTime(crmWorkitemEntity.getEndDate());
            c.add(Calendar.DATE, Math.toIntExact(day));
            crmWorkitemEntity.setEndDate(c.getTime());
            //日志记录
            CrmWorkitemLogsEntity crmWorkitemLogsEntity = new CrmWorkitemLogsEntity();
            crmWorkitemLogsEntity.setId(RandomUtil.uuId());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(userInfo.getUserName() + "创建插队任务【" + entity.getName() + "】，该插队任务共计耗时" +  day + "天;");
            stringBuffer.append("当前任务原计划时间：" + DateUtil.daFormat(crmWorkitemEntity.getStartDate()) + "至" + DateUtil.daFormat(frontEndDate) + ";");
            stringBuffer.append("推迟后时间规划为：" + DateUtil.daFormat(crmWorkitemEntity.getStartDate()) + "至" + DateUtil.daFormat(crmWorkitemEntity.getEndDate())  + "。");
            crmWorkitemLogsEntity.setDescription(stringBuffer.toString());
            crmWorkitemLogsEntity.setCreatorUserId(userInfo.getUserId());
            crmWorkitemLogsEntity.setCreatorTime(DateUtil.getNowDate());
            crmWorkitemLogsEntity.setWorkitemId(crmWorkitemEntity.getId());
            logsEntities.add(crmWorkitemLogsEntity);
        }
        // Items starting after the jump keep their length: start and end both move later by day
        // calendar days, and the log records the old and the new span.
        for(CrmWorkitemEntity crmWorkitemEntity : noOverlap){
            Date frontStartDate = crmWorkitemEntity.getStartDate();
            Date frontEndDate = crmWorkitemEntity.getEndDate();

            Calendar c2 = Calendar.getInstance();
            c2.setTime(crmWorkitemEntity.getStartDate());
            c2.add(Calendar.DATE, Math.toIntExact(day));
            crmWorkitemEntity.setStartDate(c2.getTime());

            Calendar c = Calendar.getInstance();
            c.setTime(crmWorkitemEntity.getEndDate());
            c.add(Calendar.DATE, Math.toIntExact(day));
            crmWorkitemEntity.setEndDate(c.getTime());

            //日志记录
            CrmWorkitemLogsEntity crmWorkitemLogsEntity = new CrmWorkitemLogsEntity();
            crmWorkitemLogsEntity.setId(RandomUtil.uuId());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(userInfo.getUserName() + "创建插队任务【" + entity.getName() + "】，该插队任务共计耗时" +  day + "天;");
            stringBuffer.append("当前任务原计划时间：" + DateUtil.daFormat(frontStartDate) + "至" + DateUtil.daFormat(frontEndDate) + ";");
            stringBuffer.append("推迟后时间规划为：" + DateUtil.daFormat(crmWorkitemEntity.getStartDate()) + "至" + DateUtil.daFormat(crmWorkitemEntity.getEndDate())  + "。");
            crmWorkitemLogsEntity.setDescription(stringBuffer.toString());
            crmWorkitemLogsEntity.setCreatorUserId(userInfo.getUserId());
            crmWorkitemLogsEntity.setCreatorTime(DateUtil.getNowDate());
            crmWorkitemLogsEntity.setWorkitemId(crmWorkitemEntity.getId());
            logsEntities.add(crmWorkitemLogsEntity);
        }
        // All moved items are written in one batch before their logs are saved. The returned list
        // is the whole filtered list, including items that were not moved; the moved ones carry
        // their new dates in memory.
        List<CrmWorkitemEntity> allEntity = new ArrayList<>();
        allEntity.addAll(overlap);
        allEntity.addAll(noOverlap);
        this.updateBatchById(allEntity);
        crmWorkitemLogsService.saveBatch(logsEntities);
        return listByUserIdAndEnabledMarkRemoveSelf;
    }

    /**
     * A blank user id or an empty status list drops that condition, so calling with both empty
     * returns every item.
     */
    @Override
    public List<CrmWorkitemEntity> getListByUserIdAndEnabledMark(String userId, List<String> enabledMark){
        QueryWrapper<CrmWorkitemEntity> queryWrapper = new QueryWrapper<>();
        if(!StrUtil.isBlank(userId)){
            queryWrapper.lambda().eq(CrmWorkitemEntity::getPersonInCharge, userId);
        }
        if(ObjectUtil.isNotEmpty(enabledMark)){
           queryWrapper.lambda().in(CrmWorkitemEntity::getEnabledMark, enabledMark);
        }
        return this.list(queryWrapper);
    }


    /**
     * Compares the stored item with the submitted one, appends one sentence per changed field to a
     * log, sends at most one task message chosen by the new status, then triggers jump-queue
     * rescheduling. autoSave "true" suppresses the messages but not the log. The keys of the map
     * from ObjectComparator.compare are taken as the names of the changed fields.
     */
    @Override
    public void recordUpdateLog(CrmWorkitemEntity entity,CrmWorkitemEntity subentity,String autoSave){
        UserInfo userInfo = userProvider.get();
        Map<String, String> compare = ObjectComparator.compare(entity, subentity);
        List<String> keyList = new ArrayList<>();
        if(ObjectUtil.isNotEmpty(compare)){
            compare.keySet().stream().forEach(key->{
                keyList.add(key);
            });
        }
        StringBuffer stringBuffer = new StringBuffer();
        for(String s : keyList){
            switch (s){
                case "name":{
                    stringBuffer.append(userInfo.getUserName() + "修改工作项标题，修改前：" + entity.getName() + "，修改后：" + subentity.getName() + ";");
                    break;
                }
                // Product names are looked up for the old and new ids; a blank id shows a dash,
                // and a non-blank id must still resolve to a product because getProductName is
                // called on the result.
                case "productId":{
                    String frontName = "-";
                    String nextName = "-";
                    if(!StrUtil.isBlank(entity.getProductId())){
                        frontName = crmProductService.getInfo(entity.getProductId()).getProductName();
                    }
                    if(!StrUtil.isBlank(subentity.getProductId())){
                        nextName = crmProductService.getInfo(subentity.getProductId()).getProductName();
                    }
                    stringBuffer.append(userInfo.getUserName() + "修改了关联产品，修改前：" + frontName + "，修改后：" + nextName + ";");
                    break;
                }
                case "type":{
                    stringBuffer.append(userInfo.getUserName() + "修改了任务类型，修改前："
                                + baseDataUtil.getDictName(entity.getType(),"demandType")
                                + "，修改后："
                                + baseDataUtil.getDictName(subentity.getType(),"demandType")
                                + ";");
                    break;
                }
                case "bugCategory":{
                    stringBuffer.append(userInfo.getUserName() + "修改了缺陷类型，修改前："
                                + baseDataUtil.getDictName(entity.getBugCategory(),"bugCategory")
                                + "，修改后："
                                + baseDataUtil.getDictName(subentity.getBugCategory(),"bugCategory")
                                + ";");
                    break;
                }
                case "priority":{
                    stringBuffer.append(userInfo.getUserName() + "修改了任务优先级，修改前："
                                + baseDataUtil.getDictName(entity.getPriority(),"demandPriority")
                                + "，修改后："
                                + baseDataUtil.getDictName(subentity.getPriority(),"demandPriority")
                                + ";");
                    break;
                }
                case "personInCharge":{
                    stringBuffer.append(userInfo.getUserName() + "修改了负责人，修改前："
                                + baseDataUtil.userSelectValues(entity.getPersonInCharge())
                                + "，修改后："
                                + baseDataUtil.userSelectValues(subentity.getPersonInCharge())
                                + ";");
                    break;
                }
                case "coordinateUserId":{
                    stringBuffer.append(userInfo.getUserName() + "修改了配合人，修改前："
                                + baseDataUtil.userSelectValues(entity.getCoordinateUserId())
                                + "，修改后："
                                + baseDataUtil.userSelectValues(subentity.getCoordinateUserId())
                                + ";");
                    break;
                }
                case "proposeUserId":{
                    stringBuffer.append(userInfo.getUserName() + "修改了提出人，修改前："
                                + baseDataUtil.userSelectValues(entity.getProposeUserId())
                                + "，修改后："
                                + baseDataUtil.userSelectValues(subentity.getProposeUserId())
                                + ";");
                    break;
                }
                // Attachment and description changes are logged without their old and new values.
                case "filePath":{
                    stringBuffer.append(userInfo.getUserName() + "修改了附件;");
                    break;
                }
                case "source":{
                    stringBuffer.append(userInfo.getUserName() + "修改了来源，修改前：" + entity.getSource() + "，修改后：" + subentity.getSource()  + ";");
                    break;
                }
                case "workHours":{
                    stringBuffer.append(userInfo.getUserName() + "修改了工时，修改前：" + entity.getWorkHours() + "，修改后：" + subentity.getWorkHours()  + ";");
                    break;
                }
                case "startDate":{
                    String frontStartDate = "-";
                    String nextStartDate = "-";
                    if(ObjectUtil.isNotEmpty(entity.getStartDate())){
                        frontStartDate = DateUtil.daFormat(entity.getStartDate());
                    }
                    if(ObjectUtil.isNotEmpty(subentity.getStartDate())){
                        nextStartDate = DateUtil.daFormat(subentity.getStartDate());
                    }
                    stringBuffer.append(userInfo.getUserName() + "修改了开始时间，修改前：" + frontStartDate + "，修改后：" + nextStartDate  + ";");
                    break;
                }
                case "endDate":{
                    String frontEndDate = "-";
                    String nextEndDate = "-";
                    if(ObjectUtil.isNotEmpty(entity.getEndDate())){
                        frontEndDate = DateUtil.daFormat(entity.getEndDate());
                    }
                    if(ObjectUtil.isNotEmpty(subentity.getEndDate())){
                        nextEndDate = DateUtil.daFormat(subentity.getEndDate());
                    }
                    stringBuffer.append(userInfo.getUserName() + "修改了结束时间，修改前：" + frontEndDate + "，修改后：" + nextEndDate  + ";");
                    break;
                }
                case "enabledMark":{
                    stringBuffer.append(userInfo.getUserName() + "修改了任务状态，修改前："
                                + baseDataUtil.getDictName(entity.getEnabledMark(),"demandMark")
                                + "，修改后："
                                + baseDataUtil.getDictName(subentity.getEnabledMark(),"demandMark")
                                + ";");
                    break;
                }
                case "description":{
                    stringBuffer.append(userInfo.getUserName() + "修改了任务描述;");
                    break;
                }
                // The jump-queue change is logged only when the new value is "1", and the new
                // value must not be null when this key is present; turning it off adds no text.
                case "jumpQueue":{
                    if(subentity.getJumpQueue().equals("1")){
                        stringBuffer.append(userInfo.getUserName() + "将该任务修改为插队任务;");
                    }
                    break;
                }
                case "acceptanceUserId":{
                    stringBuffer.append(userInfo.getUserName() + "修改了验收人，修改前："
                                + baseDataUtil.userSelectValues(entity.getAcceptanceUserId())
                                + "，修改后："
                                + baseDataUtil.userSelectValues(subentity.getAcceptanceUserId())
                                + ";");
                    break;
                }
            }
        }
        List<String> list = new ArrayList<>();
        String title = null;
        // Each message below uses the stored item's name in its content and links to the item's PC
        // detail page.
        String content = "标题："+entity.getName();
        String pcUrl = CrmConstants.PC_DEMAND_DETAIL + entity.getId();



        String type = TermTypeEnum.TERM_PC.getCode();
        String typeDesc = "请用pc端打开链接，进行信息确认";

        // The branches are tried in order on the new status, so at most one message is sent:
        // completed goes to the acceptance user, or to the creator when none is set; closed goes
        // to the acceptance user if one exists; testFail and reject go to the creator; any other
        // change goes to the person in charge and the coordinator unless the new status is
        // completed. Every branch needs a person in charge, and all but accepted skip when
        // autoSave is "true".
        if("accepted".equals(subentity.getEnabledMark()) && !ObjectUtil.isEmpty(subentity.getPersonInCharge()) ){
            list.add(subentity.getPersonInCharge());
        }
        else if("completed".equals(subentity.getEnabledMark()) && !ObjectUtil.isEmpty(subentity.getPersonInCharge()) && !("true").equals(autoSave)){
            if(!StrUtil.isBlank(subentity.getAcceptanceUserId())){
                list.add(subentity.getAcceptanceUserId());
            }else{
                list.add(subentity.getCreatorUserId());
            }
            title="有您待验收的工作项！";
            newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE,title,content,  CrmConstants.APP_DEMAND_DETAIL,  pcUrl, list,type,typeDesc);
        }
        else if("closed".equals(subentity.getEnabledMark()) && !ObjectUtil.isEmpty(subentity.getPersonInCharge()) && !("true").equals(autoSave)){
            if(!StrUtil.isBlank(subentity.getAcceptanceUserId())){
                list.add(subentity.getAcceptanceUserId());
            }
            title="有"+entity.getName()+"已关闭";
            newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE,title,content,  CrmConstants.APP_DEMAND_DETAIL,  pcUrl, list,type,typeDesc);
        }
        else if("testFail".equals(subentity.getEnabledMark()) && !ObjectUtil.isEmpty(subentity.getPersonInCharge()) && !"true".equals(autoSave)){
                list.add(subentity.getCreatorUserId());
                title="有"+entity.getName()+"测试失败";
                newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE,title,content,  CrmConstants.APP_DEMAND_DETAIL,  pcUrl, list,type,typeDesc);
        }
        else if("reject".equals(subentity.getEnabledMark()) && !ObjectUtil.isEmpty(subentity.getPersonInCharge()) && !("true").equals(autoSave)){
            list.add(subentity.getCreatorUserId());
            title="有"+entity.getName()+"拒绝验收";
            newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE,title,content,  CrmConstants.APP_DEMAND_DETAIL,  pcUrl, list,type,typeDesc);
        }
        else if(!keyList.isEmpty()  && !ObjectUtil.isEmpty(subentity.getPersonInCharge()) && !"completed".equals(subentity.getEnabledMark())&& !("true").equals(autoSave)){
            list.add(subentity.getPersonInCharge());
            list.add(subentity.getCoordinateUserId());
            title="有"+entity.getName()+"待您完成";
            newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE,title,content,  CrmConstants.APP_DEMAND_DETAIL,  pcUrl, list,type,typeDesc);

        }



        // A log row is written only when some field changed. Fields without a case in the switch
        // add no text, so a change limited to such fields leaves the text blank and no row is
        // saved, though the last message branch above can still send.
        if(!keyList.isEmpty()){
            //删除多加的分号
            if(stringBuffer.length() > 1){
                // Each sentence ends in a semicolon; cutting the last character leaves the
                // sentences separated but the text not ending in one.
                stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            // The log gets a fresh uuid and the change-record log type, which keeps it apart from
            // the file-type log rows that updateMasterFile and deleteMasterFile look up.
            String mainId = RandomUtil.uuId();
            //日志记录
            CrmWorkitemLogsEntity crmWorkitemLogsEntity = new CrmWorkitemLogsEntity();
            crmWorkitemLogsEntity.setId(mainId);
            crmWorkitemLogsEntity.setDescription(stringBuffer.toString());
            crmWorkitemLogsEntity.setCreatorUserId(userInfo.getUserId());
            crmWorkitemLogsEntity.setCreatorTime(DateUtil.getNowDate());
            crmWorkitemLogsEntity.setWorkitemId(entity.getId());
            crmWorkitemLogsEntity.setDeleteMark(0);
            crmWorkitemLogsEntity.setOpraterType(WorkItemTypeEnum.RECORD_LOG_TYPE.getType());
            if(!StrUtil.isBlank(stringBuffer.toString())){
                crmWorkitemLogsService.save(crmWorkitemLogsEntity);
            }
        }
        // Runs after the log is written and only when jumpQueue changed to "1"; it calls
        // executeJumpQueue on this with the submitted dates and person in charge.
        if(!keyList.isEmpty() && keyList.contains("jumpQueue") && subentity.getJumpQueue().equals("1")){
            this.executeJumpQueue(subentity);
        }
    }

   //获取插队任务
    @Override
    public  List<CrmWorkitemEntity> getJumpList(String userId){
        QueryWrapper<CrmWorkitemEntity> queryWrapper = new QueryWrapper<>();
        List<String> list = new ArrayList<>();
        list.add(CrmConstants.WORK_INPROGRESS);
        list.add(CrmConstants.WORK_TODO);
        queryWrapper.lambda().eq(CrmWorkitemEntity::getPersonInCharge, userId);
        queryWrapper.lambda().in(CrmWorkitemEntity::getEnabledMark, list);
        queryWrapper.lambda().eq(CrmWorkitemEntity::getJumpQueue,"1");
        return this.list(queryWrapper);
    }

    /**
     * 生成Excel
     *
     * @param path   路径
     * @param list  数据
     * @param keys  字段
     * @param userInfo  用户信息
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        // Writes the row maps to an .xlsx file with one column per recognised key, in the order
        // the keys are given, uploads it as a temporary file and returns its name and download
        // url. Unknown keys are skipped; each column's key picks the value of the same name from
        // every row map.
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<ExcelExportEntity>();
        //生成表头

        if (keys.length > 0) {
            for (String key : keys) {
                switch (key) {
                    case "personInCharge":
                        entitys.add(new ExcelExportEntity("负责人", "personInCharge"));
                        break;
                    case "coordinateUserId":
                        entitys.add(new ExcelExportEntity("配合人", "coordinateUserId"));
                        break;
                    case "name":
                        entitys.add(new ExcelExportEntity("任务名称", "name"));
                        break;
                    case "parentId":
                        entitys.add(new ExcelExportEntity("关联上级工作项", "parentId"));
                        break;
                    case "productId":
                        entitys.add(new ExcelExportEntity("关联产品", "productId"));
                        break;
                    case "projectId":
                        entitys.add(new ExcelExportEntity("关联项目", "projectId"));
                        break;
                    case "questionCode":
                        entitys.add(new ExcelExportEntity("问题编码", "questionCode"));
                        break;
                    case "type":
                        entitys.add(new ExcelExportEntity("需求类型", "type"));
                        break;
                    case "bugCategory":
                        entitys.add(new ExcelExportEntity("缺陷分类", "bugCategory"));
                        break;
                    case "source":
                        entitys.add(new ExcelExportEntity("来源", "source"));
                        break;
                    case "priority":
                        entitys.add(new ExcelExportEntity("优先级", "priority"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("任务状态", "enabledMark"));
                        break;
                    case "currentProductVersionName":
                        entitys.add(new ExcelExportEntity("发布版本", "currentProductVersionName"));
                        break;
                    case "proposeUserId":
                        entitys.add(new ExcelExportEntity("提出人", "proposeUserId"));
                        break;
                    case "proposeUserDepartment":
                        entitys.add(new ExcelExportEntity("提出人部门", "proposeUserDepartment"));
                        break;
                    case "startDate":
                        entitys.add(new ExcelExportEntity("计划开始", "startDate"));
                        break;
                    case "endDate":
                        entitys.add(new ExcelExportEntity("计划完成", "endDate"));
                        break;
                    case "workHours":
                        entitys.add(new ExcelExportEntity("预估工时", "workHours"));
                        break;
                    case "actualStartDate":
                        entitys.add(new ExcelExportEntity("实际开始时间", "actualStartDate"));
                        break;
                    case "actualEndDate":
                        entitys.add(new ExcelExportEntity("实际完成时间", "actualEndDate"));
                        break;
                    case "overdueTime":
                        entitys.add(new ExcelExportEntity("逾期天数", "overdueTime"));
                        break;
                    case "description":
                        entitys.add(new ExcelExportEntity("任务描述", "description"));
                        break;
                    case "evaluateGrade":
                        entitys.add(new ExcelExportEntity("评价等级", "evaluateGrade"));
                        break;
                    case "evaluateDescription":
                        entitys.add(new ExcelExportEntity("评价描述", "evaluateDescription"));
                        break;
                    case "creatorUserId":
                        entitys.add(new ExcelExportEntity("创建人", "creatorUserId"));
                        break;
                    case "creatorTime":
                        entitys.add(new ExcelExportEntity("创建时间", "creatorTime"));
                        break;
                }
            }
        }

        // No title row; the sheet name is fixed and the XSSF type produces .xlsx.
        ExportParams exportParams = new ExportParams(null, "表单信息");
        exportParams.setType(ExcelType.XSSF);
        try {
            Workbook workbook = new XSSFWorkbook();
            try {
                // With no recognised columns, the workbook created above is written with one
                // blank sheet.
                if (entitys.size() > 0) {
                    // When columns exist, easypoi builds a new workbook from the columns and rows,
                    // and that workbook is the one written and closed.
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                } else {
                    workbook.createSheet("表单信息");
                }
                // The name is a fixed prefix, the current day as yyyyMMdd, an underscore and a
                // uuid, so two exports on the same day get different names.
                String name = "工作项" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";
                String fileName = configValueUtil.getTemporaryFilePath() + name;
                // The file is written to local temporary storage, then uploaded into the temporary
                // folder with the configured storage type; the url is built from the user's id,
                // the file name and the Temporary tag joined by #. The stream closes before the
                // workbook is closed in finally.
                try (FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName))) {
                    workbook.write(output);
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId() + "#" + name + "#Temporary"));
                }
            } finally {
                if (workbook != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            // Any failure in building, writing or uploading is logged and swallowed, so the caller
            // receives the DownloadVO with whatever fields had been set.
            log.error("信息导出Excel错误:{}", e);
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Sends a task message to the given users: title, content and send time go into the business
     * keys with an empty link url, the PC and app urls and terminal type go into the custom keys,
     * and recipient ids are joined with commas. Any exception is logged and swallowed, so a failed
     * send does not undo the caller's save or log.
     */
    @Override
    public void newSendMessage(String tsakCode,String sendCode, String title, String content, String url, String PCurl, List<String> toUserIds, String termType, String typeDesc){
        try {
            TaskMsg taskMsg = new TaskMsg();
            // 消息平台标识，用于区分是哪一块业务的消息
            taskMsg.setTaskCode(tsakCode);
            // 标题栏编码
            taskMsg.setSendCode(sendCode);
            String messageTime = DateUtil.dateFormat(new Date());
            Map<String, String> parameterMap = new HashMap<>();
            parameterMap.put("title", title);
            parameterMap.put("content",content);
            parameterMap.put("MessageTime", messageTime);
            LinkMsgKeys linkMsgKeys = new LinkMsgKeys();
            linkMsgKeys.setLinkUrl("");
            linkMsgKeys.setKeys(parameterMap);
            taskMsg.setBusinessKey(linkMsgKeys);
            // 需要自定义的关键词(消息的关键词配置)
            CustomKeysLink customKeysLink = new CustomKeysLink();
            customKeysLink.setTermType(termType);
            customKeysLink.setTermTypeDesc(typeDesc);
            customKeysLink.setPcUrl(PCurl);
            customKeysLink.setAppUrl(url);
            taskMsg.setCustomKey(customKeysLink);
            taskMsg.setToUserIds(String.join(",", toUserIds));
            sendTaskMsgUtils.sendTaskMsg(taskMsg);
        }catch (Exception e){
            log.error("发消息异常：",e);
        }


    }

    /**
     * Creates an item from the form and returns it: a new uuid id, parent "-1" when none is given,
     * the creator's organisation, and the product's company taken from the parent id of the
     * product's category when both are found. The person in charge and coordinator are notified
     * unless autoSave is "true". One creation log row is written, then the item.
     */
    @Override
    public CrmWorkitemEntity insert(CrmWorkitemCrForm crmWorkitemCrForm){

        String mainId = RandomUtil.uuId();
        UserInfo userInfo = userProvider.get();
        //需求管理
        CrmWorkitemEntity entity = JsonUtil.getJsonToBean(crmWorkitemCrForm, CrmWorkitemEntity.class);
        entity.setId(mainId);
        entity.setParentId(StrUtil.isBlank(entity.getParentId()) ? "-1" : entity.getParentId());
        entity.setUserCompanyId(userInfo.getOrganizeId());
        CrmProductEntity info = crmProductService.getInfo(entity.getProductId());
        if(ObjectUtil.isNotEmpty(info)){
            CrmProductCategoryEntity categoryEntity = crmProductCategoryService.getInfo(info.getCategoryId());
            if(ObjectUtil.isNotEmpty(categoryEntity)){
                entity.setProductCompanyId(categoryEntity.getParentId());
            }
        }
        entity.setCreatorUserId(userInfo.getUserId());
        entity.setCreatorTime(DateUtil.getNowDate());
        if("inprogress".equals(entity.getEnabledMark())){
            entity.setActualStartDate(DateUtil.getNowDate());
        }
        if(!ObjectUtil.isEmpty(entity.getPersonInCharge())){
            List<String> list = new ArrayList<>();
            list.add(entity.getPersonInCharge());
            list.add(entity.getCoordinateUserId());
            if(!("true").equals(crmWorkitemCrForm.getAutoSave())){
                String title = "有"+entity.getName()+"待您完成";
                String content = "标题："+entity.getName();
                String pcUrl = CrmConstants.PC_DEMAND_DETAIL + entity.getId();

                String type = TermTypeEnum.TERM_PC.getCode();
                String typeDesc = "请用pc端打开链接，进行信息确认";
                // The message goes out before the item is saved, through the injected service.
                crmWorkitemService.newSendMessage("需求管理",CrmConstants.DEMAND_SENDMESSAGE,title,content,  CrmConstants.APP_DEMAND_DETAIL,  pcUrl, list,type,typeDesc);
            }
        }
        CrmWorkitemLogsEntity crmWorkitemLogsEntity = new CrmWorkitemLogsEntity();
        // The log row reuses the item's own id as its id.
        crmWorkitemLogsEntity.setId(mainId);
        crmWorkitemLogsEntity.setDescription(userInfo.getUserName()+"创建任务");
        crmWorkitemLogsEntity.setCreatorUserId(userInfo.getUserId());
        crmWorkitemLogsEntity.setCreatorTime(DateUtil.getNowDate());
        crmWorkitemLogsEntity.setWorkitemId(entity.getId());
        crmWorkitemLogsEntity.setDeleteMark(0);
        crmWorkitemLogsService.save(crmWorkitemLogsEntity);
        // The item is saved through the injected service after its creation log.
        crmWorkitemService.save(entity);
        return entity;
    }


    /**
     * Applies an edit and returns a status string: "false" when the id does not exist,
     * "duplication" when the edit turns on jump-queue while the person in charge already has
     * another open jump-queue item, "true" after saving. Before saving it fills actual dates,
     * overdue days and product heads on the submitted entity, then logs and notifies through
     * recordUpdateLog; after saving it copies the result onto linked question records.
     */
    @Override
    public String updateHandle(String id, CrmWorkitemUpForm crmWorkitemUpForm)throws Exception{
        CrmWorkitemEntity entity = crmWorkitemService.getInfo(id);
        if(entity != null){
            CrmWorkitemEntity subentity = JsonUtil.getJsonToBean(crmWorkitemUpForm, CrmWorkitemEntity.class);
            //判断插队是否重复
            Map<String, String> compare = ObjectComparator.compare(entity, subentity);
            List<String> keyList = new ArrayList<>();
            if(ObjectUtil.isNotEmpty(compare)){
                compare.keySet().stream().forEach(key->{
                    keyList.add(key);
                });
            }
            // Only a change from not-jump to "1" is checked, and the stored jumpQueue must not be
            // null here. The item itself is removed from the found list, which relies on
            // CrmWorkitemEntity equality, so any remaining entry means a second jump-queue task.
            if((keyList.contains("jumpQueue") && !entity.getJumpQueue().equals("1") && !StrUtil.isBlank(subentity.getJumpQueue()) && subentity.getJumpQueue().equals("1"))){
                List<CrmWorkitemEntity> jumpList = crmWorkitemService.getJumpList(entity.getPersonInCharge());
                jumpList.remove(entity);
                if(jumpList.size() > 0){
                    return "duplication";
                }
            }
            //判断任务状态
            if(keyList.contains("enabledMark")){
                if(StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_TODO.getType(), entity.getEnabledMark()) && StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_INPROGRESS.getType(),subentity.getEnabledMark()))  {
                    subentity.setActualStartDate(DateUtil.getNowDate());
                }
                if(StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_INPROGRESS.getType(), entity.getEnabledMark())){
                    if((StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_COMPLETED.getType(),subentity.getEnabledMark())||StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_WAITINGCHECK.getType(),subentity.getEnabledMark()))){
                        subentity.setActualEndDate(DateUtil.getNowDate());
                        //计算逾期天数
                        setEntityOverdueTime(entity, subentity);
                    }
                }
                if(StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_TODO.getType(), entity.getEnabledMark()) && StrUtil.equals(WorkItemTypeEnum.TASK_MANAGEMENT_TYPE_COMPLETED.getType(),subentity.getEnabledMark())){
                    subentity.setActualStartDate(DateUtil.getNowDate());
                    subentity.setActualEndDate(DateUtil.getNowDate());
                    setEntityOverdueTime(entity, subentity);
                }
                if(!StrUtil.equals("accepted", entity.getEnabledMark()) && StrUtil.equals("accepted", subentity.getEnabledMark())){
                    subentity.setActualStartDate(ObjectUtil.isNotEmpty(subentity.getActualStartDate()) ? subentity.getActualStartDate() : DateUtil.getNowDate());
                    subentity.setActualEndDate(ObjectUtil.isNotEmpty(subentity.getActualEndDate()) ? subentity.getActualEndDate() : DateUtil.getNowDate());
                }
                if(!StrUtil.equals("reject", entity.getEnabledMark()) && StrUtil.equals("reject", subentity.getEnabledMark())){
                    subentity.setActualStartDate(ObjectUtil.isNotEmpty(subentity.getActualStartDate()) ? subentity.getActualStartDate() : DateUtil.getNowDate());
                    subentity.setActualEndDate(ObjectUtil.isNotEmpty(subentity.getActualEndDate()) ? subentity.getActualEndDate() : DateUtil.getNowDate());
                }
                if(!StrUtil.equals("closed", entity.getEnabledMark()) && StrUtil.equals("closed", subentity.getEnabledMark())){
                    subentity.setActualStartDate(ObjectUtil.isNotEmpty(subentity.getActualStartDate()) ? subentity.getActualStartDate() : DateUtil.getNowDate());
                    subentity.setActualEndDate(ObjectUtil.isNotEmpty(subentity.getActualEndDate()) ? subentity.getActualEndDate() : DateUtil.getNowDate());
                }
            }else{
                // Without a status change, moving a planned date on an item that already has an
                // actual end recomputes overdue days against the new planned end: getWorkDays
                // giving 3 stores "2", and 0 or less stores "0".
                if((keyList.contains("startDate") || keyList.contains("endDate")) && ObjectUtil.isNotEmpty(subentity.getActualEndDate())){
                    int workDays = DateUtil.getWorkDays(subentity.getEndDate(), subentity.getActualEndDate());
                    subentity.setOverdueTime(workDays > 0 ? String.valueOf(workDays - 1) : "0");
                }
            }
            //获取关联产品人员
            if(keyList.contains("productId")){
                // A new product brings its development, test and product heads onto the item;
                // without a mapping the submitted values stay.
                CrmProductUserEntity productUserEntity = crmProductUserService.getByProductId(subentity.getProductId());
                if(ObjectUtil.isNotEmpty(productUserEntity)){
                    subentity.setExploitHead(productUserEntity.getExploitHead());
                    subentity.setTestHead(productUserEntity.getTestHead());
                    subentity.setProductHead(productUserEntity.getProductManager());
                }
            }
            // The log is written before update, so recordUpdateLog compares the submitted values
            // with the row as stored.
            crmWorkitemService.recordUpdateLog(entity, subentity, crmWorkitemUpForm.getAutoSave());
            crmWorkitemService.update(id, subentity);

            //修改售后问题状态
            AfterSalesQuestionEntity afterSalesQuestion = afterSalesQuestionService.getInfo(entity.getAfterSalesQuestionId());
            if(ObjectUtil.isNotEmpty(afterSalesQuestion)){
                if(subentity.getEnabledMark().equals("accepted")){
                    afterSalesQuestion.setEnabledMark("resolved");
                    afterSalesQuestion.setDevelopState(subentity.getEnabledMark());
                    afterSalesQuestion.setDealUser(subentity.getPersonInCharge());
                    afterSalesQuestion.setDealTime(com.zenrelix.contract.utils.DateUtils.getNowDate());
                }else{
                    afterSalesQuestion.setDevelopState(subentity.getEnabledMark());
                }
                afterSalesQuestionService.updateById(afterSalesQuestion);
            }
            //修改项目问题状态
            RkProjectQuestionEntity questionEntity = rkProjectQuestionService.getInfo(entity.getProjectQuestionId());
            if(ObjectUtil.isNotEmpty(questionEntity)){
                // Version fields on the project question are overwritten with empty strings when
                // the item's values are blank, so clearing a version on the item clears it there
                // too.
                questionEntity.setProductVersionId( !StrUtil.isBlank(subentity.getEffectProductVersionId()) ? subentity.getEffectProductVersionId() : "");
                questionEntity.setProductVersionName(!StrUtil.isBlank(subentity.getEffectProductVersionName()) ? subentity.getEffectProductVersionName() : "");
                questionEntity.setReleaseVersion(!StrUtil.isBlank(subentity.getCurrentProductVersionName()) ? subentity.getCurrentProductVersionName() : "");
                if(subentity.getEnabledMark().equals("accepted")){
                    questionEntity.setState("beenAccepted");
                    questionEntity.setDevelopState(subentity.getEnabledMark());
                    questionEntity.setDealTime(com.zenrelix.contract.utils.DateUtils.getNowDate());
                }else{
                    questionEntity.setDevelopState(subentity.getEnabledMark());
                }
                questionEntity.setProcessedUser(subentity.getPersonInCharge());
                questionEntity.setDealUser(subentity.getAcceptanceUserId());

                rkProjectQuestionService.updateById(questionEntity);
                CreateChatInfo chatInfo = new CreateChatInfo();
                //项目群
                RkContractProjectEntity info = rkContractProjectService.getInfo(questionEntity.getProjectId());
                if(ObjectUtil.isNotEmpty(info) && StrUtil.isNotEmpty(info.getProjectCreateChatId())){
                    chatInfo.setChatid(info.getProjectCreateChatId());
                    List<String> addUserList = new ArrayList<>();
                    if(!entity.getPersonInCharge().equals(subentity.getPersonInCharge())){
                        addUserList.add(subentity.getPersonInCharge());
                    }
                    if(!entity.getAcceptanceUserId().equals(subentity.getAcceptanceUserId())){
                        addUserList.add(subentity.getAcceptanceUserId());
                    }
                    chatInfo.setAddUserList(addUserList);
                    if(CollectionUtil.isNotEmpty(addUserList)){
                        QuestionTimeUtil.updateCreateChat(chatInfo);
                    }
                    if(!entity.getEnabledMark().equals(subentity.getEnabledMark())){
                        String title = "";
                        // Chat titles are cut for long names: a name longer than 18 characters
                        // keeps its first 16, so 20 characters become 16 while 17 or 18 stay
                        // whole.
                        if(subentity.getName().length() > 18){
                            title = subentity.getName().substring(0,16);
                        }else{
                            title = subentity.getName();
                        }
                        chatInfo.setTitle(title);
                        chatInfo.setDescription("负责人：" + baseDataUtil.userSelectValue(subentity.getPersonInCharge())
                                + "\n验收人：" +baseDataUtil.userSelectValue(subentity.getAcceptanceUserId())
                                + "\n更改状态为：" +baseDataUtil.getDictName(subentity.getEnabledMark(),"demandMark")
                                + "\n创建时间：" + com.zenrelix.contract.utils.DateUtils.dateFormat(subentity.getCreatorTime()));
                        // The link is the PC system address plus the detail path and the item id,
                        // shown behind a button labelled 更多 (More).
                        String url = sysConfigService.getSystemAddress("pc") + CrmConstants.PC_DEMAND_DETAIL + id;
                        chatInfo.setUrl(url);
                        chatInfo.setBtnTxt("更多");
                        QuestionTimeUtil.sendMessage(chatInfo);
                    }
                }
            }
            return "true";
        }
        return "false";
    }

    /**
     * For a top-level item (blank or "-1" parent) returns its direct children; for a child returns
     * a list holding only its parent. The item must exist, since its parent id is read without a
     * null check.
     */
    @Override
    public List<CrmWorkitemEntity> getRelationWorkItemList(String workId){

        QueryWrapper<CrmWorkitemEntity> queryWrapper = new QueryWrapper<>();
        CrmWorkitemEntity info = this.getInfo(workId);
        if(StrUtil.isBlank(info.getParentId()) || StrUtil.equals(info.getParentId(),"-1")){
            queryWrapper.lambda().eq(CrmWorkitemEntity::getParentId,workId);
        }else{
            queryWrapper.lambda().eq(CrmWorkitemEntity::getId,info.getParentId());
        }
        return this.list(queryWrapper);
    }

    /**
     * Returns the full descendant tree of workId built by getPlanListByParentId; the item must
     * exist, since its parent id is read.
     */
    @Override
    public List<CrmWorkitemListVO> getAllRelationWorkItemList(String workId){

        QueryWrapper<CrmWorkitemEntity> queryWrapper = new QueryWrapper<>();
        CrmWorkitemEntity info = this.getInfo(workId);
        List<CrmWorkitemListVO> planListByParentId = getPlanListByParentId(workId,1);
        if(StrUtil.isBlank(info.getParentId()) && StrUtil.equals(info.getParentId(),"-1")){
            queryWrapper.lambda().eq(CrmWorkitemEntity::getParentId,workId);
        }
        List<CrmWorkitemEntity> list = this.list(queryWrapper);
        if(CollectionUtil.isNotEmpty(planListByParentId)){
            List<CrmWorkitemEntity> crmWorkitemEntities = JsonUtil.getJsonToList(planListByParentId, CrmWorkitemEntity.class);
            list.addAll(crmWorkitemEntities);
        }

        return planListByParentId;
    }

    /**
     * Points the item's file-type log row at a new path and stamps the current user and time.
     * Exactly one such row is expected: with none setFilePath is called on null, and with several
     * MyBatis-Plus getOne throws.
     */
    @Override
    public void updateMasterFile(String workId,String filePath){
        QueryWrapper<CrmWorkitemLogsEntity> crmWorkitemLogsQueryWrapper = new QueryWrapper<>();
        crmWorkitemLogsQueryWrapper.lambda().eq(CrmWorkitemLogsEntity::getWorkitemId,workId)
            .eq(CrmWorkitemLogsEntity::getOpraterType, WorkItemTypeEnum.FILE_WORK_TYPE.getType());
        CrmWorkitemLogsEntity crmWorkitemLogs = crmWorkitemLogsService.getOne(crmWorkitemLogsQueryWrapper);
        crmWorkitemLogs.setFilePath(filePath);
        crmWorkitemLogs.setCreatorUserId(userProvider.get().getUserId());
        crmWorkitemLogs.setCreatorTime(new Date());
        crmWorkitemLogsService.updateById(crmWorkitemLogs);
    }

    /**
     * Removes every file-type log row of the item; other log rows stay.
     */
    @Override
    public void deleteMasterFile(String workId){
        QueryWrapper<CrmWorkitemLogsEntity> crmWorkitemLogsQueryWrapper = new QueryWrapper<>();
        crmWorkitemLogsQueryWrapper.lambda().eq(CrmWorkitemLogsEntity::getWorkitemId,workId)
            .eq(CrmWorkitemLogsEntity::getOpraterType, WorkItemTypeEnum.FILE_WORK_TYPE.getType());
        crmWorkitemLogsService.remove(crmWorkitemLogsQueryWrapper);
    }

    /**
     * Lists the people on an item as maps of id, display name and role, in a fixed order, skipping
     * blank fields. distinct drops only maps equal in all three entries, so one user in two roles
     * appears twice with different roles. The item must exist.
     */
    @Override
    public List<Object> getWorkItemUserList(String workId){
        CrmWorkitemEntity info = this.getInfo(workId);
        List<Object> userList = new ArrayList<>();
        if(!StrUtil.isBlank(info.getPersonInCharge())){
            HashMap<String, String> personInChargeMap = new HashMap<>();
            personInChargeMap.put("id",info.getPersonInCharge());
            personInChargeMap.put("name",baseDataUtil.userSelectValue(info.getPersonInCharge()));
            personInChargeMap.put("role","负责人");
            userList.add(personInChargeMap);
        }
        if(!StrUtil.isBlank(info.getAcceptanceUserId())){
            HashMap<String, String> acceptanceUserIdMap = new HashMap<>();
            acceptanceUserIdMap.put("id",info.getAcceptanceUserId());
            acceptanceUserIdMap.put("name",baseDataUtil.userSelectValue(info.getAcceptanceUserId()));
            acceptanceUserIdMap.put("role","验收人");
            userList.add(acceptanceUserIdMap);
        }
        if(!StrUtil.isBlank(info.getCoordinateUserId())){
            HashMap<String, String> coordinateUserIdMap = new HashMap<>();
            coordinateUserIdMap.put("id",info.getCoordinateUserId());
            coordinateUserIdMap.put("name",baseDataUtil.userSelectValue(info.getCoordinateUserId()));
            coordinateUserIdMap.put("role","配合人");
            userList.add(coordinateUserIdMap);
        }
        if(!StrUtil.isBlank(info.getProposeUserId())){
            HashMap<String, String> proposeUserIdIdMap = new HashMap<>();
            proposeUserIdIdMap.put("id",info.getProposeUserId());
            proposeUserIdIdMap.put("name",baseDataUtil.userSelectValue(info.getProposeUserId()));
            proposeUserIdIdMap.put("role","提出人");
            userList.add(proposeUserIdIdMap);
        }
        if(!StrUtil.isBlank(info.getExploitHead())){
            HashMap<String, String> exploitHeadMap = new HashMap<>();
            exploitHeadMap.put("id",info.getExploitHead());
            exploitHeadMap.put("name",baseDataUtil.userSelectValue(info.getExploitHead()));
            exploitHeadMap.put("role","研发负责人");
            userList.add(exploitHeadMap);
        }
        if(!StrUtil.isBlank(info.getTestHead())){
            HashMap<String, String> testHeadMap = new HashMap<>();
            testHeadMap.put("id",info.getTestHead());
            testHeadMap.put("name",baseDataUtil.userSelectValue(info.getTestHead()));
            testHeadMap.put("role","测试负责人");
            userList.add(testHeadMap);
        }
        if(!StrUtil.isBlank(info.getProductHead())){
            HashMap<String, String> productHeadMap = new HashMap<>();
            productHeadMap.put("id",info.getProductHead());
            productHeadMap.put("name",baseDataUtil.userSelectValue(info.getProductHead()));
            productHeadMap.put("role","产品负责人");
            userList.add(productHeadMap);
        }
        userList = userList.stream().distinct().collect(Collectors.toList());
        return userList;
    }


    /**
     *  根据售后问题id获取工作项
     * @param id
     * @return
     */
    @Override
    public CrmWorkitemEntity getAfterSalesQuestionId(String id){
        // Finds the item linked to an after-sales question, or null when there is none; getOne
        // throws if several items share the id.
        QueryWrapper<CrmWorkitemEntity> objectQueryWrapper = new QueryWrapper<>();
        objectQueryWrapper.lambda().eq(CrmWorkitemEntity::getAfterSalesQuestionId, id);
        CrmWorkitemEntity crmWorkitemEntity = this.getOne(objectQueryWrapper);
        if(ObjectUtil.isNotEmpty(crmWorkitemEntity)){
            return crmWorkitemEntity;
        }
        return null;
    }

    /**
     *  根据项目问题id获取工作项
     * @param id
     * @return
     */
    @Override
    public CrmWorkitemEntity getProjectQuestionId(String id){
        // Finds the item linked to a project question, or null when there is none; getOne throws
        // if several items share the id.
        QueryWrapper<CrmWorkitemEntity> objectQueryWrapper = new QueryWrapper<>();
        objectQueryWrapper.lambda().eq(CrmWorkitemEntity::getProjectQuestionId, id);
        CrmWorkitemEntity crmWorkitemEntity = this.getOne(objectQueryWrapper);
        if(ObjectUtil.isNotEmpty(crmWorkitemEntity)){
            return crmWorkitemEntity;
        }
        return null;
    }



    /**
     * Fills overdue days from the stored planned end to now: getWorkDays giving 1 stores "0" and 4
     * stores "3". With no planned end, or a result of 0 or less, the submitted overdue value is
     * left as it is.
     */
    private void setEntityOverdueTime(CrmWorkitemEntity entity, CrmWorkitemEntity subentity) {
        if(ObjectUtil.isEmpty(entity.getEndDate())){
            return;
        }
        int workDays = DateUtil.getWorkDays(entity.getEndDate(), DateUtil.getNowDate());
        if(workDays > 0){
            subentity.setOverdueTime(String.valueOf(workDays - 1));
        }
    }

    /**
     * Fallback row filter for users without a data-permission rule: the current user must be the
     * item's person in charge, coordinator, acceptance user, creator, development head, test head
     * or product head. The user id is read when this method is called, and the seven OR tests sit
     * in one nested group so they join other filters by AND.
     */
    private Consumer<QueryWrapper<CrmWorkitemEntity>> defaultWrapper() {
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<CrmWorkitemEntity>>() {
            @Override
            public void accept(QueryWrapper<CrmWorkitemEntity> crmWorkitemEntityQueryWrapper) {
                crmWorkitemEntityQueryWrapper.lambda().and(x -> x.eq(CrmWorkitemEntity::getPersonInCharge,userId).or()
                        .eq(CrmWorkitemEntity::getCoordinateUserId,userId).or()
                        .eq(CrmWorkitemEntity::getAcceptanceUserId,userId).or()
                        .eq(CrmWorkitemEntity::getCreatorUserId,userId).or()
                        .eq(CrmWorkitemEntity::getExploitHead,userId).or()
                        .eq(CrmWorkitemEntity::getTestHead,userId).or()
                        .eq(CrmWorkitemEntity::getProductHead,userId)
                );
            }
        };
    }
    /**
     * 列表
     *
     * @param crmWorkitemPagination
     * @return
     */
    @Override
    public List<CrmWorkitemListVO> getParentChildList(CrmWorkitemPagination crmWorkitemPagination) {
        // Returns one page of items from getList with their descendants attached, setting levels
        // 1, 2 and 3 and display names on those three levels; deeper descendants keep the tree
        // from getPlanListByParentId without levels or names. Filters and paging apply only to the
        // items from getList, while children are loaded without them. A level-2 item without
        // children is flagged isChild.
        List<CrmWorkitemEntity> list = this.getList(crmWorkitemPagination);
        List<CrmWorkitemListVO> listVO = JsonUtil.getJsonToList(list, CrmWorkitemListVO.class);

        for (CrmWorkitemListVO otMeetingGroupListVO : listVO) {
            otMeetingGroupListVO.setDataLevel(1);
            setDataAttributes(otMeetingGroupListVO);
            List<CrmWorkitemListVO> planListByParentId = getPlanListByParentId(otMeetingGroupListVO.getId(),1);
            List<CrmWorkitemListVO> childList = JsonUtil.getJsonToList(planListByParentId, CrmWorkitemListVO.class);
            if (ObjectUtil.isNotEmpty(childList)) {
                for (CrmWorkitemListVO infoVO : childList) {
                    setDataAttributes(infoVO);
                    infoVO.setDataLevel(2);
                    if (CollectionUtil.isNotEmpty(infoVO.getChildren())) {
                        infoVO.getChildren().stream().forEach(i->{
                            setDataAttributes(i);
                            i.setIsChild(true);
                            i.setDataLevel(3);
                        });
                    } else {
                        infoVO.setIsChild(true);
                    }
                }
                otMeetingGroupListVO.setChildren(childList);
            }
        }
        return listVO;
    }

    /**
     * Fills names for the person in charge, the creator and the person-in-charge's department from
     * their ids.
     */
    public void setDataAttributes(CrmWorkitemListVO infoVO){
        infoVO.setPersonInChargeName(baseDataUtil.userSelectValue(infoVO.getPersonInCharge()));
        infoVO.setCreatorUserName(baseDataUtil.userSelectValue(infoVO.getCreatorUserId()));
        infoVO.setPersonInChargeDepartmentName(baseDataUtil.comSelectValues(infoVO.getPersonInChargeDepartment()));
    }

    /**
     * Loads the direct children of parentId, newest first, and recursively attaches their
     * children; items without children are flagged isChild. The recursion stops only at childless
     * items, so parent links must not form a cycle, and each item in the tree costs one query.
     */
    @Override
    public List<CrmWorkitemListVO> getPlanListByParentId(String parentId,Integer index) {
        QueryWrapper<CrmWorkitemEntity> otMeetingGroupQueryWrapper = new QueryWrapper<>();
        otMeetingGroupQueryWrapper.lambda().eq(CrmWorkitemEntity::getParentId, parentId);
        otMeetingGroupQueryWrapper.lambda().orderByDesc(CrmWorkitemEntity::getCreatorTime);
        List<CrmWorkitemEntity> list = this.list(otMeetingGroupQueryWrapper);
        List<CrmWorkitemListVO> listVOS = JsonUtil.getJsonToList(list, CrmWorkitemListVO.class);
        index = index + 1;
        for(CrmWorkitemListVO plan : listVOS){
            List<CrmWorkitemListVO> children = getPlanListByParentId(plan.getId(),index);
            if(!children.isEmpty()){
                plan.setChildren(children);
            }else{
                plan.setIsChild(true);
            }
        }
        return listVOS;
    }
}
