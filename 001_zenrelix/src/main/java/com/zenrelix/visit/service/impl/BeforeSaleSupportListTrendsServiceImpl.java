/*
 * Exposes the generic MyBatis-Plus CRUD service methods for support-list trend entities over their
 * mapper, adding no queries or logic of its own.
 */
package com.zenrelix.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.visit.entity.BeforeSaleSupportListTrendsEntity;
import com.zenrelix.visit.mapper.BeforeSaleSupportListTrendsMapper;
import com.zenrelix.visit.service.BeforeSaleSupportListTrendsService;

import org.springframework.stereotype.Service;

@Service
public class BeforeSaleSupportListTrendsServiceImpl extends ServiceImpl<BeforeSaleSupportListTrendsMapper, BeforeSaleSupportListTrendsEntity> implements BeforeSaleSupportListTrendsService {

}
