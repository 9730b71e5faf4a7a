package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.contract.entity.Wform_contractapproval_verifyEntity;
import com.zenrelix.contract.mapper.Wform_contractapproval_verifyMapper;
import com.zenrelix.contract.service.Wform_contractApproval_verifyService;

import org.springframework.stereotype.Service;

/**
 * 审批流基础数据 实现类
 */
@Service
public class Wform_contractapproval_verifyServiceImpl extends ServiceImpl<Wform_contractapproval_verifyMapper, Wform_contractapproval_verifyEntity> implements Wform_contractApproval_verifyService {
}
