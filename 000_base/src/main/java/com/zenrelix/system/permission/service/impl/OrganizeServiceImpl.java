package com.zenrelix.system.permission.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.system.permission.entity.OrganizeEntity;
import com.zenrelix.system.permission.mapper.OrganizeMapper;
import com.zenrelix.system.permission.service.OrganizeService;
import org.springframework.stereotype.Service;

/**
 * 组织
 */
@Service
public class OrganizeServiceImpl extends ServiceImpl<OrganizeMapper, OrganizeEntity> implements OrganizeService {

    @Override
    public OrganizeEntity getInfo(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        return this.getById(id);
    }
}
