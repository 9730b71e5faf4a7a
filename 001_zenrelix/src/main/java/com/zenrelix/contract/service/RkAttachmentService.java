/*
 * Declares the service contract for RkAttachmentEntity rows on top of the generic CRUD from
 * MyBatis-Plus IService. Lookups, counts and deletes are keyed by contract, project, object or
 * type ids. One method builds a DownloadVO from an RkAttachmentFileListVO.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentFileListVO;
import com.zenrelix.contract.model.rkattachment.RkAttachmentPagination;

import java.util.List;

/**
 * 附件信息表 
 * 
 */
public interface RkAttachmentService extends IService<RkAttachmentEntity> {

    List<RkAttachmentEntity> getList(RkAttachmentPagination attachmentPagination);

    List<RkAttachmentEntity> getTypeList(RkAttachmentPagination attachmentPagination, String dataType);

    List<RkAttachmentEntity> getListByContractId(String contractId);

    /**
     * Yields only a long count for a contract id, the numeric counterpart of getListByContractId.
     */
    long countByContractId(String contractId);

    long countByProjectId(String projectId);

    List<RkAttachmentEntity> getListByContractIdAndFileType(String contractId, String fileType);

    RkAttachmentEntity getInfo(String id);

    void delete(RkAttachmentEntity entity);

    void create(RkAttachmentEntity entity);

    boolean update(String id, RkAttachmentEntity entity);

    /**
     * Two overloads share this name. This one takes a single id; the next takes a contractId plus
     * an id. Both return a boolean.
     */
    boolean deleteByContractId(String id);

    boolean deleteByContractId(String contractId, String id);

    List<RkAttachmentEntity> getListByProjectId(String projectId);

    List<RkAttachmentEntity> getListByObjId(String objId);

    /**
     * Batch form of getListByObjId that takes a list of ids in one call instead of one id.
     */
    List<RkAttachmentEntity> getListByObjIdIn(List<String> objId);

    boolean deleteByObjId(String objId);

    /**
     * The argument order is typeId then id, while deleteByProjectTypeId takes projectId then
     * typeId, so check which string goes where when calling both.
     */
    List<RkAttachmentEntity> getListByProjectTypeId(String typeId,String id);

    boolean deleteByProjectTypeId(String projectId, String typeId);

    List<RkAttachmentEntity> getListByProjectIdType(String projectId);

    List<RkAttachmentEntity> getListByProjectIdTypeInit(String projectId, String objectType);

    /**
     * Returns a DownloadVO built from the file-list input rather than a list of entities.
     */
    DownloadVO getAllByProjectId(RkAttachmentFileListVO attachmentFileListVO);
}
