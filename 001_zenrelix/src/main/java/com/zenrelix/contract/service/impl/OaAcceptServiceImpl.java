/*
 * Builds an OaAcceptModel from a project acceptance record found by id, copying who accepted it,
 * when, and the project id.
 */
package com.zenrelix.contract.service.impl;

import com.zenrelix.contract.entity.RkProjectAcceptEntity;
import com.zenrelix.contract.model.rkcontractproject.OaAcceptModel;
import com.zenrelix.contract.service.OaAcceptService;
import com.zenrelix.contract.service.RkProjectAcceptService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 项目验收申请信息，取自项目验收表
 */
@Service
public class OaAcceptServiceImpl implements OaAcceptService {

    @Autowired
    private RkProjectAcceptService rkProjectAcceptService;

    /**
     * 无此验收单时返回空模型
     */
    @Override
    public OaAcceptModel getInfoById(String id) {
        OaAcceptModel model = new OaAcceptModel();
        RkProjectAcceptEntity entity = rkProjectAcceptService.getInfo(id);
        // A missing record leaves all three fields null rather than returning null, so callers
        // always receive an object to read.
        if (entity != null) {
            model.setAcceptedBy(entity.getAcceptedBy());
            model.setAcceptedTime(entity.getAcceptedTime());
            model.setProjectId(entity.getProjectId());
        }
        return model;
    }
}
