/*
 * Manages project stop records on top of MyBatis-Plus: create, read, update and delete by id,
 * lookups and counts by project id, and a workflow callback for the project stop process. When
 * that callback receives enable mark 2, it asks the contract project service to stop the linked
 * project. It then reloads the project and blanks its stop apply id, all inside one
 * dynamic-datasource transaction.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProjectStopRecordEntity;
import com.zenrelix.contract.mapper.RkProjectStopRecordMapper;
import com.zenrelix.contract.model.rkcontractproject.RkProjectAssignedForm;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkProjectStopRecordService;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目暂停记录
 *
 */
@Service
public class RkProjectStopRecordServiceImpl extends ServiceImpl<RkProjectStopRecordMapper, RkProjectStopRecordEntity> implements RkProjectStopRecordService {

    /**
     * Used by the workflow callback to stop the linked project, then to reload and update it.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;

    /**
     * 新增
     *
     * @param entity 实体对象
     */
    @Override
    public void create(RkProjectStopRecordEntity entity) {
        // No id is set here, so the entity's own id, or the mapper's id strategy, applies.
        this.save(entity);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 实体对象
     */
    @Override
    public RkProjectStopRecordEntity getInfo(String id) {
        QueryWrapper<RkProjectStopRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStopRecordEntity::getId, id);
        // getOne returns null when no row matches; the id is the key, so at most one row is
        // expected.
        return this.getOne(queryWrapper);
    }

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    @Override
    public void delete(RkProjectStopRecordEntity entity) {
        // Only the entity's id is used; its other fields are ignored.
        this.removeById(entity.getId());
    }

    /**
     * This service as a Spring bean; the callback loads the stop record through it rather than
     * through this.
     */
    @Autowired
    private RkProjectStopRecordService rkProjectStopRecordService;

    /**
     * 工作流调用
     *
     * @param id         主键
     * @param enableMark 流程状态
     * @param model      流程模型
     * @return 是否处理成功
     */
    @FlowCallBackMethod(fullName = "项目暂停流程")
    @Override
    @DSTransactional()
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) throws JsonProcessingException {
        // A blank id or an unknown record yields false, so the workflow sees the callback as not
        // handled.
        if (StrUtil.isBlank(id)) {
            return false;
        }
        RkProjectStopRecordEntity info = rkProjectStopRecordService.getInfo(id);
        if(ObjectUtil.isNull(info)){
            return false;
        }
        // Only mark 2 triggers the stop; every other mark returns true without changes. A null
        // mark throws on unboxing.
        if(enableMark == 2){
            //停止项目并清空暂停申请
            RkProjectAssignedForm assignedForm = new RkProjectAssignedForm();
            assignedForm.setId(info.getProjectId());
            assignedForm.setType("stop");
            rkContractProjectService.startOrStopProject(assignedForm);
            // The project is re-read after the stop call, so the blanked stopApplyId is written
            // onto its state after stopping, within the same transaction.
            RkContractProjectEntity entity = rkContractProjectService.getInfo(info.getProjectId());
            if(ObjectUtil.isNotEmpty(entity)){
                entity.setStopApplyId("");
                rkContractProjectService.updateById(entity);
            }
        }
        return true;
    }

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     */
    @Override
    public boolean update(String id, RkProjectStopRecordEntity entity) {
        entity.setId(id);
        // The id argument overrides any id in the entity; returns true when updateById reports an
        // updated row.
        return this.updateById(entity);
    }

    @Override
    public List<RkProjectStopRecordEntity> getByProjectId(String projectId) {
        QueryWrapper<RkProjectStopRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStopRecordEntity::getProjectId, projectId);
        // Returns every stop record for the project, or an empty list when there are none.
        return this.list(queryWrapper);
    }

    @Override
    public long countByProjectId(String projectId) {
        QueryWrapper<RkProjectStopRecordEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectStopRecordEntity::getProjectId, projectId);
        // Number of stop records for the project; zero when there are none.
        return this.count(queryWrapper);
    }
}
