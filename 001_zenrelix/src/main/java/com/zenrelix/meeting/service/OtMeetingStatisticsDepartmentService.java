package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingStatisticsDepartmentEntity;
import com.zenrelix.meeting.model.otmeetingstatisticsdepartment.OtMeetingStatisticsDepartmentPagination;

import java.util.List;

/**
 * 统计部门数量
 */
public interface OtMeetingStatisticsDepartmentService extends IService<OtMeetingStatisticsDepartmentEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingStatisticsDepartmentEntity> getList(OtMeetingStatisticsDepartmentPagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingStatisticsDepartmentEntity> getTypeList(OtMeetingStatisticsDepartmentPagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingStatisticsDepartmentEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingStatisticsDepartmentEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingStatisticsDepartmentEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingStatisticsDepartmentEntity entity);
}
