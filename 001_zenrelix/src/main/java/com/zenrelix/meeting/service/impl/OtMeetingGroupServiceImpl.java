package com.zenrelix.meeting.service.impl;

import cn.afterturn.easypoi.excel.ExcelExportUtil;
import cn.afterturn.easypoi.excel.entity.ExportParams;
import cn.afterturn.easypoi.excel.entity.enmus.ExcelType;
import cn.afterturn.easypoi.excel.entity.params.ExcelExportEntity;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.text.CharSequenceUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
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
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UploaderUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.common.util.XSSEscape;
import com.zenrelix.common.util.file.UploadUtil;
import com.zenrelix.meeting.entity.OtMeetingGroupEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.mapper.OtMeetingGroupMapper;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupCrForm;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupListVO;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupPagination;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupPaginationExportModel;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupUpForm;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPagination;
import com.zenrelix.meeting.service.OtMeetingGroupLogService;
import com.zenrelix.meeting.service.OtMeetingGroupRecordService;
import com.zenrelix.meeting.service.OtMeetingGroupService;
import com.zenrelix.meeting.service.OtMeetingStatisticsDepartmentService;
import com.zenrelix.meeting.utils.BussinessMeetingEnum;
import com.zenrelix.meeting.utils.DateUtils;
import com.zenrelix.meeting.utils.ObjectComparator;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.utils.MessageUtils;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 集团工作会议纪要
 *
 */
@Slf4j
@Service
public class OtMeetingGroupServiceImpl extends ServiceImpl<OtMeetingGroupMapper, OtMeetingGroupEntity> implements OtMeetingGroupService {

    /**
     * Current user source: its organize id stamps new rows and records, its administrator flag and
     * user id drive the permission scope, and its id names the owner of exported files.
     */
    @Autowired
    private UserProvider userProvider;

    /**
     * Returns a permission-scoped query wrapper for non-administrators in appendWrapper; an empty
     * result falls back to the creator-only filter.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Translates stored enabledMark codes into labels from the "workState" dictionary during
     * export.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;

    /**
     * Supplies the temporary directory and the storage type used when writing and uploading export
     * files.
     */
    @Autowired
    private ConfigValueUtil configValueUtil;
    /**
     * Stores the log rows written on create, edit, cancel and scheduled status changes, and serves
     * the paged log query in getLogList.
     */
    @Autowired
    private OtMeetingGroupLogService otMeetingGroupLogService;
    @Autowired
    private MessageUtils messageUtils;
    /**
     * Department rows give display names, contact person and leader for work items, plus the
     * dupanSort and importantSort orders that applyCustomSorting feeds into the ORDER BY.
     */
    @Autowired
    private OtMeetingStatisticsDepartmentService otMeetingStatisticsDepartmentService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Holds submission records, one per work item and report time label, which drive the
     * meeting-page filters and the report labels shown on list nodes.
     */
    @Autowired
    private OtMeetingGroupRecordService otMeetingGroupRecordService;


    /**
     * Builds the filtered, ordered query and returns one page of it; setData receives the page
     * records and the total, so the pagination object also carries the total count back to the
     * caller.
     */
    @Override
    public List<OtMeetingGroupEntity> getList(OtMeetingGroupPagination otMeetingGroupPagination) {
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupEntityQueryWrapper = this.appendWrapper(otMeetingGroupPagination);

        Page<OtMeetingGroupEntity> page = new Page<>(otMeetingGroupPagination.getCurrentPage(), otMeetingGroupPagination.getPageSize());
        IPage<OtMeetingGroupEntity> userIPage = this.page(page, otMeetingGroupEntityQueryWrapper);
        return otMeetingGroupPagination.setData(userIPage.getRecords(), userIPage.getTotal());

    }

    /**
     * Returns the matching top rows as level 1 nodes, each with its children at level 2 and their
     * children at level 3, and marks a parent with displayHistory when it has more than one child
     * row.
     */
    @Override
    public List<OtMeetingGroupListVO> getParentChildList(OtMeetingGroupPagination otMeetingGroupPagination) {
        List<OtMeetingGroupEntity> list = this.getList(otMeetingGroupPagination);
        List<OtMeetingGroupListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupListVO.class);

