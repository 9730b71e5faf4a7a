package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.BeforeSaleFileEntity;

/**
 * 关联文件
 *
 */
public interface BeforeSaleFileMapper extends BaseMapper<BeforeSaleFileEntity> {

}
