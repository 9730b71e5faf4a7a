package com.zenrelix.system.base.service;

/**
 * 外部数据连接：本项目只有一个数据库，调用方注入后未调用其方法
 */
public interface DblinkService {
}
