package com.zenrelix.system.message.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.message.entity.SynThirdInfoEntity;

import java.util.List;

/**
 * 第三方同步信息
 */
public interface SynThirdInfoService extends IService<SynThirdInfoEntity> {

    /**
     * 本系统对象对应的第三方信息
     */
    List<SynThirdInfoEntity> getListByObjId(Integer thirdType, List<String> objIds);
}
