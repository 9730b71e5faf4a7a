/*
 * Finds the third-party sync records that match one third-party type and a set of this system's
 * object ids, using the list query inherited from the MyBatis-Plus ServiceImpl.
 */
package com.zenrelix.system.message.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;
import com.zenrelix.system.message.mapper.SynThirdInfoMapper;
import com.zenrelix.system.message.service.SynThirdInfoService;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方同步信息
 */
@Service
public class SynThirdInfoServiceImpl extends ServiceImpl<SynThirdInfoMapper, SynThirdInfoEntity> implements SynThirdInfoService {

    @Override
    public List<SynThirdInfoEntity> getListByObjId(Integer thirdType, List<String> objIds) {
        // Returning early avoids an IN clause with no values; null or empty input gives a new,
        // empty, mutable list.
        if (objIds == null || objIds.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<SynThirdInfoEntity> queryWrapper = new QueryWrapper<>();
        // Both conditions are ANDed, so a row must have this thirdType and a system object id
        // contained in objIds.
        queryWrapper.lambda().eq(SynThirdInfoEntity::getThirdType, thirdType).in(SynThirdInfoEntity::getSystemObjectId, objIds);
        return this.list(queryWrapper);
    }
}
