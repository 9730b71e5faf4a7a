package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkProjectQuestionEntity;

/**
 * 项目问题主表
 *
 */
public interface RkProjectQuestionMapper extends BaseMapper<RkProjectQuestionEntity> {



}
