package com.zenrelix.ecs.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.ecs.entity.EcsPaymentCategoriesEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 付款分类记录
 */
@Mapper
public interface EcsPaymentCategoriesMapper extends BaseMapper<EcsPaymentCategoriesEntity> {
}
