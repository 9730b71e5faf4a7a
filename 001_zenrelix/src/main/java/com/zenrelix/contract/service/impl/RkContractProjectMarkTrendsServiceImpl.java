/*
 * Records project mark entries and reads back the latest one for a project. create expands the
 * form into one mark row per target project id, saves it, and then copies the form's mark type
 * onto that project through RkContractProjectService. byProjectId sorts a project's mark rows by
 * creator time, newest first, and returns the first.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkContractProjectMarkTrendsEntity;
import com.zenrelix.contract.mapper.RkContractProjectMarkTrendsMapper;
import com.zenrelix.contract.model.rkcontractprojectmark.RkContractProjectMarkTrendsCrForm;
import com.zenrelix.contract.service.RkContractProjectMarkTrendsService;
import com.zenrelix.contract.service.RkContractProjectService;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目标识
 */
@Service
public class RkContractProjectMarkTrendsServiceImpl extends ServiceImpl<RkContractProjectMarkTrendsMapper, RkContractProjectMarkTrendsEntity> implements RkContractProjectMarkTrendsService {


    @Autowired
    private RkContractProjectService rkContractProjectService;

    @Override
    public Boolean create(RkContractProjectMarkTrendsCrForm form) {
        // A single-choice form may carry only projectId. For example, chooseType "single",
        // projectId "p1" and an empty list become the list ["p1"], so the loop below still runs
        // once.
        if (CollectionUtil.isEmpty(form.getProjectListId()) && StrUtil.equals("single", form.getChooseType())
                && StrUtil.isNotEmpty(form.getProjectId())) {
            form.setProjectListId(Collections.singletonList(form.getProjectId()));
        }
        if (CollectionUtil.isNotEmpty(form.getProjectListId())) {
            for (String projectId : form.getProjectListId()) {
                // Each target project gets its own freshly generated id, so one form submitted for
                // three projects saves three distinct rows.
                String mainId = RandomUtil.uuId();
                RkContractProjectMarkTrendsEntity entity = JsonUtil.getJsonToBean(form, RkContractProjectMarkTrendsEntity.class);
                entity.setProjectId(projectId);
                entity.setId(mainId);
                // The form's status is stored in markStatus explicitly, because the field names
                // differ and the conversion above does not fill it.
                entity.setMarkStatus(form.getStatus());
                this.save(entity);
                // The project record mirrors the latest mark type. If no project is found for the
                // id, the mark row is still saved and the project update is skipped.
                RkContractProjectEntity info = rkContractProjectService.getInfo(projectId);
                if (ObjectUtil.isNotEmpty(info)) {
                    info.setMarkType(form.getMarkType());
                    rkContractProjectService.update(projectId, info);
                }
            }
            return true;
        }
        // No project id was given or derived, so nothing is saved and the caller gets false.
        return false;
    }

    @Override
    public RkContractProjectMarkTrendsEntity byProjectId(String id) {

        QueryWrapper<RkContractProjectMarkTrendsEntity> queryWrapper = new QueryWrapper<>();
        // 取该项目最新的一条标识记录
        queryWrapper.lambda().eq(RkContractProjectMarkTrendsEntity::getProjectId, id);
        queryWrapper.lambda().orderByDesc(RkContractProjectMarkTrendsEntity::getCreatorTime);
        // The LIMIT clause is appended as raw SQL after the ORDER BY, so the query returns at most
        // one row.
        queryWrapper.last("LIMIT 1");
        List<RkContractProjectMarkTrendsEntity> list = this.list(queryWrapper);

        if (CollectionUtil.isNotEmpty(list)) {
            return list.get(0);
        }
        // A project with no mark rows yields null rather than an empty entity.
        return null;
    }
}
