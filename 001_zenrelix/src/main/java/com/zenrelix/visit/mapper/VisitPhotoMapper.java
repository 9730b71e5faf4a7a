/*
 * Gives MyBatis-Plus generic CRUD access to VisitPhotoEntity rows, nothing more.
 */
package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.VisitPhotoEntity;

public interface VisitPhotoMapper extends BaseMapper<VisitPhotoEntity> {

}
