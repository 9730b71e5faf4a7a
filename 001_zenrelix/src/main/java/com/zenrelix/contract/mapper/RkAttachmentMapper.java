/*
 * Gives attachment CRUD through BaseMapper plus a query that returns file list view rows for one
 * project.
 */
package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentFileListVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 附件表
 *
 */
public interface RkAttachmentMapper extends BaseMapper<RkAttachmentEntity> {
    /**
     * The argument is bound by name as projectId.
     */
    List<RkAttachmentFileListVO> getListByProjectIdType(@Param("projectId") String projectId);

}
