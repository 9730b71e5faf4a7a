package com.zenrelix.visit.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.visit.entity.AfterSalesAttachmentEntity;

/**
 * 附件表
 *
 **/
public interface AfterSalesAttachmentMapper extends BaseMapper<AfterSalesAttachmentEntity> {
}
