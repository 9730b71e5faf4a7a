/*
 * Registers a MyBatis-Plus interceptor that paginates with the MariaDB dialect, and acts as the
 * handler that fills audit fields on writes. An insert sets the creator user, the creation time
 * and the enabled mark. An update sets the last modifier and the modification time. Both ask the
 * user provider for the current user and store null when it gives none.
 */
package com.zenrelix.server.config;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.zenrelix.common.base.EnabledMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.UserProvider;
import org.apache.ibatis.reflection.MetaObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

import java.util.Date;

/**
 * MyBatis-Plus 分页与字段填充(创建人/时间、有效标志、修改人/时间)
 */
@Configuration
public class MybatisPlusConfig implements MetaObjectHandler {

    /**
     * With lazy injection the provider is resolved when a fill first asks for the current user,
     * not when this configuration bean is built.
     */
    @Lazy
    @Autowired
    private UserProvider userProvider;

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }

    @Override
    public void insertFill(MetaObject metaObject) {
        // A strict fill writes a value only when the entity's field is still null, so values the
        // caller has already set are kept.
        this.strictInsertFill(metaObject, "creatorUserId", String.class, currentUserId());
        this.strictInsertFill(metaObject, "creatorTime", Date.class, new Date());
        this.strictInsertFill(metaObject, "enabledMark", Integer.class, EnabledMarkEnum.ENABLE.getCode());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        this.strictUpdateFill(metaObject, "lastModifyUserId", String.class, currentUserId());
        this.strictUpdateFill(metaObject, "lastModifyTime", Date.class, new Date());
    }

    /**
     * 当前登录用户，无请求时(定时任务)为空
     */
    private String currentUserId() {
        UserInfo userInfo = userProvider.get();
        return userInfo != null ? userInfo.getUserId() : null;
    }
}
