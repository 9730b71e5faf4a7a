package com.zenrelix.workflow.engine.util;

import org.springframework.stereotype.Component;

/**
 * 流程引擎调用平台服务的入口（本项目的调用方尚未用到其方法）
 */
@Component
public class ServiceAllUtil {
}
