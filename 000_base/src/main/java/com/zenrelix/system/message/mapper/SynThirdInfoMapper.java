package com.zenrelix.system.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import org.apache.ibatis.annotations.Mapper;

/**
 * 第三方同步信息
 */
@Mapper
public interface SynThirdInfoMapper extends BaseMapper<SynThirdInfoEntity> {
}
