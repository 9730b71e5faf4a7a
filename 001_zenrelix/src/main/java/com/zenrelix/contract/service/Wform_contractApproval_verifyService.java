package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.Wform_contractapproval_verifyEntity;

/**
 * 合同报价单审批内容校验记录表
 *
 */
public interface Wform_contractApproval_verifyService extends IService<Wform_contractapproval_verifyEntity> {

}
