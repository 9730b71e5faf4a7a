package com.zenrelix.system.base.service.impl;

import com.zenrelix.system.base.service.DblinkService;
import org.springframework.stereotype.Service;

/**
 * 外部数据连接：本项目只有一个数据库，没有外部连接
 */
@Service
public class DblinkServiceImpl implements DblinkService {
}
