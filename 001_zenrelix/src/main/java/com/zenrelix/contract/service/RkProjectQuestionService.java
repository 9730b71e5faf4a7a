package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectQuestionEntity;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionAssignCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionDealCrForm;
import com.zenrelix.contract.model.rkprojectquestion.RkProjectQuestionPagination;
import com.zenrelix.system.permission.exception.PermissionException;

import java.util.List;

/**
 * assginQuestion and dealQuestion declare the checked PermissionException, so callers must catch
 * or rethrow it; plain create and update do not. countByProjectId also takes a status and counts
 * only the project's questions in that status.
 */
public interface RkProjectQuestionService extends IService<RkProjectQuestionEntity>{

    /**
     * 列表
     *
     * @param rkProjectQuestionPagination
     * @return
     */
    List<RkProjectQuestionEntity> getList(RkProjectQuestionPagination rkProjectQuestionPagination);

    /**
     * 列表
     *
     * @param rkProjectQuestionPagination
     * @return
     */
    List<RkProjectQuestionEntity> getTypeList(RkProjectQuestionPagination rkProjectQuestionPagination, String dataType);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    RkProjectQuestionEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectQuestionEntity entity);

    /**
     * 新建
     * @param entity
     * @return
     */
    void create(RkProjectQuestionEntity entity);

    /**
     * 更新
     * @param entity
     * @return
     */
    boolean update(String id,RkProjectQuestionEntity entity);

    /**
     * 派发问题清单
     * @param form
     * @return
     */
    void assginQuestion(RkProjectQuestionAssignCrForm form) throws PermissionException;

    /**
     * 处理问题清单
     * @param form
     * @return
     */
    void dealQuestion(RkProjectQuestionDealCrForm form) throws PermissionException;

    /**
     * 获取项目的问题个数
     * @param projectId 项目id
     * @param status 问题状态
     */
    long countByProjectId(String projectId, String status);
}
