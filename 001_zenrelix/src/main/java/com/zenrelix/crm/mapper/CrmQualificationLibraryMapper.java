package com.zenrelix.crm.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.crm.entity.CrmQualificationLibraryEntity;

/**
 * 资质表
 *
 */
public interface CrmQualificationLibraryMapper extends BaseMapper<CrmQualificationLibraryEntity> {

}
