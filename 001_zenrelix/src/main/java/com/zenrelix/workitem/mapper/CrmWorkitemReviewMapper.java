package com.zenrelix.workitem.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.zenrelix.workitem.entity.CrmWorkitemReviewEntity;

/**
 * 评论表
 *
 */
public interface CrmWorkitemReviewMapper extends BaseMapper<CrmWorkitemReviewEntity> {

}
