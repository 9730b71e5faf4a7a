package com.zenrelix.contract.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.contract.entity.RkContractFileResponseSubjectEntity;

/**
 * 合同文件响应单对应科目
 *
 */
public interface RkContractFileResponseSubjectMapper extends BaseMapper<RkContractFileResponseSubjectEntity> {

}
