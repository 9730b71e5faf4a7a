/*
 * Declares the operations on group meeting plans (OtMeetingGroupEntity), extending MyBatis-Plus
 * IService so that implementations also get its generic save, update, remove and query methods for
 * that entity. Beyond CRUD it links plans to two neighbouring types: log entries
 * (OtMeetingGroupLogEntity, fetched through the log pagination model) and submitted records
 * (OtMeetingGroupRecordEntity), which several methods take or return. Pagination models go in, and
 * entity lists, list view objects, untyped HashMap summaries or a DownloadVO export come out.
 * Parent and child plans are linked by id, as getChildRecords, getPlanListByParentId and
 * updateChildStatus show.
 */
package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.meeting.entity.OtMeetingGroupEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupLogEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupRecordEntity;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupCrForm;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupListVO;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupPagination;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupPaginationExportModel;
import com.zenrelix.meeting.model.otMeetingGroup.OtMeetingGroupUpForm;
import com.zenrelix.meeting.model.otmeetinggrouplog.OtMeetingGroupLogPagination;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 集团会议
 */
public interface OtMeetingGroupService extends IService<OtMeetingGroupEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupEntity> getList(OtMeetingGroupPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupListVO> getParentChildList(OtMeetingGroupPagination pagination);

    /**
     *
     * 统计父计划的待我的待办
     */
    HashMap<String,Object> countWorkAmoumt(OtMeetingGroupPagination pagination);


    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingGroupEntity> getTypeList(OtMeetingGroupPagination pagination, String dataType);

    /**
     * 列表导出
     *
     * @param exportForm
     * @return
     */
    DownloadVO exportMeetingGroupData(OtMeetingGroupPaginationExportModel exportForm);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingGroupEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingGroupEntity entity);

    /**
     * Returns a MyBatis-Plus QueryWrapper built from the pagination rather than a result, so a
     * caller can add more conditions before passing it to one of the inherited IService query
     * methods.
     */
    QueryWrapper<OtMeetingGroupEntity> appendWrapper(OtMeetingGroupPagination pagination);

    /**
     * 创建
     *
     * @param crForm
     * @return
     */
    void create(OtMeetingGroupCrForm crForm);

    /**
     * Takes a raw HashMap, so the compiler checks neither its keys nor its value types; callers
     * and the implementation must agree on them outside this signature.
     */
    void batchCreate(HashMap dataObj);

    /**
     * Returns nothing, so any effect can reach the caller only through changes to item or through
     * storage; the date pair and the record list are inputs alongside it.
     */
    void updateListVoEntity(OtMeetingGroupListVO item, Date thisStartDate, Date thisEndDate, List<OtMeetingGroupRecordEntity> recordEntityList);

    /**
     * 更新
     *
     * @param id
     * @param upForm
     * @return
     */
    void update(String id, OtMeetingGroupUpForm upForm);

    List<OtMeetingGroupLogEntity> getLogList(OtMeetingGroupLogPagination logPagination);

    List<OtMeetingGroupListVO>  getPlanListByParentId(String id , Integer isExport, OtMeetingGroupPagination pagination);

    /**
     * Overloads cancelReport(String, String, String) below, and the two are told apart only by
     * argument count: a call with two strings reaches this void version, while a call with three
     * reaches the one that returns Boolean.
     */
    void cancelReport(String id,String rejectText);

    List<OtMeetingGroupEntity> getLogPlanListById(String id);

    HashMap<String, Object> countPlanNumber(OtMeetingGroupPagination groupPagination);

    void scheduledUpdatePlanMark();

    List<OtMeetingGroupEntity> coordinationTransferDuban(OtMeetingGroupUpForm upForm);

    void updateChildStatus(OtMeetingGroupEntity otMeetingGroupEntity);



    List<OtMeetingGroupEntity> getChildRecords(String parentId);

    void commitToHistory(OtMeetingGroupUpForm upForm);

    List<OtMeetingGroupRecordEntity> getCommitWorkList(OtMeetingGroupPagination pagination);

    List<OtMeetingGroupRecordEntity> getCommitWorkListByType(String id);

    List<OtMeetingGroupRecordEntity> getSubmitDateByWorkId(String id, String meetingType);

    Boolean cancelReport(String id, String meetingType, String reason);

    List<OtMeetingGroupRecordEntity> getReportListByTypeAndDate(String meetingType, Date startTime, Date endTime, String organizeId);

    HashMap<String, Object> getMonthMeetingList(OtMeetingGroupPagination otImportantWorkPagination);
}
