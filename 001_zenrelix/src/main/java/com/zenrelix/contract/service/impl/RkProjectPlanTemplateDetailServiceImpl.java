/*
 * Data access for plan template detail rows, built on the MyBatis-Plus generic service. Each read
 * builds a lambda QueryWrapper on one or two columns and runs it through the inherited list
 * method. Writes go straight to the inherited save.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkProjectPlanTemplateDetailEntity;
import com.zenrelix.contract.mapper.RkProjectPlanTemplateDetailMapper;
import com.zenrelix.contract.service.RkProjectPlanTemplateDetailService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class RkProjectPlanTemplateDetailServiceImpl extends ServiceImpl<RkProjectPlanTemplateDetailMapper, RkProjectPlanTemplateDetailEntity> implements RkProjectPlanTemplateDetailService {
    @Override
    public List<RkProjectPlanTemplateDetailEntity> companyList(String companyId) {
        QueryWrapper<RkProjectPlanTemplateDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanTemplateDetailEntity::getCompanyId,companyId)
                .eq(RkProjectPlanTemplateDetailEntity::getEnabledMark,1);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkProjectPlanTemplateDetailEntity> getSubPlan(String id) {
        QueryWrapper<RkProjectPlanTemplateDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectPlanTemplateDetailEntity::getSubPlanId,id);
        return this.list(queryWrapper);
    }

    @Override
    public void create(RkProjectPlanTemplateDetailEntity rkProjectPlanTemplateEntity) {
        this.save(rkProjectPlanTemplateEntity);
    }
}
