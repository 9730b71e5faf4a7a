package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleSupportListTrendsEntity;

/**
 * 售前支持单动态
 *
 */
public interface BeforeSaleSupportListTrendsService extends IService<BeforeSaleSupportListTrendsEntity> {

}
