/*
 * Gives the asset ledger table CRUD through BaseMapper, plus aggregate queries that MyBatis binds
 * to mapped statements by method name; most of them take a MyBatis-Plus condition wrapper that
 * filters rows first.
 */
package com.zenrelix.assets.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 资产台账：Mapper层接口
 */
@Mapper
@Repository
public interface OfFixedAssetsMapper extends BaseMapper<OfFixedAssetsEntity> {

    /**
     * Binding the wrapper as "ew" lets the mapped SQL splice in its conditions; each map in the
     * list is one result row.
     */
    List<Map<String, Object>> selectPriceSumGroupBySpace(@Param("ew") Wrapper queryWrapper);

    Double selectPriceSumGroupBySpaceAbandon(String isAbandoned);

    List<Map<String, Object>> selectEmployeeAssets(@Param("ew") Wrapper queryWrapper);

    List<Map<String, Object>> selectNumGroupBySpace(@Param("ew") Wrapper queryWrapper);

    List<Map<String, Object>> selectGroupByEnabledMark(@Param("ew") Wrapper queryWrapper);

}
