/*
 * MyBatis-Plus mapper inheriting BaseMapper CRUD for AfterSalesPerformerEntity, with nothing
 * added.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesPerformerEntity;

public interface AfterSalesPerformerMapper extends BaseMapper<AfterSalesPerformerEntity> {
}