        // The window defaults to the current week; when report times are selected it moves to the
        // week containing the day seven days before the first selected time, so a first selection
        // on a Wednesday gives Monday to Sunday of the previous week. The window only decides
        // writeDateName on each node.
        Date beginDayOfWeek = DateUtil.getBeginDayOfWeek();
        Date endDayOfWeek = DateUtil.getEndDayOfWeek();
        if (ObjectUtil.isNotEmpty(otMeetingGroupPagination.getSelectByReportTime())) {
            Date formatDate = DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(0));
            HashMap<String, Date> weekStartAndEnd = DateUtils.getWeekStartAndEnd(DateUtil.dateAddDays(formatDate, -7));
            beginDayOfWeek = weekStartAndEnd.get("startOfWeek");
            endDayOfWeek = weekStartAndEnd.get("endOfWeek");
        }


        // All active submission records are read once here and passed down, so each node's report
        // labels are filtered in memory instead of by one query per node.
        List<OtMeetingGroupRecordEntity> submitRecord = getCommitWorkListByType("submitRecord");
        for (OtMeetingGroupListVO otMeetingGroupListVO : listVO) {
            otMeetingGroupListVO.setDataLevel(1);
            updateListVoEntity(otMeetingGroupListVO, beginDayOfWeek, endDayOfWeek, submitRecord);

            // Index 1 fetches the direct children and, inside that call, one more level of
            // grandchildren limited to the current week; passing the pagination carries the
            // meeting-page report filters down to both levels.
            List<OtMeetingGroupListVO> planListByParentId = this.getPlanListByParentId(otMeetingGroupListVO.getId(), 1, otMeetingGroupPagination);
            List<OtMeetingGroupListVO> childList = JsonUtil.getJsonToList(planListByParentId, OtMeetingGroupListVO.class);
            if (ObjectUtil.isNotEmpty(childList)) {
                for (OtMeetingGroupListVO infoVO : childList) {
                    infoVO.setDataLevel(2);
                    updateListVoEntity(infoVO, beginDayOfWeek, endDayOfWeek, submitRecord);
                    if (CollectionUtil.isNotEmpty(infoVO.getChildren())) {
                        // beginDayOfWeek and endDayOfWeek can be reassigned above, so the lambda
                        // needs these effectively final copies.
                        Date finalBeginDayOfWeek = beginDayOfWeek;
                        Date finalEndDayOfWeek = endDayOfWeek;
                        infoVO.getChildren().stream().forEach(i -> {
                            i.setIsChild(true);
                            i.setDataLevel(3);
                            updateListVoEntity(i, finalBeginDayOfWeek, finalEndDayOfWeek, submitRecord);
                        });
                    }else {
                        // A level 2 node with no children of its own is flagged isChild, matching
                        // the flag set on every level 3 node.
                        infoVO.setIsChild(true);
                    }
                }
                otMeetingGroupListVO.setChildren(childList);
                // New rows created without a parent get their own id as parentId, so such a row
                // can appear in its own child list; more than one child row therefore means there
                // are other rows to show as history.
                if (childList.size() > 1) {
                    otMeetingGroupListVO.setDisplayHistory(true);
                }
            }
        }
        return listVO;
    }

    /**
     * Counts over every matching row without paging: with 10 rows of which 3 are "delay", 2 have
     * isImportant "1" and 4 are leader arrangements, the map holds 10, 3, 2 and 4. An empty result
     * leaves all four counts at 0.
     */
    @Override
    public HashMap<String, Object> countWorkAmoumt(OtMeetingGroupPagination otMeetingGroupPagination) {
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupEntityQueryWrapper = this.appendWrapper(otMeetingGroupPagination);
        List<OtMeetingGroupEntity> list = this.list(otMeetingGroupEntityQueryWrapper);
        Integer totalAmount = 0;
        Integer delayAmount = 0;
        Integer importantAmount = 0;
        Integer dubanAmount = 0;
        if (ObjectUtil.isNotEmpty(list)) {
            totalAmount = list.size();
            List<OtMeetingGroupEntity> collect = list.stream().filter(i -> StrUtil.equals(i.getEnabledMark(), ("delay"))).collect(Collectors.toList());
            delayAmount = collect.size();

            List<OtMeetingGroupEntity> importantList = list.stream().filter(i -> StrUtil.equals(i.getIsImportant(), ("1"))).collect(Collectors.toList());
            importantAmount = importantList.size();

            // dubanAmount counts rows whose workType is the leader arrangement type, whatever
            // their status.
            List<OtMeetingGroupEntity> dubanList = list.stream().filter(i -> StrUtil.equals(i.getWorkType(), (BussinessMeetingEnum.LEADER_ARRANGEMENT_PLAN.getType()))).collect(Collectors.toList());
            dubanAmount = dubanList.size();
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("totalAmount", totalAmount);
        hashMap.put("delayAmount", delayAmount);
        hashMap.put("importantAmount", importantAmount);
        hashMap.put("dubanAmount", dubanAmount);
        return hashMap;
    }

    /**
     * dataType "0" returns one page and records the total on the pagination; any other value,
     * including null, returns every matching row.
     */
    @Override
    public List<OtMeetingGroupEntity> getTypeList(OtMeetingGroupPagination otMeetingGroupPagination, String dataType) {
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupEntityQueryWrapper = this.appendWrapper(otMeetingGroupPagination);
        if ("0".equals(dataType)) {
            Page<OtMeetingGroupEntity> page = new Page<>(otMeetingGroupPagination.getCurrentPage(), otMeetingGroupPagination.getPageSize());
            IPage<OtMeetingGroupEntity> userIPage = this.page(page, otMeetingGroupEntityQueryWrapper);
            return otMeetingGroupPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            return this.list(otMeetingGroupEntityQueryWrapper);
        }
    }

    /**
     * Builds an Excel file from the same query as the list page: export fields are copied into a
     * pagination by JSON, rows are fetched through getTypeList, display values replace stored
     * codes, and creatModelExcel writes and uploads the workbook.
     */
    @Override
    public DownloadVO exportMeetingGroupData(OtMeetingGroupPaginationExportModel otMeetingGroupPaginationExportModel) {
        OtMeetingGroupPagination otMeetingGroupPagination = JsonUtil.getJsonToBean(otMeetingGroupPaginationExportModel, OtMeetingGroupPagination.class);
        List<OtMeetingGroupEntity> list = this.getTypeList(otMeetingGroupPagination, otMeetingGroupPaginationExportModel.getDataType());
        List<OtMeetingGroupListVO> listVO = JsonUtil.getJsonToList(list, OtMeetingGroupListVO.class);
        // The full department table is read once for the whole export and matched in memory per
        // row.
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();
        for (OtMeetingGroupListVO otMeetingGroupListVO : listVO) {
            // The responsible department id is replaced by the first matching department's full
            // name; an id with no match is exported unchanged.
            List<OtMeetingStatisticsDepartmentEntity> entities = departmentEntities.stream().filter(i -> StrUtil.equals(i.getId(), otMeetingGroupListVO.getResponsibleDepartment())).collect(Collectors.toList());
            otMeetingGroupListVO.setResponsibleDepartment(ObjectUtil.isNotEmpty(entities) ? entities.get(0).getFullName() : otMeetingGroupListVO.getResponsibleDepartment());
            otMeetingGroupListVO.setEnabledMark(baseDataUtil.getDictName(otMeetingGroupListVO.getEnabledMark(), "workState"));
            // The planMonth and planEndtime columns read these formatted string fields; a missing
            // planEndtime gives an empty string.
            otMeetingGroupListVO.setPlanMonthStr(DateUtil.daFormat(otMeetingGroupListVO.getPlanMonth()));
            otMeetingGroupListVO.setPlanEndtimeStr(ObjectUtil.isNotEmpty(otMeetingGroupListVO.getPlanEndtime()) ? DateUtil.daFormat(otMeetingGroupListVO.getPlanEndtime()) : "");
            // isImportant "1" becomes 是, any other non-blank value 否, and a blank value is left as
            // it is.
            if (!StrUtil.isBlank(otMeetingGroupListVO.getIsImportant())) {
                otMeetingGroupListVO.setIsImportant(StrUtil.equals(otMeetingGroupListVO.getIsImportant(), "1") ? "是" : "否");
            }
        }

        // Serializing with a fixed date pattern and parsing back yields plain maps whose keys
        // match the ExcelExportEntity keys, with dates already as text.
        List<Map<String, Object>> mapList = JsonUtil.getJsonToListMap(JsonUtil.getObjectToStringDateFormat(listVO, "yyyy-MM-dd HH:mm:ss"));
        // selectKey is a comma-separated list of column keys in display order; an empty value
        // gives no columns, and creatModelExcel then writes a workbook with one empty sheet.
        String[] keys = !StringUtils.isEmpty(otMeetingGroupPaginationExportModel.getSelectKey()) ? otMeetingGroupPaginationExportModel.getSelectKey().split(",") : new String[0];
        UserInfo userInfo = userProvider.get();
        DownloadVO vo = creatModelExcel(configValueUtil.getTemporaryFilePath(), mapList, keys, userInfo);
        return vo;
    }

    /**
     * Loads one row by id; getOne gives null when no row matches, which update and the edit branch
     * of batchCreate test before going on.
     */
    @Override
    public OtMeetingGroupEntity getInfo(String id) {
        QueryWrapper<OtMeetingGroupEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * 新建
     *
     * @param otMeetingGroupCrForm 实体对象
     */
    @Override
    @DSTransactional
    public void create(OtMeetingGroupCrForm otMeetingGroupCrForm) {
        // The form is copied by JSON into an entity and given a fresh UUID, replacing any id the
        // form carries; unlike batchCreate, no defaults such as writeDate, companyId or parentId
        // are filled here.
        String mainId = RandomUtil.uuId();
        OtMeetingGroupEntity entity = JsonUtil.getJsonToBean(otMeetingGroupCrForm, OtMeetingGroupEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Saves the forms in the map's "dataList" entry: forms with a blank id are inserted with
     * defaults, a log row and possibly a submission record, and forms with an id are compared with
     * their stored rows and updated only when a field differs.
     */
    @Override
    public void batchCreate(HashMap map) {
        UserInfo userInfo = userProvider.get();
        Object data = map.get("dataList");
        Object type = map.get("type");
        String type1 = JsonUtil.getObjectToString(type).replaceAll("\"", "");

        // The same form type carries both new and edited items; the split below tells them apart
        // only by whether the id is blank.
        List<OtMeetingGroupUpForm> meetingGroupEntities = JsonUtil.getJsonToList(data, OtMeetingGroupUpForm.class);

        // 数据分为新增和编辑数据
        List<OtMeetingGroupUpForm> otMeetingGroupCrForms = meetingGroupEntities.stream().filter(i -> StrUtil.isBlank(i.getId())).collect(Collectors.toList());
        List<OtMeetingGroupUpForm> otMeetingGroupUpForms = meetingGroupEntities.stream().filter(i -> !StrUtil.isBlank(i.getId())).collect(Collectors.toList());

        List<OtMeetingGroupEntity> groupEntityList = new ArrayList<>();
        // The department list is read once and reused for every new row's contact and leader
        // lookup.
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();

        // 提交数据
        if (ObjectUtil.isNotEmpty(otMeetingGroupCrForms)) {
            // New forms become entities that are completed in place inside the loop and saved
            // together after it.
            List<OtMeetingGroupEntity> crMeetingGroup = JsonUtil.getJsonToList(otMeetingGroupCrForms, OtMeetingGroupEntity.class);
            List<OtMeetingGroupLogEntity> logEntityList = new ArrayList<>();
            for (OtMeetingGroupEntity groupEntity : crMeetingGroup) {
                // 本周计划单独处理
                if (StrUtil.equals(groupEntity.getWorkType(), BussinessMeetingEnum.MONTH_PLAN.getType())) {
                    // For the month plan type, planContent and workProgress fill each other: a
                    // blank planContent with workProgress "x" becomes "x", and a blank
                    // workProgress takes the planContent.
                    if (StrUtil.isBlank(groupEntity.getPlanContent()) && !StrUtil.isBlank(groupEntity.getWorkProgress())) {
                        groupEntity.setPlanContent(groupEntity.getWorkProgress());
                    }
                    if (!StrUtil.isBlank(groupEntity.getPlanContent()) && StrUtil.isBlank(groupEntity.getWorkProgress())) {
                        groupEntity.setWorkProgress(groupEntity.getPlanContent());
                    }
                }

                // 赋值属性
                if (StrUtil.isBlank(groupEntity.getPlanContent()) && !StrUtil.isBlank(groupEntity.getWorkProgress())) {
                    // For every work type a blank planContent takes workProgress; workProgress is
                    // back-filled only for the month plan type above.
                    groupEntity.setPlanContent(groupEntity.getWorkProgress());
                }
                String mainId = RandomUtil.uuId();
                groupEntity.setId(mainId);
                // A row with no parent becomes its own parent, so a parentId query for its id
                // returns the row itself; a row that arrives with "-1" or another parent keeps it.
                if (StrUtil.isBlank(groupEntity.getParentId())) {
                    groupEntity.setParentId(mainId);
                }
                // planMonth defaults to now; writeDate, deleteMark "0" and the user's organize id
                // are set on every inserted row.
                groupEntity.setPlanMonth(ObjectUtil.isNotEmpty(groupEntity.getPlanMonth()) ? groupEntity.getPlanMonth() : new Date());
                groupEntity.setWriteDate(DateUtil.getNowDate());
                groupEntity.setDeleteMark("0");
                groupEntity.setCompanyId(userInfo.getOrganizeId());

                // 完成时间赋值
                if (StrUtil.equals(groupEntity.getEnabledMark(), BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType())) {
                    // Only rows created as completed get actualEndtime; other statuses leave it
                    // unset.
                    groupEntity.setActualEndtime(new Date());
                }

                // The contact person comes from the department's propertyjson and the responsible
                // leader from its description; blank values become empty strings, and no matching
                // department leaves both fields untouched.
                if (!StrUtil.isBlank(groupEntity.getResponsibleDepartment())) {
                    List<OtMeetingStatisticsDepartmentEntity> department = departmentEntities.stream().filter(i -> i.getId().equals(groupEntity.getResponsibleDepartment())).collect(Collectors.toList());
                    if (ObjectUtil.isNotEmpty(department)) {
                        groupEntity.setContactPerson(StrUtil.isBlank(department.get(0).getPropertyjson()) ? "" : department.get(0).getPropertyjson());
                        groupEntity.setResponsibleLeader(StrUtil.isBlank(department.get(0).getDescription()) ? "" : department.get(0).getDescription());
                    }
                }

                // 以周为单位提交汇报工作(一体机)
                this.commitToHistory(JsonUtil.getJsonToBean(groupEntity, OtMeetingGroupUpForm.class));

                // 记录操作日志
                OtMeetingGroupLogEntity logEntity = JsonUtil.getJsonToBean(groupEntity, OtMeetingGroupLogEntity.class);
                // The log row copies the work item's fields but gets its own id, with workId
                // pointing back at the item.
                String uuId = RandomUtil.uuId();
                logEntity.setId(uuId);
                logEntity.setWorkId(groupEntity.getId());
                // When both report time labels are set the month text replaces the business text,
                // so the log names only the monthly meeting; with neither set reportVar stays
                // null.
                String reportVar = "";
                if (!StrUtil.isBlank(logEntity.getReportJingyingTimeVar())) {
                    reportVar = "已提交至【" + logEntity.getReportJingyingTimeVar() + "】经营会汇报";
                }
                if (!StrUtil.isBlank(logEntity.getReportMonthTimeVar())) {
                    reportVar = "已提交至【" + logEntity.getReportMonthTimeVar() + "】月会汇报";
                }
                logEntity.setReportVar(StrUtil.isBlank(reportVar) ? null : reportVar);
                // Submission records are written inside this loop by commitToHistory, before the
                // rows and their logs are saved in the two batch calls below.
                logEntityList.add(logEntity);
            }

            // 新增数据
            this.saveBatch(crMeetingGroup);

            // 新增日志文件
            otMeetingGroupLogService.saveBatch(logEntityList);
        }
        // 编辑数据
        if (ObjectUtil.isNotEmpty(otMeetingGroupUpForms)) {
            List<OtMeetingGroupEntity> crMeetingGroup = JsonUtil.getJsonToList(otMeetingGroupUpForms, OtMeetingGroupEntity.class);
            // 更新列表
            List<OtMeetingGroupEntity> updateGroupList = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(crMeetingGroup)) {
                List<String> updatedId = new ArrayList<>();
                List<OtMeetingGroupLogEntity> logEntityList = new ArrayList<>();
                for (OtMeetingGroupEntity otMeetingGroupEntity : crMeetingGroup) {
                    // 记录操作日志
                    OtMeetingGroupLogEntity logEntity = JsonUtil.getJsonToBean(otMeetingGroupEntity, OtMeetingGroupLogEntity.class);
                    String uuId = RandomUtil.uuId();

                    // 比较前数据
                    OtMeetingGroupEntity entity = this.getInfo(otMeetingGroupEntity.getId());
                    // An edited form whose id has no stored row is skipped, with no update, log or
                    // record.
                    if (ObjectUtil.isEmpty(entity)) {
                        continue;
                    }
                    // compare yields a map keyed by the names of the fields that differ; the
                    // checks below look for names such as "enabledMark", "reportJingyingTime",
                    // "reportMonthTime" and "reportMonthType".
                    Map<String, String> compare = ObjectComparator.compare(entity, otMeetingGroupEntity);
                    List<String> keyList = new ArrayList<>();
                    if (ObjectUtil.isNotEmpty(compare)) {
                        compare.keySet().stream().forEach(key -> {
                            keyList.add(key);
                        });
                    }
                    // 存在数据修改时修改状态
                    if (ObjectUtil.isNotEmpty(keyList)) {
                        // 完成时间赋值
                        if (keyList.contains("enabledMark")) {
                            // A change to completed stamps actualEndtime, and a change from a
                            // stored plan status to normal also pushes normal up to a parent and
                            // grandparent still in plan, through updateChildStatus.
                            OtMeetingGroupEntity info = this.getInfo(otMeetingGroupEntity.getId());
                            if (StrUtil.equals(otMeetingGroupEntity.getEnabledMark(), BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType())) {
                                otMeetingGroupEntity.setActualEndtime(new Date());
                            }

                            // 父级数据状态修改为子项状态
                            if (StrUtil.equals(info.getEnabledMark(), BussinessMeetingEnum.PLAN_ENABLEDMARK.getType())
                                    && StrUtil.equals(otMeetingGroupEntity.getEnabledMark(), BussinessMeetingEnum.NORMAL_ENABLEDMARK.getType())) {
                                // 父级数据更新为正常状态 父级数据的父级数据同步更新
                                this.updateChildStatus(otMeetingGroupEntity);
                            }
                        }

                        // writeDate marks the item as advanced now; countPlanNumber and
                        // updateListVoEntity read it to decide whether an item moved within a
                        // given week.
                        otMeetingGroupEntity.setWriteDate(new Date());
                        updateGroupList.add(otMeetingGroupEntity);
                        updatedId.add(otMeetingGroupEntity.getId());

                        // A changed report time produces the log text and chooses the record type
                        // for commitToHistory; when both times changed, the month branch runs last
                        // and wins.
                        logEntity.setId(uuId);
                        logEntity.setWorkId(otMeetingGroupEntity.getId());
                        String reportType = "";
                        if (keyList.contains("reportJingyingTime") && !StrUtil.isBlank(logEntity.getReportJingyingTimeVar())) {
                            logEntity.setReportVar("已提交至【" + logEntity.getReportJingyingTimeVar() + "】经营会汇报");
                            // 修改提交的项
                            reportType = BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType();
                        }
                        if (keyList.contains("reportMonthTime") && !StrUtil.isBlank(logEntity.getReportMonthTimeVar())) {
                            logEntity.setReportVar("已提交至【" + logEntity.getReportMonthTimeVar() + "】月会汇报");
                            reportType = BussinessMeetingEnum.REPORT_TYPE_MONTH.getType();
                        }

                        // 修改提交的新项 方便工作进展列表数据修改赋值
                        String reportMonthTypeTem = otMeetingGroupEntity.getReportMonthType() + "";
                        OtMeetingGroupUpForm groupUpForm = JsonUtil.getJsonToBean(otMeetingGroupEntity, OtMeetingGroupUpForm.class);
                        if (keyList.contains("reportMonthType")) {
                            // 添加月会汇报类型
                            if (!StrUtil.isBlank(entity.getReportMonthType())) {
                                // The stored comma list gains the incoming type once: stored "a,b"
                                // with incoming "c" becomes "a,b,c", while incoming "b" leaves
                                // "a,b"; a blank stored list keeps the incoming value alone. The
                                // record form still carries only the single new type.
                                List<String> strings = new ArrayList<>(Arrays.asList(entity.getReportMonthType().split(",")));
                                if (!strings.contains(otMeetingGroupEntity.getReportMonthType())) {
                                    strings.add(otMeetingGroupEntity.getReportMonthType());
                                }
                                otMeetingGroupEntity.setReportMonthType(CollectionUtil.join(strings, ","));
                            }
                            reportType = BussinessMeetingEnum.REPORT_TYPE_MONTH.getType();
                            groupUpForm.setReportMonthType(reportMonthTypeTem);
                        }
                        // Every changed row gets a log row, but a submission record is written
                        // only when some report field changed.
                        logEntityList.add(logEntity);
                        if (!StrUtil.isBlank(reportType)) {
                            // 以周为单位提交汇报工作(一体机)
                            groupUpForm.setReportType(reportType);
                            this.commitToHistory(groupUpForm);
                        }
                    }
                }
                // Logs are saved before the row updates, and only rows that differed from their
                // stored version reach updateBatchById.
                if (ObjectUtil.isNotEmpty(logEntityList)) {
                    otMeetingGroupLogService.saveBatch(logEntityList);
                }
            }
            if (ObjectUtil.isNotEmpty(updateGroupList)) {
                this.updateBatchById(updateGroupList);
            }
            if (ObjectUtil.isNotEmpty(groupEntityList)) {
                this.saveBatch(groupEntityList);
            }
        }
    }


    /**
     * Overwrites the stored row with the form's fields under the given id; an unknown id does
     * nothing and writes no log.
     */
    @Override
    @DSTransactional
    public void update(String id, OtMeetingGroupUpForm otMeetingGroupUpForm) {
        UserInfo userInfo = userProvider.get();
        OtMeetingGroupEntity entity = this.getInfo(id);
        if (entity != null) {

            OtMeetingGroupEntity subentity = JsonUtil.getJsonToBean(otMeetingGroupUpForm, OtMeetingGroupEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Reuses the main list filters to find matching work ids, then pages their log rows; when no
     * work item matches it returns an empty list without setting a total on the pagination.
     */
    @Override
    public List<OtMeetingGroupLogEntity> getLogList(OtMeetingGroupLogPagination otMeetingGroupPagination) {
        OtMeetingGroupPagination jsonToBean = JsonUtil.getJsonToBean(otMeetingGroupPagination, OtMeetingGroupPagination.class);
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupEntityQueryWrapper = this.appendWrapper(jsonToBean);
        List<OtMeetingGroupEntity> list = this.list(otMeetingGroupEntityQueryWrapper);

        List<String> stringList = list.stream().map(OtMeetingGroupEntity::getId).collect(Collectors.toList());
        if (ObjectUtil.isEmpty(stringList)) {
            return new ArrayList<>();
        }

        QueryWrapper<OtMeetingGroupLogEntity> otMeetingGroupLogQueryWrapper = new QueryWrapper<>();
        otMeetingGroupLogQueryWrapper.lambda().in(OtMeetingGroupLogEntity::getWorkId, stringList);
        // selectTimeList holds two epoch-millisecond strings, so it needs both entries; logs are
        // kept from the first instant through 23:59:59 of the second day.
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getSelectTimeList())) {
            List<String> PlanMonthList = otMeetingGroupPagination.getSelectTimeList();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            otMeetingGroupLogQueryWrapper.lambda().ge(OtMeetingGroupLogEntity::getCreatorTime, new Date(fir)).le(OtMeetingGroupLogEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Logs are grouped by workId in descending order and, within each item, newest first.
        otMeetingGroupLogQueryWrapper.lambda().orderBy(true, false, OtMeetingGroupLogEntity::getWorkId).orderBy(true, false, OtMeetingGroupLogEntity::getCreatorTime);

        Page<OtMeetingGroupLogEntity> page = new Page<>(otMeetingGroupPagination.getCurrentPage(), otMeetingGroupPagination.getPageSize());
        IPage<OtMeetingGroupLogEntity> userIPage = otMeetingGroupLogService.page(page, otMeetingGroupLogQueryWrapper);
        return otMeetingGroupPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * Returns the rows whose parentId equals parentId, sorted with the important-item order, and
     * recurses once: a call with index 1 also fetches each child's children with index 2, and a
     * call with index 2 adds the current-week filter and stops.
     */
    @Override
    public List<OtMeetingGroupListVO> getPlanListByParentId(String parentId, Integer index, OtMeetingGroupPagination otMeetingGroupPagination) {
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupQueryWrapper = new QueryWrapper<>();
        otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getParentId, parentId);
        if (otMeetingGroupPagination != null) {
            // 一体机页面
            if (StrUtil.equals(otMeetingGroupPagination.getReportType(), BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType()) && StrUtil.equals(otMeetingGroupPagination.getSwitchType(), "2")) {
                // On the integration page with switch "2", children are limited to ids with
                // business-meeting records, in the selected report-time range when one is given,
                // and leader arrangement items are dropped.
                List<String> recordList = new ArrayList<>();
                // Both the first and second selected times are read, so selectByReportTime needs
                // at least two entries when it is not empty.
                if (CollectionUtil.isNotEmpty(otMeetingGroupPagination.getSelectByReportTime()) && otMeetingGroupPagination.getSelectByReportTime().size() > 0) {
                    List<OtMeetingGroupRecordEntity> reportListByTypeAndDate = this.getReportListByTypeAndDate(BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType(), DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(0)), DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(1)), null);
                    recordList.addAll(reportListByTypeAndDate.stream().map(i -> i.getWorkId()).collect(Collectors.toList()));
                } else {
                    List<OtMeetingGroupRecordEntity> reportListByTypeAndDate = this.getReportListByTypeAndDate(BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType(), null, null, null);
                    recordList.addAll(reportListByTypeAndDate.stream().map(i -> i.getWorkId()).collect(Collectors.toList()));
                }
                // With no matching records, isNull on the id makes the query return nothing
                // instead of dropping the id filter and returning every child.
                otMeetingGroupQueryWrapper.lambda().in(!recordList.isEmpty(), OtMeetingGroupEntity::getId, recordList).isNull(recordList.isEmpty(), OtMeetingGroupEntity::getId).ne(OtMeetingGroupEntity::getWorkType, BussinessMeetingEnum.LEADER_ARRANGEMENT_PLAN.getType());
            }
            // On the month report, children are limited the same way to ids with monthly-meeting
            // records, narrowed by the pagination's planType when it is set.
            if (StrUtil.equals(otMeetingGroupPagination.getReportType(), BussinessMeetingEnum.REPORT_TYPE_MONTH.getType())) {
                List<String> recordList = new ArrayList<>();
                if (CollectionUtil.isNotEmpty(otMeetingGroupPagination.getSelectByReportTime()) && otMeetingGroupPagination.getSelectByReportTime().size() > 0) {
                    List<OtMeetingGroupRecordEntity> reportListByTypeAndDate = this.getReportListByTypeAndDate(BussinessMeetingEnum.REPORT_TYPE_MONTH.getType(), DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(0)), DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(1)), otMeetingGroupPagination.getPlanType());
                    recordList.addAll(reportListByTypeAndDate.stream().map(i -> i.getWorkId()).collect(Collectors.toList()));
                } else {
                    List<OtMeetingGroupRecordEntity> reportListByTypeAndDate = this.getReportListByTypeAndDate(BussinessMeetingEnum.REPORT_TYPE_MONTH.getType(), null, null, otMeetingGroupPagination.getPlanType());
                    recordList.addAll(reportListByTypeAndDate.stream().map(i -> i.getWorkId()).collect(Collectors.toList()));
                }
                otMeetingGroupQueryWrapper.lambda().and(wrapper -> wrapper.in(!recordList.isEmpty(), OtMeetingGroupEntity::getId, recordList).isNull(recordList.isEmpty(), OtMeetingGroupEntity::getId));
            }
        }


        Date beginDayOfWeek = DateUtil.getBeginDayOfWeek();
        Date endDayOfWeek = DateUtil.getEndDayOfWeek();
        List<String> arrayList = new ArrayList<>();
        arrayList.add(BussinessMeetingEnum.DELAY_ENABLEDMARK.getType());
        arrayList.add(BussinessMeetingEnum.NORMAL_ENABLEDMARK.getType());
        arrayList.add(BussinessMeetingEnum.PLAN_ENABLEDMARK.getType());
        // At the grandchild level a row is kept when its planMonth, planEndtime or actualEndtime
        // falls in the current week, when it spans the whole week, or when it is still delay,
        // normal or plan.
        if (index == 2) {
            otMeetingGroupQueryWrapper.lambda().and(wrapper ->
                    wrapper.between(OtMeetingGroupEntity::getPlanMonth, beginDayOfWeek, endDayOfWeek)
                            .or(wq1 -> wq1.between(OtMeetingGroupEntity::getPlanEndtime, beginDayOfWeek, endDayOfWeek))
                            .or(wq1 -> wq1.between(OtMeetingGroupEntity::getActualEndtime, beginDayOfWeek, endDayOfWeek))
                            .or(wq1 -> wq1.le(OtMeetingGroupEntity::getPlanMonth, beginDayOfWeek).ge(OtMeetingGroupEntity::getPlanEndtime, endDayOfWeek))
                            .or(wq1 -> wq1.in(OtMeetingGroupEntity::getEnabledMark, arrayList))
            );
        }
        this.applyCustomSorting(otMeetingGroupQueryWrapper, "2");
        List<OtMeetingGroupEntity> planList = this.list(otMeetingGroupQueryWrapper);
        List<OtMeetingGroupListVO> listVOS = JsonUtil.getJsonToList(planList, OtMeetingGroupListVO.class);

        // Incrementing before the loop sets the depth passed to the recursive calls: 1 becomes 2,
        // so children are expanded; 2 becomes 3, so grandchildren are not.
        index++;
        for (OtMeetingGroupListVO plan : listVOS) {
            if (index <= 2) {  // 可根据实际需要调整递归深度
                List<OtMeetingGroupListVO> children = this.getPlanListByParentId(plan.getId(), index, otMeetingGroupPagination);
                if (!children.isEmpty()) {
                    plan.setChildren(children);
                }else {
                    // A recursively fetched row with no children of its own is flagged isChild.
                    plan.setIsChild(true);
                }
            }
        }
        return listVOS;
    }

    /**
     * Attaches a raw ORDER BY through last(): department position comes first or second, in the
     * order given by dupanSort for switch "1" and importantSort otherwise, followed by status
     * ranks and per-status date keys. Switch values other than "1", "2" and "3" attach no
     * ordering.
     */
    private void applyCustomSorting(QueryWrapper<OtMeetingGroupEntity> queryWrapper, String switchType) {
        QueryWrapper<OtMeetingStatisticsDepartmentEntity> departmentEntityQueryWrapper = new QueryWrapper<>();
        if (StrUtil.equals(switchType, "1")) {
            departmentEntityQueryWrapper.lambda().orderByAsc(OtMeetingStatisticsDepartmentEntity::getDupanSort);
        } else {
            departmentEntityQueryWrapper.lambda().orderByAsc(OtMeetingStatisticsDepartmentEntity::getImportantSort);
        }
        List<OtMeetingStatisticsDepartmentEntity> list = otMeetingStatisticsDepartmentService.list(departmentEntityQueryWrapper);
        // The comma-joined department ids become the argument list of MySQL's FIELD, so a row's
        // position follows its department's place in this list; a department not in the list gives
        // 0 and sorts ahead of every listed one.
        String depList = list.stream().map(OtMeetingStatisticsDepartmentEntity::getId).collect(Collectors.joining(","));
        String fullSortSql = "";
        // Shared status rank from delay 1 to reject 9, with any other status 10; the trailing
        // comma lets further sort keys follow it.
        String dubanEnabledMarkSort =" CASE  WHEN enabled_mark = 'delay' THEN 1 " +
                " WHEN enabled_mark = 'delayComplete' THEN 2 " +
                " WHEN enabled_mark = 'completed' THEN 3 " +
                " WHEN enabled_mark = 'normal' THEN 4 " +
                " WHEN enabled_mark = 'plan' THEN 5 " +
                " WHEN enabled_mark = 'checkAndAccept' THEN 6 " +
                " WHEN enabled_mark = 'discontinue' THEN 7 " +
                " WHEN enabled_mark = 'termination' THEN 8 " +
                " WHEN enabled_mark = 'reject' THEN 9 " +
                " ELSE 10 " +
                " END, ";
        // Switch "3", which appendWrapper uses outside the business-meeting page, ranks open items
        // (delay, normal, plan) first, then discontinue, delayComplete, completed, checkAndAccept
        // and termination; open items then go leader arrangement, week plan, other, finished items
        // newest first through negated timestamps, and open items delay before normal before plan.
        if (StrUtil.equals(switchType, "3")) {
            // 本周进展
            fullSortSql = "order by FIELD(responsible_department, " + depList + "), " +
                    " CASE " +
                    " WHEN enabled_mark IN ('delay', 'normal', 'plan') THEN 0 " +
                    " WHEN enabled_mark = 'discontinue' THEN 1 " +
                    " WHEN enabled_mark = 'delayComplete' THEN 2 " +
                    " WHEN enabled_mark = 'completed' THEN 3 " +
                    " WHEN enabled_mark = 'checkAndAccept' THEN 4 " +
                    " WHEN enabled_mark = 'termination' THEN 5 " +
                    " else 6 " +
                    " end , " +
                    " CASE WHEN enabled_mark IN ('delay', 'normal', 'plan') THEN " +
                    "  CASE work_type WHEN 'leaderArrangement' THEN 0 " +
                    " WHEN 'weekPlan' THEN 1 " +
                    " ELSE 2 " +
                    " END " +
                    " WHEN enabled_mark IN ('delayComplete', 'completed') THEN " +
                    " -UNIX_TIMESTAMP(actual_endtime) " +
                    " WHEN enabled_mark IN ('checkAndAccept', 'discontinue', 'termination') THEN -UNIX_TIMESTAMP(last_modify_time) " +
                    " ELSE 0 " +
                    " END, " +
                    " CASE WHEN enabled_mark IN ('delay', 'normal', 'plan') THEN " +
                    " CASE enabled_mark " +
                    " WHEN 'delay' THEN 0 " +
                    " WHEN 'normal' THEN 1 " +
                    " WHEN 'plan' THEN 2 " +
                    " ELSE 3 " +
                    " END " +
                    " ELSE 0 " +
                    " END, " +
                    " CASE WHEN enabled_mark = 'delay' THEN plan_endtime ELSE NULL END, " +
                    " CASE WHEN enabled_mark = 'normal' THEN plan_month ELSE NULL END DESC, " +
                    " CASE WHEN enabled_mark = 'plan' THEN plan_month ELSE NULL END";
        } else if (StrUtil.equals(switchType, "1")) {
            // 督办
            fullSortSql = "order by" + dubanEnabledMarkSort +
                    " FIELD(responsible_department, " + depList + "), " +
                    // 按状态排序
                    "CASE WHEN enabled_mark = 'delay' THEN plan_endtime ELSE NULL END ASC, " +
                    "CASE WHEN enabled_mark = 'delayComplete' THEN actual_endtime ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'normal' THEN plan_month ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'plan' THEN plan_month ELSE NULL END ASC, " +
                    "CASE WHEN enabled_mark = 'completed' THEN actual_endtime ELSE NULL END ASC, " +
                    "CASE WHEN enabled_mark = 'checkAndAccept' THEN last_modify_time ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'discontinue' THEN last_modify_time ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'termination' THEN last_modify_time ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'reject' THEN last_modify_time ELSE NULL END DESC, " +
                    "creator_time DESC";
        } else if (StrUtil.equals(switchType, "2")) {
            // 重点
            fullSortSql = "order by FIELD(responsible_department, " + depList + "), " +
                    dubanEnabledMarkSort +
                    // 按状态排序
                    "CASE WHEN enabled_mark = 'delay' THEN plan_endtime ELSE NULL END ASC, " +
                    "CASE WHEN enabled_mark = 'delayComplete' THEN actual_endtime ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'completed' THEN actual_endtime ELSE NULL END ASC, " +
                    "CASE WHEN enabled_mark = 'normal' THEN plan_month ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'plan' THEN plan_month ELSE NULL END ASC, " +
                    "CASE WHEN enabled_mark = 'checkAndAccept' THEN last_modify_time ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'discontinue' THEN last_modify_time ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'termination' THEN last_modify_time ELSE NULL END DESC, " +
                    "CASE WHEN enabled_mark = 'reject' THEN last_modify_time ELSE NULL END DESC, " +
                    "creator_time DESC";
        }
        // Switch "1" sorts by status rank before department and switch "2" by department before
        // status rank; both break ties with per-status date keys and finally creator_time, newest
        // first. last() puts this text at the very end of the generated SQL, so it has to stay a
        // complete ORDER BY clause.
        if (!StrUtil.isBlank(fullSortSql)) {
            queryWrapper.last(fullSortSql);
        }
        // 获取 SQL 条件部分
        String sqlSegment = queryWrapper.getSqlSegment();
        // 打印 SQL 条件部分
        System.out.println("SQL条件部分: " + sqlSegment);
    }

    private String getEnabledMarkSort(String switchType) {
        String dubanEnabledMarkSort =
                "order by CASE " +
                        " WHEN enabled_mark = 'delay' THEN 1 " +
                        " WHEN enabled_mark = 'delayComplete' THEN 2 " +
                        " WHEN enabled_mark = 'normal' THEN 3 " +
                        " WHEN enabled_mark = 'plan' THEN 4 " +
                        " WHEN enabled_mark = 'completed' THEN 5 " +
                        " WHEN enabled_mark = 'checkAndAccept' THEN 6 " +
                        " WHEN enabled_mark = 'discontinue' THEN 7 " +
                        " WHEN enabled_mark = 'termination' THEN 8 " +
                        " WHEN enabled_mark = 'reject' THEN 9 " +
                        " ELSE 10 " +
                        " END, ";
        String planEnabledMarkSort =
                "order by CASE " +
                        " WHEN enabled_mark = 'delay' THEN 1 " +
                        " WHEN enabled_mark = 'normal' THEN 2 " +
                        " WHEN enabled_mark = 'plan' THEN 3 " +
                        " WHEN enabled_mark = 'delayComplete' THEN 4 " +
                        " WHEN enabled_mark = 'completed' THEN 5 " +
                        " WHEN enabled_mark = 'checkAndAccept' THEN 6 " +
                        " WHEN enabled_mark = 'discontinue' THEN 7 " +
                        " WHEN enabled_mark = 'termination' THEN 8 " +
                        " WHEN enabled_mark = 'reject' THEN 9 " +
                        " ELSE 10 " +
                        " END, ";
        return StrUtil.equals(switchType, "3") ? planEnabledMarkSort : dubanEnabledMarkSort;
    }

    /**
     * Clears one report from the row: the three business report fields for the business type, and
     * the monthly fields with isMonthReport 0 for any other value. The log text names the label
     * being cleared; submission records stay in place, unlike in the three-argument overload.
     */
    @Override
    public void cancelReport(String id, String reportType) {
        OtMeetingGroupEntity entity = this.getInfo(id);
        String cancelVar = "";
        if (StrUtil.equals(reportType, BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType())) {
            // 经营汇报
            cancelVar = "取消【" + entity.getReportJingyingTimeVar() + "】经营会汇报";
            entity.setReportJingying(null);
            entity.setReportJingyingTime(null);
            entity.setReportJingyingTimeVar(null);
        } else {
            cancelVar = "取消【" + entity.getReportMonthTimeVar() + "】月会汇报";
            entity.setIsMonthReport(0);
            entity.setReportMonthTime(null);
            entity.setReportMonthTimeVar(null);
        }

        //记录操作日志
        OtMeetingGroupLogEntity logEntity = JsonUtil.getJsonToBean(entity, OtMeetingGroupLogEntity.class);
        logEntity.setId(RandomUtil.uuId());
        logEntity.setWorkId(entity.getId());
        logEntity.setReportVar(cancelVar);
        this.updateById(entity);
        otMeetingGroupLogService.save(logEntity);
    }

    /**
     * Returns the item's log history reshaped as work item entities, so callers can show past
     * states with the same fields; no logs gives an empty list.
     */
    @Override
    public List<OtMeetingGroupEntity> getLogPlanListById(String workId) {
        // 获取日志列表
        List<OtMeetingGroupLogEntity> listByWorkId = otMeetingGroupLogService.getListByWorkId(workId);
        List<OtMeetingGroupEntity> meetingGroupEntityList = new ArrayList<>();
        if (ObjectUtil.isNotEmpty(listByWorkId)) {
            meetingGroupEntityList.addAll(JsonUtil.getJsonToList(listByWorkId, OtMeetingGroupEntity.class));
        }
        return meetingGroupEntityList;
    }

    /**
     * This changes the caller's pagination: it clears selectTimeList and sets switch type "1" and
     * then "2". getTypeList returns every matching row, so the counts cover all items.
     */
    @Override
    public HashMap<String, Object> countPlanNumber(OtMeetingGroupPagination otMeetingGroupPagination) {

        otMeetingGroupPagination.setSelectTimeList(new ArrayList<>());
        otMeetingGroupPagination.setSwitchType("1");
        List<OtMeetingGroupEntity> dubanEntites = this.getTypeList(otMeetingGroupPagination, "1");
        otMeetingGroupPagination.setSwitchType("2");
        List<OtMeetingGroupEntity> zhongdianEntites = this.getTypeList(otMeetingGroupPagination, "1");
        Date beginDayOfLastWeek = DateUtil.getBeginDayOfLastWeek();
        Date endDayOfLastWeek = DateUtil.getEndDayOfLastWeek();

        HashMap<String, Object> dubanMap = new HashMap<>();
        // An item counts as advanced last week when its writeDate lies strictly between last
        // week's start and end; with 8 items of which 3 were written last week, 2 are completed
        // and 1 is delay, the text reads 8 current, 3 advanced, 5 not advanced, 2 completed, 6 not
        // completed and 1 delayed.
        List<OtMeetingGroupEntity> tuijinList = dubanEntites.stream().filter(i -> i.getWriteDate().after(beginDayOfLastWeek) && i.getWriteDate().before(endDayOfLastWeek)).collect(Collectors.toList());
        Integer noAdvanceItem = dubanEntites.size() - tuijinList.size();
        List<OtMeetingGroupEntity> wanchengList = dubanEntites.stream().filter(i -> StrUtil.equals(i.getEnabledMark(), BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType())).collect(Collectors.toList());
        List<OtMeetingGroupEntity> delayList = dubanEntites.stream().filter(i -> StrUtil.equals(i.getEnabledMark(), BussinessMeetingEnum.DELAY_ENABLEDMARK.getType())).collect(Collectors.toList());
        Integer delayItem = 0;
        if (ObjectUtil.isNotEmpty(delayList)) {
            delayItem  = delayList.size();
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("当前事项" + dubanEntites.size() + "项，上周推进" + tuijinList.size() + "项, 未推进" + noAdvanceItem + "项，完成" + wanchengList.size() + "项，未完成" + (dubanEntites.size() - wanchengList.size()) + "项, 延迟"+ delayItem + "项。");
        dubanMap.put("duban", stringBuffer.toString());

        // 重点
        List<OtMeetingGroupEntity> wanchengListDuban = zhongdianEntites.stream().filter(i -> StrUtil.equals(i.getEnabledMark(), BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType())).collect(Collectors.toList());
        // The important-item summary reports the item count, the completed items and the rest as
        // not completed.
        StringBuffer stringBuffer2 = new StringBuffer();
        stringBuffer2.append("当前事项" + zhongdianEntites.size() + "项，上周推进" + zhongdianEntites.size() + "项，完成" + wanchengListDuban.size() + "项，未完成" + (zhongdianEntites.size() - wanchengListDuban.size()) + "项。");
        dubanMap.put("zhongdian", stringBuffer2.toString());
        return dubanMap;
    }

    /**
     * A row in normal status whose planEndtime is before the end of yesterday becomes delay, with
     * lastModifyTime set to now and a log noting the scheduled change. An item due yesterday or
     * earlier is switched, one due today stays normal, and a row with no planEndtime is skipped.
     */
    @Override
    public void scheduledUpdatePlanMark() {
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupQueryWrapper = new QueryWrapper<>();
        otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.NORMAL_ENABLEDMARK.getType());
        List<OtMeetingGroupEntity> groupEntityList = this.list(otMeetingGroupQueryWrapper);

        Date endDayOfYesterday = DateUtil.getEndDayOfYesterday();
        List<OtMeetingGroupEntity> updategroupEntityList = new ArrayList<>();
        List<OtMeetingGroupLogEntity> logEntityList = new ArrayList<>();
        for (OtMeetingGroupEntity groupEntity : groupEntityList) {
            // Only normal rows are loaded, so this pass moves items from normal to delay and
            // touches no other status.
            if (ObjectUtil.isNotEmpty(groupEntity.getPlanEndtime()) && groupEntity.getPlanEndtime().before(endDayOfYesterday)) {
                groupEntity.setEnabledMark(BussinessMeetingEnum.DELAY_ENABLEDMARK.getType());
                groupEntity.setLastModifyTime(new Date());
                updategroupEntityList.add(groupEntity);
                // 记录操作日志
                OtMeetingGroupLogEntity logEntity = JsonUtil.getJsonToBean(groupEntity, OtMeetingGroupLogEntity.class);
                logEntity.setId(RandomUtil.uuId());
                logEntity.setWorkId(groupEntity.getId());
                logEntity.setDescription("定时任务更新为延期状态");
                logEntityList.add(logEntity);
            }
        }
        // Updates and logs are written in two batches after the scan, so a run with no overdue
        // item passes empty lists to both calls.
        this.updateBatchById(updategroupEntityList);
        otMeetingGroupLogService.saveBatch(logEntityList);
    }

    @Override
    public List<OtMeetingGroupEntity> coordinationTransferDuban(OtMeetingGroupUpForm entity) {
        return null;
    }

    /**
     * Copies the given item's status onto its parent and the parent's parent, but only onto
     * ancestors still in plan status; "-1" or a blank parentId stops the walk, and the grandparent
     * is checked only when the parent changed. With a parent in plan and a grandparent in normal,
     * only the parent changes.
     */
    @Override
    public void updateChildStatus(OtMeetingGroupEntity meetingGroupUpForm) {
        List<OtMeetingGroupEntity> list = new ArrayList<>();
        if (!StrUtil.isBlank(meetingGroupUpForm.getParentId()) && !StrUtil.equals(meetingGroupUpForm.getParentId(), "-1")) {
            // 父级
            OtMeetingGroupEntity info = this.getInfo(meetingGroupUpForm.getParentId());
            if (info != null && StrUtil.equals(info.getEnabledMark(), BussinessMeetingEnum.PLAN_ENABLEDMARK.getType())) {
                info.setEnabledMark(meetingGroupUpForm.getEnabledMark());
                list.add(info);
                if (!StrUtil.isBlank(info.getParentId()) && !StrUtil.equals(info.getParentId(), "-1")) {
                    // 父级的父级
                    OtMeetingGroupEntity info2 = this.getInfo(info.getParentId());
                    if (info2 != null && StrUtil.equals(info2.getEnabledMark(), BussinessMeetingEnum.PLAN_ENABLEDMARK.getType())) {
                        info2.setEnabledMark(meetingGroupUpForm.getEnabledMark());
                        list.add(info2);
                    }
                }
            }
        }
        if (list.size() > 0) {
            this.updateBatchById(list);
        }
    }

    /**
     * Returns children of parentId whose planEndtime is at or before the start of the current week
     * and whose status is not plan, normal or delay, oldest planMonth first.
     */
    @Override
    public List<OtMeetingGroupEntity> getChildRecords(String parentId) {
        QueryWrapper<OtMeetingGroupEntity> queryWrapper = new QueryWrapper<>();
        Date beginDayOfWeek = DateUtil.getBeginDayOfWeek();
        queryWrapper.lambda()
                .eq(OtMeetingGroupEntity::getParentId, parentId)
                .le(OtMeetingGroupEntity::getPlanEndtime, beginDayOfWeek)
                .notIn(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.PLAN_ENABLEDMARK.getType(), BussinessMeetingEnum.NORMAL_ENABLEDMARK.getType(), BussinessMeetingEnum.DELAY_ENABLEDMARK.getType());
        queryWrapper.lambda().orderByAsc(OtMeetingGroupEntity::getPlanMonth);
        return this.list(queryWrapper);
    }


    /**
     * Writes one submission record for a form that carries a business report flag or a non-zero
     * isMonthReport; a null form, or one with neither, writes nothing.
     */
    @Override
    public void commitToHistory(OtMeetingGroupUpForm otMeetingGroup) {
        if (ObjectUtil.isEmpty(otMeetingGroup)) {
            return;
        }
        if (StrUtil.isBlank(otMeetingGroup.getReportJingying()) && otMeetingGroup.getIsMonthReport() == null) {
            return;
        }else if (StrUtil.isBlank(otMeetingGroup.getReportJingying()) && otMeetingGroup.getIsMonthReport() == 0) {
            return;
        }
        OtMeetingGroupRecordEntity recordEntity = new OtMeetingGroupRecordEntity();
        recordEntity.setId(RandomUtil.uuId());
        recordEntity.setWorkId(otMeetingGroup.getId());
        // A month reportType or an isMonthReport of 1 gives a monthly record with the month time,
        // label and plan type; otherwise a business record. A new row with both a business flag
        // and isMonthReport 1 therefore gets only a monthly record.
        if (StrUtil.equals(otMeetingGroup.getReportType(), BussinessMeetingEnum.REPORT_TYPE_MONTH.getType()) || Integer.valueOf(1).equals(otMeetingGroup.getIsMonthReport())) {
            recordEntity.setReportType(BussinessMeetingEnum.REPORT_TYPE_MONTH.getType());
            recordEntity.setReportTime(DateUtil.daFormatDate(otMeetingGroup.getReportMonthTime()));
            recordEntity.setReportTimeVar(otMeetingGroup.getReportMonthTimeVar());
            recordEntity.setReportMonthType(otMeetingGroup.getReportMonthType());
        } else {
            recordEntity.setReportType(BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType());
            recordEntity.setReportTime(DateUtil.daFormatDate(otMeetingGroup.getReportJingyingTime()));
            recordEntity.setReportTimeVar(otMeetingGroup.getReportJingyingTimeVar());
        }
        recordEntity.setOperateType(BussinessMeetingEnum.RECORD_SUBMIT_TYPE.getType());
        recordEntity.setDeleteMark("0");
        // companyId comes from the user making the current call, not from the work item.
        recordEntity.setCompanyId(String.valueOf(userProvider.get().getOrganizeId()));
        // 添加至历史记录的表中
        otMeetingGroupRecordService.save(recordEntity);
    }

    /**
     * Records of the pagination's reportType, narrowed to its planType when set and to the first
     * two selected report times when selectByReportTime is not empty; this query has no deleteMark
     * condition.
     */
    @Override
    public List<OtMeetingGroupRecordEntity> getCommitWorkList(OtMeetingGroupPagination otMeetingGroupPagination) {
        QueryWrapper<OtMeetingGroupRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getReportType, otMeetingGroupPagination.getReportType());
        if (!StrUtil.isBlank(otMeetingGroupPagination.getPlanType())) {
            queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getReportMonthType, otMeetingGroupPagination.getPlanType());
        }
        if (otMeetingGroupPagination.getSelectByReportTime() != null && otMeetingGroupPagination.getSelectByReportTime().size() > 0) {
            Date begin = DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(0));
            Date end = DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(1));
            queryWrapper.lambda().between(OtMeetingGroupRecordEntity::getReportTime, begin, end);
        }
        return otMeetingGroupRecordService.list(queryWrapper);
    }

    // 查询历史记录数据
    @Override
    public List<OtMeetingGroupRecordEntity> getCommitWorkListByType(String type) {
        // Returns records of the given operate type whose deleteMark is 0; getParentChildList
        // calls it with "submitRecord".
        QueryWrapper<OtMeetingGroupRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getOperateType, type).eq(OtMeetingGroupRecordEntity::getDeleteMark, 0);
        return otMeetingGroupRecordService.list(queryWrapper);
    }

    /**
     * Lists the active submitted records of one report type for one work item.
     */
    @Override
    public List<OtMeetingGroupRecordEntity> getSubmitDateByWorkId(String workid, String reportType) {
        QueryWrapper<OtMeetingGroupRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getOperateType, "submitRecord")
                .eq(OtMeetingGroupRecordEntity::getReportType, reportType)
                .eq(OtMeetingGroupRecordEntity::getDeleteMark, 0)
                .eq(OtMeetingGroupRecordEntity::getWorkId, workid);
        return otMeetingGroupRecordService.list(queryWrapper);
    }

    /**
     * Cancels the report times named in cancelDate, a comma-separated list of time labels, and
     * returns false when the id has no row. The row's fields are cleared only when its current
     * label is in the list, and the month branch also clears reportMonthType.
     */
    @Override
    public Boolean cancelReport(String id, String reportType, String cancelDate) {
        // The labels are split on commas, and each one must match a stored label exactly.
        List<String> stringList = Arrays.asList(cancelDate.split(","));
        if (stringList.size() <= 0) {
            return false;
        }
        OtMeetingGroupEntity otMeetingGroupEntity = this.getInfo(id);
        if (otMeetingGroupEntity == null) {
            return false;
        }
        if (StrUtil.equals(reportType, BussinessMeetingEnum.REPORT_TYPE_MONTH.getType())) {
            if (stringList.contains(otMeetingGroupEntity.getReportMonthTimeVar())) {
                otMeetingGroupEntity.setReportMonthTimeVar(null);
                otMeetingGroupEntity.setReportMonthTime(null);
                otMeetingGroupEntity.setIsMonthReport(0);
                otMeetingGroupEntity.setReportMonthType(null);
                this.updateById(otMeetingGroupEntity);
            }
        } else {
            if (stringList.contains(otMeetingGroupEntity.getReportJingyingTimeVar())) {
                otMeetingGroupEntity.setReportJingying(null);
                otMeetingGroupEntity.setReportJingyingTimeVar(null);
                otMeetingGroupEntity.setReportJingyingTime(null);
                this.updateById(otMeetingGroupEntity);
            }
        }
        // Records of this item and type with any listed label are deleted even when the row's
        // current label was not in the list: cancelDate "A,B" with a stored month label "B" clears
        // the month fields and removes records labelled A and B.
        QueryWrapper<OtMeetingGroupRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getWorkId, id)
                .eq(OtMeetingGroupRecordEntity::getReportType, reportType)
                .in(OtMeetingGroupRecordEntity::getReportTimeVar, stringList);
        otMeetingGroupRecordService.remove(queryWrapper);
        return true;
    }

    /**
     * Records of one report type, limited to a report-time range only when both ends are given and
     * to a plan type only when it is not blank.
     */
    @Override
    public List<OtMeetingGroupRecordEntity> getReportListByTypeAndDate(String reportType, Date begin, Date end, String planType) {
        QueryWrapper<OtMeetingGroupRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getReportType, reportType);
        if (begin != null && end != null) {
            queryWrapper.lambda().between(OtMeetingGroupRecordEntity::getReportTime, begin, end);
        }
        if (!StrUtil.isBlank(planType)) {
            queryWrapper.lambda().eq(OtMeetingGroupRecordEntity::getReportMonthType, planType);
        }
        return otMeetingGroupRecordService.list(queryWrapper);
    }

    /**
     * Runs getParentChildList twice on the same pagination: first with planType "workProgress" and
     * the caller's report settings, then with planType "plan" and the monthly-meeting page type as
     * reportType. The caller's pagination keeps these last values afterwards.
     */
    @Override
    public HashMap<String, Object> getMonthMeetingList(OtMeetingGroupPagination otMeetingGroupPagination) {
        otMeetingGroupPagination.setPlanType("workProgress");
        List<OtMeetingGroupListVO> workProgressList = this.getParentChildList(otMeetingGroupPagination);
        otMeetingGroupPagination.setPlanType("plan");
        otMeetingGroupPagination.setReportType(BussinessMeetingEnum.MONTH_MEETING_PAGE.getType());
        List<OtMeetingGroupListVO> planList = this.getParentChildList(otMeetingGroupPagination);
        HashMap<String, Object> map = new HashMap<>();
        map.put("workProgressList", workProgressList);
        map.put("planList", planList);
        return map;
    }


    /**
     * Removes the row by id; a null entity does nothing, and children, logs and submission records
     * are not touched here.
     */
    @Override
    @DSTransactional
    public void delete(OtMeetingGroupEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }



    //列表和导出的条件
    @Override
    public QueryWrapper<OtMeetingGroupEntity> appendWrapper(OtMeetingGroupPagination otMeetingGroupPagination) {
        // Builds the shared query: permission scope first, then the parent filter, then one AND
        // condition per filled search field, then page-specific filters, and last the ORDER BY.
        // Two page types can return early with a match-nothing condition and no ordering.
        QueryWrapper<OtMeetingGroupEntity> otMeetingGroupQueryWrapper = new QueryWrapper<>();
        UserInfo userInfo = userProvider.get();
        List<String> AllIdList = new ArrayList<>();

        int otMeetingGroupNum = 0;
        boolean permission = true;
        // isAuth 0 turns the permission scope off; administrators skip it as well.
        if (0 == otMeetingGroupPagination.getIsAuth()) {
            permission = false;
        }
        // 判断是否为超级管理员
        if (permission && !userProvider.get().getIsAdministrator()) {
            // A non-empty condition replaces the wrapper built so far; an empty one limits the
            // query to rows created by the current user.
            Object otMeetingGroup = authorizeService.getCondition(new AuthorizeConditionModel(otMeetingGroupQueryWrapper, otMeetingGroupPagination.getMenuId(), "ot_meeting_group"));
            if (ObjectUtil.isEmpty(otMeetingGroup)) {
                otMeetingGroupQueryWrapper.and(defaultWrapper());
            } else {
                otMeetingGroupQueryWrapper = (QueryWrapper<OtMeetingGroupEntity>) otMeetingGroup;
            }
        }

        // 如果选把父级id设置为-1, 否则全部
        if (otMeetingGroupPagination.getSelectParent()) {
            // selectParent true keeps only top rows with parentId "-1"; false keeps every row that
            // has any parentId.
            otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getParentId, "-1");
        } else {
            otMeetingGroupQueryWrapper.lambda().isNotNull(OtMeetingGroupEntity::getParentId);
        }

        // 按条件查询 完成时间
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getCompleteTimeList())) {
            // completeTimeList holds two epoch-millisecond strings; planEndtime must lie from the
            // first instant through 23:59:59 of the second day.
            otMeetingGroupNum++;
            List<String> PlanMonthList = otMeetingGroupPagination.getCompleteTimeList();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            otMeetingGroupQueryWrapper.lambda().ge(OtMeetingGroupEntity::getPlanEndtime, new Date(fir)).le(OtMeetingGroupEntity::getPlanEndtime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        // 计划时间(负责月份)
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getPlanMonth())) {
            // A row matches the planned period when its planMonth or planEndtime falls in the
            // range, or when it starts before the range and ends after it.
            otMeetingGroupNum++;
            List<String> PlanMonthList = otMeetingGroupPagination.getPlanMonth();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            Date firDate = DateUtil.daFormatDate(fir);
            Date secDate = DateUtil.daFormatDate(sec);

            otMeetingGroupQueryWrapper.lambda().and(wrapper ->
                    wrapper.between(OtMeetingGroupEntity::getPlanMonth, firDate, secDate)
                            .or(wq1 -> wq1.between(OtMeetingGroupEntity::getPlanEndtime, firDate, secDate))
                            .or(wq2 -> wq2.ge(OtMeetingGroupEntity::getPlanEndtime, secDate).le(OtMeetingGroupEntity::getPlanMonth, firDate))
            );
        }

        // 本周进展
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getSelectTimeList())) {
            // Same overlap test as the planned period, but rows still in delay, normal or plan
            // status match whatever their dates.
            otMeetingGroupNum++;
            List<String> PlanMonthList = otMeetingGroupPagination.getSelectTimeList();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            Date firDate = DateUtil.daFormatDate(fir);
            Date secDate = DateUtil.daFormatDate(sec);

            List<String> arrayList = new ArrayList<>();
            arrayList.add(BussinessMeetingEnum.DELAY_ENABLEDMARK.getType());
            arrayList.add(BussinessMeetingEnum.NORMAL_ENABLEDMARK.getType());
            arrayList.add(BussinessMeetingEnum.PLAN_ENABLEDMARK.getType());

            otMeetingGroupQueryWrapper.lambda().and(wrapper ->
                    wrapper.between(OtMeetingGroupEntity::getPlanMonth, firDate, secDate)
                            .or(wq1 -> wq1.between(OtMeetingGroupEntity::getPlanEndtime, firDate, secDate))
                            .or(wq2 -> wq2.ge(OtMeetingGroupEntity::getPlanEndtime, secDate).le(OtMeetingGroupEntity::getPlanMonth, firDate))
                            .or(wq3 -> wq3.in(OtMeetingGroupEntity::getEnabledMark, arrayList))
            );
        }

        // 创建时间
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getCreatorTimeList())) {
            // Creation time must fall between the two converted dates, inclusive at both ends.
            otMeetingGroupNum++;
            List<String> PlanMonthList = otMeetingGroupPagination.getCreatorTimeList();
            Long fir = Long.valueOf(PlanMonthList.get(0));
            Long sec = Long.valueOf(PlanMonthList.get(1));
            Date firDate = DateUtil.daFormatDate(fir);
            Date secDate = DateUtil.daFormatDate(sec);

            otMeetingGroupQueryWrapper.lambda().between(OtMeetingGroupEntity::getCreatorTime, firDate, secDate);
        }

        // 搜索 （事项信息）
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getWorkItem())) {
            otMeetingGroupNum++;
            otMeetingGroupQueryWrapper.lambda().like(OtMeetingGroupEntity::getWorkItem, otMeetingGroupPagination.getWorkItem());
        }

        // 提交汇报类型
        if (!StrUtil.isBlank(otMeetingGroupPagination.getCommitReportType()) && !StrUtil.equals(otMeetingGroupPagination.getCommitReportType(), "all")) {
            // "all" or a blank value applies no filter; the business type matches that
            // reportJingying value, the month type needs isMonthReport 1, and any other value
            // keeps rows submitted to neither meeting.
            otMeetingGroupNum++;
            if (StrUtil.equals(otMeetingGroupPagination.getCommitReportType(), BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType())) {
                otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getReportJingying, otMeetingGroupPagination.getCommitReportType());
            } else if (StrUtil.equals(otMeetingGroupPagination.getCommitReportType(), BussinessMeetingEnum.REPORT_TYPE_MONTH.getType())) {
                otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getIsMonthReport, 1);
            } else {
                otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getIsMonthReport, 0).isNull(OtMeetingGroupEntity::getReportJingying);
            }
        }

        // 月会提交
        if (ObjectUtil.isNotEmpty(otMeetingGroupPagination.getIsMonthReport())) {
            otMeetingGroupNum++;
            otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getIsMonthReport, otMeetingGroupPagination.getIsMonthReport());
        }

        // 根据状态筛选
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getEnabledMark())) {
            otMeetingGroupNum++;
            otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getEnabledMark, otMeetingGroupPagination.getEnabledMark());
        }

        // 根据状态（多个）筛选
        if (ObjectUtil.isNotEmpty(otMeetingGroupPagination.getEnabledMarkList())) {
            otMeetingGroupNum++;
            otMeetingGroupQueryWrapper.lambda().in(OtMeetingGroupEntity::getEnabledMark, otMeetingGroupPagination.getEnabledMarkList());
        }

        // 是否重点工作
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getIsImportant())) {
            otMeetingGroupNum++;
            otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getIsImportant, otMeetingGroupPagination.getIsImportant());
        }

        // 工作类型
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getWorkType())) {
            otMeetingGroupNum++;
            otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getWorkType, otMeetingGroupPagination.getWorkType());
        }

        // 根据责任部门
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getResponsibleDepartment())) {
            otMeetingGroupNum++;
            // "all" counts as a set field but adds no department condition.
            if (!StrUtil.equals(otMeetingGroupPagination.getResponsibleDepartment(), "all")) {
                otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getResponsibleDepartment, otMeetingGroupPagination.getResponsibleDepartment());
            }
        }

        // 根据本周更新id来筛选   日志查询使用
        if (StringUtils.isNotEmpty(otMeetingGroupPagination.getUpdatedIds())) {
            otMeetingGroupNum++;
            // updatedIds is a comma-separated id list used by the log query.
            otMeetingGroupQueryWrapper.lambda().in(OtMeetingGroupEntity::getId, otMeetingGroupPagination.getUpdatedIds().split(","));
        }

        // 经营汇报时切换本周/上周
        if (StrUtil.equals(otMeetingGroupPagination.getPageType(), BussinessMeetingEnum.JINGYING_PAGE.getType())) {
            // On the business-meeting page the bounds of the week of the first selected report
            // time, and of the week seven days earlier, are computed; both lists stay empty when
            // nothing is selected.
            List<Date> weekStartAndEnd = new ArrayList<>();
            List<Date> lastweekStartAndEnd = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(otMeetingGroupPagination.getSelectByReportTime())) {
                weekStartAndEnd.addAll(this.getWeekStartAndEnd(DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(0))));
                lastweekStartAndEnd.addAll(this.getWeekStartAndEnd(DateUtil.dateAddDays(DateUtil.daFormatDate(otMeetingGroupPagination.getSelectByReportTime().get(0)), -7)));
            }

            AtomicBoolean switchBoolean = new AtomicBoolean(true);
            if (!StrUtil.isBlank(otMeetingGroupPagination.getSwitchType()) ) {
                // Switch "1" keeps leader arrangement items that are not terminated, discontinued
                // or rejected; with a selected report time it further keeps only items not
                // completed, or completed with actualEndtime inside the previous week.
                if (StrUtil.equals(otMeetingGroupPagination.getSwitchType(), "1")) {
                    otMeetingGroupQueryWrapper.lambda().and(
                            x -> x.and(
                                    l -> {
                                        // 督办
                                        l.eq(OtMeetingGroupEntity::getWorkType, BussinessMeetingEnum.LEADER_ARRANGEMENT_PLAN.getType());
                                        l.ne(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.TERMINATION_ENABLEDMARK.getType());
                                        l.ne(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.DISCONTINUE_ENABLEDMARK.getType());
                                        l.ne(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.REJECT_ENABLEDMARK.getType());
                                        if (ObjectUtil.isNotEmpty(otMeetingGroupPagination.getSelectByReportTime())) {
                                            l.and(j -> {
                                                // 上周进展筛选
                                                j.ne(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType());
                                                if (ObjectUtil.isNotEmpty(otMeetingGroupPagination.getSelectByReportTime())) {
                                                    j.or(m -> m.eq(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType())
                                                            .between(OtMeetingGroupEntity::getActualEndtime, lastweekStartAndEnd.get(0), lastweekStartAndEnd.get(1)));
                                                }
                                            });
                                        }
                                    }
                            )

                    );
                } else {
                    // Other switch values write the business report type into the caller's
                    // pagination and read its submission records; with none, the query is made to
                    // match nothing and returned at once, skipping the page filters and ordering
                    // below.
                    otMeetingGroupPagination.setReportType(BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType());
                    List<OtMeetingGroupRecordEntity> commitWorkList = this.getCommitWorkList(otMeetingGroupPagination);
                    if (CollectionUtil.isEmpty(commitWorkList)) {
                        otMeetingGroupQueryWrapper.lambda().isNull(OtMeetingGroupEntity::getId);
                        return otMeetingGroupQueryWrapper;
                    }
                    // Otherwise rows need a business submission record, must carry the business
                    // report flag and must not be leader arrangements.
                    otMeetingGroupQueryWrapper.lambda().and(
                            x -> x.and(
                                    l -> {
                                        // 重点：筛选本周/上周的提交记录  查询经营汇报提交过的并且是重点, 开始结束日期为本周/上周日期 满足重点/照常进行的条件 可不考虑月会提交的
                                        List<String> stringList1 = commitWorkList.stream().map(i -> i.getWorkId()).collect(Collectors.toList());
                                        l.in(OtMeetingGroupEntity::getId, stringList1);
                                        l.eq(OtMeetingGroupEntity::getReportJingying, (BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType()))
                                                .ne(OtMeetingGroupEntity::getWorkType, BussinessMeetingEnum.LEADER_ARRANGEMENT_PLAN.getType());
                                    })
                    );
                }
            }

        }

        // 经营会页面-月度会议
        if (StrUtil.equals(otMeetingGroupPagination.getPageType(), BussinessMeetingEnum.MONTH_MEETING_PAGE.getType())) {
            // The month-meeting page writes the month report type into the pagination and keeps
            // only items with monthly records, returning a match-nothing query early when there
            // are none.
            otMeetingGroupPagination.setReportType(BussinessMeetingEnum.REPORT_TYPE_MONTH.getType());
            List<OtMeetingGroupRecordEntity> commitWorkList = this.getCommitWorkList(otMeetingGroupPagination);
            if (CollectionUtil.isEmpty(commitWorkList)) {
                otMeetingGroupQueryWrapper.lambda().isNull(OtMeetingGroupEntity::getId);
                return otMeetingGroupQueryWrapper;
            }
            List<String> stringList = commitWorkList.stream().map(i -> i.getWorkId()).collect(Collectors.toList());
            otMeetingGroupQueryWrapper.lambda().and(wrapper -> wrapper.in(OtMeetingGroupEntity::getId, stringList));
        }
        // 经营会页面-本周进展(过滤月度工作计划、子项) 筛选
        if (StrUtil.equals(otMeetingGroupPagination.getPageType(), BussinessMeetingEnum.WEEKPROGRESS_PAGE.getType())) {
            otMeetingGroupQueryWrapper.lambda().ne(OtMeetingGroupEntity::getWorkType, BussinessMeetingEnum.MONTH_REPORT_PLAN.getType());
        }
        // 经营会页面-月度计划(月度工作汇报、督办事项) 筛选
        if (StrUtil.equals(otMeetingGroupPagination.getPageType(), BussinessMeetingEnum.MONTHPLAN_PAGE.getType())) {
            // The month plan page keeps month plan items plus leader arrangements that are not
            // completed.
            otMeetingGroupQueryWrapper.lambda().and(wrapper ->
                    wrapper.eq(OtMeetingGroupEntity::getWorkType, BussinessMeetingEnum.MONTH_PLAN.getType())
                            .or(w -> w.eq(OtMeetingGroupEntity::getWorkType, BussinessMeetingEnum.LEADER_ARRANGEMENT_PLAN.getType()).ne(OtMeetingGroupEntity::getEnabledMark, BussinessMeetingEnum.COMPLETED_ENABLEDMARK.getType())));
        }

        // 当筛选字段为0时,表示筛选的id为空
        if (AllIdList.size() > 0) {
            otMeetingGroupQueryWrapper.lambda().in(OtMeetingGroupEntity::getId, AllIdList);
        }

        // The business page sorts by its own switch type, so a switch other than "1" or "2" leaves
        // the result without an ORDER BY; every other page uses order "3".
        if (StrUtil.equals(otMeetingGroupPagination.getPageType(), BussinessMeetingEnum.JINGYING_PAGE.getType())) {
            applyCustomSorting(otMeetingGroupQueryWrapper, otMeetingGroupPagination.getSwitchType());
        } else {
            applyCustomSorting(otMeetingGroupQueryWrapper, "3");
        }

        return otMeetingGroupQueryWrapper;
    }

    /**
     * The user id is read when the consumer is built, and the consumer limits the query to rows
     * whose creator is that user.
     */
    private Consumer<QueryWrapper<OtMeetingGroupEntity>> defaultWrapper() {
        String userId = userProvider.get().getUserId();
        return new Consumer<QueryWrapper<OtMeetingGroupEntity>>() {
            @Override
            public void accept(QueryWrapper<OtMeetingGroupEntity> otMeetingGroupQueryWrapper) {
                otMeetingGroupQueryWrapper.lambda().eq(OtMeetingGroupEntity::getCreatorUserId, userId);
            }
        };
    }

    /**
     * Maps each selected key to a column header, writes the rows to an .xlsx file in the temporary
     * directory, uploads it and returns its name and download url; unknown keys are ignored. Any
     * exception is logged and the returned DownloadVO then has no name or url.
     */
    public DownloadVO creatModelExcel(String path, List<Map<String, Object>> list, String[] keys, UserInfo userInfo) {
        DownloadVO vo = DownloadVO.builder().build();
        List<ExcelExportEntity> entitys = new ArrayList<>();
        //列名
        if (keys.length > 0) {
            // Columns follow the order of the keys, and a repeated key adds its column twice;
            // planMonth and planEndtime read the preformatted string fields set during export.
            for (String key : keys) {
                switch (key) {
                    case "parentId":
                        entitys.add(new ExcelExportEntity("父级id", "parentId"));
                        break;
                    case "dubanId":
                        entitys.add(new ExcelExportEntity("关联领导督办", "dubanId"));
                        break;
                    case "responsibleDepartment":
                        entitys.add(new ExcelExportEntity("责任部门", "responsibleDepartment"));
                        break;
                    case "workItem":
                        entitys.add(new ExcelExportEntity("工作事项", "workItem"));
                        break;
                    case "planContent":
                        entitys.add(new ExcelExportEntity("计划内容", "planContent"));
                        break;
                    case "workProgress":
                        entitys.add(new ExcelExportEntity("工作进展", "workProgress"));
                        break;
                    case "isImportant":
                        entitys.add(new ExcelExportEntity("是否重点工作", "isImportant"));
                        break;
                    case "planMonth":
                        entitys.add(new ExcelExportEntity("计划时间", "planMonthStr"));
                        break;
                    case "planEndtime":
                        entitys.add(new ExcelExportEntity("计划完成时间", "planEndtimeStr"));
                        break;
                    case "enabledMark":
                        entitys.add(new ExcelExportEntity("状态", "enabledMark"));
                        break;
                    default:
                        break;
                }
            }
        }
        //设置sheet表头名,和sheet名
        ExportParams exportParams = new ExportParams(null, "表单信息");
        //设置导出工具版本（xls、xlsx）
        exportParams.setType(ExcelType.XSSF);
        try {
            // This workbook with one empty sheet is what gets written when no key matched a
            // column.
            Workbook workbook = new XSSFWorkbook();
            workbook.createSheet("表单信息");
            // The nested finally blocks close the output stream first and the workbook after it,
            // whether or not writing succeeded.
            try {
                if (entitys.size() > 0) {
                    workbook = ExcelExportUtil.exportExcel(exportParams, entitys, list);
                }
                // File names combine the sheet title, today's date as yyyyMMdd and a UUID, so two
                // exports on the same day get different files.
                String name = "表单信息" + DateUtil.dateNow("yyyyMMdd") + "_" + RandomUtil.uuId() + ".xlsx";

                String fileName = configValueUtil.getTemporaryFilePath() + name;
                FileOutputStream output = new FileOutputStream(XSSEscape.escapePath(fileName));
                try {
                    workbook.write(output);
                    // The written file is uploaded to the "temporary" folder using the configured
                    // storage type.
                    UploadUtil.uploadFile(configValueUtil.getFileType(), fileName, "temporary", name);
                    vo.setName(name);
                    // The url token joins the user id, the file name and the Temporary marker with
                    // '#'.
                    vo.setUrl(UploaderUtil.uploaderFile(userInfo.getId()  + "#" + name + "#Temporary"));
                } finally {
                    if (Collections.singletonList(output).get(0) != null) {
                        output.close();
                    }
                }
            } finally {
                if (Collections.singletonList(workbook).get(0) != null) {
                    workbook.close();
                }
            }
        } catch (Exception e) {
            log.error("信息导出Excel错误:{}", e);
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * 获取月第一天和最后一天
     *
     * @param startTime
     * @return
     */
    public List<Date> getBeginAndEndByDate(Long startTime) {
        // Returns the first instant and the last second of the month containing startTime, given
        // in epoch milliseconds.
        String firDate = DateUtil.daFormatYmd(startTime);
        // substring(0, 7) keeps the year-month part of the formatted date, so the start is day 01
        // at midnight.
        Date startDate = DateUtil.stringToDate(firDate.substring(0, 7) + "-01 00:00:00");
        Calendar calendar = Calendar.getInstance();//日历对象
        int lastDay = 30;//获取当前月份的天数，
        calendar.setTime(startDate);
        // getActualMaximum gives the month's real length, so April ends on day 30 and February of
        // a leap year on day 29, each at 23:59:59.
        lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Date endDate = DateUtil.stringToDate(firDate.substring(0, 7) + "-" + lastDay + " 23:59:59");
        List<Date> dateList = new ArrayList<>();
        dateList.add(0, startDate);
        dateList.add(1, endDate);
        return dateList;
    }

    /**
     * 获取当前日期所在周的开始日期和结束日期 指定星期的开始和结束
     *
     * @param date 指定的时间
     * @return 返回开始时间和结束时间
     */
    public List<Date> getWeekStartAndEnd(Date date) {
        //创建日历实例
        Calendar calendar = Calendar.getInstance();
        //设置给定的日期
        calendar.setTime(date);
        //设置返回的星期的第一天是在星期几
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //将日期设置为当前周的星期一
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        //返回当前周的第一天;
        Date startOfWeek = calendar.getTime();
        //将日期设置为当前周的星期日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        //将时设置喂当前周的最后一天
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        //将分钟设置喂当前周的最后一天
        calendar.set(Calendar.MINUTE, 59);
        //将秒设置喂当前周的最后一天
        calendar.set(Calendar.SECOND, 59);
        //毫秒设置喂当前周的最后一天
        calendar.set(Calendar.MILLISECOND, 59);
        //返回当前周的最后一天（结束时间）
        Date endOfWeek = calendar.getTime();
        // With Monday as the first day, a Wednesday 10:30 input gives Monday 10:30 of the same
        // week, keeping the input's time of day, and the end is the following Sunday at 23:59:59
        // with millisecond 59.
        List<Date> dateList = new ArrayList<>();
        dateList.add(startOfWeek);
        dateList.add(endOfWeek);
        return dateList;
    }

    /**
     * Fills display fields on one node: the department name, or the raw id when no department
     * matches, comma-joined distinct business and month report labels from this item's records,
     * and writeDateName. The full department list is read again on each call.
     */
    @Override
    public void updateListVoEntity(OtMeetingGroupListVO otMeetingGroupListVO,Date beginDayOfWeek,Date endDayOfWeek,List<OtMeetingGroupRecordEntity> recordEntityList){
        List<OtMeetingStatisticsDepartmentEntity> departmentEntities = otMeetingStatisticsDepartmentService.list();

        List<OtMeetingStatisticsDepartmentEntity> entities = departmentEntities.stream().filter(i -> StringUtils.equals(i.getId(), otMeetingGroupListVO.getResponsibleDepartment())).collect(Collectors.toList());
        if (ObjectUtil.isNotEmpty(entities)) {
            otMeetingGroupListVO.setResponsibleDepartmentName(entities.get(0).getFullName());
        } else {
            otMeetingGroupListVO.setResponsibleDepartmentName(otMeetingGroupListVO.getResponsibleDepartment());
        }


        // Business labels are joined without removing blank ones, while month labels skip null
        // records and blank labels; an item with month labels "A", "A" and "" shows "A".
        String jingyingStr = recordEntityList.stream().filter(i -> StrUtil.equals(i.getWorkId(), otMeetingGroupListVO.getId()) && StrUtil.equals(i.getReportType(), (BussinessMeetingEnum.REPORT_TYPE_JINGYING.getType())))
                .map(i -> i.getReportTimeVar())
                .distinct()
                .collect(Collectors.joining(","));

        List<String> monthStr = recordEntityList.stream().filter(Objects::nonNull).filter(i -> StrUtil.equals(i.getWorkId(), otMeetingGroupListVO.getId()))
                .filter(i -> StrUtil.equals(i.getReportType(), (BussinessMeetingEnum.REPORT_TYPE_MONTH.getType())))
                .map(i -> i.getReportTimeVar())
                .filter(CharSequenceUtil::isNotBlank)
                .distinct()
                .collect(Collectors.toList());

        otMeetingGroupListVO.setReportMonthTimeVar(StrUtil.isBlank(CollectionUtil.join(monthStr, ",")) ? "" : CollectionUtil.join(monthStr, ","));
        otMeetingGroupListVO.setReportJingyingTimeVar(StrUtil.isBlank(jingyingStr) ? "" : jingyingStr);

        // writeDate is compared as epoch milliseconds with strict bounds, so a writeDate exactly
        // on the window's start or end gives "2".
        if (otMeetingGroupListVO.getWriteDate() > beginDayOfWeek.getTime() && otMeetingGroupListVO.getWriteDate() < endDayOfWeek.getTime()) {
            otMeetingGroupListVO.setWriteDateName("1");
        } else {
            otMeetingGroupListVO.setWriteDateName("2");
        }
    }
}
