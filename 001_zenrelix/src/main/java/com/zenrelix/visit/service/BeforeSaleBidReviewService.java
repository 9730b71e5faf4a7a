package com.zenrelix.visit.service;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.system.base.exception.WorkFlowException;
import com.zenrelix.visit.entity.OaBeforeSaleBidReviewEntity;

import java.util.Map;

/**
 * 投标回顾
 *
 */
public interface BeforeSaleBidReviewService extends IService<OaBeforeSaleBidReviewEntity> {


    /**
     * 输单发起流程
     *
     * @param params 参数
     * @return true表示发起流程成功，false表示发起流程失败
     * @throws WorkFlowException
     */
    boolean sendLoseFlow(Map<String, Object> params) throws WorkFlowException;


    /**
     * 根据售前投标id获取
     * @param id
     * @return
     */
    JSONArray getByBeforeBidId(String id);

}
