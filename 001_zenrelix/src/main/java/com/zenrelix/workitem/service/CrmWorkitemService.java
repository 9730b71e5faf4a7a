/*
 * Declares the main service contract for CrmWorkitemEntity, extending MyBatis-Plus IService.
 * Besides the list, info and write methods shared with the other services in this package, it
 * declares form-based insert and update handling, change logging, private messages, an export
 * returning a DownloadVO, parent-child and relation lookups, master file updates, and lookups by
 * after-sales task or project plan id. Only setMessage and updateHandle declare thrown exceptions.
 */
package com.zenrelix.workitem.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.workitem.entity.CrmWorkitemEntity;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemCrForm;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemListVO;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemPagination;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemPaginationExportModel;
import com.zenrelix.workitem.model.crmworkitem.CrmWorkitemUpForm;

import java.util.List;

/**
 * 工作项目
 */
public interface CrmWorkitemService extends IService<CrmWorkitemEntity> {

    /**
     * 列表
     *
     * @param crmWorkitemPagination
     * @return
     */
    List<CrmWorkitemEntity> getList(CrmWorkitemPagination crmWorkitemPagination);

    /**
     * 列表
     *
     * @param crmWorkitemPagination
     * @param dataType
     * @return
     */
    List<CrmWorkitemEntity> getTypeList(CrmWorkitemPagination crmWorkitemPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmWorkitemEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmWorkitemEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmWorkitemEntity entity);

    /**
     * 修改
     *
     * @param id
     * @param entity
     * @return
     */
    boolean update(String id, CrmWorkitemEntity entity);

    /**
     * Declares DataException in its signature, and takes curUserId apart from the userIds list of
     * recipients.
     */
    void setMessage(List<String> userIds, String curUserId, String message, String modulName) throws DataException;

    List<CrmWorkitemEntity> getWorkItemList();

    List<CrmWorkitemEntity> workItemSchdule();



    List<CrmProductEntity> getListByAllWorkItem();

    //导出
    DownloadVO exportData(CrmWorkitemPaginationExportModel paginationExportModel);

    List<CrmWorkitemEntity> executeJumpQueue(CrmWorkitemEntity crmWorkitemEntity);

    /**
     * Takes several enabledMark values in one list, so a single call can cover more than one mark
     * for the user.
     */
    List<CrmWorkitemEntity> getListByUserIdAndEnabledMark(String userId, List<String> enabledMark);

    void recordUpdateLog(CrmWorkitemEntity oldEntity, CrmWorkitemEntity newEntity, String type);

    List<CrmWorkitemEntity> getJumpList(String id);

    //发送私信
    public void newSendMessage(String id,String message, String messageType, String status, String userId,String type, List<String> view,String dcStatus,String title);

    /**
     * Takes the create form rather than an entity and returns the resulting entity, unlike create,
     * which returns nothing.
     */
    CrmWorkitemEntity insert(CrmWorkitemCrForm crForm);



    /**
     * Declares the broad checked Exception and returns a String, so every caller must catch or
     * rethrow; the acting user's id is passed explicitly.
     */
    public String updateHandle(String currentUserId,CrmWorkitemUpForm upForm) throws Exception;

    List<CrmWorkitemEntity> getRelationWorkItemList(String parentId);

    /**
     * Returns CrmWorkitemListVO view objects for parentId, whereas getRelationWorkItemList returns
     * raw entities for the same kind of argument.
     */
    List<CrmWorkitemListVO> getAllRelationWorkItemList(String parentId);


    void updateMasterFile(String id,String file);

    void deleteMasterFile(String masterPlanId);

    /**
     * Returns a list of Object, so callers must cast each element themselves.
     */
    List<Object> getWorkItemUserList(String workitemId);

    CrmWorkitemEntity getAfterSalesQuestionId(String afterSalesTaskId);

    CrmWorkitemEntity getProjectQuestionId(String projectPlanId);

    List<CrmWorkitemListVO> getParentChildList(CrmWorkitemPagination crmWorkitemPagination);

    List<CrmWorkitemListVO> getPlanListByParentId(String id,Integer status);
}
