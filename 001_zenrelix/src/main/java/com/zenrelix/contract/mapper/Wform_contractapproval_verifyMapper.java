package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.Wform_contractapproval_verifyEntity;

/**
 * 销售合同审批表
 *
 */
public interface Wform_contractapproval_verifyMapper extends BaseMapper<Wform_contractapproval_verifyEntity> {



}
