/*
 * Manages the product rows linked to projects. A project's rows can be listed or deleted by
 * project id, and any project rows that use given products can be found. One overload fills in
 * display names from the CRM product service.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.RkProjectProductEntity;
import com.zenrelix.contract.mapper.RkProjectProductMapper;
import com.zenrelix.contract.service.RkProjectProductService;
import com.zenrelix.crm.entity.CrmProductEntity;
import com.zenrelix.crm.service.CrmProductService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RkProjectProductServiceImpl extends ServiceImpl<RkProjectProductMapper, RkProjectProductEntity> implements RkProjectProductService {

    @Autowired
    private CrmProductService crmProductService;

    @Override
    public List<RkProjectProductEntity> getListByProjectId(String projectId) {
        QueryWrapper<RkProjectProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectProductEntity::getProjectId,projectId);
        return this.list(queryWrapper);
    }

    @Override
    public List<RkProjectProductEntity> getListByProjectId(String projectId, boolean needReturnName) {
        List<RkProjectProductEntity> list = getListByProjectId(projectId);
        if(needReturnName){
            list.stream().forEach(x->{
                CrmProductEntity byId = crmProductService.getById(x.getProductId());
                if(!ObjectUtil.isEmpty(byId))
                    x.setProductName(byId.getProductName());
            });
        }
        return list;
    }

    @Override
    public void removeByProjectId(String projectId) {
        // Deletes every product row of the project in one conditional remove.
        QueryWrapper<RkProjectProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectProductEntity::getProjectId,projectId);
        this.remove(queryWrapper);
    }

    @Override
    public List<RkProjectProductEntity> getListByProductIdList(List<String> productList) {
        QueryWrapper<RkProjectProductEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(RkProjectProductEntity::getProductId,productList);
        return this.list(queryWrapper);
    }
}
