package com.zenrelix.meeting.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.meeting.entity.OtMeetingImportantWorkFileEntity;
import com.zenrelix.meeting.model.otmeetingimportantworkfile.OtMeetingImportantWorkFilePagination;

import java.util.List;

/**
 * 要点工作附件
 */
public interface OtMeetingImportantWorkFileService extends IService<OtMeetingImportantWorkFileEntity> {
    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingImportantWorkFileEntity> getList(OtMeetingImportantWorkFilePagination pagination);

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<OtMeetingImportantWorkFileEntity> getTypeList(OtMeetingImportantWorkFilePagination pagination, String dataType);


    /**
     * 信息
     *
     * @param id
     * @return
     */
    OtMeetingImportantWorkFileEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     * @return
     */
    void delete(OtMeetingImportantWorkFileEntity entity);

    /**
     * 创建
     *
     * @param entity
     * @return
     */
    void create(OtMeetingImportantWorkFileEntity entity);

    /**
     * 更新
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, OtMeetingImportantWorkFileEntity entity);
}
