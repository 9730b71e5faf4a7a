/*
 * Reads and maintains customer remarks through the MyBatis-Plus generic service: a list filtered
 * by customer and optional type, a lookup by id, and save, update and delete by id.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.crm.entity.CrmCustomerRemarkEntity;
import com.zenrelix.crm.mapper.CrmCustomerRemarkMapper;
import com.zenrelix.crm.service.CrmCustomerRemarkService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CrmCustomerRemarkServiceImpl extends ServiceImpl<CrmCustomerRemarkMapper, CrmCustomerRemarkEntity> implements CrmCustomerRemarkService {

    @Override
    public List<CrmCustomerRemarkEntity> listByCustomerId(String customerId, String type) {
        QueryWrapper<CrmCustomerRemarkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerRemarkEntity::getCustomerId, customerId).eq(CrmCustomerRemarkEntity::getEnabledMark, 1);
        if (StrUtil.isNotEmpty(type) && !StrUtil.equals(type, "-1")) {
            queryWrapper.lambda().eq(CrmCustomerRemarkEntity::getRemarkType, type);
        }
        return this.list(queryWrapper);
    }


    @Override
    public CrmCustomerRemarkEntity getInfo(String id) {
        QueryWrapper<CrmCustomerRemarkEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerRemarkEntity::getId, id);
        return this.getOne(queryWrapper);
    }


    @Override
    public void create(CrmCustomerRemarkEntity entity) {
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmCustomerRemarkEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    public void delete(CrmCustomerRemarkEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }
}
